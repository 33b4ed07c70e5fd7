/*
 * Holds the data of one handover record as plain mutable objects: HandOverInfo wraps a single
 * HandoverinfoBean, which carries a time range, money totals, counts and three lists of payment
 * rows. The rows in paylist and repaylist use types that implement Parcelable, so a single row can
 * pass through an Android Parcel by writing its fields in a fixed order and reading them back in
 * that same order. Rows in totallist have the same fields but cannot go through a Parcel, and
 * neither can the outer objects. No method computes or checks anything; every value is whatever a
 * caller last set, or the Java default before that.
 */
package com.valdatro.magician.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Outer holder whose only state is one HandoverinfoBean reference; nothing here creates that bean,
 * so callers must check for null before reaching into it.
 */
public class HandOverInfo {
    private HandoverinfoBean handoverinfo;

    public HandoverinfoBean getHandoverinfo() {
        return handoverinfo;
    }

    public void setHandoverinfo(HandoverinfoBean handoverinfo) {
        this.handoverinfo = handoverinfo;
    }

    /**
     * Carries the handover values themselves. Being a static nested class, it can be created
     * without an outer HandOverInfo instance. It does not implement Parcelable, so it cannot be
     * written to a Parcel as a Parcelable.
     */
    public static class HandoverinfoBean {
        /**
         * The three row lists are held by reference: each getter hands out the same ArrayList that
         * was set, so adding or removing rows through a returned list changes this bean too. Each
         * list is null, not empty, until its setter runs.
         */
        private ArrayList<PaylistBean> paylist;
        private ArrayList<TotallistBean> totallist;
        private ArrayList<RepaylistBean> repaylist;
        /**
         * Begin and end times are kept as raw strings; nothing here parses or orders them, so a
         * begin later than the end is stored as given.
         */
        private String begintime;
        private String endtime;
        /**
         * Money amounts are double and default to 0.0. No method here adds them up or relates one
         * to another, so, for example, totalmoney is never checked against the sum of the list
         * rows.
         */
        private double handovermoney;
        private double leavemoney;
        private int datecount;
        private String ToAdminCode;
        /**
         * PayNum and RePayNum are stored counts kept apart from paylist and repaylist. Nothing
         * here sets them from the list sizes, so a bean holding three paylist rows still reports
         * PayNum 0 unless a caller sets it.
         */
        private int PayNum;
        private int RePayNum;
        private String firsthandoverDate;
        private double balance;
        private double totalmoney;
        private double ondutymoney;

        public double getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(double totalmoney) {
            this.totalmoney = totalmoney;
        }

        public ArrayList<TotallistBean> getTotallist() {
            return totallist;
        }

        public void setTotallist(ArrayList<TotallistBean> totallist) {
            this.totallist = totallist;
        }

        /**
         * Reads ondutychange, which is declared further down; Java lets methods use fields
         * declared later in the class body, so the field's position does not matter.
         */
        public double getOndutychange() {
            return ondutychange;
        }

        public void setOndutychange(double ondutychange) {
            this.ondutychange = ondutychange;
        }

        /**
         * Declared among the accessors rather than with the other fields; like them it defaults to
         * 0.0 and changes only through its setter.
         */
        private double ondutychange;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getFirsthandoverDate() {
            return firsthandoverDate;
        }

        public void setFirsthandoverDate(String firsthandoverDate) {
            this.firsthandoverDate = firsthandoverDate;
        }

        /**
         * handoverDate is a separate string from firsthandoverDate, begintime and endtime; each is
         * set and read on its own, with no link between them.
         */
        private String handoverDate;

        public String getHandoverDate() {
            return handoverDate;
        }

        public void setHandoverDate(String handoverDate) {
            this.handoverDate = handoverDate;
        }

        public double getOndutymoney() {
            return ondutymoney;
        }

        public void setOndutymoney(double ondutymoney) {
            this.ondutymoney = ondutymoney;
        }

        public double getOndutyrepaymoney() {
            return ondutyrepaymoney;
        }

        public void setOndutyrepaymoney(double ondutyrepaymoney) {
            this.ondutyrepaymoney = ondutyrepaymoney;
        }

        private double ondutyrepaymoney;

        public int getRePayNum() {
            return RePayNum;
        }

