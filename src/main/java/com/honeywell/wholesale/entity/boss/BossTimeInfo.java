package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

/**
 * 老板端报表时间段请求: a time flag ("week", "month" or "") and the start and end of the period
 * as "yyyy-MM-dd HH:mm:ss".
 */
public class BossTimeInfo {
    @SerializedName("timeFlag")
    private String timeFlag;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
