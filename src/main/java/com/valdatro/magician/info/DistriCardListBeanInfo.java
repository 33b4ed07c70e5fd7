/*
 * Carries one result page of DistributeCardBeanInfo entries together with totle_num and totle_page
 * counts. The counts are stored exactly as given: nothing here derives them or checks them against
 * the list's size.
 */
package com.valdatro.magician.info;

import java.util.List;

public class DistriCardListBeanInfo {

    private List<DistributeCardBeanInfo> result_list;
    private int totle_num;
    private int totle_page;

    public List<DistributeCardBeanInfo> getResult_list() {
        return result_list;
    }

    public int getTotle_num() {
        return totle_num;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public void setResult_list(List<DistributeCardBeanInfo> result_list) {
        this.result_list = result_list;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }
}
