/*
 * Holds a list of per-room calling records as a plain data container. The outer class owns one
 * list field, and each element is a CallingRoomsListBean carrying its own ids, counts and text
 * fields. No method computes anything: each setter stores the given value and the matching getter
 * returns it unchanged.
 */
package com.valdatro.magician.info;

import java.util.List;

public class CallAllMessageInfo {

    /**
     * Null until setCallingRoomsList is called. The getter hands back the very list that was
     * stored, not a copy, so changes a caller makes to it are seen by every later reader.
     */
    private List<CallingRoomsListBean> CallingRoomsList;

    public List<CallingRoomsListBean> getCallingRoomsList() {
        return CallingRoomsList;
    }

    public void setCallingRoomsList(List<CallingRoomsListBean> CallingRoomsList) {
        this.CallingRoomsList = CallingRoomsList;
    }

    /**
     * Static nested class, so instances can be created without an outer CallAllMessageInfo. The
     * int fields default to 0 and the String fields to null, so an unset count such as Callings or
     * CallingCounts reads the same as a real count of 0. Nothing here relates CallingCounts to
     * Callings or checks either for negative values.
     */
    public static class CallingRoomsListBean {

        private String AddTime;
        private String CallingContext;
        private int CallingCounts;
        private int CallingFrom;
        private int Callings;
        private int ID;
        private String RoomCode;
        private int RoomID;
        private int ShopID;
        private String lastTimeDesc;

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getCallingContext() {
            return CallingContext;
        }

        public void setCallingContext(String CallingContext) {
            this.CallingContext = CallingContext;
        }

        public int getCallingCounts() {
            return CallingCounts;
        }

        public void setCallingCounts(int CallingCounts) {
            this.CallingCounts = CallingCounts;
        }

        public int getCallingFrom() {
            return CallingFrom;
        }

        public void setCallingFrom(int CallingFrom) {
            this.CallingFrom = CallingFrom;
        }

        public int getCallings() {
            return Callings;
        }

        public void setCallings(int Callings) {
            this.Callings = Callings;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getRoomCode() {
            return RoomCode;
        }

        public void setRoomCode(String RoomCode) {
            this.RoomCode = RoomCode;
        }

        public int getRoomID() {
            return RoomID;
        }

        public void setRoomID(int RoomID) {
            this.RoomID = RoomID;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public String getLastTimeDesc() {
            return lastTimeDesc;
        }

        public void setLastTimeDesc(String lastTimeDesc) {
            this.lastTimeDesc = lastTimeDesc;
        }

    }
}
