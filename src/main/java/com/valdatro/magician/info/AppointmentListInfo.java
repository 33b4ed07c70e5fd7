/*
 * Holds one page of an appointment list result as plain fields: an error flag with message and
 * code, paging counters, a nested block of request parameters and a list of PreTechListBean rows.
 * Each method only reads or writes its own field, so no value is checked, derived or kept in step
 * with another. Callers fill the object through the setters and read it back through the getters
 * in any order. Until set, reference fields are null and numeric or boolean fields are 0 or false.
 * Lists and nested objects are stored and returned by reference, not copied.
 */
package com.valdatro.magician.info;

import java.util.List;

public class AppointmentListInfo {

    /**
     * Null until setAPIParaments is called. The getter returns this same APIParamentsBean
     * instance, so changes made through it show up in this object.
     */
    private APIParamentsBean APIParaments;
    private String ErrMsg;
    /**
     * IsError, ErrMsg and ErrCode are set separately. Nothing clears the message when the flag is
     * false or requires a code when it is true, so the flag cannot be inferred from ErrMsg being
     * non-null.
     */
    private boolean IsError;
    private String ErrCode;
    /**
     * A plain boolean that defaults to false. No other field in this class depends on it.
     */
    private boolean IsMobile;
    /**
     * The four paging counters are independent ints that default to 0. For example, after
     * setTotals(45) and setPageSize(20), getPageCount() still returns whatever setPageCount last
     * stored, or 0 if it was never called, because no method computes one counter from the others.
     */
    private int Totals;
    private int PageSize;
    private int PageIndex;
    private int PageCount;
    /**
     * Null, not empty, until setPre_TechList runs, so code that iterates getPre_TechList() must
     * handle null. The caller's list is kept as given, so later changes the caller makes to it are
     * visible here.
     */
    private List<PreTechListBean> Pre_TechList;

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

    /**
     * The accessor name is the is prefix followed by the whole field name, which gives isIsError
     * rather than isError.
     */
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

    public boolean isIsMobile() {
        return IsMobile;
    }

