/*
 * Carries one left message as the server lists it: who left it, its text and its time. All three
 * are plain strings stored without parsing or checks.
 */
package com.valdatro.magician.info;

/**
 * A left message: who left it, text and time.
 */
public class LeaveMessageListInfo {

    private String admin;
    private String content;
    private String time;

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
