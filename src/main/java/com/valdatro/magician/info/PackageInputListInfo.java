/*
 * Wraps one list of PackageListItemInfo entries; it is null until set, and the getter returns the
 * stored list itself, not a copy.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class PackageInputListInfo {

    private ArrayList<PackageListItemInfo> package_list;

    public ArrayList<PackageListItemInfo> getPackage_list() {
        return package_list;
    }

    public void setPackage_list(ArrayList<PackageListItemInfo> package_list) {
        this.package_list = package_list;
    }
}
