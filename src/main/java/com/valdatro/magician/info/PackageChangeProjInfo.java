/*
 * Pairs one CurListInfo with one PackageProjItemInfo, held by reference. Both start null, and the
 * accessors only store or return them.
 */
package com.valdatro.magician.info;

public class PackageChangeProjInfo {
    private CurListInfo curlist;
    private PackageProjItemInfo itemlist;

    public CurListInfo getCurlist() {
        return curlist;
    }

    public PackageProjItemInfo getItemlist() {
        return itemlist;
    }

    public void setCurlist(CurListInfo curlist) {
        this.curlist = curlist;
    }

    public void setItemlist(PackageProjItemInfo itemlist) {
        this.itemlist = itemlist;
    }
}
