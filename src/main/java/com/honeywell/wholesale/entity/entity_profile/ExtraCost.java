/*
 * Pairs an extra-cost id with its name for Gson mapping; copy returns a new instance built from
 * the same two values, sharing the immutable name string.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

public class ExtraCost {
    @SerializedName("extra_cost_id")
    public long extraCostId;

    @SerializedName("extra_cost_name")
    public String extraCostName;

    public ExtraCost(long extraCostId, String extraCostName) {
        this.extraCostId = extraCostId;
        this.extraCostName = extraCostName;
    }

    public ExtraCost copy() {
        ExtraCost result = new ExtraCost(extraCostId, extraCostName);
        return result;
    }

    @Override
    public String toString() {
        return "ExtraCost{" +
                "extraCostId='" + extraCostId + '\'' +
                ", extraCostName='" + extraCostName + '\'' +
                '}';
    }
}
