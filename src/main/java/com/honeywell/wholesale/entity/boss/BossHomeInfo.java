/*
 * Request body carrying one time flag, set through the constructor and serialized by Gson under
 * the key timeFlag.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

/**
 * 老板端首页信息
 */
public class BossHomeInfo {
    @SerializedName("timeFlag")
    public String timeFlag;

    public BossHomeInfo(String timeFlag) {
        this.timeFlag = timeFlag;
    }
}
