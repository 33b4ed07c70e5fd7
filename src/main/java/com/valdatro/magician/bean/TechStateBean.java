/*
 * Holds one technician's current state as plain mutable fields: identity, sex, grades, a status
 * code, a status_way code, bed position, date strings, and flags that feed the push and reorder
 * rules described above. No method derives or checks anything. Each accessor reads or writes one
 * field, and toString prints a fixed subset of fields.
 */
package com.valdatro.magician.bean;

/**
 * Description : 上钟状态实体类
 * 推钟原则
 * ＊＊＊
 * 1、当技师和设定的条件全部相符就全推（休假亦可推）（技师空、技师上钟、技师下钟、预约）
 * 2、当技师和设定的条件部分相符（技师上钟，“钟推”设定相符，“钟”推可）（项目、钟、预约）
 * 3、当技师和设定的条件不符（休假）
 * <p>
 * 设置->服务设置->呼牌管理->手牌主任务->常规计时
 */

public class TechStateBean
{

	/**
	 * technician_id : 104
	 * sex : 2
	 * grades : 6
	 * status : 8
	 * flag:0(内部人员)
	 * position_no : -1
	 * service_guests : 做日间3小时恒温
	 * down_bell_date : 0000-00-00 00:00:00
	 * reserve_date : 0000-00-00 00:00:00
	 */

	private int technician_id;
	/**
	 * This field has two accessor pairs, getTechnicain_no/setTechnicain_no and
	 * getTechnician_no/setTechnician_no. Both pairs read and write this same field, so a value set
	 * through either spelling is seen through both.
	 */
	private String technician_no;
	private int sex;
	/**
	 * Kept as a String while sex and status are ints, so callers that need a number must parse it.
	 */
	private String grades;
	private int status;  // 钟号id 或者 体态   -0 空闲 （可能是 late late late_freese late_bed）-2上钟-3下钟-4请假-（为3体态时条件如下）-5休息-？无用-7预约-8设备损坏
	private int status_way;  //  "0": 普通 "1": 钟 "2": 双飞  根据不同的值，去调用不同的放大接口
	private int position_no; // 所在床号
	// 以下是技师上钟时要用到的参数-用于“全推” “省推” “重复推优”的干预
	private String reserve_date;
	private int showcanceltemp; // 1-  交班后强制取消前台登记当班吊牌排钟（重排，更换钟更衣柜，撤消上钟）（可以重排） 0-（是否可以重排还是继续上钟，空闲到年轻）
	private String leveltitle;
	private String techservicetype;
	private int overtime_status; //  0-普通(根据特定的环境设置判断重推优等方式重排钟) 1-默认情况全推


	private String service_guests;
	/**
	 * The date fields stay plain strings with no parsing or validation here, so their format is
	 * whatever the setter was given.
	 */
	private String upon_bell_date;
	private String down_bell_date;
	private String flag;


	public String getDown_bell_date()
	{
		return down_bell_date;
	}

	public String getFlag()
	{
		return flag;
	}

	public String getGrades()
	{
		return grades;
	}

	public String getLeveltitle()
	{
		return leveltitle;
	}

	public int getOvertime_status()
	{
		return overtime_status;
	}

	public int getPosition_no()
	{
		return position_no;
	}

	public String getReserve_date()
	{
		return reserve_date;
	}

	public String getService_guests()
	{
		return service_guests;
	}

	public int getSex()
	{
		return sex;
	}

	public int getShowcanceltemp()
	{
		return showcanceltemp;
	}

	public int getStatus()
	{
		return status;
	}

	public int getStatus_way()
	{
		return status_way;
	}

	public String getTechnicain_no()
	{
		return technician_no;
	}

	public int getTechnician_id()
	{
		return technician_id;
	}

	public String getTechnician_no()
	{
		return technician_no;
	}

	public String getTechservicetype()
	{
		return techservicetype;
	}

	public String getUpon_bell_date()
	{
		return upon_bell_date;
	}

	/**
	 * Defaults to false and is not included in toString output.
	 */
	private boolean isCheck;

	public boolean isCheck()
	{
		return isCheck;
	}

	public void setCheck(boolean check)
	{
		isCheck = check;
	}

	public void setDown_bell_date(String down_bell_date)
	{
		this.down_bell_date = down_bell_date;
	}

	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	public void setGrades(String grades)
	{
		this.grades = grades;
	}

	public void setLeveltitle(String leveltitle)
	{
		this.leveltitle = leveltitle;
	}

	public void setOvertime_status(int overtime_status)
	{
		this.overtime_status = overtime_status;
	}

	public void setPosition_no(int position_no)
	{
		this.position_no = position_no;
	}

	public void setReserve_date(String reserve_date)
	{
		this.reserve_date = reserve_date;
	}

	public void setService_guests(String service_guests)
	{
		this.service_guests = service_guests;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}

	public void setShowcanceltemp(int showcanceltemp)
	{
		this.showcanceltemp = showcanceltemp;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setStatus_way(int status_way)
	{
		this.status_way = status_way;
	}

	public void setTechnicain_no(String technician_no)
	{
		this.technician_no = technician_no;
	}

	public void setTechnician_id(int technician_id)
	{
		this.technician_id = technician_id;
	}

	public void setTechnician_no(String technician_no)
	{
		this.technician_no = technician_no;
	}

	public void setTechservicetype(String techservicetype)
	{
		this.techservicetype = techservicetype;
	}

	public void setUpon_bell_date(String upon_bell_date)
	{
		this.upon_bell_date = upon_bell_date;
	}

	@Override
	public String toString()
	{
		// Prints technician_id, technician_no (labelled technicain_no), sex, grades, status,
		// status_way, position_no, service_guests and the three date strings. leveltitle, flag,
		// showcanceltemp, overtime_status, techservicetype and isCheck do not appear, so a printed
		// bean does not show them.
		return "TechStateBean{" +
				"technician_id=" + technician_id +
				", technicain_no='" + technician_no + '\'' +
				", sex=" + sex +
				", grades='" + grades + '\'' +
				", status=" + status +
				", status_way=" + status_way +
				", position_no=" + position_no +
				", service_guests='" + service_guests + '\'' +
				", upon_bell_date='" + upon_bell_date + '\'' +
				", down_bell_date='" + down_bell_date + '\'' +
				", reserve_date='" + reserve_date + '\'' +
				'}';
	}
}
