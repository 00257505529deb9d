/*
 * Renders a preview of a print template, one row per option, and picks each row's layout from the
 * option's item type. Row text comes from three sources: the option's own label and entered value,
 * sample values that PrintTptPreviewDataUtils returns by key, and the company name from stored
 * user information. Picture options are loaded from their first picture with Glide. The header row
 * pairs the company name with a document name derived from the subtype given at construction.
 * Where a value is missing, several row types leave the matching view as it is instead of clearing
 * it.
 */
package com.honeywell.wholesale.ui.adapter.printtemplate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.util.PrintTemplateUtils;
import com.honeywell.wholesale.ui.util.PrintTptPreviewDataUtils;

import java.util.List;

/**
 * 打印模板预览列表
 */
public class PrintTemplatePreviewAdapter extends BaseMultiItemQuickAdapter<PrintTemplateDetailOptionBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Document subtype passed to PrintTemplateUtils.getOrderType to get the header row's document
     * name.
     */
    private int mSubType;
    private List<PrintTemplateDetailOptionBean> mDataList;

    public PrintTemplatePreviewAdapter(Context context, List<PrintTemplateDetailOptionBean> data, int subtype) {
        super(data);
        this.mDataList = data;
        this.mContext = context;
        this.mSubType = subtype;
        // Maps each item type that an option bean reports to the row layout inflated for it.
        addItemType(1, R.layout.layout_item_preview_common);
        addItemType(5, R.layout.layout_item_preview_pic);
        addItemType(2, R.layout.layout_item_preview_txt_only);
        addItemType(3, R.layout.layout_item_preview_customer);
        addItemType(4, R.layout.layout_item_preview_order_name);
        addItemType(6, R.layout.layout_item_preview_money_amount);
        addItemType(7, R.layout.layout_item_preview_pay);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintTemplateDetailOptionBean item) {

        String value = null;

        switch (item.getItemType()) {

            case 1:

                StringBuilder txt = new StringBuilder();
                // Example: a label of Remark with a sample value of abc gives "Remark:abc"; when
                // there is no sample value the row reads "Remark:".
                txt.append(item.getPt_key_name_zh()).append(":");
                // The company name option reads the stored user information instead of the sample
                // data.
                if (item.getPt_key_name().equals("company_name")) {
                    txt.append(PreferenceUtil.getUserBasicInfo(mContext).getCompanyName());
                } else {
                    value = PrintTptPreviewDataUtils.getInstance(mContext).getValueByKey(item.getPt_key_name());
                    if (!(value == null) && !TextUtils.isEmpty(value)) {
                        txt.append(value);
                    }
                }
                helper.setText(R.id.tv_item_preview_common_value, txt.toString());

                break;

            case 2:
                // Editable text options show what the user entered; other text options show the
                // sample value for their key, and nothing is written when that value is null or
                // empty.
                if (PrintTemplateUtils.getEditableType(item) == 2) {
                    if (!TextUtils.isEmpty(item.getPt_value_name())) {
                        helper.setText(R.id.tv_item_preview_txt_only, item.getPt_value_name());
                    }
                } else {
                    value = PrintTptPreviewDataUtils.getInstance(mContext).getValueByKey(item.getPt_key_name());
                    if ((value == null) || TextUtils.isEmpty(value)) {
                        break;
                    }
                    helper.setText(R.id.tv_item_preview_txt_only, value);
                }
                break;

            case 3:
                // The customer row always looks up the sample value under the fixed key customer,
                // whatever the option's own key is, and it sets its label even when no value is
                // found.
                value = PrintTptPreviewDataUtils.getInstance(mContext).getValueByKey("customer");
                if (!(value == null) && !TextUtils.isEmpty(value)) {
                    helper.setText(R.id.tv_item_preview_customer_value, value);
                }

                helper.setText(R.id.tv_item_preview_customer_name, item.getPt_key_name_zh());
                break;

            case 5:
                if (item.getPt_value_name() != null && !TextUtils.isEmpty(item.getPt_value_name())) {
                    helper.setText(R.id.tv_item_preview_txt, item.getPt_value_name());

                    helper.setVisible(R.id.tv_item_preview_txt, true);
                } else {
                    helper.setVisible(R.id.tv_item_preview_txt, false);
                }
                // The company logo is shown without a caption even when text is set; this check
                // runs after the caption step, so it overrides that step.
                if (item.getPt_key_name().equals("company_logo")) {
                    helper.setVisible(R.id.tv_item_preview_txt, false);
                }

                ImageView imageView = helper.getView(R.id.iv_item_preview_pic);

                if (imageView == null) {
                    break;
                } else {
                    // The first picture's high-resolution source is preferred, then its normal
                    // source; when neither is usable, the image view is hidden.
                    String url = null;
                    if (!item.getPic_list().isEmpty()) {
                        if (item.getPic_list().get(0).getPic_hd_src() != null && !TextUtils.isEmpty(item.getPic_list().get(0).getPic_hd_src())) {
                            url = item.getPic_list().get(0).getPic_hd_src();
                        } else if (item.getPic_list().get(0).getPic_src() != null && !TextUtils.isEmpty(item.getPic_list().get(0).getPic_src())) {
                            url = item.getPic_list().get(0).getPic_src();
                        }
                    }

                    if (!TextUtils.isEmpty(url)) {
                        helper.setVisible(R.id.iv_item_preview_pic, true);
                        // Glide fits the image inside the view, shows a thumbnail at a tenth of
                        // its size while loading, and shows the broken-image drawable if loading
                        // fails.
                        Glide.with(mContext)
                                .load(url)
                                .fitCenter()
                                .thumbnail(0.1f)
                                .error(R.drawable.__picker_ic_broken_image_black_48dp)
                                .into(imageView);
                    } else {
                        helper.setVisible(R.id.iv_item_preview_pic, false);
                    }
                }
                break;

            case 4:
                //公司名称
                value = PreferenceUtil.getUserBasicInfo(mContext).getCompanyName();
                if (!TextUtils.isEmpty(value)) {
                    helper.setText(R.id.tv_item_preview_order_name_company, value);
                }
                //单据名称(订单类别)
                helper.setText(R.id.tv_item_preview_order_name_ordertype, PrintTemplateUtils.getOrderType(mContext, mSubType));

                break;

            // Rows of type 7 bind no data and are shown exactly as their layout was inflated.
            case 7:

                break;

            case 6:

                // The label is always set, but the amount is set only when a sample value exists
                // for the option's key.
                helper.setText(R.id.tv_item_preview_money_amount_name, item.getPt_key_name_zh());

                value = PrintTptPreviewDataUtils.getInstance(mContext).getValueByKey(item.getPt_key_name());
                if ((value == null) || TextUtils.isEmpty(value)) {
                    break;
                } else {
                    helper.setText(R.id.tv_item_preview_money_amount_value, value);
                }

                break;
            default:
                break;
        }
    }

}
