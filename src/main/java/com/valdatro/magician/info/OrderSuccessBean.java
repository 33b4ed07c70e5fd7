/*
 * Holds the result of an order submission as a four-level tree and lets Android pass it between
 * components as a Parcel. OrderSuccessBean carries order-wide counts and flags plus a list of
 * LCardsBean. Each LCardsBean carries its own counts, staff codes and a list of ItemsBean, and
 * each ItemsBean carries pricing, a result and a list of SubItemsBean. Each level's writeToParcel
 * writes its own fields, then hands its child list to writeTypedList, which calls each child's
 * writeToParcel. Reading runs the same path down through each level's CREATOR and protected Parcel
 * constructor, so every writer and its reading constructor must agree exactly on field order and
 * type.
 */
package com.valdatro.magician.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the tree. Only SerialNumber, the three counts, the three int flags and LCards travel
 * through a Parcel. A bean built with the no-argument constructor has every int at 0 and every
 * reference at null until a setter fills it.
 */
public class OrderSuccessBean implements Parcelable {

    /**
     * Typed as Object and never written by writeToParcel, so a bean rebuilt from a Parcel always
     * has this null; only setDebugInfo fills it.
     */
    private Object DebugInfo;
    /**
     * These three flags are stored and parcelled as plain ints with no range check, so any int
     * value set here comes back unchanged after a round trip.
     */
    private int isContinueOrder;
    private int isOver;
    private int isShowProductionPrint;
    /**
     * Order-level counts; nothing in this class recomputes or checks them against the counts held
     * in each LCardsBean.
     */
    private int ItemFailCount;
    private int ItemSuccessCount;
    private String SerialNumber;
    private int SubItemFailCount;
    /**
     * Child list parcelled after all scalar fields; its elements must be LCardsBean because the
     * Parcel constructor rebuilds them with LCardsBean.CREATOR.
     */
    private List<LCardsBean> LCards;

    public Object getDebugInfo() {
        return DebugInfo;
    }

    public void setDebugInfo(Object debugInfo) {
        DebugInfo = debugInfo;
    }

    public int getIsContinueOrder() {
        return isContinueOrder;
    }

    public void setIsContinueOrder(int isContinueOrder) {
        this.isContinueOrder = isContinueOrder;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public int getIsShowProductionPrint() {
        return isShowProductionPrint;
    }

    public void setIsShowProductionPrint(int isShowProductionPrint) {
        this.isShowProductionPrint = isShowProductionPrint;
    }

    public int getItemFailCount() {
        return ItemFailCount;
    }

    public void setItemFailCount(int ItemFailCount) {
        this.ItemFailCount = ItemFailCount;
    }

    public int getItemSuccessCount() {
        return ItemSuccessCount;
    }

    public void setItemSuccessCount(int ItemSuccessCount) {
        this.ItemSuccessCount = ItemSuccessCount;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String SerialNumber) {
        this.SerialNumber = SerialNumber;
    }

    public int getSubItemFailCount() {
        return SubItemFailCount;
    }

    public void setSubItemFailCount(int SubItemFailCount) {
        this.SubItemFailCount = SubItemFailCount;
    }

    /**
     * Returns the stored list object itself, so a caller that edits it changes this bean.
     */
    public List<LCardsBean> getLCards() {
        return LCards;
    }

    /**
     * Stores the caller's list reference as is, with no copy, so later edits by the caller show
     * through here.
     */
    public void setLCards(List<LCardsBean> LCards) {
        this.LCards = LCards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SerialNumber);
        dest.writeInt(this.ItemFailCount);
        dest.writeInt(this.ItemSuccessCount);
        dest.writeInt(this.SubItemFailCount);
        dest.writeInt(this.isShowProductionPrint);
        dest.writeInt(this.isOver);
        dest.writeInt(this.isContinueOrder);
        // Calls LCardsBean.writeToParcel for each card, which writes its items and their sub-items
        // in turn, so one call sends the whole tree.
        dest.writeTypedList(this.LCards);
    }

    public OrderSuccessBean() {
    }

    /**
     * Called through CREATOR; reads the seven scalar fields in the slots writeToParcel used.
     * DebugInfo is not read, so it stays null.
     */
    protected OrderSuccessBean(Parcel in) {
        this.SerialNumber = in.readString();
        this.ItemFailCount = in.readInt();
        this.ItemSuccessCount = in.readInt();
        this.SubItemFailCount = in.readInt();
        this.isShowProductionPrint = in.readInt();
        this.isOver = in.readInt();
        this.isContinueOrder = in.readInt();
        // LCardsBean.CREATOR rebuilds each card, and its constructor rebuilds items with
        // ItemsBean.CREATOR, so every nested level must stay in step with its own writeToParcel.
        this.LCards = in.createTypedArrayList(LCardsBean.CREATOR);
    }

