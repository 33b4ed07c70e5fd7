/*
 * Holds one message's id, read flag, title, content, time and type through plain accessors,
 * storing each value as given with no validation or conversion.
 */
package com.valdatro.magician.bean;

/**
 * A message row of the message lists; is_read is 1 when read.
 */
public class ResultListBean {

    private int message_id;
    /**
     * The read flag is an int that starts at 0, so a new bean is not marked read until
     * setIs_read(1) is called.
     */
    private int is_read;
    private String message_title;
    private String message_content;
    /**
     * Message time is a plain string; no format is enforced.
     */
    private String message_time;
    /**
     * Type is a raw int with no mapping here.
     */
    private int message_type;

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getMessage_title() {
        return message_title;
    }

    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMessage_time() {
        return message_time;
    }

    public void setMessage_time(String message_time) {
        this.message_time = message_time;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }
}
