/*
 * Holds one commodity's id, duration, image, name, time, sale text and price, and can travel
 * either by Java serialization or as an Android Parcelable. writeToParcel and the Parcel
 * constructor must handle the seven fields in the same order and with the same types. CREATOR is
 * the hook the platform uses to rebuild instances from a Parcel. toString prints every field
 * except price.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProjectBean implements Serializable,Parcelable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable. Changing it makes
     * their deserialization fail with InvalidClassException.
     */
    private static final long serialVersionUID = 19840902L;
    private int commodity_id;
    private int duration;
    private String commodity_image;
    private String commodity_name;
    private int commodity_time;
    private String commodity_sale;
    private float price;

    /**
     * No-arg constructor for building an instance field by field. The protected Parcel constructor
     * is the one CREATOR uses.
     */
    public ProjectBean() {

    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public String getCommodity_image() {
        return commodity_image;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public String getCommodity_sale() {
        return commodity_sale;
    }

    public int getCommodity_time() {
        return commodity_time;
    }

    public int getDuration() {
        return duration;
    }

    public float getPrice() {
        return price;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCommodity_image(String commodity_image) {
        this.commodity_image = commodity_image;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public void setCommodity_sale(String commodity_sale) {
        this.commodity_sale = commodity_sale;
    }

    public void setCommodity_time(int commodity_time) {
        this.commodity_time = commodity_time;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "ProjectBean{" + "commodity_id=" + commodity_id + ", duration=" + duration + ", commodity_image='" + commodity_image + '\'' + ", commodity_name='" + commodity_name + '\'' + ", commodity_time=" + commodity_time + ", commodity_sale='" + commodity_sale + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.commodity_id);
        dest.writeInt(this.duration);
        dest.writeString(this.commodity_image);
        dest.writeString(this.commodity_name);
        dest.writeInt(this.commodity_time);
        dest.writeString(this.commodity_sale);
        dest.writeFloat(this.price);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them: the first readInt yields
     * commodity_id and the final readFloat yields price.
     */
    protected ProjectBean(Parcel in) {
        this.commodity_id = in.readInt();
        this.duration = in.readInt();
        this.commodity_image = in.readString();
        this.commodity_name = in.readString();
        this.commodity_time = in.readInt();
        this.commodity_sale = in.readString();
        this.price = in.readFloat();
    }

    /**
     * Platform hook that unmarshals a ProjectBean from a Parcel and sizes typed arrays.
     */
    public static final Parcelable.Creator<ProjectBean> CREATOR = new Parcelable.Creator<ProjectBean>() {
        @Override
        public ProjectBean createFromParcel(Parcel source) {
            return new ProjectBean(source);
        }

        @Override
        public ProjectBean[] newArray(int size) {
            return new ProjectBean[size];
        }
    };
}
