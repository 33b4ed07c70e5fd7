/*
 * Serializable pair of a floor id and a floor name, with accessors only, so it can be written with
 * Java serialization.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

/**
 * Floor of the shop (floor_list); kept in MagicianShopInfo.
 */
public class FloorBean implements Serializable {

    /**
     * The same UID value as the other serializable beans; it only has to match within this class.
     */
    private static final long serialVersionUID = 19840902L;
    private int floor_id;
    private String floor_name;

    public int getFloor_id() {
        return floor_id;
    }

    public void setFloor_id(int floor_id) {
        this.floor_id = floor_id;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }
}
