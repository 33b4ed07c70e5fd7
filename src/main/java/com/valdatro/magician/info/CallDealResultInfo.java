/*
 * Holds three int values, a delete id and a page index and size, with plain setters and getters.
 * Each defaults to 0, and nothing checks their ranges.
 */
package com.valdatro.magician.info;

public class CallDealResultInfo {

    private int DeleteID;
    private int PageIndex;
    private int PageSize;

    public int getDeleteID() {
        return DeleteID;
    }

    public void setDeleteID(int DeleteID) {
        this.DeleteID = DeleteID;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }
}
