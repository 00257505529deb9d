/*
 * Base screen for confirming a debt settlement. It reads amounts and a direction flag from the
 * launching intent, then builds a confirm form whose title, button, row labels and checkbox texts
 * all switch on debtOrderType: 0 selects the receipt wording and any other value the payable
 * wording. Subclasses supply extra view setup through initDebtView and the action behind the
 * confirm button through ensureOrder. initView depends on the fields filled in initIntentValue, so
 * the intent has to be read before the views are built.
 */
package com.honeywell.wholesale.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.lib.widgets.SuperTextView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BeanConstance;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.OnClickEvent;

public abstract  class DebtConfirmActivity extends WholesaleTitleBarActivity {

    /**
     * Hook run as the last step of initView, so a subclass can rely on every view field here being
     * bound.
     */
    abstract void initDebtView();
    Button mBtnGenerateOrder;
    TextView mActualPriceTitle;
    EditText mActualPrice;
    EditText mComments;
    /**
     * Invoked from the confirm button's singleClick; the subclass acts on the filled-in form
     * there.
     */
    abstract void ensureOrder();

    public String startTime;
    public String endTime;
    /**
     * Missing extras leave positiveDebt, negativeDebt and initailDebt at 0, so a row then shows
     * only its other terms.
     */
    public double positiveDebt;
    public double negativeDebt;
    public double initailDebt;
    /**
     * Kept as a string from the intent and parsed in initView; it must hold a number by then,
     * since Double.valueOf throws on null or non-numeric text.
     */
    public String totalDebt;
    public int debtOrderType;
    private String titleName;
    OrderBean mOrderBean;

    abstract int getOrderType();

    SuperTextView mCustomerName;
    SuperTextView mDebtTotalPrice;
    SuperTextView mDebtPricePositive;
    SuperTextView mDebtPriceNegative;

    CheckBox checkBoxPositive;
    CheckBox checkBoxNegative;
    @Override
    protected int getLayout() {
        return R.layout.activity_debt_confirm;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Defaults to 0 when absent, which selects the receipt wording everywhere below.
        debtOrderType = getIntent().getIntExtra("debt_order_type", 0);
        startTime = getIntent().getStringExtra("debt_start_time");
        endTime = getIntent().getStringExtra("debt_end_time");
        positiveDebt = getIntent().getDoubleExtra("debt_positive",0);
        negativeDebt = getIntent().getDoubleExtra("debt_negative",0);
        initailDebt = getIntent().getDoubleExtra("debt_initial",0);
        totalDebt = getIntent().getStringExtra("debt_customer_order_total_price");
    }
    @Override
    protected void initTitle(TextView titleView) {
        super.initTitle(titleView);
        titleView.setText(debtOrderType == 0?R.string.ws_title_debt_receipt: R.string.ws_title_debt_payable);
    }

    @Override
    protected void initView() {
        super.initView();

        mBtnGenerateOrder = (Button) findView(R.id.btn_confirm);
        mBtnGenerateOrder.setText(debtOrderType == 0?R.string.ws_confirm_receipt:R.string.ws_confirm_payable);
        mCustomerName = (SuperTextView)findView(R.id.debt_customer);
        mCustomerName.setLeftString(debtOrderType == 0? getString(R.string.ws_pay_receive_customer):getString(R.string.ws_pay_receive_supplier));

        mDebtTotalPrice = (SuperTextView) findView(R.id.debt_total_price);
        mDebtTotalPrice.setLeftString( debtOrderType == 0?getCurContext().getResources().getString(R.string.ws_title_receivable) + getString(R.string.ws_debt_customer_total):
                getCurContext().getResources().getString(R.string.ws_title_payable) + getString(R.string.ws_debt_customer_total));
        mDebtPricePositive = (SuperTextView) findView(R.id.debt_price_positive);
        mDebtPricePositive.setLeftString( debtOrderType == 0?getCurContext().getResources().getString(R.string.ws_pay_receive_customer)  + getString(R.string.ws_debt_confirm_negative) + ":":
                getCurContext().getResources().getString(R.string.ws_pay_receive_supplier) + getString(R.string.ws_debt_confirm_positive) + ":");
        mDebtPriceNegative = (SuperTextView) findView(R.id.debt_price_negative);
        mDebtPriceNegative.setLeftString(debtOrderType == 0?getCurContext().getResources().getString(R.string.ws_pay_receive_customer)  + getString(R.string.ws_debt_confirm_positive) + ":":
                getCurContext().getResources().getString(R.string.ws_pay_receive_supplier) + getString(R.string.ws_debt_confirm_negative) + ":");

        // initailDebt is added to the total and the positive row but not the negative one; e.g.
        // totalDebt "100.5", initailDebt 20, positiveDebt 30 and negativeDebt 5 show 120.5, 50.0
        // and 5.0.
        mDebtTotalPrice.setRightString(""+(Double.valueOf(totalDebt)+initailDebt));
        mDebtPricePositive.setRightString(""+(positiveDebt+initailDebt));
        mDebtPriceNegative.setRightString(""+negativeDebt);

        checkBoxPositive = (CheckBox) findView(R.id.check_box_positive);
        checkBoxPositive.setText(debtOrderType == 0?getString(R.string.ws_debt_confirm)+getCurContext().getResources().getString(R.string.ws_pay_receive_customer) + getString(R.string.ws_title_receivable):
                getString(R.string.ws_debt_confirm)+getCurContext().getResources().getString(R.string.ws_pay_receive_supplier) + getString(R.string.ws_title_payable));
        // Checked before its listener is attached, so this initial state does not reach
        // checkBoxNegative, which is still null at this point.
        checkBoxPositive.setChecked(true);
        checkBoxPositive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The two listeners keep the boxes opposite: changing this box sets the other to
                // the inverse, whose listener then writes back a value this box already has, so no
                // further change event fires and the toggling stops.
                checkBoxNegative.setChecked(!checkBoxPositive.isChecked());
            }
        });

        checkBoxNegative = (CheckBox) findView(R.id.check_box_negative);
        checkBoxNegative.setText(debtOrderType == 0?getString(R.string.ws_debt_confirm)+getCurContext().getResources().getString(R.string.ws_pay_receive_customer) + getString(R.string.ws_title_payable):
                getString(R.string.ws_debt_confirm)+getCurContext().getResources().getString(R.string.ws_pay_receive_supplier) + getString(R.string.ws_title_receivable));
        // Also set before its listener is attached, so initialising it does not re-enter
        // checkBoxPositive.
        checkBoxNegative.setChecked(false);
        checkBoxNegative.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBoxPositive.setChecked(!checkBoxNegative.isChecked());
            }
        });

        mActualPriceTitle = (TextView) findView(R.id.tv_left);
        mActualPriceTitle.setText(debtOrderType == 0 ? R.string.ws_debt_order_price : R.string.ws_debt_order_ought_price);

        mActualPrice = (EditText) findView(R.id.debt_actual_price);
        mComments = (EditText) findView(R.id.debt_comments);


        // Clicks pass through OnClickEvent with BeanConstance.CLICK_DELAY_TIME_MIL, and only its
        // singleClick callback reaches ensureOrder.
        mBtnGenerateOrder.setOnClickListener(new OnClickEvent(BeanConstance.CLICK_DELAY_TIME_MIL) {
            @Override
            public void singleClick(View v) {
                ensureOrder();
            }
        });
        initDebtView();

    }


}
