/*
 * Holds a printer model number, an integer state code and a MAC address, stored exactly as given
 * with no validation or logic.
 */
package com.honeywell.wholesale.entity_bean;

public class PrinterStatusBean {
    int model;
    /**
     * The class attaches no meaning or range to these integer codes; callers decide what they
     * mean.
     */
    int boudState;
    String macAddress;

    public PrinterStatusBean(int model, int boudState, String macAddress) {
        this.model = model;
        this.boudState = boudState;
        this.macAddress = macAddress;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getBoudState() {
        return boudState;
    }

    public void setBoudState(int boudState) {
        this.boudState = boudState;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
