package com.valdatro.magician.bean;

/**
 * Whether package consumptions may be deleted or modified (from the purview tree).
 */
public class PackageAuthorityBean {

    private boolean delete;
    private boolean modify;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }
}
