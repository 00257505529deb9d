/*
 * Describes one unit of measure on a document line: name, price, purchase price, quantity, ID,
 * master-unit flag, a conversion ratio held as a fraction, old price and quantity values, and
 * returned and returnable quantities. Gson fills it by the annotated JSON keys, and other code can
 * also build it with either constructor. After that, values are read and changed through the
 * accessors or, for the public fields, directly. No method here calculates with the stored
 * numbers; they are carried exactly as given.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

/**
 * 这个是单据中需要用到的一个辅助单位的对象。
 */

public class AssistUnit {

  @SerializedName("unit_name")
  private String unitName; //辅单位名称

  @SerializedName("standard_price")
  private double unitPrice;    //辅单位价格
  @SerializedName("assist_purchase_price")
  private double assistPurchasePrice;
  @SerializedName("saledetail_assistunit_id")
  private long saleDetailAssistId;

  @SerializedName("quantity")
  private double unitQuantity; //辅单位数量

  @SerializedName("has_fixed_rate")
  public boolean hasFixedRate; //是否有固定的换算比例

  @SerializedName("numerator")
  public double numerator; //换算比例的分数结构的分子

  @SerializedName("denominator")
  public double denominator; //换算比例的分数结构的分母

  @SerializedName("unit_id")
  private long unitId; //辅单位ID

  @SerializedName("master_flag")
  private boolean masterFlag; //是否为主单位

  /**
   * Kept separately from unitName under its own JSON key; nothing in this class copies one name
   * into the other.
   */
  @SerializedName("assist_unitname")
  public String assistUnitName; //辅单位名称

  /**
   * Only JSON mapping or direct assignment writes oldAssistPrice and oldAssistQuantity; no
   * constructor or setter touches them.
   */
  @SerializedName("assist_unitname_price")
  public double oldAssistPrice; //原先辅单位价格

  @SerializedName("assist_unitname_quantity")
  public double oldAssistQuantity; //原先辅单位数量

  @SerializedName("total_refund_assist_quantity")
  private double totalRefundQuantity = 0D; // 已退货数量

  @SerializedName("residue_assist_quantity")
  private double residueQuantity;// 可退货数量

  @SerializedName("default_sale_unit")
  public boolean defaultSaleUnit;


  /**
   * Sets only these five fields; every other field keeps its Java default or its initializer, so
   * hasFixedRate starts false and numerator and denominator start at 0.
   */
  public AssistUnit(String unitName, double unitPrice, double unitQuantity, long unitId,
      boolean masterFlag) {
    this.unitName = unitName;
    this.unitPrice = unitPrice;
    this.unitQuantity = unitQuantity;
    this.unitId = unitId;
    this.masterFlag = masterFlag;
  }
  /**
   * Delegates with masterFlag false, so a unit built this way is not the master unit until
   * setMasterFlag(true) is called.
   */
  public AssistUnit(String unitName, double unitPrice, double unitQuantity, long unitId) {
    this (unitName, unitPrice, unitQuantity, unitId, false);
  }

  public double getAssistPurchasePrice() {
    return assistPurchasePrice;
  }

  public void setAssistPurchasePrice(double assistPurchasePrice) {
    this.assistPurchasePrice = assistPurchasePrice;
  }

  public long getSaleDetailAssistId() {
    return saleDetailAssistId;
  }

  public void setSaleDetailAssistId(long saleDetailAssistId) {
    this.saleDetailAssistId = saleDetailAssistId;
  }

  public boolean isMasterFlag() {
    return masterFlag;
  }

  public void setMasterFlag(boolean masterFlag) {
    this.masterFlag = masterFlag;
  }

  public String getUnitName() {
    return unitName;
  }

  public void setUnitName(String unitName) {
    this.unitName = unitName;
  }

  public double getUnitPrice() {
    return unitPrice;
  }

  public void setUnitPrice(double unitPrice) {
    this.unitPrice = unitPrice;
  }

  public double getUnitQuantity() {
    return unitQuantity;
  }

  public void setUnitQuantity(double unitQuantity) {
    this.unitQuantity = unitQuantity;
  }

  public long getUnitId() {
    return unitId;
  }

  public void setUnitId(long unitId) {
    this.unitId = unitId;
  }

  /**
   * 获取已退货数量
   */
  public double getTotalRefundQuantity() {
    return totalRefundQuantity;
  }

  /**
   * 设置已退货数量
   */
  public void setTotalRefundQuantity(double totalRefundQuantity) {
    this.totalRefundQuantity = totalRefundQuantity;
  }

  /**
   * 获取可退货数量
   */
  public double getResidueQuantity() {
    return residueQuantity;
  }

  /**
   * 设置可退货数量
   */
  public void setResidueQuantity(double residueQuantity) {
    this.residueQuantity = residueQuantity;
  }

  /**
   * Shows only name, price, quantity, ID and master flag, with the three numbers wrapped in single
   * quotes; the ratio, refund, old-value and purchase fields are left out.
   */
  @Override
  public String toString() {
    return "AssistUnit{" +
        "unitName='" + unitName + '\'' +
        ", unitPrice='" + unitPrice + '\'' +
        ", unitQuantity='" + unitQuantity + '\'' +
        ", unitId='" + unitId + '\'' +
        ", masterFlag=" + masterFlag +
        '}';
  }
}
