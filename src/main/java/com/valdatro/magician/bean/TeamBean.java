/*
 * Holds one technician group as an int id and a name, Serializable, with plain accessors and no
 * checks.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

/**
 * Technician group (tech/group_list); kept in MagicianShopInfo.
 */
public class TeamBean implements Serializable {

    /**
     * Fixed serial id; altering it makes older serialized copies fail to deserialize.
     */
    private static final long serialVersionUID = 19840902L;
    private int group_type_id;
    private String group_type_name;

    public int getGroup_type_id() {
        return group_type_id;
    }

    public void setGroup_type_id(int group_type_id) {
        this.group_type_id = group_type_id;
    }

    public String getGroup_type_name() {
        return group_type_name;
    }

    public void setGroup_type_name(String group_type_name) {
        this.group_type_name = group_type_name;
    }
}
