/*
 * Carries two PayItem lists that Gson fills from two JSON keys, one list per key; a list stays
 * null when its key is absent.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 账户列表返回结果。
 */


public class AccountListResult {

  //注意这个用来区分收款账户和付款账户的list。

  @SerializedName("payment_account_list")
  public ArrayList<PayItem> paymentAccountList;

  @SerializedName("finance_account_list")
  public ArrayList<PayItem> financeAccountList;

}
