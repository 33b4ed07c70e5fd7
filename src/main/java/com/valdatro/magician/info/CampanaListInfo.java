/*
 * Holds one page of CampanaListItemInfo results with a total count and a page count, all as plain
 * stored values.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

/**
 * 坎帕拉 item对应的以ID为主键的列表
 */
public class CampanaListInfo {


    /**
     * Typed as ArrayList rather than List, so setResult_list accepts only an ArrayList or a
     * subclass of it. totle_num and totle_page are set independently of the list, so nothing ties
     * them to its size.
     */
    private ArrayList<CampanaListItemInfo> result_list;
    private int totle_num;
    private int totle_page;


    public ArrayList<CampanaListItemInfo> getResult_list() {
        return result_list;
    }

    public int getTotle_num() {
        return totle_num;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public void setResult_list(ArrayList<CampanaListItemInfo> result_list) {
        this.result_list = result_list;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }

}
