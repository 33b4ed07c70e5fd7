/*
 * Plain mutable holder for a device's details: an identifier, the IMEI, the OS version as text, an
 * integer OS code, the phone model and the screen resolution. Each field starts as null or 0 until
 * its setter is called, and the accessors only store and return values without checking or
 * converting them.
 */
package com.valdatro.magician.info;

public class DeviceInfo {

    private String uuid;
    private String imei;
    private String os_version;
    /**
     * Kept as an int apart from the textual os_version, and nothing here keeps the two in step.
     */
    private int os_code;
    private String phone_model;
    private String resolution;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version=os_version;
    }

    public int getOs_code() {
        return os_code;
    }

    public void setOs_code(int os_code) {
        this.os_code=os_code;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model=phone_model;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution=resolution;
    }
}
