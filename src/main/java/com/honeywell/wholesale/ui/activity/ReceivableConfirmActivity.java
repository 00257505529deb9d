/*
 * Confirms a payment received from a customer. The entered amount is checked against a debt
 * ceiling chosen by the positive-debt checkbox, packed into a ContactPayReceiveOrderInfo and sent
 * through DebtPresenter. initDebtView shows customerName, so it relies on initIntentValue having
 * set it first. initDebtView also creates the presenter that ensureOrder calls. When the presenter
 * reports success in generateOrder, the activity passes the settle id, amount, date range and
 * checkbox state to the payment screen and closes the earlier screen.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.DebtContract;
import com.honeywell.wholesale.db.ContactsOper;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderInfo;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderResult;
import com.honeywell.wholesale.entity.CustomerPayReceiveListResult;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.SupplierPayReceiveListResult;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.presenter.DebtPresenter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class ReceivableConfirmActivity extends DebtConfirmActivity implements DebtContract.IDebtView {

    /**
     * Created in initDebtView; ensureOrder calls it, so initDebtView must have run before an order
     * is confirmed.
     */
    DebtPresenter debtPresenter;
    /**
     * Holds the last order built by ensureOrder; generateOrder reads its totalPrice, so it only
     * has a value after a request has been sent.
     */
    ContactPayReceiveOrderInfo contactPayReceiveOrderInfo;
    public long customerId;
    public String customerName;
    public String actualPrice;
    public String comments;

    @Override
    int getOrderType() {
        return 0;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Falls back to -1 when the intent carries no "id111" extra.
        customerId = getIntent().getLongExtra("id111", -1);
        customerName = getIntent().getStringExtra("customer_name");
    }

    @Override
    void ensureOrder() {
        // An empty field is refused with a toast and no order is sent; actualPrice is still set to
        // "0".
        if (mActualPrice.getText().length() == 0) {
            actualPrice = "0";
            ToastUtil.showShort(getCurContext(), R.string.ws_total_price_not_zero);
        } else {
            actualPrice = mActualPrice.getText().toString();

            Double totalPriceDouble = Double.valueOf(actualPrice);
            Double centDouble = Double.valueOf(totalDebt);
            double total = totalPriceDouble;
            double cent = initailDebt;

            /**
             * 如果勾选正欠款
             * 最大能付款初始欠款 加 正欠款
             * 如果不勾选，就是负欠款
             * 最大付款额是负欠款
             */
            double finalDebt = 0.0;
            // Worked case for the ceiling: checked with initailDebt 100 and positiveDebt "50"
            // gives 150, so 120 passes and 200 is refused; unchecked uses the negation of
            // negativeDebt.
            boolean isPositive = checkBoxPositive.isChecked();
            if(isPositive){
                finalDebt = initailDebt + Double.valueOf(positiveDebt);
            }else{
                finalDebt = 0.0 - Double.valueOf(negativeDebt);
            }

            // A zero amount such as "0.00" is refused before the ceiling check.
            if (total == 0.00) {
                ToastUtil.showShort(getCurContext(),
                        R.string.ws_total_price_not_zero);
            } else if(total > finalDebt){
                ToastUtil.showShort(getCurContext(),
                        R.string.ws_ws_debt_confirm_price_error);
            }else {
                contactPayReceiveOrderInfo = getOrderInfo();
                // A contact id of zero or less means there is no usable customer: the cached
                // contact list is asked to update and no order is sent.
                if(contactPayReceiveOrderInfo.customerId <= 0) {
                    ToastUtil.showShort(getCurContext(), R.string.ws_ws_debt_confirm_customer_error);
                    CommonCache.getInstance(getCurContext()).updateContactList();
                } else {
                	
                	// The whole amount goes to one side. Checked records it as positive debt;
                	// unchecked records it as negative debt with its sign flipped (30 becomes
                	// -30). The other side is set to zero.
                	if(isPositive) {
                        contactPayReceiveOrderInfo.totalPrice = total;
                        contactPayReceiveOrderInfo.debtNegative = 0.00;
                        contactPayReceiveOrderInfo.debtPositive = total;
                	} else {
                		contactPayReceiveOrderInfo.totalPrice = total;
                        contactPayReceiveOrderInfo.debtNegative = 0.00 - total;
                        contactPayReceiveOrderInfo.debtPositive = 0.00;
                	}
                    
                    debtPresenter.generateContactPayReceiveOrder(contactPayReceiveOrderInfo);
                }
            }
        }
    }

    @Override
    void initDebtView() {
        debtPresenter = new DebtPresenter(this);
        mCustomerName.setLeftString(getCurContext().getResources().getString(R.string.ws_customer));
        mCustomerName.setRightString(customerName);
    }

    /**
     * Builds the order from the contact stored locally under customerId, so id, phone, address,
     * names and invoice title come from that store rather than the intent. Discount fields and
     * payFlag are fixed at zero. totalPrice is parsed from actualPrice, which is the same value
     * ensureOrder writes again afterwards.
     */
    private ContactPayReceiveOrderInfo getOrderInfo() {
        ContactPayReceiveOrderInfo contactPayReceiveOrderInfo = new ContactPayReceiveOrderInfo();
        ContactBean contactBean = ContactsOper.getInstance(getCurContext()).getContactBeanById(customerId);
        contactPayReceiveOrderInfo.remark = mComments.getText().toString();
        contactPayReceiveOrderInfo.totalPrice = Double.valueOf(actualPrice);
        contactPayReceiveOrderInfo.customerId = contactBean.getContactId();
        contactPayReceiveOrderInfo.customerPhone = contactBean.getContactPhone();
        contactPayReceiveOrderInfo.discountPrice = 0.00;
        contactPayReceiveOrderInfo.discount = 0.00;
        contactPayReceiveOrderInfo.payFlag = 0;
        contactPayReceiveOrderInfo.shopId = PreferenceUtil.getLoginShopId(getCurContext());
        contactPayReceiveOrderInfo.address = contactBean.getContactAddress();
        contactPayReceiveOrderInfo.contactName = contactBean.getContactName();
        contactPayReceiveOrderInfo.invoiceTitle = contactBean.getContactCustomerInvoiceTitle();
        contactPayReceiveOrderInfo.contactPhone = contactBean.getContactPhone();
        contactPayReceiveOrderInfo.customerName = contactBean.getCompanyName();
        return contactPayReceiveOrderInfo;
    }

    @Override
    public void generateOrder(boolean result, ContactPayReceiveOrderResult contactPayReceiveOrderResult) {
        // Only success moves on; on failure nothing happens and the user stays on this screen.
        if(result) {
            Intent intent = new Intent(this, PayForPayableAndReceivableActivity.class);
            intent.putExtra("sale_id", contactPayReceiveOrderResult.settleId);
            intent.putExtra("type111", 8);
            intent.putExtra("subType", 0);
            // Passes the amount of the order sent in ensureOrder, and next the checkbox state that
            // decided which debt side it was booked to.
            intent.putExtra("content11", contactPayReceiveOrderInfo.totalPrice);
            intent.putExtra("debt_start_time", startTime);
            intent.putExtra("debt_end_time", endTime);
            intent.putExtra("debt_positive", checkBoxPositive.isChecked());
            startActivity(intent);
            finishPrevious();
        }
    }

	/**
	 * The debt and receivable list callbacks of the view contract have no use on this screen and
	 * do nothing.
	 */
	@Override
	public void updateCustomerDebtOrderList(String type, DebtContactListResult debtContactListResult) {
		
	}

	@Override
	public void updateSupplierDebtOrderList(String type, DebtContactListResult debtContactListResult) {
	}

	@Override
	public void updateCustomerReceivablePayableList(String type, CustomerPayReceiveListResult customerPayReceiveListResult) {
	}

	@Override
	public void updateSupplierReceivablePayableList(String type, SupplierPayReceiveListResult supplierPayReceiveListResult) {
	}
	
}
