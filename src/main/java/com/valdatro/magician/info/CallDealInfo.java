/*
 * Carries one page of call detail records together with a total count and a deletion flag. The
 * outer object holds Totals, HasDeletePur and a list of CallingDetailsListBean entries, and each
 * entry is a flat record of who raised a call, who ended it, timings and ids. All members are
 * plain stored values with no logic. Nothing checks that Totals matches the list size, or that an
 * ended call has its end fields filled.
 */
package com.valdatro.magician.info;

import java.util.List;

public class CallDealInfo {

    /**
     * Defaults to 0 when never set. It is stored independently of CallingDetailsList, so the two
     * can disagree, for example Totals of 40 with a list of 10 entries for one page.
     */
    private int Totals;
    /**
     * true:表示最近的NO.1 呼叫记录被删除。此时，需要重新获取消息。
     * false:表示未有被删除。
     */
    private boolean HasDeletePur;
    /**
     * Null until set, and the getter returns the stored reference itself rather than a copy.
     */
    private List<CallingDetailsListBean> CallingDetailsList;

    public boolean isHasDeletePur() {
        return HasDeletePur;
    }

    /**
     * The parameter differs from the field only in case, which Java treats as a different name.
     * Renaming the parameter to HasDeletePur would turn the assignment into a self-assignment and
     * leave the field unchanged. The same holds for setTotals and setCallingDetailsList.
     */
    public void setHasDeletePur(boolean hasDeletePur) {
        HasDeletePur = hasDeletePur;
    }

    public int getTotals() {
        return Totals;
    }

    public void setTotals(int totals) {
        Totals = totals;
    }

    public List<CallingDetailsListBean> getCallingDetailsList() {
        return CallingDetailsList;
    }

    public void setCallingDetailsList(List<CallingDetailsListBean> callingDetailsList) {
        CallingDetailsList = callingDetailsList;
    }

    /**
     * Static nested record for one call. Fields left unset keep Java defaults: 0 for numbers,
     * false for IsCalling and null for strings.
     */
    public static class CallingDetailsListBean {

        private String AddTime;
        private String CallingContext;
        private int CallingFrom;
        /**
         * Held as a long, so values above 2147483647 that would not fit in an int field can be
         * stored here.
         */
        private long CallingGUID;
        private int CallingSeconds;
        private int CallingServiceID;
        private String CallingTimeDesc;
        private int CallingWxUserID;
        private int CallserviceRoomInfoID;
        private int EndCallingFrom;
        /**
         * Kept as text. Nothing here parses it or relates it to AddTime or CallingSeconds, so an
         * ended call can still show CallingSeconds of 0.
         */
        private String EndCallingTime;
        private String EndCallingUserCode;
        private int EndCallingUserID;
        private String EndCallingUserName;
        private int ID;
        /**
         * Boolean field whose getter is isIsCalling, that is, the is prefix followed by the field
         * name. Renaming the getter changes the property name that a JavaBeans introspector
         * derives. Nothing keeps IsCalling consistent with the EndCalling fields.
         */
        private boolean IsCalling;
        private String SeatCode;
        private int ShopID;

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getCallingContext() {
            return CallingContext;
        }

        public void setCallingContext(String CallingContext) {
            this.CallingContext = CallingContext;
        }

        public int getCallingFrom() {
            return CallingFrom;
        }

        public void setCallingFrom(int CallingFrom) {
            this.CallingFrom = CallingFrom;
        }

        public long getCallingGUID() {
            return CallingGUID;
        }

        public void setCallingGUID(long CallingGUID) {
            this.CallingGUID = CallingGUID;
        }

        public int getCallingSeconds() {
            return CallingSeconds;
        }

        public void setCallingSeconds(int CallingSeconds) {
            this.CallingSeconds = CallingSeconds;
        }

        public int getCallingServiceID() {
            return CallingServiceID;
        }

        public void setCallingServiceID(int CallingServiceID) {
            this.CallingServiceID = CallingServiceID;
        }

        public String getCallingTimeDesc() {
            return CallingTimeDesc;
        }

        public void setCallingTimeDesc(String CallingTimeDesc) {
            this.CallingTimeDesc = CallingTimeDesc;
        }

        public int getCallingWxUserID() {
            return CallingWxUserID;
        }

        public void setCallingWxUserID(int CallingWxUserID) {
            this.CallingWxUserID = CallingWxUserID;
        }

        public int getCallserviceRoomInfoID() {
            return CallserviceRoomInfoID;
        }

        public void setCallserviceRoomInfoID(int CallserviceRoomInfoID) {
            this.CallserviceRoomInfoID = CallserviceRoomInfoID;
        }

        public int getEndCallingFrom() {
            return EndCallingFrom;
        }

        public void setEndCallingFrom(int EndCallingFrom) {
            this.EndCallingFrom = EndCallingFrom;
        }

        public String getEndCallingTime() {
            return EndCallingTime;
        }

        public void setEndCallingTime(String EndCallingTime) {
            this.EndCallingTime = EndCallingTime;
        }

        public String getEndCallingUserCode() {
            return EndCallingUserCode;
        }

        public void setEndCallingUserCode(String EndCallingUserCode) {
            this.EndCallingUserCode = EndCallingUserCode;
        }

        public int getEndCallingUserID() {
            return EndCallingUserID;
        }

        public void setEndCallingUserID(int EndCallingUserID) {
            this.EndCallingUserID = EndCallingUserID;
        }

        public String getEndCallingUserName() {
            return EndCallingUserName;
        }

        public void setEndCallingUserName(String EndCallingUserName) {
            this.EndCallingUserName = EndCallingUserName;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public boolean isIsCalling() {
            return IsCalling;
        }

        public void setIsCalling(boolean IsCalling) {
            this.IsCalling = IsCalling;
        }

        public String getSeatCode() {
            return SeatCode;
        }

        public void setSeatCode(String SeatCode) {
            this.SeatCode = SeatCode;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }
    }
}
