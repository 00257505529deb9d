/*
 * Holds one print template setting as a Parcelable bean: key data (name, id, type, content
 * category), the chosen value (id, name, enable flag) and two nested lists of PrintPicEntity and
 * PrintTptAttrBean. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel is read back by position. CREATOR calls that constructor when the
 * Android runtime unparcels the bean.
 */
package com.honeywell.wholesale.entity_bean.printtemplate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PrintTptSettingsOptBean implements Parcelable {
    String pt_key_name;
    boolean pt_value_enable;
    int pt_key_content_category;
    int pt_value_id;
    String pt_key_type;
    String pt_key_name_zh;
    int pt_key_id;
    /**
     * Starts as an empty list for beans built with the no-arg constructor; the Parcel constructor
     * and setPic_list replace it, so it can become null.
     */
    List<PrintPicEntity> pic_list = new ArrayList<>();
    String pt_value_name;
    List<PrintTptAttrBean> pt_value_list = new ArrayList<>();
    public PrintTptSettingsOptBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving or adding a read here
     * without the matching write shifts every later field and yields wrong values.
     */
    protected PrintTptSettingsOptBean(Parcel in) {
        pt_key_name = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        pt_value_enable = in.readByte() != 0;
        pt_key_content_category = in.readInt();
        pt_value_id = in.readInt();
        pt_key_type = in.readString();
        pt_key_name_zh = in.readString();
        pt_key_id = in.readInt();
        // createTypedArrayList builds each element through PrintPicEntity.CREATOR; a list written
        // as null comes back as null, not as an empty list.
        pic_list = in.createTypedArrayList(PrintPicEntity.CREATOR);
        pt_value_name = in.readString();
        pt_value_list = in.createTypedArrayList(PrintTptAttrBean.CREATOR);
    }

    public String getPt_key_name() {
        return pt_key_name;
    }

    public void setPt_key_name(String pt_key_name) {
        this.pt_key_name = pt_key_name;
    }

    public boolean isPt_value_enable() {
        return pt_value_enable;
    }

    public void setPt_value_enable(boolean pt_value_enable) {
        this.pt_value_enable = pt_value_enable;
    }

    public int getPt_key_content_category() {
        return pt_key_content_category;
    }

    public void setPt_key_content_category(int pt_key_content_category) {
        this.pt_key_content_category = pt_key_content_category;
    }

    public int getPt_value_id() {
        return pt_value_id;
    }

    public void setPt_value_id(int pt_value_id) {
        this.pt_value_id = pt_value_id;
    }

    public String getPt_key_type() {
        return pt_key_type;
    }

    public void setPt_key_type(String pt_key_type) {
        this.pt_key_type = pt_key_type;
    }

    public String getPt_key_name_zh() {
        return pt_key_name_zh;
    }

    public void setPt_key_name_zh(String pt_key_name_zh) {
        this.pt_key_name_zh = pt_key_name_zh;
    }

    public int getPt_key_id() {
        return pt_key_id;
    }

    public void setPt_key_id(int pt_key_id) {
        this.pt_key_id = pt_key_id;
    }

    public List<PrintPicEntity> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<PrintPicEntity> pic_list) {
        this.pic_list = pic_list;
    }

    public String getPt_value_name() {
        return pt_value_name;
    }

    public void setPt_value_name(String pt_value_name) {
        this.pt_value_name = pt_value_name;
    }

    public List<PrintTptAttrBean> getPt_value_list() {
        return pt_value_list;
    }

    public void setPt_value_list(List<PrintTptAttrBean> pt_value_list) {
        this.pt_value_list = pt_value_list;
    }

    public static final Creator<PrintTptSettingsOptBean> CREATOR = new Creator<PrintTptSettingsOptBean>() {
        @Override
        public PrintTptSettingsOptBean createFromParcel(Parcel in) {
            return new PrintTptSettingsOptBean(in);
        }

        @Override
        public PrintTptSettingsOptBean[] newArray(int size) {
            return new PrintTptSettingsOptBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pt_key_name);
        dest.writeByte((byte) (pt_value_enable ? 1 : 0));
        dest.writeInt(pt_key_content_category);
        dest.writeInt(pt_value_id);
        dest.writeString(pt_key_type);
        dest.writeString(pt_key_name_zh);
        dest.writeInt(pt_key_id);
        // Each typed list is written as its size followed by each element's own writeToParcel
        // output, which the matching createTypedArrayList call expects.
        dest.writeTypedList(pic_list);
        dest.writeString(pt_value_name);
        dest.writeTypedList(pt_value_list);
    }
}
