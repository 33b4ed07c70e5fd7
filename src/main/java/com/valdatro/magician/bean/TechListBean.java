/*
 * Wraps one techcode string so it can pass between Android components as a Parcelable; CREATOR
 * rebuilds it through the Parcel constructor.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TechListBean implements Parcelable
{

	/**
	 * techcode : 268435420
	 */

	private String techcode;

	public String getTechcode()
	{
		return techcode;
	}

	public void setTechcode(String techcode)
	{
		this.techcode = techcode;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.techcode);
	}

	protected TechListBean(Parcel in)
	{
		this.techcode = in.readString();
	}

	public TechListBean() {}

	public static final Parcelable.Creator<TechListBean> CREATOR = new Parcelable.Creator<TechListBean>() {
		@Override
		public TechListBean createFromParcel(Parcel source)
		{
			return new TechListBean(source);
		}

		@Override
		public TechListBean[] newArray(int size)
		{
			return new TechListBean[size];
		}
	};
}
