/*
 * Serializable holder pairing a record date string with a list of ModuleData entries; the list
 * starts empty rather than null, and setModulelist stores whatever reference it is given.
 */
package com.valdatro.magician.utils;

import java.io.Serializable;
import java.util.ArrayList;

public class DateInfoData implements Serializable {


    private static final long serialVersionUID = 19840903L;

    public ArrayList<ModuleData> getModulelist() {
        return modulelist;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setModulelist(ArrayList<ModuleData> a_modulelist) {
        modulelist = a_modulelist;
    }

    public void setRecord_date(String a_record_date) {
        record_date = a_record_date;
    }

    private ArrayList<ModuleData> modulelist = new ArrayList<ModuleData>();
    private String record_date;



}
