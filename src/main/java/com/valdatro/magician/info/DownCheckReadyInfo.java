/*
 * Holds an approval record with an id, a status number, content text, and submit and approval
 * dates as unparsed strings. It matches DownCheckOtherInfo except that it has no approving admin
 * code.
 */
package com.valdatro.magician.info;

public class DownCheckReadyInfo {

    private String content;
    private String submit_date;
    private int approve_id;
    private int approve_status;
    private String approve_date;

    public String getContent() {
        return content;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public int getApprove_id() {
        return approve_id;
    }

    public int getApprove_status() {
        return approve_status;
    }

    public String getApprove_date() {
        return approve_date;
    }

    public void setContent(String content) {
        this.content=content;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date=submit_date;
    }

    public void setApprove_id(int approve_id) {
        this.approve_id=approve_id;
    }

    public void setApprove_status(int approve_status) {
        this.approve_status=approve_status;
    }

    public void setApprove_date(String approve_date) {
        this.approve_date=approve_date;
    }
}
