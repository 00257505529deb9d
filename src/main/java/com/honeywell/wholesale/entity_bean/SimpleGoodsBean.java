package com.honeywell.wholesale.entity_bean;

/**
 * The goods a SKU / warehouse selector is opened for: id, name and picture.
 */
public class SimpleGoodsBean {
    private long goodsId;
    private String goodsName;
    private String picturePath;

    public SimpleGoodsBean(long goodsId, String goodsName, String picturePath) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.picturePath = picturePath;
    }

    public String getGoodsName() {
        return goodsName;
    }
}
