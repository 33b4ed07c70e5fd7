/*
 * Plain serializable holder of five int fields, read and written only through the matching getters
 * and setters; a field that is never set stays 0.
 */
package com.valdatro.magician.utils;

import java.io.Serializable;

/**
 * Use count of one module on one day (UserBehavorStore).
 */
public class ModuleData implements Serializable {

    /**
     * Fixed version id: instances serialized under a different value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 19840902L;
    private int module_id;
    private int module_object;
    private int business_id;
    private int user_id;
    /**
     * Stored exactly as given by setCount, with no range check, so a negative or overflowed value
     * is kept.
     */
    private int count;

    public int getModule_id() {
        return module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }

    public int getModule_object() {
        return module_object;
    }

    public void setModule_object(int module_object) {
        this.module_object = module_object;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
