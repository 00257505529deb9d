/*
 * Carries the data for creating a print template: name, layout text, order type, subtype, default
 * flag, a pps id and a list of option beans. It implements Parcelable so the object can move
 * between Android components. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order, and CREATOR connects them for the framework. Getters and setters use the
 * JSON-style field names unchanged.
 */
package com.honeywell.wholesale.entity.printtemplate;

import android.os.Parcel;
import android.os.Parcelable;

import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;

import java.util.ArrayList;
import java.util.List;

public class AddPrintTptInfo implements Parcelable{
    /**
     * {
     * "pt_name": "测试模版6",
     * "layout": "html layout",
     * "order_type": 1,
     * "subtype": 5,
     * "is_default": true,
     * "pps_id": 优惠模版 id
     * "setting_list": []
     * }
     */

    public AddPrintTptInfo() {
    }

    private String pt_name;
    private String layout;
    private int order_type;
    private int subtype;
    private boolean is_default;
    private int pps_id;
    /**
     * Starts as an empty list, so a freshly built instance never returns null here until a setter
     * or Parcel read replaces it.
     */
    private List<PrintTemplateDetailOptionBean> setting_list = new ArrayList<>();

    /**
     * Reads two strings, two ints, one byte, one int and then the typed list, mirroring
     * writeToParcel exactly. Any new field must be added at the same position in both methods, or
     * every later read picks up the wrong value.
     */
    protected AddPrintTptInfo(Parcel in) {
        pt_name = in.readString();
        layout = in.readString();
        order_type = in.readInt();
        subtype = in.readInt();
        // The flag travels as a byte where 1 means true and 0 false, and any nonzero byte reads
        // back as true.
        is_default = in.readByte() != 0;
        pps_id = in.readInt();
        // Rebuilds each element written by writeTypedList using the option bean's own CREATOR.
        setting_list = in.createTypedArrayList(PrintTemplateDetailOptionBean.CREATOR);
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

    public boolean isIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public int getPps_id() {
        return pps_id;
    }

    public void setPps_id(int pps_id) {
        this.pps_id = pps_id;
    }

    public List<PrintTemplateDetailOptionBean> getSetting_list() {
        return setting_list;
    }

    public void setSetting_list(List<PrintTemplateDetailOptionBean> setting_list) {
        this.setting_list = setting_list;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pt_name);
        dest.writeString(layout);
        dest.writeInt(order_type);
        dest.writeInt(subtype);
        dest.writeByte((byte) (is_default ? 1 : 0));
        dest.writeInt(pps_id);
        dest.writeTypedList(setting_list);
    }

    /**
     * Lets the framework rebuild instances from a Parcel through the protected constructor and
     * size typed arrays.
     */
    public static final Creator<AddPrintTptInfo> CREATOR = new Creator<AddPrintTptInfo>() {
        @Override
        public AddPrintTptInfo createFromParcel(Parcel in) {
            return new AddPrintTptInfo(in);
        }

        @Override
        public AddPrintTptInfo[] newArray(int size) {
            return new AddPrintTptInfo[size];
        }
    };
}
