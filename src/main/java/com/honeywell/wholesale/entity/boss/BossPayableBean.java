/*
 * One row of a payable list: a name and its total payable. It is used for customer rows and also
 * for supplier rows.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

/**
 * 应付Bean
 * 
 */
public class BossPayableBean {

	@SerializedName("customer_name")
	public String name;

	@SerializedName("total_payable")
	public double price;
}
