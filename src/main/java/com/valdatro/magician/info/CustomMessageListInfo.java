/*
 * Pairs an int paystate with a list of CustomerMessageInfo entries through plain accessors. The
 * list field is declared after its accessors and stays null until setResult_list is called.
 */
package com.valdatro.magician.info;

import java.util.List;

/**
 * 发送信息结果实体类
 */
public class CustomMessageListInfo {

    private int paystate;

    public int getPaystate() {
        return paystate;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }

    public List<CustomerMessageInfo> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<CustomerMessageInfo> result_list) {
        this.result_list = result_list;
    }

    private List<CustomerMessageInfo> result_list;
}
