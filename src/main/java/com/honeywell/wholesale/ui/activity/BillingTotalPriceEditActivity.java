/*
 * Edits the amount actually collected for an order, keeping the actual amount, the discount
 * percentage and the adjustment (actual amount minus original total) in step with each other.
 * onCreate reads the contact, earlier arrears, original total and current actual amount from the
 * intent, then wires up and fills the fields. Editing the actual amount recomputes the discount,
 * and editing the discount recomputes the actual amount. Save returns the actual amount under
 * "content11".
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.lib.widgets.SuperTextView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseActivity;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.widgets.NumberEditText;

/**
 * 实收金额编辑界面
 */
public class BillingTotalPriceEditActivity extends WholesaleBaseActivity {

    String mContaceName;
    double mOnCredit;
    double mTotalMoney;
    double mActualMoney;

    TextView mTvContactName;//联系人
    TextView mTvOnCreditInfo;//之前欠款
    TextView mTvCancel;//取消按钮
    TextView mTvSave;//保存
    SuperTextView mGoodsTotalMoney;//商品总价(原单总价)
    NumberEditText mActualPrice;//实收金额价格
    NumberEditText mDiscount;//折扣
    SuperTextView mAdjustment;//调整项


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_billing_total_price_edit);

        initIntentValue();
        initView();
        initData();
    }

    protected void initIntentValue() {
        mContaceName = getIntent().getStringExtra("contact_name");
        // Earlier arrears, shown only for information; 0 when the extra is absent.
        mOnCredit = getIntent().getDoubleExtra("pay_on_credit", 0);//之前欠款
        mTotalMoney = getIntent().getDoubleExtra("content11", 0);//订单总价（原单总价）
        // Defaults to the original total, which gives a 100% discount and a zero adjustment when
        // no actual amount is passed in.
        mActualMoney = getIntent().getDoubleExtra("content22", mTotalMoney);//实际订单总价
    }

    protected void initView() {
        mTvContactName = (TextView) findViewById(R.id.tv_contact_name);
        mTvOnCreditInfo = (TextView) findViewById(R.id.tv_on_credit_info);
        mTvCancel = (TextView) findViewById(R.id.tv_left);
        mTvSave = (TextView) findViewById(R.id.tv_right);
        mGoodsTotalMoney = (SuperTextView) findViewById(R.id.stv_goods_total_price);
        mActualPrice = (NumberEditText) findViewById(R.id.et_actual_price);
        mDiscount = (NumberEditText) findViewById(R.id.et_discount);
        mAdjustment = (SuperTextView) findViewById(R.id.stv_adjustment);

        mTvCancel.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // Cancel finishes without setting a result, so the caller receives no data.
                finish();
            }
        });

        mTvSave.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", "success");//传递结果
                intent.putExtra("content11", mActualMoney);//传递实收金额
                finishWithResult(intent);
            }
        });

        mActualPrice.setOnValueChangedListener(new NumberEditText.OnValueChangedListener() {
            @Override
            public void valueChanged(double value) {
                // mActualMoney and the adjustment are always updated. The discount is rewritten
                // only while the user types in this field, which stops the two listeners from
                // setting each other in a loop.
                mActualMoney = value;
                if (mActualPrice.isFocused()) {
                    mDiscount.setValue(calculateDiscount());
                }
                // With a total of 200 and an actual amount of 180, the adjustment shows -20.
                mAdjustment.setRightString(DecimalFormatUtil.formatFloatNumber(mActualMoney - mTotalMoney));
            }
        });


        mDiscount.setOnValueChangedListener(new NumberEditText.OnValueChangedListener() {
            @Override
            public void valueChanged(double value) {
                // Only user edits here change the actual amount; a value set from the other
                // listener arrives while this field is unfocused and is ignored.
                if (mDiscount.isFocused()) {
                    final String discountString = BillingTotalPriceEditActivity.this.mDiscount.getText().toString();
                    // 实收金额 = 单据总金额 * 折扣率
                    final double discount = DecimalFormatUtil.doubleParse2(discountString);
                    // With a total of 200 and a discount of 90, this sets 200 * 90 / 100 = 180;
                    // the actual-price listener then updates mActualMoney and the adjustment.
                    mActualPrice.setValue(mTotalMoney * discount / 100);
                }
            }
        });
    }

    protected void initData() {
        mTvContactName.setText(mContaceName);
        mTvOnCreditInfo.setText(getString(R.string.ws_previous_arrears) + DecimalFormatUtil.formatFloatNumber(mOnCredit));
        mGoodsTotalMoney.setRightString(DecimalFormatUtil.formatFloatNumber(mTotalMoney));
        mActualPrice.setValue(mActualMoney);
        mDiscount.setValue(calculateDiscount());
        mAdjustment.setRightString(DecimalFormatUtil.formatFloatNumber(mActualMoney - mTotalMoney));
    }

    /**
     * 根据原单总价与实收金额计算折扣率（百分比），原单总价为0时返回100
     */
    private double calculateDiscount() {
        if (mTotalMoney != 0) {
            // The ratio goes through doubleFormat2 before it is scaled to a percentage, so 180 /
            // 200 = 0.9 gives 90.
            final double discount = 100 * DecimalFormatUtil.doubleFormat2(mActualMoney / mTotalMoney);
            return discount;
        } else {
            // A zero total would make the division meaningless, so the discount is shown as 100.
            return 100;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard as the screen is destroyed, in case one of the number fields still
        // had it open.
        ViewUtil.hideKeyboard(this);
    }
}
