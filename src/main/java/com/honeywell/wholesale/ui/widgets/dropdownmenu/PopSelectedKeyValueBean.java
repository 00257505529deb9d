/*
 * Each link's isLastLevelCategory is kept in step with its child by setPopSelectedKeyValueBean,
 * and every constructor that takes a child calls it. getLastLevelKeyValueBean follows that flag
 * down to the tail, and getShowText falls back to value when no display text is set. The position
 * field is package-private and is written directly by PopFourListView when it matches keys against
 * new data.
 */
package com.honeywell.wholesale.ui.widgets.dropdownmenu;

import android.text.TextUtils;

/**
 * 选中项的各级组成的链，每一级记录key、value、showText和在所在列表中的position，
 * 下一级通过popSelectedKeyValueBean保存
 */
public class PopSelectedKeyValueBean {
    private String key;
    private String value;
    private PopSelectedKeyValueBean popSelectedKeyValueBean;
    /**
     * Starts true, so a link created without a child is the tail of its chain.
     */
    private boolean isLastLevelCategory = true;
    private String showText;
    //比如分类列表 正在显示位置的position
    int position;

    /**
     * Base constructor; position stays 0 until it is set.
     */
    public PopSelectedKeyValueBean( String key, String value) {
        this.key = key;
        this.value = value;
    }

    public PopSelectedKeyValueBean(int position, String key, String value) {
        this( key, value);
        this.position = position;
    }
    public PopSelectedKeyValueBean( String key, String value, PopSelectedKeyValueBean popSelectedKeyValueBean) {
        this(key, value);
        // Set through the setter so the last-level flag matches the child passed in.
        this.setPopSelectedKeyValueBean(popSelectedKeyValueBean);
    }
    public PopSelectedKeyValueBean( int position, String key, String value, PopSelectedKeyValueBean popSelectedKeyValueBean) {
        this(position, key, value);
        this.setPopSelectedKeyValueBean(popSelectedKeyValueBean);
    }

    public PopSelectedKeyValueBean( int position, String key, String value,String showText, PopSelectedKeyValueBean popSelectedKeyValueBean) {
        this(position, key, value, popSelectedKeyValueBean);
        this.showText = showText;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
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
     * Changes the flag without touching the child, and getLastLevelKeyValueBean goes by this flag
     * rather than by whether a child exists.
     */
    public void setLastLevelCategory(boolean lastLevelCategory) {
        isLastLevelCategory = lastLevelCategory;
    }

    public PopSelectedKeyValueBean getPopSelectedKeyValueBean() {
        return popSelectedKeyValueBean;
    }

    /**
     * 设置child popSelectedKeyValueBean，并自动根据child为null，设置是否最终级别分类
     */
    public void setPopSelectedKeyValueBean(PopSelectedKeyValueBean popSelectedKeyValueBean) {
        this.popSelectedKeyValueBean = popSelectedKeyValueBean;
        this.isLastLevelCategory = popSelectedKeyValueBean == null;
    }

    /**
     * 得到最后级别的KeyValueBean
     */
    public PopSelectedKeyValueBean getLastLevelKeyValueBean() {
        // Follows child links while the flag is false. For a chain A→B→C built with
        // setPopSelectedKeyValueBean, A and B are false and C is true, so C is returned.
        PopSelectedKeyValueBean currPopSelectedKeyValueBean = this;
        while (!currPopSelectedKeyValueBean.isLastLevelCategory) {
            currPopSelectedKeyValueBean = currPopSelectedKeyValueBean.getPopSelectedKeyValueBean();
        }
        return currPopSelectedKeyValueBean;
    }

    public String getShowText() {
        // Returns value when showText is null or empty.
        return TextUtils.isEmpty(showText) ? value : showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    @Override
    public String toString() {
        return "PopSelectedKeyValueBean{" +
                "position=" + position +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", showText='" + showText + '\'' +
                ", isLastLevelCategory=" + isLastLevelCategory +
                ", popSelectedKeyValueBean=" + popSelectedKeyValueBean +
                '}';
    }
}
