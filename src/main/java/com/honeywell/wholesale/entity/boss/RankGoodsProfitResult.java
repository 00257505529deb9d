/*
 * Parses the getProductRanking list as product names with their profit. The other fields in each
 * ranking object are ignored.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端商品利润排行
 * 
 */
public class RankGoodsProfitResult {

	@SerializedName("getProductRanking")
	public ArrayList<RankProfitBean> profitList;
	
	public class RankProfitBean {
		
		@SerializedName("product_name")
		public String name;
		
		@SerializedName("profit")
		public double profit;
	}
}
