/*
 * Pairs a type name with its count, the element type of the type lists in CardListBean and
 * CardStatisticsBean.
 */
package com.valdatro.magician.bean;

public class CardTypeBean {

    private String type_name;
    private int type_count;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getType_count() {
        return type_count;
    }

    public void setType_count(int type_count) {
        this.type_count = type_count;
    }

    @Override
    public String toString() {
        // Wraps type_name in single quotes, so an unset name prints as 'null'.
        return "CardTypeBean{" +
                "type_name='" + type_name + '\'' +
                ", type_count=" + type_count +
                '}';
    }
}
