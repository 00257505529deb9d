/*
 * Confirms a payment against a supplier's payable debt. It reads the supplier id and name from the
 * launching intent and checks the typed amount against limits taken from the superclass debt
 * fields. It then builds a payable order from the locally stored supplier contact and sends it
 * through DebtPresenter. The presenter is created in initDebtView, which must run before
 * ensureOrder submits. On a successful generateOrder callback it opens the payment screen with the
 * settle id and absolute amount, then closes the earlier screens; the list callbacks of the shared
 * view contract do nothing here.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;

import com.honeywell.lib.utils.LogUtil;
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

public class PayableConfirmActivity extends DebtConfirmActivity implements DebtContract.IDebtView {

    /**
     * Read from the "id111" extra; it is -1 when the extra is absent, and getOrderInfo passes it
     * to the contact lookup unchanged.
     */
    public long supplierId;
    public String supplierName;
    /**
     * Raw text of the amount field from the last ensureOrder call; set to "0" when the field is
     * empty, and parsed again by getOrderInfo.
     */
    public String actualPrice; //修改数值
    public String comments; //修改数值
    DebtPresenter debtPresenter;
    /**
     * The order last built by ensureOrder; generateOrder reads its totalPrice, so it must be
     * assigned before the presenter request is sent.
     */
    ContactPayReceiveOrderInfo contactPayReceiveOrderInfo;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        supplierId = getIntent().getLongExtra("id111",-1);
        supplierName = getIntent().getStringExtra("supplier_name");
    }

    @Override
    void ensureOrder() {
        // Checked means the amount is recorded as a positive debt; unchecked means it is stored
        // negated.
        boolean flag = checkBoxPositive.isChecked(); //true  为 正值
        if(mActualPrice.getText().length() ==0){
            actualPrice = "0";
            ToastUtil.showShort(getCurContext(), R.string.ws_total_price_not_zero);
            return;
        }

        actualPrice = mActualPrice.getText().toString();

        // Double.valueOf throws NumberFormatException for text that is not a number, such as a
        // lone "-" or ".", since only the empty case is checked above.
        double debtCurPrice = Double.valueOf(actualPrice);
        double debtCurInitAll = Double.valueOf(totalDebt);
        double initPrice = initailDebt;

        // The upper bound depends on the checkbox. Positive mode allows initailDebt plus
        // positiveDebt: 100 + 50 gives 150, so 160 is rejected. Negative mode ignores initailDebt
        // and uses the negated negativeDebt: 30 gives -30, so only amounts of -30 or less pass.
        double curMaxPrice = initPrice;

        if(flag){
            curMaxPrice += Double.valueOf(positiveDebt);
        }else{
            curMaxPrice = 0 - Double.valueOf(negativeDebt);
        }

        if(debtCurPrice == 0){
            ToastUtil.showShort(getCurContext(), R.string.ws_total_price_not_zero);
        }else if(debtCurPrice > curMaxPrice){
            ToastUtil.showShort(getCurContext(), R.string.ws_ws_debt_confirm_price_error);
        }else{
            contactPayReceiveOrderInfo = getOrderInfo();
            // A supplierId of 0 or less from the stored contact refreshes the contact cache and
            // sends nothing.
            if(contactPayReceiveOrderInfo.supplierId <= 0){
                ToastUtil.showShort(getCurContext(), R.string.ws_ws_debt_confirm_supplier_error);
                CommonCache.getInstance(getCurContext()).updateContactList();
            }else{
                // In negative mode the typed amount is negated, so entering -30 yields totalPrice
                // 30 and debtNegative 30 with debtPositive 0. The totalPrice set by getOrderInfo
                // is overwritten in both branches.
                if (flag) {
                    contactPayReceiveOrderInfo.totalPrice = debtCurPrice;
                    contactPayReceiveOrderInfo.debtPositive = debtCurPrice;
                    contactPayReceiveOrderInfo.debtNegative = 0;
                } else {
                    contactPayReceiveOrderInfo.totalPrice = 0 - debtCurPrice;
                    contactPayReceiveOrderInfo.debtPositive = 0;
                    contactPayReceiveOrderInfo.debtNegative = 0 - debtCurPrice;
                }
                debtPresenter.generateContactPayReceiveOrder(contactPayReceiveOrderInfo);
            }
        }
    }

    @Override
    void initDebtView() {
        // Creates the presenter with this activity as its view, which is the interface that
        // declares generateOrder.
        debtPresenter = new DebtPresenter(this);
        mCustomerName.setLeftString(getCurContext().getResources().getString(R.string.ws_supplier));
        mCustomerName.setRightString(supplierName);
    }

    /**
     * Copies the contact fields for supplierId from the local contacts store into a new payable
     * order (payFlag 1) tied to the login shop; actualPrice must already hold parseable text.
     */
    private ContactPayReceiveOrderInfo getOrderInfo()
    {
        LogUtil.e("supplier id : " + supplierId);
        ContactPayReceiveOrderInfo  payReceiveOrderInfo = new ContactPayReceiveOrderInfo();
        ContactBean   contactBean = ContactsOper.getInstance(getCurContext()).getContactBeanById(supplierId);

        payReceiveOrderInfo.remark = mComments.getText().toString();
        payReceiveOrderInfo.totalPrice = Double.valueOf(actualPrice);
        payReceiveOrderInfo.supplierId = contactBean.getContactId();
        payReceiveOrderInfo.customerPhone = contactBean.getContactPhone();
        payReceiveOrderInfo.discountPrice = 0;
        payReceiveOrderInfo.discount = 0;
        payReceiveOrderInfo.payFlag = 1; //0-应收1-应付 默认为1 应付
        payReceiveOrderInfo.shopId = PreferenceUtil.getLoginShopId(getCurContext());
        payReceiveOrderInfo.address = contactBean.getContactAddress();
        payReceiveOrderInfo.contactName = contactBean.getContactName();
        payReceiveOrderInfo.invoiceTitle = contactBean.getContactCustomerInvoiceTitle();
        payReceiveOrderInfo.contactPhone = contactBean.getContactPhone();
        payReceiveOrderInfo.supplierName = contactBean.getCompanyName();

        return payReceiveOrderInfo;
    }

    /**
     * Builds a fixed receivable order (payFlag 0, total 101) for the first contact returned by
     * getContactsList(1L) and submits it through its own presenter instance.
     */
    private void test()
    {
        LogUtil.e("test 开客户应收");
        DebtPresenter debtPresenter = new DebtPresenter(this);
        ContactPayReceiveOrderInfo  payReceiveOrderInfo = new ContactPayReceiveOrderInfo();
        ContactBean   contactBean = ContactsOper.getInstance(getCurContext()).getContactsList(1L).get(0);
        payReceiveOrderInfo.remark = "测试";
        payReceiveOrderInfo.totalPrice = 101;
        payReceiveOrderInfo.customerId = contactBean.getContactId();
        payReceiveOrderInfo.customerPhone = contactBean.getContactPhone();
        payReceiveOrderInfo.discountPrice = 0;
        payReceiveOrderInfo.discount = 0;
        payReceiveOrderInfo.payFlag = 0; //0-应收1-应付
        payReceiveOrderInfo.shopId = PreferenceUtil.getLoginShopId(getCurContext());
        payReceiveOrderInfo.address = contactBean.getContactAddress();
        payReceiveOrderInfo.contactName = contactBean.getContactName();
        payReceiveOrderInfo.invoiceTitle = contactBean.getContactCustomerInvoiceTitle();
        payReceiveOrderInfo.contactPhone = contactBean.getContactPhone();
        payReceiveOrderInfo.customerName = contactBean.getCompanyName();
        debtPresenter.generateContactPayReceiveOrder(payReceiveOrderInfo);

    }

    @Override
    int getOrderType() {
        // Reports 0 as this screen's order type to the superclass.
        return 0;
    }


    @Override
    public void generateOrder(boolean success, ContactPayReceiveOrderResult contactPayReceiveOrderResult) {
        // Only success has an effect; on failure the screen stays open with the entered values.
        if (success) {
            Intent intent = new Intent(PayableConfirmActivity.this, PayForPayableAndReceivableActivity.class);
            intent.putExtra("sale_id", contactPayReceiveOrderResult.settleId);
            intent.putExtra("subType", 1);
            intent.putExtra("type111", 7);
            // totalPrice is negative in negative mode, so its absolute value is sent: -30 becomes
            // 30.
            intent.putExtra("content11", contactPayReceiveOrderInfo.totalPrice > 0? contactPayReceiveOrderInfo.totalPrice: 0 - contactPayReceiveOrderInfo.totalPrice);
            intent.putExtra("debt_start_time", startTime);
            intent.putExtra("debt_end_time", endTime);
            intent.putExtra("debt_positive", checkBoxPositive.isChecked());
            startActivity(intent);

            // Runs after startActivity, so the payment screen is already launched when the earlier
            // screens are closed.
            finishPrevious();
        }
    }

    /**
     * The list callbacks of DebtContract.IDebtView are not used by this confirmation screen.
     */
    @Override
    public void updateCustomerReceivablePayableList(String requestType, CustomerPayReceiveListResult customerPayReceiveListResult) {
    }

    @Override
    public void updateSupplierReceivablePayableList(String requestType, SupplierPayReceiveListResult supplierPayReceiveListResult) {
    }

    @Override
    public void updateCustomerDebtOrderList(String requestType, DebtContactListResult debtContactListResult) {
    }

    @Override
    public void updateSupplierDebtOrderList(String requestType, DebtContactListResult debtContactListResult) {
    }
}
