/*
 * Holds one picture reference, an integer id plus two source strings, so it can pass between
 * Android components as a Parcelable or through Java serialization. The parcel form always uses
 * the same order: the id, then pic_src, then pic_hd_src.
 */
package com.honeywell.wholesale.entity_bean.printtemplate;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PrintPicEntity implements Parcelable, Serializable {
    /**
     * Starts at -1, so a newly constructed instance carries -1 until setPicture_id or the parcel
     * constructor assigns a value.
     */
    int picture_id = -1;
    String pic_src;
    String pic_hd_src;

    public PrintPicEntity() {
    }

    public int getPicture_id() {
        return picture_id;
    }

    public void setPicture_id(int picture_id) {
        this.picture_id = picture_id;
    }

    public String getPic_src() {
        return pic_src;
    }

    public void setPic_src(String pic_src) {
        this.pic_src = pic_src;
    }

    public String getPic_hd_src() {
        return pic_hd_src;
    }

    public void setPic_hd_src(String pic_hd_src) {
        this.pic_hd_src = pic_hd_src;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.picture_id);
        dest.writeString(this.pic_src);
        dest.writeString(this.pic_hd_src);
    }

    /**
     * Must read in exactly the order writeToParcel writes; otherwise the int and the two strings
     * land in the wrong fields.
     */
    protected PrintPicEntity(Parcel in) {
        this.picture_id = in.readInt();
        this.pic_src = in.readString();
        this.pic_hd_src = in.readString();
    }

    public static final Creator<PrintPicEntity> CREATOR = new Creator<PrintPicEntity>() {
        @Override
        public PrintPicEntity createFromParcel(Parcel source) {
            return new PrintPicEntity(source);
        }

        @Override
        public PrintPicEntity[] newArray(int size) {
            return new PrintPicEntity[size];
        }
    };
}
