/*
 * Holds the display values of one unfinished production order: ids, status, goods name, count,
 * description and picture, order number and times, accepting staff and position card. Accessors
 * only store and return, so text is shown exactly as set and unset fields read as 0 or null.
 */
package com.valdatro.magician.bean;

/**
 * Display row of an unfinished production order (built from UncompleteProdutionInfo).
 */
public class UncompleteProdutionBean {

    /**
     * The numeric id sits beside the string newid; nothing here ties the two together.
     */
    private int id;
    private String newid;
    /**
     * Status is a raw int with no mapping in this class.
     */
    private int status;
    private String goods_name;
    /**
     * The goods count is a String, so it is shown as given and needs parsing before any
     * arithmetic.
     */
    private String goods_num;
    private String goods_descrp;
    /**
     * The picture is kept as a string reference; no loading happens here.
     */
    private String goods_pic;
    /**
     * The order number and times are strings whose format is not checked.
     */
    private String order_num;
    private String order_time;
    private String accept_time;
    private String accept_man;
    private String position_card;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNewid() {
        return newid;
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_descrp() {
        return goods_descrp;
    }

    public void setGoods_descrp(String goods_descrp) {
        this.goods_descrp = goods_descrp;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public void setAccept_time(String accept_time) {
        this.accept_time = accept_time;
    }

    public String getAccept_man() {
        return accept_man;
    }

    public void setAccept_man(String accept_man) {
        this.accept_man = accept_man;
    }

    public String getPosition_card() {
        return position_card;
    }

    public void setPosition_card(String position_card) {
        this.position_card = position_card;
    }
}
