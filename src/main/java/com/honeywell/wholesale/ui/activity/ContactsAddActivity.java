/*
 * Creates or edits a customer (mType 1) or a supplier (any other type), depending on whether an
 * "id111" extra supplies a contact id. In edit mode, ContactPresenter loads the detail into the
 * input fields through updateContactDetail. On save, getContactsBean gathers the fields, the
 * chosen category path and the first photo. The presenter reports back through
 * UpdateContactDetailSuccess or deletContactSuccess, which hand results to the caller and close
 * the page. Categories are picked in CategoryChoiceActivity and returned through onActivityResult.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.ContactContract;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.ContactIdBean;
import com.honeywell.wholesale.entity_bean.ContactInfoBean;
import com.honeywell.wholesale.presenter.ContactPresenter;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;
import com.honeywell.wholesale.ui.adapter.ContactsListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.Constants;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.SelectItem;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;
import com.honeywell.wholesale.ui.widgets.photopicker.MultiPickResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建客户 和 供销商
 */
public class ContactsAddActivity extends WholesaleTitleBarActivity implements ContactContract.IContactView {
    InputItem mInputItemCompanyName;
    InputItem mInputItemContacts;
    InputItem mInputItemContactsPhone;
    MultiPickResultView mPhotoPicker;
    InputItem mInputItemAddress;
    InputItem mInputItemRemark;
    SelectItem mGoodsCategory;
    Button bottomDelete;
    /**
     * Read from the "add" extra and used only for the title and for returning the new contact.
     * Edit mode itself is decided by mContactId.
     */
    private boolean mOperationAdd;// 新增为true 编辑为 false
    private boolean subTypeFromChoose;
    /**
     * Stays -1 for a new contact and is sent as is in getContactsBean and getContactIdbean.
     */
    protected long mContactId = -1;//编辑的客户Id值
    /**
     * The chosen category path, root first. Its last element's key is what the category row
     * displays.
     */
    List<CategoryAdapter.ItemBean> currentLinkList = new ArrayList<CategoryAdapter.ItemBean>();//已选分类列表
    boolean bChoiceList;//是否为选择模式
    private ContactPresenter contactPresenter;
    @Override
    protected int getLayout() {
        return R.layout.activity_contacts_add;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mOperationAdd = getIntent().getBooleanExtra("add",true);
        subTypeFromChoose = getIntent().getBooleanExtra("SUB_TYPE_FROM_CHOOSE", false);
        bChoiceList = getIntent().getBooleanExtra("choice_list", false);
    }

