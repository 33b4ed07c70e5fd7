package com.valdatro.magician.bean;

/**
 * Operations the logged-in user may do on appointments (add, delete, modify, query, cancel, spend),
 * taken from the purview tree.
 */
public class AuthorityBean {

    private boolean add;
    private boolean delete;
    private boolean modify;
    private boolean querry;
    private boolean cancel;
    private boolean spend;

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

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

    public boolean isQuerry() {
        return querry;
    }

    public void setQuerry(boolean querry) {
        this.querry = querry;
    }

    public boolean getCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean getSpend() {
        return spend;
    }

    public void setSpend(boolean spend) {
        this.spend = spend;
    }
}
