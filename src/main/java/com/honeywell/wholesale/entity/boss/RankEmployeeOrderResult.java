/*
 * Parses the getEmployeeRanking list as employee names with an integer order count taken from
 * ordernum. A missing count becomes 0.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端员工单数排行
 * 
 */
public class RankEmployeeOrderResult {

	@SerializedName("getEmployeeRanking")
	public ArrayList<RankOrderBean> orderList;

	public class RankOrderBean {

		@SerializedName("employee_name")
		public String name;

		@SerializedName("ordernum")
		public int amount;
		
	}
}
