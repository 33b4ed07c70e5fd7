/*
 * Mutable holder of three strings for one message; it can be built empty and filled by setters, or
 * filled at once by the three-argument constructor.
 */
package com.valdatro.magician.bean;

/**
 * A left message as the list shows it: name, text and time.
 */
public class LeaveMessageBean {

    private String name;
    private String content;
    private String time;

    public LeaveMessageBean() {
    }

    /**
     * The argument order is name, content, time; swapping two of the strings still compiles but
     * puts text in the wrong field.
     */
    public LeaveMessageBean(String name, String content, String time) {
        this.name = name;
        this.content = content;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
