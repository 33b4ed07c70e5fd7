/*
 * Pairs a page of SelectTechInfo rows with totle_num and totle_page counts. The counts are stored
 * independently of the list, so nothing ensures they match its size, and result_list is exposed as
 * the same ArrayList reference.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class SelectTechList {

    private ArrayList<SelectTechInfo> result_list;
    private int totle_num;
    private int totle_page;

    public ArrayList<SelectTechInfo> getResult_list() {
        return result_list;
    }

    public int getTotle_num() {
        return totle_num;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public void setResult_list(ArrayList<SelectTechInfo> result_list) {
        this.result_list = result_list;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }
}
