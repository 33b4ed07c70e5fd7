/*
 * Serializable data holder for one commodity type, with an int id, a name and an int service
 * value; it has only getters and setters.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

/**
 * Order class (commodity type) of the shop; kept in MagicianShopInfo, so it is serializable.
 */
public class CommodityTypeBean implements Serializable {

    /**
     * A fixed UID keeps instances serialized earlier readable after compatible class changes;
     * FloorBean uses the same number, which is fine because the UID only has to match within each
     * class.
     */
    private static final long serialVersionUID = 19840902L;
    private int commodity_type_id;
    private String commodity_type_name;
    private int commodity_service;

    public int getCommodity_type_id() {
        return commodity_type_id;
    }

    public void setCommodity_type_id(int commodity_type_id) {
        this.commodity_type_id = commodity_type_id;
    }

    public String getCommodity_type_name() {
        return commodity_type_name;
    }

    public void setCommodity_type_name(String commodity_type_name) {
        this.commodity_type_name = commodity_type_name;
    }

    public int getCommodity_service() {
        return commodity_service;
    }

    public void setCommodity_service(int commodity_service) {
        this.commodity_service = commodity_service;
    }
}
