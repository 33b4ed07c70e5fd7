/*
 * Carries a list of timed-service cards, each with its child service items, through Android
 * parcels. TimeCardBean writes a flag and its DataBean list; writeTypedList calls each
 * DataBean.writeToParcel, which in turn writes its ChildDataBean list the same way. Reading goes
 * back down through the three CREATOR fields via createTypedArrayList. Each level must read its
 * values in the order it wrote them, since a parcel carries no field names.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TimeCardBean implements Parcelable {

    /**
     * Stored in the parcel as one byte, 1 for true and 0 for false, and read back as true for any
     * nonzero byte.
     */
    private boolean ModifyUCardMoney;
    private ArrayList<DataBean> result;

    public boolean isModifyUCardMoney() {
        return ModifyUCardMoney;
    }

    public void setModifyUCardMoney(boolean modifyUCardMoney) {
        ModifyUCardMoney = modifyUCardMoney;
    }

    /**
     * getData and setData are the accessors for the result field; the list reference is passed
     * through as is and is null until set.
     */
    public ArrayList<DataBean> getData() {
        return result;
    }

    public void setData(ArrayList<DataBean> data) {
        result = data;
    }

    public static class DataBean implements Parcelable {

        private String TimesServiceID; // 要传的ID
        private String TimesServiceTitle; // 显示的内容
        private int RemainTimes;
        private ArrayList<ChildDataBean> ItemInfos;


        public static class ChildDataBean implements Parcelable {

            public ChildDataBean() {
            }

            private int ServiceID;
            private String ServiceTitle;
            private int DeductionTimes;
            private int TotalItemCount;
            private int AfterChangeCount;
            private String TimesServiceID;

            /**
             * Reads in writeToParcel order, which puts TimesServiceID before AfterChangeCount
             * although the fields are declared the other way round; following declaration order
             * here would swap a string read and an int read.
             */
            public ChildDataBean(Parcel in) {
                ServiceID = in.readInt();
                ServiceTitle = in.readString();
                DeductionTimes = in.readInt();
                TotalItemCount = in.readInt();
                TimesServiceID = in.readString();
                AfterChangeCount = in.readInt();
            }

            public static final Creator<ChildDataBean> CREATOR = new Creator<ChildDataBean>() {
                @Override
                public ChildDataBean createFromParcel(Parcel in) {
                    return new ChildDataBean(in);
                }

                @Override
                public ChildDataBean[] newArray(int size) {
                    return new ChildDataBean[size];
                }
            };

            public int getServiceID() {
                return ServiceID;
            }

            public void setServiceID(int serviceID) {
                ServiceID = serviceID;
            }

            public String getServiceTitle() {
                return ServiceTitle;
            }

            public void setServiceTitle(String serviceTitle) {
                ServiceTitle = serviceTitle;
            }

            public int getDeductionTimes() {
                return DeductionTimes;
            }

            public void setDeductionTimes(int deductionTimes) {
                DeductionTimes = deductionTimes;
            }

            public int getTotalItemCount() {
                return TotalItemCount;
            }

            public void setTotalItemCount(int totalItemCount) {
                TotalItemCount = totalItemCount;
            }

            public String getTimesServiceID() {
                return TimesServiceID;
            }

            public void setTimesServiceID(String timesServiceID) {
                TimesServiceID = timesServiceID;
            }

            public int getAfterChangeCount() {
                return AfterChangeCount;
            }

            public void setAfterChangeCount(int afterChangeCount) {
                AfterChangeCount = afterChangeCount;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(ServiceID);
                dest.writeString(ServiceTitle);
                dest.writeInt(DeductionTimes);
                dest.writeInt(TotalItemCount);
                dest.writeString(TimesServiceID);
                dest.writeInt(AfterChangeCount);
            }
        }

        /**
         * Reads the two strings, the int and then the child list, matching writeToParcel.
         * createTypedArrayList returns null when a null list was written, because writeTypedList
         * records a null list as a count of -1.
         */
        protected DataBean(Parcel in) {
            TimesServiceID = in.readString();
            TimesServiceTitle = in.readString();
            RemainTimes = in.readInt();
            ItemInfos = in.createTypedArrayList(ChildDataBean.CREATOR);
        }

        public DataBean() {
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * getAddTime and setAddTime read and write TimesServiceTitle; there is no separate field
         * behind them.
         */
        public String getAddTime() {
            return TimesServiceTitle;
        }

        public void setAddTime(String addTime) {
            TimesServiceTitle = addTime;
        }

        public int getRemainTimes() {
            return RemainTimes;
        }

        public void setRemainTimes(int remainTimes) {
            RemainTimes = remainTimes;
        }

        public ArrayList<ChildDataBean> getItemInfos() {
            return ItemInfos;
        }

        public void setItemInfos(ArrayList<ChildDataBean> itemInfos) {
            ItemInfos = itemInfos;
        }

        /**
         * getTitle and setTitle read and write TimesServiceID. ChildDataBean has its own field of
         * that name, and nothing here keeps the two in step.
         */
        public String getTitle() {
            return TimesServiceID;
        }

        public void setTitle(String title) {
            TimesServiceID = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(TimesServiceID);
            dest.writeString(TimesServiceTitle);
            dest.writeInt(RemainTimes);
            dest.writeTypedList(ItemInfos);
        }
    }

    public static final Creator<TimeCardBean> CREATOR = new Creator<TimeCardBean>() {
        @Override
        public TimeCardBean createFromParcel(Parcel in) {
            return new TimeCardBean(in);
        }

        @Override
        public TimeCardBean[] newArray(int size) {
            return new TimeCardBean[size];
        }
    };

    public TimeCardBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as a byte because the constructor below reads it with readByte;
        // both sides must change together.
        dest.writeByte((byte) (ModifyUCardMoney ? 1 : 0));
        // Writes a count and then each DataBean through its writeToParcel; a null result is
        // written as -1 and comes back as null.
        dest.writeTypedList(result);
    }

    /**
     * Reached by CREATOR; reads the flag byte first and then the DataBean list, mirroring
     * writeToParcel.
     */
    public TimeCardBean(Parcel parcel) {
        ModifyUCardMoney = parcel.readByte() != 0;
        result = parcel.createTypedArrayList(DataBean.CREATOR);
    }
}
