/*
 * Holds one customer type's int id and name through plain accessors; an unset bean reads id 0 and
 * a null name.
 */
package com.valdatro.magician.bean;

/**
 * A customer type: id and name.
 */
public class SetCustomTypeBean {

    private int id;
    private String typename;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
