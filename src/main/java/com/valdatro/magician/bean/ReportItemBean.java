/*
 * Holds one report's id, content, time and new flag through plain accessors with no checks.
 */
package com.valdatro.magician.bean;

/**
 * A report of the report list; isNew marks an unread one.
 */
public class ReportItemBean {

    private int id;
    private String content;
    private String time;
    private boolean isNew;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    /**
     * This boolean getter uses the get prefix, so bean introspection reports the property as isNew
     * rather than new.
     */
    public boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }
}
