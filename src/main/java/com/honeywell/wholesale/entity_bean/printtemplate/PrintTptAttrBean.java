/*
 * Holds one attribute entry of a print option: a key name, a key id kept as a string, and the
 * boolean attr_value_name. It can be parcelled or serialized, and the parcel form is the two
 * strings followed by one byte for the boolean.
 */
package com.honeywell.wholesale.entity_bean.printtemplate;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PrintTptAttrBean implements Parcelable,Serializable {

    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String attr_key_name;
    String attr_key_id;
    boolean attr_value_name;

    public String getAttr_key_name() {
        return attr_key_name;
    }

    public void setAttr_key_name(String attr_key_name) {
        this.attr_key_name = attr_key_name;
    }

    public String getAttr_key_id() {
        return attr_key_id;
    }

    public void setAttr_key_id(String attr_key_id) {
        this.attr_key_id = attr_key_id;
    }

    public boolean isAttr_value_name() {
        return attr_value_name;
    }

    public void setAttr_value_name(boolean attr_value_name) {
        this.attr_value_name = attr_value_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attr_key_name);
        dest.writeString(this.attr_key_id);
        dest.writeByte(this.attr_value_name ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves both strings null and the flag false.
     */
    public PrintTptAttrBean() {
    }

    /**
     * Reads the strings before the byte, mirroring writeToParcel; any non-zero byte becomes true.
     */
    protected PrintTptAttrBean(Parcel in) {
        this.attr_key_name = in.readString();
        this.attr_key_id = in.readString();
        this.attr_value_name = in.readByte() != 0;
    }

    public static final Creator<PrintTptAttrBean> CREATOR = new Creator<PrintTptAttrBean>() {
        @Override
        public PrintTptAttrBean createFromParcel(Parcel source) {
            return new PrintTptAttrBean(source);
        }

        @Override
        public PrintTptAttrBean[] newArray(int size) {
            return new PrintTptAttrBean[size];
        }
    };
}
