/*
 * Holds the money breakdown for paying one order. The outer class wraps a single
 * GetOrderMoneyDTOBean, which holds order-level totals, limits and two flags, plus a list of
 * PayServicelistBean lines, one per service entry. Each line in turn carries a list of
 * ListDisBoxBean discount entries. Data therefore flows down three levels of nesting, reached
 * through getGetOrderMoneyDTO, then getPayServicelist, then getListDisBox. Every accessor only
 * reads or writes its own field. No total is computed from the lines here, so order-level figures
 * such as ShouldPay or RealPayTotal are not kept in step with the per-line prices by this code.
 */
package com.valdatro.magician.info;

import java.util.List;

public class OrderPayInfo {

    /**
     * Null until setGetOrderMoneyDTO is called. Callers chaining into the nested getters must
     * check it first, or they will hit a NullPointerException.
     */
    private GetOrderMoneyDTOBean GetOrderMoneyDTO;

    public GetOrderMoneyDTOBean getGetOrderMoneyDTO() {
        return GetOrderMoneyDTO;
    }

    public void setGetOrderMoneyDTO(GetOrderMoneyDTOBean GetOrderMoneyDTO) {
        this.GetOrderMoneyDTO = GetOrderMoneyDTO;
    }

    /**
     * Order-level figures. Every amount is a separate double that the caller sets. None is derived
     * from another, and none is derived from PayServicelist, so setting ShouldPay does not change
     * ShowShouldPay or RealPayTotal.
     */
    public static class GetOrderMoneyDTOBean {
        /**
         * All monetary fields here are doubles and default to 0.0 when unset. Decimal amounts are
         * approximate: 0.1 plus 0.2 yields 0.30000000000000004, so compare totals after rounding
         * rather than with ==.
         */
        private double DiscountPrice;
        private double Fee;
        /**
         * Primitive booleans default to false. An order whose data never set these fields reads as
         * not fingerprint-enabled and as needing no password.
         */
        private boolean IsFingerPrint;
        private double LocalFreePrice;
        private double MaxModifyMoney;
        private double MaxUcardPayMoney;
        private boolean NeedPassword;
        private double RealPayTotal;
        private double ShouldPay;
        private double ShowShouldPay;
        private double UCardCountDisPrice;
        /**
         * The setter stores the caller's list itself and the getter hands back that same list. An
         * unset value is null, not an empty list.
         */
        private List<PayServicelistBean> PayServicelist;

        public double getDiscountPrice() {
            return DiscountPrice;
        }

        public double getFee() {
            return Fee;
        }

        public double getLocalFreePrice() {
            return LocalFreePrice;
        }

        public double getMaxModifyMoney() {
            return MaxModifyMoney;
        }

        public double getMaxUcardPayMoney() {
            return MaxUcardPayMoney;
        }

        public double getRealPayTotal() {
            return RealPayTotal;
        }

        public double getShouldPay() {
            return ShouldPay;
        }

        public double getShowShouldPay() {
            return ShowShouldPay;
        }

        public double getUCardCountDisPrice() {
            return UCardCountDisPrice;
        }

        public List<PayServicelistBean> getPayServicelist() {
            return PayServicelist;
        }

        /**
         * The accessor name doubles the prefix, giving isIsFingerPrint, while the setter is
         * setIsFingerPrint. Code that looks accessors up by name must use these exact spellings.
         */
        public boolean isIsFingerPrint() {
            return IsFingerPrint;
        }

        public boolean isNeedPassword() {
            return NeedPassword;
        }

        public void setDiscountPrice(double DiscountPrice) {
            this.DiscountPrice = DiscountPrice;
        }

        public void setFee(double Fee) {
            this.Fee = Fee;
        }

        public void setIsFingerPrint(boolean IsFingerPrint) {
            this.IsFingerPrint = IsFingerPrint;
        }

        public void setLocalFreePrice(double LocalFreePrice) {
            this.LocalFreePrice = LocalFreePrice;
        }

        public void setMaxModifyMoney(double MaxModifyMoney) {
            this.MaxModifyMoney = MaxModifyMoney;
        }

        public void setMaxUcardPayMoney(double MaxUcardPayMoney) {
            this.MaxUcardPayMoney = MaxUcardPayMoney;
        }

        public void setNeedPassword(boolean NeedPassword) {
            this.NeedPassword = NeedPassword;
        }

        public void setRealPayTotal(double RealPayTotal) {
            this.RealPayTotal = RealPayTotal;
        }

        public void setShouldPay(double ShouldPay) {
            this.ShouldPay = ShouldPay;
        }

        public void setShowShouldPay(double ShowShouldPay) {
            this.ShowShouldPay = ShowShouldPay;
        }

