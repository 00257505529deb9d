/*
 * One row of a receivable list: a name and its total receivable. Both customer and supplier
 * receivable results use it.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

/**
 * 应收Bean
 * 
 */
public class BossReceivableBean {

	@SerializedName("customer_name")
	public String name;

	@SerializedName("total_receivable")
	public double price;
}
