/*
 * Request body for the paged goods list shown when building an order. The six-argument constructor
 * takes the UI order type and, through a switch, sets the order type sent to the server, whether
 * zero-quantity goods are hidden, and whether the given warehouse id is kept or replaced by -1.
 * Fields without @SerializedName, customerId and orderTypeForUI, are still written by Gson under
 * their own field names, since neither is transient. The copy constructor lets a caller take a
 * snapshot of a query before changing it, and refreshPageNumber moves the same query on to the
 * next page.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class OrderGoodListInfo {
    @SerializedName("category_id")
    public long categoryId;
    @SerializedName("page_length")
    public long pageLength;
    @SerializedName("page_number")
    public long pageNumber;
    @SerializedName("search_string")
    public String searchString;
    /**
     * Set to 0 by every constructor except the copy constructor, which copies it; setCustomerId is
     * the only other way to change it.
     */
    public long customerId = 0;

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    @SerializedName("zero_quantity_flag")
    public boolean hideZeroQuantity;
    @SerializedName("warehouse_id")
    public long warehouseId;
    public int orderTypeForUI;
    @SerializedName("order_type")
    public int orderTypeForServer;
    @SerializedName("sort_type")
    public String sortType = "";

    @SerializedName("time_sort_type")
    public String timeSortType = "";


    /**
     * Both transfer warehouse ids start at -1, and only the copy constructor or a direct field
     * write changes them.
     */
    @SerializedName("tuning_in_warehouse_id")
    public long inWarehouseId = -1;

    @SerializedName("call_out_warehouse_id")
    public long outWarehouseId = -1;

    @SerializedName("warehouse_zero_quantity_flag")
    public boolean warehouseZeroQuantityFlag = false;

    /**
     * 商品名单独查询
     */
    @SerializedName("product_name_search_string")
    public String productNameSearchStr;


    /**
     * Keeps only the field initializers, so warehouseId stays 0 here, while the other argument
     * constructors set it to -1 or to the value passed in.
     */
    public OrderGoodListInfo() {

    }

    /**
     * Always hides zero-quantity goods and uses warehouse -1; orderTypeForServer and
     * orderTypeForUI keep their int default of 0.
     */
    public OrderGoodListInfo(long categoryId, long pageLength, long pageNumber, String searchString) {
        this.categoryId = categoryId;
        this.pageLength = pageLength;
        this.pageNumber = pageNumber;
        this.searchString = searchString;
        hideZeroQuantity = true;
        warehouseId = -1;
        customerId = 0;
    }

    public OrderGoodListInfo(long categoryId, long pageLength, long pageNumber, String searchString, int orderTypeForUI, long warehouseId) {
        this.categoryId = categoryId;
        this.pageLength = pageLength;
        this.pageNumber = pageNumber;
        this.searchString = searchString;
        this.orderTypeForUI = orderTypeForUI;
        this.warehouseId = warehouseId;
        warehouseZeroQuantityFlag = false;
        customerId = 0;
        // map the UI order type to the server order type and query flags
        switch (orderTypeForUI) {
            // Only UI types 0, 6, 11 and 14 keep the warehouse id passed in; every other listed
            // type sends -1. UI types 11 and 14 both send server type 0 but differ in
            // hideZeroQuantity, and 1 and 12 both map to server type 4.
            case 0:
                hideZeroQuantity = false;
                this.warehouseId = warehouseId;
                orderTypeForServer = 0;
                break;
            case 1:
                hideZeroQuantity = true;
                this.warehouseId = -1;  //默认传-1
                orderTypeForServer = 4;
                break;
            case 3:
                hideZeroQuantity = true;
                this.warehouseId = -1;
                orderTypeForServer = 1;
                break;
            case 4:
                hideZeroQuantity = false;
                this.warehouseId = -1;
                orderTypeForServer = 3;
                break;
            case 5:
                hideZeroQuantity = true;
                this.warehouseId = -1;
                orderTypeForServer = 5;
                break;
            case 6:
                hideZeroQuantity = false;
                this.warehouseId = warehouseId;
                orderTypeForServer = 6;
                break;
            case 11:
                hideZeroQuantity = true;
                this.warehouseId = warehouseId;
                orderTypeForServer = 0;
                break;
            case 12:
                hideZeroQuantity = true;
                this.warehouseId = -1;
                orderTypeForServer = 4;
                break;
            case 13:
                hideZeroQuantity = false;
                this.warehouseId = -1;    //默认传-1
                orderTypeForServer = 13;
                break;
            case 14:
                hideZeroQuantity = false;
                this.warehouseId = warehouseId;
                orderTypeForServer = 0;
                break;
            // An unknown UI type keeps the warehouse id passed in, leaves hideZeroQuantity false
            // and leaves orderTypeForServer at 0.
            default:
                break;
        }

    }

    /**
     * Like the four-argument constructor, but the caller chooses whether zero-quantity goods are
     * hidden.
     */
    public OrderGoodListInfo(long categoryId, long pageLength, long pageNumber, String searchString, boolean hideZeroQuantity) {
        this.categoryId = categoryId;
        this.pageLength = pageLength;
        this.pageNumber = pageNumber;
        this.searchString = searchString;
        this.hideZeroQuantity = hideZeroQuantity;
        warehouseId = -1;
        customerId = 0;
    }

    /**
     * Copies all fifteen fields; the copy refers to the same string objects, which are immutable,
     * so later changes to one query do not change the other.
     */
    public OrderGoodListInfo(OrderGoodListInfo info) {
        categoryId = info.categoryId;
        pageLength = info.pageLength;
        pageNumber = info.pageNumber;
        searchString = info.searchString;
        hideZeroQuantity = info.hideZeroQuantity;
        warehouseId = info.warehouseId;
        sortType = info.sortType;
        timeSortType = info.timeSortType;
        orderTypeForUI = info.orderTypeForUI;
        orderTypeForServer = info.orderTypeForServer;
        inWarehouseId = info.inWarehouseId;
        outWarehouseId = info.outWarehouseId;
        warehouseZeroQuantityFlag = info.warehouseZeroQuantityFlag;
        customerId = info.customerId;
        productNameSearchStr = info.productNameSearchStr;
    }


    /**
     * Runs the order-type mapping first and then sets the sort fields, so the sorts are never
     * overwritten by the switch.
     */
    public OrderGoodListInfo(long categoryId, long pageLength, long pageNumber, String searchString, int orderTypeForUI, long warehouseId, String sortType, String timeSortType) {
        this(categoryId, pageLength, pageNumber, searchString, orderTypeForUI, warehouseId);
        this.sortType = sortType;
        this.timeSortType = timeSortType;
        this.customerId = 0;
    }

    /**
     * Labels warehouseId as warehouseInventoryId and leaves out the order types, sorts, transfer
     * ids, flags and customerId.
     */
    @Override
    public String toString() {
        return "OrderGoodListInfo{" +
                "categoryId=" + categoryId +
                ", pageLength=" + pageLength +
                ", pageNumber=" + pageNumber +
                ", searchString='" + searchString + '\'' +
                ", hideZeroQuantity=" + hideZeroQuantity +
                ", warehouseInventoryId=" + warehouseId +
                '}';
    }

    /**
     * Adds one to the page with no upper bound, so a query on page 2 asks for page 3 next.
     */
    public void refreshPageNumber() {
        this.pageNumber = pageNumber + 1;
    }
}
