/*
 * Carries one printer's identity, model, Bluetooth id and MAC address, display name, default flag
 * and pin between Android components as a Parcelable, and converts it into the PrinterDevice
 * database entity. Values enter through the public constructor or the setters and leave through
 * the getters, copy(), transferToPrinterDevice() or a Parcel. Parcel transport is symmetric:
 * writeToParcel writes the fields in a fixed order, and CREATOR hands the Parcel to the protected
 * constructor, which must read them back in that same order.
 */
package com.honeywell.wholesale.entity_bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.honeywell.wholesale.db.PrinterDevice;

public class PrinterDeviceBean implements Parcelable {
    int id;
    int modelId;
    String modelName;
    String bluId;
    String bluMacAddress;
    String name;
    boolean isdefaultPrinter;
    String pin;

    public PrinterDeviceBean(int id, int modelId, String modelName, String bluId, String bluMacAddress, String name, boolean isdefaultPrinter, String pin) {
        this.id = id;
        this.modelId = modelId;
        this.modelName = modelName;
        this.bluId = bluId;
        this.bluMacAddress = bluMacAddress;
        this.name = name;
        this.isdefaultPrinter = isdefaultPrinter;
        this.pin = pin;
    }

    /**
     * Builds a new bean from the current field values, so later setter calls on either object do
     * not change the other; the String fields are shared references, which is harmless because
     * Strings are immutable.
     */
    public PrinterDeviceBean copy() {
        return new PrinterDeviceBean(id, modelId, modelName, bluId, bluMacAddress, name, isdefaultPrinter, pin);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getBluId() {
        return bluId;
    }

    public void setBluId(String bluId) {
        this.bluId = bluId;
    }

    public String getBluMacAddress() {
        return bluMacAddress;
    }

    public void setBluMacAddress(String bluMacAddress) {
        this.bluMacAddress = bluMacAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIsdefaultPrinter() {
        return isdefaultPrinter;
    }

    public void setIsdefaultPrinter(boolean isdefaultPrinter) {
        this.isdefaultPrinter = isdefaultPrinter;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Maps each field one to one onto a fresh PrinterDevice, with id going into deviceId; the bean
     * itself is left unchanged.
     */
    public PrinterDevice transferToPrinterDevice() {
        PrinterDevice device = new PrinterDevice();
        device.setDeviceId(id);
        device.setModelId(modelId);
        device.setModelName(modelName);
        device.setBluId(bluId);
        device.setBluMacAddress(bluMacAddress);
        device.setName(name);
        device.setIsdefaultPrinter(isdefaultPrinter);
        device.setPin(pin);
        return device;
    }

    @Override
    public String toString() {
        return "PrinterDeviceBean{" +
                "id=" + id +
                ", modelId=" + modelId +
                ", modelName='" + modelName + '\'' +
                ", bluId='" + bluId + '\'' +
                ", bluMacAddress='" + bluMacAddress + '\'' +
                ", name='" + name + '\'' +
                ", isdefaultPrinter=" + isdefaultPrinter +
                ", pin='" + pin + '\'' +
                '}';
    }

    /**
     * Android uses this creator to rebuild beans from a Parcel, and newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PrinterDeviceBean> CREATOR = new Creator<PrinterDeviceBean>() {
        @Override
        public PrinterDeviceBean createFromParcel(Parcel source) {
            return new PrinterDeviceBean(source);
        }

        @Override
        public PrinterDeviceBean[] newArray(int size) {
            return new PrinterDeviceBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells Parcelable that the bean holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format: if two string writes were swapped here but
        // not in the Parcel constructor, the receiver would get, for example, bluId in modelName.
        dest.writeInt(this.id);
        dest.writeInt(this.modelId);
        dest.writeString(this.modelName);
        dest.writeString(this.bluId);
        dest.writeString(this.bluMacAddress);
        dest.writeString(this.name);
        // The flag travels as a single byte, 1 for true and 0 for false, and the reading
        // constructor treats any non-zero byte as true.
        dest.writeByte(this.isdefaultPrinter ? (byte) 1 : (byte) 0);
        dest.writeString(this.pin);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: two ints, four strings, one
     * byte, then the pin string.
     */
    protected PrinterDeviceBean(Parcel in) {
        this.id = in.readInt();
        this.modelId = in.readInt();
        this.modelName = in.readString();
        this.bluId = in.readString();
        this.bluMacAddress = in.readString();
        this.name = in.readString();
        this.isdefaultPrinter = in.readByte() != 0;
        this.pin = in.readString();
    }
}
