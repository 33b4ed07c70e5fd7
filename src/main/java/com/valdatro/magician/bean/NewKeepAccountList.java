/*
 * Wraps one list of KeepAccountsBean entries behind a getter and setter.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class NewKeepAccountList {

    /**
     * Null until the setter runs.
     */
    private ArrayList<KeepAccountsBean> result_list;

    public ArrayList<KeepAccountsBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<KeepAccountsBean> result_list) {
        this.result_list = result_list;
    }
}
