/*
 * Parses the getEmployeeRanking list as employee names with average total price. Other employee
 * ranking classes share that key, so the class used decides which value gets read.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端员工平均销售额排行
 * 
 */
public class RankEmployeeAvgSaleResult {

	@SerializedName("getEmployeeRanking")
	public ArrayList<RankAvgSaleBean> avgSaleList;

	public class RankAvgSaleBean {

		@SerializedName("employee_name")
		public String name;

		@SerializedName("avg_total_price")
		public double price;

	}
}
