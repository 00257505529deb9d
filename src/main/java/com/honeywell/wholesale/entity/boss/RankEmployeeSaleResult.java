/*
 * Parses the getEmployeeRanking list as employee names with their total_price. A missing value
 * leaves price at 0.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端员工业绩排行
 * 
 */
public class RankEmployeeSaleResult {

	@SerializedName("getEmployeeRanking")
	public ArrayList<RankSaleBean> saleList;

	public class RankSaleBean {

		@SerializedName("employee_name")
		public String name;

		@SerializedName("total_price")
		public double price;
	}
}
