package com.valdatro.magician.bean;

/**
 * A tile of a home/data/manager grid: module id of the purview tree, its name, a local icon or an icon
 * url, the web path (ArdClass) it opens and the count of new messages shown as a red point.
 */
public class AuthorityModuleBean {

    private int module_id;
    private String module_name;
    private int icon_resource_id;
    private String icon_resource_url;
    private String module_path;
    private int new_message_count;

    public int getModule_id() {
        return module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public int getIcon_resource_id() {
        return icon_resource_id;
    }

    public void setIcon_resource_id(int icon_resource_id) {
        this.icon_resource_id = icon_resource_id;
    }

    public String getIcon_resource_url() {
        return icon_resource_url;
    }

    public void setIcon_resource_url(String icon_resource_url) {
        this.icon_resource_url = icon_resource_url;
    }

    public String getModule_path() {
        return module_path;
    }

    public void setModule_path(String module_path) {
        this.module_path = module_path;
    }

    public int getNew_message_count() {
        return new_message_count;
    }

    public void setNew_message_count(int new_message_count) {
        this.new_message_count = new_message_count;
    }
}
