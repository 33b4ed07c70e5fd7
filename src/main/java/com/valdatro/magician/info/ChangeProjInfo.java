/*
 * Pairs a project's old and new title with its old and new price, behind plain accessors with no
 * logic. No method computes the price difference; for instance, an old price of 80 and a new price
 * of 100 are kept as given, and the caller does any subtraction. Floats default to 0.0f and titles
 * to null.
 */
package com.valdatro.magician.info;

public class ChangeProjInfo {
    private float newserviceprice;     //消资项目新的金额
    private String newservicetitle;    //消资项目新的名称
    private float oldserviceprice;     //消资项目原有的金额
    private String oldservicetitle;    //消资项目原有的名称

    public float getNewserviceprice() {
        return newserviceprice;
    }

    public void setNewserviceprice(float newserviceprice) {
        this.newserviceprice = newserviceprice;
    }

    public String getNewservicetitle() {
        return newservicetitle;
    }

    public void setNewservicetitle(String newservicetitle) {
        this.newservicetitle = newservicetitle;
    }

    public float getOldserviceprice() {
        return oldserviceprice;
    }

    public void setOldserviceprice(float oldserviceprice) {
        this.oldserviceprice = oldserviceprice;
    }

    public String getOldservicetitle() {
        return oldservicetitle;
    }

    public void setOldservicetitle(String oldservicetitle) {
        this.oldservicetitle = oldservicetitle;
    }
}