        /**
         * The parameter name differs from the field only in case, so the plain assignment reaches
         * the field without this. If the parameter were renamed RePayNum, the line would assign
         * the parameter to itself and the field would stay unchanged.
         */
        public void setRePayNum(int rePayNum) {
            RePayNum = rePayNum;
        }

        public ArrayList<RepaylistBean> getRepaylist() {
            return repaylist;
        }

        public void setRepaylist(ArrayList<RepaylistBean> repaylist) {
            this.repaylist = repaylist;
        }

        public ArrayList<PaylistBean> getPaylist() {
            return paylist;
        }

        public void setPaylist(ArrayList<PaylistBean> paylist) {
            this.paylist = paylist;
        }

        public int getDatecount() {
            return datecount;
        }

        public void setDatecount(int datecount) {
            this.datecount = datecount;
        }

        public String getToAdminCode() {
            return ToAdminCode;
        }

        /**
         * Here the parameter has the same name as the field, so this. is what sends the value to
         * the field rather than back to the parameter.
         */
        public void setToAdminCode(String ToAdminCode) {
            this.ToAdminCode = ToAdminCode;
        }

        public int getPayNum() {
            return PayNum;
        }

        public void setPayNum(int PayNum) {
            this.PayNum = PayNum;
        }


        public double getHandovermoney() {
            return handovermoney;
        }

        public void setHandovermoney(double handovermoney) {
            this.handovermoney = handovermoney;
        }

        public double getLeavemoney() {
            return leavemoney;
        }

        public void setLeavemoney(double leavemoney) {
            this.leavemoney = leavemoney;
        }


        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        /**
         * One repay row. Its fields, accessors and Parcel layout match PaylistBean field for
         * field, but the two classes share no code, so editing one leaves the other as it was.
         */
        public static class RepaylistBean implements Parcelable {

            private int PayTypeID;
            private double PayPrice;
            private int OrderLCardID;
            private String Symbol;
            private boolean IsShowApp;
            private String PayTypeTitle;
            private double Rate;
            private boolean IsPayUcard;
            private String PayUrl;
            private int PayTypeTips;
            private double RealPrice;
            private boolean IsPayCredit;
            private String MoneyTitle;
            private int PayNum;
            private boolean IsRePay;

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
             * this empty one is what lets other code write new RepaylistBean() and fill the row
             * through setters.
             */
            public RepaylistBean() {
            }

            public int getPayTypeID() {
                return PayTypeID;
            }

            public void setPayTypeID(int PayTypeID) {
                this.PayTypeID = PayTypeID;
            }

            public double getPayPrice() {
                return PayPrice;
            }

            public void setPayPrice(double PayPrice) {
                this.PayPrice = PayPrice;
            }

            public int getOrderLCardID() {
                return OrderLCardID;
            }

            public void setOrderLCardID(int OrderLCardID) {
                this.OrderLCardID = OrderLCardID;
            }

            public String getSymbol() {
                return Symbol;
            }

            public void setSymbol(String Symbol) {
                this.Symbol = Symbol;
            }

            /**
             * Boolean getters in this class and in TotallistBean use the get prefix, while
             * PaylistBean names the same ones isIsShowApp and so on; code that handles both row
             * types has to call the matching name for each.
             */
            public boolean getIsShowApp() {
                return IsShowApp;
            }

            public void setIsShowApp(boolean IsShowApp) {
                this.IsShowApp = IsShowApp;
            }

            public String getPayTypeTitle() {
                return PayTypeTitle;
            }

            public void setPayTypeTitle(String PayTypeTitle) {
                this.PayTypeTitle = PayTypeTitle;
            }

            public double getRate() {
                return Rate;
            }

            public void setRate(double Rate) {
                this.Rate = Rate;
            }

            public boolean getIsPayUcard() {
                return IsPayUcard;
            }

            public void setIsPayUcard(boolean IsPayUcard) {
                this.IsPayUcard = IsPayUcard;
            }

            public String getPayUrl() {
                return PayUrl;
            }

            public void setPayUrl(String PayUrl) {
                this.PayUrl = PayUrl;
            }

            public int getPayTypeTips() {
                return PayTypeTips;
            }

            public void setPayTypeTips(int PayTypeTips) {
                this.PayTypeTips = PayTypeTips;
            }

            public double getRealPrice() {
                return RealPrice;
            }

            public void setRealPrice(double RealPrice) {
                this.RealPrice = RealPrice;
            }

