/*
 * Holds a discount change, made of a reason text, an amount and an onlyFigure flag, together with
 * a list of selectable reasons. Each reason is an InerInfo pair of an id and a name.
 */
package com.valdatro.magician.info;

import java.util.List;

public class DiscountTypeInfo {

    /**
     * Package-private rather than private, so code in this package can read or replace the list
     * without the accessors; it is null until set.
     */
    List<InerInfo> reasonlist ;
    private String modify_reason;
    /**
     * A double, so decimal amounts such as 0.1 are held only approximately.
     */
    private double modify_amount;
    private boolean onlyFigure;

    public String getModify_reason() {
        return modify_reason;
    }

    public void setModify_reason(String modify_reason) {
        this.modify_reason = modify_reason;
    }

    public double getModify_amount() {
        return modify_amount;
    }

    public void setModify_amount(double modify_amount) {
        this.modify_amount = modify_amount;
    }

    public boolean isOnlyFigure() {
        return onlyFigure;
    }

    public void setOnlyFigure(boolean onlyFigure) {
        this.onlyFigure = onlyFigure;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes it changes this object's
     * list.
     */
    public List<InerInfo> getReasonlist() {
        return reasonlist;

    }

    public void setReasonlist(List<InerInfo> reasonlist) {
        this.reasonlist=reasonlist;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing DiscountTypeInfo to be
     * created, written as outer.new InerInfo().
     */
    public class InerInfo{
        private int reasonid;
        private String reasonname;

        public int getReasonid() {
            return reasonid;
        }

        public String getReasonname() {
            return reasonname;
        }

        public void setReasonid(int reasonid) {
            this.reasonid=reasonid;
        }

        public void setReasonname(String reasonname) {
            this.reasonname = reasonname;
        }
    }

}
