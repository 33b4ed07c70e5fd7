/*
 * Holds one page of CampanaTechSelectinfo entries plus a total count and a page count, with the
 * same shape as CampanaListInfo.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

/**
 * 坎帕拉 技师对应的列表
 */
public class CampanaTechSelectList {


    /**
     * Declared as ArrayList, so the setter needs that concrete type. It is null until set, and
     * nothing ties totle_num or totle_page to the list size.
     */
    private ArrayList<CampanaTechSelectinfo> result_list;
    private int totle_num;
    private int totle_page;


    public ArrayList<CampanaTechSelectinfo> getResult_list() {
        return result_list;
    }

    public int getTotle_num() {
        return totle_num;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public void setResult_list(ArrayList<CampanaTechSelectinfo> result_list) {
        this.result_list = result_list;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }

}
