/*
 * Screen for settling a receivable or payable total by spreading it across payment accounts, then
 * submitting it through PayListPresenter02. initIntentValue reads the order id, type, total and
 * date range from the intent. initView builds one row per cached pay account, and the adapter
 * reports the remaining balance back through updateRestText. The pay button submits only when that
 * balance is zero, and getPayListInfo builds the request from the shared row list. For order type
 * 8 with a positive total, a QR scan can start an online payment instead: the scan result goes to
 * sendOnlinePayInfo, and on success payOnline submits the whole total under payment type 7.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.mobile.paymentsdk.lib.qrcode.QRCodeScanActivity;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.PayListContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.OnlinePayInfo;
import com.honeywell.wholesale.entity.PayListInfo;
import com.honeywell.wholesale.entity.PayTypeItem;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.entity_bean.BeanConstance;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.presenter.PayListPresenter02;
import com.honeywell.wholesale.ui.adapter.PayForPayableAndReceivableAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.PartColorTextView;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the view for the pay-list presenter, so the presenter reads request data from it and
 * reports results back through the callbacks below.
 */
public class PayForPayableAndReceivableActivity extends WholesaleTitleBarActivity implements PayListContract.IPayListView {

    private PartColorTextView mPartColorTextView;
    private RecyclerView mRecycleViewPayList;
    private LinearLayoutManager mLayoutManager;
    private PayForPayableAndReceivableAdapter mPayListAdapter;
    private TextView mTextViewTotalPrice;
    private Button mButtonPay;
    private RelativeLayout mQRCodeBscanCPayment;

    private long mOrderId;
    private List<PayForPayableAndReceivableAdapter.ItemBean> mDataList = new ArrayList<>();
    /**
     * Replaced in initIntentValue by the "content11" extra, which defaults to 0 when absent.
     */
    double mTotalPrice = 14500;
    private PayListPresenter02 payListPresenter;

    /**
     * Plain date strings from the intent; TIME_START or TIME_END is appended before they are sent.
     */
    private String startTime;
    private String endTime;

    /**
     * Appending these turns a date into a whole-day range, for example "D 00:00:00" through "D
     * 23:59:59".
     */
    private final static String TIME_START = " 00:00:00";
    private final static String TIME_END = " 23:59:59";

    /**
     * Chooses payFlag in getPayListInfo (7 gives 1, 8 gives 0) and gates the QR payment path (only
     * 8).
     */
    private int mOrderType = -1;
    private int mOrderSubtype = -1;
    /**
     * When false, entered amounts are sent negated and the QR scan entry stays hidden.
     */
    private boolean positive;

