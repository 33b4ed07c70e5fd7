/*
 * Wraps an ArrayList of TechStateInfo rows, stored and returned as the same reference and null
 * until setResult_list is called.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class TechStateListInfo {

    private ArrayList<TechStateInfo> result_list;



    public ArrayList<TechStateInfo> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<TechStateInfo> result_list) {
        this.result_list = result_list;
    }
}
