/*
 * Wraps the member payment authorisation choices in a single Result list. Each entry pairs a
 * numeric AuthID with its Title.
 */
package com.valdatro.magician.info;

import java.util.List;

/**
 * The ways a member payment can be authorised (id and title).
 */
public class MemberAuthList {

    /**
     * Null until set, so a caller must tell a missing list apart from an empty one.
     */
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * Nested so it does not clash with the other ResultBean classes. That includes
     * MemberDefaultAuthInfo's, which has the same two fields.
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
