/*
 * Wraps the one default authorisation choice for member payments under Result. It is a single
 * AuthID and Title pair, the same shape as an entry of MemberAuthList.
 */
package com.valdatro.magician.info;

/**
 * The default way a member payment is authorised (id and title).
 */
public class MemberDefaultAuthInfo {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * A class separate from MemberAuthList.ResultBean even though both carry AuthID and Title, so
     * one cannot be passed where the other is expected.
     */
    public static class ResultBean {

        private int AuthID;
        private String Title;

        public int getAuthID() {
            return AuthID;
        }

        public void setAuthID(int AuthID) {
            this.AuthID = AuthID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
