/*
 * Carries the warehouse list response from Gson: the warehouse entries plus the id and name of the
 * default warehouse. Values are only stored and returned, and nothing checks that the default id
 * appears in the list.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;

import java.util.ArrayList;

public class WareHouseListResult {
    @SerializedName("warehouses")
    private ArrayList<WareHouse> wareHouses;//仓库列表
    @SerializedName("default_warehouse_id")
    private long defaultWareHouseId;//默认仓库Id
    /**
     * The empty-string default is overwritten by whatever the constructor receives, null included.
     */
    @SerializedName("default_warehouse_name")
    private String defaultWareHouseName = "";//默认仓库名称

    /**
     * The only constructor; code building one by hand must supply all three values.
     */
    public WareHouseListResult(ArrayList<WareHouse> wareHouses, long defaultWareHouseId, String defaultWareHouseName) {
        this.wareHouses = wareHouses;
        this.defaultWareHouseId = defaultWareHouseId;
        this.defaultWareHouseName = defaultWareHouseName;
    }

    public ArrayList<WareHouse> getWareHouses() {
        return wareHouses;
    }

    public void setWareHouses(ArrayList<WareHouse> wareHouses) {
        this.wareHouses = wareHouses;
    }

    public long getDefaultWareHouseId() {
        return defaultWareHouseId;
    }

    public void setDefaultWareHouseId(long defaultWareHouseId) {
        this.defaultWareHouseId = defaultWareHouseId;
    }

    public String getDefaultWareHouseName() {
        return defaultWareHouseName;
    }

    public void setDefaultWareHouseName(String defaultWareHouseName) {
        this.defaultWareHouseName = defaultWareHouseName;
    }

    /**
     * The name is wrapped in single quotes, and the list is printed with ArrayList's own
     * formatting.
     */
    @Override
    public String toString() {
        return "WareHouseListResult{" +
                "wareHouses=" + wareHouses +
                ", defaultWareHouseId=" + defaultWareHouseId +
                ", defaultWareHouseName='" + defaultWareHouseName + '\'' +
                '}';
    }
}
