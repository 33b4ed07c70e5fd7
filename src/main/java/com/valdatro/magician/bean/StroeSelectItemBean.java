package com.valdatro.magician.bean;

/**
 * A choice of the store picker: title, colour and whether it is checked.
 */
public class StroeSelectItemBean {

    private String title;
    private int color;
    private boolean ischeck;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
