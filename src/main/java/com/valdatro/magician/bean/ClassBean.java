/*
 * Serializable holder for a class or grade record: its id, name and status.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

public class ClassBean implements Serializable {

    /**
     * Fixes the serialization id, so a stored form stays readable while the field layout is
     * unchanged.
     */
    private static final long serialVersionUID = 19840902;
    private int grades_id;
    private String grades_name;
    private int grades_status;

    public int getGrades_id() {
        return grades_id;
    }

    public String getGrades_name() {
        return grades_name;
    }

    public int getGrades_status() {
        return grades_status;
    }

    public void setGrades_id(int grades_id) {
        this.grades_id = grades_id;
    }

    public void setGrades_name(String grades_name) {
        this.grades_name = grades_name;
    }

    public void setGrades_status(int grades_status) {
        this.grades_status = grades_status;
    }
}
