/*
 * Holds one page of a room list result: an error flag with message and code, paging counters, a
 * nested request-parameter block and a list of PreRoomListBean rows, each of which can carry a
 * nested DictBean. It has the same overall shape as AppointmentListInfo but is a separate class
 * with its own nested types, and it has no IsMobile field. Each method only stores or returns its
 * own field, so nothing is validated or derived. Unset references read as null and unset numbers
 * and flags read as 0 or false. Lists and nested objects are kept and returned by reference,
 * without copying.
 */
package com.valdatro.magician.info;

import java.util.List;

public class AppointmentRoomListInfo {

    /**
     * Null until set. The getter returns the same APIParamentsBean object, so edits made through
     * it change this result.
     */
    private APIParamentsBean APIParaments;
    private String ErrMsg;
    /**
     * The flag, ErrMsg and ErrCode are stored independently. A true flag does not force a message
     * or code, and a false flag does not clear them.
     */
    private boolean IsError;
    private String ErrCode;
    /**
     * No counter is computed from the others. For example, setTotals(7) with setPageSize(5) does
     * not make getPageCount() return 2; it returns the last value given to setPageCount, or 0.
     */
    private int Totals;
    private int PageSize;
    private int PageIndex;
    private int PageCount;
    /**
     * Null until setPreRoomList is called, so readers must handle null as well as an empty list.
     */
    private List<PreRoomListBean> PreRoomList;

    public APIParamentsBean getAPIParaments() {
        return APIParaments;
    }