        public void setUCardCountDisPrice(double UCardCountDisPrice) {
            this.UCardCountDisPrice = UCardCountDisPrice;
        }

        public void setPayServicelist(List<PayServicelistBean> PayServicelist) {
            this.PayServicelist = PayServicelist;
        }

        /**
         * One service line of the order. It holds identifiers, dates and times kept as Strings, a
         * set of double prices, many boolean flags and a nested discount list. No price here is
         * computed from another, so, for example, changing SalePrice leaves RealPrice, TotalPrice
         * and DisPrice as they were. Keeping them consistent is the job of whoever fills the
         * object.
         */
        public static class PayServicelistBean {
            private String ActiveDate;
            private String ActiveHour;
            private int ActiveID;
            private double AddPrice;
            private double AddSalePrice;
            private double AddUCardPrice;
            private String AdminCode;
            private int AdminID;
            private String AdminName;
            private int BuyNum;
            private double DisPrice;
            private double Fee;
            private int ID;
            /**
             * Each flag is an independent primitive boolean that defaults to false. No combination
             * is enforced between them, for example between IsOver and IsGaveUpOver, or between
             * IsDiscount and the contents of listDisBox.
             */
            private boolean IsActive;
            private boolean IsCanModify;
            private boolean IsCanScore;
            private boolean IsCanUcardPay;
            private boolean IsDiscount;
            private boolean IsGaveUpOver;
            private boolean IsGive;
            private boolean IsJoinMacys;
            private boolean IsMinCharge;
            private boolean IsMinSauna;
            private boolean IsModifyPrice;
            private boolean IsOver;
            /**
             * The only Is-prefixed field stored as an int rather than a boolean. It defaults to 0
             * and accepts any int value, and nothing here limits it to 0 or 1.
             */
            private int IsRePayIng;
            private boolean IsSetPrice;
            private boolean IsTimeExChange;
            private String LCardCode;
            private String LCardRoomCode;
            private double MinFreePrice;
            private double ModifyPrice;
            private int OldOrderCardID;
            private int OrderCardID;
            private String OrderDate;
            private int OrderServiceID;
            private String OrderTime;
            private double RealPrice;
            private double RealPriceForGaveUp;
            private double SalePrice;
            private int ServiceClass;
            private String ServiceCode;
            private int ServiceID;
            private String ServiceTitle;
            private int ServiceType;
            private int ServiceTypeID;
            private String ServiceTypeTitle;
            private int Sex;
            private int ShopID;
            private int TimeCostID;
            private int TimePayID;
            private double ToFreePrice;
            private double TotalPrice;
            private double UserPrice;
            private double ZeroPrice;
            /**
             * The only field here starting in lower case. Its accessors are getListDisBox and
             * setListDisBox. It is null until set, so iterating the result without a check can
             * throw a NullPointerException.
             */
            private List<ListDisBoxBean> listDisBox;

            public String getActiveDate() {
                return ActiveDate;
            }

            public String getActiveHour() {
                return ActiveHour;
            }

            public int getActiveID() {
                return ActiveID;
            }

            public double getAddPrice() {
                return AddPrice;
            }

            public double getAddSalePrice() {
                return AddSalePrice;
            }

            public double getAddUCardPrice() {
                return AddUCardPrice;
            }

            public String getAdminCode() {
                return AdminCode;
            }

            public int getAdminID() {
                return AdminID;
            }

            public String getAdminName() {
                return AdminName;
            }

            public int getBuyNum() {
                return BuyNum;
            }

            public double getDisPrice() {
                return DisPrice;
            }

            public double getFee() {
                return Fee;
            }

            public int getID() {
                return ID;
            }

            /**
             * These three flags use a get prefix, getIsCanModify, getIsCanScore and
             * getIsCanUcardPay, while the other boolean flags use an isIs prefix. A caller must
             * use the exact name for each flag.
             */
            public boolean getIsCanModify() {
                return IsCanModify;
            }

            public boolean getIsCanScore() {
                return IsCanScore;
            }

            public boolean getIsCanUcardPay() {
                return IsCanUcardPay;
            }


            /**
             * Returns the int form of the flag, so callers test it against a number rather than
             * using it directly as a condition.
             */
            public int getIsRePayIng() {
                return IsRePayIng;
            }

            public String getLCardCode() {
                return LCardCode;
            }

            public String getLCardRoomCode() {
                return LCardRoomCode;
            }

            /**
             * Returns the stored list reference itself. Edits to the returned list change this
             * line's discount entries.
             */
            public List<ListDisBoxBean> getListDisBox() {
                return listDisBox;
            }

            public double getMinFreePrice() {
                return MinFreePrice;
            }

            public double getModifyPrice() {
                return ModifyPrice;
            }

