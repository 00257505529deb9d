/*
 * Shows one product's details as a scrolling list of label/value rows. initView creates the
 * presenter, seeds a GoodsDetailInfo with the product id from the "id111" extra, and binds the
 * adapter to mDataList. Each onResume asks the presenter for the details, and the presenter
 * answers through updateGoodsDetailInfo, which rebuilds mDataList from the GoodsItemBean and
 * refreshes the adapter. Intent flags decide whether the title-bar edit controls and the inventory
 * button appear. Editing opens GoodsAddActivity with the current bean as JSON; when it returns an
 * add result, this screen passes RESULT_OK and the product id back to its caller and closes.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsDetailContract;
import com.honeywell.wholesale.entity.GoodsDetailInfo;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.SkuKeyItem;
import com.honeywell.wholesale.entity.entity_profile.TagItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.model.AttrKeyValueInfo;
import com.honeywell.wholesale.presenter.GoodsDetailPresenter;
import com.honeywell.wholesale.ui.adapter.GoodsDetailListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.BusinessConstants;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends WholesaleTitleBarActivity implements
        GoodsDetailContract.IGoodsDetailView {
    RecyclerView mGoodsDetailList;
    GoodsDetailListAdapter mGoodsDetailListAdapter;
    
    Button mInventoryDetailInfo;
        
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Created in initView; onResume dereferences it, so initView has to have run before the first
     * onResume.
     */
    GoodsDetailContract.IGoodsDetailPresenter mGoodsDetailPresenter;
    
    /**
     * Set from the "editable" extra in initIntentValue and read by initRightIcon and
     * initRightText; if those run before initIntentValue, they see this default of false.
     */
    boolean bEditable = false;
    
    /**
     * Set from the "show_inventory_detail_info" extra. It is read in initView together with the
     * inventory permission.
     */
    boolean bInventoryDetailInfo = true;
    
    /**
     * Request object whose product id comes from the launching Intent. It is handed to the
     * presenter through getGoodsDetailInfo and read again in onActivityResult.
     */
    GoodsDetailInfo mGoodsDetailInfo;
    
    /**
     * Stays null until the first updateGoodsDetailInfo call. Until then, the edit handler starts
     * GoodsAddActivity without the "content11" extra.
     */
    private GoodsItemBean curGoodItemBean;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Missing extras fall back to the defaults, so a plain launch is read-only and shows the
        // inventory button when permitted.
        bEditable = getIntent().getBooleanExtra("editable", false);
        bInventoryDetailInfo = getIntent().getBooleanExtra("show_inventory_detail_info", true);
    }
    
    @Override
    protected void initTitle(TextView mTitle) {
        super.initTitle(mTitle);
        mTitle.setText(R.string.ws_title_goods_detail);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than once in initView reloads the details every time the
        // screen returns to the foreground, including after GoodsAddActivity closes.
        mGoodsDetailPresenter.getGoodsDetailInfo();
    }

    @Override
    protected void initRightIcon(ImageView mRightIcon) {
        super.initRightIcon(mRightIcon);
        // The save icon is set up only when the screen was opened as editable; otherwise the base
        // class setup is left as it is.
        if (bEditable) {
            mRightIcon.setImageResource(R.mipmap.ws_ic_save);
            mRightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    
                }
            });
        }
    }

    @Override
    protected void initRightText(TextView mRightText) {
        super.initRightText(mRightText);
        // The edit text is also editable-only. It hands the last loaded bean to GoodsAddActivity
        // serialized as JSON under "content11".
        if (bEditable) {
            mRightText.setText(getString(R.string.ws_edit));
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GoodsDetailActivity.this, GoodsAddActivity.class);
                    if (curGoodItemBean != null) {
                        intent.putExtra("content11", JsonUtil.toJson(curGoodItemBean));
                        LogUtil.e("dev test ***** goods item : " + curGoodItemBean.toString());
                    }
                    // Request code 1 is the value onActivityResult checks to recognise the return
                    // from GoodsAddActivity.
                    startActivityForResult(intent, 1);
                }
            });
        }
    }
    
    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        super.initView();

        mGoodsDetailPresenter = new GoodsDetailPresenter(this);
        mGoodsDetailInfo = new GoodsDetailInfo();
        
        // Defaults to 0 when the extra is absent. The value is final so that the inventory click
        // listener below can capture it.
        final long productId = getIntent().getLongExtra("id111", 0L);
        LogUtil.e("dev test ******* product id :" + productId);
        mGoodsDetailInfo.setProduct_id(productId);
        
        mGoodsDetailList = (RecyclerView)(findView(R.id.rv_goods_detail));
        
        mInventoryDetailInfo = (Button)(findView(R.id.btn_inventory));
        // The button is visible only when both the intent flag and the inventory-management
        // permission are true. If either is false, it takes no layout space.
        mInventoryDetailInfo.setVisibility(bInventoryDetailInfo && PermissionControlUtil.isInventoryManagementPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);
        mInventoryDetailInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsDetailActivity.this, InventoryDetailActivity.class);
                // Forwards the same product id under the same "id111" key this screen reads, with
                // show_goods_detail_info set to false.
                intent.putExtra("show_goods_detail_info", false);
                intent.putExtra("id111", productId);
                startActivity(intent);
            }
        });
        
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // mDataList is a field initialised where it is declared, so it already exists here. The
        // adapter keeps this same list, so later clear and add calls in updateGoodsDetailInfo
        // become visible once notifyDataSetChanged runs.
        mDataList.clear();
        mGoodsDetailListAdapter = new GoodsDetailListAdapter(this, mDataList);

        mGoodsDetailList.setLayoutManager(mLinearLayoutManager);
        mGoodsDetailList.setAdapter(mGoodsDetailListAdapter);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the edit request (code 1) are handled, and a null data Intent is
        // ignored.
        if (requestCode == 1) {
            if (data != null) {
                // Defaults to true, so a returned Intent without the "content11" extra is still
                // treated as an add operation and closes this screen.
                boolean add_operation = data.getBooleanExtra("content11", true);
                if (add_operation) {
                    Intent intent = new Intent();
                    intent.putExtra("content11", true);
                    // Passes the product id back to the caller under "id111", or -1 if no request
                    // object exists.
                    intent.putExtra("id111", mGoodsDetailInfo == null ? -1L : mGoodsDetailInfo.getProduct_id());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }
    
    /**
     * Rows shown by the list, rebuilt from scratch on each updateGoodsDetailInfo call. The adapter
     * shares this list with the activity.
     */
    List<GoodsDetailListAdapter.ItemBean> mDataList = new ArrayList<>();
    /**
     * Replaces mGoodsDetailInfo with a new, empty GoodsDetailInfo and returns it. After this call,
     * getGoodsDetailInfo and onActivityResult see the new object, not the one seeded with the
     * product id in initView.
     */
    @Override
    public GoodsDetailInfo uploadGoodsDetailInfo() {
        mGoodsDetailInfo = new GoodsDetailInfo();
        return mGoodsDetailInfo;
    }

    /**
     * Builds the rows in a fixed order: name, prices, number, barcode, attributes, shelf life,
     * advent, cost algorithm, SKU block, units, categories, tags, pictures, description and shelf
     * state. Rows use type 2 for label/value pairs, type 3 for pictures, and a type-1 item with no
     * text before the SKU block and before the description.
     */
    @Override
    public void updateGoodsDetailInfo(GoodsItemBean goodsItemBean) {
        LogUtil.e("devtag", "updateGoodsDetailInfo = " + JsonUtil.toJson(goodsItemBean));
        // Keeps a copy built with the GoodsItemBean copy constructor, which the edit handler
        // serializes for GoodsAddActivity.
        curGoodItemBean = new GoodsItemBean(goodsItemBean);
        final String money_tag = CommonCache.getMoneyTag();
        mDataList.clear();
        mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_item_goods_name), goodsItemBean.getGoodsName(), 2));
        // The stock price row appears only with the view-stock-price permission, and its value is
        // prefixed with the cached money tag.
        if (PermissionControlUtil.isViewStockPricePermissionOwned(getApplicationContext())) {
            mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_item_goods_stock_price), money_tag + goodsItemBean.getGoodsStockPrice(), 2));
        }
        // The unit suffix uses the master unit name, or an empty name when the product has no
        // master unit.
        mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_item_goods_sale_price), goodsItemBean.getGoodsSalePrice() + CommonUtil.generateSalePriceUnit(getCurContext(), 
                (goodsItemBean.getGoodMasterUnit() == null ? "" : goodsItemBean.getGoodMasterUnit().getUnitName())), 2));
        //assistant unit price list
        if (goodsItemBean.getGoodsUnitList() != null && goodsItemBean.getGoodsUnitList().size() > 0) {
            int count = goodsItemBean.getGoodsUnitList().size();
            for (int i = 0;i < count;i ++) {
                if (goodsItemBean.getGoodsUnitList().get(i) != null) {
                    // Assistant unit prices use an empty label so they read as continuations of
                    // the sale price row. Null entries are skipped.
                    mDataList.add(new GoodsDetailListAdapter.ItemBean("", goodsItemBean.getGoodsUnitList().get(i).getStockPriceRange() + CommonUtil.generateSalePriceUnit(getCurContext(), goodsItemBean.getGoodsUnitList().get(i).getUnitName()), 2));
                }
            }
        }
        mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_item_goods_number), goodsItemBean.getGoodsNumber(), 2));
        mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_item_goods_barcode), goodsItemBean.getGoodsCode(), 2));
        
        //attrs list
        List<AttrKeyValueInfo> attrKeyValueInfos = goodsItemBean.getAttrKeyValueInfos();
        if (attrKeyValueInfos != null && attrKeyValueInfos.size() > 0) {
            // When the product combines SKUs and has at least one SKU key, every attribute row
            // shows the fixed show-in-SKU text instead of its own value. Null attribute entries
            // are skipped.
            boolean showInSku = false;
            if (goodsItemBean.isSkuCombine()) {
                List<SkuKeyItem> keyItems = goodsItemBean.getGoodsSkuKeyList();
                if (keyItems != null && keyItems.size() > 0) {
                    showInSku = true;
                }
            }
            final String show_in_sku_str = getString(R.string.ws_detail_attribute_show_in_sku);
            int count = attrKeyValueInfos.size();
            for (int i = 0;i < count;i ++) {
                final AttrKeyValueInfo attrKeyValueInfo = attrKeyValueInfos.get(i);
                if (attrKeyValueInfo != null) {
                    mDataList.add(new GoodsDetailListAdapter.ItemBean(attrKeyValueInfo.attrKeyName, showInSku ? show_in_sku_str : attrKeyValueInfo.attrValueName, 2));
                }
            }
        }
        // A negative shelf life produces a row with an empty value. Otherwise, the unit type is
        // 1-based: a period of 12 with type 1 shows "12 " followed by the string at
        // DATE_UNIT_NAME[0].
        if (goodsItemBean.getGuaranteePeriod() < 0) {
            mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_shelf_life), "", 2));
        } else {
            mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_shelf_life), goodsItemBean.getGuaranteePeriod() + " " + getCurContext().getString(BusinessConstants.DATE_UNIT_NAME[goodsItemBean.getGuaranteePeriodType() - 1]), 2));
        }
        // Advent follows the same rule as shelf life: a negative value gives an empty row, and a
        // non-negative value is followed by the name at DATE_UNIT_NAME[adventType - 1].
        if (goodsItemBean.getAdvent() < 0) {
            mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_departure_date), "", 2));
        } else {
            mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_departure_date), goodsItemBean.getAdvent() + " " + getCurContext().getString(BusinessConstants.DATE_UNIT_NAME[goodsItemBean.getAdventType() - 1]), 2));
        }
        // The cost algorithm type is also 1-based, so type 1 reads COST_ALGORITHM_NAME[0].
        mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_cost_algorithm), getCurContext().getString(BusinessConstants.COST_ALGORITHM_NAME[goodsItemBean.getCostKeep() - 1]), 2));
        
        //goods sku list
        mDataList.add(new GoodsDetailListAdapter.ItemBean(1));
        List<SkuKeyItem> keyItems = goodsItemBean.getGoodsSkuKeyList();
        // One row per SKU key, added only for combined-SKU products. Values are joined with "、"
        // and no trailing separator, so values A, B, C give "A、B、C". A key with no values still
        // gets a row with an empty value.
        if (goodsItemBean.isSkuCombine() && keyItems != null && keyItems.size() > 0) {
            int count = keyItems.size();
            for (int i = 0;i < count;i ++) {
                SkuKeyItem keyItem = keyItems.get(i);
                List<SkuKeyItem.SkuValueItem> valueItems = keyItem.getSku_value_list();
                StringBuilder stringBuilder = new StringBuilder();
                if (valueItems != null && valueItems.size() > 0) {
                    int value_count = valueItems.size();
                    for (int i_value = 0;i_value < value_count;i_value ++) {
                        stringBuilder.append(valueItems.get(i_value).getValue_name());
                        if (i_value != value_count - 1) {
                            stringBuilder.append("、");
                        }
                    }
                }
                mDataList.add(new GoodsDetailListAdapter.ItemBean(keyItem.getKey_name(), stringBuilder.toString(), 2));
            }
        }
        
        //goods unit list
        String goods_unit_name = "";
        if (goodsItemBean.getGoodMasterUnit() != null) {
            goods_unit_name = goodsItemBean.getGoodMasterUnit().getUnitName();
        }
        // A non-empty master unit name such as "box" becomes "box(" plus the master-unit label
        // plus ")". An empty name stays empty.
        String goods_unit_show = !TextUtils.isEmpty(goods_unit_name) ? goods_unit_name + "(" + getString(R.string.ws_item_goods_master_unit) + ")" : goods_unit_name;
        mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_item_goods_unit), goods_unit_show, 2));
        // Each non-null assistant unit gets an unlabeled row. generateAssistantUnit builds its
        // text from that unit and the master unit name.
        if (goodsItemBean.getGoodsUnitList() != null && goodsItemBean.getGoodsUnitList().size() > 0) {
            int count = goodsItemBean.getGoodsUnitList().size();
            for (int i = 0;i < count;i ++) {
                if (goodsItemBean.getGoodsUnitList().get(i) != null) {
                    mDataList.add(new GoodsDetailListAdapter.ItemBean("", CommonUtil.generateAssistantUnit(goodsItemBean.getGoodsUnitList().get(i), goods_unit_name), 2));
                }
            }
        }
        
        //goods category list
        List<CategoryItem> categoryItems = goodsItemBean.getGoodsCategoryItems();
        // All category names go into a single row joined with "、". The row is left out when there
        // are no categories.
        if (categoryItems != null && categoryItems.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            int count = categoryItems.size();
            for (int i = 0;i < count;i ++) {
                stringBuilder.append(categoryItems.get(i).getCategoryName());
                if (i != count - 1) {
                    stringBuilder.append("、");
                }
            }
            mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_item_goods_category), stringBuilder.toString(), 2));
        }
        
        //goods tag list
        final ArrayList<TagItem> tagItems = goodsItemBean.getGoodsTagList();
        // Each tag key gets its own row, labelled with the key name and showing its values joined
        // with "、". A tag with no values still gets a row with an empty value.
        if (tagItems != null && tagItems.size() > 0) {
            int count = tagItems.size();
            for (int i = 0;i < count;i ++) {
                final TagItem tagItem = tagItems.get(i);
                StringBuilder stringBuilder = new StringBuilder();
                String tag_key_name = null;
                final List<TagItem.TagValueItem> tagValueItems = tagItem.getValueItems();
                tag_key_name = tagItem.getTag_key_name();
                if (tagValueItems != null && tagValueItems.size() > 0) {
                    int tag_value_count = tagValueItems.size();
                    for (int j = 0;j < tag_value_count;j ++) {
                        stringBuilder.append(tagValueItems.get(j).getTag_value_name());
                        if (j != tag_value_count - 1) {
                            stringBuilder.append("、");
                        }
                    }
                }
                mDataList.add(new GoodsDetailListAdapter.ItemBean(tag_key_name, stringBuilder.toString(), 2));
            }
        }
        
        //goods pic list
        ArrayList<String> picList = goodsItemBean.getGoodPicSrcList();
        // A single type-3 row carries the whole picture list. It is added only when the list is
        // non-empty and its first entry passes the inherited isEmpty check; later entries are not
        // checked.
        if (picList != null && picList.size() > 0 && !isEmpty(picList.get(0))) {
            mDataList.add(new GoodsDetailListAdapter.ItemBean("", "", picList, 3));
        }
        
        //goods description
        mDataList.add(new GoodsDetailListAdapter.ItemBean(1));
        mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_item_goods_description), goodsItemBean.getGoodsDescription(), 2));
        // Shows one of two fixed literals depending on isOnShelves.
        mDataList.add(new GoodsDetailListAdapter.ItemBean(getString(R.string.ws_item_goods_enable), goodsItemBean.isOnShelves() ? "是" : "否", 2));
        // Refreshes the adapter only once, after the whole list has been rebuilt.
        mGoodsDetailListAdapter.notifyDataSetChanged();
    }

    @Override
    public GoodsDetailInfo getGoodsDetailInfo() {
        return mGoodsDetailInfo;
    }

    /**
     * Returns the activity itself. updateGoodsDetailInfo uses it for string and unit-name lookups.
     */
    @Override
    public Context getCurContext() {
        return GoodsDetailActivity.this;
    }
}
