/*
 * Plain holder for the header of a clock record: card rank, class type, clock count, parent and
 * child status, overall status and the tech's name, number and type. It has no constructor, so
 * each String starts null and each int starts 0 until a setter runs.
 */
package com.valdatro.magician.bean;

public class ClockRecordHeaderBean {

    /**
     * Kept with a capital C, while its getter and setter use a lower-case c. Tools that read
     * fields directly see a different name from tools that go through bean properties.
     */
    private String CardRank;
    private int child_status;
    private String classType;
    private int clockCount;
    private int parent_status;
    private String status;
    private String techName;
    private String techNo;
    /**
     * Capitalised like CardRank, with a lower-case t in its getter and setter.
     */
    private String TechType;

    public String getCardRank() {
        return CardRank;
    }

    public int getChild_status() {
        return child_status;
    }

    public String getClassType() {
        return classType;
    }

    public int getClockCount() {
        return clockCount;
    }

    public int getParent_status() {
        return parent_status;
    }

    public String getStatus() {
        return status;
    }

    public String getTechName() {
        return techName;
    }

    public String getTechNo() {
        return techNo;
    }

    public String getTechType() {
        return TechType;
    }

    public void setCardRank(String cardRank) {
        // Assigns without this because the capitalised field name differs from the parameter name.
        CardRank = cardRank;
    }

    public void setChild_status(int child_status) {
        this.child_status = child_status;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setClockCount(int clockCount) {
        this.clockCount = clockCount;
    }

    public void setParent_status(int parent_status) {
        this.parent_status = parent_status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }

    public void setTechType(String techType) {
        // Same assignment form as setCardRank, for the capitalised TechType field.
        TechType = techType;
    }
}
