/*
 * Holds one selectable option with a title, an integer id and a selection flag. The only
 * constructor requires all three values, so no instance exists without them.
 */
package com.valdatro.magician.bean;

/**
 * Description :性别/全部实体类
 */

public class SexBean
{
	/**
	 * title : 男
	 * id : 1
	 * isSelect : true
	 */

	private String title;
	private int id = -1;
	private boolean isSelect;


	public SexBean(String title, int id, boolean isSelect)
	{
		this.title = title;
		this.id = id;
		this.isSelect = isSelect;
	}

	public int getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public boolean isSelect()
	{
		return isSelect;
	}

	public void setId(int id)
	{
		this.id = id;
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