            public boolean getIsPayCredit() {
                return IsPayCredit;
            }

            public void setIsPayCredit(boolean IsPayCredit) {
                this.IsPayCredit = IsPayCredit;
            }

            public String getMoneyTitle() {
                return MoneyTitle;
            }

            public void setMoneyTitle(String MoneyTitle) {
                this.MoneyTitle = MoneyTitle;
            }

            public int getPayNum() {
                return PayNum;
            }

            public void setPayNum(int PayNum) {
                this.PayNum = PayNum;
            }

            public boolean getIsRePay() {
                return IsRePay;
            }

            public void setIsRePay(boolean IsRePay) {
                this.IsRePay = IsRePay;
            }

            /**
             * Returns 0 because the row holds only numbers, strings and flags, none of which is a
             * file descriptor needing a content flag.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.PayTypeID);
                dest.writeString(this.PayTypeTitle);
                dest.writeInt(this.OrderLCardID);
                dest.writeDouble(this.PayPrice);
                dest.writeDouble(this.RealPrice);
                dest.writeInt(this.PayTypeTips);
                dest.writeDouble(this.Rate);
                dest.writeString(this.MoneyTitle);
                dest.writeString(this.Symbol);
                dest.writeString(this.PayUrl);
                dest.writeInt(this.PayNum);
                // Each boolean becomes a byte value, 1 for true and 0 for false; for example,
                // IsRePay true and IsPayUcard false put 1 then 0 right after PayNum.
                dest.writeByte(this.IsRePay ? (byte) 1 : (byte) 0);
                dest.writeByte(this.IsPayUcard ? (byte) 1 : (byte) 0);
                dest.writeByte(this.IsPayCredit ? (byte) 1 : (byte) 0);
                dest.writeByte(this.IsShowApp ? (byte) 1 : (byte) 0);
            }

            /**
             * Rebuilds a row by reading values in the order writeToParcel wrote them; String
             * fields written as null come back as null. Being protected, it is reached from
             * outside this package and its subclasses only through CREATOR.
             */
            protected RepaylistBean(Parcel in) {
                this.PayTypeID = in.readInt();
                this.PayTypeTitle = in.readString();
                this.OrderLCardID = in.readInt();
                // Doubles go through writeDouble and readDouble, so a PayPrice of 12.5 comes back
                // as exactly 12.5.
                this.PayPrice = in.readDouble();
                this.RealPrice = in.readDouble();
                this.PayTypeTips = in.readInt();
                this.Rate = in.readDouble();
                this.MoneyTitle = in.readString();
                this.Symbol = in.readString();
                this.PayUrl = in.readString();
                this.PayNum = in.readInt();
                // Any nonzero byte reads as true, so the 1 written for true gives true and the 0
                // written for false gives false.
                this.IsRePay = in.readByte() != 0;
                this.IsPayUcard = in.readByte() != 0;
                this.IsPayCredit = in.readByte() != 0;
                this.IsShowApp = in.readByte() != 0;
            }

            /**
             * Android rebuilds Parcelable objects through a public static final field named
             * CREATOR, so its name and modifiers have to stay as they are; createFromParcel simply
             * hands the Parcel to the protected constructor.
             */
            public static final Creator<RepaylistBean> CREATOR = new Creator<RepaylistBean>() {
                @Override
                public RepaylistBean createFromParcel(Parcel source) {
                    return new RepaylistBean(source);
                }

                @Override
                public RepaylistBean[] newArray(int size) {
                    // Only allocates an array of the requested size with every slot null; it reads
                    // nothing from a Parcel, and a size of 0 gives an empty array.
                    return new RepaylistBean[size];
                }
            };
        }

        /**
         * One pay row with the same 15 fields as RepaylistBean, written and read in the same
         * order, so the two layouts line up field for field even though the classes share no code.
         */
        public static class PaylistBean implements Parcelable {
            private int PayTypeID;
            private double PayPrice;
            private int OrderLCardID;
            private String Symbol;
            private boolean IsShowApp;
            private String PayTypeTitle;
            private double Rate;
            private boolean IsPayUcard;
            private String PayUrl;
            private int PayTypeTips;
            private double RealPrice;
            private boolean IsPayCredit;
            private String MoneyTitle;
            private int PayNum;
            private boolean IsRePay;

