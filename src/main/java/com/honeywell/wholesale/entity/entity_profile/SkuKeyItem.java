/*
 * Models a SKU key that Gson reads from sku_key_id, sku_key_name and sku_value_list, together with
 * its nested value entries. Each SkuValueItem holds an id, a name and a status flag from the
 * sku_value_* keys, and the outer class only stores the list and never inspects it.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkuKeyItem {

    /**
     * Boxed Long, so it stays null when sku_key_id is missing from the JSON or the empty
     * constructor is used.
     */
    @SerializedName("sku_key_id")
    private Long key_id;

    @SerializedName("sku_key_name")
    private String key_name;

    @SerializedName("sku_value_list")
    private List<SkuValueItem> sku_value_list;

    public SkuKeyItem() {
    }

    /**
     * Stores the given list itself, so later changes to that list show through getSku_value_list.
     */
    public SkuKeyItem(Long key_id, String key_name,
                      List<SkuValueItem> sku_value_list) {
        this.key_id = key_id;
        this.key_name = key_name;
        this.sku_value_list = sku_value_list;
    }

    @Override
    public String toString() {
        return "SkuKeyItem{" +
                "key_id='" + key_id +
                "'key_name='" + key_name +
                "'sku_value_list='" + sku_value_list + '\'' +
                '}';
    }

    public Long getKey_id() {
        return key_id;
    }

    public void setKey_id(Long key_id) {
        this.key_id = key_id;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public List<SkuValueItem> getSku_value_list() {
        return sku_value_list;
    }

    public void setSku_value_list(List<SkuValueItem> sku_value_list) {
        this.sku_value_list = sku_value_list;
    }

    public static class SkuValueItem {

        /**
         * A primitive long behind Long accessors: a missing JSON key gives 0, and passing null to
         * the constructor or to setValue_id throws NullPointerException on unboxing.
         */
        @SerializedName("sku_value_id")
        private  long value_id;

        @SerializedName("sku_value_status")
        private boolean value_status;

        @SerializedName("sku_value_name")
        private String value_name;

        public SkuValueItem() {
        }

        public SkuValueItem(Long value_id, String value_name, boolean value_status) {
            this.value_id = value_id;
            this.value_name = value_name;
            this.value_status = value_status;
        }

        public Long getValue_id() {
            return value_id;
        }

        public void setValue_id(Long value_id) {
            this.value_id = value_id;
        }

        public String getValue_name() {
            return value_name;
        }

        public void setValue_name(String value_name) {
            this.value_name = value_name;
        }

        public boolean isValue_status() {
            return value_status;
        }

        public void setValue_status(boolean value_status) {
            this.value_status = value_status;
        }

        @Override
        public String toString() {
            return "SkuValueItem{" +
                    "value_id='" + value_id +
                    "'value_name='" + value_name +
                    "'value_status='" + value_status + '\'' +
                    '}';
        }
    }
}
