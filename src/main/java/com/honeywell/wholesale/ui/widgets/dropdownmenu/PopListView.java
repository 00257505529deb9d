/*
 * Contract for a pop view that takes the option tree as data and sets or returns the chain of
 * selected items.
 */
package com.honeywell.wholesale.ui.widgets.dropdownmenu;

import java.util.List;

public interface PopListView {
    void setSelectedKeyValueBean(PopSelectedKeyValueBean selectedKeyValueBean);

    void setDataList(List<PopKeyValueBean> dataList);

    PopSelectedKeyValueBean getSelectedKeyValueBean();
}
