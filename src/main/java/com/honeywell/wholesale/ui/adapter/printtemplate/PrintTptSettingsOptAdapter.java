/*
 * Renders template setting options as rows with a checkbox, a name and an optional right-hand
 * summary and arrow. PrintTemplateUtils classifies each option as an editable picture/text option,
 * an attribute option, or a plain toggle, and that decides which extra views appear. The checkbox,
 * summary and arrow are all registered as clickable children, so the host tells the actions apart
 * by view id.
 */
package com.honeywell.wholesale.ui.adapter.printtemplate;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.lib.utils.StringUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintPicEntity;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptSettingsOptBean;
import com.honeywell.wholesale.ui.util.PrintTemplateUtils;

import java.util.List;

public class PrintTptSettingsOptAdapter extends BaseQuickAdapter<PrintTptSettingsOptBean, BaseViewHolder> {

    private Context mContext;

    public PrintTptSettingsOptAdapter(@Nullable List<PrintTptSettingsOptBean> data, Context context) {
        super(R.layout.layout_item_settings_opt, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintTptSettingsOptBean item) {
        helper.setText(R.id.tv_item_pt_settings_opt_name, item.getPt_key_name_zh());
        CheckBox cb = helper.getView(R.id.cb_item_pt_settings_opt_name);
        cb.setChecked(item.isPt_value_enable());
        // Editable options show both the summary and the arrow; every branch sets both views
        // explicitly because recycled rows would otherwise keep the previous row's visibility.
        if (PrintTemplateUtils.isEditablePicOpt(item)) {
            helper.setVisible(R.id.tv_item_pt_settings_opt_right, true);
            helper.setVisible(R.id.iv_item_pt_settings_opt_arrow, true);
            // Type 1 shows a picture, type 2 a text value, and type 3 either one.
            switch (PrintTemplateUtils.getEditableType(item)) {
                // picture
                case 1:
                    // Only the first picture is summarized, by the file name taken from its source
                    // path.
                    if (item.getPic_list() != null && !item.getPic_list().isEmpty()) {
                        helper.setText(R.id.tv_item_pt_settings_opt_right,
                                StringUtil.getFileName(item.getPic_list().get(0).getPic_src()));
                    } else {
                        helper.setText(R.id.tv_item_pt_settings_opt_right, R.string.ws_pt_no_settings);
                    }
                    break;
                // text
                case 2:
                    // An empty or null value name falls back to the localized "no settings"
                    // string.
                    if (item.getPt_value_name() == null || TextUtils.isEmpty(item.getPt_value_name())) {
                        helper.setText(R.id.tv_item_pt_settings_opt_right, R.string.ws_pt_no_settings);
                    } else {
                        helper.setText(R.id.tv_item_pt_settings_opt_right, item.getPt_value_name());
                    }
                    break;
                // picture or text
                case 3:
                    // Pictures win over text: with a non-empty picture list the text value is
                    // ignored. With no pictures, a non-empty value name is shown; otherwise "no
                    // settings".
                    if (item.getPic_list() != null && !item.getPic_list().isEmpty()) {
                        helper.setText(R.id.tv_item_pt_settings_opt_right,
                                StringUtil.getFileName(item.getPic_list().get(0).getPic_src()));
                    } else if (item.getPt_value_name() == null || TextUtils.isEmpty(item.getPt_value_name())) {
                        helper.setText(R.id.tv_item_pt_settings_opt_right, R.string.ws_pt_no_settings);
                    } else {
                        helper.setText(R.id.tv_item_pt_settings_opt_right, item.getPt_value_name());
                    }
                    break;
            }
        } else if (PrintTemplateUtils.isAttrOpt(item.getPt_key_name())) {
            helper.setVisible(R.id.tv_item_pt_settings_opt_right, false);
            helper.setVisible(R.id.iv_item_pt_settings_opt_arrow, true);
        } else {
            helper.setVisible(R.id.tv_item_pt_settings_opt_right, false);
            helper.setVisible(R.id.iv_item_pt_settings_opt_arrow, false);
        }
        // All three children are registered on every row, even when hidden, so the host must check
        // the clicked view id.
        helper.addOnClickListener(R.id.cb_item_pt_settings_opt_name);
        helper.addOnClickListener(R.id.tv_item_pt_settings_opt_right);
        helper.addOnClickListener(R.id.iv_item_pt_settings_opt_arrow);
    }
}
