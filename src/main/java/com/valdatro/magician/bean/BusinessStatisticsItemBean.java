package com.valdatro.magician.bean;

/**
 * A row of the business statistics: title and value.
 */
public class BusinessStatisticsItemBean {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
