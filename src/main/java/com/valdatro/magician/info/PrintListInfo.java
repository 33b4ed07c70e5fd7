/*
 * Carries a list of printer entries, each a ShopPrinterListBean, reached through
 * getShopPrinterList. The outer list is null until set, and the setter stores the given reference
 * rather than a copy, so changes made to that list afterwards show through the getter.
 */
package com.valdatro.magician.info;

import java.util.List;

public class PrintListInfo {

    private List<ShopPrinterListBean> ShopPrinterList;

    public List<ShopPrinterListBean> getShopPrinterList() {
        return ShopPrinterList;
    }

    public void setShopPrinterList(List<ShopPrinterListBean> ShopPrinterList) {
        this.ShopPrinterList = ShopPrinterList;
    }

    /**
     * Static nested so it can be built without an outer PrintListInfo instance. Its Strings start
     * null and its ints at 0, and no setter checks its input.
     */
    public static class ShopPrinterListBean {

        private String PrinterCode;
        private String PrinterKey;
        /**
         * PrinterSize and PrinterBrand are bare int codes; nothing here limits their range or
         * gives them meaning.
         */
        private int PrinterSize;
        private int PrinterBrand;
        private String PrinterName;
        private int ID;
        private int ShopID;

        public String getPrinterCode() {
            return PrinterCode;
        }

        public void setPrinterCode(String PrinterCode) {
            this.PrinterCode = PrinterCode;
        }

        public String getPrinterKey() {
            return PrinterKey;
        }

        public void setPrinterKey(String PrinterKey) {
            this.PrinterKey = PrinterKey;
        }

        public int getPrinterSize() {
            return PrinterSize;
        }

        public void setPrinterSize(int PrinterSize) {
            this.PrinterSize = PrinterSize;
        }

        public int getPrinterBrand() {
            return PrinterBrand;
        }

        public void setPrinterBrand(int PrinterBrand) {
            this.PrinterBrand = PrinterBrand;
        }

        public String getPrinterName() {
            return PrinterName;
        }

        public void setPrinterName(String PrinterName) {
            this.PrinterName = PrinterName;
        }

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
    }
}
