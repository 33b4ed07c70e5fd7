/*
 * Holds one technician's clock record summary together with the list of their ClockRecordItemInfo
 * records, behind plain getters and setters with no logic. Numeric fields default to 0, and the
 * Strings and the list to null, until set.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class ClockRecordInfo {
    private String    classname;    //排钟等级名称
    private int       clockcount;   //总共钟数
    /**
     * curindex is a String while clockcount is an int, so comparing the current count with the
     * total needs a parse, which throws on an empty or non-numeric value.
     */
    private String    curindex;     //当前钟数
    private String    name;         //排钟技师名称
    private int       servicestate; //是否能排钟,默认等于0(如果大于0:理由类型id)
    private String    techtype;     //技师类型code（例如：101）
    private String    tech_no;      //技师号
    /**
     * Nothing here keeps techstate, servicestate or clockcount consistent with order_list; each is
     * set on its own.
     */
    private int       techstate;    //上下钟状态(0.无排钟记录，可排钟1.已上钟2.下钟)
    private ArrayList<ClockRecordItemInfo>  order_list;   //排钟记录

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public int getClockcount() {
        return clockcount;
    }

    public void setClockcount(int clockcount) {
        this.clockcount = clockcount;
    }

    public String getCurindex() {
        return curindex;
    }

    public void setCurindex(String curindex) {
        this.curindex = curindex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getServicestate() {
        return servicestate;
    }

    public void setServicestate(int servicestate) {
        this.servicestate = servicestate;
    }

    public String getTechtype() {
        return techtype;
    }

    public void setTechtype(String techtype) {
        this.techtype = techtype;
    }

    public String getTech_no() {
        return tech_no;
    }

    public void setTech_no(String tech_no) {
        this.tech_no = tech_no;
    }

    public int getTechstate() {
        return techstate;
    }

    public void setTechstate(int techstate) {
        this.techstate = techstate;
    }

    /**
     * The getter hands back the stored ArrayList itself, so changes made through it change this
     * record, and it is null until setOrder_list has been called.
     */
    public ArrayList<ClockRecordItemInfo> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(ArrayList<ClockRecordItemInfo> order_list) {
        this.order_list = order_list;
    }
}
