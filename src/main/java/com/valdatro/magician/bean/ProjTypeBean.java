package com.valdatro.magician.bean;

/**
 * A project type tab: id, name, whether selected, and how many projects of it are chosen.
 */
public class ProjTypeBean {

    private int id;
    private String name;
    private boolean selected;
    private int selectCount;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
