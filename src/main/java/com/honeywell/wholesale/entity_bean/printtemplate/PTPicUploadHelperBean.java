package com.honeywell.wholesale.entity_bean.printtemplate;

/**
 * A picture of a print template waiting to be uploaded: its local path and the template field
 * (tag) it belongs to.
 */
public class PTPicUploadHelperBean {
    private String path;
    private String tag;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