    /**
     * The Parcelable framework looks up this public static field by the name CREATOR to unparcel
     * the class; renaming it or making it non-static leaves the class unreadable from a Parcel.
     */
    public static final Parcelable.Creator<OrderSuccessBean> CREATOR = new Parcelable.Creator<OrderSuccessBean>() {
        @Override
        public OrderSuccessBean createFromParcel(Parcel source) {
            return new OrderSuccessBean(source);
        }

        @Override
        public OrderSuccessBean[] newArray(int size) {
            // Allocates an array of the requested size for the framework to fill; its elements
            // start as null.
            return new OrderSuccessBean[size];
        }
    };

    /**
     * Middle level of the tree: one entry per card under the order, with its code, staff codes and
     * names, a remark, fail and success counts, and the item list. Being static, it holds no
     * reference to an enclosing OrderSuccessBean.
     */
    public static class LCardsBean implements Parcelable {

        private String LCardCode;
        private String Remark;
        private String SalesCode;
        private String SalesName;
        private String AdminCode;
        private String AdminName;
        /**
         * Card-level counts kept apart from Items; nothing here derives them from the items'
         * Result values.
         */
        private int FailCount;
        private int SuccessCount;
        /**
         * Parcelled last, after every scalar field of the card, and rebuilt with
         * ItemsBean.CREATOR.
         */
        private List<ItemsBean> Items;

        public String getLCardCode() {
            return LCardCode;
        }

