/*
 * Shows one reusable picker screen whose title, add button and list rows all depend on an integer
 * type code read from the launching intent. Each time the screen resumes, the type picks a loader.
 * Some loaders build rows straight from CommonCache or from JSON in the intent; others ask a
 * presenter and fill the list when the matching view callback fires. Every loader passes through
 * refreshItemStatus, which marks rows whose ids the caller passed as selected or disabled and
 * hands the list to the adapter. Leaving by back, by the left title icon, or by certain item
 * clicks returns the adapter's selected rows as JSON with RESULT_OK.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.CommonChoiceListContract;
import com.honeywell.wholesale.contract.ContactContract;
import com.honeywell.wholesale.contract.SettingAuthorityContract;
import com.honeywell.wholesale.entity.FinanceAccountSearchResult;
import com.honeywell.wholesale.entity.PrivGetResult;
import com.honeywell.wholesale.entity.RoleItem;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.EmployeeItem;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity.entity_profile.SkuKeyItem;
import com.honeywell.wholesale.entity.entity_profile.TagItem;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.BatchOriBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.ContactIdBean;
import com.honeywell.wholesale.entity_bean.ContactInfoBean;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.CommonChoiseListPresenter;
import com.honeywell.wholesale.presenter.ContactPresenter;
import com.honeywell.wholesale.presenter.SettingAuthorityPresenter;
import com.honeywell.wholesale.ui.adapter.ChoiceListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用选择列表页面
 */

