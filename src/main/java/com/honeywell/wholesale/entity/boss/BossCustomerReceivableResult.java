/*
 * Holds the Gson-parsed per-customer receivable summary: a delta total, an end total, and one
 * BossReceivableBean per customer taken from perCustomer.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端客户应收
 * 
 */
public class BossCustomerReceivableResult {

	@SerializedName("getPerCustomerCurrentReceivable")
	public CustomerReceivableAmount amount;

	public class CustomerReceivableAmount {

		@SerializedName("delta_total")
		public double deltaTotal;

		@SerializedName("end_total")
		public double endTotal;

		@SerializedName("perCustomer")
		public ArrayList<BossReceivableBean> receivableList;
	}
}