    private String payeld = "";
    private String token = "";


    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mOrderId = getIntent().getLongExtra("sale_id", 0);
        mOrderType = getIntent().getIntExtra("type111", 0);
        mTotalPrice = getIntent().getDoubleExtra("content11",0);
        mOrderSubtype = getIntent().getIntExtra("subType", 0);
        startTime = getIntent().getStringExtra("debt_start_time");
        endTime = getIntent().getStringExtra("debt_end_time");
        // Defaults to true, so amounts keep their sign unless the caller says otherwise.
        positive = getIntent().getBooleanExtra("debt_positive", true);
        LogUtil.e("ssd statrt time : " + startTime + "   end time : " + endTime);
    }

    @Override
    protected void initTitle(TextView title) {
        super.initTitle(title);
        title.setText(R.string.ws_title_confirm_pay);
    }

    @Override
    protected void initView() {
        super.initView();

        mPartColorTextView = findView(R.id.tv_rest);
        mRecycleViewPayList = findView(R.id.recycleview);
        mTextViewTotalPrice = findView(R.id.tv_total_price);
        mButtonPay = findView(R.id.btn_pay);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewPayList.setLayoutManager(mLayoutManager);

        List<PayForPayableAndReceivableAdapter.ItemBean> itemBeans = new ArrayList<>();

        // Rows come only from the cached pay items; on an empty cache the toast is shown, a
        // refresh is requested, and this method still builds the adapter with no rows.
        ArrayList<PayItem> payItems = CommonCache.getInstance(getCurContext()).getPayItems(true, false, false);

        if (payItems != null && payItems.size() != 0) {
            for (PayItem payItem : payItems) {
                itemBeans.add(new PayForPayableAndReceivableAdapter.ItemBean(payItem, false, true));
            }
        } else { //如果数据没获取到，重新发起请求，并提示用户
            showToastShort(R.string.ws_get_pay_type_failed);
            CommonCache.getInstance(getCurContext()).updateGlobalData(null);
        }

        mDataList = itemBeans;
        // The adapter gets the same list instance that getPayListInfo and checkNegativeMoney later
        // read.
        mPayListAdapter = new PayForPayableAndReceivableAdapter(getApplicationContext(), mDataList, mTotalPrice);
        mRecycleViewPayList.setAdapter(mPayListAdapter);
        mPayListAdapter.setOnValueChangedListener(new PayForPayableAndReceivableAdapter.OnValueChangedListener() {
            @Override
            public void valueChanged(double price) {
                // price is the amount still unassigned, so each change redraws the paid and rest
                // figures.
                updateRestText(price);
            }
        });

        mTextViewTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mTotalPrice));
        // Starting with rest equal to the total makes the paid figure show zero.
        updateRestText(mTotalPrice);

        //点击扫支付二维码
        mQRCodeBscanCPayment = findView(R.id.payment_b_scan_c);
        mButtonPay.setOnClickListener(new OnClickEvent(BeanConstance.CLICK_DELAY_TIME_MIL) {
            @Override
            public void singleClick(View v) {
                // Submits only when the adapter's balance is exactly zero, meaning the rows add up
                // to the total.
                if (mPayListAdapter.calculateBalance() != 0) {
                    showToastShort(R.string.ws_invalid_total_price);
                } else {
                    payListPresenter.pay(mOrderType);
                }
            }
        });
        // Created here, before any tap can reach the click listener above that uses it.
        payListPresenter = new PayListPresenter02(this);
        payListPresenter.getPayOpenedStatus();

        // The QR entry shows only for type 8 with a positive total and positive set;
        // getPayOnlineInfo may later hide it again.
        if (mOrderType == 8 && mTotalPrice > 0) {
                if (!positive){
                    mQRCodeBscanCPayment.setVisibility(View.GONE);
                } else {
                    mQRCodeBscanCPayment.setVisibility(View.VISIBLE);
                    mQRCodeBscanCPayment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PayForPayableAndReceivableActivity.this, QRCodeScanActivity.class);
                            // Request code 1000 is the one onActivityResult checks for.
                            startActivityForResult(intent, 1000);
                        }
                    });
                }
                payListPresenter.getOnlinePayInfo();
            }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_list;
    }


    @Override
    protected boolean isRightText() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true as soon as any row has a negative income; a null or empty list gives false.
     */
    public boolean checkNegativeMoney() {
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0, length = mDataList.size(); i < length; i++) {
                PayForPayableAndReceivableAdapter.ItemBean itemBean = mDataList.get(i);
                if (itemBean != null && itemBean.getPayItem() != null) {
                    if (itemBean.getPayItem().getIncome() < 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The paid amount is derived as total minus rest, for example total 100 and rest 30 show 70
     * paid. Each figure is padded with spaces and used as a key in colorMap so PartColorTextView
     * can color it. When both strings are equal, for example total 100 and rest 50, the map holds
     * one key.
     */
    private void updateRestText(double restPrice) {
        String paidStr = " " + DecimalFormatUtil.formatFloatNumber(mTotalPrice - restPrice) + " ";
        String restStr = " " + DecimalFormatUtil.formatFloatNumber(restPrice) + " ";
        String contentStr = getString(R.string.ws_has_pay_colon) + paidStr + ", " + getString(R.string.ws_rest_colon) + restStr;
        HashMap<String, Integer> colorMap = new HashMap<>();
        colorMap.put(paidStr, ContextCompat.getColor(getApplicationContext(), R.color.ws_text_price_color));
        colorMap.put(restStr, ContextCompat.getColor(getApplicationContext(), R.color.ws_text_price_color));
        mPartColorTextView.setPartText(contentStr, colorMap, ContextCompat.getColor(getApplicationContext(), R.color.ws_text_default));
    }

    @Override
    public PayListInfo getPayListInfo() {
        PayListInfo payListInfo = new PayListInfo();
        payListInfo.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));
        payListInfo.setSettleId(mOrderId);

        payListInfo.setStartTime(startTime + TIME_START);
        payListInfo.setEndTime(endTime + TIME_END);

        // Order types other than 7 and 8 leave the pay flag unset.
        if (mOrderType == 7) {
            payListInfo.setPayFlag(1);
        } else if (mOrderType == 8) {
            payListInfo.setPayFlag(0);
        }

        ArrayList<PayItem> list = new ArrayList<>();

        // Copies each row into a new PayItem; when positive is false the income is negated, so an
        // entry of 30 is sent as -30.
        for (PayForPayableAndReceivableAdapter.ItemBean itemBean : mDataList) {
            PayItem payItem = new PayItem();
            payItem.setAccountId(itemBean.getPayItem().getAccountId());
            payItem.setAccountName(itemBean.getPayItem().getAccountName());
            payItem.setPaymentType(itemBean.getPayItem().getPaymentType());
            payItem.setIncome(positive ? itemBean.getPayItem().getIncome() : 0 - itemBean.getPayItem().getIncome());
            list.add(payItem);
        }

        // Add each entered amount to the account flow item of the same payment type
        ArrayList<PayItem> accountFlowList = CommonCache.getInstance(getCurContext()).getAccountPayItems(false, false);
        // Each account flow item adds up every row with its payment type: a flow item at 10 with
        // rows of 20 and 5 of that type ends at 35.
        for (PayItem payItem : accountFlowList) {
            int itemPaymentType = payItem.getPaymentType();

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPaymentType() == itemPaymentType) {
                    payItem.setIncome(payItem.getIncome() + list.get(i).getIncome());
                }
            }

        }

        payListInfo.setAccountFlowList(accountFlowList);

        payListInfo.setFinanceAccountList(list);

        return payListInfo;
    }

    @Override
    public void updateCustomerDebtPositive(double debtPositive, double advancePrice, double debtStored) {

    }

    @Override
    public void updateCustomerAdvancePrice(double advancePrice) {

    }

    @Override
    public void payFailed() {
        mButtonPay.setEnabled(true);
    }

    @Override
    public void paySuccess() {
        // Calling finish first removes this screen from the back stack; the method still runs and
        // may open the order detail.
        showToastShort(R.string.ws_pay_successed_for_pr);
        finish();
// 跳转到订单详情界面，如果没有订单详情的权限，则不跳转，只返回
        if (!PermissionControlUtil.isOrderManagementPermissionOwned(getCurContext(), mOrderType)) {
            return;
        }

        Intent intent = new Intent(PayForPayableAndReceivableActivity.this, OrderDetailActivity.class);
        intent.putExtra("order_status", 2);
        intent.putExtra("type111", mType);
        intent.putExtra("sale_id", mOrderId);
        intent.putExtra("subType", mOrderSubtype);
        startActivity(intent);
    }

    @Override
    public void payFailedAsDebtLimited(String message) {

    }

    @Override
    public void updateSupplierDebtPositive(double debtPositive, double advancePrice, double debtStored) {

    }

    @Override
    public void updateSupplierImprestPrice(double imprestPrice) {

    }

    @Override
    public PayListInfo getPurchasePayInfo() {
        return null;
    }

    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult result) {
        // Shown only when payment is not opened; confirming keeps the screen open and cancelling
        // closes it.
        if (!result.opened){
            new CommonDialog(this, R.style.ws_common_dialog, getString(R.string.ws_tips_pay_not_opened), new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (!confirm) {
                        finish();
                    }
                }
            }).setTitle(getString(R.string.ws_tip))
            .setPositiveButton(getString(R.string.ws_sure))
            .setNegativeButton(getString(R.string.ws_cancel))
            .show();
        }
    }

    @Override
    public void getPayOnlineInfo(ArrayList<PayTypeItem> payTypeList) {
        // Only entries with payType 1 change visibility, and only when positive is true; a null or
        // empty list hides the QR entry.
        if (payTypeList != null && payTypeList.size() > 0){
            for (PayTypeItem payTypeItem: payTypeList){
                if (payTypeItem.payType == 1){
                    if (positive){
                        mQRCodeBscanCPayment.setVisibility(payTypeItem.enabled? View.VISIBLE: View.GONE);
                    }

                }
            }
        } else {
            mQRCodeBscanCPayment.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateOnlinePayInfoSuccess(boolean success) {
        // A successful online charge then records the settlement through payOnline.
        if (success){
            ToastUtil.showShort(getCurContext(), R.string.ws_online_pay_success);
            payOnline();
        } else {
            ToastUtil.showShort(getCurContext(), R.string.ws_online_pay_failed);
        }
    }

    @Override
    public void generateCostAndIncoeSuccess(long incomeId) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan for request code 1000 with returned data starts the online
        // payment.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (data != null){
                showProgress();
                String authCode = data.getStringExtra("INTENT_SCAN_QR_CODE_RESULT_KEY");
                // The online charge always uses the full total, not the split entered in the rows.
                double payMoney = mTotalPrice;
                OnlinePayInfo info = new OnlinePayInfo();
                info.authCode = authCode;
                info.income = payMoney;
                info.saleId = mOrderId;
                // The local order type is converted to the server's code before sending.
                info.orderType = BeanConstance.transferOrderTypeToServer(mOrderType);
                payListPresenter.sendOnlinePayInfo(info);
            }

        }
    }

    /**
     * Builds its own request from the cache rather than from the rows, with payFlag 0, orderType 7
     * and an empty authCode.
     */
    private void payOnline() {
        PayListInfo payListInfo = new PayListInfo();
        payListInfo.authCode = "";
        payListInfo.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));
        payListInfo.setSettleId(mOrderId);
        payListInfo.setStartTime(startTime + TIME_START);
        payListInfo.setEndTime(endTime + TIME_END);
        payListInfo.setPayFlag(0);
        payListInfo.setOrderType(7);

        // With no cached pay items, nothing is submitted.
        ArrayList<PayItem> list = CommonCache.getInstance(getCurContext()).getPayItems(false,false);

        if(list.size()==0){
            return;
        }
        // The whole amount goes to payment type 7, every other type gets zero
        for(int i=0;i<list.size();i++){
            if(list.get(i).getPaymentType()!=7){
                list.get(i).setIncome(0);
            }else{
                list.get(i).setIncome(mTotalPrice);
            }
        }
        ArrayList<PayItem> accountFlowList = CommonCache.getInstance(getCurContext()).getAccountPayItems(false, false);
        // Same merge as in getPayListInfo: each flow item adds up the incomes of the items with
        // its payment type.
        for (PayItem payItem : accountFlowList) {
            int itemPaymentType = payItem.getPaymentType();

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPaymentType() == itemPaymentType) {
                    payItem.setIncome(payItem.getIncome() + list.get(i).getIncome());
                }
            }
        }

        // Entries named by this literal leave the finance list only after the merge has counted
        // them. The removal goes through the iterator so the list can change during the loop.
        Iterator<PayItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getAccountName().equalsIgnoreCase("赊账")) {
                iterator.remove();
            }
        }
        payListInfo.setAccountFlowList(accountFlowList);
        payListInfo.setFinanceAccountList(list);
        payListPresenter.payOnline(payListInfo);
    }

}