            public int getOldOrderCardID() {
                return OldOrderCardID;
            }

            public int getOrderCardID() {
                return OrderCardID;
            }

            public String getOrderDate() {
                return OrderDate;
            }

            public int getOrderServiceID() {
                return OrderServiceID;
            }

            public String getOrderTime() {
                return OrderTime;
            }

            public double getRealPrice() {
                return RealPrice;
            }

            public double getRealPriceForGaveUp() {
                return RealPriceForGaveUp;
            }

            public double getSalePrice() {
                return SalePrice;
            }

            public int getServiceClass() {
                return ServiceClass;
            }

            public String getServiceCode() {
                return ServiceCode;
            }

            public int getServiceID() {
                return ServiceID;
            }

            public String getServiceTitle() {
                return ServiceTitle;
            }

            public int getServiceType() {
                return ServiceType;
            }

            public int getServiceTypeID() {
                return ServiceTypeID;
            }

            public String getServiceTypeTitle() {
                return ServiceTypeTitle;
            }

            public int getSex() {
                return Sex;
            }

            public int getShopID() {
                return ShopID;
            }

            public int getTimeCostID() {
                return TimeCostID;
            }

            public int getTimePayID() {
                return TimePayID;
            }

            public double getToFreePrice() {
                return ToFreePrice;
            }

            public double getTotalPrice() {
                return TotalPrice;
            }

            public double getUserPrice() {
                return UserPrice;
            }

            public double getZeroPrice() {
                return ZeroPrice;
            }

            /**
             * The boolean flags from here down use the isIs prefix pattern, for example isIsActive
             * paired with setIsActive. Their names differ from the getIs accessors above.
             */
            public boolean isIsActive() {
                return IsActive;
            }

            public boolean isIsDiscount() {
                return IsDiscount;
            }

            public boolean isIsGaveUpOver() {
                return IsGaveUpOver;
            }

            public boolean isIsGive() {
                return IsGive;
            }

            public boolean isIsJoinMacys() {
                return IsJoinMacys;
            }

            public boolean isIsMinCharge() {
                return IsMinCharge;
            }

            public boolean isIsMinSauna() {
                return IsMinSauna;
            }

            public boolean isIsModifyPrice() {
                return IsModifyPrice;
            }

            public boolean isIsOver() {
                return IsOver;
            }


            public boolean isIsSetPrice() {
                return IsSetPrice;
            }

            public boolean isIsTimeExChange() {
                return IsTimeExChange;
            }

            public void setActiveDate(String ActiveDate) {
                this.ActiveDate = ActiveDate;
            }

            public void setActiveHour(String ActiveHour) {
                this.ActiveHour = ActiveHour;
            }

            public void setActiveID(int ActiveID) {
                this.ActiveID = ActiveID;
            }

            public void setAddPrice(double AddPrice) {
                this.AddPrice = AddPrice;
            }

            public void setAddSalePrice(double AddSalePrice) {
                this.AddSalePrice = AddSalePrice;
            }

            public void setAddUCardPrice(double AddUCardPrice) {
                this.AddUCardPrice = AddUCardPrice;
            }

            public void setAdminCode(String AdminCode) {
                this.AdminCode = AdminCode;
            }

            public void setAdminID(int AdminID) {
                this.AdminID = AdminID;
            }

            public void setAdminName(String AdminName) {
                this.AdminName = AdminName;
            }

            public void setBuyNum(int BuyNum) {
                this.BuyNum = BuyNum;
            }

            public void setDisPrice(double DisPrice) {
                this.DisPrice = DisPrice;
            }

