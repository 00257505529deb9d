/*
 * Shows a confirm-payment screen where the user spreads an order's total over a list of payment
 * accounts, then passes the split to a presenter for submission. The intent supplies the order id,
 * an order type and a JSON order model, and initIntentValue derives mTotalPrice from them.
 * initView then builds the account rows, wires validation onto the pay button and starts presenter
 * requests, whose answers come back through the view callbacks lower down. getPayListInfo and
 * getPurchasePayInfo, exposed through the view contract, build request bodies by copying row
 * amounts, optionally adding a debt row and summing per payment type into an account-flow list. A
 * QR scan result takes a separate path that puts the whole total on the payment-type-7 account and
 * calls payOnline.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.mobile.paymentsdk.lib.qrcode.QRCodeScanActivity;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.PayListContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.ContactCostAndIncomeResult;
import com.honeywell.wholesale.entity.PayListInfo;
import com.honeywell.wholesale.entity.PayTypeItem;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.presenter.PayListPresenter;
import com.honeywell.wholesale.ui.adapter.PayListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.PartColorTextView;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 支付方式列表，用于确认支付
 */
public class PayListActivity extends WholesaleTitleBarActivity implements PayListContract.IPayListView {
    public static final String TAG = "PayListActivity";

    /**
     * Request code passed to startActivityForResult for the scanner; onActivityResult acts only
     * when this code comes back together with RESULT_OK.
     */
    public static final int SCAN_QR_CODE_REQUEST_CODE = 1000;

    private LinearLayout debtCustomerInfo;
    private TextView debtCustomerInfoTitle;
    private TextView debtCustomerPositiveAndNegative;

    private RecyclerView mRecycleViewPayList;

    private TextView mTextViewTotalPrice;

    private LinearLayoutManager mLayoutManager;

    /**
     * Rows shown by the list. After initView this is the same list instance the PayListAdapter
     * holds, so removing a row here, as the debt callbacks do, changes the adapter's data and must
     * be followed by notifyDataSetChanged.
     */
    private List<PayListAdapter.ItemBean> mDataList = new ArrayList<>();
    private PayListAdapter mPayListAdapter;

    private Button mButtonPay;

    private long mOrderId;

    private PartColorTextView mPartColorTextView;

    /**
     * Overwritten on every path through initIntentValue, so the initializer value is never what
     * the screen shows.
     */
    double mTotalPrice = 14500;

    /**
     * Read from the same extra as mOrderType but defaulting to -1 instead of 0, and passed
     * unchanged to the presenter's pay and payCredit calls.
     */
    private int payType = -1;

    private RelativeLayout mQRCodeBscanCPayment;

    private PayListPresenter payListPresenter;

    /**
     * When true the screen settles an outstanding debt: the total becomes the absolute debt
     * amount, the pay button takes the payCredit path and the request bodies get an extra debt
     * row.
     */
    private boolean payCredit = false;

    /** 本次赊账的金额 */
    private double debtPayIncome;

    /** 订单信息 */
    private OrderDetailBean mOrderDetailBean;

    /** 是否从订单详情界面进入 */
    boolean bFromOrderDetail = false;

    /** 从订单详情界面传进来的类型 */
    private int mOrderType = -1;

    /**
     * Populated only for order types 9 and 10; for those types mOrderDetailBean stays null, and
     * for every other type the reverse holds.
     */
    private ContactCostAndIncomeResult contactCostAndIncomeResult;

    /** 暂存欠款客户的欠款金额 */
    private double debtPositive;

