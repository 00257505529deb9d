/*
 * Wraps a single goods item id, set through the constructor or setter, with a toString that prints
 * it; there is no no-argument constructor.
 */
package com.honeywell.wholesale.entity_bean;

public class GoodsItemIdBean {

    public GoodsItemIdBean(long goodsItemId){
        this.goodsItemId = goodsItemId;
    }

    private long goodsItemId;

    public void setGoodsItemId(long goodsItemId) {
        this.goodsItemId = goodsItemId;
    }

    public long getGoodsItemId() {
        return goodsItemId;
    }

    @Override
    public String toString() {
        return "GoodsItemIdBean{" +
                "goodsItemId=" + goodsItemId +
                '}';
    }
}
