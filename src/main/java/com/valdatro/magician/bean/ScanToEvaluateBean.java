/*
 * Holds one hand card offered for evaluation: its number, a time string, an order card id and add
 * time, and a selection flag. It is a Parcelable whose write and read steps share one order:
 * handCardNo, time, orderlcardid, isSelect, orderlcardaddtime.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanToEvaluateBean implements Parcelable {
    private boolean isSelect = false;//是否选中手牌
    private String handCardNo;//手牌编号
    private String time;//时间
    private int orderlcardid;//编号id
    private String orderlcardaddtime;


    public int getOrderlcardid() {
        return orderlcardid;
    }

    public void setOrderlcardid(int orderlcardid) {
        this.orderlcardid = orderlcardid;
    }

    /**
     * isSelect is declared first but read fourth; the parcel order is set by these calls, not by
     * the order in which fields are declared.
     */
    protected ScanToEvaluateBean(Parcel in) {
        handCardNo = in.readString();
        time = in.readString();
        orderlcardid = in.readInt();
        // The boolean travels as one byte. writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        isSelect = in.readByte() != 0;
        orderlcardaddtime = in.readString();
    }

    public static final Creator<ScanToEvaluateBean> CREATOR = new Creator<ScanToEvaluateBean>() {
        @Override
        public ScanToEvaluateBean createFromParcel(Parcel in) {
            return new ScanToEvaluateBean(in);
        }

        @Override
        public ScanToEvaluateBean[] newArray(int size) {
            return new ScanToEvaluateBean[size];
        }
    };

    public String getOrderlcardaddtime() {
        return orderlcardaddtime;
    }

    public void setOrderlcardaddtime(String orderlcardaddtime) {
        this.orderlcardaddtime = orderlcardaddtime;
    }

    /**
     * Leaves orderlcardid at 0 and orderlcardaddtime null; they must be set separately.
     */
    public ScanToEvaluateBean(String handCardNo, String time, boolean isSelect) {
        this.handCardNo = handCardNo;
        this.time = time;
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public String getHandCardNo() {
        return handCardNo;
    }

    public void setHandCardNo(String handCardNo) {
        this.handCardNo = handCardNo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ScanToEvaluateBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.handCardNo);
        dest.writeString(this.time);
        dest.writeInt(orderlcardid);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderlcardaddtime);
    }
}
