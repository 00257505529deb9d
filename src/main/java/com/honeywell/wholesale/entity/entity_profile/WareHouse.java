/*
 * Holds one warehouse record exchanged as JSON through Gson, with the JSON keys given by the
 * @SerializedName annotations. Besides the warehouse's own id, name, location, remarks and owner,
 * it carries per-item data for that warehouse: stock and warehouse quantities, virtual quantity,
 * price, unit name, batch list and the transfer-in and transfer-out warehouse ids. Instances come
 * from Gson or from the three constructors. copy() rebuilds an instance through the seven-argument
 * constructor and gives it its own WareHouseOwner. Fields are public and also have getters and
 * setters, so both routes change the same state.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * wareHouseId starts at -1, and name, location and remarks start as empty strings. Because Gson
 * uses the no-argument constructor, these defaults survive when the JSON omits a key. Numeric
 * fields without an initializer stay at 0, and object fields stay null.
 */
public class WareHouse {
    /**
     * 仓库id
     */
    @SerializedName("warehouse_id")
    public long wareHouseId = -1;

    /**
     * 仓库名称
     */
    @SerializedName("warehouse_name")
    public String wareHouseName = "";

    /**
     * 仓库位置
     */
    @SerializedName("warehouse_location")
    public String wareHouseLocation = "";

    /**
     * 仓库备注
     */
    @SerializedName("warehouse_remarks")
    public String wareHouseRemarks = "";

    /**
     * 库存数量
     */
    @SerializedName("quantity")
    public double stockQuantity;

    /**
     * 仓库拥有者
     */
    @SerializedName("warehouse_owner")
    public WareHouseOwner owner;

    /**
     * 仓库商品id
     */
    @SerializedName("warehouse_inventory_id")
    public long warehouseInventoryId;


    /**
     * 调入仓库id
     */
    @SerializedName("tuning_in_warehouse_id")
    public long inWarehouseId;

    /**
     * 调出仓库id
     */
    @SerializedName("call_out_warehouse_id")
    public long outWarehouseId;

    /**
     * 商品主单位
     */
    @SerializedName("master_unitname")
    public String masterUnitName;

    /**
     * 商品对应仓库内等级价格
     */
    @SerializedName("price")
    public double price;

    /**
     * 批次列表
     */
    @SerializedName("batch_list")
    public ArrayList<BatchListItem> batchListItems;

    /**
     * 仓库数量
     */
    @SerializedName("warehouse_quantity")
    public double warehouseQuantity;

    /**
     * 仓库虚拟库存量
     */
    @SerializedName("warehouse_inventory_virtual_quantity")
    public double warehouseInventoryVirtualQuantity;

    /**
     * Lists only id, name, inventory id, stock quantity, owner, location and remarks, with the
     * string values in single quotes. The owner is printed through WareHouseOwner.toString, or as
     * null when absent, giving for example WareHouse{wareHouseId=3, wareHouseName='A', ...,
     * owner=null, ...}.
     */
    @Override
    public String toString() {
        return "WareHouse{" +
                "wareHouseId=" + wareHouseId +
                ", wareHouseName='" + wareHouseName + '\'' +
                ", warehouseInventoryId=" + warehouseInventoryId +
                ", stockQuantity=" + stockQuantity +
                ", owner=" + owner +
                ", wareHouseLocation='" + wareHouseLocation + '\'' +
                ", wareHouseRemarks='" + wareHouseRemarks + '\'' +
                '}';
    }

    /**
     * Leaves every field at its declared default; this is the constructor Gson uses when
     * deserializing.
     */
    public WareHouse() {
    }

    /**
     * Parameter order is not field order: the inventory id comes second, right after the warehouse
     * id, and the stock quantity fourth. copy() passes its values in exactly this order, so
     * reordering parameters must be matched there. The owner reference is stored as given.
     */
    public WareHouse(long wareHouseId, long warehouseInventoryId, String wareHouseName,
                     double stockQuantity, WareHouseOwner owner, String wareHouseLocation, String wareHouseRemarks) {
        this.wareHouseId = wareHouseId;
        this.wareHouseName = wareHouseName;
        this.stockQuantity = stockQuantity;
        this.owner = owner;
        this.wareHouseLocation = wareHouseLocation;
        this.wareHouseRemarks = wareHouseRemarks;
        this.warehouseInventoryId = warehouseInventoryId;
    }

