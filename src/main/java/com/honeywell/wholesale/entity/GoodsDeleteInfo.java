package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity_bean.GoodsItemIdBean;

/**
 * 删除商品提交实体类: the id of the goods to delete.
 */
public class GoodsDeleteInfo {
    @SerializedName("product_id")
    private long productId;

    public GoodsDeleteInfo(GoodsItemIdBean goodsItemIdBean) {
        this.productId = goodsItemIdBean.getGoodsItemId();
    }
}
