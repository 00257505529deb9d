/*
 * Holds the Gson-parsed home page survey under getGeneralSurvey. It is one flat object with sales,
 * profit, payable, receivable, inventory, cash flow and order figures, so each screen value is
 * read straight from a field.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

/**
 * 老板端首页
 * 
 */
public class BossHomeResult {

	@SerializedName("getGeneralSurvey")
	public BossHomeBean survey;

	/**
	 * This class is static nested, so it can be built without an outer BossHomeResult instance.
	 * Any key missing from the JSON leaves its number at 0 and nowTime null.
	 */
	public static class BossHomeBean {

		@SerializedName("sale_total_price")
		public double saleTotalPrice;

		@SerializedName("sale_profit_rate")
		public double saleProfitRate;

		@SerializedName("sale_profit")
		public double saleProfit;

		@SerializedName("payable_total_price")
		public double payableTotalPrice;

		@SerializedName("payable_delta_total")
		public double payableDeltaTotal;

		@SerializedName("receivable_total_price")
		public double receivableTotalPrice;

		@SerializedName("receivable_delta_total")
		public double receivableDeltaTotal;

		@SerializedName("inventory_total_price")
		public double inventoryTotalPrice;

		/**
		 * The product, SKU, order and customer counts are int fields, so Gson rejects fractional
		 * JSON values here, unlike the double amounts.
		 */
		@SerializedName("inventory_product_num")
		public int inventoryProductNum;

		@SerializedName("inventory_sku_num")
		public int inventorySkuNum;

		@SerializedName("now_time")
		public String nowTime;

		@SerializedName("cashflow_total_income")
		public double cashflowTotalIncome;

		@SerializedName("cashflow_in_income")
		public double cashflowInIncome;

		@SerializedName("cashflow_out_income")
		public double cashflowOutIncome;

		@SerializedName("sale_order_count")
		public int saleOrderCount;

		@SerializedName("sale_customer_count")
		public int saleCustomerCount;

	}
}
