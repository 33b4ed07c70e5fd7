/*
 * Holds the parameters uploaded when an order is submitted, arranged as a tree. The top object
 * carries order-wide values and a list of LCardsBean. Each card carries its card, room and seat
 * codes and a list of ItemsBean. Each item can hold a list of SubItemsBeanX, whose own SubItems
 * list uses the field-less SubItemsBean. In a freshly built tree every String starts as an empty
 * string and every list as an empty ArrayList. Setters store the reference they are given, so
 * passing null puts a null back into the tree.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单提交上传参数
 */
public class OrderCommitBean
{

    /**
     * Starts as an empty string rather than null, as does every String field in this tree.
     */
    private String SalesCode = "";//钟点工号
    private String Remark = "";
    /**
     * Because the int default is 0, a bean whose subscribeid is never set is sent as an ordinary
     * order under the rule in the trailing note.
     */
    private int subscribeid = 0;//预约单id    0-普通订单，非0-预约单下单时传入预约单id
    /**
     * Starts in mode 0 unless set.
     */
    private int pretype = 0;//	预约项目模式    0-普通模式    1-单技师        2-多技师


    /**
     * Holds one entry per card in the order. Because the getter returns this same list, callers
     * can add cards through getLCards() without calling setLCards.
     */
    private List<LCardsBean> LCards = new ArrayList<>();


    /**
     * Returns the stored list itself rather than a copy, so changes made to it change this order.
     */
    public List<LCardsBean> getLCards()
    {
        return LCards;
    }

    public int getPretype()
    {
        return pretype;
    }

    public String getRemark()
    {
        return Remark;
    }

    public String getSalesCode()
    {
        return SalesCode;
    }

    public int getSubscribeid()
    {
        return subscribeid;
    }

    /**
     * Replaces the list by reference. Passing null makes getLCards return null instead of the
     * empty default.
     */
    public void setLCards(List<LCardsBean> LCards)
    {
        this.LCards = LCards;
    }

    public void setPretype(int pretype)
    {
        this.pretype = pretype;
    }

    public void setRemark(String remark)
    {
        Remark = remark;
    }

    public void setSalesCode(String salesCode)
    {
        SalesCode = salesCode;
    }

    public void setSubscribeid(int subscribeid)
    {
        this.subscribeid = subscribeid;
    }

    /**
     * One card within the order, tying its card, room and seat codes to the items ordered under
     * it. Its field names match the keys in the sample below.
     */
    public static class LCardsBean
    {
        /**
         * Items : [{"BuyNum":1,"ItemID":4,"SubItems":[],"SelectType":3,"PackageInfoID":0,"Sex":0,"TechCode":"","ServiceClass":0,"IsGive":0,"LevelID":1}]
         * LCardCode :
         * RoomCode :
         * SeatCode :
         */

        private String LCardCode = "";
        private String RoomCode = "";
        private String SeatCode = "";
        /**
         * Starts empty, and the getter returns this live list, so items can be appended in place.
         */
        private List<ItemsBean> Items = new ArrayList<>();

        public List<ItemsBean> getItems()
        {
            return Items;
        }

        public String getLCardCode()
        {
            return LCardCode;
        }

        public String getRoomCode()
        {
            return RoomCode;
        }

        public String getSeatCode()
        {
            return SeatCode;
        }

        public void setItems(List<ItemsBean> Items)
        {
            this.Items = Items;
        }

        public void setLCardCode(String LCardCode)
        {
            this.LCardCode = LCardCode;
        }

        public void setRoomCode(String RoomCode)
        {
            this.RoomCode = RoomCode;
        }

        public void setSeatCode(String SeatCode)
        {
            this.SeatCode = SeatCode;
        }

        /**
         * One ordered service item whose field names match the keys of the sample below. The int
         * fields without an initializer (BuyNum, ItemID, SelectType, PackageInfoID, Sex, LevelID)
         * start at 0. For example, BuyNum stays 0 unless set, while the sample shows 1.
         */
        public static class ItemsBean
        {
            /**
             * BuyNum : 1
             * ItemID : 4
             * SubItems : []
             * SelectType : 3
             * PackageInfoID : 0
             * Sex : 0
             * TechCode :
             * ServiceClass : 0
             * IsGive : 0
             * LevelID : 1
             */

            private int BuyNum;
            private int ItemID;
            private int SelectType;
            private int PackageInfoID;//服务项目详情中获取(0-非套餐项目    大于0-套餐详情项目id)


            private int Sex;//添加项目性别指定(冗余字段，无用，默认传0,此属性为服务项目编辑根据项目自身属性)
            private String TechCode = "";//	指定钟点工技师编号
            private int ServiceClass = 0;//	服务项目时钟(无用，后台不做处理)
            private int IsGive = 0;//是否赠送(冗余字段，此处始终默认传0，有效字段为服务项目详情中出现)

            /**
             * Its element type SubItemsBeanX has the same fields and defaults as this class, which
             * adds one more nesting level under each item.
             */
            private List<SubItemsBeanX> SubItems = new ArrayList<>();
            private String CustomMobile = "";//服务项目服务顾客手机号(此号需与UpldateCustomForSubmitOrder接口项目配置顾客的手机号对应)
            /**
             * Has no initializer, so it is 0 until set, while the sample above shows 1.
             */
            private int LevelID;//项目选择的级别ID

