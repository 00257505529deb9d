/*
 * Node of the option tree shown by the pop views, holding a key, a value, optional display text
 * and a list of child nodes. isLastLevelCategory starts true and is reset each time children are
 * set: it is true only when the list is null, so an empty non-null list still counts as a branch.
 */
package com.honeywell.wholesale.ui.widgets.dropdownmenu;

import java.util.List;

public class PopKeyValueBean {
    private String key;
    private String value;
    private String showText;
    //是不是最后一级分组
    private boolean isLastLevelCategory = true;
    //二维列表的数据
    private List<PopKeyValueBean> popKeyValueBeanList;


    /**
     * Leaf node with no children and no display text.
     */
    public PopKeyValueBean(String key, String value){
        this.key = key;
        this.value = value;
    }

    /**
     * Goes through setPopKeyValueBeanList so that the leaf flag matches the list passed in.
     */
    public PopKeyValueBean(String key, String value, List<PopKeyValueBean> popKeyValueBeanList) {
        this.key = key;
        this.value = value;
        this.setPopKeyValueBeanList(popKeyValueBeanList);
    }

    public PopKeyValueBean(String key, String value, String showText, List<PopKeyValueBean> popKeyValueBeanList) {
        this(key, value, popKeyValueBeanList);
        this.showText = showText;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isLastLevelCategory() {
        return isLastLevelCategory;
    }

    /**
     * Overrides the flag directly; the next setPopKeyValueBeanList call resets it from the list.
     */
    public void setLastLevelCategory(boolean lastLevelCategory) {
        isLastLevelCategory = lastLevelCategory;
    }

    public List<PopKeyValueBean> getPopKeyValueBeanList() {
        return popKeyValueBeanList;
    }

    public void setPopKeyValueBeanList(List<PopKeyValueBean> popKeyValueBeanList) {
        this.popKeyValueBeanList = popKeyValueBeanList;
        this.isLastLevelCategory = popKeyValueBeanList == null;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    @Override
    public String toString() {
        return "PopKeyValueBean{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", showText='" + showText + '\'' +
                ", isLastLevelCategory=" + isLastLevelCategory +
                ", popKeyValueBeanList=" + popKeyValueBeanList +
                '}';
    }
}
