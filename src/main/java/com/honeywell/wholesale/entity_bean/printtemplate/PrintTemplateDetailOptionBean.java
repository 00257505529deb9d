/*
 * Represents one configurable option of a print template. It holds key and value ids with display
 * names, an enabled flag, sort and category integers, and three nested lists: pic_list,
 * pic_del_list and pt_value_list. It serves as a list row through MultiItemEntity, whose view type
 * is decided by PrintTemplateUtils.getItemtype from this object. It is Parcelable, so whole
 * templates holding these rows can be passed between components, with the nested lists flattened
 * through the CREATORs of PrintPicEntity and PrintTptAttrBean.
 */
package com.honeywell.wholesale.entity_bean.printtemplate;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.honeywell.wholesale.ui.util.PrintTemplateUtils;

import java.util.ArrayList;
import java.util.List;

public class PrintTemplateDetailOptionBean implements Parcelable, MultiItemEntity {

    private String pt_key_name;
    private boolean pt_value_enable;
    private int pt_value_sort;
    private int pt_key_content_category;
    private int pt_key_position_category;
    private int pt_value_id;
    private String pt_key_type;
    private String pt_key_name_zh;
    private int pt_key_id;
    private int pt_value_sort_category;
    private String pt_value_name;
    /**
     * The three lists start empty, so a new option has empty picture and attribute lists rather
     * than null ones.
     */
    private List<PrintPicEntity> pic_list = new ArrayList<>();
    private List<PrintPicEntity> pic_del_list = new ArrayList<>();
    private List<PrintTptAttrBean> pt_value_list=new ArrayList<>();


    public PrintTemplateDetailOptionBean() {
    }

    /**
     * The read order differs from the field declaration order: the two picture lists come before
     * pt_value_name, and pt_value_list is last, matching writeToParcel. Moving any read without
     * the matching write corrupts every value after it.
     */
    protected PrintTemplateDetailOptionBean(Parcel in) {
        this.pt_key_name = in.readString();
        this.pt_value_enable = in.readByte() != 0;
        this.pt_value_sort = in.readInt();
        this.pt_key_content_category = in.readInt();
        this.pt_key_position_category = in.readInt();
        this.pt_value_id = in.readInt();
        this.pt_key_type = in.readString();
        this.pt_key_name_zh = in.readString();
        this.pt_key_id = in.readInt();
        this.pt_value_sort_category = in.readInt();
        // Each picture list is rebuilt element by element through PrintPicEntity.CREATOR; a list
        // written as null comes back null instead of empty.
        this.pic_list = in.createTypedArrayList(PrintPicEntity.CREATOR);
        this.pic_del_list = in.createTypedArrayList(PrintPicEntity.CREATOR);
        this.pt_value_name = in.readString();
        this.pt_value_list = in.createTypedArrayList(PrintTptAttrBean.CREATOR);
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

    public int getPt_value_sort() {
        return pt_value_sort;
    }

    public void setPt_value_sort(int pt_value_sort) {
        this.pt_value_sort = pt_value_sort;
    }

    public int getPt_key_content_category() {
        return pt_key_content_category;
    }

    public void setPt_key_content_category(int pt_key_content_category) {
        this.pt_key_content_category = pt_key_content_category;
    }

    public int getPt_key_position_category() {
        return pt_key_position_category;
    }

    public void setPt_key_position_category(int pt_key_position_category) {
        this.pt_key_position_category = pt_key_position_category;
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

    public int getPt_value_sort_category() {
        return pt_value_sort_category;
    }

    public void setPt_value_sort_category(int pt_value_sort_category) {
        this.pt_value_sort_category = pt_value_sort_category;
    }

    /**
     * Returns the live list, so changes made by the caller are changes to this option.
     */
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

    public List<PrintPicEntity> getPic_del_list() {
        return pic_del_list;
    }

    public void setPic_del_list(List<PrintPicEntity> pic_del_list) {
        this.pic_del_list = pic_del_list;
    }


    public List<PrintTptAttrBean> getPt_value_list() {
        return pt_value_list;
    }

    public void setPt_value_list(List<PrintTptAttrBean> pt_value_list) {
        this.pt_value_list = pt_value_list;
    }

    /**
     * Computed on every call rather than stored, so it reflects this object's state at the moment
     * the adapter asks for it.
     */
    @Override
    public int getItemType() {
        return PrintTemplateUtils.getItemtype(this);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pt_key_name);
        // The enabled flag is stored as one byte, 1 or 0, and read back as true for any non-zero
        // byte.
        dest.writeByte(this.pt_value_enable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pt_value_sort);
        dest.writeInt(this.pt_key_content_category);
        dest.writeInt(this.pt_key_position_category);
        dest.writeInt(this.pt_value_id);
        dest.writeString(this.pt_key_type);
        dest.writeString(this.pt_key_name_zh);
        dest.writeInt(this.pt_key_id);
        dest.writeInt(this.pt_value_sort_category);
        // writeTypedList calls writeToParcel on each PrintPicEntity in turn, so each picture's id
        // and both source strings travel inside this option's parcel.
        dest.writeTypedList(this.pic_list);
        dest.writeTypedList(this.pic_del_list);
        dest.writeString(this.pt_value_name);
        // pt_value_list is written last and read last; any new field must be added at the same
        // position in both this method and the Parcel constructor.
        dest.writeTypedList(this.pt_value_list);
    }

    /**
     * This CREATOR is also what PrintTemplateDetailBean passes to createTypedArrayList to rebuild
     * its setting_list.
     */
    public static final Creator<PrintTemplateDetailOptionBean> CREATOR = new Creator<PrintTemplateDetailOptionBean>() {
        @Override
        public PrintTemplateDetailOptionBean createFromParcel(Parcel source) {
            return new PrintTemplateDetailOptionBean(source);
        }

        @Override
        public PrintTemplateDetailOptionBean[] newArray(int size) {
            return new PrintTemplateDetailOptionBean[size];
        }
    };
}
