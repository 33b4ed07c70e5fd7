/*
 * Describes one item line for a project change or addition on a hand card and lets it pass between
 * Android components as a Parcelable. The line holds the card, technician, original project, new
 * service id, level, seat, time, code and order id. writeToParcel and the Parcel constructor share
 * one field sequence, which differs from declaration order. Any new field therefore needs a write
 * and a read at matching positions.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeProjItemBean implements Parcelable {
    private String card_no;
    private String tech_no;
    private String orgin_proj;
    private String neworderserviceid;
    private String leveltitle;
    private String seatcode;
    private String techname;
    private String servicecode;
    private int projType;//2表示换项,1项目增项
    /**
     * Servicetime begins with a capital letter unlike the other fields, yet its accessors are
     * still getServicetime and setServicetime.
     */
    private String Servicetime;
    private int order_id;

    /**
     * isSelect is an int, not a boolean, and goes through writeInt and readInt.
     */
    private int isSelect;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getServicecode() {
        return servicecode;
    }

    public void setServicecode(String servicecode) {
        this.servicecode = servicecode;
    }

    public String getServicetime() {
        return Servicetime;
    }

    public void setServicetime(String servicetime) {
        // Assigns without this. because the parameter servicetime differs from the field
        // Servicetime only in case, so the bare name on the left resolves to the field.
        Servicetime = servicetime;
    }

    public int getProjType() {
        return projType;
    }

    /**
     * Stores any int; values other than the two in the field comment are kept without check.
     */
    public void setProjType(int projType) {
        this.projType = projType;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getTech_no() {
        return tech_no;
    }

    public void setTech_no(String tech_no) {
        this.tech_no = tech_no;
    }

    public String getOrgin_proj() {
        return orgin_proj;
    }

    public void setOrgin_proj(String orgin_proj) {
        this.orgin_proj = orgin_proj;
    }

    public String getNeworderserviceid() {
        return neworderserviceid;
    }

    public void setNeworderserviceid(String neworderserviceid) {
        this.neworderserviceid = neworderserviceid;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public String getSeatcode() {
        return seatcode;
    }

    public void setSeatcode(String seatcode) {
        this.seatcode = seatcode;
    }

    public String getTechname() {
        return techname;
    }

    public void setTechname(String techname) {
        this.techname = techname;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Writes Servicetime before techname, then order_id, isSelect and projType as ints, and
     * servicecode last although it is declared earlier. The constructor must read in exactly this
     * order. With three ints in a row, swapping two of them on one side only still reads without
     * error but exchanges their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.card_no);
        dest.writeString(this.tech_no);
        dest.writeString(this.orgin_proj);
        dest.writeString(this.neworderserviceid);
        dest.writeString(this.leveltitle);
        dest.writeString(this.seatcode);
        dest.writeString(this.Servicetime);
        dest.writeString(this.techname);
        dest.writeInt(this.order_id);
        dest.writeInt(this.isSelect);
        dest.writeInt(this.projType);
        dest.writeString(this.servicecode);
    }

    public ChangeProjItemBean() {
    }

    /**
     * Reads back the twelve fields in the sequence writeToParcel used; a String written as null
     * comes back as null.
     */
    protected ChangeProjItemBean(Parcel in) {
        this.card_no = in.readString();
        this.tech_no = in.readString();
        this.orgin_proj = in.readString();
        this.neworderserviceid = in.readString();
        this.leveltitle = in.readString();
        this.seatcode = in.readString();
        this.Servicetime = in.readString();
        this.techname = in.readString();
        this.order_id = in.readInt();
        this.isSelect = in.readInt();
        this.projType = in.readInt();
        this.servicecode = in.readString();
    }

    /**
     * Static field the framework finds by name to unparcel this type; createFromParcel delegates
     * to the Parcel constructor and newArray allocates an array of nulls.
     */
    public static final Creator<ChangeProjItemBean> CREATOR = new Creator<ChangeProjItemBean>() {
        @Override
        public ChangeProjItemBean createFromParcel(Parcel source) {
            return new ChangeProjItemBean(source);
        }

        @Override
        public ChangeProjItemBean[] newArray(int size) {
            return new ChangeProjItemBean[size];
        }
    };
}
