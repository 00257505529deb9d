package com.honeywell.wholesale.db;

import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PrinterDevice {

    public PrinterDevice(){}

    @Id
    private Long id;

    private int deviceId;

    private int modelId;

    private String modelName;

    private String bluId;

    private String bluMacAddress;

    private String name;

    private boolean isdefaultPrinter;

    private String pin;

    public boolean getIsdefaultPrinter() {
        return this.isdefaultPrinter;
    }

    public void setIsdefaultPrinter(boolean isdefaultPrinter) {
        this.isdefaultPrinter = isdefaultPrinter;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBluMacAddress() {
        return this.bluMacAddress;
    }

    public void setBluMacAddress(String bluMacAddress) {
        this.bluMacAddress = bluMacAddress;
    }

    public String getBluId() {
        return this.bluId;
    }

    public void setBluId(String bluId) {
        this.bluId = bluId;
    }

    public String getModelName() {
        return this.modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getModelId() {
        return this.modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isIsdefaultPrinter() {
        return this.isdefaultPrinter;
    }

    public String getPin() {
        return this.pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @Generated
    public PrinterDevice(Long id, int deviceId, int modelId, String modelName, String bluId,
            String bluMacAddress, String name, boolean isdefaultPrinter, String pin) {
        this.id = id;
        this.deviceId = deviceId;
        this.modelId = modelId;
        this.modelName = modelName;
        this.bluId = bluId;
        this.bluMacAddress = bluMacAddress;
        this.name = name;
        this.isdefaultPrinter = isdefaultPrinter;
        this.pin = pin;
    }

    public PrinterDeviceBean transferToBean() {
        return new PrinterDeviceBean(id.intValue(), modelId, modelName, bluId, bluMacAddress, name, isdefaultPrinter, pin);
    }
}