        public void setLCardCode(String LCardCode) {
            this.LCardCode = LCardCode;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getSalesCode() {
            return SalesCode;
        }

        public void setSalesCode(String SalesCode) {
            this.SalesCode = SalesCode;
        }

        public String getSalesName() {
            return SalesName;
        }

        public void setSalesName(String SalesName) {
            this.SalesName = SalesName;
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

        public int getFailCount() {
            return FailCount;
        }

        public void setFailCount(int FailCount) {
            this.FailCount = FailCount;
        }

        public int getSuccessCount() {
            return SuccessCount;
        }

        public void setSuccessCount(int SuccessCount) {
            this.SuccessCount = SuccessCount;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.LCardCode);
            dest.writeString(this.SalesCode);
            dest.writeString(this.SalesName);
            dest.writeString(this.AdminCode);
            dest.writeString(this.AdminName);
            dest.writeInt(this.FailCount);
            dest.writeInt(this.SuccessCount);
            dest.writeString(this.Remark);
            dest.writeTypedList(this.Items);
        }

        public LCardsBean() {
        }

        /**
         * Called through CREATOR; mirrors writeToParcel slot for slot, ending with the item list.
         */
        protected LCardsBean(Parcel in) {
            this.LCardCode = in.readString();
            this.SalesCode = in.readString();
            this.SalesName = in.readString();
            this.AdminCode = in.readString();
            this.AdminName = in.readString();
            this.FailCount = in.readInt();
            this.SuccessCount = in.readInt();
            this.Remark = in.readString();
            // Each element is rebuilt by ItemsBean's Parcel constructor, which in turn reads its
            // SubItems list.
            this.Items = in.createTypedArrayList(ItemsBean.CREATOR);
        }

        /**
         * Required by the Parcelable framework and used by OrderSuccessBean's Parcel constructor
         * to rebuild each card.
         */
        public static final Parcelable.Creator<LCardsBean> CREATOR = new Parcelable.Creator<LCardsBean>() {
            @Override
            public LCardsBean createFromParcel(Parcel source) {
                return new LCardsBean(source);
            }

            @Override
            public LCardsBean[] newArray(int size) {
                return new LCardsBean[size];
            }
        };

        /**
         * Item level: one ordered item with prices, staff, a per-item result and message, and a
         * SubItemsBean list. Its fields SeatCode and IsGive are declared further down, after
         * CREATOR, yet they belong to the parcel layout like the fields here.
         */
        public static class ItemsBean implements Parcelable {

            private int OrderID;
            private int ItemID;
            private String ItemTitle;
            private String RoomCode;
            private String TechCode;
            private String TechName;
            private int SelectType;
            private int BuyNum;
            /**
             * Prices are doubles written with writeDouble and read with readDouble, so each value
             * returns exactly as set; nothing here links TotalPrice to SalePrice, RealPrice or
             * BuyNum.
             */
            private double SalePrice;
            private double RealPrice;
            private double TotalPrice;
            /**
             * Stored and parcelled as given; this class checks no value of Result or ResultMsg.
             */
            private int Result;
            private String ResultMsg;
            private int ServiceClass;
            private int ServiceTime;
            private int SelectSex;
            private int TechSex;
            private int SubItemFailCount;
            /**
             * Parcelled last and rebuilt with SubItemsBean.CREATOR; getSubItems returns this same
             * list object.
             */
            private List<SubItemsBean> SubItems;

            public int getOrderID() {
                return OrderID;
            }

            public void setOrderID(int OrderID) {
                this.OrderID = OrderID;
            }

            public int getItemID() {
                return ItemID;
            }

            public void setItemID(int ItemID) {
                this.ItemID = ItemID;
            }

            public String getItemTitle() {
                return ItemTitle;
            }

            public void setItemTitle(String ItemTitle) {
                this.ItemTitle = ItemTitle;
            }

            public String getRoomCode() {
                return RoomCode;
            }

            public void setRoomCode(String RoomCode) {
                this.RoomCode = RoomCode;
            }

            public String getTechCode() {
                return TechCode;
            }

            public void setTechCode(String TechCode) {
                this.TechCode = TechCode;
            }

            public String getTechName() {
                return TechName;
            }

            public void setTechName(String TechName) {
                this.TechName = TechName;
            }

            public int getSelectType() {
                return SelectType;
            }

            public void setSelectType(int SelectType) {
                this.SelectType = SelectType;
            }

            public int getBuyNum() {
                return BuyNum;
            }

            public void setBuyNum(int BuyNum) {
                this.BuyNum = BuyNum;
            }

            public double getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(double SalePrice) {
                this.SalePrice = SalePrice;
            }

            public double getRealPrice() {
                return RealPrice;
            }

            public void setRealPrice(double RealPrice) {
                this.RealPrice = RealPrice;
            }

            public double getTotalPrice() {
                return TotalPrice;
            }

            public void setTotalPrice(double TotalPrice) {
                this.TotalPrice = TotalPrice;
            }

            public int getResult() {
                return Result;
            }

            public void setResult(int Result) {
                this.Result = Result;
            }

            public String getResultMsg() {
                return ResultMsg;
            }

            public void setResultMsg(String ResultMsg) {
                this.ResultMsg = ResultMsg;
            }

            public int getServiceClass() {
                return ServiceClass;
            }

            public void setServiceClass(int ServiceClass) {
                this.ServiceClass = ServiceClass;
            }

            public int getServiceTime() {
                return ServiceTime;
            }

            public void setServiceTime(int ServiceTime) {
                this.ServiceTime = ServiceTime;
            }

            public int getSelectSex() {
                return SelectSex;
            }

            public void setSelectSex(int SelectSex) {
                this.SelectSex = SelectSex;
            }

            public int getTechSex() {
                return TechSex;
            }

            public void setTechSex(int TechSex) {
                this.TechSex = TechSex;
            }

            public int getSubItemFailCount() {
                return SubItemFailCount;
            }

            public void setSubItemFailCount(int SubItemFailCount) {
                this.SubItemFailCount = SubItemFailCount;
            }

            public List<SubItemsBean> getSubItems() {
                return SubItems;
            }

            public void setSubItems(List<SubItemsBean> SubItems) {
                this.SubItems = SubItems;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no file descriptors are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.OrderID);
                dest.writeString(this.ItemTitle);
                dest.writeString(this.RoomCode);
                dest.writeString(this.TechCode);
                dest.writeString(this.TechName);
                dest.writeInt(this.SelectType);
                dest.writeInt(this.BuyNum);
                dest.writeDouble(this.SalePrice);
                dest.writeDouble(this.TotalPrice);
                dest.writeInt(this.Result);
                dest.writeString(this.ResultMsg);
                dest.writeInt(this.ServiceClass);
                // Here SubItemFailCount sits between ServiceClass and ServiceTime, while
                // SubItemsBean writes it last. The two classes share most field names but not
                // their layout, so one class's CREATOR cannot read the other's parcel.
                dest.writeInt(this.SubItemFailCount);
                dest.writeInt(this.ServiceTime);
                dest.writeInt(this.SelectSex);
                dest.writeInt(this.TechSex);
                dest.writeInt(this.ItemID);
                // SeatCode and IsGive are declared below CREATOR; they are written at slots 18 and
                // 20.
                dest.writeString(this.SeatCode);
                dest.writeDouble(this.RealPrice);
                dest.writeInt(this.IsGive);
                // Calls SubItemsBean.writeToParcel for each sub-item after all 20 scalars.
                dest.writeTypedList(this.SubItems);
            }

            public ItemsBean() {
            }

            /**
             * Called through CREATOR; reads the 20 scalars in writeToParcel's order, then the
             * sub-item list.
             */
            protected ItemsBean(Parcel in) {
                this.OrderID = in.readInt();
                this.ItemTitle = in.readString();
                this.RoomCode = in.readString();
                this.TechCode = in.readString();
                this.TechName = in.readString();
                this.SelectType = in.readInt();
                this.BuyNum = in.readInt();
                this.SalePrice = in.readDouble();
                this.TotalPrice = in.readDouble();
                this.Result = in.readInt();
                this.ResultMsg = in.readString();
                this.ServiceClass = in.readInt();
                this.SubItemFailCount = in.readInt();
                this.ServiceTime = in.readInt();
                this.SelectSex = in.readInt();
                this.TechSex = in.readInt();
                this.ItemID = in.readInt();
                // Reads SeatCode at slot 18, matching the write, although the field is declared
                // after CREATOR.
                this.SeatCode = in.readString();
                this.RealPrice = in.readDouble();
                this.IsGive = in.readInt();
                // Each element is rebuilt by SubItemsBean's Parcel constructor; that level reads
                // no further children.
                this.SubItems = in.createTypedArrayList(SubItemsBean.CREATOR);
            }

            /**
             * Used by LCardsBean's Parcel constructor to rebuild each item.
             */
            public static final Parcelable.Creator<ItemsBean> CREATOR = new Parcelable.Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel source) {
                    return new ItemsBean(source);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };

