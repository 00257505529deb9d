/*
 * Shows one existing cost or income order and lets the user revoke it. The list entry arrives as
 * JSON in the intent; initIntentValue must run before the layout, title and views are set up,
 * because the title uses mType and initView uses operatorType and orderId to ask the presenter for
 * the full detail. The presenter answers through updateCostIncomeOrderDetail, which fills the
 * read-only rows and decides whether revoke is offered. Revoking goes through a confirm dialog,
 * then presenter.cancelCostIncomeOrder, and a successful answer posts a MainEvent and closes the
 * screen.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.lib.widgets.SuperTextView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.CostIncomeOrderContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.CostIncomeListResult;
import com.honeywell.wholesale.entity.CostIncomeOrderCancelInfo;
import com.honeywell.wholesale.entity.CostIncomeOrderDetailInfo;
import com.honeywell.wholesale.entity.CostIncomeOrderDetailResult;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.presenter.CostIncomeOrderPresenter;
import com.honeywell.wholesale.ui.base.WholesaleBaseActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CostIncomeDetailActivity extends WholesaleBaseActivity implements CostIncomeOrderContract.ICostIncomeOrderView {

    ImageView mIvRight;
    TextView mTvRight;
    protected int mType;
    protected int operatorType;
    protected long orderId;
    /**
     * Built in initView and reused by the revoke dialog for its orderId, so revoke needs initView
     * to have run first.
     */
    CostIncomeOrderDetailInfo detailInfo;

    SuperTextView mStvMoney;
    SuperTextView mStvDate;
    SuperTextView mStvContactCompany;
    SuperTextView mStvType;
    SuperTextView mStvDescription;
    SuperTextView mStvShop;
    SuperTextView mStvHandlePerson;
    SuperTextView mStvSettlementWay;


    CostIncomeListResult.CostIncomeListItem mCostIncomeListItem;
    CostIncomeOrderPresenter presenter;

    private CostIncomeOrderDetailResult detailResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntentValue();
        setContentView(R.layout.activity_cost_income_detail);
        initTitle();
        initView();
    }

    /**
     * 初始化标题栏
     */
    protected void initTitle() {
        TextView tvTitle = (TextView) findView(R.id.tv_title);
        // type 9 is cost, otherwise income
        tvTitle.setText(getString(mType == 9 ? R.string.ws_cost_detail : R.string.ws_income_detail));
        ImageView ivleft = (ImageView) findView(R.id.iv_left);
        ivleft.setImageResource(R.mipmap.ws_indicator_arrow_left);
        ivleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.hideKeyboard(CostIncomeDetailActivity.this);
                finish();
            }
        });

        mIvRight = (ImageView) findView(R.id.iv_right);
        mTvRight = (TextView) findView(R.id.tv_right);
        mTvRight.setText(R.string.ws_revoke);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(R.string.ws_cost_income_revoke_tip, new ConfirmDialog.OnCloseListener() {
                    @Override
                    public void onClosed() {
                        // detailInfo is not null here because initView runs right after initTitle
                        // in onCreate, before any click can happen.
                        CostIncomeOrderCancelInfo info = new CostIncomeOrderCancelInfo(
                                mType, operatorType, detailInfo.orderId
                        );
                        presenter.cancelCostIncomeOrder(info);
                    }

                    @Override
                    public void onCanceled() {

                    }
                });
            }
        });
    }

    /**
     * 初始化意图传值
     */
    protected void initIntentValue() {
        // Uses the same "type111" and "content11" keys the add screen uses when opening payment; a
        // missing type gives -1, which the title treats as income.
        mType = getIntent().getIntExtra("type111", -1);
        mCostIncomeListItem = JsonUtil.fromJson(getIntent().getStringExtra("content11"), CostIncomeListResult.CostIncomeListItem.class);
        operatorType = mCostIncomeListItem.operateType;
        orderId = mCostIncomeListItem.orderId;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initView() {
        mStvMoney = (SuperTextView) findViewById(R.id.stv_money);
        mStvDate = (SuperTextView) findViewById(R.id.stv_date);
        mStvContactCompany = (SuperTextView) findViewById(R.id.stv_contact_company);
        mStvType = (SuperTextView) findViewById(R.id.stv_type);
        mStvDescription = (SuperTextView) findViewById(R.id.stv_description);
        mStvShop = (SuperTextView) findViewById(R.id.stv_shop);
        mStvHandlePerson = (SuperTextView) findViewById(R.id.stv_handle_person);
        mStvSettlementWay = (SuperTextView) findViewById(R.id.stv_settlement_way);

        presenter = new CostIncomeOrderPresenter(this);
        // The detail request carries the login shop id along with the type, operate type and order
        // id taken from the list entry.
        detailInfo = new CostIncomeOrderDetailInfo(PreferenceUtil.getLoginShopId(getCurContext()), mType, operatorType, orderId);
        presenter.getCostIncomeOrderDetail(detailInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            if (intent != null) {
                // As in the add screen, a result without the extra counts as success and closes
                // this screen.
                boolean isSuccess = intent.getBooleanExtra(
                        "content11", true);
                if (isSuccess) {
                    finish();
                }
            }
        }
    }

    @Override
    public void updateCostIncomeOrderList(String message, CostIncomeListResult data) {
    }

    @Override
    public void updateCostIncomeOrderDetail(CostIncomeOrderDetailResult data) {
        LogUtil.e("1123454321", "CostIncomeOrderDetailResult = " + JsonUtil.toJson(data));
        this.detailResult = data;
        // A status of 100 in either field hides the revoke text and shows the image instead;
        // INVISIBLE keeps the space each view takes in the title bar.
        if (detailResult.orderStatus == 100 || detailResult.cancelStatus == 100) {
            mIvRight.setVisibility(View.VISIBLE);
            mTvRight.setVisibility(View.INVISIBLE);
        } else {
            mIvRight.setVisibility(View.INVISIBLE);
            mTvRight.setVisibility(View.VISIBLE);
        }
        mStvMoney.setRightString(DecimalFormatUtil.formatFloatNumber(detailResult.totalPrice));
        mStvContactCompany.setRightString(detailResult.operateName);
        String type = null;
        StringBuffer buffer = new StringBuffer();
        if (detailResult.detailListItems != null && detailResult.detailListItems.size() > 0) {
            for (int i = 0; i < detailResult.detailListItems.size(); i++) {
                // A comma goes before every name and substring(1) then drops the first one: names
                // Rent and Water give ",Rent,Water" and then "Rent,Water". With no detail items
                // the type row keeps its layout text.
                buffer.append(",");
                buffer.append(detailResult.detailListItems.get(i).accountName);
            }
            type = buffer.substring(1);
            mStvType.setRightString(type);
        }
        mStvDescription.setRightString(detailResult.remark);
        mStvShop.setRightString(detailResult.shopName);
        mStvHandlePerson.setRightString(detailResult.employeename);
        if (detailResult.financeFlowListItems != null && detailResult.financeFlowListItems.size() > 0) {
            StringBuilder sb = new StringBuilder();

            List<PayItem> items = new ArrayList<>();
            for (int i = 0; i < detailResult.financeFlowListItems.size(); i++) {
                // Only flows with a positive payment type count. Type 2 flows are always kept;
                // other flows are kept only when the sign of income matches the order, so a cost
                // keeps flows with income -50 and an income keeps flows with income +50.
                if (detailResult.financeFlowListItems.get(i).getPaymentType() > 0) {
                    if (detailResult.financeFlowListItems.get(i).getPaymentType() == 2) {
                        items.add(detailResult.financeFlowListItems.get(i));
                    } else {
                        // cost (9) keeps outgoing flows, income (10) keeps incoming flows
                        if ((mType == 9 && detailResult.financeFlowListItems.get(i).getIncome() < 0)
                                || (mType == 10 && detailResult.financeFlowListItems.get(i).getIncome() > 0)) {
                            items.add(detailResult.financeFlowListItems.get(i));
                        }
                    }
                }
            }
            // One kept flow shows just its account name. Several show name:amount lines, using
            // Math.abs so that cost amounts read as positive.
            if (items.size() == 1) {
                sb.append(items.get(0).getAccountName());
            }
            if (items.size() > 1) {
                for (PayItem item : items) {
                    sb.append("\n");
                    sb.append(item.getAccountName());
                    sb.append(":");
                    sb.append(DecimalFormatUtil.formatFloatNumber(Math.abs(item.getIncome())));
                }

                LogUtil.e("alinmi1234", "sb = " + sb.toString());
                // Every entry starts with a newline, so removing the first one yields, for
                // example, "Cash:100\nBank:50" rather than a leading blank line. If no flow is
                // kept, the row is set to an empty string.
                sb = new StringBuilder(sb.toString().replaceFirst("\n", ""));
            }
            mStvSettlementWay.setRightString(sb.toString());
        }
    }

    @Override
    public void cancelCostIncomeOrder(boolean cancelStatus) {
        // A false result does nothing here, so the screen stays open and revoke can be tried
        // again.
        if (cancelStatus) {
            ToastUtil.showShort(getCurContext(), R.string.ws_cost_income_cancel_success);
            // Event code 113 is posted so other screens subscribed to the bus can react to the
            // revoked order.
            EventBus.getDefault().post(new MainEvent(113));
            finish();
        }
    }

    @Override
    public Context getCurContext() {
        // The application context is returned, not the activity, and is used for preference reads
        // and toasts.
        return getApplicationContext();
    }

    @Override
    public void showProgress() {
        showLoadingTipDialog(getString(R.string.ws_loading));
    }

    @Override
    public void hideProgress() {
        dismissLoadingTipDialog();
    }

    @Override
    public void showInfo(String info) {
        showToastShort(info);
        retsetSwipeToLoadLayout();
    }

    @Override
    public void showErrorMsg(String error) {
        showToastShort(error);
        retsetSwipeToLoadLayout();
    }

    /**
     * Empty here; it is protected, so a subclass can override it, and showInfo and showErrorMsg
     * call it after their toast.
     */
    protected void retsetSwipeToLoadLayout() {
    }

    @Override
    public BasicUserInfoBean getBasicUserInfo() {
        return PreferenceUtil.getUserBasicInfo(getApplicationContext());
    }
}
