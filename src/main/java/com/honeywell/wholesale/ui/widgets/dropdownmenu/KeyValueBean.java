package com.honeywell.wholesale.ui.widgets.dropdownmenu;

/**
 * A plain key/value pair with no child list (a leaf PopKeyValueBean), e.g. a shop in the boss
 * rank filters.
 */
public class KeyValueBean extends PopKeyValueBean {

    public KeyValueBean() {
        super(null, null);
    }

    public KeyValueBean(String key, String value) {
        super(key, value);
    }
}
