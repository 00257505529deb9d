/*
 * A dialog that edits one goods item's default batch. initIntentValue parses the item from the
 * "content11" extra and caches its first SKU, the default batch and names; initView relies on
 * these fields, so it must run after initIntentValue. The user sets quantity and unit price, and
 * both are written into the batch for the current mType. Either button serializes the whole item
 * back under "content11" with the row position and a type of "edit" or "delete", so the caller can
 * decode it the same way it encoded it.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseDialogActivity;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.PartColorTextView;

import java.util.ArrayList;
import java.util.List;

public class EditCheckInGoodsReturnBatchDialogActivity extends WholesaleBaseDialogActivity {

    TextView mTvGoodsSkuName;
    PartColorTextView mInventory;

    InputItem mWarehouse;

    InputItem mBatchNumber;
    InputItem mQuantity;
    InputItem mUnitPrice;
    Button mBtnDelete;
    Button mBtnSure;

    GoodsSelectorItemBean mGoodsSelectorItemBean;
    /**
     * Default batch of the item. It can be null, and the form fill and the delete handler check
     * for that.
     */
    BatchBean mBatchBean;
    /**
     * First SKU of the item. Stock, unit name, the quantity cap and batch-field visibility all
     * come from it.
     */
    SkuBean mSkuBean;

    String mGoodsName = "";
    String mSkuName = "";
    String mWarehouseName = "1库";

    /**
     * Stays -1 if the intent has no "position". It is echoed back unchanged so the caller can find
     * the row it opened.
     */
    int mPosition = -1;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();

        // Later steps call get(0) on the SKU list and its warehouse list, so the item must carry
        // at least one of each.
        mGoodsSelectorItemBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), GoodsSelectorItemBean.class);
        mPosition = getIntent().getIntExtra("position", -1);

        mBatchBean = mGoodsSelectorItemBean.getDefaultBatchBean();

        mGoodsName = mGoodsSelectorItemBean.getName();
        // Only the first SKU is ever edited here; any other SKUs pass through untouched in the
        // returned JSON.
        mSkuBean = mGoodsSelectorItemBean.getSkuBeanList().get(0);
        mSkuName = mSkuBean.getName();
        mWarehouseName = mSkuBean.getWarehouseBeanList().get(0).getName();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_check_in_goods_return_batch;
    }

    @Override
    protected void initView() {
        super.initView();

        mTvGoodsSkuName = (TextView) findView(R.id.tv_goods_sku_name);
        mInventory = (PartColorTextView) findView(R.id.tv_inventory);

        mWarehouse = (InputItem) findView(R.id.il_warehouse);

        mBatchNumber = (InputItem) findView(R.id.il_batch_number);
        mQuantity = (InputItem) findView(R.id.il_goods_quantity);
        mUnitPrice = (InputItem) findView(R.id.il_unit_price);

        mBtnDelete = (Button) findView(R.id.btn_delete);
        mBtnSure = (Button) findView(R.id.btn_sure);

        mTvGoodsSkuName.setText(mGoodsName + " " + mSkuName);
        mTvGoodsSkuName.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                Intent intent = new Intent(EditCheckInGoodsReturnBatchDialogActivity.this, GoodsDetailActivity.class);
                // Opens the goods detail screen read-only, with inventory detail hidden, keyed by
                // this item's id.
                intent.putExtra("id111", mGoodsSelectorItemBean.getId());
                intent.putExtra("editable", false);
                intent.putExtra("show_inventory_detail_info", false);
                startActivity(intent);
            }
        });

        // Shows the default warehouse, while the save and delete handlers write into the first
        // warehouse of the first SKU.
        mWarehouse.setValue(mGoodsSelectorItemBean.getDefaultWarehouseBean().getName());

        if (mBatchBean != null) {
            mBatchNumber.setValue(mBatchBean.getName());
            // Both quantity and price are read through OrderUtil with mType, so what the fields
            // hold depends on the order type.
            mQuantity.setValue(OrderUtil.getBatchTotalActualQuantity(mBatchBean, mType));
            mUnitPrice.setValue(OrderUtil.getBatchMasterUnitPrice(mBatchBean, mType));
        }

        refreshInventory();

        // The cap is the SKU's total stock in master units for mType. It is applied whether or not
        // a batch exists.
        mQuantity.setMaxValue(OrderUtil.getSkuTotalMasterUnitStockQuantity(mSkuBean, mType));

        // The batch field is hidden entirely when the SKU does not use batch selection.
        mBatchNumber.setVisibility(mSkuBean.isShowBatchSelector() ? View.VISIBLE : View.GONE);

        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input text is parsed with doubleParse2 and written into the batch in place for
                // mType. Price is parsed the same way on the next step.
                OrderUtil.setBatchActualUnitQuantity(mBatchBean, mType, DecimalFormatUtil.doubleParse2(mQuantity.getValue()));

                OrderUtil.setBatchActualUnitPrice(mBatchBean, mType, DecimalFormatUtil.doubleParse2(mUnitPrice.getValue()));

                Intent intent = new Intent();
                intent.putExtra("result", "success");
                intent.putExtra("position", mPosition);

                // The warehouse's batch list is replaced by a one-element list, so any other
                // batches in it are dropped from the returned item.
                List<BatchBean> batchBeanList = new ArrayList<>();
                batchBeanList.add(mBatchBean);
                mGoodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList().get(0).setBatchList(batchBeanList);

                intent.putExtra("content11", JsonUtil.toJson(mGoodsSelectorItemBean));
                intent.putExtra("type", "edit");
                finishWithResult(intent);
            }
        });

        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion still returns the item, with the batch, if any, blanked and zeroed. The caller
                // must go by the "delete" type to remove it.
                if (mBatchBean != null) {
                    // Name and dates are set to empty strings rather than null, so the serialized
                    // batch keeps those fields.
                    mBatchBean.setName("");
                    mBatchBean.setProductionDate("");
                    mBatchBean.setExpirationDate("");
                    OrderUtil.setBatchActualUnitQuantity(mBatchBean, mType, 0);

                    OrderUtil.setBatchActualUnitPrice(mBatchBean, mType, 0);
                }

                Intent intent = new Intent();
                intent.putExtra("result", "success");
                intent.putExtra("position", mPosition);
                if (mBatchBean != null) {
                    List<BatchBean> batchBeanList = new ArrayList<>();
                    batchBeanList.add(mBatchBean);
                    mGoodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList().get(0).setBatchList(batchBeanList);
                }

                intent.putExtra("content11", JsonUtil.toJson(mGoodsSelectorItemBean));
                intent.putExtra("type", "delete");
                finishWithResult(intent);
            }
        });
    }

    /**
     * Builds the stock text as number then unit with no space, and passes that part separately
     * from the full label so it can take its own colour. For example, if formatFloatNumber gives
     * "12" and the unit is "box", the part is "12box", appended after the inventory label and a
     * space.
     */
    private void refreshInventory() {
        StringBuilder builder = new StringBuilder();
        builder.append(DecimalFormatUtil.formatFloatNumber(mSkuBean.getTotalStockQuantity()));
        builder.append(mSkuBean.getMasterUnitName());
        String content = getString(R.string.ws_inventory_colon) + " " + builder.toString();
        CommonUtil.updatePartColorTextView(mInventory, content, builder.toString(), R.color.ws_dark_grey, R.color.ws_base_skin_color);
    }
}
