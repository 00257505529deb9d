/*
 * Holds the Gson-parsed profit amount under getProfitAmount, made of a profit value and a profit
 * rate. Both can also be read through getters on the nested bean.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

/**
 * 老板端利润
 * 
 */
public class BossProfitResult {

	@SerializedName("getProfitAmount")
	public ProfitAmoutBean profitAmoutBean;

	public BossProfitResult() {

	}

	public static class ProfitAmoutBean {

		@SerializedName("profit")
		public double profit;

		@SerializedName("profit_rate")
		public double profitRate;

		public double getProfit() {
			return profit;
		}

		public double getProfitRate() {
			return profitRate;
		}
	}
}
