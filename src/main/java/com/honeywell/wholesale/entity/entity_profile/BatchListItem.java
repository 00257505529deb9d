/*
 * Gson model for one batch entry: actual price, gift flag, stock prices, batch and
 * warehouse-inventory IDs, production and due dates, and original and current quantities.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

public class BatchListItem {
  @SerializedName("price") public double masterUnitActualPrice;
  @SerializedName("is_present") public boolean isPresent;   // 是否为赠品
  @SerializedName("stock_price_real") public double stockPriceReal = 0D;
  @SerializedName("batch_name") public String batchName;  //   批次名称
  @SerializedName("warehouse_inventory_batch_id") public long warehouseInventoryBatchId;
  @SerializedName("batch_id") public long batchId;
  /**
   * Both dates stay as strings exactly as received; nothing here parses them or checks their
   * format.
   */
  @SerializedName("due_date") public String dueDate; // 过期时间
  @SerializedName("original_quantity") public double originalQuantity;
  @SerializedName("production_date") public String productDate; // 生产日期
  @SerializedName("stock_price") public double stockPrice;
  @SerializedName("quantity") public double quantity = 0D; // 数量
}
