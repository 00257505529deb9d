/*
 * Edits one batch of one goods item in a dialog and hands the edited item back to the caller. The
 * item arrives as JSON in the "content11" extra, and only its first SKU, that SKU's first
 * warehouse and the item's default batch are read or changed. The form is filled from that batch.
 * The batch selector dialog can overwrite the batch number, dates, id and sometimes the price, and
 * the production and expiration dates recompute each other from the SKU shelf life. Confirming or
 * deleting writes into the shared batch object, makes it the warehouse's only batch, and returns
 * the re-serialised item with its row position and an "edit" or "delete" type.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.adapter.CheckInBatchSelectorAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseDialogActivity;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.TimeSelectorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * mType, inherited from the base dialog activity, decides which rows are shown, whether a batch
 * number is required, and which OrderUtil calls receive it to pick the quantity and price fields.
 */
public class EditCheckInBatchDialogActivity extends WholesaleBaseDialogActivity {


    View mBatchGroup;
    TextView mTvGoodsSkuName;
    Button mBtnDelete;
    InputItem mWarehouse;
    InputItem mBatchNumber;
    ImageView mBatchSelector;
    TimeSelectorItem mProductionDate;
    InputItem mGoodsShelfLife;
    TimeSelectorItem mExpirationDate;
    InputItem mQuantity;
    InputItem mAssistantQuantity;
    TextView mMasterUnitName;
    InputItem mUnitPrice;
    Button mBtnSure;
    /**
     * These defaults hold only until initIntentValue runs, which overwrites the goods, SKU and
     * warehouse names from the passed item.
     */
    String mGoodsName = "";
    String mSkuName = "";
    String mWarehouseName = "1库";
    /**
     * Stays -1 when the caller sends no "position" extra; it is echoed back unchanged so the
     * caller can locate the edited row.
     */
    int mPosition = -1;
    /**
     * The object the form edits in place; both the confirm and delete paths serialise the item
     * holding this same instance.
     */
    BatchBean mBatchBean;
    GoodsSelectorItemBean mGoodsSelectorItemBean;
    SkuBean mSkuBean;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // The parsed item is used without a null check, so the caller must supply a parsable
        // "content11" extra.
        mGoodsSelectorItemBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), GoodsSelectorItemBean.class);
        mPosition = getIntent().getIntExtra("position", -1);
        mBatchBean = mGoodsSelectorItemBean.getDefaultBatchBean();
        mGoodsName = mGoodsSelectorItemBean.getName();

        // get(0) here and in later lookups requires at least one SKU and, for that SKU, at least
        // one warehouse.
        mSkuBean = mGoodsSelectorItemBean.getSkuBeanList().get(0);
        mSkuName = mSkuBean.getName();
        mWarehouseName = mSkuBean.getWarehouseBeanList().get(0).getName();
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
        mQuantity = (InputItem) findView(R.id.il_goods_quantity);
        mAssistantQuantity = (InputItem) findView(R.id.il_goods_assistant_quantity);
        mUnitPrice = (InputItem) findView(R.id.il_unit_price);
        mBtnSure = (Button) findView(R.id.btn_sure);
        mBatchGroup = findView(R.id.rl_batch_group);
        mMasterUnitName = (TextView) findViewById(R.id.tv_master_unit_name);

        //辅助数量
        if (mType == 1 || mType == 12) {
            // Passing 1.0 probes whether any assistant-unit conversion exists; an empty result
            // hides the assistant quantity row.
            if (TextUtils.isEmpty(mBatchBean.getAssistantUnitsQuantity(1.0))) {
                mAssistantQuantity.setVisibility(View.GONE);
            } else {
                mAssistantQuantity.setVisibility(View.VISIBLE);
            }
            mMasterUnitName.setVisibility(View.VISIBLE);
        } else {
            mAssistantQuantity.setVisibility(View.GONE);
            mMasterUnitName.setVisibility(View.GONE);
        }

        // Routes the text button to mBtnSure, so both run the same validation and result path.
        findView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnSure.performClick();
            }
        });

        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank batch number after trimming stops confirmation only when mType is 1, 3
                // or 5 and the SKU uses manual designation; the toast is shown and the dialog
                // stays open.
                ViewUtil.hideKeyboard(EditCheckInBatchDialogActivity.this);
                //手工指定批次的SKU必须输入批号
                if ((mType == 1 || mType == 3 || mType == 5)
                        && mSkuBean.isManualDesignation()
                        && TextUtils.isEmpty(mBatchNumber.getValue().trim())) {
                    showToastShort(R.string.ws_input_batch_number);
                    return;
                }

                // Form values are copied into mBatchBean before it is serialised, with the batch
                // number trimmed and dates taken as the selectors return them.
                mBatchBean.setName(mBatchNumber.getValue().trim());
                mBatchBean.setProductionDate(mProductionDate.getTime());
                mBatchBean.setExpirationDate(mExpirationDate.getTime());

                // Quantity and price text are parsed with doubleParse2 and stored through
                // OrderUtil with mType; both branches pass the same arguments.
                if (mType == 3 || mType == 5) {
                    OrderUtil.setBatchActualUnitQuantity(mBatchBean, mType, DecimalFormatUtil.doubleParse2(mQuantity.getValue()));
                    OrderUtil.setBatchActualUnitPrice(mBatchBean, mType, DecimalFormatUtil.doubleParse2(mUnitPrice.getValue()));
                } else {
                    OrderUtil.setBatchActualUnitQuantity(mBatchBean, mType, DecimalFormatUtil.doubleParse2(mQuantity.getValue()));
                    OrderUtil.setBatchActualUnitPrice(mBatchBean, mType, DecimalFormatUtil.doubleParse2(mUnitPrice.getValue()));
                }

                Intent intent = new Intent();
                String content = "success";
                intent.putExtra("result", content);
                intent.putExtra("position", mPosition);

                // The warehouse batch list is replaced by a one-element list, so any other batches
                // it held are absent from the returned JSON.
                List<BatchBean> batchList = new ArrayList<>();
                batchList.add(mBatchBean);
                WarehouseBean warehouseBean = mGoodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList().get(0);
                warehouseBean.setBatchList(batchList);

                String json = JsonUtil.toJson(mGoodsSelectorItemBean);
                intent.putExtra("content11", json);
                intent.putExtra("type", "edit");
                finishWithResult(intent);
            }
        });

        mTvGoodsSkuName.setText(mGoodsName + " " + mSkuName);
        mTvGoodsSkuName.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                Intent intent = new Intent(EditCheckInBatchDialogActivity.this, GoodsDetailActivity.class);
                intent.putExtra("id111", mGoodsSelectorItemBean.getId());
                intent.putExtra("editable", false);
                intent.putExtra("show_inventory_detail_info", false);
                startActivity(intent);
            }
        });

        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete does not remove the batch; it sets its master unit quantity to 0 through
                // OrderUtil and returns the item with type "delete". Unsaved form edits are not
                // copied into the batch on this path.
                OrderUtil.setBatchMasterUnitQuantity(mBatchBean,mType, 0.0);
                List<BatchBean> batchList = new ArrayList<>();
                batchList.add(mBatchBean);
                WarehouseBean warehouseBean = mGoodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList().get(0);
                warehouseBean.setBatchList(batchList);

                ViewUtil.hideKeyboard(EditCheckInBatchDialogActivity.this);
                Intent intent = new Intent();
                String content = "success";
                intent.putExtra("result", content);
                intent.putExtra("position", mPosition);
                String json = JsonUtil.toJson(mGoodsSelectorItemBean);
                intent.putExtra("content11", json);
                intent.putExtra("type", "delete");
                finishWithResult(intent);

            }
        });

        mWarehouse.setValue(mGoodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList().get(0).getName());
        // Without a default batch the input rows keep their layout values.
        if (mBatchBean != null) {
            mBatchNumber.setValue(mBatchBean.getName());
            mProductionDate.setDate(mBatchBean.getProductionDate());
            mExpirationDate.setDate(mBatchBean.getExpirationDate());

            if (mType != 3 && mType != 5) {
                mQuantity.setValue(OrderUtil.getBatchTotalActualQuantity(mBatchBean,mType));
                mUnitPrice.setValue(OrderUtil.getBatchActualUnitPrice(mBatchBean,mType));
            } else {
                mQuantity.setValue(OrderUtil.getBatchTotalActualQuantity(mBatchBean,mType));
                mUnitPrice.setValue(OrderUtil.getBatchActualUnitPrice(mBatchBean,mType));
            }
            // The assistant quantity is computed from the batch's stored master unit quantity, not
            // from the quantity text just set.
            mAssistantQuantity.setValue(mBatchBean.getAssistantUnitsQuantity(mBatchBean.getMasterUnitActualQuantity()));
            mMasterUnitName.setText(mBatchBean.getMasterUnitName());
        }

        mBatchSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second click within 1500 ms is ignored, so the selector is not opened twice.
                if (CommonUtil.isFastClick(1500L)) {
                    return;
                }
                Intent intent = new Intent(EditCheckInBatchDialogActivity.this, CheckInBatchSelectorDialogActivity.class);
                intent.putExtra("id111", mGoodsSelectorItemBean.getSkuBeanList().get(0).getId());
                intent.putExtra("goods_id", mGoodsSelectorItemBean.getId());
                intent.putExtra("name", mGoodsName);
                intent.putExtra("sku_name", mSkuName);
                intent.putExtra("warehouse_name", mWarehouseName);
                intent.putExtra("warehouse_id", mGoodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList().get(0).getId());
                // Request code 10000. The chosen batch comes back through onActivityResult.
                startActivityForResult(intent, 10000);
            }
        });

        mProductionDate.setType(2);
        mProductionDate.setOnTimeSelectListener(new TimeSelectorItem.OnTimeSelectListener() {
            @Override
            public void timeSelect(String date) {
                // Expiration is derived only while the shelf-life row has text. For example, shelf
                // life 6 with unit 2 gives the production date plus six months via calculateDate.
                if (!TextUtils.isEmpty(mGoodsShelfLife.getValue())) {
                    String expirationDate = calculateDate(date, mSkuBean.getShelfLife(), mSkuBean.getShelfLifeUnit() + "");
                    mExpirationDate.setDate(expirationDate);
                }
            }

            @Override
            public void timeSelect(int day) {

            }
        });

        // mType 12 hides the batch and date rows, as does mType 3 or 5 when the SKU does not show
        // the batch selector. Otherwise the rows depend on whether the SKU has a positive shelf
        // life.
        if (mType == 12){
            mBatchGroup.setVisibility(View.GONE);
            mGoodsShelfLife.setVisibility(View.GONE);
            mProductionDate.setVisibility(View.GONE); //生产日期
            mExpirationDate.setVisibility(View.GONE); //有效期
        } else if ((mType == 3 || mType == 5) && !mSkuBean.isShowBatchSelector()) {
            mBatchGroup.setVisibility(View.GONE);
            mGoodsShelfLife.setVisibility(View.GONE);
            mProductionDate.setVisibility(View.GONE); //生产日期
            mExpirationDate.setVisibility(View.GONE); //有效期
        } else {
            if (mSkuBean.getShelfLife() <= 0) { // 无保质期
                mGoodsShelfLife.setVisibility(View.GONE);
                mProductionDate.setVisibility(View.GONE); //生产日期
                mExpirationDate.setVisibility(View.GONE); //有效期
            } else { // 有保质期
                // Shows, for example, 12 followed by the unit name in brackets. This text is what
                // the two date listeners test, so date linking happens only after this branch ran.
                mGoodsShelfLife.setValue(mSkuBean.getShelfLife() + "(" + CommonCache.getShelfLifeUnit(getApplicationContext(), mSkuBean.getShelfLifeUnit()) + ")");
            }
        }

        mExpirationDate.setType(2);
        mExpirationDate.setOnTimeSelectListener(new TimeSelectorItem.OnTimeSelectListener() {
            @Override
            public void timeSelect(String date) {
                if (!TextUtils.isEmpty(mGoodsShelfLife.getValue())) {
                    // The negated shelf life moves backwards, so 30 with unit 1 gives a production
                    // date 30 days before the chosen expiration date.
                    String productionDate = calculateDate(date, -mSkuBean.getShelfLife(), mSkuBean.getShelfLifeUnit() + "");
                    mProductionDate.setDate(productionDate);
                }
            }

            @Override
            public void timeSelect(int day) {

            }
        });

        mQuantity.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
            @Override
            public void afterTextChanged(String s) {
                // Recomputed on each text change; clearing the quantity also clears the assistant
                // quantity rather than showing a value for zero.
                if (TextUtils.isEmpty(s)) {
                    mAssistantQuantity.setValue("");
                } else {
                    mAssistantQuantity.setValue(mBatchBean.getAssistantUnitsQuantity(DecimalFormatUtil.doubleParse2(s)));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result carrying data is applied, without checking the request code; a null parse
        // result leaves the form untouched.
        if (resultCode == Activity.RESULT_OK && null != data) {
            String selectDate = data.getStringExtra("content11");
            CheckInBatchSelectorAdapter.ItemBean bean = JsonUtil.fromJson(selectDate, CheckInBatchSelectorAdapter.ItemBean.class);
            if (null != bean) {
                mBatchNumber.setValue(bean.getBatchName());
                mProductionDate.setDate(bean.getProductionDate());
                mExpirationDate.setDate(bean.getExpirationDate());
                // The batch takes the selected batch's id, so a later confirm returns a batch
                // pointing at it. The quantity field is not changed here.
                mBatchBean.setId(bean.getId());
                if (mType != 3 && mType != 5) {
                    // The cost price fills the unit price only when mType is neither 3 nor 5; in
                    // those two cases the entered price is kept.
                    mUnitPrice.setValue(DecimalFormatUtil.formatFloatNumberPrice(bean.getCostPrice()));
                }
            }
        }
    }


    /**
     * 用于根据保质期计算生产或有效日期
     *
     * @param date      基准日期st
     * @param shelfLife 保质期
     * @param unit      保质期单位（1:天 2:月）
     * @return 计算出来的具有参考意义的生产或有效日期st
     */
    private String calculateDate(String date, long shelfLife, String unit) {
        // Unit "1" adds days and "2" adds months, with the shelf life cast to int. Any other unit
        // returns this empty string, which the date listeners then pass to the selector.
        String dateRes = "";
        if ("1".equalsIgnoreCase(unit)) {
            dateRes = TimeUtil.getNextDay(date, (int) shelfLife);
        } else if ("2".equalsIgnoreCase(unit)) {
            dateRes = TimeUtil.getNextMonth(date, (int) shelfLife);
        }

        return dateRes;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_check_in_batch;
    }


}
