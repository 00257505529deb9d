/*
 * Wraps a single warehouse id, stored as a long, in a mutable holder whose toString renders it as
 * WarehouseIdBean{warehouId=...}, with no validation of the value.
 */
package com.honeywell.wholesale.entity_bean;

public class WarehouseIdBean {
    private long warehouId;

    public WarehouseIdBean(long warehouId) {
        this.warehouId = warehouId;
    }

    public long getWarehouId() {
        return warehouId;
    }

    public void setWarehouId(long warehouId) {
        this.warehouId = warehouId;
    }

    @Override
    public String toString() {
        return "WarehouseIdBean{" +
                "warehouId=" + warehouId +
                '}';
    }
}
