/*
 * Parses the getCustomerRanking list as customer names with their total_price. A missing value
 * leaves price at 0.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端客户金额排行
 * 
 */
public class RankCustomerSaleResult {

	@SerializedName("getCustomerRanking")
	public ArrayList<RankSaleBean> saleList;

	public class RankSaleBean {

		@SerializedName("customer_name")
		public String name;

		@SerializedName("total_price")
		public double price;
	}
}
