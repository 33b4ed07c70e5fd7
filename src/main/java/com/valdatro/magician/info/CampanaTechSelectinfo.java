package com.valdatro.magician.info;

/**
 * A technician of the campaign technician list (result_list rows).
 */
public class CampanaTechSelectinfo {

    private int technician_id;
    private String technician_no;
    private String engineer_name;
    private int sex;
    private int age;
    private String birthplace;
    private String technicain_type;
    private String leveltitle;
    private String tech_min_image;
    private int status;
    private int state;
    private int service_state;
    private int bcstate;
    private String banchistate;
    private String schedu_title;
    private int round_cards;
    private int ordernum;
    private int appointnum;
    private int callnum;
    private int minute;

    public int getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public String getEngineer_name() {
        return engineer_name;
    }

    public void setEngineer_name(String engineer_name) {
        this.engineer_name = engineer_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public String getTechnicain_type() {
        return technicain_type;
    }

    public void setTechnicain_type(String technicain_type) {
        this.technicain_type = technicain_type;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public String getTech_min_image() {
        return tech_min_image;
    }

    public void setTech_min_image(String tech_min_image) {
        this.tech_min_image = tech_min_image;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getService_state() {
        return service_state;
    }

    public void setService_state(int service_state) {
        this.service_state = service_state;
    }

    public int getBcstate() {
        return bcstate;
    }

    public void setBcstate(int bcstate) {
        this.bcstate = bcstate;
    }

    public String getBanchistate() {
        return banchistate;
    }

    public void setBanchistate(String banchistate) {
        this.banchistate = banchistate;
    }

    public String getSchedu_title() {
        return schedu_title;
    }

    public void setSchedu_title(String schedu_title) {
        this.schedu_title = schedu_title;
    }

    public int getRound_cards() {
        return round_cards;
    }

    public void setRound_cards(int round_cards) {
        this.round_cards = round_cards;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public int getAppointnum() {
        return appointnum;
    }

    public void setAppointnum(int appointnum) {
        this.appointnum = appointnum;
    }

    public int getCallnum() {
        return callnum;
    }

    public void setCallnum(int callnum) {
        this.callnum = callnum;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
