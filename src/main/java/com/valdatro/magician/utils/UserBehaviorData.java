/*
 * Serializable record of device details and per-date usage entries that UserBehavorStore keeps and
 * writes to disk; it holds plain values with getters and setters and no logic.
 */
package com.valdatro.magician.utils;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBehaviorData implements Serializable {
    /**
     * A fixed serial id keeps files written by earlier builds readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 19840903L;
    private String channel_name;
    private byte os_code;
    private String os_version;
    private String phone_mac;
    private String upload_time;


    public String getChannel_name() {
        return channel_name;
    }

    /**
     * Starts as an empty list, but setDatelist can replace it with any list, null included, so
     * readers check for null.
     */
    private ArrayList<DateInfoData> datelist = new ArrayList<DateInfoData>();


    public ArrayList<DateInfoData> getDatelist() {
        return datelist;
    }


    public byte getOs_code() {
        return os_code;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getPhone_mac() {
        return phone_mac;
    }

    public String getUpload_time() {
        return upload_time;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setDatelist(ArrayList<DateInfoData> datelist) {
        this.datelist = datelist;
    }

    public void setOs_code(byte os_code) {
        this.os_code = os_code;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPhone_mac(String phone_mac) {
        this.phone_mac = phone_mac;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }
}
