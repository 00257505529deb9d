/*
 * Builds a new cost or income order from a form and hands it to the payment screen. The title
 * bar's commit button calls generateOrderInfo, which checks the fields in a fixed order and fills
 * generateInfo; only if every check passes is the order serialized to JSON and sent to
 * PayListActivity02 with request code 1. onActivityResult sends results back by request code: code
 * 1 closes this screen after a successful payment, and the contact and subject codes are passed on
 * to the picker widgets that launched them. mType, set up by the base class, picks the title, the
 * subject list and the order type.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.db.ContactsOper;
import com.honeywell.wholesale.entity.CostIncomeOrderGenerateInfo;
import com.honeywell.wholesale.entity.FinanceAccountSearchResult;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.ContactsSelectItem;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.SelectItem;
import com.honeywell.wholesale.ui.widgets.TimeSelectorItem;

import java.util.ArrayList;
import java.util.List;

public class CostIncomeAddActivity extends WholesaleTitleBarActivity {

    /**
     * Request codes for the contact picker and the subject picker; they differ from the payment
     * request code 1 so onActivityResult can tell the three results apart.
     */
    public static int REQUEST_CODE_CONTACT = 501;
    public static int REQUEST_CODE_FINANCE = 502;

    InputItem mIiMoney;
    TimeSelectorItem mTsiDate;
    ContactsSelectItem mCsiContactCompany;
    SelectItem mSiType;
    InputItem mIiDescription;
    InputItem mIiShop;
    InputItem mIiHandlePerson;

    /**
     * Rebuilt from scratch on every commit tap, so values from an earlier failed attempt never
     * carry over.
     */
    CostIncomeOrderGenerateInfo generateInfo;

    @Override
    protected void initTitle(TextView tvTitle) {
        super.initTitle(tvTitle);
        // type 9 is cost, otherwise income
        if (mType == 9)
            tvTitle.setText(getString(R.string.ws_add_cost));
        else
            tvTitle.setText(getString(R.string.ws_add_income));
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
    }

    @Override
    protected void initRightText(TextView tvRightText) {
        super.initRightText(tvRightText);
        tvRightText.setText(R.string.ws_commit);
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when validation passes; otherwise generateOrderInfo has
                // already shown a toast and the user stays on the form.
                if (generateOrderInfo()) {
                    Intent intent = new Intent(CostIncomeAddActivity.this, PayListActivity02.class);
                    intent.putExtra("type111", mType);
                    intent.putExtra("content11", JsonUtil.toJson(generateInfo));
                    // Request code 1 is what onActivityResult checks for to treat the payment
                    // screen's result.
                    startActivityForResult(intent, 1);
                    finishAll();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mIiMoney = (InputItem) findViewById(R.id.ii_money);
        mTsiDate = (TimeSelectorItem) findViewById(R.id.tsi_date);
        mCsiContactCompany = (ContactsSelectItem) findViewById(R.id.csi_contact_company);
        mCsiContactCompany.init(REQUEST_CODE_CONTACT, 2,
                116, new long[0], new String[0], null);
        mCsiContactCompany.setOrderType(mType);
        mSiType = (SelectItem) findViewById(R.id.si_type);
        // The third init argument depends on mType, so cost and income orders get different
        // subject choices from the same widget.
        mSiType.init(REQUEST_CODE_FINANCE, 2,
                mType == 9 ? 117 : 118,
                new long[0], new String[0], null);
        mIiDescription = (InputItem) findViewById(R.id.ii_description);
        mIiShop = (InputItem) findViewById(R.id.ii_shop);
        mIiHandlePerson = (InputItem) findViewById(R.id.ii_handle_person);

        // Shop and handling person are filled in from the stored login info rather than typed in,
        // and the date defaults to today's short date string.
        mIiShop.setValue(PreferenceUtil.getUserBasicInfo(getApplicationContext()).getShopName());
        mIiHandlePerson.setValue(PreferenceUtil.getUserBasicInfo(getApplicationContext()).getName());
        mTsiDate.setType(2);
        mTsiDate.setDate(TimeUtil.getStringDateShort());
        mTsiDate.setOnTimeSelectListener(new TimeSelectorItem.OnTimeSelectListener() {
            @Override
            public void timeSelect(int timeInMillis) {

            }

            @Override
            public void timeSelect(String yearMonthDay) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cost_income_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            // 付款界面返回
            if (intent != null) {
                // A result intent without the "content11" extra counts as success because of the
                // true default; a null intent leaves this screen open.
                boolean isSuccess = intent.getBooleanExtra(
                        "content11", true);
                if (isSuccess) {
                    finish();
                }
            }
        } else if (requestCode == REQUEST_CODE_CONTACT) {
            mCsiContactCompany.onActivityResult(requestCode, resultCode, intent);
        } else if (requestCode == REQUEST_CODE_FINANCE) {
            mSiType.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Validates the form and fills generateInfo, returning false after a toast at the first
     * failure. Checks run in this order: amount present, amount above zero, contact chosen,
     * subject chosen. For example "0" or "-5" fails the second check, while "12.5" sets totalPrice
     * to 12.5.
     */
    private boolean generateOrderInfo() {
        generateInfo = new CostIncomeOrderGenerateInfo();
        generateInfo.orderType = mType;
        if (TextUtils.isEmpty(mIiMoney.getValue())) {
            showToastShort("金额不可为空");
            return false;
        }
        if (DecimalFormatUtil.doubleParse2(mIiMoney.getValue()) <= 0) {
            showToastShort("金额不可为0或负数");
            return false;
        }
        generateInfo.totalPrice = DecimalFormatUtil.doubleParse2(mIiMoney.getValue());
        if (mCsiContactCompany.getSelectedValueIds() == null || mCsiContactCompany.getSelectedValueIds().length == 0) {
            showToastShort("未选择单位名,请选择");
            return false;
        }
        if (mSiType.getSelectedValueName() == null || mSiType.getSelectedValueName().length == 0) {
            showToastShort("科目不能为空");
            return false;
        }
        generateInfo.shopId = PreferenceUtil.getLoginShopId(getCurContext());
        CostIncomeOrderGenerateInfo.BillDetailItem item = new CostIncomeOrderGenerateInfo.BillDetailItem();
        // The chosen subject id is looked up in the cached company finance account list to copy
        // its name and number; if no entry matches, the single detail item is still added with
        // default field values.
        ArrayList<FinanceAccountSearchResult.AccountItem> costOrIncomeList = CommonCache.getInstance(getCurContext()).getCompanyFinanceExtraCostList();
        // Only the first selected subject is used, and the whole order amount goes to that one
        // detail item.
        long selectedAccontId = mSiType.getSelectedValueIds()[0];
        for (int i = 0; i < costOrIncomeList.size(); i++) {
            if (costOrIncomeList.get(i).accountId == selectedAccontId) {
                item.accountId = selectedAccontId;
                item.accountName = costOrIncomeList.get(i).accountName;
                item.accountNumber = costOrIncomeList.get(i).accountNumber;
                item.amount = generateInfo.totalPrice;
            }
        }
        List<CostIncomeOrderGenerateInfo.BillDetailItem> list = new ArrayList<>();
        list.add(item);
        generateInfo.billDetailItems = list;
        // -3 is the public (non-customer, non-supplier) contact
        if (mCsiContactCompany.getSelectedValueIds()[0] == -3L) {
            generateInfo.operateType = 2;
        } else {
            // For a real contact, contactType 1 marks a customer (operateType 0); any other type
            // is treated as a supplier (operateType 1). The unused side is set to -1 and an empty
            // name.
            ContactBean contact = ContactsOper.getInstance(getCurContext()).getContactBeanById(mCsiContactCompany.getSelectedValueIds()[0]);
            if (contact.getContactType() == 1L) {
                generateInfo.operateType = 0;
                generateInfo.customerId = contact.getContactId();
                generateInfo.customerName = contact.getCompanyName();
                generateInfo.supplierId = -1;
                generateInfo.supplierName = "";
            } else {
                generateInfo.operateType = 1;
                generateInfo.supplierId = contact.getContactId();
                generateInfo.supplierName = contact.getCompanyName();
                generateInfo.customerId = -1;
                generateInfo.customerName = "";
            }
        }
        generateInfo.remark = (mIiDescription.getValue());

        LogUtil.e("ssd test : total : " + generateInfo.totalPrice);
        return true;
    }

}
