/*
 * Holds a single integer pt_id with a plain getter and setter.
 */
package com.honeywell.wholesale.entity;

public class AddPrintTemplateResult {
    int pt_id;

    public int getPt_id() {
        return pt_id;
    }

    public void setPt_id(int pt_id) {
        this.pt_id = pt_id;
    }
}
