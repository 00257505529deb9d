/*
 * Holds the Gson-parsed per-supplier payable summary: delta and end totals, plus BossPayableBean
 * rows taken from the perSupplier array.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端供应商应付
 * 
 */
public class BossSupplierPayableResult {

	@SerializedName("getPerSupplierCurrentPayable")
	public SupplierPayableAmount supplierPayable;

	public class SupplierPayableAmount {

		@SerializedName("delta_total")
		public double deltaTotal;

		@SerializedName("end_total")
		public double endTotal;

		@SerializedName("perSupplier")
		public ArrayList<BossPayableBean> supplierList;
	}
}
