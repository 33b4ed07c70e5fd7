/*
 * Carries one ticket-setting entry, an AdminTicketInfoBean, that stays null until
 * setAdminTicketInfo is called, so the result of getAdminTicketInfo must be null-checked before
 * its fields are read.
 */
package com.valdatro.magician.info;

public class PrintTicketInfo {

    private AdminTicketInfoBean AdminTicketInfo;

    public AdminTicketInfoBean getAdminTicketInfo() {
        return AdminTicketInfo;
    }

    public void setAdminTicketInfo(AdminTicketInfoBean AdminTicketInfo) {
        this.AdminTicketInfo = AdminTicketInfo;
    }

    /**
     * Static nested bean holding the ticket settings; its ints default to 0, TicketTitle to null
     * and IsAutoPrint to false.
     */
    public static class AdminTicketInfoBean {

        private int TicketTypeID;
        private boolean IsAutoPrint;
        /**
         * PrintCount is stored as given with no lower bound, so 0 or a negative number passes
         * through unchanged.
         */
        private int PrintCount;
        private String TicketTitle;
        private int ID;
        private int ShopID;

        public int getTicketTypeID() {
            return TicketTypeID;
        }

        public void setTicketTypeID(int TicketTypeID) {
            this.TicketTypeID = TicketTypeID;
        }

        /**
         * The boolean is read through an is-prefixed accessor here, unlike the get-prefixed
         * boolean accessors of other classes in this package.
         */
        public boolean isIsAutoPrint() {
            return IsAutoPrint;
        }

        public void setIsAutoPrint(boolean IsAutoPrint) {
            this.IsAutoPrint = IsAutoPrint;
        }

        public int getPrintCount() {
            return PrintCount;
        }

        public void setPrintCount(int PrintCount) {
            this.PrintCount = PrintCount;
        }

        public String getTicketTitle() {
            return TicketTitle;
        }

        public void setTicketTitle(String TicketTitle) {
            this.TicketTitle = TicketTitle;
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
