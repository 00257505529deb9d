/*
 * Wraps the list of print template setting option beans under setting_list; the list has no
 * default, so it stays null until set or deserialized.
 */
package com.honeywell.wholesale.entity.printtemplate;

import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptSettingsOptBean;

import java.util.List;

public class PrintTptSettingsListInfo {
    List<PrintTptSettingsOptBean> setting_list;

    public List<PrintTptSettingsOptBean> getSetting_list() {
        return setting_list;
    }

    public void setSetting_list(List<PrintTptSettingsOptBean> setting_list) {
        this.setting_list = setting_list;
    }
}
