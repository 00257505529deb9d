/*
 * Describes one print style choice: a style id and name, the printer and paper it applies to with
 * their ids, and a selected flag for UI state. It is Parcelable. copy() produces a separate
 * instance, so the selection can change on one object without touching the other.
 */
package com.honeywell.wholesale.entity_bean.printtemplate;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintTemplateStyleBean implements Parcelable {
    private int style_id;
    //打印机名字
    private String printer_name;
    //纸张规格
    private String paper_size;
    private int pps_id;
    private String style_name;
    private int paper_id;
    private int printer_id;

    public PrintTemplateStyleBean() {
    }

    /**
     * Reads eight values in writeToParcel's order, ending with the selected byte.
     */
    protected PrintTemplateStyleBean(Parcel in) {
        this.style_id = in.readInt();
        this.printer_name = in.readString();
        this.paper_size = in.readString();
        this.pps_id = in.readInt();
        this.style_name = in.readString();
        this.paper_id = in.readInt();
        this.printer_id = in.readInt();
        this.selected = in.readByte() != 0;
    }

    /**
     * Declared after the constructors but initialized first: Java runs field initializers before
     * any constructor body, so the Parcel constructor's assignment still replaces this false.
     */
    private boolean selected = false;

    public int getStyle_id() {
        return style_id;
    }

    public void setStyle_id(int style_id) {
        this.style_id = style_id;
    }

    public String getPrinter_name() {
        return printer_name;
    }

    public void setPrinter_name(String printer_name) {
        this.printer_name = printer_name;
    }

    public String getPaper_size() {
        return paper_size;
    }

    public void setPaper_size(String paper_size) {
        this.paper_size = paper_size;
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

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public int getPrinter_id() {
        return printer_id;
    }

    public void setPrinter_id(int printer_id) {
        this.printer_id = printer_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Builds a new bean and copies all eight fields through the setters. Strings are shared
     * references, and a String cannot be changed. The selected flag is independent from then on:
     * calling setSelected(true) on the copy leaves the original at false.
     */
    public  PrintTemplateStyleBean copy(){
        PrintTemplateStyleBean printTemplateStyleBean=new PrintTemplateStyleBean();
        printTemplateStyleBean.setPrinter_name(getPrinter_name());
        printTemplateStyleBean.setPaper_id(getPaper_id());
        printTemplateStyleBean.setPaper_size(getPaper_size());
        printTemplateStyleBean.setPps_id(getPps_id());
        printTemplateStyleBean.setPrinter_id(getPrinter_id());
        printTemplateStyleBean.setSelected(isSelected());
        printTemplateStyleBean.setStyle_name(getStyle_name());
        printTemplateStyleBean.setStyle_id(getStyle_id());
        return printTemplateStyleBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.style_id);
        dest.writeString(this.printer_name);
        dest.writeString(this.paper_size);
        dest.writeInt(this.pps_id);
        dest.writeString(this.style_name);
        dest.writeInt(this.paper_id);
        dest.writeInt(this.printer_id);
        // selected travels with the parcel, so the receiving component sees which style was
        // chosen; it is stored as byte 1 or 0.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<PrintTemplateStyleBean> CREATOR = new Creator<PrintTemplateStyleBean>() {
        @Override
        public PrintTemplateStyleBean createFromParcel(Parcel source) {
            return new PrintTemplateStyleBean(source);
        }

        @Override
        public PrintTemplateStyleBean[] newArray(int size) {
            return new PrintTemplateStyleBean[size];
        }
    };
}
