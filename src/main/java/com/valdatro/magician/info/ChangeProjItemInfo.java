/*
 * Holds one changed project item's identifiers and descriptive text behind plain getters and
 * setters with no checks or logic. orderserviceid is an int while neworderserviceid is a String,
 * so relating the old and new ids needs a conversion that can fail on a non-numeric String.
 */
package com.valdatro.magician.info;

public class ChangeProjItemInfo {
    private int     orderserviceid;      //消资项目详情id
    private String  neworderserviceid;   //新的消资项目订单id
    private String  techcode;            //技师code
    private String  techname;            //技师姓名
    private String  title;               //消资项目名称
    private String  leveltitle;          //技师等级
    private String  seatcode;            //台号
    private String  lcard_no;            //轮牌号
    /**
     * The field is spelled Servicetime with a capital S while its accessors are getServicetime and
     * setServicetime, so bean introspection reports a property named servicetime, whereas anything
     * that reads fields by name sees Servicetime.
     */
    private String  Servicetime;          //消资时间长度

    public String getNeworderserviceid() {
        return neworderserviceid;
    }

    public void setNeworderserviceid(String neworderserviceid) {
        this.neworderserviceid = neworderserviceid;
    }

    public String getTechcode() {
        return techcode;
    }

    public void setTechcode(String techcode) {
        this.techcode = techcode;
    }

    public String getTechname() {
        return techname;
    }

    public void setTechname(String techname) {
        this.techname = techname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrderserviceid() {
        return orderserviceid;
    }

    public void setOrderserviceid(int orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public String getLcard_no() {
        return lcard_no;
    }

    public void setLcard_no(String lcard_no) {
        this.lcard_no = lcard_no;
    }

    public String getSeatcode() {
        return seatcode;
    }

    public void setSeatcode(String seatcode) {
        this.seatcode = seatcode;
    }

    public String getServicetime() {
        return Servicetime;
    }

    public void setServicetime(String servicetime) {
        // The parameter servicetime differs in case from the field, so it does not shadow it, and
        // the bare assignment still reaches the field.
        Servicetime = servicetime;
    }
}
