package com.valdatro.magician.info;

/**
 * A state a technician can be put into: state value and title.
 */
public class TechOperateListInfo {

    private int statu;
    private String title;

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