    /**
     * Location and remarks stay empty, stock quantity stays 0 and the owner stays null.
     */
    public WareHouse(long wareHouseId, String wareHouseName) {
        this.wareHouseId = wareHouseId;
        this.wareHouseName = wareHouseName;
    }

    /**
     * Same as the two-argument form, plus an initial stock quantity; the owner remains null.
     */
    public WareHouse(long wareHouseId, String wareHouseName, double stockQuantity) {
        this.wareHouseId = wareHouseId;
        this.wareHouseName = wareHouseName;
        this.stockQuantity = stockQuantity;
    }

    /**
     * The owner is duplicated through WareHouseOwner.copy, so changing the copy's owner id or name
     * does not touch this instance's owner, and a null owner stays null. Unit name, price, batch
     * list, transfer ids, warehouse quantity and virtual quantity are not constructor arguments.
     * They therefore start at their defaults in the new instance: null, 0, or -1 for nothing here
     * since the id is passed.
     */
    public WareHouse copy() {
        return new WareHouse(wareHouseId, warehouseInventoryId, wareHouseName,
                stockQuantity, owner == null ? null : owner.copy(), wareHouseLocation, wareHouseRemarks);
    }

    public double getWarehouseQuantity() {
        return warehouseQuantity;
    }

    public void setWarehouseQuantity(double warehouseQuantity) {
        this.warehouseQuantity = warehouseQuantity;
    }

    public String getMasterUnitName() {
        return masterUnitName;
    }

    public void setMasterUnitName(String masterUnitName) {
        this.masterUnitName = masterUnitName;
    }

    public long getInWarehouseId() {
        return inWarehouseId;
    }

    public void setInWarehouseId(long inWarehouseId) {
        this.inWarehouseId = inWarehouseId;
    }

    public long getOutWarehouseId() {
        return outWarehouseId;
    }

    public void setOutWarehouseId(long outWarehouseId) {
        this.outWarehouseId = outWarehouseId;
    }

    public long getWarehouseInventoryId() {
        return warehouseInventoryId;
    }

    public void setWarehouseInventoryId(long warehouseInventoryId) {
        this.warehouseInventoryId = warehouseInventoryId;
    }

    public long getWareHouseId() {
        return wareHouseId;
    }

    public void setWareHouseId(long wareHouseId) {
        this.wareHouseId = wareHouseId;
    }

    public String getWareHouseName() {
        return wareHouseName;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }

    public double getStockQuantity() {
        return stockQuantity;
    }

    public WareHouseOwner getOwner() {
        return owner;
    }

    /**
     * Returns an empty string when no owner is set. With an owner present it returns the owner's
     * employee name, which can itself be null if it was never provided.
     */
    public String getOwnerName() {
        return owner != null ? getOwner().getEmployeeName() : "";
    }

    public void setOwner(WareHouseOwner owner) {
        this.owner = owner;
    }

    public String getWareHouseLocation() {
        return wareHouseLocation;
    }

    public void setWareHouseLocation(String wareHouseLocation) {
        this.wareHouseLocation = wareHouseLocation;
    }

    public String getWareHouseRemarks() {
        return wareHouseRemarks;
    }

    public void setWareHouseRemarks(String wareHouseRemarks) {
        this.wareHouseRemarks = wareHouseRemarks;
    }

    public void setStockQuantity(double stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    /**
     * Nested owner record read from the warehouse_owner key; its only constructor takes both the
     * id and the name.
     */
    public static class WareHouseOwner {
        @SerializedName("employee_id")
        public long employeeId;

        @SerializedName("employee_name")
        public String employeeName;

        @Override
        public String toString() {
            // Prints the id and the quoted name, e.g. WareHouseOwner{employeeId=7,
            // employeeName='Li'}.
            return "WareHouseOwner{" +
                    "employeeId=" + employeeId +
                    ", employeeName='" + employeeName + '\'' +
                    '}';
        }

        public WareHouseOwner(long employeeId, String employeeName) {
            this.employeeId = employeeId;
            this.employeeName = employeeName;
        }

        /**
         * Returns a new owner with the same id and name; WareHouse.copy relies on it to avoid
         * sharing the owner object.
         */
        public WareHouseOwner copy() {
            return new WareHouseOwner(employeeId, employeeName);
        }

        public long getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(long employeeId) {
            this.employeeId = employeeId;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }
    }
}
