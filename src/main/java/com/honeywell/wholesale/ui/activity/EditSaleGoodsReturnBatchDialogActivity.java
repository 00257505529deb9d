/*
 * Edits one returned goods line in a dialog: the goods item arrives as JSON, and its first SKU's
 * first warehouse and default batch fill a form with batch number, production and expiration
 * dates, a gift flag, and a pager of per-unit price and quantity tabs. initView reads the beans
 * that initIntentValue sets, so it depends on that call coming first. Confirming writes the form
 * and the selected unit tab's return quantity and price back into the item and returns it as JSON
 * with type "edit". Deleting zeroes the batch master-unit quantity and price and returns type
 * "delete". A separate batch selector dialog can fill the batch fields through onActivityResult.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.lib.widgets.slidetablayout.SlidingTabLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.adapter.CheckInBatchSelectorAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseDialogActivity;
import com.honeywell.wholesale.ui.fragment.EditSaleGoodsReturnTabViewPagerAdapter;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.TimeSelectorItem;

import java.util.ArrayList;
import java.util.List;

public class EditSaleGoodsReturnBatchDialogActivity extends WholesaleBaseDialogActivity {

    TextView mTvGoodsSkuName;
    Button mBtnDelete;
    InputItem mWarehouse;
    InputItem mBatchNumber;
    ImageView mBatchSelector;
    TimeSelectorItem mProductionDate;
    InputItem mGoodsShelfLife;
    TimeSelectorItem mExpirationDate;
    Button mBtnSure;
    View mBatchGroup;
    CheckBox mCbGift;

    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;
    View mUnitTabLayout;

    /**
     * Defaults that hold only until initIntentValue replaces them from the goods item and its
     * first SKU.
     */
    String mGoodsName = "";
    String mSkuName = "";
    String mWarehouseName = "1库";

    SkuBean mSkuBean;
    BatchBean mBatchBean;
    GoodsSelectorItemBean mGoodsSelectorItemBean;

    /**
     * Stays -1 when the "position" extra is absent; both confirm and delete send it back
     * unchanged, so the caller can match the result to its row.
     */
    int mPosition = -1;
    EditSaleGoodsReturnTabViewPagerAdapter mEditSkuTabViewPagerAdapter;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // The extra must hold a goods item with at least one SKU whose warehouse list is
        // non-empty, because the lines below read index 0 of each list without checks.
        mGoodsSelectorItemBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), GoodsSelectorItemBean.class);
        mPosition = getIntent().getIntExtra("position", -1);
        // The default batch may be null; the gift checkbox and the batch fields check for that
        // before reading it.
        mBatchBean = mGoodsSelectorItemBean.getDefaultBatchBean();
        mGoodsName = mGoodsSelectorItemBean.getName();
        // Only the first SKU of the item is edited and returned.
        mSkuBean = mGoodsSelectorItemBean.getSkuBeanList().get(0);
        mSkuName = mSkuBean.getName();
        mWarehouseName = mSkuBean.getWarehouseBeanList().get(0).getName();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_sale_goods_return_batch;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvGoodsSkuName = (TextView) findView(R.id.tv_goods_sku_name);
        mBtnDelete = (Button) findView(R.id.btn_delete);
        mWarehouse = (InputItem) findView(R.id.il_warehouse);
        mBatchNumber = (InputItem) findView(R.id.il_batch_number);
        mBatchSelector = (ImageView) findView(R.id.iv_batch_selector);
        mProductionDate = (TimeSelectorItem) findView(R.id.tsi_production_date);
        mGoodsShelfLife = (InputItem) findView(R.id.il_goods_shelf_life);
        mExpirationDate = (TimeSelectorItem) findView(R.id.il_expiration_date);
        mBtnSure = (Button) findView(R.id.btn_sure);
        mBatchGroup = findView(R.id.rl_batch_group);
        mCbGift = (CheckBox) findView(R.id.cb_gift);

        mSlidingTabLayout = (SlidingTabLayout) findView(R.id.sliding_tabs);
        mViewPager = (ViewPager) findView(R.id.viewpager);
        mUnitTabLayout = findView(R.id.ll_unit_tab);

        // The tv_sure view forwards to mBtnSure, so both controls run the same confirm logic.
        findView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnSure.performClick();
            }
        });

        mCbGift.setChecked(mBatchBean != null && mBatchBean.isGift());
        mCbGift.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.hideKeyboard(EditSaleGoodsReturnBatchDialogActivity.this);
                // When the SKU requires manual designation, a blank or whitespace-only batch
                // number shows a toast and keeps the dialog open.
                if (mSkuBean.isManualDesignation() && TextUtils.isEmpty(mBatchNumber.getValue().trim())) {
                    showToastShort(R.string.ws_input_batch_number);
                    return;
                }
                // Form values are copied into the default batch bean, which is the object later
                // placed in the returned warehouse's batch list.
                mBatchBean.setName(mBatchNumber.getValue().trim());
                mBatchBean.setProductionDate(mProductionDate.getTime());
                mBatchBean.setExpirationDate(mExpirationDate.getTime());
                mBatchBean.setGift(mCbGift.isChecked());
                LogUtil.e("alinmi", "mActualSaleUnitPosition = " + mActualSaleUnitPosition);
                // Reads the SKU data of the fragment for the unit tab now selected;
                // mActualSaleUnitPosition starts at the SKU's actual sale unit and follows page
                // changes.
                SkuBean skuBean = mEditSkuTabViewPagerAdapter.getEditSkuPriceQuantityFragmentList()[mActualSaleUnitPosition].getSkuData();
                LogUtil.e("alinmi", "skuBean = " + skuBean);
                // Return quantities are copied only when both SKUs have warehouse lists of equal
                // size; otherwise the unit data of mSkuBean stays as it was.
                if (mSkuBean.getWarehouseBeanList() != null && skuBean.getWarehouseBeanList() != null
                        && mSkuBean.getWarehouseBeanList().size() == skuBean.getWarehouseBeanList().size()) {
                    int warehouseSize = mSkuBean.getWarehouseBeanList().size();
                    for (int i = 0 ; i < warehouseSize ; i++) {
                        List<UnitBean> unitList =  mSkuBean.getDefaultBatchBean().getUnitList();
                        List<UnitBean> skuBeanUnitList = skuBean.getDefaultBatchBean().getUnitList();

                        // Both unit lists must be the same length and longer than the selected
                        // position. With 3 units and tab 1 selected, unit 1 is flagged as actual
                        // sale unit and takes the tab's return quantity and price, and the master
                        // unit takes the tab SKU's master values; units 0 and 2 are unflagged,
                        // their quantity set to 0 and their price reset to their sale price.
                        if (unitList != null && skuBeanUnitList != null && unitList.size() == skuBeanUnitList.size()
                                && unitList.size() > mActualSaleUnitPosition) {
                            int size = unitList.size();
                            for (int w = 0 ; w < size ; w++) {
                                UnitBean unitBean = unitList.get(w);
                                UnitBean skuUnitBean = skuBeanUnitList.get(w);
                                if (w == mActualSaleUnitPosition) {
                                    unitBean.setActualSaleUnit(true);
                                    unitBean.setCurrentGoodsReturnQuantity(skuUnitBean.getCurrentGoodsReturnQuantity());
                                    unitBean.setCurrentGoodsReturnPrice(skuUnitBean.getCurrentGoodsReturnPrice());
                                    mSkuBean.getMasterUnit().setCurrentGoodsReturnQuantity(skuBean.getMasterUnit().getCurrentGoodsReturnQuantity());
                                    mSkuBean.getMasterUnit().setCurrentGoodsReturnPrice(skuBean.getMasterUnit().getCurrentGoodsReturnPrice());
                                } else {
                                    unitBean.setActualSaleUnit(false);
                                    unitBean.setCurrentGoodsReturnQuantity(0);
                                    unitBean.setCurrentGoodsReturnPrice(skuUnitBean.getSalePrice());
                                }
                            }
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("result", "success");
                intent.putExtra("position", mPosition);
                // The warehouse's batch list is replaced by a list holding only the edited batch,
                // so any other batches of that warehouse are not in the returned item.
                List<BatchBean> batchBeanList = new ArrayList<>();
                batchBeanList.add(mBatchBean);
                mGoodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList().get(0).setBatchList(batchBeanList);
                // The whole goods item, with its edited SKU and batch, is serialized back under
                // the same key it arrived with.
                intent.putExtra("content11", JsonUtil.toJson(mGoodsSelectorItemBean));
                intent.putExtra("type", "edit");
                finishWithResult(intent);
            }
        });

        mTvGoodsSkuName.setText(mGoodsName + " " + mSkuName);
        mTvGoodsSkuName.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // 弹出商品详情
                Intent intent = new Intent(EditSaleGoodsReturnBatchDialogActivity.this, GoodsDetailActivity.class);
                // Opens the goods detail screen with editing turned off and inventory detail
                // hidden.
                intent.putExtra("id111", mGoodsSelectorItemBean.getId());
                intent.putExtra("editable", false);
                intent.putExtra("show_inventory_detail_info", false);
                startActivity(intent);
            }
        });

        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.hideKeyboard(EditSaleGoodsReturnBatchDialogActivity.this);
                // Delete keeps the batch but sets its master-unit quantity and price to 0 through
                // OrderUtil, using mType, before returning the item with type "delete".
                OrderUtil.setBatchMasterUnitQuantity(mBatchBean, mType, 0);
                OrderUtil.setBatchMasterUnitPrice(mBatchBean, mType, 0);

                List<BatchBean> batchBeanList = new ArrayList<>();
                batchBeanList.add(mBatchBean);
                mGoodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList().get(0).setBatchList(batchBeanList);
                Intent intent = new Intent();
                intent.putExtra("result", "success");
                intent.putExtra("position", mPosition);
                intent.putExtra("content11", JsonUtil.toJson(mGoodsSelectorItemBean));
                intent.putExtra("type", "delete");
                finishWithResult(intent);
            }
        });

        // The warehouse field shows the first warehouse of the first SKU, the same one whose batch
        // list is replaced on confirm or delete.
        mWarehouse.setValue(mGoodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList().get(0).getName());
        // With no default batch, the batch number and date fields keep their layout defaults.
        if (mBatchBean != null) {
            mBatchNumber.setValue(mBatchBean.getName());
            mProductionDate.setDate(mBatchBean.getProductionDate());
            mExpirationDate.setDate(mBatchBean.getExpirationDate());
        }
        mBatchSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening is skipped when CommonUtil.isFastClick(1500) returns true.
                if (!CommonUtil.isFastClick(1500)) {
                    Intent intent = new Intent(EditSaleGoodsReturnBatchDialogActivity.this, CheckInBatchSelectorDialogActivity.class);
                    intent.putExtra("id111", mGoodsSelectorItemBean.getSkuBeanList().get(0).getId());
                    intent.putExtra("name", mGoodsName);
                    intent.putExtra("sku_name", mSkuName);
                    intent.putExtra("warehouse_name", mWarehouseName);
                    intent.putExtra("warehouse_id", mGoodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList().get(0).getId());
                    // The result for request code 10000 is handled in onActivityResult, which
                    // fills the batch fields from the chosen batch.
                    startActivityForResult(intent, 10000);
                }
            }
        });

        mProductionDate.setType(2);
        mProductionDate.setOnTimeSelectListener(new TimeSelectorItem.OnTimeSelectListener() {
            @Override
            public void timeSelect(String value) {
                // Expiration is derived from production only when the shelf-life field has text,
                // which it gets only when the SKU's shelf life is above 0. With shelf life 30 and
                // unit "1", the expiration date becomes the chosen date plus 30 days; with unit
                // "2", plus 30 months.
                if (!TextUtils.isEmpty(mGoodsShelfLife.getValue())) {
                    String date = calculateDate(value, mSkuBean.getShelfLife(), mSkuBean.getShelfLifeUnit() + "");
                    mExpirationDate.setDate(date);
                }
            }

            @Override
            public void timeSelect(int position) {

            }
        });
        // When mType is 12 all batch fields are hidden, whatever the SKU settings.
        if (mType == 12) {
            mBatchGroup.setVisibility(View.GONE);
            mGoodsShelfLife.setVisibility(View.GONE);
            mProductionDate.setVisibility(View.GONE);
            mExpirationDate.setVisibility(View.GONE);
        } else {
            // SKUs without the batch selector hide the batch group and every date field.
            if (!mSkuBean.isShowBatchSelector()) {
                mBatchGroup.setVisibility(View.GONE);
                mGoodsShelfLife.setVisibility(View.GONE);
                mProductionDate.setVisibility(View.GONE);
                mExpirationDate.setVisibility(View.GONE);
            } else {
                // A shelf life of 0 or less hides the date fields and leaves the shelf-life field
                // empty, so the date listeners compute nothing.
                if (mSkuBean.getShelfLife() <= 0) {
                    // 不用批次保质期
                    mGoodsShelfLife.setVisibility(View.GONE);
                    mProductionDate.setVisibility(View.GONE);
                    mExpirationDate.setVisibility(View.GONE);
                } else {
                    // Displays the shelf life followed by its unit name from CommonCache in
                    // parentheses, for example 30 and the unit's name.
                    mGoodsShelfLife.setValue(mSkuBean.getShelfLife() + "(" + CommonCache.getShelfLifeUnit(getApplicationContext(), mSkuBean.getShelfLifeUnit()) + ")");
                }
            }
        }
        mExpirationDate.setType(2);
        mExpirationDate.setOnTimeSelectListener(new TimeSelectorItem.OnTimeSelectListener() {
            @Override
            public void timeSelect(String value) {
                if (!TextUtils.isEmpty(mGoodsShelfLife.getValue())) {
                    // The negated shelf life moves the date backwards, so picking an expiration
                    // date sets production to that date minus the shelf life.
                    String date = calculateDate(value, -mSkuBean.getShelfLife(), mSkuBean.getShelfLifeUnit() + "");
                    mProductionDate.setDate(date);
                }
            }

            @Override
            public void timeSelect(int position) {

            }
        });


        // The initial tab is the SKU's actual sale unit position; confirm uses the same index to
        // pick a fragment and a unit.
        mActualSaleUnitPosition = mSkuBean.getActualSaleUnitPosition(true);
        mEditSkuTabViewPagerAdapter = new EditSaleGoodsReturnTabViewPagerAdapter(getSupportFragmentManager(),
                EditSaleGoodsReturnBatchDialogActivity.this, mType, mSkuBean);
        // Up to 4 pages on each side of the current one stay created instead of being destroyed,
        // so unit tabs that scroll out of view keep their fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mEditSkuTabViewPagerAdapter);
        mSlidingTabLayout = (SlidingTabLayout) findView(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setTabTextColor(R.color.ws_text_tabbar);
        mSlidingTabLayout.setTabTextSize(15);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(EditSaleGoodsReturnBatchDialogActivity.this, R.color.ws_base_skin_color);
            }
        });
        // Opens the pager on the actual sale unit tab so the form starts on the unit the return
        // was recorded in.
        mViewPager.setCurrentItem(mActualSaleUnitPosition);

        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("alinmi", "onPageSelected position = " + position);
                // Keeps the selected tab index current, so confirm reads the fragment the user
                // last viewed.
                mActualSaleUnitPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Single-unit SKUs hide the unit tab strip; the pager still holds the single unit's
        // fragment.
        if (!mSkuBean.isMultiUnit()) {
            mUnitTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds -1 until initView sets it from the SKU; read by confirm and updated by the page
     * listener.
     */
    int mActualSaleUnitPosition = -1;

    /**
     * 根据给定日期以及商品的保质期，计算出偏移保质期后的日期
     *
     * @param date
     * @param shelftLife  保质期
     * @param shelfUnit   保质期单位
     * @return
     */
    private String calculateDate(String date, long shelftLife, String shelfUnit) {
        // Unit "1" offsets by days and unit "2" by months; any other unit leaves the result as an
        // empty string, which is what the date field then receives. The shelf life is cast to int
        // before the offset.
        String result = "";
        if ("1".equalsIgnoreCase(shelfUnit)) {
            result = TimeUtil.getNextDay(date, (int) shelftLife);
        } else if ("2".equalsIgnoreCase(shelfUnit)) {
            result = TimeUtil.getNextMonth(date, (int) shelftLife);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result with data is read as a batch choice.
        if (resultCode == Activity.RESULT_OK && data != null) {
            CheckInBatchSelectorAdapter.ItemBean itemBean = JsonUtil.fromJson(data.getStringExtra("content11"), CheckInBatchSelectorAdapter.ItemBean.class);
            // A missing or unparsable extra gives a null item and leaves the form unchanged.
            if (itemBean != null) {
                mBatchNumber.setValue(itemBean.getBatchName());
                mProductionDate.setDate(itemBean.getProductionDate());
                mExpirationDate.setDate(itemBean.getExpirationDate());
                // Only the batch id is set on the bean here; the name and dates reach it from the
                // form fields when confirm runs.
                mBatchBean.setId(itemBean.getId());
            }
        }
    }
}
