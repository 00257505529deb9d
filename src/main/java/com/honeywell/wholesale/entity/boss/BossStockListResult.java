/*
 * Holds the Gson-parsed daily stock summary under getDailyStock. It gives delta and end totals,
 * stored as deltaStock and totalStock, and a daily list of dated stock values.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端每日库存
 * 
 */
public class BossStockListResult {

	@SerializedName("getDailyStock")
	public Stock stock;

	public static class Stock {

		@SerializedName("delta_total")
		public double deltaStock;

		@SerializedName("end_total")
		public double totalStock;

		@SerializedName("daily")
		public ArrayList<StockBean> list;
	}

	public static class StockBean {

		@SerializedName("date")
		public String date;

		@SerializedName("stock_price")
		public double stockPrice;
	}
}