    @Override
    protected void initRightText(TextView textView) {
        super.initRightText(textView);
        textView.setText(R.string.ws_save);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkContactInfo()) {
					// Both add and edit go through the same update call; mContactId inside
					// getContactsBean tells them apart.
					contactPresenter.updateContactInfo();
                }
            }
        });
    }

    @Override
    protected void initTitle(TextView textView) {
        super.initTitle(textView);
        if (mOperationAdd) {
            textView.setText(getString(R.string.ws_create) + (mType  == 1?getString(R.string.ws_customer):getString(R.string.ws_supplier)));
        } else {
            textView.setText(getString(R.string.ws_edit) + (mType  == 1?getString(R.string.ws_customer):getString(R.string.ws_supplier)));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mContactId = getIntent().getLongExtra("id111",-1);
        mInputItemCompanyName = (InputItem)findView(R.id.il_company_name);
        if (mType == 1) {
            mInputItemCompanyName.setLabel(R.string.ws_customer_title);
        } else {
            mInputItemCompanyName.setLabel(R.string.ws_supplier_title);
        }
        mInputItemContacts = (InputItem)findView(R.id.il_contacts);
        mInputItemContactsPhone = (InputItem)findView(R.id.il_contacts_phone);
        mInputItemAddress = (InputItem)findView(R.id.il_adderss);
        mInputItemRemark = (InputItem)findView(R.id.il_remark);
        mPhotoPicker = (MultiPickResultView)findView(R.id.mprv_photo);
        // The picker is hidden but still initialized, so getContactsBean and updateContactDetail
        // can use its photo list.
        mPhotoPicker.setVisibility(View.GONE);
        mInputItemCompanyName.setFilter(Constants.PATTERN_COMPANY_NAME_CONTACT_NAME);
        mInputItemContacts.setFilter(Constants.PATTERN_COMPANY_NAME_CONTACT_NAME);

        mPhotoPicker.init(this, 1, null);
        bottomDelete = (Button) findView(R.id.btn_bottom_delete);

        mGoodsCategory = (SelectItem)findView(R.id.il_goods_category);
        mGoodsCategory.setLabel(((mType == 1)
                ?getString(R.string.ws_customer):getString(R.string.ws_supplier))
                +getString(R.string.ws_contact_category));
        mGoodsCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到分类选择
                Intent intent = new Intent(ContactsAddActivity.this, CategoryChoiceActivity.class);
                // The category picker gets scene type 2 for customers and 3 for suppliers, along
                // with the current path so it can show the existing choice.
                intent.putExtra("categorySceneType", mType == 1 ? 2 : 3);
                intent.putExtra("categoryDataList", JsonUtil.toJson(currentLinkList));
                startActivityForResult(intent,1006);

            }
        });
        contactPresenter = new ContactPresenter(this);
        // A real contact id means edit mode: load its details and offer a delete that asks for
        // confirmation first.
        if (mContactId != -1) {//获取联系人详细信息
            contactPresenter.getContactInfoDetail();
            bottomDelete.setVisibility(View.VISIBLE);
            bottomDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContactId != -1) {
                        showConfirmDialog(
                                mType == 1 ? R.string.ws_delete_customer_tip : R.string.ws_delete_supplier_tip
                                , new ConfirmDialog.OnCloseListener() {
                                    @Override
                                    public void onClosed() {
                                        contactPresenter.deleteContactInfo();
                                    }

                                    @Override
                                    public void onCanceled() {

                                    }
                                }
                        );
                    }
                }
            });
            // The delete button's visibility then depends on the customer or supplier delete
            // permission; for any other type it stays visible.
            if (mType == 1) {
                bottomDelete.setVisibility(
                        PermissionControlUtil.isCustomerDeletePermissionOwned(this.getApplicationContext())
                                ? View.VISIBLE : View.GONE);
            } else if (mType == 2) {
                bottomDelete.setVisibility(
                        PermissionControlUtil.isSupplierDeletePermissionOwned(this.getApplicationContext())
                                ? View.VISIBLE : View.GONE);
            }
        } else {
            bottomDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the data check so that the photo picker sees every result, even those
        // without an intent.
        mPhotoPicker.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1006: {
                    // An empty returned list keeps the previous category path. Otherwise, for a
                    // path of three levels, the third item's key becomes the displayed value.
                    if (!data.getStringExtra("categoryDataList").isEmpty()) {
                        currentLinkList = JsonUtil.fromJsonList(
                                data.getStringExtra("categoryDataList"),
                                CategoryAdapter.ItemBean[].class);
                        mGoodsCategory.setValue(currentLinkList.get(currentLinkList.size()-1).getKey());
                    }
                    break;
                }

                default:
                    break;

            }
        }



    }
    /**
     * 本页面没有列表数据，这两个接口为空实现
     */
    @Override
    public void updateContactList(long contactType, List<ContactBean> contactBeans) {

    }

    @Override
    public ContactInfoBean getContactInfoBean() {
        return null;
    }

    @Override
    public void updateContactDetail(ContactBean contactBean) {

        mInputItemCompanyName.setValue(contactBean.getCompanyName());
        mInputItemContacts.setValue(contactBean.getContactName());
        mInputItemContactsPhone.setValue(contactBean.getContactPhone());
        mInputItemAddress.setValue(contactBean.getContactAddress());
        mInputItemRemark.setValue(contactBean.getContactNote());

        // May be null or empty from the server; the row is then left unchanged, and the null list
        // is what getContactsBean sends back.
        currentLinkList = contactBean.getCategoryItemBeans();
        if (currentLinkList != null && currentLinkList.size() != 0) {
            mGoodsCategory.setValue(currentLinkList.get(currentLinkList.size()-1).getKey());
        }

        ArrayList<String> pics = new ArrayList<String>();
        // The stored icon URL becomes the picker's only photo; with no URL, the picker is given an
        // empty list.
        if (!isEmpty(contactBean.getContactIconUrl())) {
            pics.add(contactBean.getContactIconUrl());
        }
        mPhotoPicker.showPics(pics);
    }

    @Override
    public void UpdateContactDetailSuccess(ContactIdBean contactIdBean) {
        showToastShort(getString(R.string.ws_status_save_success));
        // In choice mode the caller gets a list row (layout type 0) built from the saved fields
        // and the id returned by the server.
        if (bChoiceList) {
            Intent intent = new Intent();
            ContactBean contactsBean = getContactsBean();
            contactsBean.setContactId(contactIdBean.getContactId());
            intent.putExtra("content11", JsonUtil.toJson(new ContactsListAdapter.ItemBean(0,
                    contactsBean.getContactId(), contactsBean.getCompanyName(),
                    contactsBean.getContactPhone(),contactsBean.getContactNamePy(), null)));
            finishWithResult(intent);
        } else {
            // Outside choice mode, only a contact newly created for a chooser returns the full
            // ContactBean JSON with RESULT_OK; an edit just closes.
            if (mOperationAdd && subTypeFromChoose) {// 新增后把结果返回给调用页面
                Intent intent = new Intent();
                ContactBean contactsBean = getContactsBean();
                contactsBean.setContactId(contactIdBean.getContactId());
                intent.putExtra("content11", JsonUtil.toJson(contactsBean));
                setResult(RESULT_OK, intent);
            }
            finish();
        }


    }

    @Override
    public ContactBean getContactsBean() {
        ContactBean contactBean = new ContactBean();
        // -1 for a new contact, so the same bean serves both the create and the update request.
        contactBean.setContactId(mContactId);
        contactBean.setContactType(mType);
        contactBean.setContactName(mInputItemContacts.getValue());
        contactBean.setContactPhone(mInputItemContactsPhone.getValue());
        contactBean.setContactAddress(mInputItemAddress.getValue());
        contactBean.setContactNote(mInputItemRemark.getValue());
        contactBean.setCompanyName(mInputItemCompanyName.getValue());
        contactBean.setCategoryItemBeans(currentLinkList);

        contactBean.setContactShopId(PreferenceUtil.getLoginShopId(getCurContext()));
        ArrayList<String> pics = mPhotoPicker.getPhotos();
        // Only the first picked photo is kept as the contact's icon URL.
        if (pics != null && pics.size() > 0) {
            contactBean.setContactIconUrl(pics.get(0));
        }
        return contactBean;
    }

    @Override
    public ContactIdBean getContactIdbean() {
        // Identifies the contact by id, type and login shop, without any of the editable fields.
        ContactIdBean contactIdBean = new ContactIdBean();
        contactIdBean.setContactId(mContactId);
        contactIdBean.setContactType(mType);
        contactIdBean.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));
        return contactIdBean;
    }

    /**
     * 检测联系人信息填充完整
     */
    private boolean checkContactInfo() {
        // Only the company name is required; the other fields may be left empty.
        if (isEmpty(mInputItemCompanyName.getValue())) {
            showToastShort(R.string.ws_input_company_name);
            return false;
        }
        return true;
    }

    @Override
    public void deletContactSuccess() {
        Intent intent = new Intent();
        // Tells the caller, under "content11", that the contact was deleted, so it can refresh or
        // close.
        intent.putExtra("content11", true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
