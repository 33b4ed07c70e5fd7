/*
 * Holds one card type as an int id and a name, with plain accessors that neither check nor convert
 * values.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

/**
 * Member card type (ucardtypelist); kept in MagicianShopInfo.
 */
public class MemberCardTypeBean implements Serializable {

    /**
     * Fixed serial id; changing it stops earlier serialized copies from deserializing.
     */
    private static final long serialVersionUID = 19840902L;
    private int card_type_id;
    private String card_type_name;

    public int getCard_type_id() {
        return card_type_id;
    }

    public void setCard_type_id(int card_type_id) {
        this.card_type_id = card_type_id;
    }

    public String getCard_type_name() {
        return card_type_name;
    }

    public void setCard_type_name(String card_type_name) {
        this.card_type_name = card_type_name;
    }
}
