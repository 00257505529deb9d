/*
 * Shows one customer or supplier contact read-only, choosing labels and the bottom action from
 * mType: 1 means customer, and 2 means supplier for the check-in action. initView reads the
 * contact id from the "id111" extra, binds the fields and asks ContactPresenter for the detail.
 * updateContactDetail receives the loaded bean, fills the fields and stores mContactBean for the
 * bottom-button handlers. The Edit action opens ContactsAddActivity in edit mode, onResume reloads
 * the detail, and onActivityResult closes this screen when the editor asks for it. Customers get a
 * sale/return menu built on first use, while suppliers go straight to a check-in order.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.ContactContract;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.ContactIdBean;
import com.honeywell.wholesale.entity_bean.ContactInfoBean;
import com.honeywell.wholesale.presenter.ContactPresenter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.TextImageItem;
import com.honeywell.wholesale.ui.widgets.dialog.BottomMenuDialog;
import com.honeywell.wholesale.ui.widgets.photopicker.MultiPickResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人详情（供应商、客户；查看、编辑）
 */
public class ContactsDetailActivity extends WholesaleTitleBarActivity implements
        ContactContract.IContactView {

    InputItem mInputItemCompanyName;
    InputItem mInputItemContacts;
    InputItem mInputItemContactsPhone;
    InputItem mInputItemAddress;
    InputItem mInputItemRemark;
    MultiPickResultView mPhotoPicker;
    TextImageItem mTransactionHistory;
    /**
     * Last contact delivered by updateContactDetail; it stays null until the first load arrives,
     * so both bottom-button handlers check it and show a toast instead of starting an order.
     */
    ContactBean mContactBean;
    Button mBtnBottom;
    BottomMenuDialog mBottomMenuDialog;

    /**
     * Id taken from the "id111" extra, 0 when the extra is absent; it goes into every detail
     * request and is passed back to the editor.
     */
    protected long mContactId;

    ContactPresenter contactPresenter;

    @Override
    protected void initTitle(TextView titleView) {
        super.initTitle(titleView);
        // Only type 1 gets the customer title; any other mType, including 0, shows the supplier
        // title.
        titleView.setText(getString(mType == 1 ? R.string.ws_title_customer_detail : R.string.ws_title_supplier_detail));
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
    }

    @Override
    protected void initRightText(TextView rightText) {
        super.initRightText(rightText);
        rightText.setText(R.string.ws_edit);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the add screen in edit mode ("add" false) with the same type and id
                // extras this screen uses; request code 1 is matched in onActivityResult.
                Intent intent = new Intent(ContactsDetailActivity.this, ContactsAddActivity.class);
                intent.putExtra("add", false);
                intent.putExtra("type111", mType);
                intent.putExtra("id111", mContactId);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail each time the screen comes back to the foreground, so changes saved
        // in the editor appear; this needs the contactPresenter that initView creates.
        contactPresenter.getContactInfoDetail();
    }

    @Override
    protected void initView() {
        super.initView();

        mContactId = getIntent().getLongExtra("id111", 0L);
        mInputItemCompanyName = (InputItem) findView(R.id.il_company_name);
        if(mType == 1){
            mInputItemCompanyName.setLabel(R.string.ws_customer_title);
        } else{
            mInputItemCompanyName.setLabel(R.string.ws_supplier_title);
        }
        mInputItemContacts = (InputItem) findView(R.id.il_contacts);
        mInputItemContactsPhone = (InputItem) findView(R.id.il_contacts_phone);
        mInputItemAddress = (InputItem) findView(R.id.il_adderss);
        mInputItemRemark = (InputItem) findView(R.id.il_remark);
        mPhotoPicker = (MultiPickResultView) findView(R.id.mprv_photo);
        // The photo area stays hidden with an empty picture list until updateContactDetail
        // receives a non-empty icon URL.
        mPhotoPicker.setVisibility(View.GONE);
        mTransactionHistory = (TextImageItem) findView(R.id.l_transaction_history);
        ArrayList<String> list = new ArrayList<>();
        mPhotoPicker.init(this, 2, list);


        contactPresenter = new ContactPresenter(this);
        // First load; onResume requests again, so the detail is fetched on entry and after every
        // return from another screen.
        contactPresenter.getContactInfoDetail();


        mBtnBottom = (Button) findView(R.id.btn_bottom);
        if (mType == 1) {
            mBtnBottom.setText(R.string.ws_create_order);
            // Computed once at setup: the button is enabled when either sale or sale-return
            // permission is held, and the click handler tests this same captured value.
            final boolean newOrderEnable = PermissionControlUtil.isSalePermissionOwned(getCurContext()) || PermissionControlUtil.isSaleGoodsReturnPermissionOwned(getCurContext());
            mBtnBottom.setEnabled(newOrderEnable);
            mBtnBottom.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (newOrderEnable) {
                        showBottomMenuDialog();
                    }
                }
            });

        } else if (mType == 2) {
            mBtnBottom.setText(R.string.ws_create_checkin_order);

            mBtnBottom.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The order screen needs the contact id and name, so a tap before the detail
                    // has loaded only shows a toast.
                    if (mContactBean != null) {
                        Intent intent = new Intent(ContactsDetailActivity.this, CheckInMainActivity2.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("contact_id", mContactBean.getContactId());
                        intent.putExtra("contact_name", mContactBean.getCompanyName());
                        startActivity(intent);
                        CommonCache.recordUAT("app_supplier_mgr_purchase");

                    } else {
                        showToastShort(R.string.ws_no_contact_info);
                    }
                }
            });
            // The supplier button is enabled only with check-in permission; for an mType other
            // than 1 or 2 the button keeps its layout text and gets no click handler.
            mBtnBottom.setEnabled(PermissionControlUtil.isCheckInPermissionOwned(this.getApplicationContext()));
        }
    }

    @Override
    public void updateContactDetail(ContactBean contactBean) {
        mContactBean = contactBean;
        mInputItemCompanyName.setValue(contactBean.getCompanyName());
        mInputItemContacts.setValue(contactBean.getContactName());
        mInputItemContactsPhone.setValue(contactBean.getContactPhone());
        mInputItemAddress.setValue(contactBean.getContactAddress());
        mInputItemRemark.setValue(contactBean.getContactNote());
        // The icon is shown only when its URL is non-empty, and the picker gets a fresh one-item
        // list each time.
        if (!isEmpty(contactBean.getContactIconUrl())) {
            ArrayList<String> list = new ArrayList<String>();
            list.add(contactBean.getContactIconUrl());
            mPhotoPicker.showPics(list);
            mPhotoPicker.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void UpdateContactDetailSuccess(ContactIdBean contactIdBean) {
        //do nothing
    }

    @Override
    public ContactIdBean getContactIdbean() {
        // Builds the detail request key from the stored id, this screen's mType and the shop id
        // saved for the logged-in user.
        ContactIdBean contactIdBean = new ContactIdBean();
        contactIdBean.setContactId(mContactId);
        contactIdBean.setContactType(mType);
        contactIdBean.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));
        return contactIdBean;
    }

    @Override
    public ContactInfoBean getContactInfoBean() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_contacts_detail;
    }

    @Override
    public ContactBean getContactsBean() {
        return null;
    }

    @Override
    public void deletContactSuccess() {
        // Leaves the screen once the contact has been deleted.
        finish();
    }

    @Override
    public void updateContactList(long timestamp, List<ContactBean> contactBeanList) {

    }

    public void showBottomMenuDialog() {
        // The menu is built on the first tap and then reused, so its entries reflect the
        // permissions held at that first tap.
        if (mBottomMenuDialog == null) {
            initBottomMenuDialog();
        }
        mBottomMenuDialog.show();
    }

    private void initBottomMenuDialog() {
        // Holds only the entries the user may use: with both permissions the list is [billing,
        // goods return]; with only the return permission it is [goods return] at position 0.
        final List<BottomMenuDialog.ItemBean> dataList = new ArrayList<>();
        if (PermissionControlUtil.isSalePermissionOwned(getApplicationContext())) {
            dataList.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_title_billing), null));
        }
        if (PermissionControlUtil.isSaleGoodsReturnPermissionOwned(getApplicationContext())) {
            dataList.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_title_goods_return), null));
        }

        mBottomMenuDialog = new BottomMenuDialog(this, dataList, new BottomMenuDialog.OnItemClickListener() {
            @Override
            public void itemClick(View itemView, int position) {
                dismissBottomMenuDialog();
                if (mContactBean != null) {
                    Class targetClass = SaleMainActivity.class;
                    // The target is picked by comparing the tapped entry's text with the resource
                    // strings, not by position, because positions shift with permissions;
                    // unmatched text falls back to SaleMainActivity.
                    if (getString(R.string.ws_title_billing).equalsIgnoreCase(dataList.get(position).mText)) {
                        targetClass = SaleMainActivity.class;
                        CommonCache.recordUAT("app_client_mgr_sales");
                    } else if (getString(R.string.ws_title_goods_return).equalsIgnoreCase(dataList.get(position).mText)) {
                        targetClass = SaleGoodsReturnMainActivity.class;
                        CommonCache.recordUAT("app_client_mgr_sales_return");
                    } else if (getString(R.string.ws_title_loss).equalsIgnoreCase(dataList.get(position).mText)) {
                        targetClass = LossMainActivity2.class;

                    }
                    Intent intent = new Intent(ContactsDetailActivity.this,
                            targetClass);
                    // Every order screen receives type 3 plus the contact's id and company name.
                    intent.putExtra("type", 3);
                    intent.putExtra(
                            "contact_id",
                            mContactBean.getContactId());
                    intent.putExtra(
                            "contact_name",
                            mContactBean.getCompanyName());
                    startActivity(intent);
                } else {
                    showToastShort(R.string.ws_no_contact_info);
                }
            }
        });

        mBottomMenuDialog.setCanceledOnTouchOutside(true);
        mBottomMenuDialog.setCancelable(true);
    }

    public void dismissBottomMenuDialog() {
        if (mBottomMenuDialog != null && mBottomMenuDialog.isShowing()) {
            mBottomMenuDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the edit screen (request code 1) are handled; a null Intent keeps this
        // screen open.
        if (requestCode == 1) {
            if (data != null) {
                // A missing "content11" flag counts as true, so the screen closes unless the
                // editor explicitly sends false; when it stays open, onResume reloads the edited
                // data.
                boolean needFinish = data.getBooleanExtra("content11", true);
                if (needFinish) {
                    finish();
                }
            }
        }
    }
}