    public void setIsMobile(boolean IsMobile) {
        this.IsMobile = IsMobile;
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
     * Returns the stored reference itself, so adding or removing rows through it changes this
     * object's list directly.
     */
    public List<PreTechListBean> getPre_TechList() {
        return Pre_TechList;
    }

    public void setPre_TechList(List<PreTechListBean> Pre_TechList) {
        this.Pre_TechList = Pre_TechList;
    }

    /**
     * A static nested type, so it can be created without an AppointmentListInfo instance. It is a
     * different class from AppointmentRoomListInfo.APIParamentsBean: here AppVer and V are double
     * and Push_Token is a String, while that class uses int, int and Object. Values cannot move
     * between the two without conversion.
     */
    public static class APIParamentsBean {

        /**
         * Stored as a double, so a value such as 1.5 keeps its fraction here. The int AppVer in
         * the room list's parameter block would lose it.
         */
        private double AppVer;
        private String Appkey;
        private String SessionKey;
        /**
         * A double like AppVer. It reads as 0.0 until setV is called.
         */
        private double V;
        private String Sign;
        /**
         * The integer ids UserID, ServiceNo, ShopID, InterfaceID, AppID and AppPlatform default to
         * 0 when never set, which cannot be told apart from a real stored 0.
         */
        private int UserID;
        private String RequestID;
        private int ServiceNo;
        private int ShopID;
        private int InterfaceID;
        private int AppID;
        private String ClientIPAddress;
        private int AppPlatform;
        private String Format;
        private String Method;
        /**
         * Kept as a String here but as an Object in the room list's parameter block, so code
         * shared between the two cannot assume one type.
         */
        private String Push_Token;

        public double getAppVer() {
            return AppVer;
        }

        public void setAppVer(double AppVer) {
            this.AppVer = AppVer;
        }

        public String getAppkey() {
            return Appkey;
        }

        public void setAppkey(String Appkey) {
            this.Appkey = Appkey;
        }

        public String getSessionKey() {
            return SessionKey;
        }

        public void setSessionKey(String SessionKey) {
            this.SessionKey = SessionKey;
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

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public int getInterfaceID() {
            return InterfaceID;
        }

        public void setInterfaceID(int InterfaceID) {
            this.InterfaceID = InterfaceID;
        }

        public int getAppID() {
            return AppID;
        }

        public void setAppID(int AppID) {
            this.AppID = AppID;
        }

        public String getClientIPAddress() {
            return ClientIPAddress;
        }

        public void setClientIPAddress(String ClientIPAddress) {
            this.ClientIPAddress = ClientIPAddress;
        }

        public int getAppPlatform() {
            return AppPlatform;
        }

        public void setAppPlatform(int AppPlatform) {
            this.AppPlatform = AppPlatform;
        }

        public String getFormat() {
            return Format;
        }

        public void setFormat(String Format) {
            this.Format = Format;
        }

        public String getMethod() {
            return Method;
        }

        public void setMethod(String Method) {
            this.Method = Method;
        }

        public double getV() {
            return V;
        }

        /**
         * Assigns without this. because the lowercase parameter v does not shadow field V.
         */
        public void setV(double v) {
            V = v;
        }

        public String getPush_Token() {
            return Push_Token;
        }

        public void setPush_Token(String push_Token) {
            Push_Token = push_Token;
        }
    }

    /**
     * One row of Pre_TechList. The class holds pairs that look related, such as BeginTime with
     * strBeginTime, LeaveEndTime with strLeaveEndTime and CancleTime with strCancleTime. Setting
     * one of a pair leaves its partner unchanged.
     */
    public static class PreTechListBean {

        /**
         * State and CancelState are plain int codes that default to 0. No constant or check in
         * this class limits the values they may take.
         */
        private int State;
        private String TechCode;
        private int AdminID;
        private int ShopID;
        private boolean IsLock;
        /**
         * Times are kept as unparsed Strings. No parsing or format check happens here, so invalid
         * or empty text is stored exactly as given.
         */
        private String LeaveEndTime;
        private int PreID;
        private String strAddTime;
        private String Remark;

        private int Sex;
        private String strBeginTime;
        private String BeginTime;
        /**
         * An int with default 0. Negative values are accepted, since the setter does no range
         * check.
         */
        private int KeepMinute;
        private String CustomMobile;
        private String AdminCode;
        private int ID;
        private String AddTime;
        private String CancleName;
        private int TechID;
        private String CustomName;
        private boolean IsConfirm;
        private String ArriveTime;
        private String AdminName;
        /**
         * Typed as Object, so callers must check or cast the value they read back. It holds null
         * or whatever object the setter was given.
         */
        private Object TechCardNo;
        private String strLeaveEndTime;
        private int CancelState;
        private String strCancleTime;
        private boolean IsTime;
        private String CancleTime;
        private String CancleAdminCode;
        /**
         * Defaults to 0 when the row never had it set.
         */
        private int ServiceItem;

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getTechCode() {
            return TechCode;
        }

        public void setTechCode(String TechCode) {
            this.TechCode = TechCode;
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

        /**
         * Uses the is prefix, as isIsConfirm does, while IsTime below is read through getIsTime.
         */
        public boolean isIsLock() {
            return IsLock;
        }

        public void setIsLock(boolean IsLock) {
            this.IsLock = IsLock;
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

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getStrBeginTime() {
            return strBeginTime;
        }

        public void setStrBeginTime(String strBeginTime) {
            this.strBeginTime = strBeginTime;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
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

        public int getTechID() {
            return TechID;
        }

        public void setTechID(int TechID) {
            this.TechID = TechID;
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

        public Object getTechCardNo() {
            return TechCardNo;
        }

        public void setTechCardNo(Object TechCardNo) {
            this.TechCardNo = TechCardNo;
        }

        public String getStrLeaveEndTime() {
            return strLeaveEndTime;
        }

        public void setStrLeaveEndTime(String strLeaveEndTime) {
            this.strLeaveEndTime = strLeaveEndTime;
        }

        public int getCancelState() {
            return CancelState;
        }

        public void setCancelState(int CancelState) {
            this.CancelState = CancelState;
        }

        public String getStrCancleTime() {
            return strCancleTime;
        }

        public void setStrCancleTime(String strCancleTime) {
            this.strCancleTime = strCancleTime;
        }

        /**
         * Uses the get prefix, unlike the other booleans in this class, so code that looks up
         * accessors by name must use getIsTime.
         */
        public boolean getIsTime() {
            return IsTime;
        }

        public void setIsTime(boolean IsTime) {
            this.IsTime = IsTime;
        }

        public String getCancleTime() {
            return CancleTime;
        }

        public void setCancleTime(String CancleTime) {
            this.CancleTime = CancleTime;
        }

        public String getCancleAdminCode() {
            return CancleAdminCode;
        }

        public void setCancleAdminCode(String CancleAdminCode) {
            this.CancleAdminCode = CancleAdminCode;
        }

        public int getServiceItem() {
            return ServiceItem;
        }

        public void setServiceItem(int ServiceItem) {
            this.ServiceItem = ServiceItem;
        }
    }
}
