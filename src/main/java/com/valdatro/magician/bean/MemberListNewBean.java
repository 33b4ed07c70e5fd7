/*
 * Holds one member-list entry, with card details, member ids, price figures, a selection flag and
 * a discount type, and implements Android's Parcelable so it can be passed inside a Parcel.
 * writeToParcel writes all seventeen fields and the Parcel constructor reads them back in the same
 * order, because a Parcel carries no field names, while CREATOR ties that constructor to the
 * Parcelable framework. The money figures mix float, int and double types.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员列表
 */
public class MemberListNewBean implements Parcelable {
    private String card_name;
    private String card_no;
    /**
     * 会员卡内余额
     */
    private float totalPrice;
    private int state;
    private boolean isCheck;
    private int isPwd;
    private int realshopid;
    private int score;
    private int memberId;
    /**
     * memberPrice and memberPayOff are ints, so they hold whole numbers only, unlike totalPrice (a
     * float) and currentPrice (a double).
     */
    private int memberPrice;
    private int memberPayOff;
    private int card_model;
    private int remaintimes;
    private double currentPrice;
    private String memberMobile;
    private double owe_price;
    private int discountType;

    /**
     * Reads the fields in the exact order and types that writeToParcel used. Swapping two reads,
     * or reading a double where an int was written, would feed every later field the wrong bytes.
     */
    protected MemberListNewBean(Parcel in) {
        card_name = in.readString();
        card_no = in.readString();
        totalPrice = in.readFloat();
        state = in.readInt();
        // Any nonzero byte counts as true, which matches the 1 that writeToParcel writes for true.
        isCheck = in.readByte() != 0;
        isPwd = in.readInt();
        realshopid = in.readInt();
        score = in.readInt();
        memberId = in.readInt();
        memberPrice = in.readInt();
        memberPayOff = in.readInt();
        card_model = in.readInt();
        remaintimes = in.readInt();
        // currentPrice and owe_price are read as doubles, matching the writeDouble calls on the
        // writing side.
        currentPrice = in.readDouble();
        memberMobile = in.readString();
        owe_price = in.readDouble();
        discountType = in.readInt();
    }

    public double getOwe_price() {
        return owe_price;
    }

    public void setOwe_price(double owe_price) {
        this.owe_price = owe_price;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getCard_model() {
        return card_model;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_no() {
        return card_no;
    }

    /**
     * 得到的是double
     */
    public double getCurrentPrice() {
        return currentPrice;
    }

    public int getIsPwd() {
        return isPwd;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public int getMemberPayOff() {
        return memberPayOff;
    }

    public int getMemberPrice() {
        return memberPrice;
    }

    public int getRealshopid() {
        return realshopid;
    }

    public int getRemaintimes() {
        return remaintimes;
    }

    public int getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCard_model(int card_model) {
        this.card_model = card_model;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setIsPwd(int isPwd) {
        this.isPwd = isPwd;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberPayOff(int memberPayOff) {
        this.memberPayOff = memberPayOff;
    }

    public void setMemberPrice(int memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setRealshopid(int realshopid) {
        this.realshopid = realshopid;
    }

    public void setRemaintimes(int remaintimes) {
        this.remaintimes = remaintimes;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Takes a float, and the class keeps no link between totalPrice and currentPrice, so setting
     * one leaves the other unchanged.
     */
    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.card_name);
        dest.writeString(this.card_no);
        dest.writeFloat(this.totalPrice);
        dest.writeInt(this.state);
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(this.isPwd);
        dest.writeInt(this.realshopid);
        dest.writeInt(this.score);
        dest.writeInt(this.memberId);
        dest.writeInt(this.memberPrice);
        dest.writeInt(this.memberPayOff);
        dest.writeInt(this.card_model);
        dest.writeInt(this.remaintimes);
        dest.writeDouble(this.currentPrice);
        dest.writeString(this.memberMobile);
        dest.writeDouble(this.owe_price);
        // The last field written, so a new field appended here must also be read last in the
        // Parcel constructor.
        dest.writeInt(this.discountType);
    }

    /**
     * The no-argument constructor leaves strings null, numbers at 0 and isCheck false.
     */
    public MemberListNewBean() {
    }

    /**
     * createFromParcel rebuilds an instance through the Parcel constructor, while newArray only
     * allocates an array of nulls.
     */
    public static final Creator<MemberListNewBean> CREATOR = new Creator<MemberListNewBean>() {
        @Override
        public MemberListNewBean createFromParcel(Parcel source) {
            return new MemberListNewBean(source);
        }

        @Override
        public MemberListNewBean[] newArray(int size) {
            return new MemberListNewBean[size];
        }
    };
}
