/*
 * Maps one booking record: who added it, the room type and room, the customer, the time window,
 * state, cancellation details, hold minutes and arrival time. It also nests a DictBean holding the
 * room type's own record. Each time appears twice, as a full string and as a str-prefixed copy,
 * and in the sample the copy drops the seconds. The class only stores values and does no parsing
 * or checking. Field names spell the sample keys exactly, capitals included.
 */
package com.valdatro.magician.info;

public class PreDetail2Info {


    /**
     * ID : 8469
     * ShopID : 101
     * PreID : 479504
     * AdminID : 60
     * AdminCode : 00658
     * AdminName :
     * AddTime : 2018-02-16 18:03:00
     * RoomType : 4831
     * UserNum : 1
     * Remark :
     * CustomName : 0131技师6
     * CustomMobile :
     * BeginTime : 2018-02-16 19:00:00
     * LeaveEndTime : 2018-02-16 20:00:00
     * PreHours : 1
     * RoomID : 4608
     * State : 3
     * RoomCode : 0131
     * CancleTime : 0001-01-01 00:00:00
     * CancleName :
     * Updatelogo : 2
     * CancleAdminCode :
     * KeepMinute : 10
     * ArriveTime : 2018-02-16 19:00:00
     * IsTime : true
     * strAddTime : 2018-02-16 18:03
     * strBeginTime : 2018-02-16 19:00
     * strLeaveEndTime : 2018-02-16 20:00
     * strCancleTime : 0001-01-01 00:00
     * dict : {"ID":4831,"ShopID":101,"IsClose":false,"Title":"技师房","IsFunctionRoom":true,"AddTime":"2016-08-20 13:52:35"}
     */

    private int ID;
    private int ShopID;
    private int PreID;
    private int AdminID;
    /**
     * Kept as a String so leading zeros survive, as in the sample code 00658; parsing it to an int
     * would lose them.
     */
    private String AdminCode;
    private String AdminName;
    /**
     * Times are plain strings in the sample's year-month-day hour:minute:second layout. No field
     * here is a date type, so comparison or arithmetic needs parsing first.
     */
    private String AddTime;
    /**
     * In the sample RoomType matches dict.ID (4831), so dict is the record for this room type.
     */
    private int RoomType;
    private int UserNum;
    private String Remark;
    private String CustomName;
    private String CustomMobile;
    private String BeginTime;
    private String LeaveEndTime;
    /**
     * In the sample PreHours is 1 and LeaveEndTime is one hour after BeginTime. The class does not
     * keep these three in step, so a caller changing one must update the others.
     */
    private int PreHours;
    private int RoomID;
    /**
     * A raw int; the class defines no named values for it.
     */
    private int State;
    /**
     * A String for the same reason as AdminCode: the sample room code 0131 starts with a zero.
     */
    private String RoomCode;
    private String CancleTime;
    private String CancleName;
    private int Updatelogo;
    private String CancleAdminCode;
    /**
     * Whole minutes, 10 in the sample.
     */
    private int KeepMinute;
    private String ArriveTime;
    /**
     * Read through getIsTime rather than isIsTime, following the same get/set pattern as the other
     * fields.
     */
    private boolean IsTime;
    /**
     * These are formatted copies of the four time fields. In the sample each equals its full
     * source without the trailing seconds, but setting one does not update the other.
     */
    private String strAddTime;
    private String strBeginTime;
    private String strLeaveEndTime;
    private String strCancleTime;
    /**
     * Nested room type record, which stays null unless it is set.
     */
    private DictBean dict;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getShopID() {
        return ShopID;
    }

    public void setShopID(int ShopID) {
        this.ShopID = ShopID;
    }

    public int getPreID() {
        return PreID;
    }

    public void setPreID(int PreID) {
        this.PreID = PreID;
    }

    public int getAdminID() {
        return AdminID;
    }

    public void setAdminID(int AdminID) {
        this.AdminID = AdminID;
    }

    public String getAdminCode() {
        return AdminCode;
    }

    public void setAdminCode(String AdminCode) {
        this.AdminCode = AdminCode;
    }

    public String getAdminName() {
        return AdminName;
    }

