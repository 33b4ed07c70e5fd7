/*
 * Carries a list of ShopsBean entries, each a ShopCode, a ShopName and an int IsSamePwd, beside an
 * untyped DebugInfo value. The list and its entries are returned by reference with no copying or
 * validation.
 */
package com.valdatro.magician.info;

import java.util.List;

public class ShopsInfo {
    private Object DebugInfo;

    private List<ShopsBean> Shops;

    public Object getDebugInfo() {
        return DebugInfo;
    }

    public List<ShopsBean> getShops() {
        return Shops;
    }

    public void setDebugInfo(Object DebugInfo) {
        this.DebugInfo = DebugInfo;
    }

    public void setShops(List<ShopsBean> Shops) {
        this.Shops = Shops;
    }

    public static class ShopsBean {
        /**
         * An int rather than a boolean; any int is accepted and stored, defaulting to 0.
         */
        private int IsSamePwd;
        private String ShopCode;
        private String ShopName;

        public int getIsSamePwd() {
            return IsSamePwd;
        }

        public String getShopCode() {
            return ShopCode;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setIsSamePwd(int IsSamePwd) {
            this.IsSamePwd = IsSamePwd;
        }

        public void setShopCode(String ShopCode) {
            this.ShopCode = ShopCode;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }
    }
}
