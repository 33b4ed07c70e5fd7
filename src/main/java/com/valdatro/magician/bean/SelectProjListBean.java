/*
 * Holds one selectable project row: a display title, a project name, a float price, a time count,
 * a selection flag, and integer ids that link it to a service, a service class and package
 * records. An instance is built either empty and filled through setters, or through the
 * six-argument constructor. Nothing here validates or derives any value.
 */
package com.valdatro.magician.bean;

/**
 * title : 套餐 projectname : 足浴 price : 12.0 time : 2 isSelected : true
 */

public class SelectProjListBean
{
	/**
	 * title : 点钟类型
	 * projectname : 预选项目
	 * price : 单价
	 * time : 时间
	 * isSelected : 是否选中
	 */

	private String title;
	private String projectname;
	private float price;
	private int time;
	private boolean isSelected;
	private int serviceclass;
	private int serviceid; // 项目id
	private int isgive; // 1赠送0非赠送

	public int getIsgive()
	{
		return isgive;
	}

	public int getServiceid()
	{
		return serviceid;
	}

	public int getServiceclass()
	{
		return serviceclass;
	}

	/**
	 * Neither constructor sets these package-link fields, so they stay 0 until their setters run,
	 * and 0 cannot be told apart from an unset id.
	 */
	private int is_need;
	private int orderpackageid;
	private int orderpackageinfoid;
	private int packageinfoid;

	public int getIs_need()
	{
		return is_need;
	}

	public int getOrderpackageid()
	{
		return orderpackageid;
	}

	public int getOrderpackageinfoid()
	{
		return orderpackageinfoid;
	}

	public int getPackageinfoid()
	{
		return packageinfoid;
	}

	public float getPrice()
	{
		return price;
	}

	public String getProjectname()
	{
		return projectname;
	}

	public int getTime()
	{
		return time;
	}

	public String getTitle()
	{
		return title;
	}

	public boolean isSelected()
	{
		return isSelected;
	}

	public void setIs_need(int is_need)
	{
		this.is_need = is_need;
	}

	public void setIsgive(int isgive)
	{
		this.isgive = isgive;
	}

	public void setOrderpackageid(int orderpackageid)
	{
		this.orderpackageid = orderpackageid;
	}

	public void setOrderpackageinfoid(int orderpackageinfoid)
	{
		this.orderpackageinfoid = orderpackageinfoid;
	}

	public void setPackageinfoid(int packageinfoid)
	{
		this.packageinfoid = packageinfoid;
	}

	public void setPrice(float price)
	{
		this.price = price;
	}

	public void setProjectname(String projectname)
	{
		this.projectname = projectname;
	}

	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}

	public void setServiceclass(int serviceclass)
	{
		this.serviceclass = serviceclass;
	}

	public void setServiceid(int serviceid)
	{
		this.serviceid = serviceid;
	}

	public void setTime(int time)
	{
		this.time = time;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * Sets only the six display and id fields. serviceclass, isgive, is_need and the three package
	 * ids keep their int default of 0, so callers that need them must call those setters
	 * afterwards.
	 */
	public SelectProjListBean(String title, String projectname, float price, int time, boolean isSelected,
	                          int serviceid
	)
	{
		this.title = title;
		this.projectname = projectname;
		this.price = price;
		this.time = time;
		this.isSelected = isSelected;
		this.serviceid = serviceid;
	}


	public SelectProjListBean()
	{
	}
}
