/*
 * Wraps a consumption summary (card number, consumption number, four amounts) with its list of
 * ConsumptionBean items and makes the whole thing Parcelable. writeToParcel writes the six scalar
 * fields and then the list. The Parcel constructor reads them back in the same order, rebuilding
 * each item through ConsumptionBean.CREATOR.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConsumptionDetailsBean implements Parcelable {
	/** 走单牌号 */
	private  String hand_card_no ;
	/** 消费编号 */
	private  String consumption_no ;
	/** 税费 */
	private float fee ;
	/** 总金额 */
	private float total_price ;
	/** 实收金额 */
	private  float paid_price ;
	/** 应收金额 */
	private float  accept_price ;
	/** 消费记录 */
	private ArrayList<ConsumptionBean> consumption_list;
	
	public ConsumptionDetailsBean(){
		super();
	}
	
	public float getAccept_price() {
		return accept_price;
	}
	public ArrayList<ConsumptionBean> getConsumption_list() {
		return consumption_list;
	}
	public String getConsumption_no() {
		return consumption_no;
	}
	public float getFee() {
		return fee;
	}
	public String getHand_card_no() {
		return hand_card_no;
	}
	public float getPaid_price() {
		return paid_price;
	}
	public float getTotal_price() {
		return total_price;
	}
	public void setAccept_price(float accept_price) {
		this.accept_price = accept_price;
	}
	public void setConsumption_list(ArrayList<ConsumptionBean> consumption_list) {
		this.consumption_list = consumption_list;
	}
	public void setConsumption_no(String consumption_no) {
		this.consumption_no = consumption_no;
	}
	public void setFee(float fee) {
		this.fee = fee;
	}
	public void setHand_card_no(String hand_card_no) {
		this.hand_card_no = hand_card_no;
	}
	public void setPaid_price(float paid_price) {
		this.paid_price = paid_price;
	}
	public void setTotal_price(float total_price) {
		this.total_price = total_price;
	}
	/**
	 * Returns 0 since neither the fields nor the items hold file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(hand_card_no);
		dest.writeString(consumption_no);
		dest.writeFloat(fee);
		dest.writeFloat(total_price);
		dest.writeFloat(paid_price);
		dest.writeFloat(accept_price);
		// writeTypedList writes the count and then calls each item's own writeToParcel; a null
		// list is written as a count of -1 and comes back as null.
		dest.writeTypedList(consumption_list);
	}

	public static final Creator<ConsumptionDetailsBean> CREATOR = new Creator<ConsumptionDetailsBean>() {
		public ConsumptionDetailsBean createFromParcel(Parcel in) {
			return new ConsumptionDetailsBean(in);
		}

		public ConsumptionDetailsBean[] newArray(int size) {
			return new ConsumptionDetailsBean[size];
		}
	};

	protected ConsumptionDetailsBean(Parcel in) {
		hand_card_no = in.readString();
		consumption_no = in.readString();
		fee = in.readFloat();
		total_price = in.readFloat();
		paid_price = in.readFloat();
		accept_price = in.readFloat();
		// Must be read last and with ConsumptionBean.CREATOR to mirror the write; the result is a
		// newly built ArrayList, so the sender's list object is not shared.
		consumption_list = in.createTypedArrayList(ConsumptionBean.CREATOR);
	}

}
