/*
 * Models a tag key with its list of tag values, filled by Gson from the company_id, tag_key_*,
 * deleted and tag_value_list keys. The key and each TagValueItem have separate deleted flags, so a
 * value can be marked deleted while its key is not. Ids are stored as primitive long, but several
 * accessors and constructors take or return Long, which means they box or unbox on each call.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagItem {
    /**
     * Primitive, so a missing company_id reads as 0, and getCompany_id returns it boxed and never
     * null.
     */
    @SerializedName("company_id")
    private long company_id;

    @SerializedName("tag_key_name")
    private String tag_key_name;

    @SerializedName("deleted")
    private boolean deleted;

    @SerializedName("tag_key_id")
    private long tag_key_id;

    @SerializedName("tag_value_list")
    private List<TagValueItem> valueItems;

    public TagItem() {
    }

    /**
     * The Long arguments are unboxed into primitive fields, so a null company_id or tag_key_id
     * throws NullPointerException. The list is stored as given, not copied.
     */
    public TagItem(Long company_id, boolean deleted, String tag_key_name, Long tag_key_id, List<TagValueItem> valueItems) {
        this.company_id = company_id;
        this.deleted = deleted;
        this.tag_key_name = tag_key_name;
        this.tag_key_id = tag_key_id;
        this.valueItems = valueItems;
    }

    public long getTag_key_id() {
        return tag_key_id;
    }

    public Long getCompany_id() {
        return company_id;
    }

    /**
     * There are two overloads. A long argument selects setCompany_id(long) further down, and a
     * Long object selects this one, which throws NullPointerException on null.
     */
    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }


    public String getTag_key_name() {
        return tag_key_name;
    }

    public void setTag_key_name(String tag_key_name) {
        this.tag_key_name = tag_key_name;
    }

    public List<TagValueItem> getValueItems() {
        return valueItems;
    }

    public void setValueItems(List<TagValueItem> valueItems) {
        this.valueItems = valueItems;
    }


    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setTag_key_id(long tag_key_id) {
        this.tag_key_id = tag_key_id;
    }

    @Override
    public String toString() {
        return "TagItem{" +
                "company_id=" + company_id +
                ", tag_key_name='" + tag_key_name + '\'' +
                ", deleted=" + deleted +
                ", tag_key_id=" + tag_key_id +
                ", valueItems=" + valueItems +
                '}';
    }

    /**
     * tag_value_id is also a primitive long: getTag_value_id boxes it, and setTag_value_id(null)
     * or a null constructor argument throws NullPointerException.
     */
    public static class TagValueItem {
        @SerializedName("tag_value_id")
        private long tag_value_id;

        @SerializedName("deleted")
        private boolean deleted;

        @SerializedName("tag_value_name")
        private String tag_value_name;

        public TagValueItem() {

        }

        public TagValueItem(Long tag_value_id, boolean deleted, String tag_value_name) {
            this.tag_value_id = tag_value_id;
            this.deleted = deleted;
            this.tag_value_name = tag_value_name;
        }

        public Long getTag_value_id() {
            return tag_value_id;
        }

        public void setTag_value_id(Long tag_value_id) {
            this.tag_value_id = tag_value_id;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public String getTag_value_name() {
            return tag_value_name;
        }

        public void setTag_value_name(String tag_value_name) {
            this.tag_value_name = tag_value_name;
        }

        @Override
        public String toString() {
            return "TagValueItem{" +
                    "tag_value_id='" + tag_value_id +
                    "'deleted='" + deleted +
                    "'tag_value_name='" + tag_value_name + '\'' +
                    '}';
        }
    }
}
