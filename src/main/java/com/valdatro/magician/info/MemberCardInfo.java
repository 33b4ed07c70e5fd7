/*
 * Carries a flag, a list of item entries and an untyped debug value. Each ItemsBean holds one
 * item's ids, title, class, discounted price, counts and add time. The outer class only stores the
 * list reference, without copying or checking it. All fields are plain read/write; int fields
 * default to 0, the boolean to false and references to null.
 */
package com.valdatro.magician.info;

import java.util.List;

public class MemberCardInfo {

    private boolean ModifyUCardMoney;
    private List<ItemsBean> Items;
    /**
     * Typed as Object, so any value can be stored, and a reader must check its type before
     * casting.
     */
    private Object DebugInfo;

    public Object getDebugInfo() {
        return DebugInfo;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public boolean isModifyUCardMoney() {
        return ModifyUCardMoney;
    }

    public void setDebugInfo(Object DebugInfo) {
        this.DebugInfo = DebugInfo;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    public void setModifyUCardMoney(boolean ModifyUCardMoney) {
        this.ModifyUCardMoney = ModifyUCardMoney;
    }

    /**
     * One item entry; it is declared static, so it needs no outer MemberCardInfo instance.
     */
    public static class ItemsBean {
        private int ID;
        private int ServiceClass;
        private String Title;
        /**
         * Price is a double, so a value such as 0.1 is stored as a binary fraction and may not be
         * exact in sums.
         */
        private double DisPrice;
        /**
         * Counts such as RemainTimes and UseCount are plain ints with no lower bound, so a
         * negative value is stored as given.
         */
        private int RemainTimes;
        private String AddTime;
        private int UseCount;
        /**
         * Unlike its neighbours, this field starts with a lowercase letter, and its accessors sit
         * between the field declarations; the class has eleven fields in all.
         */
        private int serviceType;

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * Declared after the serviceType accessors, but still an ordinary field of the same
         * object; field order has no effect on behaviour here.
         */
        private int CurrentUseCount;
        private int OrderServiceID;
        private int ServiceID;

        public String getAddTime() {
            return AddTime;
        }

        public int getCurrentUseCount() {
            return CurrentUseCount;
        }

        public double getDisPrice() {
            return DisPrice;
        }

        public int getID() {
            return ID;
        }

        public int getOrderServiceID() {
            return OrderServiceID;
        }

        public int getRemainTimes() {
            return RemainTimes;
        }

        public int getServiceClass() {
            return ServiceClass;
        }

        public int getServiceID() {
            return ServiceID;
        }

        public String getTitle() {
            return Title;
        }

        public int getUseCount() {
            return UseCount;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setCurrentUseCount(int CurrentUseCount) {
            this.CurrentUseCount = CurrentUseCount;
        }

        public void setDisPrice(double DisPrice) {
            this.DisPrice = DisPrice;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setOrderServiceID(int OrderServiceID) {
            this.OrderServiceID = OrderServiceID;
        }

        public void setRemainTimes(int RemainTimes) {
            this.RemainTimes = RemainTimes;
        }

        public void setServiceClass(int ServiceClass) {
            this.ServiceClass = ServiceClass;
        }

        public void setServiceID(int ServiceID) {
            this.ServiceID = ServiceID;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setUseCount(int UseCount) {
            this.UseCount = UseCount;
        }
    }
}
