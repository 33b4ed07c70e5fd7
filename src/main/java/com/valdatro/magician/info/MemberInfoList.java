/*
 * One page of member results: the list of MemberInfoItem entries plus two int totals for pages and
 * items. The getter hands back the stored ArrayList itself, so edits made through it change this
 * object.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class MemberInfoList {

    private int totle_page;
    private int totle_num;

    private ArrayList<MemberInfoItem> result_list;

    public int getTotle_page() {
        return totle_page;
    }
    public ArrayList<MemberInfoItem> getResult_list() {
        return result_list;
    }

    public int getTotle_num() {
        return totle_num;
    }

    public void setResult_list(ArrayList<MemberInfoItem> result_list) {
        this.result_list = result_list;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }
}
