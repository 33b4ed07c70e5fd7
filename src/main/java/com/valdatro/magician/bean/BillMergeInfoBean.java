/*
 * Holds a merge flag and two lists of nested entries, and moves the whole tree across Android
 * Parcels. writeToParcel writes the int flag and then each list as a typed list. The Parcel
 * constructor reads them back in the same order and hands each element to its nested class's
 * CREATOR, whose constructor mirrors that class's writeToParcel field by field. Reads and writes
 * must stay in lockstep at every level, because a Parcel carries no field names and any reordering
 * shifts every later value. The public no-arg constructor and the setters build instances in code,
 * and both lists stay null until they are set.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BillMergeInfoBean implements Parcelable {

    /**
     * Plain int with no range enforced here; it is parceled first, so the Parcel constructor must
     * also read it first.
     */
    private int is_merge;
    /**
     * Null until set or unparcelled; writeTypedList records a null list differently from an empty
     * one, and createTypedArrayList then returns null rather than an empty list.
     */
    private List<MessageListEntity> message_list;
    private List<BillBindingNoListEntity> bill_binding_no_list;

    public List<BillBindingNoListEntity> getBill_binding_no_list() {
        return bill_binding_no_list;
    }

    public int getIs_merge() {
        return is_merge;
    }

    public List<MessageListEntity> getMessage_list() {
        return message_list;
    }

    public void setBill_binding_no_list(List<BillBindingNoListEntity> bill_binding_no_list) {
        this.bill_binding_no_list = bill_binding_no_list;
    }

    public void setIs_merge(int is_merge) {
        this.is_merge = is_merge;
    }

    public void setMessage_list(List<MessageListEntity> message_list) {
        this.message_list = message_list;
    }

    public BillMergeInfoBean() {
    }

    /**
     * One message entry of three strings, parceled as hand_card_no, message_content and
     * message_time in that order.
     */
    public static class MessageListEntity implements Parcelable {


        /**
         * Reads the strings in the exact order writeToParcel wrote them; a string written as null
         * comes back null.
         */
        protected MessageListEntity(Parcel in) {
            hand_card_no = in.readString();
            message_content = in.readString();
            message_time = in.readString();
        }

        public MessageListEntity() {
        }

        /**
         * Factory that createTypedArrayList in the outer Parcel constructor uses to rebuild each
         * message entry.
         */
        public static final Creator<MessageListEntity> CREATOR = new Creator<MessageListEntity>() {
            @Override
            public MessageListEntity createFromParcel(Parcel in) {
                return new MessageListEntity(in);
            }

            @Override
            public MessageListEntity[] newArray(int size) {
                return new MessageListEntity[size];
            }
        };

        public String getHand_card_no() {
            return hand_card_no;
        }

        public String getMessage_content() {
            return message_content;
        }

        public String getMessage_time() {
            return message_time;
        }

        public void setHand_card_no(String hand_card_no) {
            this.hand_card_no = hand_card_no;
        }

        public void setMessage_content(String message_content) {
            this.message_content = message_content;
        }

        public void setMessage_time(String message_time) {
            this.message_time = message_time;
        }

        /**
         * These fields sit below the methods that use them; their place in the source does not
         * affect parcel order, which only writeToParcel and the Parcel constructor fix.
         */
        private String hand_card_no;
        private String message_content;
        private String message_time;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(hand_card_no);
            dest.writeString(message_content);
            dest.writeString(message_time);
        }
    }

    /**
     * One binding entry of an int id followed by three strings, parceled in that order.
     */
    public static class BillBindingNoListEntity implements Parcelable {

        private int bill_id;
        private String hand_card_no;
        private String bill_binding_no;
        private String send_date;

        public String getBill_binding_no() {
            return bill_binding_no;
        }

        public int getBill_id() {
            return bill_id;
        }

        public String getHand_card_no() {
            return hand_card_no;
        }

        public String getSend_date() {
            return send_date;
        }

        public void setBill_binding_no(String bill_binding_no) {
            this.bill_binding_no = bill_binding_no;
        }

        public void setBill_id(int bill_id) {
            this.bill_id = bill_id;
        }

        public void setHand_card_no(String hand_card_no) {
            this.hand_card_no = hand_card_no;
        }

        public void setSend_date(String send_date) {
            this.send_date = send_date;
        }

        public BillBindingNoListEntity() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.bill_id);
            dest.writeString(this.hand_card_no);
            dest.writeString(this.bill_binding_no);
            dest.writeString(this.send_date);
        }

        /**
         * Must read the int before the three strings to match writeToParcel; swapping any two
         * reads would put values into the wrong fields.
         */
        protected BillBindingNoListEntity(Parcel in) {
            this.bill_id = in.readInt();
            this.hand_card_no = in.readString();
            this.bill_binding_no = in.readString();
            this.send_date = in.readString();
        }

        /**
         * Factory handed to createTypedArrayList when bill_binding_no_list is rebuilt.
         */
        public static final Parcelable.Creator<BillBindingNoListEntity> CREATOR = new Parcelable.Creator<BillBindingNoListEntity>() {
            @Override
            public BillBindingNoListEntity createFromParcel(Parcel source) {
                return new BillBindingNoListEntity(source);
            }

            @Override
            public BillBindingNoListEntity[] newArray(int size) {
                return new BillBindingNoListEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Writes the flag, then the message list, then the binding list, which is the order the Parcel
     * constructor reads; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_merge);
        dest.writeTypedList(this.message_list);
        dest.writeTypedList(this.bill_binding_no_list);
    }

    /**
     * Rebuilds both lists as ArrayLists through the nested CREATORs; a list that was written as
     * null comes back null.
     */
    protected BillMergeInfoBean(Parcel in) {
        this.is_merge = in.readInt();
        this.message_list = in.createTypedArrayList(MessageListEntity.CREATOR);
        this.bill_binding_no_list = in.createTypedArrayList(BillBindingNoListEntity.CREATOR);
    }

    /**
     * Android requires a public static field with exactly this name to unparcel the type.
     */
    public static final Parcelable.Creator<BillMergeInfoBean> CREATOR = new Parcelable.Creator<BillMergeInfoBean>() {
        @Override
        public BillMergeInfoBean createFromParcel(Parcel source) {
            return new BillMergeInfoBean(source);
        }

        @Override
        public BillMergeInfoBean[] newArray(int size) {
            return new BillMergeInfoBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
