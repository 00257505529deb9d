/*
 * Stand-in for the Epson ePOS2 SDK (com.epson.epos2): a device found by Discovery. The target is
 * what Printer.connect takes: "BT:" + the Bluetooth address.
 */
package com.epson.epos2.discovery;

public class DeviceInfo {

    private final String mDeviceName;
    private final String mTarget;

    DeviceInfo(String deviceName, String target) {
        this.mDeviceName = deviceName;
        this.mTarget = target;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getTarget() {
        return mTarget;
    }
}
