/*
 * Wraps a single ArrayList of PackageListBean. The list starts null, and the getter returns the
 * same list object that was set.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class ReceptionPackageInfo {
	private ArrayList<PackageListBean> packageinfolist;

	public ArrayList<PackageListBean> getPackageinfolist() {
		return packageinfolist;
	}

	public void setPackageinfolist(ArrayList<PackageListBean> packageinfolist) {
		this.packageinfolist = packageinfolist;
	}
}
