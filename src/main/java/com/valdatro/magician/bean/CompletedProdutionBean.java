/*
 * Holds one finished production record as twelve text fields, each with a getter and setter: who
 * accepted it and when, the goods details and picture, the maker and finish time, an id, a barcode
 * number, the order time and a position card. All values are Strings, quantity and times included,
 * so any parsing or checking happens in the caller; nothing here validates or converts.
 */
package com.valdatro.magician.bean;

public class CompletedProdutionBean {
  /**
   * All twelve fields share this one declaration and none has an initializer, so each getter
   * returns null until its setter runs. A name added to this list is also private and a String.
   */
  private   String  accept_man, //接单人
      accept_time,//接单时间
            goods_descrp,  //商品描述
            goods_name,  //商品名称
            goods_num, //商品数量
            goods_pic, //商品图片
            maked_time, //制作完成时间
            maker,// 制作人
            newid,  //id
            order_num,//条形码号
            order_time,//下单时间
            position_card;//位置卡号


    public String getAccept_man() {
        return accept_man;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public String getGoods_descrp() {
        return goods_descrp;
    }

    public String getGoods_name() {
        return goods_name;
    }

    /**
     * goods_num comes back as text; turning it into a number needs a parse, which fails on
     * non-numeric input.
     */
    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getMaked_time() {
        return maked_time;
    }

    public String getMaker() {
        return maker;
    }

    public String getNewid() {
        return newid;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getPosition_card() {
        return position_card;
    }

    public void setAccept_man(String accept_man) {
        this.accept_man = accept_man;
    }

    public void setAccept_time(String accept_time) {
        this.accept_time = accept_time;
    }

    public void setGoods_descrp(String goods_descrp) {
        this.goods_descrp = goods_descrp;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public void setMaked_time(String maked_time) {
        this.maked_time = maked_time;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPosition_card(String position_card) {
        this.position_card = position_card;
    }
}
