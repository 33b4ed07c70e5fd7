/*
 * Holds a list of OrderSucessInfo entries with two int values, is_print and printtype, read and
 * written through plain accessors.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class SucceeInfo {
    /**
     * Has no access modifier, so classes in this package can read or replace it directly without
     * going through the setter.
     */
    ArrayList<OrderSucessInfo> result_list;
    private int is_print;
    private int printtype;

    public int getIs_print() {
        return is_print;
    }

    public int getPrinttype() {
        return printtype;
    }


    public ArrayList<OrderSucessInfo> getResult_list() {
        return result_list;
    }

    public void setIs_print(int is_print) {
        this.is_print = is_print;
    }

    public void setPrinttype(int printtype) {
        this.printtype = printtype;
    }

    public void setResult_list(ArrayList<OrderSucessInfo> result_list) {
        this.result_list = result_list;
    }
}
