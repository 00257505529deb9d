/*
 * Holds the Gson-parsed per-customer payable summary: a delta total, an end total, and one
 * BossPayableBean per customer read from the perCustomer array.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端客户应付
 *
 */
public class BossCustomerPayableResult {

    @SerializedName("getPerCustomerCurrentPayable")
    public CustomerPayableAmount customerPayable;

    public class CustomerPayableAmount {

        @SerializedName("delta_total")
        public double deltaTotal;

        @SerializedName("end_total")
        public double endTotal;

        @SerializedName("perCustomer")
        public ArrayList<BossPayableBean> customerList;
    }
}
