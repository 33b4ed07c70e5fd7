/*
 * Holds an int flag and a list of result entries. Each ResultBean carries remaining times, an id
 * string and a title, plus a list of ItemInfosBean entries. Each of those names one service with
 * its deduction count and total item count. The key : value notes above the list fields show
 * sample values in the shape the fields take, one level per nested class.
 */
package com.valdatro.magician.info;

import java.util.List;

public class NewMemberInfo {

    /**
     * Stored as an int, so any int value is accepted; this class gives no meaning to particular
     * values.
     */
    private int ModifyUCardMoney;
    /**
     * ItemInfos : [{"DeductionTimes":1,"ServiceTitle":"excise","ServiceID":60,"TimesServiceID":"464:c784970b30","TotalItemCount":1}]
     * RemainTimes : 4
     * TimesServiceID : 464:c784970b30
     * TimesServiceTitle : 嘿长期
     */

    private List<ResultBean> result;

    public int getModifyUCardMoney() {
        return ModifyUCardMoney;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setModifyUCardMoney(int ModifyUCardMoney) {
        this.ModifyUCardMoney = ModifyUCardMoney;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created on its own; it holds no link back to the outer object.
     */
    public static class ResultBean {
        private int RemainTimes;
        /**
         * Kept as a String because the sample id contains a colon and letters, which no numeric
         * type could hold.
         */
        private String TimesServiceID;
        private String TimesServiceTitle;
        /**
         * DeductionTimes : 1
         * ServiceTitle : excise
         * ServiceID : 60
         * TimesServiceID : 464:c784970b30
         * TotalItemCount : 1
         */

        private List<ItemInfosBean> ItemInfos;

        public List<ItemInfosBean> getItemInfos() {
            return ItemInfos;
        }

        public int getRemainTimes() {
            return RemainTimes;
        }

        public String getTimesServiceID() {
            return TimesServiceID;
        }

        public String getTimesServiceTitle() {
            return TimesServiceTitle;
        }

        public void setItemInfos(List<ItemInfosBean> ItemInfos) {
            this.ItemInfos = ItemInfos;
        }

        public void setRemainTimes(int RemainTimes) {
            this.RemainTimes = RemainTimes;
        }

        public void setTimesServiceID(String TimesServiceID) {
            this.TimesServiceID = TimesServiceID;
        }

        public void setTimesServiceTitle(String TimesServiceTitle) {
            this.TimesServiceTitle = TimesServiceTitle;
        }

        /**
         * One service line inside a result. In the sample its TimesServiceID equals the parent's,
         * but nothing here enforces that match.
         */
        public static class ItemInfosBean {
            /**
             * In the sample DeductionTimes is 1 and the parent's RemainTimes is 4; this class
             * stores both and subtracts nothing.
             */
            private int DeductionTimes;
            private String ServiceTitle;
            private int ServiceID;
            private String TimesServiceID;
            private int TotalItemCount;

            public int getDeductionTimes() {
                return DeductionTimes;
            }

            public int getServiceID() {
                return ServiceID;
            }

            public String getServiceTitle() {
                return ServiceTitle;
            }

            public String getTimesServiceID() {
                return TimesServiceID;
            }

            public int getTotalItemCount() {
                return TotalItemCount;
            }

            public void setDeductionTimes(int DeductionTimes) {
                this.DeductionTimes = DeductionTimes;
            }

            public void setServiceID(int ServiceID) {
                this.ServiceID = ServiceID;
            }

            public void setServiceTitle(String ServiceTitle) {
                this.ServiceTitle = ServiceTitle;
            }

            public void setTimesServiceID(String TimesServiceID) {
                this.TimesServiceID = TimesServiceID;
            }

            public void setTotalItemCount(int TotalItemCount) {
                this.TotalItemCount = TotalItemCount;
            }
        }
    }
}
