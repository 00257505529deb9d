/*
 * Holds the Gson-parsed daily receivable summary under getDailyReceivable. It has delta and end
 * totals plus a daily list of dated accumulated receivable amounts.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端每日应收
 * 
 */
public class BossDailyReceivableResult {

	@SerializedName("getDailyReceivable")
	public DailyReceivableAmount amount;

	public class DailyReceivableAmount {

		@SerializedName("delta_total")
		public double deltaTotal;

		@SerializedName("end_total")
		public double endTotal;

		@SerializedName("daily")
		public ArrayList<ReceivableBean> receivableList;
	}

	/**
	 * The date stays a raw string, and acc_receivable fills price, which defaults to 0.
	 */
	public class ReceivableBean {

		@SerializedName("acc_receivable")
		public double price;

		@SerializedName("date")
		public String time;
	}
}
