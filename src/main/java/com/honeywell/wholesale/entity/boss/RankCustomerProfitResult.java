/*
 * Parses the getCustomerRanking list as customer names with their profit. The other fields in each
 * ranking object are ignored.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端客户利润排行
 * 
 */
public class RankCustomerProfitResult {

	@SerializedName("getCustomerRanking")
	public ArrayList<RankProfitBean> profitList;

	public class RankProfitBean {

		@SerializedName("customer_name")
		public String name;

		@SerializedName("profit")
		public double profit;
	}
}
