/*
 * Plain holder for one message, with three strings for the sender user name, the content and the
 * date-time text; nothing is parsed or formatted here.
 */
package com.valdatro.magician.bean;

/**
 * A customer message as the list shows it: sender, text and time.
 */
public class CustomMessageBean {

    private String username;
    private String content;
    /**
     * Kept as raw text, so any date format is left to the caller.
     */
    private String datetime;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
