/*
 * Shows a read-only preview of a print template built from sample data. The activity reads an
 * AddPrintTptInfo from its launching Intent and passes it to a PrintTemplatePreviewPresenter. It
 * also implements the contract's view callbacks, which fill a header list, a footer list and the
 * product body. The header and footer are RecyclerViews, each with a PrintTemplatePreviewAdapter
 * that is created once over the option list it is first given. initBody looks up each body option
 * by key. For every option that exists and is enabled, it joins the option's label into a caption
 * line and a sample value from PrintTptPreviewDataUtils into a value line. Views whose options are
 * missing or disabled are hidden.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplatePreviewContract;
import com.honeywell.wholesale.entity.printtemplate.AddPrintTptInfo;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptAttrBean;
import com.honeywell.wholesale.presenter.printtemplate.PrintTemplatePreviewPresenter;
import com.honeywell.wholesale.ui.adapter.printtemplate.PrintTemplatePreviewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.PrintTemplateUtils;
import com.honeywell.wholesale.ui.util.PrintTptPreviewDataUtils;
import com.honeywell.wholesale.ui.widgets.printtemplate.AutoHeightLinearLayoutManager;

import java.util.List;

/**
 * 描述:打印模板预览
 */
public class PrintTemplatePreviewActivity extends WholesaleTitleBarActivity implements PrintTemplatePreviewContract.IPrintTemplatePreviewView {

    @BindView(R.id.tv_print_tpt_preview_name_code_no)
    TextView tvPrintTptPreviewNameCodeNo;

    @BindView(R.id.tv_print_tpt_preview_price_amount)
    TextView tvPrintTptPreviewPriceAmount;

    @BindView(R.id.tv_print_tpt_preview_subtotal)
    TextView tvPrintTptPreviewSubtotal;

    @BindView(R.id.tv_print_tpt_preview_product_name)
    TextView tvPrintTptPreviewProductName;

    @BindView(R.id.tv_print_tpt_preview_batch)
    TextView tvPrintTptPreviewBatch;

    @BindView(R.id.tv_print_tpt_preview_attrs)
    TextView tvPrintTptPreviewAttrs;

    @BindView(R.id.tv_print_tpt_preview_price_amount_value)
    TextView tvPrintTptPreviewPriceAmountValue;

    @BindView(R.id.tv_print_tpt_preview_subtotal_value)
    TextView tvPrintTptPreviewSubtotalValue;

    @BindView(R.id.tv_print_tpt_preview_present_name)
    TextView tvPrintTptPreviewPresentName;

    @BindView(R.id.tv_print_tpt_preview_present_price_amount_value)
    TextView tvPrintTptPreviewPresentPriceAmountValue;

    @BindView(R.id.tv_print_tpt_preview_present_subtotal_value)
    TextView tvPrintTptPreviewPresentSubtotalValue;

    @BindView(R.id.tv_print_tpt_preview_body_subtotal)
    TextView tvPrintTptPreviewBodySubtotal;

    @BindView(R.id.rv_activity_print_tpt_preview_foot)
    RecyclerView rvActivityPrintTptPreviewFoot;

    @BindView(R.id.rv_activity_print_tpt_preview_header)
    RecyclerView rvActivityPrintTptPreviewHeader;

    /**
     * Created in initViewAfterBind with this activity as both context and view, so it exists only
     * after onCreate has bound the views.
     */
    private PrintTemplatePreviewPresenter mPresenter;

    /**
     * Created lazily by initHeaderRecyclerView; refreshHeader uses it without a null check, so the
     * init call must come first.
     */
    private PrintTemplatePreviewAdapter mHeaderAdapter;

    /**
     * Created lazily by initFooterRecyclerView; refreshFooter has the same create-first
     * requirement as the header.
     */
    private PrintTemplatePreviewAdapter mFooterAdapter;

