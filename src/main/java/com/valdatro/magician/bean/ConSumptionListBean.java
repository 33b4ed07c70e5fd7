/*
 * Groups a member card's order rows. The outer bean carries the card code and id, a deposit, a
 * prepaid balance and a selection flag, and holds a list of InnerListBean rows. Each row holds one
 * ordered service or item with its quantity, price, tip, type, state and edit codes. Both classes
 * are Serializable with fixed serialVersionUIDs, and each also has a constructor that reads its
 * fields from a Parcel in a fixed order. The outer flag and the row flags are set separately;
 * nothing here links them.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

public class ConSumptionListBean implements Serializable {

        /**
         * Kept fixed so that serialized instances stay readable after compatible edits; changing
         * it makes earlier serialized forms fail with InvalidClassException. InnerListBean uses
         * the same value, which is allowed because each class is checked on its own.
         */
        private static final long serialVersionUID = 19840902L;
    private String lcardcode;
//会员卡号
    private float deposit;

//    定金
    private float balance;

//    预存款
    private  boolean isSelect;

    /**
     * Package-private, so code in this package can read or swap the list without setOrderlist. For
     * serialization to succeed, the list object placed here must itself be serializable, as
     * ArrayList is.
     */
    List<InnerListBean> orderlist;


    /**
     * Leaves orderlist null, so getOrderlist returns null until setOrderlist is called.
     */
    public ConSumptionListBean() {
    }

    public float getBalance() {
        return balance;
    }

    public float getDeposit() {
        return deposit;
    }

    public String getLcardcode() {
        return lcardcode;
    }

    public List<InnerListBean> getOrderlist() {
        return orderlist;
    }

    public boolean isSelect() {
        return isSelect;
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

    public void setOrderlist(List<InnerListBean> orderlist) {
        this.orderlist = orderlist;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    /**
     * Not shown by toString; the Parcel constructor reads it last.
     */
    private int lcardcodeId;

    public int getLcardcodeId() {
        return lcardcodeId;
    }

    public void setLcardcodeId(int lcardcodeId) {
        this.lcardcodeId = lcardcodeId;
    }

    /**
     * Static nested, so it serializes on its own without an enclosing instance; each one is a
     * single row of orderlist.
     */
    public static class InnerListBean implements  Serializable {

        private static final long serialVersionUID = 19840902L;

        //商品id
        private String id;

        //    订单服务id
        private String orderserviceid;
//    订单服务名称
        private String servicetitle;
//    消费会员卡号
        private String consumptionlcard;
//    购买时间
        private String addtime;
//    技师
        private String tech;

//    购买数量
        private int buynum;


//    备注
        private String remark;

//    是否选中
        boolean isSelect;

//        零售价
        private float saleprice=-1;

//    0-次卡项目
//    1-消费补差
//    2-开卡费
//    3-商品销售
        private int ordertype;

        /**
         * tip is the last field the twelve-argument constructor sets. serviceid and every field
         * declared after it, plus payitemtype, stay at 0 or null unless set separately.
         */
        private float tip;

        /**
         * 服务项目id
         */
        private int serviceid;
        /**
         * 1:美容；
         2:按摩，
         3:产品；
         4：卡项
         5:扣次卡
         自动化项目
         普通项目
         散客加项
         特殊普通项目
         */
        private int serviceclass;

        /**
         * 1、等待施工；
         2、施工中；
         3、已完工；
         4、施工中断；
         */
        private int sevicestate;

        /**
         * Text kept beside the numeric sevicestate; the two are set separately and nothing here
         * keeps them in agreement.
         */
        private String servicestatename;

        /**
         * 是否可以修改项目
         0:未修改
         1:权鉴修改成功
         2:权鉴修改失败
         0:非权鉴服务项目
         */
        private int updatenum;

        /**
         * 是否可以修改单价
         0:未修改
         1:权鉴修改成功
         2:权鉴修改失败
         0:非权鉴服务项目
         */
        private int updateprice;

        /**
         * Assigns the fields in parameter order. saleprice takes the given value, replacing the -1
         * default, and isSelect comes straight from the caller.
         */
        public InnerListBean(String id, String orderserviceid, String servicetitle, String consumptionlcard,
                             String addtime, String tech, int buynum, String remark,
                             boolean isSelect, float saleprice, int ordertype, float tip) {
            this.id = id;
            this.orderserviceid = orderserviceid;
            this.servicetitle = servicetitle;
            this.consumptionlcard = consumptionlcard;
            this.addtime = addtime;
            this.tech = tech;
            this.buynum = buynum;
            this.remark = remark;
            this.isSelect = isSelect;
            this.saleprice = saleprice;
            this.ordertype = ordertype;
            this.tip = tip;
        }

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

        public String getRemark() {
            return remark;
        }

        public float getSaleprice() {
            return saleprice;
        }

        public String getServicetitle() {
            return servicetitle;
        }

        public String getTech() {
            return tech;
        }

        public float getTip() {
            return tip;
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

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSaleprice(float saleprice) {
            this.saleprice = saleprice;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setServicetitle(String servicetitle) {
            this.servicetitle = servicetitle;
        }

        public void setTech(String tech) {
            this.tech = tech;
        }

        public void setTip(float tip) {
            this.tip = tip;
        }

        /**
         * Lists only the twelve constructor fields; payitemtype, serviceid, serviceclass, the
         * state fields and the update flags are not shown.
         */
        @Override
        public String toString() {
            return "InnerListBean{" +
                    "id='" + id + '\'' +
                    ", orderserviceid='" + orderserviceid + '\'' +
                    ", servicetitle='" + servicetitle + '\'' +
                    ", consumptionlcard='" + consumptionlcard + '\'' +
                    ", addtime='" + addtime + '\'' +
                    ", tech='" + tech + '\'' +
                    ", buynum=" + buynum +
                    ", remark='" + remark + '\'' +
                    ", isSelect=" + isSelect +
                    ", saleprice=" + saleprice +
                    ", ordertype=" + ordertype +
                    ", tip=" + tip +
                    '}';
        }

        public int getPayitemtype() {
            return payitemtype;
        }

        public void setPayitemtype(int payitemtype) {
            this.payitemtype = payitemtype;
        }

        /**
         * Declared after its accessors. Neither constructor with arguments sets it, so it stays 0
         * unless setPayitemtype is called, and it is not in toString.
         */
        private int payitemtype;

        public int getServiceid() {
            return serviceid;
        }

        public void setServiceid(int serviceid) {
            this.serviceid = serviceid;
        }

        public int getServiceclass() {
            return serviceclass;
        }

        public void setServiceclass(int serviceclass) {
            this.serviceclass = serviceclass;
        }

        public int getSevicestate() {
            return sevicestate;
        }

        public void setSevicestate(int sevicestate) {
            this.sevicestate = sevicestate;
        }

        public int getUpdatenum() {
            return updatenum;
        }

        public void setUpdatenum(int updatenum) {
            this.updatenum = updatenum;
        }

        public int getUpdateprice() {
            return updateprice;
        }

        public void setUpdateprice(int updateprice) {
            this.updateprice = updateprice;
        }

        /**
         * Leaves saleprice at -1 and every other field at 0, false or null.
         */
        public InnerListBean() {
        }

        public String getServicestatename() {
            return servicestatename;
        }

        public void setServicestatename(String servicestatename) {
            this.servicestatename = servicestatename;
        }

        /**
         * Reads eighteen values in this exact order, so the Parcel must have been filled in the
         * same order and with the same types. payitemtype is not among them and stays 0.
         */
        protected InnerListBean(Parcel in) {
            id = in.readString();
            orderserviceid = in.readString();
            servicetitle = in.readString();
            consumptionlcard = in.readString();
            addtime = in.readString();
            tech = in.readString();
            buynum = in.readInt();
            remark = in.readString();
            // Any nonzero byte counts as selected.
            isSelect = in.readByte() != 0;
            saleprice = in.readFloat();
            ordertype = in.readInt();
            tip = in.readFloat();
            serviceid=in.readInt();
            serviceclass=in.readInt();
            sevicestate=in.readInt();
            servicestatename=in.readString();
            updatenum=in.readInt();
            updateprice=in.readInt();
        }
    }

    /**
     * orderlist is printed through each InnerListBean's toString, so only their twelve constructor
     * fields appear; lcardcodeId is left out, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "ConSumptionListBean{" +
                "lcardcode='" + lcardcode + '\'' +
                ", deposit=" + deposit +
                ", balance=" + balance +
                ", isSelect=" + isSelect +
                ", orderlist=" + orderlist +
                '}';
    }

    /**
     * Reads five values in order. orderlist is not read and stays null, so a bean built this way
     * has no rows until setOrderlist is called.
     */
    protected ConSumptionListBean(Parcel in) {
        lcardcode = in.readString();
        deposit = in.readFloat();
        balance = in.readFloat();
        // Any nonzero byte reads as selected.
        isSelect = in.readByte() != 0;
        lcardcodeId = in.readInt();
    }
}
