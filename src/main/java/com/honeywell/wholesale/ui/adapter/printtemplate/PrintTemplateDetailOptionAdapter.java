/*
 * Binds each print-template option to a row that shows its Chinese display name and, depending on
 * the option, a right-hand summary and an arrow. PrintTemplateUtils decides whether an option is
 * an editable picture option and which editable kind it is. The summary then shows a picture's
 * file name, the entered text or a "no settings" string. Options that are not editable show only
 * an arrow when they are attribute options, and nothing extra otherwise.
 */
package com.honeywell.wholesale.ui.adapter.printtemplate;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.lib.utils.StringUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;
import com.honeywell.wholesale.ui.util.PrintTemplateUtils;

import java.util.List;

public class PrintTemplateDetailOptionAdapter extends BaseQuickAdapter<PrintTemplateDetailOptionBean, BaseViewHolder> {
    private Context mContext;

    public PrintTemplateDetailOptionAdapter(@Nullable List<PrintTemplateDetailOptionBean> data, Context mContext) {
        super(R.layout.layout_item_pt_detail_option, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintTemplateDetailOptionBean item) {

        helper.setText(R.id.tv_item_pt_detail_option_name, item.getPt_key_name_zh());
        if (PrintTemplateUtils.isEditablePicOpt(item)) {
            helper.setVisible(R.id.tv_item_pt_detail_option_right, true);
            helper.setVisible(R.id.iv_item_pt_detail_option_arrow, true);
            // Kind 1 shows the first picture's file name, kind 2 shows the entered text, and kind
            // 3 prefers the picture and falls back to the text. Each kind falls back to the
            // no-settings string when its source is null or empty.
            switch (PrintTemplateUtils.getEditableType(item)) {

                case 1:
                    //单张图片
                    if (item.getPic_list() != null && !item.getPic_list().isEmpty()) {
                        helper.setText(R.id.tv_item_pt_detail_option_right, StringUtil.getFileName(item.getPic_list().get(0).getPic_src()));
                    } else {
                        helper.setText(R.id.tv_item_pt_detail_option_right, R.string.ws_pt_no_settings);
                    }

                    break;

                case 2:
                    //文本
                    if (item.getPt_value_name() != null && !TextUtils.isEmpty(item.getPt_value_name())) {
                        helper.setText(R.id.tv_item_pt_detail_option_right, item.getPt_value_name());
                    } else {
                        helper.setText(R.id.tv_item_pt_detail_option_right, R.string.ws_pt_no_settings);
                    }
                    break;

                case 3:
                    //文本+图片
                    if (item.getPic_list() != null && !item.getPic_list().isEmpty()) {
                        // Example for kind 3: when a picture and text are both set, only the
                        // picture's file name appears.
                        helper.setText(R.id.tv_item_pt_detail_option_right, StringUtil.getFileName(item.getPic_list().get(0).getPic_src()));
                    } else if (item.getPt_value_name() != null && !TextUtils.isEmpty(item.getPt_value_name())) {
                        helper.setText(R.id.tv_item_pt_detail_option_right, item.getPt_value_name());
                    } else {
                        helper.setText(R.id.tv_item_pt_detail_option_right, R.string.ws_pt_no_settings);
                    }
                    break;
            }
        } else {
            // Attribute options get the arrow but no summary text; all other non-editable options
            // hide both the summary and the arrow.
            if (PrintTemplateUtils.isAttrOpt(item.getPt_key_name())) {
                helper.setVisible(R.id.tv_item_pt_detail_option_right, false);
                helper.setVisible(R.id.iv_item_pt_detail_option_arrow, true);
            } else {
                helper.setVisible(R.id.tv_item_pt_detail_option_right, false);
                helper.setVisible(R.id.iv_item_pt_detail_option_arrow, false);
            }
        }
    }
}
