/*
 * Holds one pre-order record: a type, a count, start, end and arrival times, a name and phone, a
 * free text content field, and two nested objects of types preRoomTypeInfo and preTechTypeInfo.
 * The times are kept as strings, and the class checks none of them.
 */
package com.valdatro.magician.info;

public class NewPreOrderInfo {

    /**
     * preType is a bare int; nothing here picks which of the two nested objects applies for a
     * given value.
     */
    private int preType;
    private int preCountTime;
    /**
     * Start and end are separate strings, and no order between them is checked here.
     */
    private String preStartTime;
    private String preEndTime;
    private String arrialTime;
    private String username;
    private String telephone;
    private String Content;
    /**
     * Both nested references start null and are stored as passed, so a reader must allow either to
     * be absent.
     */
    private preRoomTypeInfo preroomInfo;
    private preTechTypeInfo pretechInfo;

    public String getArrialTime() {
        return arrialTime;
    }

    public String getContent() {
        return Content;
    }

    public int getPreCountTime() {
        return preCountTime;
    }

    public String getPreEndTime() {
        return preEndTime;
    }

    public String getPreStartTime() {
        return preStartTime;
    }

    public int getPreType() {
        return preType;
    }

    public preRoomTypeInfo getPreroomInfo() {
        return preroomInfo;
    }

    public preTechTypeInfo getPretechInfo() {
        return pretechInfo;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUsername() {
        return username;
    }

    public void setArrialTime(String arrialTime) {
        this.arrialTime = arrialTime;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setPreCountTime(int preCountTime) {
        this.preCountTime = preCountTime;
    }

    public void setPreEndTime(String preEndTime) {
        this.preEndTime = preEndTime;
    }

    public void setPreStartTime(String preStartTime) {
        this.preStartTime = preStartTime;
    }

    public void setPreType(int preType) {
        this.preType = preType;
    }

    public void setPreroomInfo(preRoomTypeInfo preroomInfo) {
        this.preroomInfo = preroomInfo;
    }

    public void setPretechInfo(preTechTypeInfo pretechInfo) {
        this.pretechInfo = pretechInfo;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
