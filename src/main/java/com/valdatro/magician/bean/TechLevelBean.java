/*
 * Holds a selectable level with a title, a levelid that defaults to 0 and a selection flag. It is
 * Serializable, and the explicit serialVersionUID keeps already-serialized instances readable
 * after compatible class changes.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

/**
 * title : 普通级 isSelect : true
 */

public class TechLevelBean implements Serializable
{
	private static final long serialVersionUID=19840902L;
	/**
	 * title : 普通级
	 * isSelect : true
	 */

	private String title;
	private int levelid=0;
	private boolean isSelect;

	public int getLevelid()
	{
		return levelid;
	}

	public String getTitle()
	{
		return title;
	}

	public boolean isSelect()
	{
		return isSelect;
	}

	public void setLevelid(int levelid)
	{
		this.levelid = levelid;
	}

	public void setSelect(boolean select)
	{
		isSelect = select;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
