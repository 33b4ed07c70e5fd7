/*
 * Wraps a page of CustormDataItemInfo entries in result_list together with totle_num and
 * totle_page, with the fields declared after their accessors. Nothing links the counts to the size
 * of the list. An unset list is null and unset counts are 0.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

/**
 * 投诉建议列表实体类
 */
public class CustormListInfo {
    public ArrayList<CustormDataItemInfo> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<CustormDataItemInfo> result_list) {
        this.result_list = result_list;
    }

    public int getTotle_num() {
        return totle_num;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }

    private ArrayList<CustormDataItemInfo> result_list;
    private int totle_num;
    private int totle_page;
}