            /**
             * Declared after CREATOR, but Java lets writeToParcel and the Parcel constructor above
             * use them, and both are part of the 20-field layout.
             */
            private String SeatCode;
            private int IsGive;

            public String getSeatCode() {
                return SeatCode;
            }

            public void setSeatCode(String SeatCode) {
                this.SeatCode = SeatCode;
            }

            public int getIsGive() {
                return IsGive;
            }

            public void setIsGive(int IsGive) {
                this.IsGive = IsGive;
            }

            /**
             * Leaf level: the same fields as ItemsBean except IsGive, with SubItemFailCount
             * written last rather than thirteenth.
             */
            public static class SubItemsBean implements Parcelable {
                private int OrderID;
                private int ItemID;
                private String ItemTitle;
                private String RoomCode;
                private String TechCode;
                private String TechName;
                private int SelectType;
                private int BuyNum;
                private double SalePrice;
                private double RealPrice;
                private double TotalPrice;
                private int Result;
                private String ResultMsg;
                private int ServiceClass;
                private int ServiceTime;
                private int SelectSex;
                private int TechSex;
                private int SubItemFailCount;
                private String SeatCode;

                /**
                 * Untyped list that writeToParcel never writes and the Parcel constructor never
                 * reads, so after a round trip it is always null; in a Parcel the tree ends at
                 * this level.
                 */
                private List<?> SubItems;

                public int getOrderID() {
                    return OrderID;
                }

                public void setOrderID(int OrderID) {
                    this.OrderID = OrderID;
                }

                public int getItemID() {
                    return ItemID;
                }

                public void setItemID(int ItemID) {
                    this.ItemID = ItemID;
                }

                public String getItemTitle() {
                    return ItemTitle;
                }

                public void setItemTitle(String ItemTitle) {
                    this.ItemTitle = ItemTitle;
                }

                public String getRoomCode() {
                    return RoomCode;
                }

                public void setRoomCode(String RoomCode) {
                    this.RoomCode = RoomCode;
                }

                public String getTechCode() {
                    return TechCode;
                }

                public void setTechCode(String TechCode) {
                    this.TechCode = TechCode;
                }

                public String getTechName() {
                    return TechName;
                }

                public void setTechName(String TechName) {
                    this.TechName = TechName;
                }

                public int getSelectType() {
                    return SelectType;
                }

                public void setSelectType(int SelectType) {
                    this.SelectType = SelectType;
                }

                public int getBuyNum() {
                    return BuyNum;
                }

                public void setBuyNum(int BuyNum) {
                    this.BuyNum = BuyNum;
                }

