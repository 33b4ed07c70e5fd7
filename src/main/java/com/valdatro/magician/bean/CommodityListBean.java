/*
 * Wraps a list of CommodityBean results; the list is null until set and is returned without
 * copying.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class CommodityListBean {
    private ArrayList<CommodityBean> result_list;

    public ArrayList<CommodityBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<CommodityBean> result_list) {
        this.result_list = result_list;
    }
}
