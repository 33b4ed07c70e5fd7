/*
 * Holds four header strings, techName, classType, techType and statu, and carries them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the four
 * fields in the same order, and CREATOR rebuilds instances through that constructor. The
 * no-argument constructor leaves all four null.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 技师上下钟分类排钟 头部数据Bean
 */

public class TechServiceByDayHeadBean implements Parcelable
{
	/**
	 * classType : 随心所欲
	 * techType : 组合方式
	 */

	private String techName;
	private String classType;
	private String techType;
	private String statu;

	public String getClassType()
	{
		return classType;
	}

	public String getStatu()
	{
		return statu;
	}

	public String getTechName()
	{
		return techName;
	}

	public String getTechType()
	{
		return techType;
	}

	public void setClassType(String classType)
	{
		this.classType = classType;
	}

	public void setStatu(String statu)
	{
		this.statu = statu;
	}

	public void setTechName(String techName)
	{
		this.techName = techName;
	}

	public void setTechType(String techType)
	{
		this.techType = techType;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The order here, name, class type, tech type, then status, must stay identical to the
		// Parcel constructor. All four are strings, so a swap would not throw; it would silently
		// put values into the wrong fields.
		dest.writeString(this.techName);
		dest.writeString(this.classType);
		dest.writeString(this.techType);
		dest.writeString(this.statu);
	}

	public TechServiceByDayHeadBean() {}

	protected TechServiceByDayHeadBean(Parcel in)
	{
		this.techName = in.readString();
		this.classType = in.readString();
		this.techType = in.readString();
		this.statu = in.readString();
	}

	public static final Parcelable.Creator<TechServiceByDayHeadBean> CREATOR = new Parcelable.Creator<TechServiceByDayHeadBean>() {
		@Override
		public TechServiceByDayHeadBean createFromParcel(Parcel source)
		{
			return new TechServiceByDayHeadBean(source);
		}

		@Override
		public TechServiceByDayHeadBean[] newArray(int size)
		{
			return new TechServiceByDayHeadBean[size];
		}
	};
}
