/*
 * Mutable tree of nested static classes describing a package item. The path runs from getItem to
 * ItemBean, then through its SubItems list to SubItemsBeanX groups, then through their SubItems
 * lists to SubItemsBean entries, and from each entry's TechLevels list to TechLevelsBean values.
 * Field names keep capital letters, and accessors follow them, as in getID and getSalePrice. No
 * class validates or links its values; every list and object reference is null until set.
 */
package com.valdatro.magician.info;

import java.util.List;

public class PackageProJInfo {

    /**
     * DebugInfo is typed Object, so any value can be stored and callers must cast it before use.
     */
    private Object DebugInfo;
    private ItemBean Item;

    public Object getDebugInfo() {
        return DebugInfo;
    }

    public void setDebugInfo(Object DebugInfo) {
        this.DebugInfo = DebugInfo;
    }

    public ItemBean getItem() {
        return Item;
    }

    public void setItem(ItemBean Item) {
        this.Item = Item;
    }

    /**
     * ItemBean is static, so it can be created without an enclosing PackageProJInfo instance; the
     * same holds for every nested class below.
     */
    public static class ItemBean {

        private int ID;
        private int IsGive;
        private int PackageInfoID;
        /**
         * SalePrice is a double and is not derived from the sub-item or tech-level prices below
         * it.
         */
        private double SalePrice;
        private int ServiceClass;
        private String ServiceCode;
        private int ServiceTime;
        /**
         * TechLevels is a List<?>, so its elements come back as Object, and nothing but null can
         * be added through this reference.
         */
        private List<?> TechLevels;
        private String Title;
        private int TypeID;
        /**
         * SubItems holds the SubItemsBeanX groups; this is the second level of the tree.
         */
        private List<SubItemsBeanX> SubItems;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getIsGive() {
            return IsGive;
        }

        public void setIsGive(int IsGive) {
            this.IsGive = IsGive;
        }

        public int getPackageInfoID() {
            return PackageInfoID;
        }

        public void setPackageInfoID(int PackageInfoID) {
            this.PackageInfoID = PackageInfoID;
        }

        public double getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(double SalePrice) {
            this.SalePrice = SalePrice;
        }

        public int getServiceClass() {
            return ServiceClass;
        }

        public void setServiceClass(int ServiceClass) {
            this.ServiceClass = ServiceClass;
        }

        public String getServiceCode() {
            return ServiceCode;
        }

        public void setServiceCode(String ServiceCode) {
            this.ServiceCode = ServiceCode;
        }

        public int getServiceTime() {
            return ServiceTime;
        }

        public void setServiceTime(int ServiceTime) {
            this.ServiceTime = ServiceTime;
        }

        public List<?> getTechLevels() {
            return TechLevels;
        }

        public void setTechLevels(List<?> TechLevels) {
            this.TechLevels = TechLevels;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getTypeID() {
            return TypeID;
        }

        public void setTypeID(int TypeID) {
            this.TypeID = TypeID;
        }

        public List<SubItemsBeanX> getSubItems() {
            return SubItems;
        }

        public void setSubItems(List<SubItemsBeanX> SubItems) {
            this.SubItems = SubItems;
        }

        /**
         * SubItemsBeanX is one group inside ItemBean, with an ID, a title, two counts and its own
         * list of SubItemsBean entries.
         */
        public static class SubItemsBeanX {

            private int ID;
            /**
             * SelectNum and TotalNum are plain ints; nothing checks that SelectNum is at most
             * TotalNum or that TotalNum equals the SubItems size.
             */
            private int SelectNum;
            private String Title;
            private int TotalNum;
            private List<SubItemsBean> SubItems;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getSelectNum() {
                return SelectNum;
            }

            public void setSelectNum(int SelectNum) {
                this.SelectNum = SelectNum;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getTotalNum() {
                return TotalNum;
            }

            public void setTotalNum(int TotalNum) {
                this.TotalNum = TotalNum;
            }

            public List<SubItemsBean> getSubItems() {
                return SubItems;
            }

            public void setSubItems(List<SubItemsBean> SubItems) {
                this.SubItems = SubItems;
            }

            /**
             * SubItemsBean has the same scalar fields as ItemBean, but its list types are the
             * other way round: SubItems is untyped while TechLevels is typed.
             */
            public static class SubItemsBean {

                private int ID;
                private int IsGive;
                private int PackageInfoID;
                private double SalePrice;
                private int ServiceClass;
                private String ServiceCode;
                private int ServiceTime;
                /**
                 * SubItems is a List<?> here, so a third nested level cannot be read with a
                 * concrete type.
                 */
                private List<?> SubItems;
                private String Title;
                private int TypeID;
                /**
                 * TechLevels is typed here, so getTechLevels gives TechLevelsBean elements
                 * directly, without casts.
                 */
                private List<TechLevelsBean> TechLevels;

                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                public int getIsGive() {
                    return IsGive;
                }

                public void setIsGive(int IsGive) {
                    this.IsGive = IsGive;
                }

                public int getPackageInfoID() {
                    return PackageInfoID;
                }

                public void setPackageInfoID(int PackageInfoID) {
                    this.PackageInfoID = PackageInfoID;
                }

                public double getSalePrice() {
                    return SalePrice;
                }

                public void setSalePrice(double SalePrice) {
                    this.SalePrice = SalePrice;
                }

                public int getServiceClass() {
                    return ServiceClass;
                }

                public void setServiceClass(int ServiceClass) {
                    this.ServiceClass = ServiceClass;
                }

                public String getServiceCode() {
                    return ServiceCode;
                }

                public void setServiceCode(String ServiceCode) {
                    this.ServiceCode = ServiceCode;
                }

                public int getServiceTime() {
                    return ServiceTime;
                }

                public void setServiceTime(int ServiceTime) {
                    this.ServiceTime = ServiceTime;
                }

                public List<?> getSubItems() {
                    return SubItems;
                }

                public void setSubItems(List<?> SubItems) {
                    this.SubItems = SubItems;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public int getTypeID() {
                    return TypeID;
                }

                public void setTypeID(int TypeID) {
                    this.TypeID = TypeID;
                }

                public List<TechLevelsBean> getTechLevels() {
                    return TechLevels;
                }

                public void setTechLevels(List<TechLevelsBean> TechLevels) {
                    this.TechLevels = TechLevels;
                }

                /**
                 * TechLevelsBean is a leaf holding an ID, a price and a title; it has no nested
                 * lists.
                 */
                public static class TechLevelsBean {

                    private int ID;
                    /**
                     * This SalePrice is independent of the SubItemsBean SalePrice that holds it;
                     * no code here chooses between the two.
                     */
                    private double SalePrice;
                    private String Title;

                    public int getID() {
                        return ID;
                    }

                    public void setID(int ID) {
                        this.ID = ID;
                    }

                    public double getSalePrice() {
                        return SalePrice;
                    }

                    public void setSalePrice(double SalePrice) {
                        this.SalePrice = SalePrice;
                    }

                    public String getTitle() {
                        return Title;
                    }

                    public void setTitle(String Title) {
                        this.Title = Title;
                    }
                }
            }
        }
    }
}
