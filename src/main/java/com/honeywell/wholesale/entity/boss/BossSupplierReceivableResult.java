/*
 * Holds the Gson-parsed per-supplier receivable summary: delta and end totals, plus
 * BossReceivableBean rows taken from the perSupplier array.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端供应商应收
 * 
 */
public class BossSupplierReceivableResult {

	@SerializedName("getPerSupplierCurrentReceivable")
	public SupplierReceivableAmout amount;

	public class SupplierReceivableAmout {

		@SerializedName("delta_total")
		public double deltaTotal;

		@SerializedName("end_total")
		public double endTotal;

		@SerializedName("perSupplier")
		public ArrayList<BossReceivableBean> receivableList;
	}
}
