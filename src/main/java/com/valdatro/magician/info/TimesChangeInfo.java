/*
 * Holds one page of change records: totle_num and totle_page carry counts, result_list holds
 * ResultListBean entries, and DebugInfo carries an untyped extra value. Nothing ties the counts to
 * the list size, so a list of 10 beans can sit beside a totle_num of 0 unless whoever calls the
 * setters keeps them consistent. Every accessor stores or returns its value unchanged.
 */
package com.valdatro.magician.info;

import java.util.List;

public class TimesChangeInfo {


    /**
     * Typed as Object, so any value fits, and callers must check its runtime type before casting
     * it.
     */
    private Object DebugInfo;
    private int totle_num;
    private int totle_page;
    /**
     * Shares whatever list was passed to setResult_list by reference, and is null until that call.
     */
    private List<ResultListBean> result_list;

    public Object getDebugInfo() {
        return DebugInfo;
    }

    public void setDebugInfo(Object DebugInfo) {
        this.DebugInfo = DebugInfo;
    }

    public int getTotle_num() {
        return totle_num;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }

    public List<ResultListBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ResultListBean> result_list) {
        this.result_list = result_list;
    }

    /**
     * Static nested, so a bean can be created without an enclosing TimesChangeInfo instance.
     */
    public static class ResultListBean {

        private String UCardTimesTypeText;
        private String ServiceTitle;
        private String AddTime;
        /**
         * UCardTimesType is an int code and UCardTimesTypeText a separate string; nothing here
         * derives one from the other, so the two can disagree.
         */
        private int UCardTimesType;
        /**
         * ChangeTimes is a plain int with no sign check, so negative values are stored as given.
         */
        private int ChangeTimes;

        public String getUCardTimesTypeText() {
            return UCardTimesTypeText;
        }

        public void setUCardTimesTypeText(String UCardTimesTypeText) {
            this.UCardTimesTypeText = UCardTimesTypeText;
        }

        public String getServiceTitle() {
            return ServiceTitle;
        }

        public void setServiceTitle(String ServiceTitle) {
            this.ServiceTitle = ServiceTitle;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getUCardTimesType() {
            return UCardTimesType;
        }

        public void setUCardTimesType(int UCardTimesType) {
            this.UCardTimesType = UCardTimesType;
        }

        public int getChangeTimes() {
            return ChangeTimes;
        }

        public void setChangeTimes(int ChangeTimes) {
            this.ChangeTimes = ChangeTimes;
        }
    }
}
