/*
 * Carries one commodity entry: identifiers, name, price, duration, quantities, technician choice,
 * package and order ids, selection and display state, plus three nested lists of ClockWayBean,
 * PackageListBean and OrderLevelBean. It moves between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must visit the same fields in the same order
 * and with the same types, because a Parcel stores bare values with no names. A few fields never
 * enter the Parcel and come back at their initial values. clone gives a shallow copy whose lists
 * are shared with the original.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommodityBean implements Parcelable, Cloneable {

    private int commodity_id;
    /**
     * Strings start as "", so getters on a bean built with the no-argument constructor give no
     * null. After unparcelling they hold whatever was written, and a null that was written comes
     * back as null.
     */
    private String commodity_name = "";
    private float price;
    private int duration;
    private int is_need;
    /**
     * massge_num and number start at 1 rather than 0, so a bean made with the no-argument
     * constructor already counts one of each.
     */
    private int massge_num = 1;
    private int services_id;
    private int orderpackageinfoid = 0;
    private int Packageinfoid = 0;
    private String hand_card_no = "";
    private int isgive;
    private String services_name = "";
    private boolean isSelected;
    private int number = 1;
    /**
     * technician_way, technician_id, sex, from_what and levelid start at -1 instead of Java's
     * default 0, and keep -1 until a setter or the Parcel supplies a value.
     */
    private int technician_way = -1;
    private int technician_id = -1;
    /**
     * technician_no, checkedRadioButtonId, isFold and IsHaveFunctionProj are not written to the
     * Parcel. A copy rebuilt from one holds "", 0, true and 0 for them, whatever the sender had.
     */
    private String technician_no = "";
    private int sex = -1;
    private int checkedRadioButtonId = 0;
    private int isZendSelect;
    private int is_check;
    private int ispackage;
    private int isContinueOrder;
    private int isChangeProj;
    private int from_what = -1;
    private int orderpackageid = 0;
    private int servicetime;
    private String tuijian_no = "";
    private int levelid = -1;
    private String telphone = "";
    private int selectNum;
    /**
     * Holds ready-made display text about the count of chosen sub-items. Nothing in this class
     * rebuilds it from selectNum or the package list, so a caller that changes either of those
     * updates this text too.
     */
    private String packaSelecItemtNumStr="已选0子项目";
    private int IsHaveFunctionProj; //是否有效果卡功效项目（针对服务项目）0：否 1：是
    private int service_class;  /*0：服务   1：商品疗程(套餐)   2:商品单品*/


    /**
     * Android locates this static field by name when rebuilding beans; createFromParcel hands off
     * to the private constructor, and newArray only allocates a null-filled array.
     */
    public static final Creator<CommodityBean> CREATOR = new Creator<CommodityBean>() {
        @Override
        public CommodityBean createFromParcel(Parcel in) {
            return new CommodityBean(in);
        }

        @Override
        public CommodityBean[] newArray(int size) {
            return new CommodityBean[size];
        }
    };

    /**
     * Prints a subset of fields: service_class, selectNum, servicetime, levelid, orderpackageid
     * and all three lists are absent, so a printed bean does not show its full state.
     */
    @Override
    public String toString() {
        return "CommodityBean{" +
                "commodity_id=" + commodity_id +
                ", commodity_name='" + commodity_name + '\'' +
                ", price=" + price +
                ", duration=" + duration +
                ", is_need=" + is_need +
                ", massge_num=" + massge_num +
                ", services_id=" + services_id +
                ", orderpackageinfoid=" + orderpackageinfoid +
                ", Packageinfoid=" + Packageinfoid +
                ", hand_card_no='" + hand_card_no + '\'' +
                ", isgive=" + isgive +
                ", services_name='" + services_name + '\'' +
                ", isSelected=" + isSelected +
                ", number=" + number +
                ", technician_way=" + technician_way +
                ", technician_id=" + technician_id +
                ", technician_no='" + technician_no + '\'' +
                ", sex=" + sex +
                ", checkedRadioButtonId=" + checkedRadioButtonId +
                ", telphone='" + telphone + '\'' +
                ", isZendSelect=" + isZendSelect +
                ", is_check=" + is_check +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes scalars first and the three lists last, and the constructor reads them back one to
     * one. Inserting, removing or reordering a write here without the same change there shifts
     * every later read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commodity_id);
        dest.writeString(commodity_name);
        dest.writeFloat(price);
        dest.writeInt(duration);
        dest.writeInt(is_need);
        dest.writeInt(massge_num);
        dest.writeInt(services_id);
        dest.writeInt(isgive);
        dest.writeString(services_name);
        dest.writeInt(number);
        dest.writeInt(technician_way);
        dest.writeInt(technician_id);
        dest.writeInt(sex);
        dest.writeInt(is_check);
        // The flag goes in as a one-element boolean array, stored as a length and then a value, so
        // the reader has to supply an array of that same length.
        dest.writeBooleanArray(new boolean[]{isSelected});
        dest.writeInt(isZendSelect);
        dest.writeString(telphone);
        dest.writeInt(orderpackageinfoid);
        dest.writeInt(Packageinfoid);
        dest.writeString(hand_card_no);
        dest.writeInt(ispackage);
        dest.writeInt(isContinueOrder);
        dest.writeInt(isChangeProj);
        dest.writeInt(from_what);
        dest.writeInt(orderpackageid);
        dest.writeInt(servicetime);
        dest.writeString(tuijian_no);
        dest.writeInt(levelid);
        dest.writeInt(selectNum);
        dest.writeInt(service_class);
        dest.writeString(packaSelecItemtNumStr);
        // writeTypedList writes a marker for a null list and otherwise each element's own
        // Parcelable form, so the three element classes decide the layout of this tail.
        dest.writeTypedList(mClockWayBeans);
        dest.writeTypedList(mPackageListBeans);
        dest.writeTypedList(techlevels);
    }


    /**
     * Java runs field initializers before this body, so fields not read here keep their declared
     * values. The initial empty list in mPackageListBeans is simply replaced by the one read.
     */
    private CommodityBean(Parcel in) {
        commodity_id = in.readInt();
        commodity_name = in.readString();
        price = in.readFloat();
        duration = in.readInt();
        is_need = in.readInt();
        massge_num = in.readInt();
        services_id = in.readInt();
        isgive = in.readInt();
        services_name = in.readString();
        number = in.readInt();
        technician_way = in.readInt();
        technician_id = in.readInt();
        sex = in.readInt();
        is_check = in.readInt();
        // readBooleanArray fills the given array and throws if its length differs from the stored
        // length, so this size must stay 1 to match the writer.
        boolean[] boolArray = new boolean[1];
        in.readBooleanArray(boolArray);
        isSelected = boolArray[0];
        isZendSelect = in.readInt();
        telphone = in.readString();
        orderpackageinfoid = in.readInt();
        Packageinfoid = in.readInt();
        hand_card_no = in.readString();
        ispackage = in.readInt();
        isContinueOrder = in.readInt();
        isChangeProj = in.readInt();
        from_what = in.readInt();
        orderpackageid = in.readInt();
        servicetime = in.readInt();
        tuijian_no = in.readString();
        levelid = in.readInt();
        selectNum = in.readInt();
        service_class = in.readInt();
        packaSelecItemtNumStr = in.readString();
        // createTypedArrayList yields null where a null list was written, so any of these three
        // lists, mPackageListBeans included, can be null on a rebuilt bean.
        mClockWayBeans = in.createTypedArrayList(ClockWayBean.CREATOR);
        mPackageListBeans = in.createTypedArrayList(PackageListBean.CREATOR);
        techlevels = in.createTypedArrayList(OrderLevelBean.CREATOR);
    }


    /**
     * Starts as an empty list, whereas mClockWayBeans and techlevels start null, so code iterating
     * those two has to handle null.
     */
    private ArrayList<PackageListBean> mPackageListBeans = new ArrayList<>();

    /**
     * Hands out the live list, not a copy; edits through it change this bean and any clone that
     * shares it.
     */
    public ArrayList<PackageListBean> getPackageListBeans() {
        return mPackageListBeans;
    }

    public void setPackageListBeans(ArrayList<PackageListBean> packageListBeans) {
        mPackageListBeans = packageListBeans;
    }

    /**
     * Starts true and is not parcelled, so every bean rebuilt from a Parcel is folded.
     */
    private boolean isFold=true;

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    private ArrayList<ClockWayBean> mClockWayBeans;


    /**
     * Returns the ArrayList field typed as List; the same object is returned, and it may be null.
     */
    public List<ClockWayBean> getClockWayBeans() {
        return mClockWayBeans;
    }

    public void setClockWayBeans(ArrayList<ClockWayBean> clockWayBeans) {
        mClockWayBeans = clockWayBeans;
    }


    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getIs_need() {
        return is_need;
    }

    public void setIs_need(int is_need) {
        this.is_need = is_need;
    }

    public int getMassge_num() {
        return massge_num;
    }

    public void setMassge_num(int massge_num) {
        this.massge_num = massge_num;
    }

    public int getServices_id() {
        return services_id;
    }

    public void setServices_id(int services_id) {
        this.services_id = services_id;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public String getServices_name() {
        return services_name;
    }

    public void setServices_name(String services_name) {
        this.services_name = services_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getTechnician_way() {
        return technician_way;
    }

    public void setTechnician_way(int technician_way) {
        this.technician_way = technician_way;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getCheckedRadioButtonId() {
        return checkedRadioButtonId;
    }

    public void setCheckedRadioButtonId(int checkedRadioButtonId) {
        this.checkedRadioButtonId = checkedRadioButtonId;
    }

    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }

    /**
     * Reads the capitalized Packageinfoid field, which is separate from orderpackageinfoid; both
     * start at 0 and both are parcelled.
     */
    public int getPackageinfoid() {
        return Packageinfoid;
    }

    public void setPackageinfoid(int packageinfoid) {
        Packageinfoid = packageinfoid;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public int getIsZendSelect() {
        return isZendSelect;
    }

    public void setIsZendSelect(int isZendSelect) {
        this.isZendSelect = isZendSelect;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }


    public int getIspackage() {
        return ispackage;
    }

    public void setIspackage(int ispackage) {
        this.ispackage = ispackage;
    }


    public int getIsContinueOrder() {
        return isContinueOrder;
    }

    public void setIsContinueOrder(int isContinueOrder) {
        this.isContinueOrder = isContinueOrder;
    }


    public int getIsgive() {
        return isgive;
    }

    public void setIsgive(int isgive) {
        this.isgive = isgive;
    }

    public int getIsChangeProj() {
        return isChangeProj;
    }

    public void setIsChangeProj(int isChangeProj) {
        this.isChangeProj = isChangeProj;
    }

    public int getFrom_what() {
        return from_what;
    }

    public void setFrom_what(int from_what) {
        this.from_what = from_what;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public int getServicetime() {
        return servicetime;
    }

    public void setServicetime(int servicetime) {
        this.servicetime = servicetime;
    }

    public String getTuijian_no() {
        return tuijian_no;
    }

    public void setTuijian_no(String tuijian_no) {
        this.tuijian_no = tuijian_no;
    }

    public int getLevelid() {
        return levelid;
    }

    public void setLevelid(int levelid) {
        this.levelid = levelid;
    }

    private ArrayList<OrderLevelBean> techlevels;

    public ArrayList<OrderLevelBean> getTechlevels() {
        return techlevels;
    }

    public void setTechlevels(ArrayList<OrderLevelBean> techlevels) {
        this.techlevels = techlevels;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public String getPackaSelecItemtNumStr() {
        return packaSelecItemtNumStr;
    }

    public void setPackaSelecItemtNumStr(String packaSelecItemtNumStr) {
        this.packaSelecItemtNumStr = packaSelecItemtNumStr;
    }

    public int getIsHaveFunctionProj() {
        return IsHaveFunctionProj;
    }

    public void setIsHaveFunctionProj(int isHaveFunctionProj) {
        IsHaveFunctionProj = isHaveFunctionProj;
    }

    public int getService_class() {
        return service_class;
    }

    public void setService_class(int service_class) {
        this.service_class = service_class;
    }

    /**
     * Leaves every field at its declared starting value; Parcel copies use the private constructor
     * instead.
     */
    public CommodityBean() {
    }

    /**
     * Object.clone copies each field's value, so reassigning a field on the copy leaves the
     * original alone. The three lists, however, are the same objects in both, so mutating a list
     * in one is seen by the other. The class implements Cloneable, so the catch branch is not
     * expected; if it were hit, null would be returned.
     */
    @Override
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

}
