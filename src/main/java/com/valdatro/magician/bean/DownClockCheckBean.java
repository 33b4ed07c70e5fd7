/*
 * Data holder for one request, with an int id and three string fields for check status, content
 * and commit time; it has accessors only and no behaviour.
 */
package com.valdatro.magician.bean;

/**
 * A down-clock request waiting for a check.
 */
public class DownClockCheckBean {

    private int id;
    /**
     * The status is text rather than a number, so any comparison has to be done on strings.
     */
    private String check_status;
    private String content;
    private String commit_time;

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
}
