package com.valdatro.magician.bean;

/**
 * An operation offered on an order (menu entry): id, title and whether it may be used.
 */
public class OperatingAuthorBean {

    private int id;
    private String title;
    private boolean enable;

    public OperatingAuthorBean() {
    }

    public OperatingAuthorBean(String title, int id, boolean enable) {
        this.title = title;
        this.id = id;
        this.enable = enable;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
