/*
 * Models a nested refund result: the outer object holds a ResultBean, which holds the card code, a
 * continue flag, texts and a list of PayTypesBean entries. Readers walk getResult and then
 * getPayTypes, and each level is null until its setter runs, so both need null checks.
 */
package com.valdatro.magician.info;

import java.util.List;

public class RefundSucessInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String LcardCode;
        /**
         * IsContinueRefund defaults to false and is read through getIsContinueRefund; nothing in
         * this class acts on it.
         */
        private boolean IsContinueRefund;
        private String ScheduTitle;
        private String Operator;
        private List<PayTypesBean> PayTypes;

        public String getLcardCode() {
            return LcardCode;
        }

        public void setLcardCode(String LcardCode) {
            this.LcardCode = LcardCode;
        }

        public boolean getIsContinueRefund() {
            return IsContinueRefund;
        }

        public void setIsContinueRefund(boolean IsContinueRefund) {
            this.IsContinueRefund = IsContinueRefund;
        }

        public String getScheduTitle() {
            return ScheduTitle;
        }

        public void setScheduTitle(String ScheduTitle) {
            this.ScheduTitle = ScheduTitle;
        }

        public String getOperator() {
            return Operator;
        }

        public void setOperator(String Operator) {
            this.Operator = Operator;
        }

        public List<PayTypesBean> getPayTypes() {
            return PayTypes;
        }

        public void setPayTypes(List<PayTypesBean> PayTypes) {
            this.PayTypes = PayTypes;
        }

        /**
         * Static nested inside ResultBean, so code outside this file names it
         * RefundSucessInfo.ResultBean.PayTypesBean.
         */
        public static class PayTypesBean {

            private String PayTypeTitle;
            private int PayTypeID;
            /**
             * PayMoney is an int here, unlike the double in QcodeCircleInfo, so it holds whole
             * numbers only; an amount like 12.5 cannot be stored here without conversion by the
             * caller.
             */
            private int PayMoney;
            private String PayMoneyRemark;

            public String getPayTypeTitle() {
                return PayTypeTitle;
            }

            public void setPayTypeTitle(String PayTypeTitle) {
                this.PayTypeTitle = PayTypeTitle;
            }

            public int getPayTypeID() {
                return PayTypeID;
            }

            public void setPayTypeID(int PayTypeID) {
                this.PayTypeID = PayTypeID;
            }

            public int getPayMoney() {
                return PayMoney;
            }

            public void setPayMoney(int PayMoney) {
                this.PayMoney = PayMoney;
            }

            public String getPayMoneyRemark() {
                return PayMoneyRemark;
            }

            public void setPayMoneyRemark(String PayMoneyRemark) {
                this.PayMoneyRemark = PayMoneyRemark;
            }
        }
    }
}
