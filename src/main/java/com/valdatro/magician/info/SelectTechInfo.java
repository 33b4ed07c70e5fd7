/*
 * Describes one row with a numeric technician_id, a technician_no string, a technicain_type
 * string, a birthplace string and ints for round_cards_no, sex and status. Accessors pass values
 * in and out without checks, and the int codes stay 0 when never set.
 */
package com.valdatro.magician.info;

public class SelectTechInfo {

    private String birthplace;
    private int round_cards_no;
    private int sex;
    private int status;
    /**
     * The field and its accessors use the spelling technicain_type; renaming either breaks any
     * code that calls them by this spelling.
     */
    private String technicain_type;
    private int technician_id;
    private String technician_no;

    public String getBirthplace() {
        return birthplace;
    }

    public int getRound_cards_no() {
        return round_cards_no;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getTechnicain_type() {
        return technicain_type;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public void setRound_cards_no(int round_cards_no) {
        this.round_cards_no = round_cards_no;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTechnicain_type(String technicain_type) {
        this.technicain_type = technicain_type;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }
}
