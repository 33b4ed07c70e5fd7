/*
 * Has the same fields as the pending request bean, plus the approving admin code and the check
 * time; it has plain accessors only, so each field stays null or 0 until it is set.
 */
package com.valdatro.magician.bean;

/**
 * A checked (agreed or disagreed) down-clock request.
 */
public class DownClockOtherBean {

    private int id;
    private String check_status;
    /**
     * Holds the approver's code as text; nothing here checks that it is present.
     */
    private String approve_admincode;
    private String content;
    private String commit_time;
    /**
     * Kept as a string beside commit_time; neither time is parsed, so ordering by time is left to
     * callers.
     */
    private String check_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getApprove_admincode() {
        return approve_admincode;
    }

    public void setApprove_admincode(String approve_admincode) {
        this.approve_admincode = approve_admincode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommit_time() {
        return commit_time;
    }

    public void setCommit_time(String commit_time) {
        this.commit_time = commit_time;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }
}