    /**
     * 打印预览所需模板信息的 Intent key
     */
    public static final String TO_PREVIEW_PT_BEAN = "toPreviewKey";

    /**
     * 打印模板详细信息
     */
    public AddPrintTptInfo mInPTDetailBean;

    @Override
    protected void initTitle(TextView tv) {
        super.initTitle(tv);
        tv.setText(R.string.ws_title_pt_preview);
    }

    /**
     * Must have run before initViewAfterBind, which hands this field to the presenter; the
     * adapters later read getSubtype() from it, so a missing extra leaves it null and fails there.
     */
    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mInPTDetailBean = getIntent().getParcelableExtra(TO_PREVIEW_PT_BEAN);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_print_tpt_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are only filled here; initViewAfterBind must follow, because the
        // view callbacks it leads to write into those fields.
        ButterKnife.bind(this);
        initViewAfterBind();
    }

    void initViewAfterBind() {
        mPresenter = new PrintTemplatePreviewPresenter(this, this);
        AddPrintTptInfo addbean = mInPTDetailBean;
        mPresenter.initPrintTemplateInfo(mInPTDetailBean);

    }

    /**
     * Only the first call builds the adapter and attaches it with an
     * AutoHeightLinearLayoutManager; later calls ignore their list, so changes must be made to the
     * first list and shown through refreshHeader.
     */
    @Override
    public void initHeaderRecyclerView(List<PrintTemplateDetailOptionBean> optionList) {
        if (mHeaderAdapter == null) {
            mHeaderAdapter = new PrintTemplatePreviewAdapter(this, optionList, mInPTDetailBean.getSubtype());
            rvActivityPrintTptPreviewHeader.setLayoutManager(new AutoHeightLinearLayoutManager(this));
            rvActivityPrintTptPreviewHeader.setAdapter(mHeaderAdapter);
        }
    }

    @Override
    public void refreshHeader() {
        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Same create-once rule as the header: a second call with a different list has no effect.
     */
    @Override
    public void initFooterRecyclerView(List<PrintTemplateDetailOptionBean> optionList) {
        if (mFooterAdapter == null) {
            mFooterAdapter = new PrintTemplatePreviewAdapter(this, optionList, mInPTDetailBean.getSubtype());
            rvActivityPrintTptPreviewFoot.setLayoutManager(new AutoHeightLinearLayoutManager(this));
            rvActivityPrintTptPreviewFoot.setAdapter(mFooterAdapter);
        }
    }

    @Override
    public void refreshFooter() {
        mFooterAdapter.notifyDataSetChanged();
    }

    /**
     * An option takes part only when getDetailOptByKeyName finds it and isPt_value_enable() is
     * true. Labels come from the option's pt_key_name_zh, apart from the fixed product-name label,
     * and sample values come from PrintTptPreviewDataUtils. Separators are added only between
     * non-empty pieces.
     */
    @Override
    public void initBody(List<PrintTemplateDetailOptionBean> optionList) {
        final PrintTemplateDetailOptionBean productNameOption = PrintTemplateUtils.getDetailOptByKeyName(optionList, "product_name");//商品名称
        final PrintTemplateDetailOptionBean productCodeOption = PrintTemplateUtils.getDetailOptByKeyName(optionList, "product_code");//商品编码
        final PrintTemplateDetailOptionBean productNumberOption = PrintTemplateUtils.getDetailOptByKeyName(optionList, "product_number");//商品货号
        final PrintTemplateDetailOptionBean priceOption = PrintTemplateUtils.getDetailOptByKeyName(optionList, "price");//单价
        final PrintTemplateDetailOptionBean numberOption = PrintTemplateUtils.getDetailOptByKeyName(optionList, "number");//数量
        final PrintTemplateDetailOptionBean subtotalOption = PrintTemplateUtils.getDetailOptByKeyName(optionList, "subtotal");//小计
        final PrintTemplateDetailOptionBean unitNameOption = PrintTemplateUtils.getDetailOptByKeyName(optionList, "unit_name");//商品单位名称
        final PrintTemplateDetailOptionBean batchNameOption = PrintTemplateUtils.getDetailOptByKeyName(optionList, "batch_name");//批次名称
        final PrintTemplateDetailOptionBean attrsOption = PrintTemplateUtils.getDetailOptByKeyName(optionList, "sku_attr");//商品属性及属性值列表
        final PrintTemplateDetailOptionBean presentOption = PrintTemplateUtils.getDetailOptByKeyName(optionList, "present");//赠品
        final PrintTemplateDetailOptionBean doubleUnitOption = PrintTemplateUtils.getDetailOptByKeyName(optionList, "double_unit");//双单位

        // These build the caption line for name/code/number, the value line for the sold product
        // and the value line for the gift row.
        StringBuilder nameCodeStringBuilder = new StringBuilder();
        StringBuilder productNameStringBuilder = new StringBuilder();
        StringBuilder presentNameStringBuilder = new StringBuilder();

        // The gift name is read only inside this branch, so the gift row shows a name only when
        // the product-name option is enabled.
        if (productNameOption != null && productNameOption.isPt_value_enable()) {//商品名称
            //商品名称/编码/货号
            nameCodeStringBuilder.append(getString(R.string.ws_printer_product_name_title));//固定使用"商品名称"key
            String productNameValue = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("product_name");
            if (productNameValue != null && !TextUtils.isEmpty(productNameValue)) {
                productNameStringBuilder.append(productNameValue);
            }
            String presentName = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("present");
            if (presentName != null && !TextUtils.isEmpty(presentName)) {
                presentNameStringBuilder.append(presentName);
            }
        }
        if (productCodeOption != null && productCodeOption.isPt_value_enable()) {//商品编码
            // The separator is added only after an earlier label. For example, with the name
            // disabled and code and number enabled, the caption reads "CodeLabel/NumberLabel" with
            // no leading slash.
            if (!TextUtils.isEmpty(nameCodeStringBuilder.toString())) {
                nameCodeStringBuilder.append("/");
            }
            nameCodeStringBuilder.append(productCodeOption.getPt_key_name_zh());
            String productCodeValue = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("product_code");
            if (productCodeValue != null && !TextUtils.isEmpty(productCodeValue)) {
                if (!TextUtils.isEmpty(productNameStringBuilder)) {
                    productNameStringBuilder.append("/");
                }
                productNameStringBuilder.append(productCodeValue);
            }
            // The gift row gets a code under the same code option, with "/" only when a gift name
            // is already present.
            String presentCodeValue = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("present_code");
            if (presentCodeValue != null && !TextUtils.isEmpty(presentCodeValue)) {
                if (!TextUtils.isEmpty(presentNameStringBuilder)) {
                    presentNameStringBuilder.append("/");
                }
                presentNameStringBuilder.append(presentCodeValue);
            }

        }
        // Set before the number branch, so the gift line never includes the product number.
        tvPrintTptPreviewPresentName.setText(presentNameStringBuilder.toString());

        if (productNumberOption != null && productNumberOption.isPt_value_enable()) {//商品货号
            if (!TextUtils.isEmpty(nameCodeStringBuilder.toString())) {
                nameCodeStringBuilder.append("/");
            }
            nameCodeStringBuilder.append(productNumberOption.getPt_key_name_zh());
            String productNumberValue = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("product_number");
            if (productNumberValue != null && !TextUtils.isEmpty(productNumberValue)) {
                if (!TextUtils.isEmpty(productNameStringBuilder)) {
                    productNameStringBuilder.append("/");
                }
                productNameStringBuilder.append(productNumberValue);
            }
        }
        tvPrintTptPreviewNameCodeNo.setText(nameCodeStringBuilder.toString());
        tvPrintTptPreviewProductName.setText(productNameStringBuilder.toString());

        // These build the caption "Price X Quantity", the product value line and the gift value
        // line, in that order.
        StringBuilder priceAmountStringBuilder = new StringBuilder();
        StringBuilder priceOneAmountStringBuilder = new StringBuilder();
        StringBuilder presentPriceOneAmountStringBuilder = new StringBuilder();
        if (priceOption != null && priceOption.isPt_value_enable()) {//单价
            priceAmountStringBuilder.append(priceOption.getPt_key_name_zh());
            String priceValue = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("price");
            if (priceValue != null && !TextUtils.isEmpty(priceValue)) {
                priceOneAmountStringBuilder.append(priceValue);
            }
            String presentAmountValue = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("present_price");
            if (presentAmountValue != null && !TextUtils.isEmpty(presentAmountValue)) {
                presentPriceOneAmountStringBuilder.append(presentAmountValue);
            }
        }

        if (numberOption != null && numberOption.isPt_value_enable()) {//数量
            // "X" joins only non-empty parts. With price "10" and quantity "2" the value line
            // becomes "10X2"; with price disabled it is just "2".
            if (!TextUtils.isEmpty(priceAmountStringBuilder.toString())) {
                priceAmountStringBuilder.append("X");
            }
            priceAmountStringBuilder.append(numberOption.getPt_key_name_zh());
            String numberValue = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("number");
            if (numberValue != null && !TextUtils.isEmpty(numberValue)) {
                if (!TextUtils.isEmpty(priceOneAmountStringBuilder.toString())) {
                    priceOneAmountStringBuilder.append("X");
                }
                priceOneAmountStringBuilder.append(numberValue);
            }
            // The gift quantity uses the key "present_price_amount" and follows the same "X" rule
            // on the gift line.
            String presentPriceNumberValue = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("present_price_amount");
            if (presentPriceNumberValue != null && !TextUtils.isEmpty(presentPriceNumberValue)) {
                if (!TextUtils.isEmpty(presentPriceOneAmountStringBuilder.toString())) {
                    presentPriceOneAmountStringBuilder.append("X");
                }
                presentPriceOneAmountStringBuilder.append(presentPriceNumberValue);
            }
        }
        tvPrintTptPreviewPriceAmount.setText(priceAmountStringBuilder.toString());

        // The unit is appended with no separator, so "10X2" plus a unit of "box" gives "10X2box".
        if (unitNameOption != null && unitNameOption.isPt_value_enable()) {//单位
            String unitNameValue = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("unit_name");
            if (unitNameValue != null && !TextUtils.isEmpty(unitNameValue)) {
                priceOneAmountStringBuilder.append(unitNameValue);
            }
            String presentUnitValue = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("present_price_unit");
            // TextUtils.isEmpty treats null as empty, so this single test covers a missing gift
            // unit.
            if (!TextUtils.isEmpty(presentUnitValue)) {
                presentPriceOneAmountStringBuilder.append(presentUnitValue);
            }
        }
        // The gift value is set before the double-unit step, so the double unit only ever goes on
        // the product line.
        tvPrintTptPreviewPresentPriceAmountValue.setText(presentPriceOneAmountStringBuilder.toString());

        if (doubleUnitOption != null && doubleUnitOption.isPt_value_enable()) {
            String doubleUnitValue = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("double_unit");
            if (doubleUnitValue != null && !TextUtils.isEmpty(doubleUnitValue)) {
                priceOneAmountStringBuilder.append(doubleUnitValue);
            }
        }
        tvPrintTptPreviewPriceAmountValue.setText(priceOneAmountStringBuilder.toString());

        // When enabled, the subtotal values are set only if the samples are non-empty; otherwise
        // the views keep whatever the layout gave them.
        if (subtotalOption != null && subtotalOption.isPt_value_enable()) {//小计
            tvPrintTptPreviewSubtotal.setText(subtotalOption.getPt_key_name_zh());
            String subTotal = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("subtotal");
            if (subTotal != null && !TextUtils.isEmpty(subTotal)) {
                tvPrintTptPreviewSubtotalValue.setText(subTotal);
            }
            String presentSubTotal = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("present_subtotal");
            if (presentSubTotal != null && !TextUtils.isEmpty(presentSubTotal)) {
                tvPrintTptPreviewPresentSubtotalValue.setText(presentSubTotal);
            }
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the columns beside it stay
            // where they are.
            tvPrintTptPreviewSubtotal.setVisibility(View.INVISIBLE);
        }

        // With the gift option off, all three gift views are removed and the body subtotal caption
        // switches to the single-subtotal string.
        if (presentOption == null || !presentOption.isPt_value_enable()) {
            tvPrintTptPreviewPresentName.setVisibility(View.GONE);
            tvPrintTptPreviewPresentPriceAmountValue.setVisibility(View.GONE);
            tvPrintTptPreviewPresentSubtotalValue.setVisibility(View.GONE);
            tvPrintTptPreviewBodySubtotal.setText(R.string.ws_pt_preview_body_one_subtotal);
        }

        // The label and ":" are always shown when enabled, even if the batch sample is empty, for
        // example "Batch:".
        if (batchNameOption != null && batchNameOption.isPt_value_enable()) {//批次
            String batch = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("batch_name");
            StringBuilder batchStringBuilder = new StringBuilder();
            batchStringBuilder.append(batchNameOption.getPt_key_name_zh());
            batchStringBuilder.append(":");
            if (batch != null && !TextUtils.isEmpty(batch)) {
                batchStringBuilder.append(batch);
            }
            tvPrintTptPreviewBatch.setText(batchStringBuilder.toString());
            tvPrintTptPreviewBatch.setVisibility(View.VISIBLE);
        } else {
            tvPrintTptPreviewBatch.setVisibility(View.GONE);
        }


        // The && short-circuits, so getPt_value_list() is only read for an enabled option; an
        // enabled option must then return a non-null list.
        if (attrsOption != null && attrsOption.isPt_value_enable()
                && !attrsOption.getPt_value_list().isEmpty()) {//商品属性及属性值列表
            List<PrintTptAttrBean> attrList = attrsOption.getPt_value_list();
            StringBuilder attrStringBuilder = new StringBuilder();
            for (PrintTptAttrBean ptAttr : attrList) {
                // Attributes not flagged by isAttr_value_name() are skipped entirely.
                if (!ptAttr.isAttr_value_name()) {
                    continue;
                }
                attrStringBuilder.append(ptAttr.getAttr_key_name());
                attrStringBuilder.append(":");
                // Attribute names are matched against localized string resources, and only the
                // spec and place attributes get sample values. Any other attribute shows as
                // "Name:" with nothing after it.
                if (ptAttr.getAttr_key_name().equals(getString(R.string.ws_pt_preview_attr_spec))) {//规格(属性规格)
                    String spec = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("attr_spec");
                    if (spec != null && !TextUtils.isEmpty(spec)) {
                        attrStringBuilder.append(spec);
                    }
                } else if (ptAttr.getAttr_key_name().equals(getString(R.string.ws_pt_preview_attr_place))) {
                    // The sample key "attr_prd_plage" must match the key that
                    // PrintTptPreviewDataUtils is given.
                    String place = PrintTptPreviewDataUtils.getInstance(this).getValueByKey("attr_prd_plage");
                    if (place != null && !TextUtils.isEmpty(place)) {
                        attrStringBuilder.append(place);
                    }
                }
                // Every entry, including the last, is followed by two spaces, so the text ends
                // with trailing whitespace.
                attrStringBuilder.append("  ");
            }
            tvPrintTptPreviewAttrs.setText(attrStringBuilder.toString());
        } else {
            // An empty or disabled attribute list hides the row completely.
            tvPrintTptPreviewAttrs.setVisibility(View.GONE);
        }
    }
}
