/*
 * Callback that takes the selected PopSelectedKeyValueBean; DropDownMenu hands it to each panel it
 * builds.
 */
package com.honeywell.wholesale.ui.widgets.dropdownmenu;

public interface OnSelectListener {
    void getValue(PopSelectedKeyValueBean value);
}
