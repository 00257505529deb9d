package com.honeywell.wholesale.entity_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a push text message: pushtype "0" is a data-change notice, type says which cached
 * data changed ("1001" goods categories, "1002" customer categories, ...).
 */
public class PushMessageBean {
    @SerializedName("pushtype")
    private String pushtype;

    @SerializedName("type")
    private String type;

    public String getPushtype() {
        return pushtype;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PushMessageBean{" +
                "pushtype='" + pushtype + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
