package com.honeywell.wholesale.entity_bean;

import com.google.gson.annotations.SerializedName;

/**
 * A company batch (批次) as the server lists and creates it: its id, its name (the batch number)
 * and when it was created.
 */
public class BatchOriBean {
    @SerializedName("batch_id")
    private long id;

    @SerializedName("batch_name")
    private String batchName;

    @SerializedName("create_time")
    private String createTime;

    public BatchOriBean() {
    }

    public BatchOriBean(long id, String batchName) {
        this.id = id;
        this.batchName = batchName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A separate bean with the same id, name and creation time.
     */
    public BatchOriBean copy() {
        BatchOriBean bean = new BatchOriBean(id, batchName);
        bean.createTime = createTime;
        return bean;
    }

    @Override
    public String toString() {
        return "BatchOriBean{" +
                "id=" + id +
                ", batchName='" + batchName + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
