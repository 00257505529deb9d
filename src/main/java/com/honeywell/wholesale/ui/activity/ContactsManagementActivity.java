/*
 * Base for contact list screens, where each subclass supplies the contact type through
 * getContactsType: 1 customer, 2 supplier, 0 a choice of contact company. The screen runs in
 * browse mode, or in choice mode when the "choice_list" extra is true, where tapping a contact
 * returns it to the caller. onResume asks ContactPresenter for the list, getContactInfoBean
 * describes that request, and updateContactList rebuilds mDataList with letter header rows before
 * refreshing the adapter. Contacts picked here or in the search screen, and in choice mode those
 * created in the add screen, are returned through finishActivity as JSON under "content11".
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.ContactContract;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.ContactIdBean;
import com.honeywell.wholesale.entity_bean.ContactInfoBean;
import com.honeywell.wholesale.presenter.ContactPresenter;
import com.honeywell.wholesale.ui.adapter.ChoiceListAdapter;
import com.honeywell.wholesale.ui.adapter.ContactsListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.SideBar;
import com.honeywell.wholesale.ui.widgets.TextImageItem;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.DropDownMenu;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.OnSelectListener;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopSelectedKeyValueBean;

import java.util.ArrayList;
import java.util.List;

public abstract class ContactsManagementActivity extends WholesaleTitleBarActivity
        implements ContactContract.IContactView {

    PowerfulEditText mSearchBar;
    TextImageItem mGroup;
    /**
     * Request codes for the add and search screens, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_ADD_CONTACTS = 1001;
    public static final int REQUEST_CODE_SEARCH_CONTACTS = 1002;

    protected RecyclerView mRecycleViewContactsList;

    /**
     * True when the screen was opened to pick a contact; this changes the title, tap behaviour,
     * extra leading rows and whether add results are passed back.
     */
    protected boolean bChoiceList = false;
    protected ContactsListAdapter mContactsListAdapter;
    /**
     * Rows shown by the adapter: type 2 for contacts and type 3 for letter headers;
     * updateContactList rebuilds the list in full.
     */
    protected List<ContactsListAdapter.ItemBean> mDataList;
    private LinearLayoutManager mLayoutManager;

    private SideBar sideBar;
    private TextView dialog;
    /**
     * Read from the "subType" extra, -1 when absent; the value 9, together with type 0 in choice
     * mode, adds the inner-cost row.
     */
    protected int orderType = -1;
    private DropDownMenu mDropDownMenu;

    protected ContactPresenter contactPresenter;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Sets the inherited mType from the subclass so that initRightText can pick the matching
        // add permission.
        mType = getContactsType();
        bChoiceList = getIntent().getBooleanExtra("choice_list", false);
        orderType = getIntent().getIntExtra("subType", -1);
    }

    @Override
    protected void initTitle(TextView titleView) {
        super.initTitle(titleView);

        // In choice mode each type gets its own picker title; in browse mode any type other than 1
        // shows the supplier management title.
        if (bChoiceList) {
            if (getContactsType() == 1) {
                titleView.setText(R.string.ws_title_choose_customer);
            } else if (getContactsType() == 2) {
                titleView.setText(R.string.ws_title_choose_supplier);
            } else if (getContactsType() == 0) {
                titleView.setText(R.string.ws_contact_company);
            }
        } else {
            titleView.setText(getContactsType() == 1 ?
                    R.string.ws_title_customer_management : R.string.ws_title_supplier_management);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mGroup = (TextImageItem) findView(R.id.l_group_management);
        mSearchBar = (PowerfulEditText) findViewById(R.id.pet_goods_search);
        mRecycleViewContactsList = (RecyclerView) findView(R.id.recycleview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewContactsList.setLayoutManager(mLayoutManager);


        mDataList = new ArrayList<ContactsListAdapter.ItemBean>();

        // The adapter keeps the same list object, so the later clear and add calls on mDataList
        // only need notifyDataSetChanged; the flag marks the contact-company list (type 0).
        mContactsListAdapter = new ContactsListAdapter(getApplicationContext(), mDataList, getContactsType() == 0);
        mRecycleViewContactsList.setAdapter(mContactsListAdapter);

        mContactsListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position, int itemType) {
                // Only contact rows (type 2) react and header rows are ignored; in choice mode the
                // row is returned to the caller, otherwise the detail screen opens with the
                // "type111" and "id111" extras it reads.
                switch (itemType) {
                    // contact row
                    case 2:
                        if (bChoiceList) {
                            finishActivity(mDataList.get(position));
                        } else {
                            Intent intent = new Intent(ContactsManagementActivity.this, ContactsDetailActivity.class);
                            intent.putExtra("type111", getContactsType());
                            intent.putExtra("id111", mDataList.get(position).getId());
                            startActivity(intent);
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int itemType) {
            }
        });

        // The group row is hidden by default; a subclass can call setGoupGone(false) to show it.
        setGoupGone(true);

        contactPresenter = new ContactPresenter(this);

        mSearchBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search screen gets the same type and mode, and its pick comes back under
                // REQUEST_CODE_SEARCH_CONTACTS.
                Intent intent = new Intent(ContactsManagementActivity.this, ContactSearchActivity.class);
                intent.putExtra("subType", getContactsType());
                intent.putExtra("choice_list", bChoiceList);
                startActivityForResult(intent, REQUEST_CODE_SEARCH_CONTACTS);
            }
        });

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first letter is looked up; -1 means there is no header for that letter,
                // so the list does not move, otherwise the header is scrolled to 1 pixel below the
                // top.
                int position = mContactsListAdapter.getPositionForSection(s.substring(0, 1));
                if (position != -1) {
                    mLayoutManager.scrollToPositionWithOffset(position, 1);
                }
            }
        });

        mDropDownMenu = (DropDownMenu) findViewById(R.id.expandtab_view);
        // Customers get the customer categories; every other type, including 0, gets the supplier
        // categories.
        if (1 == getContactsType()) {
            mDropDownMenu.addItem(CommonCache.getInstance(getApplicationContext()).getCustomerCategoryBeans(), new OnSelectListener() {
                @Override
                public void getValue(PopSelectedKeyValueBean value) {
                    value.getLastLevelKeyValueBean().getKey();
                }
            });
        } else {
            mDropDownMenu.addItem(CommonCache.getInstance(getApplicationContext()).getSupplierCategoryBeans(), new OnSelectListener() {
                @Override
                public void getValue(PopSelectedKeyValueBean value) {
                    value.getLastLevelKeyValueBean().getKey();
                }
            });
        }
    }

    abstract int getContactsType();

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every resume, so contacts added or edited elsewhere appear;
        // contactPresenter must already exist from initView.
        contactPresenter.getContactList();
    }

    protected void setGoupGone(Boolean isGone) {
        if (isGone) {
            mGroup.setVisibility(View.GONE);
        } else {
            mGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initRightText(TextView rightText) {
        super.initRightText(rightText);
        rightText.setText(R.string.ws_add);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactsManagementActivity.this, ContactsAddActivity.class);
                intent.putExtra("type111", getContactsType());
                intent.putExtra("choice_list", bChoiceList);
                startActivityForResult(intent, ContactsManagementActivity.REQUEST_CODE_ADD_CONTACTS);
            }
        });

        // Add is shown only with the matching add permission; for type 0 the button keeps its
        // default visibility.
        if (mType == 1) {
            rightText.setVisibility(PermissionControlUtil.isCustomerAddPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);
        } else if (mType == 2) {
            rightText.setVisibility(PermissionControlUtil.isSupplierAddPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pick from search closes this screen with that contact in either mode, while a result
        // from the add screen is passed on only in choice mode.
        if (requestCode == REQUEST_CODE_SEARCH_CONTACTS) {
            // The JSON is parsed back into a list row and re-wrapped by finishActivity; a missing
            // or empty string is ignored.
            if (data != null && (!isEmpty(data.getStringExtra("content11")))) {
                finishActivity(JsonUtil.fromJson(
                        data.getStringExtra("content11"),
                        ContactsListAdapter.ItemBean.class));
            }
        } else if (requestCode == REQUEST_CODE_ADD_CONTACTS && bChoiceList) {
            if (data != null && (!isEmpty(data.getStringExtra("content11")))) {
                finishActivity(JsonUtil.fromJson(
                        data.getStringExtra("content11"),
                        ContactsListAdapter.ItemBean.class));
            }
        }
    }

    @Override
    public void UpdateContactDetailSuccess(ContactIdBean contactIdBean) {

    }

    @Override
    public ContactIdBean getContactIdbean() {
        return null;
    }

    @Override
    public void updateContactDetail(ContactBean contactBean) {

    }

    @Override
    public void updateContactList(long timestamp, List<ContactBean> contactBeanList) {

        // The list is cleared and rebuilt from contactBeanList alone, so each call must deliver
        // the full set of contacts.
        mDataList.clear();
        // The customer picker starts with an "individual" row whose type is -1 and whose id is 0.
        if (1 == getContactsType() && bChoiceList == true) {
            mDataList.add(0, new ContactsListAdapter.ItemBean(2,
                    -1L, 0L, getString(R.string.ws_individual), "", "", null));
        }
        // The contact-company picker for orderType 9 starts with an inner-cost row whose id is -3.
        if (0 == getContactsType() && bChoiceList == true && orderType == 9) {
            mDataList.add(0, new ContactsListAdapter.ItemBean(2,
                    -1L, -3L, getString(R.string.ws_contact_inner_cost), "", "", null));
        }

        if (contactBeanList.size() != 0) {
            String index = "";
            for (int i = 0; i < contactBeanList.size(); i++) {
                ContactBean contactBean = contactBeanList.get(i);
                // A header is added whenever the index changes, ignoring case: indices a, A, b
                // give header A before the first row, none before the second and B before the
                // third. A contact with an empty index gets no header and leaves the current
                // letter unchanged. An unsorted list would repeat letters.
                if (!TextUtils.isEmpty(contactBean.getContactIndex()) && !contactBean.getContactIndex().equalsIgnoreCase(index)) {
                    index = contactBean.getContactIndex().toUpperCase();
                    mDataList.add(new ContactsListAdapter.ItemBean(3,
                            -1L, index, "", index, null));
                }
                mDataList.add(new ContactsListAdapter.ItemBean(2,
                        contactBean.getContactType(), contactBean.getContactId().longValue(),
                        contactBean.getCompanyName(), contactBean.getContactPhone(), contactBean.getContactNamePy(), null));
            }
        }
        mContactsListAdapter.notifyDataSetChanged();
    }

    @Override
    public ContactInfoBean getContactInfoBean() {

        ContactInfoBean contactInfoBean = new ContactInfoBean();
        contactInfoBean.setRequestType(getContactsType());
        // The last request time is kept by the presenter for each contact type; the request
        // carries no search text and a page length of 2000.
        contactInfoBean.setLastRequestTime(contactPresenter.getContactListLastRequestTime(getContactsType()));
        contactInfoBean.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));
        contactInfoBean.setSearchString("");
        contactInfoBean.setPageLength(2000L);
        return contactInfoBean;
    }

    @Override
    public ContactBean getContactsBean() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_contacts_list;
    }

    @Override
    public void deletContactSuccess() {
        finish();
    }

    public void finishActivity(ContactsListAdapter.ItemBean itemBean) {
        // Callers receive RESULT_OK and a JSON list of ChoiceListAdapter items under "content11":
        // one entry with the row's id and name, or an empty list when itemBean is null.
        List<ChoiceListAdapter.ItemBean> list = new ArrayList<>();
        if (itemBean != null) {
            list.add(new ChoiceListAdapter.ItemBean(itemBean.getId(), itemBean.getName()));
        }

        Intent intent = new Intent();
        intent.putExtra("result", "success");
        intent.putExtra("content11", JsonUtil.toJson(list));
        setResult(RESULT_OK, intent);

        finish();
    }
}