            public void setFee(double Fee) {
                this.Fee = Fee;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setIsActive(boolean IsActive) {
                this.IsActive = IsActive;
            }

            public void setIsCanModify(boolean IsCanModify) {
                this.IsCanModify = IsCanModify;
            }

            public void setIsCanScore(boolean IsCanScore) {
                this.IsCanScore = IsCanScore;
            }

            public void setIsCanUcardPay(boolean IsCanUcardPay) {
                this.IsCanUcardPay = IsCanUcardPay;
            }


            public void setIsDiscount(boolean IsDiscount) {
                this.IsDiscount = IsDiscount;
            }

            public void setIsGaveUpOver(boolean IsGaveUpOver) {
                this.IsGaveUpOver = IsGaveUpOver;
            }

            public void setIsGive(boolean IsGive) {
                this.IsGive = IsGive;
            }

            public void setIsJoinMacys(boolean IsJoinMacys) {
                this.IsJoinMacys = IsJoinMacys;
            }

            public void setIsMinCharge(boolean IsMinCharge) {
                this.IsMinCharge = IsMinCharge;
            }

            public void setIsMinSauna(boolean IsMinSauna) {
                this.IsMinSauna = IsMinSauna;
            }

            public void setIsModifyPrice(boolean IsModifyPrice) {
                this.IsModifyPrice = IsModifyPrice;
            }

            public void setIsOver(boolean IsOver) {
                this.IsOver = IsOver;
            }

            /**
             * Takes an int, matching the field. Any value is kept as given.
             */
            public void setIsRePayIng(int IsRePayIng) {
                this.IsRePayIng = IsRePayIng;
            }

            public void setIsSetPrice(boolean IsSetPrice) {
                this.IsSetPrice = IsSetPrice;
            }

            public void setIsTimeExChange(boolean IsTimeExChange) {
                this.IsTimeExChange = IsTimeExChange;
            }

            public void setLCardCode(String LCardCode) {
                this.LCardCode = LCardCode;
            }

            public void setLCardRoomCode(String LCardRoomCode) {
                this.LCardRoomCode = LCardRoomCode;
            }

            /**
             * Keeps the caller's list reference without copying it, so the caller and this object
             * share one list afterwards.
             */
            public void setListDisBox(List<ListDisBoxBean> listDisBox) {
                this.listDisBox = listDisBox;
            }

            public void setMinFreePrice(double MinFreePrice) {
                this.MinFreePrice = MinFreePrice;
            }

            public void setModifyPrice(double ModifyPrice) {
                this.ModifyPrice = ModifyPrice;
            }

            public void setOldOrderCardID(int OldOrderCardID) {
                this.OldOrderCardID = OldOrderCardID;
            }

            public void setOrderCardID(int OrderCardID) {
                this.OrderCardID = OrderCardID;
            }

            public void setOrderDate(String OrderDate) {
                this.OrderDate = OrderDate;
            }

            public void setOrderServiceID(int OrderServiceID) {
                this.OrderServiceID = OrderServiceID;
            }

            public void setOrderTime(String OrderTime) {
                this.OrderTime = OrderTime;
            }

            public void setRealPrice(double RealPrice) {
                this.RealPrice = RealPrice;
            }

            public void setRealPriceForGaveUp(double RealPriceForGaveUp) {
                this.RealPriceForGaveUp = RealPriceForGaveUp;
            }

            public void setSalePrice(double SalePrice) {
                this.SalePrice = SalePrice;
            }

            public void setServiceClass(int ServiceClass) {
                this.ServiceClass = ServiceClass;
            }

            public void setServiceCode(String ServiceCode) {
                this.ServiceCode = ServiceCode;
            }

            public void setServiceID(int ServiceID) {
                this.ServiceID = ServiceID;
            }

            public void setServiceTitle(String ServiceTitle) {
                this.ServiceTitle = ServiceTitle;
            }

            public void setServiceType(int ServiceType) {
                this.ServiceType = ServiceType;
            }

            public void setServiceTypeID(int ServiceTypeID) {
                this.ServiceTypeID = ServiceTypeID;
            }

            public void setServiceTypeTitle(String ServiceTypeTitle) {
                this.ServiceTypeTitle = ServiceTypeTitle;
            }

            public void setSex(int Sex) {
                this.Sex = Sex;
            }

            public void setShopID(int ShopID) {
                this.ShopID = ShopID;
            }

            public void setTimeCostID(int TimeCostID) {
                this.TimeCostID = TimeCostID;
            }

            public void setTimePayID(int TimePayID) {
                this.TimePayID = TimePayID;
            }

            public void setToFreePrice(double ToFreePrice) {
                this.ToFreePrice = ToFreePrice;
            }

            public void setTotalPrice(double TotalPrice) {
                this.TotalPrice = TotalPrice;
            }

            public void setUserPrice(double UserPrice) {
                this.UserPrice = UserPrice;
            }

            public void setZeroPrice(double ZeroPrice) {
                this.ZeroPrice = ZeroPrice;
            }

            /**
             * One discount entry under a service line. It is a pair of a numeric type code and a
             * double amount, and nothing here ties the amount to the code or adds the entries into
             * the line's DisPrice.
             */
            public static class ListDisBoxBean {
                /**
                 * The field name is spelled diCountType, and its accessors follow that spelling
                 * (getDiCountType and setDiCountType). It defaults to 0 when unset.
                 */
                private int diCountType;
                private double disPrice;

                public int getDiCountType() {
                    return diCountType;
                }

                public double getDisPrice() {
                    return disPrice;
                }

                public void setDiCountType(int diCountType) {
                    this.diCountType = diCountType;
                }

                /**
                 * Stores the amount as given, with no rounding or sign check, so negative values
                 * are kept as they are.
                 */
                public void setDisPrice(double disPrice) {
                    this.disPrice = disPrice;
                }
            }
        }
    }
}
