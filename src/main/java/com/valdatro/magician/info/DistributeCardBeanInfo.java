/*
 * A card entry with a code, an id, a sex value and a selection flag that can be passed either by
 * Java serialization or as an Android Parcelable. CREATOR rebuilds instances through the protected
 * Parcel constructor, which must read fields in the same order writeToParcel wrote them.
 */
package com.valdatro.magician.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DistributeCardBeanInfo implements Serializable, Parcelable {
    /**
     * Fixed value, so serialized forms stay readable only while this number is left unchanged.
     */
    private static final long serialVersionUID = 19840902L;
    /**
     * Android finds this public static field by name when unparcelling, and it delegates to the
     * Parcel constructor below.
     */
    public static final Parcelable.Creator<DistributeCardBeanInfo> CREATOR =  new Parcelable.Creator<DistributeCardBeanInfo>() {
        @Override
        public DistributeCardBeanInfo createFromParcel(Parcel parcel) {
            return new DistributeCardBeanInfo(parcel);
        }

        @Override
        public DistributeCardBeanInfo[] newArray(int i) {
            return new DistributeCardBeanInfo[i];
        }
    };

    private String cardcode;
    private int cardid;
    private int sex;
    public String getCardcode() {
        return cardcode;
    }

    public int getCardid() {
        return cardid;
    }

    public int getSex() {
        return sex;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public void setCardid(int cardid) {
        this.cardid=cardid;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Written to the parcel as one byte, 1 for true and 0 for false.
     */
    private boolean isSelected;

    public void setSex(int sex) {
        this.sex=sex;
    }

    public DistributeCardBeanInfo()
    {

    }
    /**
     * The write order (cardcode, selection byte, cardid, sex) must match the reads in the Parcel
     * constructor exactly, or the fields would be filled from the wrong values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cardcode);
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeInt(cardid);
        parcel.writeInt(sex);
    }
    /**
     * Leaves cardid and sex at 0.
     */
    public DistributeCardBeanInfo(String cardcode,boolean isSelected)
    {
        this.cardcode = cardcode;
        this.isSelected = isSelected;
    }

    protected DistributeCardBeanInfo(Parcel source) {
        cardcode = source.readString();
        // Any nonzero byte reads as selected, so the 1 written by writeToParcel comes back as
        // true.
        isSelected = source.readByte() != 0;
        cardid = source.readInt();
        sex = source.readInt();
    }

    /**
     * Returning 0 declares that the parcel holds no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
