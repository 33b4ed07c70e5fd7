/*
 * Holds one area's string id and name plus a selection mark, through plain accessors.
 */
package com.valdatro.magician.bean;

/**
 * Area choice of the area list; selected marks the current one.
 */
public class ProvincesModel {

    /**
     * The id is a String, and its accessors keep the underscore as get_id and set_id.
     */
    private String _id;
    private String name;
    private boolean selected;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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
}
