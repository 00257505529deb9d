/*
 * Parses the getCustomerRanking list as customer names with average total price. Other customer
 * ranking classes share that key, so the class used decides which value gets read.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端客户平均销售额排行
 * 
 */
public class RankCustomerAvgSaleResult {

	@SerializedName("getCustomerRanking")
	public ArrayList<RankAvgSaleBean> avgSaleList;

	public class RankAvgSaleBean {

		@SerializedName("customer_name")
		public String name;

		@SerializedName("avg_total_price")
		public double price;

	}
}
