/*
 * Wraps a list of call service entries. Each entry is a CallServiceListBean recording its id,
 * shop, title, the admin who added it and two on/off flags. Values pass in through setters and
 * come out through getters unchanged, and no method filters the list by those flags.
 */
package com.valdatro.magician.info;

import java.util.List;

public class CallTypeListInfo {


    /**
     * Null until set, and shared by reference with whoever passed it in.
     */
    private List<CallServiceListBean> CallServiceList;

    public List<CallServiceListBean> getCallServiceList() {
        return CallServiceList;
    }

    public void setCallServiceList(List<CallServiceListBean> CallServiceList) {
        this.CallServiceList = CallServiceList;
    }

    public static class CallServiceListBean {

        /**
         * AddTime is kept as a String with no parsing. AdminID, AdminCode and AdminName are stored
         * separately and never cross-checked.
         */
        private String AddTime;
        private String AdminCode;
        private int AdminID;
        private String AdminName;
        private int ID;
        /**
         * IsClose and IsUse are stored separately, with accessors isIsClose and isIsUse. Both
         * default to false, and nothing here stops both from being true at once.
         */
        private boolean IsClose;
        private boolean IsUse;
        private int ShopID;
        private String Title;

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getAdminCode() {
            return AdminCode;
        }

        public void setAdminCode(String AdminCode) {
            this.AdminCode = AdminCode;
        }

        public int getAdminID() {
            return AdminID;
        }

        public void setAdminID(int AdminID) {
            this.AdminID = AdminID;
        }

        public String getAdminName() {
            return AdminName;
        }

        public void setAdminName(String AdminName) {
            this.AdminName = AdminName;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public boolean isIsClose() {
            return IsClose;
        }

        public void setIsClose(boolean IsClose) {
            this.IsClose = IsClose;
        }

        public boolean isIsUse() {
            return IsUse;
        }

        public void setIsUse(boolean IsUse) {
            this.IsUse = IsUse;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
