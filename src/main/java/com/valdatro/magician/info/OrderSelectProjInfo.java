/*
 * Models a selectable-project tree. Top-level ItemsBean entries each hold a list of SubItemsBeanX
 * groups. Each group holds SubItemsBean entries, and each of those lists TechLevelsBean price
 * tiers. Reading goes down that path through getItems, getSubItems, getSubItems again, then
 * getTechLevels. Every accessor only stores or returns a field and does no validation. Lists are
 * kept by reference and are null until set, so each level must be null-checked before it is
 * walked.
 */
package com.valdatro.magician.info;

import java.util.List;

public class OrderSelectProjInfo {

    /**
     * Typed as Object, so any value can be stored. Its type must be checked before casting.
     */
    private Object DebugInfo;
    /**
     * Root of the tree. It is null until setItems is called, and the getter returns the stored
     * list itself.
     */
    private List<ItemsBean> Items;

    public Object getDebugInfo() {
        return DebugInfo;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setDebugInfo(Object DebugInfo) {
        this.DebugInfo = DebugInfo;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * A top-level project. Its TechLevels is an untyped List<?> while its SubItems is typed to
     * SubItemsBeanX, so only the groups can be read as concrete objects without casts.
     */
    public static class ItemsBean {
        private int ID;
        private int IsGive;
        private int PackageInfoID;
        /**
         * Prices at every level of this tree are ints, so only whole amounts fit. A price such as
         * 99.5 cannot be held here as is. This differs from the double prices used elsewhere in
         * the package.
         */
        private int SalePrice;
        private int ServiceClass;
        private String ServiceCode;
        private int ServiceTime;
        private String Title;
        private int TypeID;
        /**
         * Declared as List<?>, so elements come back as Object and need a runtime type check
         * before any cast.
         */
        private List<?> TechLevels;
        private List<SubItemsBeanX> SubItems;

        public int getID() {
            return ID;
        }

        public int getIsGive() {
            return IsGive;
        }

        public int getPackageInfoID() {
            return PackageInfoID;
        }

        public int getSalePrice() {
            return SalePrice;
        }

        public int getServiceClass() {
            return ServiceClass;
        }

        public String getServiceCode() {
            return ServiceCode;
        }

        public int getServiceTime() {
            return ServiceTime;
        }

        public List<?> getTechLevels() {
            return TechLevels;
        }

        public String getTitle() {
            return Title;
        }

        public int getTypeID() {
            return TypeID;
        }

        public List<SubItemsBeanX> getSubItems() {
            return SubItems;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setIsGive(int IsGive) {
            this.IsGive = IsGive;
        }

        public void setPackageInfoID(int PackageInfoID) {
            this.PackageInfoID = PackageInfoID;
        }

        public void setSalePrice(int SalePrice) {
            this.SalePrice = SalePrice;
        }

        public void setServiceClass(int ServiceClass) {
            this.ServiceClass = ServiceClass;
        }

        public void setServiceCode(String ServiceCode) {
            this.ServiceCode = ServiceCode;
        }

        public void setServiceTime(int ServiceTime) {
            this.ServiceTime = ServiceTime;
        }

        public void setTechLevels(List<?> TechLevels) {
            this.TechLevels = TechLevels;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setTypeID(int TypeID) {
            this.TypeID = TypeID;
        }

        public void setSubItems(List<SubItemsBeanX> SubItems) {
            this.SubItems = SubItems;
        }

        /**
         * A group of choices under one project. SelectNum and TotalNum are two separate ints that
         * the caller sets.
         */
        public static class SubItemsBeanX {
            private int ID;
            /**
             * Nothing here checks SelectNum against TotalNum, or TotalNum against the size of
             * SubItems. A caller enforcing a selection limit must compare them itself, for example
             * allowing 2 picks out of 5 entries.
             */
            private int SelectNum;
            private String Title;
            private int TotalNum;
            private List<SubItemsBean> SubItems;

            public int getID() {
                return ID;
            }

            public int getSelectNum() {
                return SelectNum;
            }

            public String getTitle() {
                return Title;
            }

            public int getTotalNum() {
                return TotalNum;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setSelectNum(int SelectNum) {
                this.SelectNum = SelectNum;
            }

            public void setTitle(String Title) {
                this.Title = Title;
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
             * A choosable entry within a group. It repeats the project fields of ItemsBean, but
             * here TechLevels is typed and SubItems is untyped, the reverse of the top level.
             */
            public static class SubItemsBean {
                private int ID;
                private int IsGive;
                private int PackageInfoID;
                private int SalePrice;
                private int ServiceClass;
                private String ServiceCode;
                private int ServiceTime;
                private String Title;
                private int TypeID;
                /**
                 * Untyped List<?>, so its elements must be checked at runtime before use.
                 */
                private List<?> SubItems;
                private List<TechLevelsBean> TechLevels;

                public int getID() {
                    return ID;
                }

                public int getIsGive() {
                    return IsGive;
                }

                public int getPackageInfoID() {
                    return PackageInfoID;
                }

                public int getSalePrice() {
                    return SalePrice;
                }

                public int getServiceClass() {
                    return ServiceClass;
                }

                public String getServiceCode() {
                    return ServiceCode;
                }

                public int getServiceTime() {
                    return ServiceTime;
                }

                public String getTitle() {
                    return Title;
                }

                public int getTypeID() {
                    return TypeID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                public void setIsGive(int IsGive) {
                    this.IsGive = IsGive;
                }

                public void setPackageInfoID(int PackageInfoID) {
                    this.PackageInfoID = PackageInfoID;
                }

                public void setSalePrice(int SalePrice) {
                    this.SalePrice = SalePrice;
                }

                public void setServiceClass(int ServiceClass) {
                    this.ServiceClass = ServiceClass;
                }

                public void setServiceCode(String ServiceCode) {
                    this.ServiceCode = ServiceCode;
                }

                public void setServiceTime(int ServiceTime) {
                    this.ServiceTime = ServiceTime;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public void setTypeID(int TypeID) {
                    this.TypeID = TypeID;
                }

                public List<?> getSubItems() {
                    return SubItems;
                }

                public void setSubItems(List<?> SubItems) {
                    this.SubItems = SubItems;
                }

                public List<TechLevelsBean> getTechLevels() {
                    return TechLevels;
                }

                public void setTechLevels(List<TechLevelsBean> TechLevels) {
                    this.TechLevels = TechLevels;
                }

                /**
                 * One tier for an entry, an id, an int price and a title. Nothing here orders the
                 * tiers or compares their price with the entry's own SalePrice.
                 */
                public static class TechLevelsBean {
                    private int ID;
                    private int SalePrice;
                    private String Title;

                    public int getID() {
                        return ID;
                    }

                    public int getSalePrice() {
                        return SalePrice;
                    }

                    public String getTitle() {
                        return Title;
                    }

                    public void setID(int ID) {
                        this.ID = ID;
                    }

                    public void setSalePrice(int SalePrice) {
                        this.SalePrice = SalePrice;
                    }

                    public void setTitle(String Title) {
                        this.Title = Title;
                    }
                }
            }
        }
    }
}
