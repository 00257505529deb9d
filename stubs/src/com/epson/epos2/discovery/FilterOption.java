/*
 * Stand-in for the Epson ePOS2 SDK (com.epson.epos2): what Discovery.start looks for. Port type 2
 * is Bluetooth (the only kind the stand-in finds); Epson filter 0 keeps only devices whose name
 * starts with "EPSON".
 */
package com.epson.epos2.discovery;

public class FilterOption {

    int mDeviceType;
    int mPortType;
    int mEpsonFilter;

    public FilterOption() {
    }

    /**
     * Kind of device searched for (1: printers). Bluetooth pairing does not tell the kind, so the
     * stand-in reports every matching device.
     */
    public void setDeviceType(int deviceType) {
        this.mDeviceType = deviceType;
    }

    public void setPortType(int portType) {
        this.mPortType = portType;
    }

    public void setEpsonFilter(int epsonFilter) {
        this.mEpsonFilter = epsonFilter;
    }
}