    public void setAdminName(String AdminName) {
        this.AdminName = AdminName;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public int getRoomType() {
        return RoomType;
    }

    public void setRoomType(int RoomType) {
        this.RoomType = RoomType;
    }

    public int getUserNum() {
        return UserNum;
    }

    public void setUserNum(int UserNum) {
        this.UserNum = UserNum;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getCustomName() {
        return CustomName;
    }

    public void setCustomName(String CustomName) {
        this.CustomName = CustomName;
    }

    public String getCustomMobile() {
        return CustomMobile;
    }

    public void setCustomMobile(String CustomMobile) {
        this.CustomMobile = CustomMobile;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public String getLeaveEndTime() {
        return LeaveEndTime;
    }

    public void setLeaveEndTime(String LeaveEndTime) {
        this.LeaveEndTime = LeaveEndTime;
    }

    public int getPreHours() {
        return PreHours;
    }

    public void setPreHours(int PreHours) {
        this.PreHours = PreHours;
    }

    public int getRoomID() {
        return RoomID;
    }

    public void setRoomID(int RoomID) {
        this.RoomID = RoomID;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getRoomCode() {
        return RoomCode;
    }

    public void setRoomCode(String RoomCode) {
        this.RoomCode = RoomCode;
    }

    public String getCancleTime() {
        return CancleTime;
    }

    public void setCancleTime(String CancleTime) {
        this.CancleTime = CancleTime;
    }

    public String getCancleName() {
        return CancleName;
    }

    public void setCancleName(String CancleName) {
        this.CancleName = CancleName;
    }

    public int getUpdatelogo() {
        return Updatelogo;
    }

    public void setUpdatelogo(int Updatelogo) {
        this.Updatelogo = Updatelogo;
    }

    public String getCancleAdminCode() {
        return CancleAdminCode;
    }

    public void setCancleAdminCode(String CancleAdminCode) {
        this.CancleAdminCode = CancleAdminCode;
    }

    public int getKeepMinute() {
        return KeepMinute;
    }

    public void setKeepMinute(int KeepMinute) {
        this.KeepMinute = KeepMinute;
    }

    public String getArriveTime() {
        return ArriveTime;
    }

    public void setArriveTime(String ArriveTime) {
        this.ArriveTime = ArriveTime;
    }

    public boolean getIsTime() {
        return IsTime;
    }

    public void setIsTime(boolean IsTime) {
        this.IsTime = IsTime;
    }

    public String getStrAddTime() {
        return strAddTime;
    }

    public void setStrAddTime(String strAddTime) {
        this.strAddTime = strAddTime;
    }

    public String getStrBeginTime() {
        return strBeginTime;
    }

    public void setStrBeginTime(String strBeginTime) {
        this.strBeginTime = strBeginTime;
    }

    public String getStrLeaveEndTime() {
        return strLeaveEndTime;
    }

    public void setStrLeaveEndTime(String strLeaveEndTime) {
        this.strLeaveEndTime = strLeaveEndTime;
    }

    public String getStrCancleTime() {
        return strCancleTime;
    }

    public void setStrCancleTime(String strCancleTime) {
        this.strCancleTime = strCancleTime;
    }

    public DictBean getDict() {
        return dict;
    }

    public void setDict(DictBean dict) {
        this.dict = dict;
    }

    /**
     * Room type record nested under dict. Its ShopID equals the outer ShopID in the sample (101),
     * and IsClose and IsFunctionRoom are flags on that room type.
     */
    public static class DictBean {
        /**
         * ID : 4831
         * ShopID : 101
         * IsClose : false
         * Title : 技师房
         * IsFunctionRoom : true
         * AddTime : 2016-08-20 13:52:35
         */

        private int ID;
        private int ShopID;
        private boolean IsClose;
        private String Title;
        private boolean IsFunctionRoom;
        private String AddTime;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        /**
         * Boolean getters here use the "get" prefix, like those of the outer class.
         */
        public boolean getIsClose() {
            return IsClose;
        }

        public void setIsClose(boolean IsClose) {
            this.IsClose = IsClose;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public boolean getIsFunctionRoom() {
            return IsFunctionRoom;
        }

        public void setIsFunctionRoom(boolean IsFunctionRoom) {
            this.IsFunctionRoom = IsFunctionRoom;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }
    }
}
