/*
 * Describes an outer record with a selection flag, two float amounts, a string code, an int id and
 * a list of nested InnerListInfo rows. Only InnerListInfo implements Android's Parcelable; a
 * single row can be written into a Parcel and rebuilt through CREATOR, while the enclosing class
 * cannot travel that way as a whole. writeToParcel and the Parcel constructor must use the same
 * order and types, or values come back in the wrong fields. The outer isSelect flag and each row's
 * isSelect are separate, and neither one updates the other.
 */
package com.valdatro.magician.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 当前账单
 */
public class ConSumptionListInfo {

    /**
     * Selection state of the whole outer object. Setting it leaves every row's own isSelect
     * untouched, so a caller that needs them in step has to change both.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Static nested class, so rows can exist without an outer instance. It is the Parcelable part
     * of this file: rows can be passed alone, while the outer object cannot.
     */
    public static class InnerListInfo implements Parcelable{
        /**
         * ordertype is declared first but is written to the Parcel after saleprice. The order of
         * the calls in writeToParcel, not the order of the declarations, fixes the Parcel layout.
         */
        private int ordertype;

        private String id;
        private String orderserviceid;
        private String servicetitle;
        private String consumptionlcard;
        private String addtime;
        private String tech;
        private int buynum;
        private String remark;
        /**
         * This field has package access, so code in com.valdatro.magician.info can change it without
         * calling setSelect.
         */
        boolean isSelect;
        private float saleprice;
        private int payitemtype;
        private int serviceid;
        private int serviceclass;
        private int servicestate;
        private String servicestatename;
        /**
         * updateprice and updatenum are ints, so they can hold only whole numbers, and they are
         * the last two values written to the Parcel.
         */
        private int updateprice;
        private int updatenum;

        public String getAddtime() {
            return addtime;
        }

        public int getBuynum() {
            return buynum;
        }

        public String getConsumptionlcard() {
            return consumptionlcard;
        }

        public String getId() {
            return id;
        }

        public String getOrderserviceid() {
            return orderserviceid;
        }

        public int getOrdertype() {
            return ordertype;
        }

        public int getPayitemtype() {
            return payitemtype;
        }

        public String getRemark() {
            return remark;
        }

        public float getSaleprice() {
            return saleprice;
        }

        public int getServiceclass() {
            return serviceclass;
        }

        public int getServiceid() {
            return serviceid;
        }

        public int getServicestate() {
            return servicestate;
        }

        public String getServicestatename() {
            return servicestatename;
        }

        public String getServicetitle() {
            return servicetitle;
        }

        public String getTech() {
            return tech;
        }

        public int getUpdatenum() {
            return updatenum;
        }

        public int getUpdateprice() {
            return updateprice;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setBuynum(int buynum) {
            this.buynum = buynum;
        }

        public void setConsumptionlcard(String consumptionlcard) {
            this.consumptionlcard = consumptionlcard;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderserviceid(String orderserviceid) {
            this.orderserviceid = orderserviceid;
        }

        public void setOrdertype(int ordertype) {
            this.ordertype = ordertype;
        }

        public void setPayitemtype(int payitemtype) {
            this.payitemtype = payitemtype;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSaleprice(float saleprice) {
            this.saleprice = saleprice;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setServiceclass(int serviceclass) {
            this.serviceclass = serviceclass;
        }

        public void setServiceid(int serviceid) {
            this.serviceid = serviceid;
        }

        public void setServicestate(int servicestate) {
            this.servicestate = servicestate;
        }

        public void setServicestatename(String servicestatename) {
            this.servicestatename = servicestatename;
        }

        public void setServicetitle(String servicetitle) {
            this.servicetitle = servicetitle;
        }

        public void setTech(String tech) {
            this.tech = tech;
        }

        public void setUpdatenum(int updatenum) {
            this.updatenum = updatenum;
        }

        public void setUpdateprice(int updateprice) {
            this.updateprice = updateprice;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the row holds no file descriptors or other special objects for the
            // Parcel to track.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The call order here is the layout of the Parcel: six strings, buynum, remark, the
            // flag, saleprice, then the remaining ints and servicestatename. InnerListInfo(Parcel)
            // reads the values back in exactly this order, so adding, removing or moving a write
            // here needs the same change there, or every later value is read from the wrong
            // position.
            dest.writeString(this.id);
            dest.writeString(this.orderserviceid);
            dest.writeString(this.servicetitle);
            dest.writeString(this.consumptionlcard);
            dest.writeString(this.addtime);
            dest.writeString(this.tech);
            dest.writeInt(this.buynum);
            dest.writeString(this.remark);
            // The boolean goes out as a single byte, 1 for true and 0 for false, because it is
            // written with writeByte.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeFloat(this.saleprice);
            dest.writeInt(this.ordertype);
            dest.writeInt(this.serviceid);
            dest.writeInt(this.serviceclass);
            dest.writeInt(this.servicestate);
            dest.writeString(this.servicestatename);
            dest.writeInt(this.updateprice);
            dest.writeInt(this.updatenum);
        }

        /**
         * Leaves every field at its default: strings null, numbers 0, flag false.
         */
        public InnerListInfo() {
        }

        /**
         * Rebuilds a row by reading values in the order writeToParcel wrote them. Being protected,
         * it is reachable only from this package and subclasses; other code gets rows from a
         * Parcel through CREATOR.
         */
        protected InnerListInfo(Parcel in) {
            this.id = in.readString();
            this.orderserviceid = in.readString();
            this.servicetitle = in.readString();
            this.consumptionlcard = in.readString();
            this.addtime = in.readString();
            this.tech = in.readString();
            this.buynum = in.readInt();
            this.remark = in.readString();
            // Any nonzero byte becomes true, so the 1 or 0 written by writeToParcel maps back to
            // the original flag.
            this.isSelect = in.readByte() != 0;
            this.saleprice = in.readFloat();
            this.ordertype = in.readInt();
            this.serviceid = in.readInt();
            this.serviceclass = in.readInt();
            this.servicestate = in.readInt();
            this.servicestatename = in.readString();
            this.updateprice = in.readInt();
            this.updatenum = in.readInt();
        }

        /**
         * Android looks up this public static field by the name CREATOR when it reads a Parcelable
         * back, so renaming or removing it stops rows from being rebuilt from a Parcel.
         */
        public static final Creator<InnerListInfo> CREATOR = new Creator<InnerListInfo>() {
            @Override
            public InnerListInfo createFromParcel(Parcel source) {
                return new InnerListInfo(source);
            }

            @Override
            public InnerListInfo[] newArray(int size) {
                // Returns an array of the given length with every slot null; the caller fills it.
                return new InnerListInfo[size];
            }
        };
    }

    /**
     * Package-access list that is null until set. getOrderlist returns this same reference, so
     * edits made through it change the stored list.
     */
    List<InnerListInfo> orderlist;

    /**
     * deposit and balance are floats, so amounts are held only approximately, for example 0.1 is
     * not exact.
     */
    private float deposit; //押金
    private float balance;  //余额
    private String lcardcode;
    private int lcardid;

    public float getBalance() {
        return balance;
    }

    public float getDeposit() {
        return deposit;
    }

    public String getLcardcode() {
        return lcardcode;
    }

    public int getLcardid() {
        return lcardid;
    }

    public List<InnerListInfo> getOrderlist() {
        return orderlist;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setDeposit(float deposit) {
        this.deposit = deposit;
    }

    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }

    public void setLcardid(int lcardid) {
        this.lcardid = lcardid;
    }

    public void setOrderlist(List<InnerListInfo> orderlist) {
        this.orderlist = orderlist;
    }
}
