/*
 * Adds pt_id, the id of the template being updated, to the creation payload.
 */
package com.honeywell.wholesale.entity.printtemplate;

public class UpdatePrintTptInfo extends AddPrintTptInfo {
    int pt_id;

    public int getPt_id() {
        return pt_id;
    }

    public void setPt_id(int pt_id) {
        this.pt_id = pt_id;
    }
}
