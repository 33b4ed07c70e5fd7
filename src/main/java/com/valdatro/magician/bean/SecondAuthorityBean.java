/*
 * Describes one second-level permission module by name, code and an int icon id.
 */
package com.valdatro.magician.bean;

/**
 * 我的二级权限实体
 */
public class SecondAuthorityBean {
    private String module_name;//模块名称
    private String code;//模块编码

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIcon_resource_id() {
        return icon_resource_id;
    }

    public void setIcon_resource_id(int icon_resource_id) {
        this.icon_resource_id = icon_resource_id;
    }

    /**
     * Declared after its accessors, but it is an ordinary field and stays 0 until set.
     */
    private int icon_resource_id;//模块icon
}
