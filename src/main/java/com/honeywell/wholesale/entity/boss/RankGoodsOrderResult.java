/*
 * Parses the getProductRanking list as product names with an integer quantity. Other product
 * ranking classes share that key and read different fields.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端商品排行
 * 
 */
public class RankGoodsOrderResult {

	@SerializedName("getProductRanking")
	public ArrayList<RankOrderBean> orderList;
	
	public class RankOrderBean {
		
		@SerializedName("product_name")
		public String name;
		
		@SerializedName("quantity")
		public int amount;
	}
}
