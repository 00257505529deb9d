package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 商品详情请求实体类: the id of the goods whose detail is asked for.
 */
public class GoodsDetailInfo {
    @SerializedName("product_id")
    private long product_id;

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }
}