    public void setAPIParaments(APIParamentsBean APIParaments) {
        this.APIParaments = APIParaments;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public boolean isIsError() {
        return IsError;
    }

    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    public String getErrCode() {
        return ErrCode;
    }

    public void setErrCode(String ErrCode) {
        this.ErrCode = ErrCode;
    }

    public int getTotals() {
        return Totals;
    }

    public void setTotals(int Totals) {
        this.Totals = Totals;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<PreRoomListBean> getPreRoomList() {
        return PreRoomList;
    }

    public void setPreRoomList(List<PreRoomListBean> PreRoomList) {
        this.PreRoomList = PreRoomList;
    }

    /**
     * Shares its name and field names with AppointmentListInfo.APIParamentsBean but is a separate
     * type. Here AppVer and V are int and Push_Token is Object, so an instance of one cannot be
     * assigned to the other.
     */
    public static class APIParamentsBean {

        private int AppID;
        private int AppPlatform;
        /**
         * Held as an int. An argument of 2.5 to setAppVer needs an explicit cast, and that cast
         * truncates it to 2.
         */
        private int AppVer;
        private String Appkey;
        private String ClientIPAddress;
        private String Format;
        private int InterfaceID;
        private String Method;
        /**
         * Typed as Object, unlike the String Push_Token in the other parameter block. Readers must
         * check or cast the value, and it may be null.
         */
        private Object Push_Token;
        private String RequestID;
        private int ServiceNo;
        private String SessionKey;
        private int ShopID;
        private String Sign;
        private int UserID;
        /**
         * Held as an int with default 0, whereas the matching field in AppointmentListInfo is a
         * double.
         */
        private int V;

        public int getAppID() {
            return AppID;
        }

        public void setAppID(int AppID) {
            this.AppID = AppID;
        }

        public int getAppPlatform() {
            return AppPlatform;
        }

        public void setAppPlatform(int AppPlatform) {
            this.AppPlatform = AppPlatform;
        }

        public int getAppVer() {
            return AppVer;
        }

        public void setAppVer(int AppVer) {
            this.AppVer = AppVer;
        }

        public String getAppkey() {
            return Appkey;
        }

        public void setAppkey(String Appkey) {
            this.Appkey = Appkey;
        }

        public String getClientIPAddress() {
            return ClientIPAddress;
        }

        public void setClientIPAddress(String ClientIPAddress) {
            this.ClientIPAddress = ClientIPAddress;
        }

        public String getFormat() {
            return Format;
        }

        public void setFormat(String Format) {
            this.Format = Format;
        }

        public int getInterfaceID() {
            return InterfaceID;
        }

        public void setInterfaceID(int InterfaceID) {
            this.InterfaceID = InterfaceID;
        }

        public String getMethod() {
            return Method;
        }

        public void setMethod(String Method) {
            this.Method = Method;
        }

        public Object getPush_Token() {
            return Push_Token;
        }

        public void setPush_Token(Object Push_Token) {
            this.Push_Token = Push_Token;
        }

        public String getRequestID() {
            return RequestID;
        }

        public void setRequestID(String RequestID) {
            this.RequestID = RequestID;
        }

        public int getServiceNo() {
            return ServiceNo;
        }

        public void setServiceNo(int ServiceNo) {
            this.ServiceNo = ServiceNo;
        }

        public String getSessionKey() {
            return SessionKey;
        }

        public void setSessionKey(String SessionKey) {
            this.SessionKey = SessionKey;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public String getSign() {
            return Sign;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getV() {
            return V;
        }

        /**
         * Uses this.V because the parameter is also named V and shadows the field. Without this,
         * the assignment would write the parameter to itself.
         */
        public void setV(int V) {
            this.V = V;
        }
    }

    /**
     * One row of PreRoomList. Its fields are independent, so pairs such as BeginTime with
     * strBeginTime, LeaveEndTime with strLeaveEndTime and CancleTime with strCancleTime are never
     * synced by this class.
     */
    public static class PreRoomListBean {

        /**
         * An int that defaults to 0. The setter accepts any value, including negatives.
         */
        private int UserNum;
        private int State;
        private int AdminID;
        private int ShopID;
        /**
         * Read through getIsTime, while IsConfirm is read through isIsConfirm, so these two
         * booleans follow different accessor prefixes.
         */
        private boolean IsTime;
        /**
         * Times are unparsed Strings, stored as given with no format check.
         */
        private String LeaveEndTime;
        private int PreID;
        private String strAddTime;
        private String Remark;
        private String strBeginTime;
        /**
         * KeepMinute and PreHours are separate ints that default to 0. Neither setter checks its
         * range.
         */
        private int KeepMinute;
        private String CustomMobile;
        private String AdminCode;
        private int ID;
        /**
         * RoomID, RoomCode and RoomType are stored apart from the dict object, so they may
         * disagree with dict's own ID or ShopID. Nothing here cross-checks them.
         */
        private int RoomID;
        private String AddTime;
        private String CancleName;
        private int PreHours;
        private String CustomName;
        private boolean IsConfirm;
        private String ArriveTime;
        private String AdminName;
        private String strLeaveEndTime;
        /**
         * Null until setDict is called. getDict returns this same DictBean, so edits made through
         * it change this row.
         */
        private DictBean dict;
        private String strCancleTime;
        private String CancleTime;
        private String RoomCode;
        private String CancleAdminCode;
        private int RoomType;
        private String BeginTime;

        public int getUserNum() {
            return UserNum;
        }

        public void setUserNum(int UserNum) {
            this.UserNum = UserNum;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getAdminID() {
            return AdminID;
        }

        public void setAdminID(int AdminID) {
            this.AdminID = AdminID;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public boolean getIsTime() {
            return IsTime;
        }

        public void setIsTime(boolean IsTime) {
            this.IsTime = IsTime;
        }

        public String getLeaveEndTime() {
            return LeaveEndTime;
        }

        public void setLeaveEndTime(String LeaveEndTime) {
            this.LeaveEndTime = LeaveEndTime;
        }

        public int getPreID() {
            return PreID;
        }

        public void setPreID(int PreID) {
            this.PreID = PreID;
        }

        public String getStrAddTime() {
            return strAddTime;
        }

        public void setStrAddTime(String strAddTime) {
            this.strAddTime = strAddTime;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getStrBeginTime() {
            return strBeginTime;
        }

        public void setStrBeginTime(String strBeginTime) {
            this.strBeginTime = strBeginTime;
        }

        public int getKeepMinute() {
            return KeepMinute;
        }

        public void setKeepMinute(int KeepMinute) {
            this.KeepMinute = KeepMinute;
        }

        public String getCustomMobile() {
            return CustomMobile;
        }

        public void setCustomMobile(String CustomMobile) {
            this.CustomMobile = CustomMobile;
        }

        public String getAdminCode() {
            return AdminCode;
        }

        public void setAdminCode(String AdminCode) {
            this.AdminCode = AdminCode;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getRoomID() {
            return RoomID;
        }

        public void setRoomID(int RoomID) {
            this.RoomID = RoomID;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getCancleName() {
            return CancleName;
        }

        public void setCancleName(String CancleName) {
            this.CancleName = CancleName;
        }

        public int getPreHours() {
            return PreHours;
        }

        public void setPreHours(int PreHours) {
            this.PreHours = PreHours;
        }

        public String getCustomName() {
            return CustomName;
        }

        public void setCustomName(String CustomName) {
            this.CustomName = CustomName;
        }

        public boolean isIsConfirm() {
            return IsConfirm;
        }

        public void setIsConfirm(boolean IsConfirm) {
            this.IsConfirm = IsConfirm;
        }

        public String getArriveTime() {
            return ArriveTime;
        }

        public void setArriveTime(String ArriveTime) {
            this.ArriveTime = ArriveTime;
        }

        public String getAdminName() {
            return AdminName;
        }

        public void setAdminName(String AdminName) {
            this.AdminName = AdminName;
        }

        public String getStrLeaveEndTime() {
            return strLeaveEndTime;
        }

        public void setStrLeaveEndTime(String strLeaveEndTime) {
            this.strLeaveEndTime = strLeaveEndTime;
        }

        public DictBean getDict() {
            return dict;
        }

        public void setDict(DictBean dict) {
            this.dict = dict;
        }

        public String getStrCancleTime() {
            return strCancleTime;
        }

        public void setStrCancleTime(String strCancleTime) {
            this.strCancleTime = strCancleTime;
        }

        public String getCancleTime() {
            return CancleTime;
        }

        public void setCancleTime(String CancleTime) {
            this.CancleTime = CancleTime;
        }

        public String getRoomCode() {
            return RoomCode;
        }

        public void setRoomCode(String RoomCode) {
            this.RoomCode = RoomCode;
        }

        public String getCancleAdminCode() {
            return CancleAdminCode;
        }

        public void setCancleAdminCode(String CancleAdminCode) {
            this.CancleAdminCode = CancleAdminCode;
        }

        public int getRoomType() {
            return RoomType;
        }

        public void setRoomType(int RoomType) {
            this.RoomType = RoomType;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        /**
         * A static class nested in a static nested class, referred to as
         * AppointmentRoomListInfo.PreRoomListBean.DictBean. It can be created without any
         * enclosing instance.
         */
        public static class DictBean {

            /**
             * Typed as Object, so callers must check or cast what they read. It is null until set.
             */
            private Object Title;
            /**
             * IsClose and IsFunctionRoom default to false, so an unset flag reads the same as an
             * explicit false.
             */
            private boolean IsClose;
            private String AddTime;
            private boolean IsFunctionRoom;
            /**
             * ShopID and ID default to 0 when never set.
             */
            private int ShopID;
            private int ID;

            public Object getTitle() {
                return Title;
            }

            public void setTitle(Object Title) {
                this.Title = Title;
            }

            public boolean isIsClose() {
                return IsClose;
            }

            public void setIsClose(boolean IsClose) {
                this.IsClose = IsClose;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

            public boolean isIsFunctionRoom() {
                return IsFunctionRoom;
            }

            public void setIsFunctionRoom(boolean IsFunctionRoom) {
                this.IsFunctionRoom = IsFunctionRoom;
            }

            public int getShopID() {
                return ShopID;
            }

            public void setShopID(int ShopID) {
                this.ShopID = ShopID;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }
        }
    }
}
