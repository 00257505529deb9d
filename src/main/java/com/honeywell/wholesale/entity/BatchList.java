/*
 * Gson model of the batch home list: the server's current time plus batches grouped by day, each
 * day holding its BatchOriBean entries.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity_bean.BatchOriBean;

import java.util.ArrayList;

/**
 * Class: 批次主页列表实体类
 */

public class BatchList {
    /**
     * The server time is kept as the raw string from the response.
     */
    @SerializedName("current_time")
    public String curTime;
    @SerializedName("batch_list")
    public ArrayList<BatchItem> batchItems;

    @Override
    public String toString() {
        return "BatchList{" +
                "curTime='" + curTime + '\'' +
                ", batchItems=" + batchItems +
                '}';
    }

    /**
     * A non-static inner class, so building one outside deserialization needs an enclosing
     * BatchList instance.
     */
    public class BatchItem {
        @SerializedName("batch_day")
        public String batchDay;
        @SerializedName("batch_day_list")
        public ArrayList<BatchOriBean> batchBeenList;

        @Override
        public String toString() {
            return "BatchItem{" +
                    "batchDay='" + batchDay + '\'' +
                    ", batchBeenList=" + batchBeenList +
                    '}';
        }
    }
}
