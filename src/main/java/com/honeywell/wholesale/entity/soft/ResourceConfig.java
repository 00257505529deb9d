/*
 * Holds a level plus a nested Config of limits and feature switches read from the conf key. copy()
 * returns a separate ResourceConfig. Its Config is a field-by-field duplicate, or a fresh default
 * Config when this instance has none, so the copy's config is never null.
 */
package com.honeywell.wholesale.entity.soft;

import com.google.gson.annotations.SerializedName;

public class ResourceConfig {
    @SerializedName("conf")
    public Config config;

    public static class Config {
        @SerializedName("employee_num_limit")
        public long employeeNumLimit;

        @SerializedName("disable_print_templet")
        public boolean disablePrintTemplet;

        @SerializedName("warehouse_num_limit")
        public long warehouseNumLimit;

        @SerializedName("shop_num_limit")
        public long shopNumLimit;

        // 如果为true 上次销售价不可用
        @SerializedName("disable_last_price")
        public boolean disableLastPrice;


        /**
         * Defaults are the restrictive ones: a limit of 1 for employees, warehouses and shops,
         * with print templates and last sale price disabled. Gson calls this constructor, so any
         * key missing from the JSON keeps these values.
         */
        public Config() {
            disableLastPrice = true;
            disablePrintTemplet = true;
            employeeNumLimit = 1;
            warehouseNumLimit = 1;
            shopNumLimit = 1;
        }

        public Config copy(){
             Config config= new Config();
             config.employeeNumLimit=employeeNumLimit;
             config.disablePrintTemplet=disablePrintTemplet;
             config.warehouseNumLimit=warehouseNumLimit;
             config.shopNumLimit=shopNumLimit;
             config.disableLastPrice=disableLastPrice;
             return config;
        }
    }

    @SerializedName("level")
    public long level;

    public ResourceConfig copy(){
        ResourceConfig resourceConfig= new ResourceConfig();
        resourceConfig.level=level;
        resourceConfig.config=config==null?new Config():config.copy();
        return resourceConfig;
    }


}
