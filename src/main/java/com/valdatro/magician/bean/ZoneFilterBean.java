/*
 * Holds one filter choice's id, name and checked mark; either constructor may be used, and
 * accessors store values unchecked.
 */
package com.valdatro.magician.bean;

/**
 * One choice of a filter popup: id, shown name and whether it is checked.
 */
public class ZoneFilterBean {

    private int id;
    private String name;
    private boolean checked;

    /**
     * Leaves id 0, name null and checked false, for callers that fill the bean through setters.
     */
    public ZoneFilterBean() {
    }

    public ZoneFilterBean(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
