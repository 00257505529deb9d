/*
 * Shows the payment screen for one order, where the user splits the amount due across payment
 * accounts and then submits it. The screen handles sales, purchases, returns, presales, credit
 * payments and income or expense entries. initIntentValue reads the order from the intent and
 * derives mTotalPrice. initView picks the account rows from CommonCache, binds them to a
 * PayListAdapter and wires the pay button. The button checks the rows for each order type and then
 * calls PayListPresenter02. The presenter answers through the IPayListView callbacks below, which
 * set debtPositive and needAdvance/needImprest. Those fields, together with mDataList, feed the
 * request builders getPayListInfo, getPurchasePayInfo and updateCostAndIncomeGenerateInfo. A
 * separate QR scan path runs onActivityResult, then sendOnlinePayInfo, then
 * updateOnlinePayInfoSuccess, then payOnline.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.mobile.paymentsdk.lib.qrcode.QRCodeScanActivity;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.PayListContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.ContactCostAndIncomeResult;
import com.honeywell.wholesale.entity.CostIncomeOrderGenerateInfo;
import com.honeywell.wholesale.entity.OnlinePayInfo;
import com.honeywell.wholesale.entity.PayListInfo;
import com.honeywell.wholesale.entity.PayTypeItem;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.entity_bean.BeanConstance;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.presenter.PayListPresenter02;
import com.honeywell.wholesale.ui.adapter.PayListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.PartColorTextView;
import com.honeywell.wholesale.ui.widgets.dialog.BillingConfirmDialog;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import uat.honeywell.com.sdk.HWUat;

public class PayListActivity02 extends WholesaleTitleBarActivity implements PayListContract.IPayListView {
    public static final String TAG = "PayListActivity02";


    /**
     * The contact balance panel is hidden in initView and shown only by the update*Price /
     * update*DebtPositive callbacks.
     */
    private LinearLayout debtCustomerInfo;
    private TextView debtCustomerInfoTitle;
    private TextView debtCustomerPositiveAndNegative;

    private Button mButtonPay;
    private TextView mTextViewTotalPrice;
    private RecyclerView mRecycleViewPayList;
    private PartColorTextView mPartColorTextView;

    private LinearLayoutManager mLayoutManager;
    private PayListAdapter mPayListAdapter;
    /**
     * This is the same list instance that is handed to PayListAdapter in initView. Removing a row
     * here (as the balance callbacks do) changes the adapter's data, and notifyDataSetChanged then
     * redraws it.
     */
    private List<PayListAdapter.ItemBean> mDataList = new ArrayList<>();

    /**
     * The amount due. Every branch of initIntentValue overwrites this starting value. It may be
     * negative for some order detail totals, which hides the QR panel for sales.
     */
    double mTotalPrice = 14500;
    /**
     * Holds the last balance a callback reported, and is 0 until one arrives. For sales and
     * purchases the row limit checks run only when it is positive. For return types any positive
     * debt-pay row exceeds it while it is still 0.
     */
    private double debtPositive;

    /**
     * For order types 9 and 10, only one of these two is parsed: contactCostAndIncomeResult when
     * bFromOrderDetail is set, otherwise costIncomeOrderGenerateInfo.
     */
    private CostIncomeOrderGenerateInfo costIncomeOrderGenerateInfo;
    private ContactCostAndIncomeResult contactCostAndIncomeResult;
    private RelativeLayout mQRCodeBscanCPayment;

    /**
     * The title-bar back icon goes through finishForBack, so it posts the same events as the
     * hardware back key in onKeyUp.
     */
    @Override
    protected void initLeftIcon(ImageView imageView) {
        super.initLeftIcon(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishForBack();
            }
        });
    }


    /**
     * 扫二维码请求码
     */
    public static final int SCAN_QR_CODE_REQUEST_CODE = 1000;
    /**
     * Created lazily on the first showEnableOrderDialog call and reused after that.
     */
    private BillingConfirmDialog enableOrderDialog;

    /**
     * 初始化 intent 相关参数
     */
    @Override
    protected void initIntentValue() {
        super.initIntentValue();

        // mOrderType and payType come from the same "type111" extra. Only their defaults differ: 0
        // and -1 when the extra is absent.
        mOrderId = getIntent().getLongExtra("sale_id", 0);
        mOrderType = getIntent().getIntExtra("type111", 0);
        payType = getIntent().getIntExtra("type111", -1);
        isPre = getIntent().getBooleanExtra("status111", false);
        payCredit = getIntent().getBooleanExtra("pay_on_credit", false);
        bFromOrderDetail = getIntent().getBooleanExtra("from_order_detail", false);

        // Types 9 and 10 (expense and income, per the event names in generateCostAndIncoeSuccess)
        // carry cost/income JSON in "content11". Other types carry an OrderBean only for type 1 or
        // 12 when not opened from order detail, and an OrderDetailBean otherwise.
        if (mOrderType == 10 || mOrderType == 9) {

            if (bFromOrderDetail) {
                contactCostAndIncomeResult = JsonUtil.fromJson(getIntent().getStringExtra("content11"), ContactCostAndIncomeResult.class);
            } else {
                costIncomeOrderGenerateInfo = JsonUtil.fromJson(getIntent().getStringExtra("content11"), CostIncomeOrderGenerateInfo.class);
            }

        } else {
            if ((mOrderType == 1 || mOrderType == 12) && !bFromOrderDetail) {
                mOrderBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), OrderBean.class);
            } else {
                mOrderDetailBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), OrderDetailBean.class);
            }
        }

        // When paying on credit, the total is the absolute value of the outstanding amount. For
        // example, a debt of -200 gives 0 - (-200) = 200, and a debt of 150 stays 150.
        if (payCredit) {
            if (mOrderType == 10 || mOrderType == 9) {
                mTotalPrice = contactCostAndIncomeResult.debt > 0 ? contactCostAndIncomeResult.debt : 0 - contactCostAndIncomeResult.debt;
            } else {
                // A new purchase takes OrderBean's actual price. Every other non-cost type takes
                // the detail's on-credit amount.
                if (mOrderType == 1 && !bFromOrderDetail) {
                    mTotalPrice = mOrderBean.getActualPrice() > 0 ? mOrderBean.getActualPrice() : 0 - mOrderBean.getActualPrice();
                } else {
                    mTotalPrice = mOrderDetailBean.getOnCredit() > 0 ? mOrderDetailBean.getOnCredit() : 0 - mOrderDetailBean.getOnCredit();
                }
            }
        } else {
            // Without credit, cost/income totals are used as given with no absolute value. A new
            // purchase uses the absolute actual price, a new type 12 order uses its advance
            // payment, and everything else uses the detail's actual price.
            if (mOrderType == 10 || mOrderType == 9) {
                if (bFromOrderDetail) {
                    mTotalPrice = contactCostAndIncomeResult.total;
                } else {
                    mTotalPrice = costIncomeOrderGenerateInfo.totalPrice;
                    LogUtil.e("ssd test : total : " + costIncomeOrderGenerateInfo.totalPrice);
                }
            } else {
                if (mOrderType == 1 && !bFromOrderDetail) {
                    mTotalPrice = mOrderBean.getActualPrice() > 0 ? mOrderBean.getActualPrice() : 0 - mOrderBean.getActualPrice();
                } else if (mOrderType == 12 && !bFromOrderDetail) {
                    mTotalPrice = mOrderBean.getAdvancePayment();
                } else {
                    mTotalPrice = mOrderDetailBean.getActualPrice();
                }

            }
        }
        // Both flags start false. Only updateCustomerAdvancePrice and updateSupplierImprestPrice
        // set them true, when the reported balance is not near zero. They are passed to every
        // getAccountPayItems call.
        needAdvance = false;
        needImprest = false;


    }


    /**
     * 初始化 title 内容
     *
     * @param textViewTitle
     */
    @Override
    protected void initTitle(TextView textViewTitle) {
        super.initTitle(textViewTitle);
        textViewTitle.setText(R.string.ws_title_confirm_pay);
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Posts MainEvent 102 and 114 before closing. The title-bar back icon and KEYCODE_BACK both
     * call this, so both exits post the same events, while a plain finish() does not.
     */
    protected void finishForBack() {
        EventBus.getDefault().post(new MainEvent(102));
        EventBus.getDefault().post(new MainEvent(114));
        super.finish();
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
    protected void initView() {
        super.initView();

        debtCustomerInfo = (LinearLayout) findView(R.id.debt_customer_info);
        debtCustomerInfoTitle = (TextView) findView(R.id.debt_customer_info_title);
        debtCustomerPositiveAndNegative = (TextView) findView(R.id.debt_customer_info_positive_negative);
        // Hidden until a balance callback reports a non-zero amount.
        debtCustomerInfo.setVisibility(View.GONE);

        mPartColorTextView = (PartColorTextView) findView(R.id.tv_rest);
        mRecycleViewPayList = (RecyclerView) findView(R.id.recycleview);
        mTextViewTotalPrice = (TextView) findView(R.id.tv_total_price);
        mButtonPay = (Button) findView(R.id.btn_pay);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewPayList.setLayoutManager(mLayoutManager);

        List<PayListAdapter.ItemBean> dataList = new ArrayList<>();
        // The first getPayItems flag is true when already paying on credit, when
        // checkPayOnCreditStatus denies credit for this type, or for a presale. Types with a
        // contact pass the second flag true for purchases, and the third flag true for sales.
        ArrayList<PayItem> data = null;

        // 销售单
        if (mOrderType == 0 && !bFromOrderDetail) {
            if (mOrderDetailBean == null || mOrderDetailBean.getContactId() == 0) {
                data = CommonCache.getInstance(getCurContext()).getPayItems(payCredit || !checkPayOnCreditStatus() || isPre, false, false);
            } else {
                data = CommonCache.getInstance(getCurContext()).getPayItems(payCredit || !checkPayOnCreditStatus() || isPre, false, true);
            }
        }
        // 采购单
        else if (mOrderType == 1 && !bFromOrderDetail) {
            if (mOrderBean == null || mOrderBean.getContactId() == 0) {
                if (mOrderDetailBean == null || mOrderDetailBean.getContactId() == 0) {
                    data = CommonCache.getInstance(getCurContext()).getPayItems(payCredit || !checkPayOnCreditStatus() || isPre, false, false);
                } else {
                    data = CommonCache.getInstance(getCurContext()).getPayItems(payCredit || !checkPayOnCreditStatus() || isPre, true, false);
                }
            } else {
                data = CommonCache.getInstance(getCurContext()).getPayItems(payCredit || !checkPayOnCreditStatus() || isPre, true, false);
            }
        }
        else if (mOrderType == 0 && mOrderDetailBean.getOrderStatus() == 1 && mOrderDetailBean.getContactId() != 0) {
            data = CommonCache.getInstance(getCurContext()).getPayItems(payCredit || !checkPayOnCreditStatus() || isPre, false, true);
        } else if (mOrderType == 1 && mOrderDetailBean.getOrderStatus() == 1) {
            data = CommonCache.getInstance(getCurContext()).getPayItems(payCredit || !checkPayOnCreditStatus() || isPre, true, false);
        }
        // 收入和支出
        else if (mOrderType == 10 || mOrderType == 9) {
            // Cost/income opened from detail, or on credit, passes a true first flag. A new
            // expense with operateType 2 does the same, while other new cost/income orders pass
            // false.
            if (bFromOrderDetail || payCredit) {
                data = CommonCache.getInstance(getCurContext()).getPayItems(true, false, false);
            } else {
                if (costIncomeOrderGenerateInfo != null) {
                    if (mOrderType == 9 && costIncomeOrderGenerateInfo.operateType == 2) {
                        data = CommonCache.getInstance(getCurContext()).getPayItems(true, false, false);
                    } else {
                        data = CommonCache.getInstance(getCurContext()).getPayItems(false, false, false);
                    }
                } else {
                    data = CommonCache.getInstance(getCurContext()).getPayItems(payCredit || !checkPayOnCreditStatus() || isPre, false, false);
                }
            }
        } else {
            data = CommonCache.getInstance(getCurContext()).getPayItems(payCredit || !checkPayOnCreditStatus() || isPre, false, false);
        }

        // With no rows, the user sees a toast and updateGlobalData(null) is called. The adapter
        // below is still built, with an empty list.
        if (data == null || data.size() == 0) {
            showToastShort(R.string.ws_get_pay_type_failed);
            CommonCache.getInstance(getCurContext()).updateGlobalData(null);
        } else {
            // For return types 5, 3 and 13, rows named ws_pay_item_debt are renamed to
            // ws_pay_item_debt_pay and get payment type 2. The pay button check and the debt
            // balance callbacks find these rows by that new name.
            if (mOrderType == 5 || mOrderType == 3 || mOrderType == 13) {
                mOrderDetailBean.getContactId();
                for (PayItem tmpItem : data) {
                    if (tmpItem.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt))) {
                        tmpItem.setAccountName(getString(R.string.ws_pay_item_debt_pay));
                        tmpItem.setPaymentType(2);
                        dataList.add(new PayListAdapter.ItemBean(tmpItem, false, false));
                    } else {
                        dataList.add(new PayListAdapter.ItemBean(tmpItem, false, false));
                    }
                }
            } else {
                for (PayItem tmpItem : data) {
                    dataList.add(new PayListAdapter.ItemBean(tmpItem, false, false));
                }
            }
        }
        mDataList = dataList;

        // The adapter gets mDataList itself and the total, and reports the remaining amount
        // through valueChanged after edits.
        mPayListAdapter = new PayListAdapter(getApplicationContext(), mDataList, mTotalPrice);
        mRecycleViewPayList.setAdapter(mPayListAdapter);

        // Item clicks and long clicks are deliberately ignored; all input happens inside the rows.
        mPayListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int newFlag) {

            }

            @Override
            public void onItemLongClick(View view, int position, int oldFlag) {

            }
        });

        mPayListAdapter.setOnValueChangedListener(new PayListAdapter.OnValueChangedListener() {
            @Override
            public void valueChanged(double rest) {
                updateRestText(rest);
            }
        });

        mTextViewTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mTotalPrice));

        // The first remaining amount equals the total, so the paid part starts at 0.
        updateRestText(mTotalPrice);

        mButtonPay.setOnClickListener(new OnClickEvent(BeanConstance.CLICK_DELAY_TIME_MIL) {
            @Override
            public void singleClick(View v) {
                // A presale only captures the debt-pay amount and submits, with no balance or sign
                // checks.
                if (isPre) {
                    debtPayIncome = mPayListAdapter.checkDebtPay();
                    payListPresenter.pay(payType);
                } else {
                    // For credit, checkDebtPay's value must not be negative and must not equal the
                    // total in either sign. For example, with a total of 500, both 500 and -500
                    // are rejected with ws_total_price_zero. After that, no row may hold a
                    // negative amount.
                    if (payCredit) {
                        debtPayIncome = mPayListAdapter.checkDebtPay();

                        if (debtPayIncome < 0) {
                            showToastShort(R.string.ws_invalid_total_price);
                        } else if (debtPayIncome == mTotalPrice || debtPayIncome == -mTotalPrice) {
                            showToastShort(R.string.ws_total_price_zero);
                        } else {
                            if (checkNegativeMoney()) {
                                showToastShort(R.string.ws_money_negative_error);
                            } else {
                                payListPresenter.payCredit(payType);
                            }
                        }
                    } else {
                        // For returns, each debt-pay row may not exceed debtPositive or the total.
                        // For example, with debtPositive 300 and total 500, a row of 400 fails
                        // because 300 < 400. After that, calculateBalance must be exactly 0.
                        if (mOrderType == 5 || mOrderType == 3 || mOrderType == 13) {
                            for (int i = 0; i < mDataList.size(); i++) {
                                PayItem tmpPayItem = mDataList.get(i).getPayItem();
                                if (tmpPayItem.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt_pay))) {
                                    if (Double.valueOf(debtPositive) < tmpPayItem.getIncome() || tmpPayItem.getIncome() > mTotalPrice) {
                                        showToastShort(R.string.ws_goods_return_debt_over);
                                        return;
                                    }
                                }
                            }
                            if (mPayListAdapter.calculateBalance() != 0) {
                                showToastShort(R.string.ws_invalid_total_price);
                            } else {
                                payListPresenter.pay(payType);
                            }
                        } else if (mOrderType == 0) {
                            if (Double.valueOf(debtPositive) > 0) {
                                for (int i = 0; i < mDataList.size(); i++) {
                                    PayItem tmpPayItem = mDataList.get(i).getPayItem();
                                    if (tmpPayItem.getPaymentType() == 8) {
                                        if (Double.valueOf(debtPositive) < tmpPayItem.getIncome() || tmpPayItem.getIncome() > mTotalPrice) {
                                            showToastShort(R.string.ws_pay_imprest_error);
                                            return;
                                        }
                                    }
                                }
                            }
                            if (mPayListAdapter.calculateBalance() != 0) {
                                showToastShort(R.string.ws_invalid_total_price);
                            } else {
                                payListPresenter.pay(payType);
                            }
                        } else if (mOrderType == 1) {
                            if (Double.valueOf(debtPositive) > 0) {
                                for (int i = 0; i < mDataList.size(); i++) {
                                    PayItem tmpPayItem = mDataList.get(i).getPayItem();
                                    if (tmpPayItem.getPaymentType() == 6) {
                                        if (Double.valueOf(debtPositive) < tmpPayItem.getIncome() || tmpPayItem.getIncome() > mTotalPrice) {
                                            showToastShort(R.string.ws_pay_advance_error);
                                            return;
                                        }
                                    }
                                }
                            }
                            if (mPayListAdapter.calculateBalance() != 0) {
                                showToastShort(R.string.ws_invalid_total_price);
                            } else {
                                payListPresenter.pay(payType);
                            }
                        } else if (mOrderType != 10 && mOrderType != 9) {
                            if (mPayListAdapter.calculateBalance() != 0) {
                                showToastShort(R.string.ws_invalid_total_price);
                            } else {
                                if (checkNegativeMoney()) {
                                    showToastShort(R.string.ws_money_negative_error);
                                } else {
                                    payListPresenter.pay(payType);
                                }

                            }
                        } else {
                            // Cost/income needs a zero balance and no negative rows. When opened
                            // from detail it pays the existing order. Otherwise it first copies
                            // the rows into costIncomeOrderGenerateInfo and then asks the
                            // presenter to generate a new order.
                            if (mPayListAdapter.calculateBalance() != 0) {
                                showToastShort(R.string.ws_invalid_total_price);
                            } else {
                                if (checkNegativeMoney()) {
                                    showToastShort(R.string.ws_money_negative_error);
                                } else {
                                    if (bFromOrderDetail) {
                                        payListPresenter.pay(payType);
                                    } else {
                                        updateCostAndIncomeGenerateInfo();
                                        payListPresenter.generateCostIncomeOrder(costIncomeOrderGenerateInfo);
                                    }
                                }

                            }
                        }
                    }
                }
            }
        });

        mQRCodeBscanCPayment = (RelativeLayout) findView(R.id.payment_b_scan_c);


        // The presenter only exists from here on, so the click handler and callbacks above depend
        // on initView having finished. getPayOpenedStatus is matched by updatePayOpenedStatus.
        payListPresenter = new PayListPresenter02(this);
        payListPresenter.getPayOpenedStatus();
        // The balance request depends on the type: customer debt for returns 5/3, supplier debt
        // for 13, customer advance for sales with status 1, and supplier imprest for purchases.
        // Each request needs a non-zero contact id, except for 5/3, which only need a detail bean.
        if (mOrderType == 5 || mOrderType == 3) {
            if (mOrderDetailBean != null) {
                payListPresenter.getDebtCustomerPrice(mOrderDetailBean.getContactId());
            }
        } else if (mOrderType == 13) {
            if (mOrderDetailBean != null && mOrderDetailBean.getContactId() != 0) {
                payListPresenter.getDetbSupplierPrice(mOrderDetailBean.getContactId());
            }
        } else if (mOrderType == 0 && mOrderDetailBean.getOrderStatus() == 1) {
            if (mOrderDetailBean != null && mOrderDetailBean.getContactId() != 0) {
                payListPresenter.getCustomerAdvancePrice(mOrderDetailBean.getContactId());
            }
        } else if (mOrderType == 1) {
            // A purchase from detail asks for imprest only when its status is 1. A new purchase
            // uses OrderBean's contact first and the detail's contact as a fallback.
            if (bFromOrderDetail) {
                if (mOrderDetailBean != null && mOrderDetailBean.getContactId() != 0 && mOrderDetailBean.getOrderStatus() == 1) {
                    payListPresenter.getSupplierImprestPrice(mOrderDetailBean.getContactId());
                }
            } else {
                if (mOrderBean != null && mOrderBean.getContactId() != 0) {
                    payListPresenter.getSupplierImprestPrice(mOrderBean.getContactId());
                } else if (mOrderDetailBean != null && mOrderDetailBean.getContactId() != 0) {
                    payListPresenter.getSupplierImprestPrice(mOrderDetailBean.getContactId());
                }
            }
        }

        // Only sales offer scan-to-pay. The panel stays hidden for a negative total. Otherwise a
        // tap opens QRCodeScanActivity for a result, and getOnlinePayInfo can then hide the panel
        // again through getPayOnlineInfo.
        if (mOrderType == 0) {
            if (mTotalPrice < 0) {
                mQRCodeBscanCPayment.setVisibility(View.GONE);
            } else {
                mQRCodeBscanCPayment.setVisibility(View.VISIBLE);
                mQRCodeBscanCPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PayListActivity02.this, QRCodeScanActivity.class);
                        startActivityForResult(intent, SCAN_QR_CODE_REQUEST_CODE);
                    }
                });
            }

            payListPresenter.getOnlinePayInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data continues. For returns 3 and 5 the sign is flipped, so
        // a total of 120 is sent as -120.
        if (requestCode == SCAN_QR_CODE_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                showProgress();
                String authCode = data.getStringExtra("INTENT_SCAN_QR_CODE_RESULT_KEY");
                double income = (mOrderType != 3 && mOrderType != 5) ? mTotalPrice : 0 - mTotalPrice;

                OnlinePayInfo onlinePayInfo = new OnlinePayInfo();
                onlinePayInfo.authCode = authCode;
                onlinePayInfo.income = income;
                onlinePayInfo.saleId = mOrderId;
                // The local order type is translated by BeanConstance before it is sent.
                onlinePayInfo.orderType = BeanConstance.transferOrderTypeToServer(mOrderType);
                payListPresenter.sendOnlinePayInfo(onlinePayInfo);
            }
        }
    }

    /**
     * Runs after the online payment is confirmed and records where the money went. Every account
     * row gets 0 except payment type 7, which gets the total, negated for types 3 and 5. For
     * example, a sale of 80 puts 80 on the type-7 row. If there are no rows, nothing is sent.
     */
    private void payOnline() {
        PayListInfo info = new PayListInfo();
        info.authCode = "";

        info.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));
        info.setSaleId(mOrderId);
        info.setOrderType(0L);

        ArrayList<PayItem> financeAccountItems = CommonCache.getInstance(getCurContext()).getPayItems(false, false);
        if (financeAccountItems.size() == 0) return;
        for (int i = 0; i < financeAccountItems.size(); i++) {
            if (financeAccountItems.get(i).getPaymentType() != 7) {
                financeAccountItems.get(i).setIncome(0.0);
            } else {
                if (mOrderType == 3 || mOrderType == 5) {
                    financeAccountItems.get(i).setIncome(0 - mTotalPrice);
                } else {
                    financeAccountItems.get(i).setIncome(mTotalPrice);
                }
            }
        }

        // Each account flow item adds up the amounts of all finance rows with the same payment
        // type. A finance row whose type has no matching account item is not counted there.
        ArrayList<PayItem> accountInfos = CommonCache.getInstance(getCurContext()).getAccountPayItems(needImprest, needAdvance);

        for (PayItem accountItem : accountInfos) {
            int type = accountItem.getPaymentType();
            for (int i = 0; i < financeAccountItems.size(); i++) {
                if (financeAccountItems.get(i).getPaymentType() == type) {
                    accountItem.setIncome(accountItem.getIncome() + financeAccountItems.get(i).getIncome());
                }
            }
        }

        // Iterator.remove drops debt-named rows while the list is being walked, without a
        // ConcurrentModificationException. They are removed only after they have been summed into
        // the account flow above.
        Iterator<PayItem> iterator = financeAccountItems.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt))) {
                iterator.remove();
            }
        }

        info.setAccountFlowList(accountInfos);
        info.setFinanceAccountList(financeAccountItems);

        payListPresenter.payOnline(info);
    }

    /**
     * Copies each adapter row into a new PayItem, so the rows on screen keep their values. Expense
     * (type 9) amounts are negated, so a row of 100 becomes -100. costIncomeOrderGenerateInfo must
     * be non-null; the pay button calls this only when not from detail, which is when
     * initIntentValue parsed it.
     */
    private void updateCostAndIncomeGenerateInfo() {
        ArrayList<PayItem> financeAccountItems = new ArrayList<>();
        for (PayListAdapter.ItemBean bean : mDataList) {
            PayItem tmpPayItem = new PayItem();
            tmpPayItem.setAccountId(bean.getPayItem().getAccountId());
            tmpPayItem.setAccountName(bean.getPayItem().getAccountName());
            tmpPayItem.setPaymentType(bean.getPayItem().getPaymentType());
            if (mOrderType == 9) {
                tmpPayItem.setIncome(0 - bean.getPayItem().getIncome());
            } else {
                tmpPayItem.setIncome(bean.getPayItem().getIncome());
            }
            financeAccountItems.add(tmpPayItem);
        }

        // Same per-type sum as in payOnline. For example, two type-1 rows of 30 and 20 add 50 to
        // the type-1 account item.
        ArrayList<PayItem> accountInfos = CommonCache.getInstance(getCurContext()).getAccountPayItems(needImprest, needAdvance);
        for (PayItem accountItem : accountInfos) {
            int type = accountItem.getPaymentType();
            for (int i = 0; i < financeAccountItems.size(); i++) {
                if (financeAccountItems.get(i).getPaymentType() == type) {
                    accountItem.setIncome(accountItem.getIncome() + financeAccountItems.get(i).getIncome());
                }
            }
        }


        // Debt and debt-pay rows are left out of the finance list, but they have already been
        // counted in accountInfos.
        ArrayList<PayItem> dstFanceItems = new ArrayList<>();
        for (PayItem tmpItem : financeAccountItems) {
            if (!tmpItem.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt))
                    && !tmpItem.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt_pay))) {
                dstFanceItems.add(tmpItem);
            }
        }

        // Both lists are replaced rather than appended to, so pressing pay again does not add the
        // rows twice.
        costIncomeOrderGenerateInfo.accountItems = new ArrayList<>();
        costIncomeOrderGenerateInfo.accountItems.addAll(accountInfos);
        costIncomeOrderGenerateInfo.financeAccountItems = new ArrayList<>();
        costIncomeOrderGenerateInfo.financeAccountItems.addAll(dstFanceItems);
    }

    @Override
    public PayListInfo getPayListInfo() {
        PayListInfo info = new PayListInfo();
        info.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));


        // Cost/income orders are sent by order id with contactCostAndIncomeResult's operateType. A
        // presale uses preSaleId, and any other order uses saleId.
        if (mOrderType == 10 || mOrderType == 9) {
            info.setOrderId(mOrderId);
            info.setOperateType(contactCostAndIncomeResult.operateType);
        } else {
            if (isPre) {
                info.preSaleId = (mOrderId);
            } else {
                info.setSaleId(mOrderId);
            }
        }

        ArrayList<PayItem> financeAccountItems = new ArrayList<>();
        for (PayListAdapter.ItemBean bean : mDataList) {
            PayItem tmpPayItem = new PayItem();

            tmpPayItem.setAccountId(bean.getPayItem().getAccountId());
            tmpPayItem.setAccountName(bean.getPayItem().getAccountName());
            tmpPayItem.setPaymentType(bean.getPayItem().getPaymentType());
            // Returns 5, 3 and 13 and expenses (9) send amounts with the sign flipped. Other types
            // send them as entered.
            if (mOrderType == 5 || mOrderType == 3
                    || mOrderType == 13 || mOrderType == 9) {
                tmpPayItem.setIncome(0 - bean.getPayItem().getIncome());
            } else {
                tmpPayItem.setIncome(bean.getPayItem().getIncome());
            }

            financeAccountItems.add(tmpPayItem);
        }

        // On credit, the cached debt pay item carries debtPayIncome, with the same sign rule as
        // the rows, and joins the list before the sum.
        if (payCredit) {
            PayItem debtPayItem = CommonCache.getInstance(getCurContext()).getDebtPayItem();
            if (mOrderType == 5 || mOrderType == 3
                    || mOrderType == 13 || mOrderType == 9) {
                debtPayItem.setIncome(0 - debtPayIncome);
            } else {
                debtPayItem.setIncome(debtPayIncome);
            }
            financeAccountItems.add(debtPayItem);
        }

        // Per-type sum into the account flow. The credit amount reaches the account flow list even
        // when its row is filtered out of the finance list below.
        ArrayList<PayItem> accountInfos = CommonCache.getInstance(getCurContext()).getAccountPayItems(needImprest, needAdvance);
        for (PayItem accountItem : accountInfos) {
            int type = accountItem.getPaymentType();
            for (int i = 0; i < financeAccountItems.size(); i++) {
                if (financeAccountItems.get(i).getPaymentType() == type) {
                    accountItem.setIncome(accountItem.getIncome() + financeAccountItems.get(i).getIncome());
                }
            }
        }

        ArrayList<PayItem> dstFanceItems = new ArrayList<>();
        for (PayItem tmpItem : financeAccountItems) {
            if (!tmpItem.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt))
                    && !tmpItem.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt_pay))) {
                dstFanceItems.add(tmpItem);
            }
        }

        info.setAccountFlowList(accountInfos);
        info.setFinanceAccountList(dstFanceItems);

        return info;
    }

    @Override
    public PayListInfo getPurchasePayInfo() {
        // The purchase version of getPayListInfo. Amounts keep their entered sign, a presale uses
        // prePurchaseSummaryId, and the credit item is added only outside presales.
        PayListInfo info = new PayListInfo();
        info.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));
        if (isPre) {
            info.prePurchaseSummaryId = mOrderId;
        } else {
            if (mOrderType == 13) {
                info.setPurchaseSummaryId(mOrderId);
            } else {
                info.setPurchaseSummaryId(mOrderId);
            }
        }

        ArrayList<PayItem> financeAccountItems = new ArrayList<>();
        for (PayListAdapter.ItemBean bean : mDataList) {
            PayItem tmpPayItem = new PayItem();

            tmpPayItem.setAccountId(bean.getPayItem().getAccountId());
            tmpPayItem.setAccountName(bean.getPayItem().getAccountName());
            tmpPayItem.setPaymentType(bean.getPayItem().getPaymentType());
            tmpPayItem.setIncome(bean.getPayItem().getIncome());

            financeAccountItems.add(tmpPayItem);
        }

        if (payCredit && !isPre) {
            PayItem debtPayItem = CommonCache.getInstance(getCurContext()).getDebtPayItem();
            debtPayItem.setIncome(debtPayIncome);
            financeAccountItems.add(debtPayItem);
        }

        // Same per-type sum of finance rows into account flow items as in getPayListInfo.
        ArrayList<PayItem> accountInfos = CommonCache.getInstance(getCurContext()).getAccountPayItems(needImprest, needAdvance);
        for (PayItem accountItem : accountInfos) {
            int type = accountItem.getPaymentType();
            for (int i = 0; i < financeAccountItems.size(); i++) {
                if (financeAccountItems.get(i).getPaymentType() == type) {
                    accountItem.setIncome(accountItem.getIncome() + financeAccountItems.get(i).getIncome());
                }
            }
        }


        // Debt and debt-pay rows are removed from the finance list after the sum, as in the other
        // builders.
        ArrayList<PayItem> dstFanceItems = new ArrayList<>();
        for (PayItem tmpItem : financeAccountItems) {
            if (!tmpItem.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt))
                    && !tmpItem.getAccountName().equalsIgnoreCase(getString(R.string.ws_pay_item_debt_pay))) {
                dstFanceItems.add(tmpItem);
            }
        }

        info.setAccountFlowList(accountInfos);
        info.setFinanceAccountList(dstFanceItems);

        return info;
    }

    @Override
    public void paySuccess() {
        showToastShort(R.string.ws_pay_successed);

        // Opened from detail: returns order_status 2, mType and the sale id to the caller.
        // Otherwise it opens OrderDetailActivity for the listed mType values when order-management
        // permission is held, and then closes. Both paths post MainEvent 102 and 105.
        if (bFromOrderDetail) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("order_status", 2);
            resultIntent.putExtra("type111", mType);
            resultIntent.putExtra("sale_id", mOrderId);
            finishWithResult(resultIntent);
        } else {
            if (PermissionControlUtil.isOrderManagementPermissionOwned(getCurContext(), mOrderType)) {
                if (mType == 0
                        || mType == 11
                        || mType == 1
                        || mType == 12
                        || mType == 3
                        || mType == 5) {
                    Intent intent = new Intent(PayListActivity02.this, OrderDetailActivity.class);
                    intent.putExtra("order_status", 2);
                    if (mType == 0 && !bFromOrderDetail) {
                        intent.putExtra("subcontent11", "app_sales_onece_again");
                    }
                    intent.putExtra("type111", mType);
                    intent.putExtra("sale_id", mOrderId);
                    startActivity(intent);
                }
            }
            finish();
        }

        EventBus.getDefault().post(new MainEvent(102));
        EventBus.getDefault().post(new MainEvent(105));
    }

    @Override
    public void generateCostAndIncoeSuccess(long orderId) {

        showToastShort(R.string.ws_pay_successed);

        EventBus.getDefault().post(new MainEvent(113));
        if (costIncomeOrderGenerateInfo != null) {
            if (costIncomeOrderGenerateInfo.orderType == 9) { // 支出单
                HWUat.sharedInstance().recordEvent("app_cost");
            } else if (costIncomeOrderGenerateInfo.orderType == 10) {  //收入单
                HWUat.sharedInstance().recordEvent("app_income");
            }

        }

        if (orderId != -1) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("order_status", 2);
            resultIntent.putExtra("type111", mType);
            resultIntent.putExtra("sale_id", mOrderId);
            finishWithResult(resultIntent);
        } else {
            finish();
        }

    }

    @Override
    public void payFailed() {
        // The button stays enabled so the payment can be tried again on this screen.
        mButtonPay.setEnabled(true);
    }

    /**
     * Every button of the debt-limit dialog only dismisses it; the tips text is not shown.
     */
    @Override
    public void payFailedAsDebtLimited(String tips) {
        showEnableOrderDialog(new BillingConfirmDialog.OnBtnClickedListener() {
            @Override
            public void onMidLeftBtnClicked() {
                dismissEnableOrderDialog();
            }

            @Override
            public void onMidRightBtnClicked() {
                dismissEnableOrderDialog();
            }

            @Override
            public void onBottomBtnClicked() {
                dismissEnableOrderDialog();
            }
        });
    }

    /**
     * Only the entry with payType 1 controls the QR panel; if several match, the last one wins. A
     * null or empty list hides the panel.
     */
    @Override
    public void getPayOnlineInfo(ArrayList<PayTypeItem> pays) {
        if (pays != null && pays.size() > 0) {
            for (PayTypeItem item : pays) {
                if (item.payType == 1) {
                    mQRCodeBscanCPayment.setVisibility(item.enabled ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            mQRCodeBscanCPayment.setVisibility(View.GONE);
        }
    }

    /**
     * If collection is not opened, a dialog appears. Cancel closes this screen, while confirm only
     * dismisses the dialog.
     */
    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult companyOpenedResult) {
        boolean isOpened = companyOpenedResult.opened;
        //收款未开启时弹框提示，点击取消则关闭页面
        if (!isOpened) {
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
                    .setPositiveButton(getString(R.string.ws_sure)).setNegativeButton(getString(R.string.ws_cancel)).show();
        }
    }

    /**
     * On success, payOnline submits the finance record for the scanned payment. On failure, only a
     * toast is shown.
     */
    @Override
    public void updateOnlinePayInfoSuccess(boolean isSuccess) {
        if (isSuccess) {
            ToastUtil.showShort(getCurContext(), R.string.ws_online_pay_success);
            payOnline();
        } else {
            ToastUtil.showShort(getCurContext(), R.string.ws_online_pay_failed);
        }
    }

    @Override
    public void updateCustomerDebtPositive(double amount, double positive, double negative) {
        debtCustomerInfo.setVisibility(View.VISIBLE);
        debtCustomerInfoTitle.setText(mOrderDetailBean.getContactName() + getString(R.string.ws_debt_customer_total) + amount);
        debtCustomerPositiveAndNegative.setText(getString(R.string.ws_debt_confirm_positive) + positive + "    " + getString(R.string.ws_debt_confirm_negative) + (negative > 0 ? negative : 0 - negative));

        debtPositive = positive;

        // A balance in [-0.001, 0.001) counts as zero. The panel is hidden and the first debt-pay
        // row is removed, since there is nothing to offset.
        if (debtPositive < 0.001 && debtPositive >= -0.001) {
            debtCustomerInfo.setVisibility(View.GONE);
            // 移除冲正数据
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
    public void updateSupplierDebtPositive(double amount, double positive, double negative) {
        debtCustomerInfo.setVisibility(View.VISIBLE);
        debtCustomerInfoTitle.setText(mOrderDetailBean.getContactName() + getString(R.string.ws_debt_customer_total) + amount);
        debtCustomerPositiveAndNegative.setText(getString(R.string.ws_debt_confirm_positive) + positive + "    " + getString(R.string.ws_debt_confirm_negative) + (negative > 0 ? negative : 0 - negative));

        debtPositive = positive;

        if (debtPositive < 0.001 && debtPositive >= -0.001) {
            debtCustomerInfo.setVisibility(View.GONE);
            // 移除冲正数据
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
    public void updateCustomerAdvancePrice(double positive) {
        debtCustomerInfo.setVisibility(View.VISIBLE);
        debtCustomerInfoTitle.setText(mOrderDetailBean.getContactName() + getString(R.string.ws_pay_advance) + positive);
        debtCustomerPositiveAndNegative.setVisibility(View.GONE);


        debtPositive = positive;

        // A near-zero advance removes the first type-8 row and leaves needAdvance false. Any other
        // value sets needAdvance for the later getAccountPayItems calls.
        if (debtPositive < 0.001 && debtPositive >= -0.001) {
            debtCustomerInfo.setVisibility(View.GONE);
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).payItem.getPaymentType() == 8) {
                    mDataList.remove(i);
                    break;
                }
            }
            mPayListAdapter.notifyDataSetChanged();
            return;
        } else {
            needAdvance = true;
        }
    }

    @Override
    public void updateSupplierImprestPrice(double positive) {
        debtCustomerInfo.setVisibility(View.VISIBLE);
        if (mOrderBean != null) {
            debtCustomerInfoTitle.setText(mOrderBean.getContactName() + getString(R.string.ws_pay_imprest) + positive);
        } else if (mOrderDetailBean != null) {
            debtCustomerInfoTitle.setText(mOrderDetailBean.getContactName() + getString(R.string.ws_pay_imprest) + positive);
        }
        debtCustomerPositiveAndNegative.setVisibility(View.GONE);

        debtPositive = positive;

        // A near-zero imprest removes the first type-6 row. Any other value sets needImprest.
        if (debtPositive < 0.001 && debtPositive >= -0.001) {
            debtCustomerInfo.setVisibility(View.GONE);
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).payItem.getPaymentType() == 6) {
                    mDataList.remove(i);
                    break;
                }
            }
            mPayListAdapter.notifyDataSetChanged();
            return;
        } else {
            needImprest = true;
        }


    }

    private boolean isPre;
    /**
     * payType is passed unchanged to the presenter's pay and payCredit calls.
     */
    private int payType = -1;
    private boolean payCredit = false;
    private long mOrderId;
    private int mOrderType = -1;

    private OrderBean mOrderBean;
    private OrderDetailBean mOrderDetailBean;

    boolean bFromOrderDetail = false; // 是否从订单详情进入

    /**
     * Set by the pay button from checkDebtPay before pay or payCredit, and read by getPayListInfo
     * and getPurchasePayInfo.
     */
    private double debtPayIncome = 0;

    private PayListPresenter02 payListPresenter;

    boolean needAdvance = false;
    boolean needImprest = false;

    /**
     * Returns true as soon as any row has a negative amount. Null items and items without a
     * PayItem are skipped, and an empty list returns false.
     */
    public boolean checkNegativeMoney() {
        if (mDataList != null && mDataList.size() > 0) {
            int size = mDataList.size();
            for (int i = 0; i < size; i++) {
                PayListAdapter.ItemBean item = mDataList.get(i);
                if (item != null && item.getPayItem() != null
                        && item.getPayItem().getIncome() < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void updateRestText(double rest) {
        // The paid part is the total minus the remaining amount; for example, a total of 500 with
        // 120 left shows 380 paid and 120 left. The spaces around each number set them apart from
        // the label text when the colour map is built.
        String hasPay = " " + DecimalFormatUtil.formatFloatNumber(mTotalPrice - rest) + " ";
        String shouldPay = " " + DecimalFormatUtil.formatFloatNumber(rest) + " ";
        String allText = getString(R.string.ws_has_pay_colon) + hasPay + ", " + getString(R.string.ws_rest_colon) + shouldPay;
        HashMap<String, Integer> textToColor = new HashMap<String, Integer>();
        textToColor.put(hasPay, ContextCompat.getColor(getApplicationContext(), R.color.ws_text_price_color));
        textToColor.put(shouldPay, ContextCompat.getColor(getApplicationContext(), R.color.ws_text_price_color));
        mPartColorTextView.setPartText(allText, textToColor, ContextCompat.getColor(getApplicationContext(), R.color.ws_text_default));
    }

    /**
     * Looks up the pay-on-credit permission for sales, purchases and returns 3/5. Types 11 and 12
     * never allow it, and any other type allows it.
     */
    private boolean checkPayOnCreditStatus() {
        if (mOrderType == 0) {
            return PermissionControlUtil.isSalePayOnCreditPermissionOwned(getApplicationContext());
        } else if (mOrderType == 1) {
            return PermissionControlUtil.isCheckInPayOnCreditPermissionOwned(getApplicationContext());
        } else if (mOrderType == 3 || mOrderType == 5) {
            return PermissionControlUtil.isGoodsReturnPayOnCreditPermissionOwned(getApplicationContext());
        } else if (mOrderType == 11 || mOrderType == 12) {
            return false;
        } else {
            return true;
        }
    }

    //初始化弹窗
    private void initEnableOrderDialog(BillingConfirmDialog.OnBtnClickedListener l) {
        // Both close buttons use the same ws_billing_customer_debt_limit_close text.
        enableOrderDialog = new BillingConfirmDialog(this, true, true, getString(R.string.ws_billing_customer_debt_limit),
                getString(R.string.ws_billing_customer_debt_limit_close),
                getString(R.string.ws_billing_customer_debt_limit_close), l);
    }

    //显示弹窗
    public void showEnableOrderDialog(BillingConfirmDialog.OnBtnClickedListener l) {
        // The listener is only used when the dialog is first created. Later calls reuse the
        // existing dialog with its original listener.
        if (enableOrderDialog == null) {
            initEnableOrderDialog(l);
        }
        enableOrderDialog.show();
    }

    //关闭弹窗
    public void dismissEnableOrderDialog() {
        if (enableOrderDialog != null && enableOrderDialog.isShowing()) {
            enableOrderDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the system does not finish the activity a
            // second time after finishForBack.
            case KeyEvent.KEYCODE_BACK:
                finishForBack();
                return true;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }
}
