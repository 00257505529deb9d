/*
 * Carries the summary of one print template as a plain Parcelable bean: its name, order type and
 * subtype, printer and paper details, ownership flags and several integer ids. Values are set
 * through the setters or restored by the protected Parcel constructor, which the static CREATOR
 * calls. writeToParcel and that constructor walk the thirteen fields in one shared order, so
 * adding or moving a field means editing both in step.
 */
package com.honeywell.wholesale.entity_bean.printtemplate;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintTemplateBean implements Parcelable {

    private String pt_name;
    private int order_type;
    private int subtype;
    private String printer_name;
    private boolean is_system;
    private int company_id;
    private boolean is_default;
    private int pt_id;
    private int pps_id;
    private int platform;
    private String paper_size;
    private int printer_id;
    private String style_name;

    public String getPt_name() {
        return pt_name;
    }

    public void setPt_name(String pt_name) {
        this.pt_name = pt_name;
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

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getPaper_size() {
        return paper_size;
    }

    public void setPaper_size(String paper_size) {
        this.paper_size = paper_size;
    }

    public int getPrinter_id() {
        return printer_id;
    }

    public void setPrinter_id(int printer_id) {
        this.printer_id = printer_id;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pt_name);
        dest.writeInt(this.order_type);
        dest.writeInt(this.subtype);
        dest.writeString(this.printer_name);
        dest.writeByte(this.is_system ? (byte) 1 : (byte) 0);
        dest.writeInt(this.company_id);
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pt_id);
        dest.writeInt(this.pps_id);
        dest.writeInt(this.platform);
        // Strings may be null: writeString records the null and readString returns it, so an unset
        // paper_size survives the round trip as null.
        dest.writeString(this.paper_size);
        dest.writeInt(this.printer_id);
        dest.writeString(this.style_name);
    }

    /**
     * The no-argument constructor leaves ints at 0, booleans false and strings null until the
     * setters fill them.
     */
    public PrintTemplateBean() {
    }

    /**
     * Reads the same thirteen values in the order writeToParcel wrote them. For example, is_system
     * is the fifth item and is a byte, so reading it with readInt would shift every later field.
     */
    protected PrintTemplateBean(Parcel in) {
        this.pt_name = in.readString();
        this.order_type = in.readInt();
        this.subtype = in.readInt();
        this.printer_name = in.readString();
        this.is_system = in.readByte() != 0;
        this.company_id = in.readInt();
        this.is_default = in.readByte() != 0;
        this.pt_id = in.readInt();
        this.pps_id = in.readInt();
        this.platform = in.readInt();
        this.paper_size = in.readString();
        this.printer_id = in.readInt();
        this.style_name = in.readString();
    }

    /**
     * CREATOR is the entry point Android uses to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<PrintTemplateBean> CREATOR = new Creator<PrintTemplateBean>() {
        @Override
        public PrintTemplateBean createFromParcel(Parcel source) {
            return new PrintTemplateBean(source);
        }

        @Override
        public PrintTemplateBean[] newArray(int size) {
            return new PrintTemplateBean[size];
        }
    };
}