                public double getSalePrice() {
                    return SalePrice;
                }

                public void setSalePrice(double SalePrice) {
                    this.SalePrice = SalePrice;
                }

                public double getRealPrice() {
                    return RealPrice;
                }

                public void setRealPrice(double RealPrice) {
                    this.RealPrice = RealPrice;
                }

                public double getTotalPrice() {
                    return TotalPrice;
                }

                public void setTotalPrice(double TotalPrice) {
                    this.TotalPrice = TotalPrice;
                }

                public int getResult() {
                    return Result;
                }

                public void setResult(int Result) {
                    this.Result = Result;
                }

                public String getResultMsg() {
                    return ResultMsg;
                }

                public void setResultMsg(String ResultMsg) {
                    this.ResultMsg = ResultMsg;
                }

                public int getServiceClass() {
                    return ServiceClass;
                }

                public void setServiceClass(int ServiceClass) {
                    this.ServiceClass = ServiceClass;
                }

                public int getServiceTime() {
                    return ServiceTime;
                }

                public void setServiceTime(int ServiceTime) {
                    this.ServiceTime = ServiceTime;
                }

                public int getSelectSex() {
                    return SelectSex;
                }

                public void setSelectSex(int SelectSex) {
                    this.SelectSex = SelectSex;
                }

                public int getTechSex() {
                    return TechSex;
                }

                public void setTechSex(int TechSex) {
                    this.TechSex = TechSex;
                }

                public int getSubItemFailCount() {
                    return SubItemFailCount;
                }

                public void setSubItemFailCount(int SubItemFailCount) {
                    this.SubItemFailCount = SubItemFailCount;
                }

                public String getSeatCode() {
                    return SeatCode;
                }

                public void setSeatCode(String SeatCode) {
                    this.SeatCode = SeatCode;
                }

                public List<?> getSubItems() {
                    return SubItems;
                }

                public void setSubItems(List<?> SubItems) {
                    this.SubItems = SubItems;
                }

                @Override
                public int describeContents() {
                    // Returns 0 because no file descriptors are written.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.OrderID);
                    dest.writeString(this.ItemTitle);
                    dest.writeString(this.RoomCode);
                    dest.writeString(this.TechCode);
                    dest.writeString(this.TechName);
                    dest.writeInt(this.SelectType);
                    dest.writeInt(this.BuyNum);
                    dest.writeDouble(this.SalePrice);
                    dest.writeDouble(this.TotalPrice);
                    dest.writeInt(this.Result);
                    dest.writeString(this.ResultMsg);
                    dest.writeInt(this.ServiceClass);
                    dest.writeInt(this.ServiceTime);
                    dest.writeInt(this.SelectSex);
                    dest.writeInt(this.TechSex);
                    dest.writeInt(this.ItemID);
                    dest.writeString(this.SeatCode);
                    dest.writeDouble(this.RealPrice);
                    dest.writeInt(this.SubItemFailCount);
                }

                public SubItemsBean() {
                }

                /**
                 * Called through CREATOR; mirrors writeToParcel slot for slot and leaves SubItems
                 * null.
                 */
                protected SubItemsBean(Parcel in) {
                    this.OrderID = in.readInt();
                    this.ItemTitle = in.readString();
                    this.RoomCode = in.readString();
                    this.TechCode = in.readString();
                    this.TechName = in.readString();
                    this.SelectType = in.readInt();
                    this.BuyNum = in.readInt();
                    this.SalePrice = in.readDouble();
                    this.TotalPrice = in.readDouble();
                    this.Result = in.readInt();
                    this.ResultMsg = in.readString();
                    this.ServiceClass = in.readInt();
                    this.ServiceTime = in.readInt();
                    this.SelectSex = in.readInt();
                    this.TechSex = in.readInt();
                    this.ItemID = in.readInt();
                    this.SeatCode = in.readString();
                    this.RealPrice = in.readDouble();
                    this.SubItemFailCount = in.readInt();
                }

                /**
                 * Used by ItemsBean's Parcel constructor to rebuild each sub-item.
                 */
                public static final Parcelable.Creator<SubItemsBean> CREATOR = new Parcelable.Creator<SubItemsBean>() {
                    @Override
                    public SubItemsBean createFromParcel(Parcel source) {
                        return new SubItemsBean(source);
                    }

                    @Override
                    public SubItemsBean[] newArray(int size) {
                        return new SubItemsBean[size];
                    }
                };
            }
        }
    }
}
