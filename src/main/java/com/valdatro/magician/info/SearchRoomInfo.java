/*
 * Wraps a response in a code, a message and a list of DataBean rows, each describing one room by
 * ids, people counts, status codes, a type name and two time values. All members are plain fields
 * with matching accessors. Nothing ties code to data, so a caller must judge from code whether
 * data is meaningful and must allow data to be null, as it is until setData runs.
 */
package com.valdatro.magician.info;

import java.util.List;

public class SearchRoomInfo {
    private int code;
    private String msg;

    /**
     * Null until set; an empty list and a null list are distinct states that this class does not
     * normalize.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private int is_function;
        private int room_contain_people;
        private int room_id;
        /**
         * Stored apart from room_contain_people with no check between them, so a value above the
         * capacity or below zero passes through unchanged.
         */
        private int room_lavecontain_people;
        private String room_no;
        private int room_status;
        private String room_type_name;
        /**
         * servicetime and surplustime are plain ints with no unit attached here, and the class
         * does no arithmetic on them.
         */
        private int servicetime;
        private int surplustime;

        public int getIs_function() {
            return is_function;
        }

        public int getRoom_contain_people() {
            return room_contain_people;
        }

        public int getRoom_id() {
            return room_id;
        }

        public int getRoom_lavecontain_people() {
            return room_lavecontain_people;
        }

        public String getRoom_no() {
            return room_no;
        }

        public int getRoom_status() {
            return room_status;
        }

        public String getRoom_type_name() {
            return room_type_name;
        }

        public int getServicetime() {
            return servicetime;
        }

        public int getSurplustime() {
            return surplustime;
        }

        public void setIs_function(int is_function) {
            this.is_function = is_function;
        }

        public void setRoom_contain_people(int room_contain_people) {
            this.room_contain_people = room_contain_people;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public void setRoom_lavecontain_people(int room_lavecontain_people) {
            this.room_lavecontain_people = room_lavecontain_people;
        }

        public void setRoom_no(String room_no) {
            this.room_no = room_no;
        }

        public void setRoom_status(int room_status) {
            this.room_status = room_status;
        }

        public void setRoom_type_name(String room_type_name) {
            this.room_type_name = room_type_name;
        }

        public void setServicetime(int servicetime) {
            this.servicetime = servicetime;
        }

        public void setSurplustime(int surplustime) {
            this.surplustime = surplustime;
        }
    }
}
