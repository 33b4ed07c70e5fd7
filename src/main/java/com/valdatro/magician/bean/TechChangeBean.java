/*
 * Collects the inputs for a technician change: selection criteria (techWay, sex, techLevel,
 * phoneNo), a list of TechInfoBean candidates, and identifiers for the technician, card, origin
 * and reason. It is a plain mutable holder with no constructor logic. Every int starts at 0 and
 * every reference at null until it is set, and the list is stored and returned by reference.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

/**
 * 上钟换钟实体
 */

public class TechChangeBean
{
	private int techWay=0;
	private int sex=0;   //0-默认显示第一个性别    1-男   2-女
	private int techLevel=0;
	private String phoneNo;
	/**
	 * Held by reference, so edits made through the list that getInfolist returns change this
	 * bean's contents. It is null until setInfolist runs.
	 */
	private ArrayList<TechInfoBean> infolist;

	private String tech_no;
	private String card_no;
	/**
	 * orgin_no and orgin_id keep this spelling in their getters and setters, so any code or
	 * mapping that uses them must match it.
	 */
	private String orgin_no;
	private String reason_name;
	private String account_id;
	private int reason_id;
	private int orgin_id;
	private int index;   //换钟是0 回到上层;   1 高两层
	private int tech_id;

	public String getAccount_id()
	{
		return account_id;
	}

	public String getCard_no()
	{
		return card_no;
	}

	public int getIndex()
	{
		return index;
	}

	public ArrayList<TechInfoBean> getInfolist()
	{
		return infolist;
	}

	public int getOrgin_id()
	{
		return orgin_id;
	}

	public String getOrgin_no()
	{
		return orgin_no;
	}

	public String getPhoneNo()
	{
		return phoneNo;
	}

	public int getReason_id()
	{
		return reason_id;
	}

	public String getReason_name()
	{
		return reason_name;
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

	public int getTech_id()
	{
		return tech_id;
	}

	public String getTech_no()
	{
		return tech_no;
	}

	public void setAccount_id(String account_id)
	{
		this.account_id = account_id;
	}

	public void setCard_no(String card_no)
	{
		this.card_no = card_no;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public void setInfolist(ArrayList<TechInfoBean> infolist)
	{
		this.infolist = infolist;
	}

	public void setOrgin_id(int orgin_id)
	{
		this.orgin_id = orgin_id;
	}

	public void setOrgin_no(String orgin_no)
	{
		this.orgin_no = orgin_no;
	}

	public void setPhoneNo(String phoneNo)
	{
		this.phoneNo = phoneNo;
	}

	public void setReason_id(int reason_id)
	{
		this.reason_id = reason_id;
	}

	public void setReason_name(String reason_name)
	{
		this.reason_name = reason_name;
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

	public void setTech_id(int tech_id)
	{
		this.tech_id = tech_id;
	}

	public void setTech_no(String tech_no)
	{
		this.tech_no = tech_no;
	}
}
