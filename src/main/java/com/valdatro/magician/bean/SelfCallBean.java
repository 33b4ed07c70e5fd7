/*
 * Carries a selectable entry with a title, an integer id and a selection flag, built either empty
 * or all at once through the three-argument constructor.
 */
package com.valdatro.magician.bean;

/**
 * title : 1号床 isselect : true
 */

public class SelfCallBean
{
	/**
	 * title : 1号床
	 * isselect : true
	 */

	private String title;
	private boolean isselect;
	private int  id;

	public int getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public boolean isIsselect()
	{
		return isselect;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setIsselect(boolean isselect)
	{
		this.isselect = isselect;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public SelfCallBean(String title, boolean isselect, int id)
	{
		this.title = title;
		this.isselect = isselect;
		this.id = id;
	}

	/**
	 * Leaves title null, id 0 and isselect false until the setters run.
	 */
	public SelfCallBean()
	{
	}
}
