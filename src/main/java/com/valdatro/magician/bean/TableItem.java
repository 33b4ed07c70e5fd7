/*
 * Holds three arrays, text, width and align, each three entries long by default. The getters
 * return the stored arrays themselves, so changing an element through a getter changes this
 * object, and the setters replace the whole array.
 */
package com.valdatro.magician.bean;

public class TableItem
{
	private String[] text = {"test", "test", "test"};
	private int[] width = new int[]{1, 1, 1};
	private int[] align = new int[]{0, 0, 0}; //0- 左对齐 1-右对齐 2-居中

	public int[] getAlign()
	{
		return align;
	}


	public String[] getText()
	{
		return text;
	}

	public int[] getWidth()
	{
		return width;
	}

	public void setAlign(int[] align)
	{
		this.align = align;
	}

	public void setText(String[] text)
	{
		this.text = text;
	}

	public void setWidth(int[] width)
	{
		this.width = width;
	}

}
