/*
 * Parses the getEmployeeRanking list as employee names with their profit. The other fields in each
 * ranking object are ignored.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端员工利润排行
 * 
 */
public class RankEmployeeProfitResult {

	@SerializedName("getEmployeeRanking")
	public ArrayList<RankProfitBean> profitList;

	public class RankProfitBean {

		@SerializedName("employee_name")
		public String name;

		@SerializedName("profit")
		public double profit;
	}
}
