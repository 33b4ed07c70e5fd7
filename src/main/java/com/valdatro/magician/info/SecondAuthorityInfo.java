/*
 * Holds a code string, an icon resource id, a power id and a title as four independent mutable
 * fields with pass-through accessors.
 */
package com.valdatro.magician.info;

public class SecondAuthorityInfo {
    private String code;

    /**
     * An int that defaults to 0 until set; this class never checks that it refers to an existing
     * resource.
     */
    private int icon_resource_id;

    private int powerid;

    private String title;


    public String getCode() {
        return code;
    }

    public int getIcon_resource_id() {
        return icon_resource_id;
    }

    public int getPowerid() {
        return powerid;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIcon_resource_id(int icon_resource_id) {
        this.icon_resource_id = icon_resource_id;
    }

    public void setPowerid(int powerid) {
        this.powerid = powerid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
