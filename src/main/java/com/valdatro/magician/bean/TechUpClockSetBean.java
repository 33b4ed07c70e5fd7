/*
 * Holds four settings as plain fields: a phoneNo string and three int codes, techWay, sex and
 * techLevel, each starting at 0. There is no logic beyond the getters and setters.
 */
package com.valdatro.magician.bean;

/**
 * Description : 上钟设置信息
 * 技师工牌 工号
 * 技师性别
 * 技师级别
 * 服务手牌
 */

public class TechUpClockSetBean
{
	private String phoneNo; // 手牌
	private int techWay=0; //上钟方式
	private int sex=0; //性别
	private int techLevel=0; //技师级别

	public String getPhoneNo()
	{
		return phoneNo;
	}

	public int getSex()
	{
		return sex;
	}

	public int getTechLevel()
	{
		return techLevel;
	}

	public int getTechWay()
	{
		return techWay;
	}

	public void setPhoneNo(String phoneNo)
	{
		this.phoneNo = phoneNo;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}

	public void setTechLevel(int techLevel)
	{
		this.techLevel = techLevel;
	}

	public void setTechWay(int techWay)
	{
		this.techWay = techWay;
	}
}
