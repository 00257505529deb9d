/*
 * Lets the user pick the customer for a new sale: a walk-in customer, a newly created customer, a
 * sale pre-order, or a customer from an indexed contact list or a search list. The presenter fills
 * both lists through updateCustomerList and updateCustomerListForSearch. Tapping a contact runs a
 * debt-limit check, then a draft-count query for that contact; the count decides whether the sale
 * screen opens at once or a dialog offers the contact's drafts. selectedContactBean is the shared
 * state that routes the draft-count callback: with no contact selected, the same callback only
 * refreshes the draft badge.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.widgets.BadgeViewBak;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SaleImproveCustomerContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.presenter.SaleImproveCustomerPresenter;
import com.honeywell.wholesale.ui.adapter.BillingContactsSelectorListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.Constants;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.SideBar;
import com.honeywell.wholesale.ui.widgets.dialog.BillingConfirmDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import uat.honeywell.com.sdk.HWUat;

public class SaleFirstStepActivity extends WholesaleBaseActivity implements SaleImproveCustomerContract.ISaleImproveCustomerView {


    protected ImageView mLeft;
    protected TextView mRightText;
    protected String mTitle;
    protected TextView mTextViewTitle;
    protected int mType;

    /**
     * Set before each debt-limit request and read by both presenter callbacks. Non-null with a
     * non-zero id means the next draft count belongs to this contact; null sends the count to the
     * badge instead. Only event 100 clears it.
     */
    private ContactBean selectedContactBean = null;

    public PowerfulEditText mSearchEditText;
    private EmptyRecyclerView mContactsRecyclerView;
    private EmptyRecyclerView mSearchRecyclerView;
    private LinearLayoutManager mContactsLayoutManager;
    private LinearLayoutManager mSearchLayoutManager;
    /**
     * Flat rows for the contact adapter: type 3 section headers mixed with type 2 contact rows.
     * The adapter holds this exact list, so it is cleared and refilled in place and never
     * replaced.
     */
    protected List<BillingContactsSelectorListAdapter.ItemBean> mContactsDataList;
    /**
     * Same layout as mContactsDataList, plus the placeholder rows: type 4 for an empty query and
     * type 5 for a search with no results.
     */
    protected List<BillingContactsSelectorListAdapter.ItemBean> mSearchDataList;
    private BillingContactsSelectorListAdapter mContactsListAdapter;
    private BillingContactsSelectorListAdapter mSearchListAdapter;
    /**
     * Both dialogs are created lazily on first show and then reused, so the listener passed on the
     * first show stays in effect.
     */
    private BillingConfirmDialog billingConfirmDialog;
    private BillingConfirmDialog enableOrderDialog;

    BadgeViewBak mBadgeView;

    private TextView dialog;
    private SideBar sideBar;

    protected SaleImproveCustomerPresenter mSaleImproveCustomerPresenter;

    /**
     * Matched in onActivityResult; a new customer returned under this code opens the sale screen
     * directly.
     */
    static final int REQUEST_CODE_ADD_NEW_CUSTOMER = 12;

    static final int REQUEST_CODE_MAIN = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views exist and unregistered in onDestroy, so onEventMainThread
        // only runs while the activity is alive.
        EventBus.getDefault().register(this);
        initIntentValue();
        setContentView(R.layout.activity_sale_first_step);
        initView();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching views that are being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void initView() {
        mLeft = (ImageView) findView(R.id.iv_left);
        mRightText = (TextView) findView(R.id.tv_right);
        mTextViewTitle = (TextView) findViewById(R.id.tv_title);

        mTextViewTitle.setText(R.string.ws_title_billing);

        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the draft list for every customer: id -1 and status false, unlike the per-contact
        // request in updateDraftTotalCount.
        mRightText.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View view) {
                Intent intent = new Intent(SaleFirstStepActivity.this, BillingDraftListActivity.class);
                intent.putExtra("type111", 0);
                intent.putExtra("id111", -1L);
                intent.putExtra("status111", false);
                startActivity(intent);
            }
        });
        // The badge attaches to the draft link and shows the overall draft count from
        // updateBadgeView.
        mBadgeView = new BadgeViewBak(this, mRightText);
        mBadgeView.setTextSize(10);
        // A walk-in sale skips the debt and draft checks and passes the sale screen a synthetic
        // contact with id 0 and a fixed company name.
        findViewById(R.id.tv_individual).setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View view) {
                Intent intent = new Intent(SaleFirstStepActivity.this, SaleMainActivityNew.class);
                ContactBean bean = new ContactBean();
                bean.setCompanyName("散客");
                bean.setContactId(0L);

                intent.putExtra("contact", JsonUtil.toJson(bean));

                startActivity(intent);
            }
        });

        // The created customer comes back as JSON in onActivityResult.
        findViewById(R.id.tv_new_customer).setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                Intent intent = new Intent(SaleFirstStepActivity.this, ContactsAddActivity.class);
                intent.putExtra("type111", 1);
                intent.putExtra("SUB_TYPE_FROM_CHOOSE", true);
                startActivityForResult(intent, REQUEST_CODE_ADD_NEW_CUSTOMER);
            }
        });
        findViewById(R.id.tv_from_sale_pre_order).setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                Intent intent = new Intent(SaleFirstStepActivity.this, BillingSalePreListActivity.class);
                startActivity(intent);
            }
        });

        mSearchEditText = (PowerfulEditText) findViewById(R.id.pet_search);

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query is handled locally: the search list drops back to the single type
                // 4 placeholder without asking the presenter. Any other text sends a new request
                // on every keystroke.
                if (s.toString().equalsIgnoreCase("")) {
                    mSearchDataList.clear();
                    mSearchDataList.add(new BillingContactsSelectorListAdapter.ItemBean(4));
                    mSearchListAdapter.notifyDataSetChanged();
                } else {
                    mSaleImproveCustomerPresenter.getCustomerList(s.toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The search list is visible only while the search box has focus, so clearing focus in
        // onBackPressed also hides it.
        mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                LogUtil.e("devImprove", "hasFocus = " + b);
                if (b) {
                    mSearchRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mSearchRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        // Both lists and adapters must exist before the presenter is created, because its
        // callbacks write straight into them.
        initContactList();
        initSearchList();

        mSaleImproveCustomerPresenter = new SaleImproveCustomerPresenter(this);
        // The startup draft query uses id -1 while selectedContactBean is still null, so its count
        // only updates the badge.
        mSaleImproveCustomerPresenter.getCustomerList("");
        mSaleImproveCustomerPresenter.getDraftTotal(-1L);
    }

    /**
     * Besides returning the analytics id, each call also starts the UAT process event when UAT is
     * enabled.
     */
    @Override
    protected String getUMengEventId() {
        if (Constants.IsStartUAT()) {
            HWUat.sharedInstance().startEvent("FastBillingProcess");
        }
        return "app_fast_sales";
    }

    private void initContactList() {
        mContactsRecyclerView = (EmptyRecyclerView) findView(R.id.erv_contacts_list);
        mContactsLayoutManager = new LinearLayoutManager(getApplicationContext());
        mContactsDataList = new ArrayList<>();

        mContactsListAdapter = new BillingContactsSelectorListAdapter(this, mContactsDataList);
        mContactsListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // Only type 2 contact rows start a selection; a tap on a section header does
                // nothing.
                if (type != 2) {
                    return;
                }
                // The selection is stored before the request because both updateCustomerDebtLimit
                // and updateDraftTotalCount read it when the answers arrive.
                selectedContactBean = mContactsDataList.get(position).getContactBean();
                mSaleImproveCustomerPresenter.getCustomerDebtLimit(selectedContactBean.getContactId());
            }

            @Override
            public void onItemLongClick(View view, int position, int type) {

            }
        });
        mContactsRecyclerView.setLayoutManager(mContactsLayoutManager);
        mContactsRecyclerView.setAdapter(mContactsListAdapter);

        // Shown by the EmptyRecyclerView when updateCustomerList leaves the list empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mContactsRecyclerView.setEmptyView(emptyView);

        //设置右侧SideBar触摸监听
        sideBar = (SideBar)findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mContactsListAdapter.getPositionForSection(s.substring(0,1));
                if(position != -1){
                    mContactsLayoutManager.scrollToPositionWithOffset(position, 1);
                }
            }
        });
    }

    private void initSearchList() {
        mSearchRecyclerView = (EmptyRecyclerView) findView(R.id.erv_search_list);
        mSearchLayoutManager = new LinearLayoutManager(getApplicationContext());
        mSearchDataList = new ArrayList<>();
        // Starts with the empty-query placeholder, the same state the text watcher restores when
        // the box is cleared.
        mSearchDataList.add(new BillingContactsSelectorListAdapter.ItemBean(4));


        mSearchListAdapter = new BillingContactsSelectorListAdapter(this, mSearchDataList);
        mSearchListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                if (type == 2) {
                    selectedContactBean = mSearchDataList.get(position).getContactBean();
                    mSaleImproveCustomerPresenter.getCustomerDebtLimit(selectedContactBean.getContactId());
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int type) {

            }
        });
        mSearchRecyclerView.setLayoutManager(mSearchLayoutManager);
        mSearchRecyclerView.setAdapter(mSearchListAdapter);
    }


    /**
     * Missing extras give a null title and type -1.
     */
    protected void initIntentValue() {
        mTitle = getIntent().getStringExtra("title11");
        mType = getIntent().getIntExtra("type111", -1);
    }


    /**
     * Always shows the badge. For example, count 5 shows "5", 150 shows "99+", and 0 or a negative
     * count shows "0".
     */
    private void updateBadgeView(int count) {
        if (count > 0) {
            if (!mBadgeView.isShown()) {
                mBadgeView.show();
            }
            if (count < 100) {
                mBadgeView.setText(count + "");
            } else {
                mBadgeView.setText("99+");
            }
        } else {
            if (!mBadgeView.isShown()) {
                mBadgeView.show();
            }
            mBadgeView.setText("0");
        }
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
    public void showInfo(String content) {
        showToastShort(content);
        // Hook that does nothing here; subclasses can override it to reset a pull-to-refresh
        // layout after a message.
        retsetSwipeToLoadLayout();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToastShort(errorMsg);
        retsetSwipeToLoadLayout();
    }

    @Override
    public BasicUserInfoBean getBasicUserInfo() {
        // Read from stored preferences, not from the network.
        return PreferenceUtil.getUserBasicInfo(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the add-customer request is handled. The result code is not checked; a non-empty
     * "content11" JSON extra is the sign of success.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ADD_NEW_CUSTOMER) {
            if (data != null && !isEmpty(data.getStringExtra("content11"))) {
                // The contact list is refreshed so it includes the new customer. The sale screen
                // then opens for that customer without the debt-limit or draft checks.
                mSaleImproveCustomerPresenter.getCustomerList("");

                ContactBean bean = JsonUtil.fromJson(data.getStringExtra("content11"), ContactBean.class);

                if (bean != null) {
                    Intent intent = new Intent(this, SaleMainActivityNew.class);
                    intent.putExtra("contact", JsonUtil.toJson(bean));

                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public Context getCurContext() {
        // Returns the application context, which outlives this activity.
        return getApplicationContext();
    }

    /**
     * Rebuilds the contact list from the presenter's list and relies on its order. A header is
     * inserted whenever a contact's index differs, ignoring case, from the last header. For
     * example, indexes "a", "A", "b" give header "A", row, row, header "B", row.
     */
    @Override
    public void updateCustomerList(List<ContactBean> customerList) {
        mContactsDataList.clear();

        // An empty list only clears the rows, which lets the empty view appear.
        if (customerList.size() != 0) {
            int size = customerList.size();
            ContactBean contactBean;
            StringBuilder contactsTextBuilder = new StringBuilder();
            String conIndex = "";
            for (int i = 0; i < size; i++) {
                contactBean = customerList.get(i);

                // A contact with an empty index gets no header and falls under the previous
                // section.
                if (!TextUtils.isEmpty(contactBean.getContactIndex())) {
                    if (!contactBean.getContactIndex().equalsIgnoreCase(conIndex)) {
                        conIndex = contactBean.getContactIndex().toUpperCase();
                        mContactsDataList.add(new BillingContactsSelectorListAdapter.ItemBean(3, -1, "", "", conIndex, contactBean));
                    }
                }
                // One builder is reused for every row, so it is emptied first. The " | " separator
                // goes in only when both name and phone are non-empty. A null name or phone is
                // appended by StringBuilder as the text "null".
                contactsTextBuilder.delete(0, contactsTextBuilder.length());
                contactsTextBuilder.append(contactBean.getContactName());
                if (!TextUtils.isEmpty(contactBean.getContactName()) && !TextUtils.isEmpty(contactBean.getContactPhone())) {
                    contactsTextBuilder.append("  |  ");
                }
                contactsTextBuilder.append(contactBean.getContactPhone());

                mContactsDataList.add(new BillingContactsSelectorListAdapter.ItemBean(2,
                        contactBean.getContactId(), contactBean.getCompanyName(), contactsTextBuilder.toString(), contactBean.getContactNamePy(), contactBean));

            }
        }

        mContactsListAdapter.notifyDataSetChanged();

    }

    @Override
    public void updateCustomerListForSearch(List<ContactBean> customerList) {
        mSearchDataList.clear();

        // No matches produce a single type 5 row instead of an empty list. Otherwise rows and
        // headers are built exactly as in updateCustomerList.
        if (customerList.size() == 0) {
            mSearchDataList.add(new BillingContactsSelectorListAdapter.ItemBean(5));
        } else {
            int size = customerList.size();
            ContactBean contactBean;
            StringBuilder contactsTextBuilder = new StringBuilder();
            String conIndex = "";
            for (int i = 0; i < size; i++) {
                contactBean = customerList.get(i);

                if (!TextUtils.isEmpty(contactBean.getContactIndex())) {
                    if (!contactBean.getContactIndex().equalsIgnoreCase(conIndex)) {
                        conIndex = contactBean.getContactIndex().toUpperCase();
                        mSearchDataList.add(new BillingContactsSelectorListAdapter.ItemBean(3, -1, "", "", conIndex, contactBean));
                    }
                }
                contactsTextBuilder.delete(0, contactsTextBuilder.length());
                contactsTextBuilder.append(contactBean.getContactName());
                if (!TextUtils.isEmpty(contactBean.getContactName()) && !TextUtils.isEmpty(contactBean.getContactPhone())) {
                    contactsTextBuilder.append("  |  ");
                }
                contactsTextBuilder.append(contactBean.getContactPhone());

                mSearchDataList.add(new BillingContactsSelectorListAdapter.ItemBean(2,
                        contactBean.getContactId(), contactBean.getCompanyName(), contactsTextBuilder.toString(), contactBean.getContactNamePy(), contactBean));
            }
        }
        // Serializes the whole search list on every update.
        LogUtil.e("devImprove", "updateCustomerListForSearch mSearchDataList = " + JsonUtil.toJson(mSearchDataList));
        mSearchListAdapter.notifyDataSetChanged();
    }

    /**
     * One callback serves two requests. With a selected contact whose id is not 0, the count is
     * that contact's drafts; otherwise it is the overall count for the badge. For example, contact
     * 42 with count 3 gets the draft dialog, and with count 0 it goes straight to the sale screen.
     */
    @Override
    public void updateDraftTotalCount(int count) {
        if (selectedContactBean != null && selectedContactBean.getContactId() != 0) {
            if (count > 0) {
                // The listener reads selectedContactBean when a button is clicked, not when the
                // dialog is built. This matters because the dialog is reused with its first
                // listener.
                showConfirmDialog(new BillingConfirmDialog.OnBtnClickedListener() {
                    @Override
                    public void onMidLeftBtnClicked() {
                        Intent intent = new Intent(SaleFirstStepActivity.this, SaleMainActivityNew.class);
                        intent.putExtra("contact", JsonUtil.toJson(selectedContactBean));
                        startActivity(intent);
                    }

                    @Override
                    public void onMidRightBtnClicked() {
                        Intent intent = new Intent(SaleFirstStepActivity.this, BillingDraftListActivity.class);
                        intent.putExtra("type111", 0);
                        // Unlike the toolbar entry, this opens the draft list for only this
                        // contact, with status true.
                        intent.putExtra("id111", selectedContactBean.getContactId().longValue());
                        intent.putExtra("status111", true);
                        startActivity(intent);
                    }

                    @Override
                    public void onBottomBtnClicked() {
                        dismissConfirmDialog();
                    }
                });
            } else {
                Intent intent = new Intent(this, SaleMainActivityNew.class);
                intent.putExtra("contact", JsonUtil.toJson(selectedContactBean));
                startActivity(intent);
            }
        } else {
            updateBadgeView(count);
        }
    }

    @Override
    public void updateCustomerDebtLimit(boolean isAvailable) {
        // When the contact may not order, all three buttons just close the notice, and the flow
        // stops here with no draft query.
        if (!isAvailable) {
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
        } else {
            // Continues the selection flow; the answer arrives in updateDraftTotalCount while
            // selectedContactBean is still set.
            mSaleImproveCustomerPresenter.getDraftTotal(selectedContactBean.getContactId());
        }
    }

    @Override
    public void onBackPressed() {

        // The first back press while searching clears the text, which restores the type 4
        // placeholder, and drops focus, which hides the search list. Only a later press leaves the
        // activity.
        if (mSearchEditText.isFocused()) {
            mSearchEditText.setText("");
            mSearchEditText.clearFocus();
        } else {
            super.onBackPressed();
        }

    }

    protected boolean hideTitleBar(){
        return false;
    }

    protected void retsetSwipeToLoadLayout(){
        // do nothing
    }

    private void initConfirmDialog(BillingConfirmDialog.OnBtnClickedListener listener) {
        billingConfirmDialog = new BillingConfirmDialog(this,
                getString(R.string.ws_tip),
                getString(R.string.ws_billing_draft_customer_have_draft_tips),
                getString(R.string.ws_billing_draft_customer_new_order),
                getString(R.string.ws_billing_draft_customer_modify_draft),
                getString(R.string.ws_cancel),
                true,
                listener);

    }

    /**
     * The listener is used only when the dialog is first created; later calls show the existing
     * dialog with its original listener.
     */
    public void showConfirmDialog(BillingConfirmDialog.OnBtnClickedListener listener) {
        if (billingConfirmDialog == null) {
            initConfirmDialog(listener);
        }
        billingConfirmDialog.show();
    }

    @Override
    public void dismissConfirmDialog() {
        if (billingConfirmDialog != null && billingConfirmDialog.isShowing()) {
            billingConfirmDialog.dismiss();
        }
    }

    private void initEnableOrderDialog(BillingConfirmDialog.OnBtnClickedListener listener) {
        enableOrderDialog = new BillingConfirmDialog(this,
                true,
                true,
                getString(R.string.ws_billing_customer_debt_limit_no_order),
                getString(R.string.ws_billing_customer_debt_limit_close),
                getString(R.string.ws_billing_customer_debt_limit_close),
                listener);

    }

    /**
     * Built lazily like the confirm dialog, so only the first listener passed is kept.
     */
    public void showEnableOrderDialog(BillingConfirmDialog.OnBtnClickedListener listener) {
        if (enableOrderDialog == null) {
            initEnableOrderDialog(listener);
        }
        enableOrderDialog.show();
    }

    public void dismissEnableOrderDialog() {
        if (enableOrderDialog != null && enableOrderDialog.isShowing()) {
            enableOrderDialog.dismiss();
        }
    }

    /**
     * The onEventMainThread method name makes greenrobot EventBus deliver these events on the UI
     * thread, so views can be changed here directly.
     */
    public void onEventMainThread(MainEvent event) {
        if (event.getMessage() == 100) {
            // Clearing the selection first makes the next draft count go to the badge instead of
            // reopening the dialog for the old contact.
            selectedContactBean = null;
            mSaleImproveCustomerPresenter.getDraftTotal(-1L);
        }else if (event.getMessage() == 112) {
            // Hides both the draft entry and its badge; they stay hidden, as no branch here makes
            // them visible again.
            mRightText.setVisibility(View.INVISIBLE);
            mBadgeView.setVisibility(View.INVISIBLE);
        }

        // A separate if rather than else-if, so this check is made for every event, independent of
        // the branches above.
        if (event.getMessage() == 114) {
            if (Constants.IsStartUAT()) {
                HWUat.sharedInstance().recordEvent("app_fast_sales");
                HWUat.sharedInstance().startEvent("FastBillingProcess");
            }
        }
    }
}