            /**
             * Needed for the same reason as in RepaylistBean: the Parcel constructor takes away
             * the implicit no-argument one.
             */
            public PaylistBean() {
            }

            public int getPayTypeID() {
                return PayTypeID;
            }

            public void setPayTypeID(int PayTypeID) {
                this.PayTypeID = PayTypeID;
            }

            public double getPayPrice() {
                return PayPrice;
            }

            public void setPayPrice(double PayPrice) {
                this.PayPrice = PayPrice;
            }

            public int getOrderLCardID() {
                return OrderLCardID;
            }

            public void setOrderLCardID(int OrderLCardID) {
                this.OrderLCardID = OrderLCardID;
            }

            public String getSymbol() {
                return Symbol;
            }

            public void setSymbol(String Symbol) {
                this.Symbol = Symbol;
            }

            /**
             * Boolean getters here put the is prefix on fields that already start with Is, giving
             * names like isIsShowApp, while the setters keep the setIs form.
             */
            public boolean isIsShowApp() {
                return IsShowApp;
            }

            public void setIsShowApp(boolean IsShowApp) {
                this.IsShowApp = IsShowApp;
            }

            public String getPayTypeTitle() {
                return PayTypeTitle;
            }

            public void setPayTypeTitle(String PayTypeTitle) {
                this.PayTypeTitle = PayTypeTitle;
            }

            public double getRate() {
                return Rate;
            }

            public void setRate(double Rate) {
                this.Rate = Rate;
            }

            public boolean isIsPayUcard() {
                return IsPayUcard;
            }

            public void setIsPayUcard(boolean IsPayUcard) {
                this.IsPayUcard = IsPayUcard;
            }

            public String getPayUrl() {
                return PayUrl;
            }

            public void setPayUrl(String PayUrl) {
                this.PayUrl = PayUrl;
            }

            public int getPayTypeTips() {
                return PayTypeTips;
            }

            public void setPayTypeTips(int PayTypeTips) {
                this.PayTypeTips = PayTypeTips;
            }

            public double getRealPrice() {
                return RealPrice;
            }

            public void setRealPrice(double RealPrice) {
                this.RealPrice = RealPrice;
            }

            public boolean isIsPayCredit() {
                return IsPayCredit;
            }

            public void setIsPayCredit(boolean IsPayCredit) {
                this.IsPayCredit = IsPayCredit;
            }

            public String getMoneyTitle() {
                return MoneyTitle;
            }

            public void setMoneyTitle(String MoneyTitle) {
                this.MoneyTitle = MoneyTitle;
            }

            public int getPayNum() {
                return PayNum;
            }

            public void setPayNum(int PayNum) {
                this.PayNum = PayNum;
            }

            public boolean isIsRePay() {
                return IsRePay;
            }

            public void setIsRePay(boolean IsRePay) {
                this.IsRePay = IsRePay;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same field order as RepaylistBean.writeToParcel; this method and the constructor
                // below must change together, since reading is purely positional.
                dest.writeInt(this.PayTypeID);
                dest.writeString(this.PayTypeTitle);
                dest.writeInt(this.OrderLCardID);
                dest.writeDouble(this.PayPrice);
                dest.writeDouble(this.RealPrice);
                dest.writeInt(this.PayTypeTips);
                dest.writeDouble(this.Rate);
                dest.writeString(this.MoneyTitle);
                dest.writeString(this.Symbol);
                dest.writeString(this.PayUrl);
                dest.writeInt(this.PayNum);
                dest.writeByte(this.IsRePay ? (byte) 1 : (byte) 0);
                dest.writeByte(this.IsPayUcard ? (byte) 1 : (byte) 0);
                dest.writeByte(this.IsPayCredit ? (byte) 1 : (byte) 0);
                dest.writeByte(this.IsShowApp ? (byte) 1 : (byte) 0);
            }

            /**
             * Reads back positionally. After PayNum the next four byte values map to IsRePay,
             * IsPayUcard, IsPayCredit and IsShowApp in that order, so a Parcel holding 1, 0, 0, 1
             * there gives true, false, false, true.
             */
            protected PaylistBean(Parcel in) {
                this.PayTypeID = in.readInt();
                this.PayTypeTitle = in.readString();
                this.OrderLCardID = in.readInt();
                this.PayPrice = in.readDouble();
                this.RealPrice = in.readDouble();
                this.PayTypeTips = in.readInt();
                this.Rate = in.readDouble();
                this.MoneyTitle = in.readString();
                this.Symbol = in.readString();
                this.PayUrl = in.readString();
                this.PayNum = in.readInt();
                this.IsRePay = in.readByte() != 0;
                this.IsPayUcard = in.readByte() != 0;
                this.IsPayCredit = in.readByte() != 0;
                this.IsShowApp = in.readByte() != 0;
            }