            public int getBuyNum()
            {
                return BuyNum;
            }

            public String getCustomMobile()
            {
                return CustomMobile;
            }

            public int getIsGive()
            {
                return IsGive;
            }

            public int getItemID()
            {
                return ItemID;
            }

            public int getLevelID()
            {
                return LevelID;
            }

            public int getPackageInfoID()
            {
                return PackageInfoID;
            }

            public int getSelectType()
            {
                return SelectType;
            }

            public int getServiceClass()
            {
                return ServiceClass;
            }

            public int getSex()
            {
                return Sex;
            }

            /**
             * Returns the live list, so sub-items added through it belong to this item.
             */
            public List<SubItemsBeanX> getSubItems()
            {
                return SubItems;
            }

            public String getTechCode()
            {
                return TechCode;
            }

            public void setBuyNum(int BuyNum)
            {
                this.BuyNum = BuyNum;
            }

            public void setCustomMobile(String CustomMobile)
            {
                this.CustomMobile = CustomMobile;
            }

            public void setIsGive(int IsGive)
            {
                this.IsGive = IsGive;
            }

            public void setItemID(int ItemID)
            {
                this.ItemID = ItemID;
            }

            public void setLevelID(int LevelID)
            {
                this.LevelID = LevelID;
            }

            public void setPackageInfoID(int PackageInfoID)
            {
                this.PackageInfoID = PackageInfoID;
            }

            public void setSelectType(int SelectType)
            {
                this.SelectType = SelectType;
            }

            public void setServiceClass(int ServiceClass)
            {
                this.ServiceClass = ServiceClass;
            }

            public void setSex(int Sex)
            {
                this.Sex = Sex;
            }

            /**
             * Stores the given list by reference. Passing null replaces the empty default.
             */
            public void setSubItems(List<SubItemsBeanX> SubItems)
            {
                this.SubItems = SubItems;
            }

            public void setTechCode(String TechCode)
            {
                this.TechCode = TechCode;
            }

            /**
             * A sub-item that repeats every field and default of ItemsBean, so a sub-item is
             * described the same way as its parent item. Its SubItems list holds SubItemsBean,
             * which has no fields, so the tree ends at this level.
             */
            public static class SubItemsBeanX
            {
                /**
                 * BuyNum : 1
                 * ItemID : 4
                 * SubItems : []
                 * SelectType : 3
                 * PackageInfoID : 0
                 * Sex : 0
                 * TechCode :
                 * ServiceClass : 0
                 * IsGive : 0
                 * LevelID : 1
                 */

                private int BuyNum;
                private int ItemID;
                private int SelectType;
                private int PackageInfoID;

                private int Sex;
                private String TechCode = "";
                private int ServiceClass = 0;
                private int IsGive = 0;

                /**
                 * Starts as an empty list. Its elements can carry no values, because SubItemsBean
                 * declares none.
                 */
                private List<SubItemsBean> SubItems = new ArrayList<>();
                private String CustomMobile = "";
                private int LevelID;

                public int getBuyNum()
                {
                    return BuyNum;
                }

                public String getCustomMobile()
                {
                    return CustomMobile;
                }

                public int getIsGive()
                {
                    return IsGive;
                }

                public int getItemID()
                {
                    return ItemID;
                }

                public int getLevelID()
                {
                    return LevelID;
                }

                public int getPackageInfoID()
                {
                    return PackageInfoID;
                }

                public int getSelectType()
                {
                    return SelectType;
                }

                public int getServiceClass()
                {
                    return ServiceClass;
                }

                public int getSex()
                {
                    return Sex;
                }

                public List<SubItemsBean> getSubItems()
                {
                    return SubItems;
                }

                public String getTechCode()
                {
                    return TechCode;
                }

                public void setBuyNum(int BuyNum)
                {
                    this.BuyNum = BuyNum;
                }

                public void setCustomMobile(String CustomMobile)
                {
                    this.CustomMobile = CustomMobile;
                }

                public void setIsGive(int IsGive)
                {
                    this.IsGive = IsGive;
                }

                public void setItemID(int ItemID)
                {
                    this.ItemID = ItemID;
                }

                public void setLevelID(int LevelID)
                {
                    this.LevelID = LevelID;
                }

                public void setPackageInfoID(int PackageInfoID)
                {
                    this.PackageInfoID = PackageInfoID;
                }

                public void setSelectType(int SelectType)
                {
                    this.SelectType = SelectType;
                }

                public void setServiceClass(int ServiceClass)
                {
                    this.ServiceClass = ServiceClass;
                }

                public void setSex(int Sex)
                {
                    this.Sex = Sex;
                }

                public void setSubItems(List<SubItemsBean> SubItems)
                {
                    this.SubItems = SubItems;
                }

                public void setTechCode(String TechCode)
                {
                    this.TechCode = TechCode;
                }

                /**
                 * Declares no fields or methods. It only gives the deepest SubItems list an
                 * element type, and its instances hold no data.
                 */
                public static class SubItemsBean
                {
                }
            }
        }
    }
}
