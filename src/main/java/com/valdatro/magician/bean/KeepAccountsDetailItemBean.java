/*
 * Describes one line item inside an account detail: text fields plus one float fee, each with a
 * plain getter and setter and no checks.
 */
package com.valdatro.magician.bean;

public class KeepAccountsDetailItemBean {
    private String consumption_project;
    /**
     * Kept as a String with no parsing here, so any format check or ordering by date is left to
     * the code that reads it.
     */
    private String date;
    private String directions;
    /**
     * Stored as a float, so a fee is held only approximately and summing many fees can drift.
     */
    private float fee;
    private String grades;
    private String no;

    public String getConsumption_project() {
        return consumption_project;
    }

    public String getDate() {
        return date;
    }

    public String getDirections() {
        return directions;
    }

    public float getFee() {
        return fee;
    }

    public String getGrades() {
        return grades;
    }

    public String getNo() {
        return no;
    }

    public void setConsumption_project(String consumption_project) {
        this.consumption_project = consumption_project;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
