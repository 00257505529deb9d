/*
 * Parses the getCustomerRanking list as customer names with an integer order count taken from
 * ordernum. A missing count becomes 0.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端客户单数排行
 * 
 */
public class RankCustomerOrderResult {

	@SerializedName("getCustomerRanking")
	public ArrayList<RankOrderBean> orderList;

	public class RankOrderBean {

		@SerializedName("customer_name")
		public String name;

		@SerializedName("ordernum")
		public int amount;
		
	}
}
