/*
 * Maps the nested reply to a submitted payment. The outer object's PayResult holds a Code and a
 * Msg plus an inner PayResult with the detail id and payment number. Three classes nest to mirror
 * the three JSON levels, and the key name PayResult appears at two levels with different types.
 */
package com.valdatro.magician.info;

/**
 *提交成功后返回值
 */

public class PaySuccessBackInfo {


    /**
     * PayResult : {"Code":1,"Msg":"支付成功！","PayResult":{"PayDetialID":3758,"PayNumber":"8CF0B7770A6725D0"}}
     */

    private PayResultBeanX PayResult;

    public PayResultBeanX getPayResult() {
        return PayResult;
    }

    public void setPayResult(PayResultBeanX PayResult) {
        this.PayResult = PayResult;
    }

    /**
     * Middle level of the reply. In the sample, Code 1 goes with the success message.
     */
    public static class PayResultBeanX {
        /**
         * Code : 1
         * Msg : 支付成功！
         * PayResult : {"PayDetialID":3758,"PayNumber":"8CF0B7770A6725D0"}
         */

        private int Code;
        private String Msg;
        private PayResultBean PayResult;

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public PayResultBean getPayResult() {
            return PayResult;
        }

        public void setPayResult(PayResultBean PayResult) {
            this.PayResult = PayResult;
        }

        /**
         * Innermost level. Both values are held as String, so callers get PayDetialID as text and
         * must parse it before any arithmetic.
         */
        public static class PayResultBean {
            /**
             * PayDetialID : 3758
             * PayNumber : 8CF0B7770A6725D0
             */

            private String PayDetialID;
            private String PayNumber;

            public String getPayDetialID() {
                return PayDetialID;
            }

            public void setPayDetialID(String PayDetialID) {
                this.PayDetialID = PayDetialID;
            }

            public String getPayNumber() {
                return PayNumber;
            }

            public void setPayNumber(String PayNumber) {
                this.PayNumber = PayNumber;
            }
        }
    }
}
