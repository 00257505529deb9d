/*
 * A dialog that changes only the quantity of one goods item's default batch. Warehouse, batch
 * number and production and expiration dates are shown as read-only context. initIntentValue
 * parses the item from the "content11" extra and caches the first SKU and the default batch, which
 * initView then uses to fill the form. Saving writes the parsed quantity into the batch for mType
 * and returns the item with type "edit". Deleting returns the item unchanged with type "delete".
 * Both results carry the row position.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.ViewUtil;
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

public class EditQuantityOnlyBatchDialogActivity extends WholesaleBaseDialogActivity {
    TextView mTvGoodsSkuName;
    PartColorTextView mInventory;
    Button mBtnDelete;
    Button mBtnSure;


    InputItem mWarehouse;
    InputItem mBatchNumber;
    InputItem mProductionDate;
    InputItem mExpirationDate;
    InputItem mQuantity;

    GoodsSelectorItemBean mGoodsSelectorItemBean;
    /**
     * Default batch of the item. It may be null, in which case the form stays empty and saving
     * returns the item as received.
     */
    BatchBean mBatchBean;
    /**
     * First SKU of the item. It supplies the stock text and the quantity cap.
     */
    SkuBean mSkuBean;

    String mGoodsName = "";
    String mSkuName = "";
    String mWarehouseName = "1库";

    /**
     * Stays -1 when the caller passes no "position". It is returned as-is to identify the edited
     * row.
     */
    int mPosition = -1;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();

        // Later code indexes get(0) into the SKU and warehouse lists, so both must be non-empty.
        mGoodsSelectorItemBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), GoodsSelectorItemBean.class);
        mPosition = getIntent().getIntExtra("position", -1);

        mBatchBean = mGoodsSelectorItemBean.getDefaultBatchBean();

        mGoodsName = mGoodsSelectorItemBean.getName();
        mSkuBean = mGoodsSelectorItemBean.getSkuBeanList().get(0);
        mSkuName = mSkuBean.getName();
        mWarehouseName = mSkuBean.getWarehouseBeanList().get(0).getName();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_quantity_only_batch;
    }

    @Override
    protected void initView() {
        super.initView();

        mTvGoodsSkuName = (TextView) findView(R.id.tv_goods_sku_name);
        mInventory = (PartColorTextView) findView(R.id.tv_inventory);
        mBtnDelete = (Button) findView(R.id.btn_delete);

        mWarehouse = (InputItem) findView(R.id.il_warehouse);
        mBatchNumber = (InputItem) findView(R.id.il_batch_number);
        mProductionDate = (InputItem) findView(R.id.il_production_date);
        mExpirationDate = (InputItem) findView(R.id.il_expiration_date);

        mQuantity = (InputItem) findView(R.id.il_goods_quantity);

        mBtnSure = (Button) findView(R.id.btn_sure);

        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before the dialog finishes, so it does not stay open over
                // the calling screen.
                ViewUtil.hideKeyboard(EditQuantityOnlyBatchDialogActivity.this);
                if (mBatchBean != null) {
                    // Only quantity is written back; batch name and dates keep the values the item
                    // arrived with.
                    OrderUtil.setBatchActualUnitQuantity(mBatchBean, mType, DecimalFormatUtil.doubleParse2(mQuantity.getValue()));
                }

                Intent intent = new Intent();
                intent.putExtra("result", "success");
                intent.putExtra("position", mPosition);
                if (mBatchBean != null) {
                    // The default warehouse's batch list becomes a one-element list holding this
                    // batch, so any other batches there are dropped from the result.
                    List<BatchBean> batchBeanList = new ArrayList<>();
                    batchBeanList.add(mBatchBean);
                    // Unlike the return dialog, this targets the default warehouse, not the first
                    // warehouse of the first SKU.
                    mGoodsSelectorItemBean.getDefaultWarehouseBean().setBatchList(batchBeanList);
                }

                intent.putExtra("content11", JsonUtil.toJson(mGoodsSelectorItemBean));
                intent.putExtra("type", "edit");
                finishWithResult(intent);
            }
        });

        mTvGoodsSkuName.setText(mGoodsName + " " + mSkuName);
        // Opens goods detail read-only, with inventory detail hidden, using the item's id.
        mTvGoodsSkuName.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                Intent intent = new Intent(EditQuantityOnlyBatchDialogActivity.this, GoodsDetailActivity.class);
                intent.putExtra("id111", mGoodsSelectorItemBean.getId());
                intent.putExtra("editable", false);
                intent.putExtra("show_inventory_detail_info", false);
                startActivity(intent);
            }
        });

        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.hideKeyboard(EditQuantityOnlyBatchDialogActivity.this);
                Intent intent = new Intent();
                intent.putExtra("result", "success");
                intent.putExtra("position", mPosition);

                intent.putExtra("content11", JsonUtil.toJson(mGoodsSelectorItemBean));
                intent.putExtra("type", "delete");
                finishWithResult(intent);
            }
        });
        // Values are filled after the listeners are attached. Neither listener reads the fields
        // until a click, so the order does not matter here.
        mWarehouse.setValue(mGoodsSelectorItemBean.getDefaultWarehouseBean().getName());
        if (mBatchBean != null) {
            mBatchNumber.setValue(mBatchBean.getName());
            mProductionDate.setValue(mBatchBean.getProductionDate());
            mExpirationDate.setValue(mBatchBean.getExpirationDate());
            // Quantity is read through OrderUtil for mType, so the shown figure depends on the
            // order type.
            mQuantity.setValue(OrderUtil.getBatchTotalActualQuantity(mBatchBean, mType));

            // Only these order types cap the quantity at the available stock
            if (mType == 4 || mType == 6) {
                mQuantity.setMaxValue(OrderUtil.getSkuTotalMasterUnitStockQuantity(mSkuBean, mType));
            }
        }

        refreshInventory();
    }

    /**
     * Stock is shown as number followed by unit name, with the number-and-unit part passed
     * separately so it can be coloured apart from the label. If the formatted stock is "5" and the
     * unit "pcs", the text is the inventory label, a space, then "5pcs".
     */
    private void refreshInventory() {
        StringBuilder builder = new StringBuilder();
        builder.append(DecimalFormatUtil.formatFloatNumber(mSkuBean.getTotalStockQuantity()));
        builder.append(mSkuBean.getMasterUnitName());
        String content = getString(R.string.ws_inventory_colon) + " " + builder.toString();
        CommonUtil.updatePartColorTextView(mInventory, content, builder.toString(), R.color.ws_dark_grey, R.color.ws_base_skin_color);
    }
}
