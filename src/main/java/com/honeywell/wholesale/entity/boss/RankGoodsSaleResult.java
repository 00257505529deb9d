/*
 * Parses the getProductRanking list as product names with their total_price. A missing value
 * leaves price at 0.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端商品销售排行
 * 
 */
public class RankGoodsSaleResult {

	@SerializedName("getProductRanking")
	public ArrayList<RankSaleBean> saleList;

	public class RankSaleBean {

		@SerializedName("product_name")
		public String name;

		@SerializedName("total_price")
		public double price;
	}
}
