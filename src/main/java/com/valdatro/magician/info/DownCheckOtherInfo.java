/*
 * Holds one approval record: its id, a status number, the content text, the submit and approval
 * dates, and the approving admin's code. The dates are kept as strings exactly as set, and nothing
 * here parses, validates or orders them.
 */
package com.valdatro.magician.info;

public class DownCheckOtherInfo {


    private int approve_id;
    /**
     * A bare int; this class attaches no meaning to particular values.
     */
    private int approve_status;
    private String content;
    private String submit_date;
    /**
     * The one field missing from DownCheckReadyInfo, which otherwise carries the same data.
     */
    private String approve_admincode;
    private String approve_date;



    public int getApprove_id() {
        return approve_id;
    }

    public int getApprove_status() {
        return approve_status;
    }

    public String getContent() {
        return content;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public String getApprove_admincode() {
        return approve_admincode;
    }

    public String getApprove_date() {
        return approve_date;
    }


    public void setApprove_id(int approve_id) {
        this.approve_id=approve_id;
    }

    public void setApprove_status(int approve_status) {
        this.approve_status=approve_status;
    }

    public void setContent(String content) {
        this.content=content;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date=submit_date;
    }

    public void setApprove_admincode(String approve_admincode) {
        this.approve_admincode=approve_admincode;
    }

    public void setApprove_date(String approve_date) {
        this.approve_date=approve_date;
    }
}
