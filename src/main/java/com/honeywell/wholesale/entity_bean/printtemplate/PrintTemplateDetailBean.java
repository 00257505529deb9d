/*
 * Holds the full contents of one print template: header values such as name, order type, printer,
 * paper size and style, a layout string, and the list of option rows that make up the template.
 * The option list is written as a typed list of PrintTemplateDetailOptionBean, so each row is
 * flattened by that class's own writeToParcel and rebuilt through its CREATOR. writeToParcel and
 * the Parcel constructor share one field order.
 */
package com.honeywell.wholesale.entity_bean.printtemplate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PrintTemplateDetailBean implements Parcelable {

    private String pt_name;
    private String layout;
    private int order_type;
    private int subtype;
    private String printer_name;
    private boolean is_system;
    private int company_id;
    private boolean is_default;
    /**
     * Defaults to -1 on a newly constructed bean; a parcelled bean takes whatever id was written,
     * including -1 if the id was never set.
     */
    private int pt_id = -1;
    private int pps_id;
    private String paper_size;

    private String style_name;

    /**
     * Starts as an empty list, so a new bean can be iterated or appended to without a null check;
     * setSetting_list can still replace it with null.
     */
    private List<PrintTemplateDetailOptionBean> setting_list = new ArrayList<>();


    public PrintTemplateDetailBean() {
    }

    /**
     * The field order must match writeToParcel. setting_list comes last and is rebuilt by
     * createTypedArrayList, which yields null when a null list was written and a new ArrayList
     * otherwise.
     */
    protected PrintTemplateDetailBean(Parcel in) {
        this.pt_name = in.readString();
        this.layout = in.readString();
        this.order_type = in.readInt();
        this.subtype = in.readInt();
        this.printer_name = in.readString();
        this.is_system = in.readByte() != 0;
        this.company_id = in.readInt();
        this.is_default = in.readByte() != 0;
        this.pt_id = in.readInt();
        this.pps_id = in.readInt();
        this.paper_size = in.readString();
        this.style_name = in.readString();
        this.setting_list = in.createTypedArrayList(PrintTemplateDetailOptionBean.CREATOR);
    }


    public String getPt_name() {
        return pt_name;
    }

    public void setPt_name(String pt_name) {
        this.pt_name = pt_name;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public String getPrinter_name() {
        return printer_name;
    }

    public void setPrinter_name(String printer_name) {
        this.printer_name = printer_name;
    }

    public boolean isIs_system() {
        return is_system;
    }

    public void setIs_system(boolean is_system) {
        this.is_system = is_system;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public boolean isIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public int getPt_id() {
        return pt_id;
    }

    public void setPt_id(int pt_id) {
        this.pt_id = pt_id;
    }

    public int getPps_id() {
        return pps_id;
    }

    public void setPps_id(int pps_id) {
        this.pps_id = pps_id;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    /**
     * Returns the bean's own list, not a copy, so callers that add or remove options change this
     * template directly.
     */
    public List<PrintTemplateDetailOptionBean> getSetting_list() {
        return setting_list;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list also show up here.
     */
    public void setSetting_list(List<PrintTemplateDetailOptionBean> setting_list) {
        this.setting_list = setting_list;
    }

    public String getPaper_size() {
        return paper_size;
    }

    public void setPaper_size(String paper_size) {
        this.paper_size = paper_size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pt_name);
        dest.writeString(this.layout);
        dest.writeInt(this.order_type);
        dest.writeInt(this.subtype);
        dest.writeString(this.printer_name);
        dest.writeByte(this.is_system ? (byte) 1 : (byte) 0);
        dest.writeInt(this.company_id);
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pt_id);
        dest.writeInt(this.pps_id);
        dest.writeString(this.paper_size);
        dest.writeString(this.style_name);
        // writeTypedList writes the element count, or -1 for a null list, then each option in list
        // order, so the order of rows is kept across the parcel.
        dest.writeTypedList(this.setting_list);
    }

    public static final Creator<PrintTemplateDetailBean> CREATOR = new Creator<PrintTemplateDetailBean>() {
        @Override
        public PrintTemplateDetailBean createFromParcel(Parcel source) {
            return new PrintTemplateDetailBean(source);
        }

        @Override
        public PrintTemplateDetailBean[] newArray(int size) {
            return new PrintTemplateDetailBean[size];
        }
    };
}
