/*
 * Represents a card entry with a code, an id, a sex value, a selection flag and an
 * Integer-to-String map, and supports both Java serialization and Android parceling. writeToParcel
 * writes the five fields in a set order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that order.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 走单牌
 *
 */
public class DistributeCardBean implements Serializable, Parcelable  {

	private static final long serialVersionUID = 19840902L;

	/**
	 * 走单牌
	 */
	private String cardcode;
	/**
	 * 是否选中
	 */
	private boolean isSelected;
	/**
	 * 唯一标识
	 */
	private int cardid;
	/**
	 * 性别
	 */
	private int sex;

	private HashMap<Integer, String> custom_type;

	public HashMap<Integer, String> getCustom_type() {
		return custom_type;
	}

	public void setCustom_type(HashMap<Integer, String> custom_type) {
		this.custom_type = custom_type;
	}

	public DistributeCardBean() {
		super();
	}

	public String getCardcode() {
		return cardcode;
	}

	public int getCardid() {
		return cardid;
	}

	public int getSex() {
		return sex;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setCardcode(String cardcode) {
		this.cardcode = cardcode;
	}

	public void setCardid(int cardid) {
		this.cardid = cardid;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cardcode);
		// The boolean is sent as one byte, 1 or 0; the reader treats any non-zero byte as true.
		dest.writeByte((byte) (isSelected ? 1 : 0));
		dest.writeInt(cardid);
		dest.writeInt(sex);
		// A null map is written as -1, which readHashMap turns back into null.
		dest.writeMap(custom_type);
	}

	public static final Creator<DistributeCardBean> CREATOR = new Creator<DistributeCardBean>() {
		public DistributeCardBean createFromParcel(Parcel in) {
			return new DistributeCardBean(in);
		}

		public DistributeCardBean[] newArray(int size) {
			return new DistributeCardBean[size];
		}
	};

	protected DistributeCardBean(Parcel in) {
		cardcode = in.readString();
		isSelected = in.readByte() != 0;
		cardid = in.readInt();
		sex = in.readInt();
		// The anonymous loader only forwards to ClassLoader.loadClass; Integer keys and String
		// values are read without it, since Parcel encodes those types directly.
		custom_type = in.readHashMap(new ClassLoader() {
			@Override
			public Class<?> loadClass(String name) throws ClassNotFoundException {
				return super.loadClass(name);
			}
		});
	}

}
