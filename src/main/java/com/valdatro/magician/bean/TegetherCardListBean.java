/*
 * Holds one entry of a card-and-technician list as mutable fields with getters and setters,
 * together with three boolean flags. The string fields start empty rather than null, Sex, level
 * and techLevelId start at -1, and isFold starts true. techId, checkbuttonid and tech_way keep the
 * int default 0, isDelete and isGive start false, and tipContent stays null until set.
 */
package com.valdatro.magician.bean;

public class TegetherCardListBean {

    private String cardNo = "";
    private String techNo = "";
    private String techTel = "";
    /**
     * Capitalised name, reached only through getSex and setSex. It starts at -1 rather than 0, as
     * do level and techLevelId, so getSex returns 0 only after setSex(0).
     */
    private int Sex = -1;
    private String positionNo = "";
    private int techId;
    private int level = -1;
    private String roomNo = "";
    private int techLevelId = -1;
    private int checkbuttonid;

    /**
     * These accessors sit above the tech_way declaration further down; Java lets methods use a
     * field declared later in the class.
     */
    public int getTech_way() {
        return tech_way;
    }

    public void setTech_way(int tech_way) {
        this.tech_way = tech_way;
    }

    private int tech_way; // 状态转换方式
    private boolean isDelete;// 是否可以删除

    private boolean isGive;//是否赠送

    /**
     * Starts true, so a new entry reads as folded until setFold(false) is called.
     */
    private boolean isFold = true;


    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public boolean isGive() {
        return isGive;
    }

    public void setGive(boolean give) {
        isGive = give;
    }

    public int getCheckbuttonid() {
        return checkbuttonid;
    }

    public void setCheckbuttonid(int checkbuttonid) {
        this.checkbuttonid = checkbuttonid;
    }


    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }


    private String tipContent;



    public String getTipContent() {
        return tipContent;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTechNo() {
        return techNo;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }

    public String getTechTel() {
        return techTel;
    }

    public void setTechTel(String techTel) {
        this.techTel = techTel;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public int getTechId() {
        return techId;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public int getTechLevelId() {
        return techLevelId;
    }

    public void setTechLevelId(int techLevelId) {
        this.techLevelId = techLevelId;
    }

}