            /**
             * Same CREATOR contract as in RepaylistBean; Android rebuilds PaylistBean rows through
             * this field.
             */
            public static final Creator<PaylistBean> CREATOR = new Creator<PaylistBean>() {
                @Override
                public PaylistBean createFromParcel(Parcel source) {
                    return new PaylistBean(source);
                }

                @Override
                public PaylistBean[] newArray(int size) {
                    return new PaylistBean[size];
                }
            };
        }

        /**
         * Row type for totallist with the same fields as the two Parcelable rows, but with no
         * Parcel support and no explicit constructor, so Java supplies a public no-argument one. A
         * TotallistBean cannot be put into a Parcel or Bundle as a Parcelable.
         */
        public static class TotallistBean {

            private int PayTypeID;
            private double PayPrice;
            private int OrderLCardID;
            private String Symbol;
            private boolean IsShowApp;
            private String PayTypeTitle;
            private double Rate;
            private boolean IsPayUcard;
            private String PayUrl;
            private int PayTypeTips;
            private double RealPrice;
            private boolean IsPayCredit;
            private String MoneyTitle;
            private int PayNum;
            private boolean IsRePay;

            public int getPayTypeID() {
                return PayTypeID;
            }

            public void setPayTypeID(int PayTypeID) {
                this.PayTypeID = PayTypeID;
            }

            public double getPayPrice() {
                return PayPrice;
            }

            public void setPayPrice(double PayPrice) {
                this.PayPrice = PayPrice;
            }

            public int getOrderLCardID() {
                return OrderLCardID;
            }

            public void setOrderLCardID(int OrderLCardID) {
                this.OrderLCardID = OrderLCardID;
            }

            public String getSymbol() {
                return Symbol;
            }

            public void setSymbol(String Symbol) {
                this.Symbol = Symbol;
            }

            /**
             * Uses the get prefix for booleans, as RepaylistBean does, rather than the is prefix
             * of PaylistBean.
             */
            public boolean getIsShowApp() {
                return IsShowApp;
            }

            public void setIsShowApp(boolean IsShowApp) {
                this.IsShowApp = IsShowApp;
            }

            public String getPayTypeTitle() {
                return PayTypeTitle;
            }

            public void setPayTypeTitle(String PayTypeTitle) {
                this.PayTypeTitle = PayTypeTitle;
            }

            public double getRate() {
                return Rate;
            }

            public void setRate(double Rate) {
                this.Rate = Rate;
            }

            public boolean getIsPayUcard() {
                return IsPayUcard;
            }

            public void setIsPayUcard(boolean IsPayUcard) {
                this.IsPayUcard = IsPayUcard;
            }

            public String getPayUrl() {
                return PayUrl;
            }

            public void setPayUrl(String PayUrl) {
                this.PayUrl = PayUrl;
            }

            public int getPayTypeTips() {
                return PayTypeTips;
            }

            public void setPayTypeTips(int PayTypeTips) {
                this.PayTypeTips = PayTypeTips;
            }

            public double getRealPrice() {
                return RealPrice;
            }

            public void setRealPrice(double RealPrice) {
                this.RealPrice = RealPrice;
            }

            public boolean getIsPayCredit() {
                return IsPayCredit;
            }

            public void setIsPayCredit(boolean IsPayCredit) {
                this.IsPayCredit = IsPayCredit;
            }

            public String getMoneyTitle() {
                return MoneyTitle;
            }

            public void setMoneyTitle(String MoneyTitle) {
                this.MoneyTitle = MoneyTitle;
            }

            public int getPayNum() {
                return PayNum;
            }

            public void setPayNum(int PayNum) {
                this.PayNum = PayNum;
            }

            public boolean getIsRePay() {
                return IsRePay;
            }

            public void setIsRePay(boolean IsRePay) {
                this.IsRePay = IsRePay;
            }
        }
    }
}
