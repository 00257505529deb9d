/*
 * Parses the getProductRanking list as product names with their profit_rate, stored as a double
 * named rate. A missing rate becomes 0.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端商品利润率排行
 * 
 */
public class RankGoodsProfitRateResult {

	@SerializedName("getProductRanking")
	public ArrayList<RankProfitRateBean> profitRateList;

	public class RankProfitRateBean {

		@SerializedName("product_name")
		public String name;

		@SerializedName("profit_rate")
		public double rate;
	}
}
