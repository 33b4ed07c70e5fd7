/*
 * Groups the result of an order: the card number, a remark, the numeric order type and the list of
 * per-item OrderSucessListItem records. It is not Parcelable or Serializable. None of its fields
 * has an initializer, so the Strings and the list are null and orderType is 0 until set.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class OrderSucessBean
{
    private String card_no;
    private String remark;
    private int orderType;//0扫描，1预约，2钟点工选钟订单，3钟点工选桌下单  4钟点工分钟多技师下单   9钟点工混合多包选钟下单，10钟点工混合多包选桌下单，
    // 11钟点工单包选钟下单，12钟点工单包选桌下单

    private ArrayList<OrderSucessListItem> sucesslist;


    public String getCard_no()
    {
        return card_no;
    }

    public int getOrderType()
    {
        return orderType;
    }

    public String getRemark()
    {
        return remark;
    }

    public ArrayList<OrderSucessListItem> getSucesslist()
    {
        return sucesslist;
    }

    public void setCard_no(String card_no)
    {
        this.card_no = card_no;
    }

    public void setOrderType(int orderType)
    {
        this.orderType = orderType;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    /**
     * Stores the given list by reference. Later additions made by the caller show up through
     * getSucesslist.
     */
    public void setSucesslist(ArrayList<OrderSucessListItem> sucesslist)
    {
        this.sucesslist = sucesslist;
    }

}