    /**
     * The back icon posts the same MainEvent(102) that paySuccess posts, then closes the screen
     * without paying.
     */
    @Override
    protected void initLeftIcon(ImageView leftIcon) {
        super.initLeftIcon(leftIcon);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MainEvent(102));
                finish();
            }
        });
    }

    @Override
    protected boolean isRightText() {
        return false;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Missing extras fall back to defaults: no id gives 0, and no type gives mOrderType 0 but
        // payType -1, so the two differ only when the extra is absent.
        mOrderId = getIntent().getLongExtra("sale_id", 0);
        mOrderType = getIntent().getIntExtra("type111", 0);
        payType = getIntent().getIntExtra("type111", -1);
        payCredit = getIntent().getBooleanExtra("pay_on_credit", false);

        // Types 9 and 10 parse content11 as a ContactCostAndIncomeResult, and every other type
        // parses it as an OrderDetailBean.
        if (mOrderType == 10 || mOrderType == 9) {
            contactCostAndIncomeResult  = JsonUtil.fromJson(getIntent().getStringExtra("content11"),
                    ContactCostAndIncomeResult.class);
        } else {
            mOrderDetailBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), OrderDetailBean.class);
        }

        if (payCredit) {
            if (mOrderType == 10 || mOrderType == 9) {
                // For a credit payment the total is the magnitude of the outstanding debt: a debt
                // of -300 gives 0 - (-300) = 300, a debt of 300 stays 300, and 0 stays 0, so the
                // total is never negative on this path.
                mTotalPrice = contactCostAndIncomeResult.debt > 0 ? contactCostAndIncomeResult.debt : 0 - contactCostAndIncomeResult.debt;
            } else {
                mTotalPrice = mOrderDetailBean.getOnCredit() > 0 ? mOrderDetailBean.getOnCredit() : 0 - mOrderDetailBean.getOnCredit();
            }
        } else {
            if (mOrderType == 10 || mOrderType == 9) {
                // Without credit the total is taken as stored, so it can be negative; the type-0
                // scan entry in initView is hidden in that case.
                mTotalPrice = contactCostAndIncomeResult.total;
            } else {
                mTotalPrice = mOrderDetailBean.getActualPrice();
            }
        }

        // Decides in paySuccess whether to return a result to the caller or to open the order
        // detail screen.
        bFromOrderDetail = getIntent().getBooleanExtra("from_order_detail", false);
    }

    @Override
    protected void initTitle(TextView textView) {
        super.initTitle(textView);
        textView.setText(R.string.ws_title_confirm_pay);
    }

    @Override
    protected void initView() {
        super.initView();

        debtCustomerInfo = (LinearLayout)findView(R.id.debt_customer_info);
        debtCustomerInfoTitle = (TextView)findView(R.id.debt_customer_info_title);
        debtCustomerPositiveAndNegative = (TextView)findView(R.id.debt_customer_info_positive_negative);
        // Stays hidden until a debt callback fills it with the contact's balances.
        debtCustomerInfo.setVisibility(View.GONE);

        mPartColorTextView = (PartColorTextView) findView(R.id.tv_rest);
        mRecycleViewPayList = (RecyclerView) findView(R.id.recycleview);
        mTextViewTotalPrice = (TextView) findView(R.id.tv_total_price);
        mButtonPay = (Button)findView(R.id.btn_pay);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewPayList.setLayoutManager(mLayoutManager);

        List<PayListAdapter.ItemBean> tempList = new ArrayList<>();

        /**
         *  获取支付列表
         */
        ArrayList<PayItem> payItems = CommonCache.getInstance(getCurContext()).getPayItems(payCredit
                || !checkPayOnCreditStatus(), false, false);

        // With no accounts the list stays empty and a toast reports the failure. The cache is
        // asked to update its global data, but the screen stays open.
        if (payItems == null || payItems.size() == 0) {
            showToastShort(R.string.ws_get_pay_type_failed);
            CommonCache.getInstance(getCurContext()).updateGlobalData(null);
        } else {
            /**
             * 如果是退货单，则改造“赊账”为“赊账还款”，只能往赊账账户往回还款
             */
            if (mOrderType == 5 || mOrderType == 3) {
                // For types 3 and 5 the row named by ws_pay_item_debt is renamed to the debt-repay
                // name with payment type 2. It is left out entirely when the order's contact id is
                // 0, and all other rows pass through unchanged.
                long contactId = mOrderDetailBean.getContactId();

                for (PayItem item : payItems) {
                    /**
                     * 退货时找到赊账，并改成赊账还款
                     */
                    if (item.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt))) {
                        item.setAccountName(getString(R.string.ws_pay_item_debt_pay));
                        item.setPaymentType(2);

                        if (contactId != 0L) {
                            tempList.add(new PayListAdapter.ItemBean(item, false, false));
                        }

                    } else {
                        tempList.add(new PayListAdapter.ItemBean(item, false, false));
                    }
                }

            } else {
                // Every other type shows each fetched account as a row, in the order the cache
                // returned them.
                for (PayItem item : payItems) {
                    tempList.add(new PayListAdapter.ItemBean(item, false, false));
                }
            }

        }

        mDataList = tempList;

        // The adapter gets the starting total so that it can report the remaining amount through
        // valueChanged as rows are edited.
        mPayListAdapter = new PayListAdapter(getApplicationContext(), mDataList, mTotalPrice);
        mRecycleViewPayList.setAdapter(mPayListAdapter);

        mPayListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int tag) {

            }

            @Override
            public void onItemLongClick(View view, int position, int tag) {

            }
        });

        // Each change the adapter reports recomputes the paid/rest line from the new remainder.
        mPayListAdapter.setOnValueChangedListener(new PayListAdapter.OnValueChangedListener() {
            @Override
            public void valueChanged(double rest) {
                updateRestText(rest);
            }
        });

        // At first nothing is paid, so the rest equals the total; with a total of 100 the line
        // reads paid 0, rest 100.
        mTextViewTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mTotalPrice));


        updateRestText(mTotalPrice);

        mButtonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, and each failing one shows a toast and returns before
                // any request. A checkDebtPay value that is negative, or equal to mTotalPrice or
                // its negation, is rejected, and then any negative row amount is rejected.
                if (payCredit) {
                    // Kept in a field because getPayListInfo and getPurchasePayInfo use it as the
                    // amount of the debt row they append.
                    debtPayIncome = mPayListAdapter.checkDebtPay();
                    if (debtPayIncome < 0) {
                        showToastShort(R.string.ws_invalid_total_price);
                        return;
                    }
                    if (debtPayIncome == mTotalPrice
                            || debtPayIncome == -mTotalPrice) {
                        showToastShort(R.string.ws_total_price_zero);
                        return;
                    }
                    if (checkNegativeMoney()) {
                        showToastShort(R.string.ws_money_negative_error);
                        return;
                    }
                    payListPresenter.payCredit(payType);
                } else if (mOrderType == 5 || mOrderType == 3) {
                    /**
                     * 退货时，做如下校验：
                     * 输入的赊账还款不能超过对方的赊账金额，也不能超过退货总款
                     * 退货总款没发生变化
                     */

                    for (int i = 0; i < mDataList.size(); i++) {
                        // For types 3 and 5 the debt-repay amount may exceed neither debtPositive
                        // nor the total. debtPositive stays 0 until updateCustomerDebtPositive or
                        // updateSupplierDebtPositive runs, so before that any positive repay
                        // amount is rejected.
                        PayItem item = mDataList.get(i).getPayItem();

                        if (item.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt_pay))) {
                            if (Double.valueOf(debtPositive) < item.getIncome() ||
                                    item.getIncome() > mTotalPrice) {

                                showToastShort(R.string.ws_goods_return_debt_over);
                                return;
                            }
                        }
                    }

                    // The balance is compared to zero exactly as a double, so any leftover, even a
                    // tiny one, blocks the payment.
                    if (mPayListAdapter.calculateBalance() != 0) {
                        showToastShort(R.string.ws_invalid_total_price);
                        return;
                    }
                    payListPresenter.pay(payType);
                } else {
                    // A normal payment needs a zero balance and no negative row before pay is
                    // called.
                    if (mPayListAdapter.calculateBalance() != 0) {
                        showToastShort(R.string.ws_invalid_total_price);
                        return;
                    }
                    if (checkNegativeMoney()) {
                        showToastShort(R.string.ws_money_negative_error);
                        return;
                    }
                    payListPresenter.pay(payType);
                }
            }
        });

        mQRCodeBscanCPayment = (RelativeLayout) findView(R.id.payment_b_scan_c);

        // The click listeners read payListPresenter only when clicked, so creating it after wiring
        // them still leaves it set in time.
        payListPresenter = new PayListPresenter(this);
        payListPresenter.getPayOpenedStatus();

        /** 退货时获取对方赊账额度，用于输入赊账还款时提前判断 */
        if (mOrderType == 5 || mOrderType == 3) {
            // The debt lookup runs only for an order with a contact; without one, debtPositive
            // stays 0.
            if (mOrderDetailBean != null && mOrderDetailBean.getContactId() != 0L) {
                payListPresenter.getDebtCustomerPrice(mOrderDetailBean.getContactId());
            }
        }

        // Only type 0 offers the scan entry. A negative total hides it; otherwise it opens the
        // scanner with SCAN_QR_CODE_REQUEST_CODE. getPayOnlineInfo can still change its visibility
        // afterwards.
        if (mOrderType == 0) {
            if (mTotalPrice < 0) {
                mQRCodeBscanCPayment.setVisibility(View.GONE);

            } else {
                mQRCodeBscanCPayment.setVisibility(View.VISIBLE);

                mQRCodeBscanCPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PayListActivity.this, QRCodeScanActivity.class);
                        startActivityForResult(intent, SCAN_QR_CODE_REQUEST_CODE);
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan, or a result without data, does nothing.
        if (requestCode == SCAN_QR_CODE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String authCode = data.getStringExtra("INTENT_SCAN_QR_CODE_RESULT_KEY");

                PayListInfo info = new PayListInfo();
                info.authCode = authCode;
                info.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));
                info.setSaleId(mOrderId);
                // The order type sent is fixed at 0, the only type for which the scan entry is
                // shown.
                info.setOrderType(0);

                // An empty or null account list returns before the progress indicator is shown.
                ArrayList<PayItem> list = CommonCache.getInstance(getCurContext()).getPayItems(false, false);

                if (list == null || list.size() == 0) {
                    return;
                }

                showProgress();

                /** 将所有类型置为0，只将某一个置为总价 */
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPaymentType() != 7) {
                        list.get(i).setIncome(0);
                    } else {
                        /**
                         *  退货时传入为负数
                         */
                        if (mOrderType == 3
                                || mOrderType == 5) {
                            list.get(i).setIncome(0 - mTotalPrice);
                        } else {
                            list.get(i).setIncome(mTotalPrice);
                        }
                    }
                }

                /**
                 * 按支付类型汇总各账户类型的金额
                 */
                ArrayList<PayItem> accountTypeList = CommonCache.getInstance(getCurContext()).getAccountPayItems(false, false);
                // Each account type's income grows by the sum of the matching rows: rows of type 1
                // holding 30 and 20 add 50 to the type-1 entry, on top of whatever income that
                // entry already held.
                for (PayItem accountType : accountTypeList) {
                    int paymentType = accountType.getPaymentType();

                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPaymentType() == paymentType) {
                            double accountTypeIncome = accountType.getIncome() + list.get(i).getIncome();
                            accountType.setIncome(accountTypeIncome);
                        }
                    }
                }

                // Debt rows are removed only after summing, so their amounts still count in the
                // account-flow list but not in the finance list. Removal goes through a second
                // list because removing inside the for-each over list would throw
                // ConcurrentModificationException.
                ArrayList<PayItem> removeAccountTypeList = new ArrayList<>();
                for (PayItem accountType : list) {
                    if (accountType.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt))) {
                        removeAccountTypeList.add(accountType);
                    }
                }
                for (PayItem accountType : removeAccountTypeList) {
                    list.remove(accountType);
                }

                // The flow list carries the per-payment-type sums, and the finance list carries
                // the individual accounts.
                info.setAccountFlowList(accountTypeList);

                info.setFinanceAccountList(list);

                payListPresenter.payOnline(info);
            }
        }
    }

    @Override
    public PayListInfo getPayListInfo() {
        PayListInfo info = new PayListInfo();
        info.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));

        // Types 9 and 10 send the id as an order id, together with the parsed result's operate
        // type; every other type sends it as a sale id.
        if (mOrderType == 9
                || mOrderType == 10) {
            info.setOrderId(mOrderId);
            info.setOperateType(contactCostAndIncomeResult.operateType);
        } else {
            info.setSaleId(mOrderId);
        }

        ArrayList<PayItem> list = new ArrayList<>();

        for (int i = 0; i < mDataList.size(); i++) {
            // Fresh PayItem copies are built so that the sign flip below does not alter the
            // amounts the adapter holds.
            PayItem item = new PayItem();
            item.setAccountId(mDataList.get(i).getPayItem().getAccountId());
            item.setAccountName(mDataList.get(i).getPayItem().getAccountName());
            item.setPaymentType(mDataList.get(i).getPayItem().getPaymentType());

            // Types 3, 5 and 9 send amounts negated, so 50 entered becomes -50.
            if (mOrderType == 3 ||
                    mOrderType == 5 ||
                    mOrderType == 9) {
                item.setIncome(0 - mDataList.get(i).getPayItem().getIncome());
            } else {
                item.setIncome(mDataList.get(i).getPayItem().getIncome());
            }

            list.add(item);
        }

        /** 赊账时，需要手动添加一个赊账账号 */
        if (payCredit) {
            // When paying credit, the debt item from the cache is appended carrying debtPayIncome,
            // negated for types 3, 5 and 9.
            PayItem item = CommonCache.getInstance(getCurContext()).getDebtPayItem();

            /**
             * 如果是退货还款赊账（赊账还款），则还款款项需要为负数
             */
            if (mOrderType == 3 ||
                    mOrderType == 5 ||
                    mOrderType == 9) {
                item.setIncome(0 - debtPayIncome);
            } else {
                item.setIncome(debtPayIncome);
            }

            list.add(item);
        }

        /**
         * 按支付类型汇总各账户类型的金额
         */
        ArrayList<PayItem> accountTypeList = CommonCache.getInstance(getCurContext()).getAccountPayItems(false, false);
        // Same per-type summation as the scan path; because the debt row was appended first, its
        // amount is included in the flow totals.
        for (PayItem accountType : accountTypeList) {
            int paymentType = accountType.getPaymentType();

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPaymentType() == paymentType) {
                    double accountTypeIncome = accountType.getIncome() + list.get(i).getIncome();
                    accountType.setIncome(accountTypeIncome);
                }
            }
        }

        // Both debt and debt-repay rows leave the finance list after summing, so their amounts
        // remain only in the account-flow list.
        ArrayList<PayItem> removeAccountTypeList = new ArrayList<>();
        for (PayItem accountType : list) {
            if (accountType.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt)) ||
                    accountType.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt_pay))) {
                removeAccountTypeList.add(accountType);
            }
        }
        for (PayItem accountType : removeAccountTypeList) {
            list.remove(accountType);
        }

        info.setAccountFlowList(accountTypeList);

        info.setFinanceAccountList(list);

        return info;
    }

    /**
     * Builds the same request shape for a purchase, keyed by purchase summary id. Amounts are
     * copied without any sign change and the debt row is added unnegated. The finance list drops
     * rows whose name matches the literal name 赊账 rather than the string resource used elsewhere.
     */
    @Override
    public PayListInfo getPurchasePayInfo() {
        PayListInfo info = new PayListInfo();
        info.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));
        info.setPurchaseSummaryId(mOrderId);

        ArrayList<PayItem> list = new ArrayList<>();

        for (int i = 0; i < mDataList.size(); i++) {
            PayItem item = new PayItem();
            item.setAccountId(mDataList.get(i).getPayItem().getAccountId());
            item.setAccountName(mDataList.get(i).getPayItem().getAccountName());
            item.setPaymentType(mDataList.get(i).getPayItem().getPaymentType());
            item.setIncome(mDataList.get(i).getPayItem().getIncome());
            list.add(item);
        }

        /** 赊账时，需要手动添加一个赊账账号 */
        if (payCredit) {
            PayItem item = CommonCache.getInstance(getCurContext()).getDebtPayItem();

            item.setIncome(debtPayIncome);

            list.add(item);
        }

        /**
         * 按支付类型汇总各账户类型的金额
         */
        ArrayList<PayItem> accountTypeList = CommonCache.getInstance(getCurContext()).getAccountPayItems(false, false);
        for (PayItem accountType : accountTypeList) {
            int paymentType = accountType.getPaymentType();

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPaymentType() == paymentType) {
                    double accountTypeIncome = accountType.getIncome() + list.get(i).getIncome();
                    accountType.setIncome(accountTypeIncome);
                }
            }
        }

        ArrayList<PayItem> removeAccountTypeList = new ArrayList<>();
        for (PayItem accountType : list) {
            if (accountType.getAccountName().equalsIgnoreCase("赊账")) {
                removeAccountTypeList.add(accountType);
            }
        }
        for (PayItem accountType : removeAccountTypeList) {
            list.remove(accountType);
        }

        info.setAccountFlowList(accountTypeList);

        info.setFinanceAccountList(list);

        return info;
    }

    /**
     * From the order detail screen, a result with status 2, mType and the id goes back to the
     * caller. Otherwise, for mType 0, 1, 3, 5, 11 and 12 the order detail screen opens before this
     * one finishes, and any other value just finishes. Both branches then post MainEvent 102 and
     * 105.
     */
    @Override
    public void paySuccess() {
        showToastShort(R.string.ws_pay_successed);

        if (bFromOrderDetail) {
            Intent intent = new Intent();
            intent.putExtra("order_status", 2);
            intent.putExtra("type111", mType);
            intent.putExtra("sale_id", mOrderId);
            finishWithResult(intent);
        } else {
            if (mType == 0 ||
                    mType == 11 ||
                    mType == 1 ||
                    mType == 12 ||
                    mType == 3 ||
                    mType == 5) {
                Intent intent = new Intent(PayListActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_status", 2);
                intent.putExtra("type111", mType);
                intent.putExtra("sale_id", mOrderId);
                startActivity(intent);
            }
            finish();
        }

        EventBus.getDefault().post(new MainEvent(102));
        EventBus.getDefault().post(new MainEvent(105));
    }

    @Override
    public void payFailed() {
        // The button stays enabled so the payment can be tried again.
        mButtonPay.setEnabled(true);
    }

    @Override
    public void payFailedAsDebtLimited(String error) {
    }

    @Override
    public void getPayOnlineInfo(ArrayList<PayTypeItem> list) {

        // Only entries with payType 1 matter, and each one sets the scan entry's visibility from
        // enabled, so if several appear the last one wins. With no such entry the earlier
        // visibility stays, and a null or empty list hides the entry.
        if (list != null && list.size() > 0) {
            for (PayTypeItem item : list) {
                if (item.payType == 1) {
                    mQRCodeBscanCPayment.setVisibility(item.enabled ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            mQRCodeBscanCPayment.setVisibility(View.GONE);
        }
    }

    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult result) {
        // The dialog appears only when result.opened is false. Cancel closes this screen, while
        // confirm only dismisses the dialog and leaves the user here.
        if (!result.opened) {
            new CommonDialog(this, R.style.ws_common_dialog, getString(R.string.ws_tips_pay_not_opened),
                    new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();

                            if (!confirm) {
                                finish();
                            }
                        }
                    }).setTitle(getString(R.string.ws_tip))
                    .setPositiveButton(getString(R.string.ws_sure))
                    .setNegativeButton(getString(R.string.ws_cancel)).show();
        }
    }

    @Override
    public void updateOnlinePayInfoSuccess(boolean result) {
    }

    /**
     * Shows the contact's balances and stores debtPositive for the return check on the pay button.
     * A value in [-0.001, 0.001) counts as zero and removes the first debt-repay row, so 0.0005
     * drops the row while 0.002 keeps it.
     */
    @Override
    public void updateCustomerDebtPositive(double total, double debtPositive, double debtNegative) {
        debtCustomerInfo.setVisibility(View.VISIBLE);
        debtCustomerInfoTitle.setText(mOrderDetailBean.getContactName() + getString(R.string.ws_debt_customer_total) + total);
        debtCustomerPositiveAndNegative.setText(getString(R.string.ws_debt_confirm_positive)
                + debtPositive + "    " + getString(R.string.ws_debt_confirm_negative) + debtNegative);

        this.debtPositive = debtPositive;

        /**
         * 如果赊账为0，则把赊账还款项去掉
         */
        if (debtPositive < 0.001 && debtPositive >= -0.001) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).payItem.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt_pay))) {
                    mDataList.remove(i);
                    break;
                }
            }

            mPayListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Repeats updateCustomerDebtPositive step for step, including the stored debtPositive and the
     * removal of the debt-repay row near zero.
     */
    @Override
    public void updateSupplierDebtPositive(double total, double debtPositive, double debtNegative) {
        debtCustomerInfo.setVisibility(View.VISIBLE);
        debtCustomerInfoTitle.setText(mOrderDetailBean.getContactName() + getString(R.string.ws_debt_customer_total) + total);
        debtCustomerPositiveAndNegative.setText(getString(R.string.ws_debt_confirm_positive)
                + debtPositive + "    " + getString(R.string.ws_debt_confirm_negative) + debtNegative);

        this.debtPositive = debtPositive;

        /**
         * 如果赊账为0，则把赊账还款项去掉
         */
        if (debtPositive < 0.001 && debtPositive >= -0.001) {

            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).payItem.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt_pay))) {
                    mDataList.remove(i);
                    break;
                }
            }

            mPayListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateCustomerAdvancePrice(double advancePrice) {

    }

    @Override
    public void updateSupplierImprestPrice(double imprestPrice) {

    }

    @Override
    public void generateCostAndIncoeSuccess(long id) {

    }

    /**
     * 校验添加的金额是否为负数
     */
    public boolean checkNegativeMoney() {
        // Returns true at the first row whose income is below zero. A null or empty list, null
        // rows and rows without a pay item count as not negative.
        if (mDataList != null && mDataList.size() > 0) {
            int i = 0;
            for (int count = mDataList.size(); i < count; i++) {

                PayListAdapter.ItemBean itemBean = mDataList.get(i);
                if (itemBean != null && itemBean.getPayItem() != null && itemBean.getPayItem().getIncome() < 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The paid part is mTotalPrice minus rest: a total of 100 with a rest of 30 shows " 70 " paid
     * and " 30 " left. When the two padded strings are equal, the map keeps a single entry, which
     * carries the same colour.
     */
    private void updateRestText(double rest) {
        String strRest = " " + DecimalFormatUtil.formatFloatNumber(mTotalPrice - rest) + " ";
        String strNoConfirmedRest = " " + DecimalFormatUtil.formatFloatNumber(rest) + " ";

        String strRestText = getString(R.string.ws_has_pay_colon)+ strRest + ", " + getString(R.string.ws_rest_colon) + strNoConfirmedRest;

        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put(strRest, ContextCompat.getColor(getApplicationContext(), R.color.ws_text_price_color));
        hashMap.put(strNoConfirmedRest, ContextCompat.getColor(getApplicationContext(), R.color.ws_text_price_color));

        mPartColorTextView.setPartText(strRestText, hashMap, ContextCompat.getColor(getApplicationContext(), R.color.ws_text_default));
    }

    /**
     * 检查当前网点是否有权限赊账
     */
    private boolean checkPayOnCreditStatus() {
        // Types 0 and 1 and the pair 3/5 each ask their own permission, 11 and 12 always deny, and
        // any other type, such as 9 or 10, is allowed.
        if (mOrderType == 0) {
            return PermissionControlUtil.isSalePayOnCreditPermissionOwned(getApplicationContext());
        } else if (mOrderType == 1) {
            return PermissionControlUtil.isCheckInPayOnCreditPermissionOwned(getApplicationContext());
        } else if (mOrderType == 5
                || mOrderType == 3) {
            return PermissionControlUtil.isGoodsReturnPayOnCreditPermissionOwned(getApplicationContext());

        } else if (mOrderType == 12
                || mOrderType == 11) {
            return false;
        }

        return true;
    }
}
