/*
 * Holds one shop type as an int id and a name, Serializable so it can be stored with its owner;
 * accessors store values unchecked.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

/**
 * Shop feature type (class_type_list); kept in MagicianShopInfo.
 */
public class ShopTypeBean implements Serializable {

    /**
     * Fixed serial id; changing it stops older serialized copies from loading.
     */
    private static final long serialVersionUID = 19840902L;
    private int shop_type_id;
    private String shop_type_name;

    public int getShop_type_id() {
        return shop_type_id;
    }

    public void setShop_type_id(int shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    public String getShop_type_name() {
        return shop_type_name;
    }

    public void setShop_type_name(String shop_type_name) {
        this.shop_type_name = shop_type_name;
    }
}