public class ChoiceListActivity extends WholesaleTitleBarActivity
        implements ContactContract.IContactView, CommonChoiceListContract.ICommonChoiceListView, SettingAuthorityContract.ISettingAuthorityView{
    /**
     * Callers pass these codes in the "type111" extra, and the add screen reuses them as its
     * request code, so they must stay distinct from the supplier request code 2 used in
     * onActivityResult.
     */
    public static final int TYPE_GOODS_SKU_COLOR = 101;
    public static final int TYPE_GOODS_SKU_SIZE = 102;
    public static final int TYPE_GOODS_SKU_SPECIFICATION = 103;
    public static final int TYPE_GOODS_CATEGORY = 104;
    public static final int TYPE_GOODS_TAG = 105;
    public static final int TYPE_CHOOSE_CUSTOMER = 106;
    public static final int TYPE_CHOOSE_SUPPLIER = 107;
    public static final int TYPE_CHOOSE_EMPLOYEE = 108;
    public static final int TYPE_CHOOSE_WAREHOUSE = 109;
    public static final int TYPE_CHOOSE_BATCH = 110;
    public static final int TYPE_SWITCH_SHOP = 111;
    public static final int TYPE_CHOOSE_UNIT = 112;
    public static final int TYPE_CHOOSE_SHOP = 113;
    public static final int TYPE_CHOOSE_ROLE = 114;
    public static final int TYPE_CHOOSE_DEFAULT_SALE_UNIT = 115;
    public static final int TYPE_CHOOSE_CONTACT_NORMAL = 116;
    public static final int TYPE_CHOOSE_COST_FINANCE = 117;
    public static final int TYPE_CHOOSE_INCOME_FINANCE = 118;//收入科目

    private RecyclerView mChoiceRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ChoiceListAdapter mChoiceListAdapter;
    /**
     * Rows currently shown. Most loaders replace this reference with a new list, so
     * refreshItemStatus must run afterwards to give the adapter the new list.
     */
    private List<ChoiceListAdapter.ItemBean> mDataList = new ArrayList<>();
    /**
     * Type code from the intent. It is 0 when absent, which gives the generic title, a visible add
     * icon and no data load.
     */
    private int mType;
    /**
     * Passed unchanged to the adapter and defaults to 1 when the extra is missing.
     */
    private int mMode;
    /**
     * Ids to pre-mark as selected. This is null when the caller sends none, and refreshItemStatus
     * allows for that; mDisabledIds behaves the same way.
     */
    private long[] mSelectedIds;
    private long[] mDisabledIds;
    private String mTitle;
    /**
     * For tag lists, the key id of the tag whose values are listed. It is also sent to the add
     * screen as its content.
     */
    private long mSubType;

    private SettingAuthorityPresenter presenter;

    ContactPresenter contactPresenter;
    CommonChoiseListPresenter commonChoiseListPresenter;

    @Override
    protected void initLeftIcon(ImageView imageView) {
        super.initLeftIcon(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left icon acts like back: it returns the current selection instead of
                // cancelling.
                finishActivity(mChoiceListAdapter.getSelectedItems());
            }
        });
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // These extra keys must match what callers put. Missing arrays and the title stay null,
        // and missing numbers fall back to the defaults given here.
        mType = getIntent().getIntExtra("type111", 0);
        mMode = getIntent().getIntExtra("mode111", 1);
        mSelectedIds = getIntent().getLongArrayExtra("selected111");
        mDisabledIds = getIntent().getLongArrayExtra("Disabled111");
        mTitle = getIntent().getStringExtra("title11");
        mSubType = getIntent().getLongExtra("subType", 0);
    }

    @Override
    protected void initTitle(TextView textView) {
        super.initTitle(textView);
        if (mType == TYPE_GOODS_SKU_COLOR) {
            textView.setText(R.string.ws_item_goods_sku_color);
        } else if (mType == TYPE_GOODS_SKU_SIZE) {
            textView.setText(R.string.ws_item_goods_sku_size);
        } else if (mType == TYPE_GOODS_SKU_SPECIFICATION) {
            textView.setText(R.string.ws_item_goods_sku_specification);
        } else if (mType == TYPE_GOODS_CATEGORY) {
            textView.setText(R.string.ws_item_goods_category);
        } else if (mType == TYPE_GOODS_TAG) {
            // Tag lists take their title from the caller because one type code serves every tag
            // key.
            textView.setText(mTitle);
        } else if (mType == TYPE_CHOOSE_CUSTOMER) {
            textView.setText(R.string.ws_customer);
        } else if (mType == TYPE_CHOOSE_SUPPLIER) {
            textView.setText(R.string.ws_supplier);
        } else if (mType == TYPE_CHOOSE_EMPLOYEE) {
            textView.setText(R.string.ws_employee);
        } else if (mType == TYPE_CHOOSE_WAREHOUSE) {
            textView.setText(R.string.ws_warehouse_title);
        } else if (mType == TYPE_CHOOSE_BATCH) {
            textView.setText(R.string.ws_goods_batch);
        } else if (mType == TYPE_SWITCH_SHOP) {
            textView.setText(R.string.ws_setting_switch_shop);
        } else if (mType == TYPE_CHOOSE_UNIT) {
            textView.setText(R.string.ws_setting_switch_double_unit);
        } else if (mType == TYPE_CHOOSE_SHOP) {
            textView.setText(R.string.ws_title_choose_shop);
        } else if (mType == TYPE_CHOOSE_ROLE) {
            textView.setText(R.string.ws_title_choose_role);
        } else if (mType == TYPE_CHOOSE_DEFAULT_SALE_UNIT) {
            textView.setText(R.string.ws_title_choose_unit);
        } else if (mType == TYPE_CHOOSE_COST_FINANCE||mType==TYPE_CHOOSE_INCOME_FINANCE) {
            textView.setText(R.string.ws_subject);
        } else {
            textView.setText(R.string.ws_title_category_choose);
        }
    }

    @Override
    protected void initRightIcon(ImageView imageView) {
        super.initRightIcon(imageView);
        imageView.setImageResource(R.mipmap.ws_indicator_add);

        // These types hide the add icon. Category shows it only when the user holds the category
        // permission. All remaining types, such as the three SKU types, supplier, batch and
        // unknown codes, show it.
        if (mType == TYPE_CHOOSE_CUSTOMER || mType == TYPE_CHOOSE_EMPLOYEE
                || mType == TYPE_CHOOSE_WAREHOUSE
                || mType == TYPE_SWITCH_SHOP|| mType == TYPE_CHOOSE_UNIT|| mType == TYPE_GOODS_TAG||mType==TYPE_CHOOSE_SHOP||mType==TYPE_CHOOSE_ROLE
                || mType == TYPE_CHOOSE_DEFAULT_SALE_UNIT|| mType == TYPE_CHOOSE_CONTACT_NORMAL|| mType == TYPE_CHOOSE_COST_FINANCE|| mType == TYPE_CHOOSE_INCOME_FINANCE) {
            imageView.setVisibility(View.GONE);
        } else if (mType == TYPE_GOODS_CATEGORY) {
            if (PermissionControlUtil.isGoodsCategoryPermissionOwned(getApplicationContext())) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Suppliers are added through the contact form with request code 2.
                // onActivityResult picks up that code and returns the new supplier at once.
                if (mType == TYPE_CHOOSE_SUPPLIER) {
                    Intent intent = new Intent(ChoiceListActivity.this, ContactsAddActivity.class);
                    intent.putExtra("type111", 2);
                    intent.putExtra("SUB_TYPE_FROM_CHOOSE", true);

                    startActivityForResult(intent, 2);
                } else   {
                    Intent intent = new Intent(ChoiceListActivity.this, ChoiseAddActivity.class);
                    intent.putExtra("type111", mType);
                    // Built from the title view's current text, so the add screen reads as the add
                    // label followed by this picker's heading.
                    intent.putExtra("title11", getString(R.string.ws_add) + " " + mTextViewTitle.getText());
                    switch (mType) {
                        // Each SKU type sends the cached key id for the same key name that
                        // updateSKUDataList searches. Types without a case here, such as category
                        // or batch, send no content extra.
                        case ChoiceListActivity.TYPE_GOODS_SKU_COLOR:
                            intent.putExtra("content11", CommonCache.getInstance(getCurContext()).getSkuKeyID("颜色"));
                            break;
                        case ChoiceListActivity.TYPE_GOODS_SKU_SIZE:
                            intent.putExtra("content11", CommonCache.getInstance(getCurContext()).getSkuKeyID("尺码"));
                            break;
                        case ChoiceListActivity.TYPE_GOODS_SKU_SPECIFICATION:
                            intent.putExtra("content11", CommonCache.getInstance(getCurContext()).getSkuKeyID("规格"));
                            break;
                        case ChoiceListActivity.TYPE_GOODS_TAG:
                            intent.putExtra("title11", getString(R.string.ws_add) + " " + mTitle);
                            intent.putExtra("content11", mSubType);
                            intent.putExtra("subcontent11", mTitle);
                            break;
                    }
                    // onActivityResult does not handle this request code. The new entry appears
                    // because onResume reloads the list on return.
                    startActivityForResult(intent, mType);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView rebuilds the list every time the screen returns to
        // the foreground, for example after the add screen closes.
        initDataList();
    }

    @Override
    protected void initView() {
        super.initView();
        mChoiceRecyclerView = (RecyclerView) findView(R.id.recycleview);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChoiceRecyclerView.setLayoutManager(mLayoutManager);
        // The three presenters get this activity as their view. Their requests end in the
        // callbacks further down, which fill the list.
        contactPresenter = new ContactPresenter(this);
        commonChoiseListPresenter = new CommonChoiseListPresenter(this);
        presenter = new SettingAuthorityPresenter(this);
        // The adapter starts on the initial empty list. It must exist before any loader runs,
        // because refreshItemStatus calls it.
        mChoiceListAdapter = new ChoiceListAdapter(this, mDataList, mMode);
        mChoiceRecyclerView.setAdapter(mChoiceListAdapter);

        mChoiceListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int itemPosition, int itemViewType) {
                // Only item view types 1 and 2 close the picker immediately with the current
                // selection. Clicks on other types leave the screen open.
                if (itemViewType == 1 || itemViewType == 2) {
                    finishActivity(mChoiceListAdapter.getSelectedItems());
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int viewType) {

            }
        });
    }

    private void initDataList() {
        // Cache-backed types build their rows right here. Customer, supplier, batch, role and
        // finance types only start a request and are filled later by updateContactList,
        // updateBacthList, updateSettingAuthorityRoleQuery or updateFinanceList. Types with no
        // branch, such as TYPE_CHOOSE_CONTACT_NORMAL or 0, load nothing.
        if (mType == TYPE_GOODS_SKU_COLOR) {
            updateSKUDataList("颜色");
        } else if (mType == TYPE_GOODS_SKU_SIZE) {
            updateSKUDataList("尺码");
        } else if (mType == TYPE_GOODS_SKU_SPECIFICATION) {
            updateSKUDataList("规格");
        } else if (mType == TYPE_GOODS_CATEGORY) {
            updateCategoryItem();
        } else if (mType == TYPE_GOODS_TAG) {
            updateTagValueItemsList();
        } else if (mType == TYPE_CHOOSE_CUSTOMER) {
            updateContactDataList();
        } else if (mType == TYPE_CHOOSE_SUPPLIER) {
            updateContactDataList();
        } else if (mType == TYPE_CHOOSE_EMPLOYEE) {
            updateEmployeeDataList();
        } else if (mType == TYPE_CHOOSE_WAREHOUSE) {
            updateWarehouseDataList();
        } else if (mType == TYPE_CHOOSE_BATCH) {
            getBatchList();
        } else if (mType == TYPE_SWITCH_SHOP) {
            updateShopList();
        }else if(mType==TYPE_CHOOSE_UNIT){
            updateDoubleUnit();
        }  else if (mType == TYPE_CHOOSE_SHOP) {
           updateShopList();
        } else if (mType == TYPE_CHOOSE_ROLE) {
         updateJobList();
        } else if (mType == TYPE_CHOOSE_DEFAULT_SALE_UNIT) {
            LogUtil.e("alinmi","initDataList");
         // The caller supplies the rows themselves as a JSON array of ItemBean in "content11".
         // They are parsed again on every resume, and the selected ids are then applied as for the
         // other types.
         mDataList =JsonUtil.fromJsonList(getIntent().getStringExtra("content11"),ChoiceListAdapter.ItemBean[].class);
         refreshItemStatus();
            LogUtil.e("alinmi","initDataList mDataList = " +mDataList);
        }else if(mType == TYPE_CHOOSE_COST_FINANCE||mType == TYPE_CHOOSE_INCOME_FINANCE){
            updateCostIncomeFinance(mType);
        }
    }

    private void updateCostIncomeFinance(int type) {
        // The type code is handed on so the presenter receives which of the two finance types was
        // asked for. The rows arrive through updateFinanceList.
        commonChoiseListPresenter.getFinanceList(type);
    }

    private void getBatchList() {
        commonChoiseListPresenter.getBatchList();
    }

    /**
     * 角色列表
     */
    private void updateJobList() {
        ArrayList<RoleItem> datas = new ArrayList<>();

            // The role rows arrive later through updateSettingAuthorityRoleQuery.
            presenter.getSettingAuthorityRoleQuery();
    }

    private void updateShopList() {
        PreferenceUtil.getUserBasicInfo(getCurContext());
        // Both shop types list every company shop from the cache as id and name rows. An empty
        // cache list gives an empty picker.
        List<ShopItem> items = CommonCache.getInstance(getCurContext()).getCompanyShopList();
        List<ChoiceListAdapter.ItemBean> shopDataList = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            shopDataList.add(new ChoiceListAdapter.ItemBean(items.get(i).getShopId(), items.get(i).getShopName()));
        }
        mDataList = shopDataList;
        refreshItemStatus();
    }

    private void updateDoubleUnit() {
        List<ChoiceListAdapter.ItemBean> shopDataList = new ArrayList<>();

        // Two fixed rows: id 1 for the secondary sale unit and id 0 for the main unit. A caller
        // that passes 0 or 1 among its selected ids pre-marks the matching row.
        shopDataList.add(new ChoiceListAdapter.ItemBean(1,getCurContext().getResources().getString(R.string.ws_setting_sale_second_unit)));
        shopDataList.add(new ChoiceListAdapter.ItemBean(0,getCurContext().getResources().getString(R.string.ws_setting_sale_main_unit)));
        mDataList = shopDataList;
        refreshItemStatus();
    }
    private void updateCompanyBatchList() {
        // Runs from updateBacthList once the presenter's batch request has finished, and reads the
        // batch list the cache now holds.
        ArrayList<BatchOriBean> items = CommonCache.getInstance(getCurContext()).getCompanyBactBean();
        List<ChoiceListAdapter.ItemBean> shopDataList = new ArrayList<>();


        for (int i = 0; i < items.size(); i++) {
            shopDataList.add(new ChoiceListAdapter.ItemBean(items.get(i).getId(), items.get(i).getBatchName()));
        }
        mDataList = shopDataList;
        refreshItemStatus();
    }
    private void updateEmployeeDataList() {
        List<EmployeeItem> items = CommonCache.getInstance(getCurContext()).getCompanyEmployeeQuery();
        List<ChoiceListAdapter.ItemBean> employeeList = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            // Employees are labelled by login name, not by any display name.
            employeeList.add(new ChoiceListAdapter.ItemBean(items.get(i).getEmployeeId(), items.get(i).loginName));
        }
        mDataList = employeeList;
        refreshItemStatus();
    }

    private void updateWarehouseDataList() {
        ArrayList<WareHouse> items = CommonCache.getInstance(getCurContext()).getWareHouses(false);
        List<ChoiceListAdapter.ItemBean> warehouseList = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            warehouseList.add(new ChoiceListAdapter.ItemBean(items.get(i).getWareHouseId(), items.get(i).getWareHouseName()));
        }
        mDataList = warehouseList;
        refreshItemStatus();
    }

    private void updateTagValueItemsList() {
        ArrayList<TagItem> tagItems = CommonCache.getInstance(getCurContext()).getCommonTagItems();
        ArrayList<TagItem.TagValueItem> items = new ArrayList<>();
        // Takes the value list of the first tag whose key id equals mSubType. If none matches,
        // items stays the empty list created above and the picker shows no rows.
        for (int i = 0; i < tagItems.size(); i++) {
            if (tagItems.get(i).getTag_key_id() == mSubType) {
                items = (ArrayList<TagItem.TagValueItem>) tagItems.get(i).getValueItems();
                break;
            }
        }
        List<ChoiceListAdapter.ItemBean> skuDataList = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            TagItem.TagValueItem item = items.get(i);
            // Each row keeps the original tag value object as its last constructor argument, next
            // to the id and name used for matching and display.
            skuDataList.add(new ChoiceListAdapter.ItemBean(item.getTag_value_id(), item.getTag_value_name(), false, false, item));
        }
        mDataList = skuDataList;
        refreshItemStatus();
    }

    private void updateContactDataList() {
        contactPresenter.getContactList();

    }

    private void updateSKUDataList(String keyName) {
        ArrayList<SkuKeyItem> items = CommonCache.getInstance(getCurContext()).getSkuKeyItems();
        SkuKeyItem skuKeyItem = null;

        // skuKeyItem is reset to null after each miss, so after the loop it is non-null only if a
        // key name matched, ignoring case. With cached keys for colour and size only, a
        // specification picker ends with null and shows an empty list.
        for (int i = 0; i < items.size(); i++) {
            skuKeyItem = items.get(i);
            if (skuKeyItem.getKey_name().equalsIgnoreCase(keyName)) {
                break;
            }
            skuKeyItem = null;
        }

        if (skuKeyItem == null) {
            // Clearing in place keeps the same list object, which refreshItemStatus then passes
            // back to the adapter with no rows.
            mDataList.clear();
            refreshItemStatus();
        } else {
            ArrayList<SkuKeyItem.SkuValueItem> values = (ArrayList<SkuKeyItem.SkuValueItem>) skuKeyItem.getSku_value_list();
            List<ChoiceListAdapter.ItemBean> skuDataList = new ArrayList<>();

            for (int i = 0; i < values.size(); i++) {
                SkuKeyItem.SkuValueItem item = values.get(i);
                skuDataList.add(new ChoiceListAdapter.ItemBean(item.getValue_id(), item.getValue_name(), false, false, item));
            }
            mDataList = skuDataList;
            refreshItemStatus();
        }
    }

    private void updateCategoryItem() {
        ArrayList<CategoryItem> items = CommonCache.getInstance(getCurContext()).getCategoryItems(false);
        List<ChoiceListAdapter.ItemBean> categoryDataList = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            CategoryItem item = items.get(i);
            // Rows follow the cache order of categories and carry each CategoryItem along with its
            // id and name.
            categoryDataList.add(new ChoiceListAdapter.ItemBean(item.getCategoryId(), item.getCategoryName(), false, false, item));
        }
        mDataList = categoryDataList;
        refreshItemStatus();
    }

    private void refreshItemStatus() {
        // With a null list the method returns before touching the adapter, so the previously shown
        // rows stay on screen.
        if (mDataList == null)
            return;
        int size = mDataList.size();
        int length;
        ChoiceListAdapter.ItemBean itemBean;

        // Each row's id is compared with every selected and every disabled id. For example, with
        // selected ids {5, 9}, disabled ids {7} and rows 5, 7 and 8, row 5 becomes selected, row 7
        // disabled and row 8 is left alone. Flags are only ever set to true here, so rows that
        // already carry flags keep them.
        for (int i = 0; i < size; i++) {
            itemBean = mDataList.get(i);
            if (mSelectedIds != null) {
                length = mSelectedIds.length;

                for (int j = 0; j < length; j++) {
                    if (mSelectedIds[j] == itemBean.getId()) {
                        itemBean.setSelected(true);
                    }
                }
            }

            if (mDisabledIds != null) {
                length = mDisabledIds.length;

                for (int j = 0; j < length; j++) {
                    if (mDisabledIds[j] == itemBean.getId()) {
                        itemBean.setDisabled(true);
                    }
                }
            }
        }
        // The list is set again because loaders replace the mDataList reference, and the adapter
        // would otherwise keep showing the old list.
        mChoiceListAdapter.setDataList(mDataList);
        mChoiceListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_choice_list;
    }

    @Override
    protected boolean isRightText() {
        return false;
    }

    @Override
    public void updateContactList(long requestType, List<ContactBean> contactList) {
        List<ChoiceListAdapter.ItemBean> customerDataList = new ArrayList<>();
        // For customers (request type 1), the contact from
        // DocumentsDealingModel.getOriginalContact comes first, labelled by contact name. The
        // returned contacts follow, labelled by company name. Suppliers (type 2) get only the
        // returned contacts, and any other request type gives an empty list.
        if (requestType == 1) {

            ContactBean item = DocumentsDealingModel.getOriginalContact(getCurContext());

            customerDataList.add(new ChoiceListAdapter.ItemBean(item.getContactId(), item.getContactName(), false, false, item));
            if (contactList.size()!=0){
                for (int i = 0; i < contactList.size(); i++) {
                item = contactList.get(i);
                customerDataList.add(new ChoiceListAdapter.ItemBean(item.getContactId(), item.getCompanyName(), false, false, item));
            }}

        } else if (requestType == 2) {
            for (int i = 0; i < contactList.size(); i++) {
                ContactBean item = contactList.get(i);
                customerDataList.add(new ChoiceListAdapter.ItemBean(item.getContactId(), item.getCompanyName(), false, false, item));
            }
        }
        // The previous list is emptied before the reference moves to the new one, and the adapter
        // is pointed at the new list before the selection marks are applied.
        mDataList.clear();
        mDataList = customerDataList;
        mChoiceListAdapter.setDataList(mDataList);

        refreshItemStatus();
    }

    @Override
    public ContactInfoBean getContactInfoBean() {
        ContactInfoBean contactInfoBean = new ContactInfoBean();
        // The request type is 1 for customers and 2 for suppliers, matching the branches in
        // updateContactList. Each type also gets its own last request time from the presenter.
        // Other picker types leave both unset.
        if (mType == TYPE_CHOOSE_CUSTOMER) {
            contactInfoBean.setRequestType(1L);
            contactInfoBean.setLastRequestTime(contactPresenter.getContactListLastRequestTime(1L));
        } else if (mType == TYPE_CHOOSE_SUPPLIER) {
            contactInfoBean.setRequestType(2L);
            contactInfoBean.setLastRequestTime(contactPresenter.getContactListLastRequestTime(2L));
        }

        contactInfoBean.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));
        contactInfoBean.setSearchString("");
        // An empty search string with a page length of 10000 asks for the whole contact list in a
        // single page.
        contactInfoBean.setPageLength(10000);
        return contactInfoBean;
    }

    @Override
    public ContactBean getContactsBean() {
        // The picker only lists contacts, so the remaining contact view methods return null or do
        // nothing.
        return null;
    }

    @Override
    public void UpdateContactDetailSuccess(ContactIdBean contactIdBean) {
    }

    @Override
    public void updateContactDetail(ContactBean contactsBean) {
    }

    @Override
    public void deletContactSuccess() {

    }

    @Override
    public ContactIdBean getContactIdbean() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back returns the current selection with RESULT_OK instead of cancelling, just like the
        // left title icon.
        finishActivity(mChoiceListAdapter.getSelectedItems());
    }

    public void finishActivity(List<ChoiceListAdapter.ItemBean> listBean) {
        Intent resultIntent = new Intent();
        // Result contract: "result" holds "success" and "content11" holds the chosen ItemBean rows
        // serialized as JSON.
        resultIntent.putExtra("result", "success");
        resultIntent.putExtra("content11", JsonUtil.toJson(listBean));
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the supplier add request (code 2) is handled, and only when it returns data. The
        // new supplier is parsed from "content11" and returned at once as the only selection,
        // without appearing in the list. A cancelled add with no intent falls through, and the
        // list reloads in onResume.
        if (requestCode == 2 && null != intent) {
            ContactBean contactBean = JsonUtil.fromJson(intent.getStringExtra("content11"), ContactBean.class);
            ChoiceListAdapter.ItemBean itemBean = new ChoiceListAdapter.ItemBean(
                    contactBean.getContactId(), contactBean.getCompanyName(), false, false, contactBean);
            List<ChoiceListAdapter.ItemBean> result = new ArrayList<>();
            result.add(itemBean);
            finishActivity(result);
        }
    }

    @Override
    public void updateBacthList() {
        // The presenter's batch request has finished, so the rows are now built from the batch
        // list in the cache.
        updateCompanyBatchList();
    }

    @Override
    public void updateFinanceList() {
        // Both the cost and the income type read this same cache list, after getFinanceList has
        // run.
        ArrayList<FinanceAccountSearchResult.AccountItem> items = CommonCache.getInstance(getCurContext()).getCompanyFinanceExtraCostList();
        List<ChoiceListAdapter.ItemBean> shopDataList = new ArrayList<>();


        for (int i = 0; i < items.size(); i++) {
            shopDataList.add(new ChoiceListAdapter.ItemBean(items.get(i).accountId, items.get(i).accountName));
        }
        mDataList = shopDataList;
        refreshItemStatus();
    }

    @Override
    public void updateSettingAuthorityList(ArrayList<PrivGetResult> datas) {

    }

    @Override
    public void addRoleFeedback(boolean isSavesuccrss) {

    }

    @Override
    public void updateSettingAuthorityRoleQuery(ArrayList<RoleItem> datas) {
        // A null or empty role result leaves the rows already shown unchanged.
        if (datas != null && datas.size() > 0) {

            List<ChoiceListAdapter.ItemBean> roleList = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                // Each row gets a fixed leading argument plus the role's id, name and delete flag.
                // Selection and disabling are still applied by refreshItemStatus from the caller's
                // ids.
                roleList.add(new ChoiceListAdapter.ItemBean(1002, datas.get(i).roleId, datas.get(i).roleName, datas.get(i).delete, false));
            }
            mDataList = roleList;
            refreshItemStatus();
        }
    }

    @Override
    public void deleteRoleFeddback(boolean isDelete) {

    }

    @Override
    public void updateRoleNameFeedback(boolean isUpdate) {

    }

    @Override
    public void saveSettingAuthoritySuccess() {

    }
}
