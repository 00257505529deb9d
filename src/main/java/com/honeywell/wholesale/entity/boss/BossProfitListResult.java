/*
 * Holds the Gson-parsed daily profit list under getProfitDailySummary. Each entry pairs a raw date
 * string with that day's profit.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 老板端每日利润列表
 * 
 */
public class BossProfitListResult {

	@SerializedName("getProfitDailySummary")
	public List<ProfitBean> profitList;

	public static class ProfitBean {

		@SerializedName("day")
		public String date;

		@SerializedName("profit")
		public double profit;
	}
}
