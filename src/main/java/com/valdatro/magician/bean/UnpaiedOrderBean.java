/*
 * Holds one order summary (date, number, project count, deposit, card number and total) and lets
 * Android move it between components as a Parcel. A Parcel is read back by position, so
 * writeToParcel and the protected Parcel constructor must handle the same fields in the same order
 * and with the same types. The platform calls CREATOR to rebuild single instances and arrays.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UnpaiedOrderBean implements Parcelable{
	/**
	 * The platform finds this field only by the exact name CREATOR. createFromParcel hands the
	 * parcel to the protected constructor, and newArray returns an array of the given size filled
	 * with nulls.
	 */
	public static final Parcelable.Creator<UnpaiedOrderBean> CREATOR = new Parcelable.Creator<UnpaiedOrderBean>(){

		@Override
		public UnpaiedOrderBean createFromParcel(Parcel source) {
			return new UnpaiedOrderBean(source);
		}

		@Override
		public UnpaiedOrderBean[] newArray(int size) {
			return new UnpaiedOrderBean[size];
		}
		
	};

	private String consumption_date;
	private String consumption_no;
	private int consumption_project_count;
	private float deposit_money;
	private String hand_card_no;
	private float consumption_total_money;

	/**
	 * Leaves strings null and numbers at zero, for callers that fill the fields through setters.
	 */
	public UnpaiedOrderBean(){
		
	}
	
	public String getConsumption_date() {
		return consumption_date;
	}

	public String getConsumption_no() {
		return consumption_no;
	}

	public int getConsumption_project_count() {
		return consumption_project_count;
	}

	public float getConsumption_total_money() {
		return consumption_total_money;
	}

	public float getDeposit_money() {
		return deposit_money;
	}

	public String getHand_card_no() {
		return hand_card_no;
	}
	
	public void setConsumption_date(String consumption_date) {
		this.consumption_date = consumption_date;
	}

	public void setConsumption_no(String consumption_no) {
		this.consumption_no = consumption_no;
	}

	public void setConsumption_project_count(int consumption_project_count) {
		this.consumption_project_count = consumption_project_count;
	}

	public void setConsumption_total_money(float consumption_total_money) {
		this.consumption_total_money = consumption_total_money;
	}

	public void setDeposit_money(float deposit_money) {
		this.deposit_money = deposit_money;
	}

	public void setHand_card_no(String hand_card_no) {
		this.hand_card_no = hand_card_no;
	}

	@Override
	public int describeContents() {
		// Zero declares that no special contents, such as file descriptors, are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The sequence is three strings (card, number, date), then the int count, then deposit and
		// total as floats. Adding a field means adding it at the same position in the constructor
		// below.
		dest.writeString(hand_card_no);
		dest.writeString(consumption_no);
		dest.writeString(consumption_date);
		dest.writeInt(consumption_project_count);
		dest.writeFloat(deposit_money);
		dest.writeFloat(consumption_total_money);
	}
	
	/**
	 * Reads the values in exactly the order writeToParcel wrote them; swapping two reads of the
	 * same type would silently put values in the wrong fields.
	 */
	protected UnpaiedOrderBean(Parcel source){
		this.hand_card_no = source.readString();
		this.consumption_no = source.readString();
		this.consumption_date = source.readString();
		this.consumption_project_count = source.readInt();
		this.deposit_money = source.readFloat();
		this.consumption_total_money = source.readFloat();
	}
	
}
