/*
 * Holds a cached goods selector list together with a loaded flag, a last position and a page
 * number, so a caller can restore the list where it was. The fields are package-private, so code
 * in this package can read them without the accessors.
 */
package com.honeywell.wholesale.entity_bean;

import java.util.List;

public class CacheGoodsSelectorItemBean {
    boolean isLoaded;

    int lastPosition;

    List<GoodsSelectorItemBean> goodsSelectorItemBeanList;

    long pageNumber;

    public CacheGoodsSelectorItemBean(boolean isLoaded, int lastPosition,long pageNumber, List<GoodsSelectorItemBean> goodsSelectorItemBeanList) {
        this.isLoaded = isLoaded;
        this.lastPosition = lastPosition;
        this.pageNumber = pageNumber;
        this.goodsSelectorItemBeanList = goodsSelectorItemBeanList;
    }

    /**
     * Sets only the position and the list; isLoaded stays false and pageNumber stays 0.
     */
    public CacheGoodsSelectorItemBean(int lastPosition, List<GoodsSelectorItemBean> goodsSelectorItemBeanList) {
        this.lastPosition = lastPosition;
        this.goodsSelectorItemBeanList = goodsSelectorItemBeanList;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public List<GoodsSelectorItemBean> getGoodsSelectorItemBeanList() {
        return goodsSelectorItemBeanList;
    }

    public void setGoodsSelectorItemBeanList(List<GoodsSelectorItemBean> goodsSelectorItemBeanList) {
        this.goodsSelectorItemBeanList = goodsSelectorItemBeanList;
    }

    public long getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(long pageNumber) {
        this.pageNumber = pageNumber;
    }
}
