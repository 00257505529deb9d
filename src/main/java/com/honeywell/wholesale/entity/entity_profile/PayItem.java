/*
 * Describes one payment line mapped from JSON by Gson: the account it goes through, its income,
 * flow id, account number, payment type and an amount string. Instances come from deserialization,
 * the no-argument constructor or the six-argument constructor, and copy rebuilds one through the
 * six-argument constructor.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

public class PayItem {

    @SerializedName("account_id")
    private long accountId;

    @SerializedName("account_name")
    private String accountName;

    @SerializedName("income")
    private double income;

    /**
     * Stays -1 for the no-argument constructor and for JSON without this key, since Gson runs the
     * no-argument constructor before filling fields.
     */
    @SerializedName("payment_type")
    private int paymentType = -1;

    @SerializedName("account_flow_id")
    private long accountFlowId;

    @SerializedName("account_number")
    private String accountNumber;

    /**
     * Has only a getter, so its value comes from deserialization alone.
     */
    @SerializedName("amount")
    private String amount;

    public String getAmount() {
        return amount;
    }



    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public PayItem(long accountId, String accountName, double income, long accountFlowId, String accountNumber,int paymentType) {
        this.accountId = accountId;
        this.accountName = accountName;
        this.income = income;
        this.accountFlowId = accountFlowId;
        this.accountNumber = accountNumber;
        this.paymentType = paymentType;
    }

    public PayItem() {
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getAccountFlowId() {
        return accountFlowId;
    }

    public void setAccountFlowId(long accountFlowId) {
        this.accountFlowId = accountFlowId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Passes the six constructor values, so the amount string is not carried over and stays null
     * in the result.
     */
    public PayItem copy() {
        PayItem result = new PayItem(accountId, accountName, income, accountFlowId, accountNumber,paymentType);
        return result;
    }


    @Override
    public String toString() {
        return "PayItem{" +
                "accountId=" + accountId +
                ", accountName='" + accountName + '\'' +
                ", income=" + income +
                ", accountFlowId=" + accountFlowId +
                ", accountNumber='" + accountNumber + '\'' +
                '}';
    }
}
