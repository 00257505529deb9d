/*
 * Lets the user edit one SKU of a goods item and hands the edited SKU back to the caller. The SKU
 * arrives as JSON in the intent together with its position, and initView fills the price, number,
 * barcode, shelf switch and attribute inputs from it. On save, the inputs are validated, copied
 * back into the same SkuCombineItem, and returned as JSON with the unchanged position. While the
 * screen is resumed, the scanner is switched to SKU-barcode mode, and scan events delivered on the
 * main thread fill the goods number or barcode field.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.SkuCombineItem;
import com.honeywell.wholesale.event.BaseScanEventsNew;
import com.honeywell.wholesale.event.ScanEventNewNew;
import com.honeywell.wholesale.scanner.ScanerRespManager;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.IntentUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.AttributeGroup;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

import java.util.ArrayList;
import java.util.List;

public class GoodsEditSkuDetailActivity extends WholesaleTitleBarActivity {


    InputItem mInputItemSkuName;
    InputItem mInputItemStockPrice;
    InputItem mInputItemSalePriceMaster;
    /**
     * Assistant-unit sale price inputs, matched to the SKU's assistant units by index. initView
     * adds exactly three, in layout order.
     */
    List<InputItem> mInputItemSalePriceAssistantList = new ArrayList<>();
    InputItem mInputItemGoodsNumber;
    InputItem mInputItemBarcode;
    SwitchItem mSwitchItemEnable;
    AttributeGroup mGoodsAttributeGroup;
    SkuCombineItem mSkuBean;
    /**
     * Defaults to -1 when the extra is absent. It is never changed here and is returned with the
     * result so the caller can tell which SKU was edited.
     */
    int mSkuPosition;
    boolean isEdit;

    @Override
    protected boolean usingEventBus() {
        // Opting into the event bus is what lets scan events reach onEventMainThread.
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_edit_sku_detail;
    }

    @Override
    protected void initTitle(TextView titleView) {
        super.initTitle(titleView);

        titleView.setText(R.string.ws_title_edit_sku_detail);
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mSkuBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), SkuCombineItem.class);
        mSkuPosition = getIntent().getIntExtra("id111", -1);
        // Defaults to false. Only in edit mode does initView show or hide the stock price by
        // permission.
        isEdit = getIntent().getBooleanExtra("type",false);
    }

    @Override
    protected void initRightText(TextView rightTextView) {
        super.initRightText(rightTextView);

        rightTextView.setText(R.string.ws_save);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation stops the save before anything in mSkuBean is touched.
                if (!checkGoodsInfo()){
                    return;
                }

                // A parse failure is logged and the screen stays open, so no partially edited SKU
                // is returned.
                try {
                    if (TextUtils.isEmpty(mInputItemStockPrice.getValue())) {
                        mSkuBean.setStockPrice(-1);
                    } else {
                        // parseDouble throws NumberFormatException for text such as "12a". The
                        // catch below logs it and returns without finishing.
                        mSkuBean.setStockPrice(Double.parseDouble(mInputItemStockPrice.getValue()));
                    }

                    if (TextUtils.isEmpty(mInputItemSalePriceMaster.getValue())) {
                        mSkuBean.setSalePrice(-1);
                    } else {
                        mSkuBean.setSalePrice(Double.parseDouble(mInputItemSalePriceMaster.getValue()));
                    }

                    // Unit i's price comes from mInputItemSalePriceAssistantList.get(i), the same
                    // pairing initView used to show it.
                    if (mSkuBean.hasAssistantUnit()) {

                        int assistUnitSize = mSkuBean.getAssistantUnitList().size();
                        for (int i = 0; i < assistUnitSize; i++) {
                            mSkuBean.getAssistantUnitList().get(i).setUnitPrice(DecimalFormatUtil.doubleParse2(mInputItemSalePriceAssistantList.get(i).getValue()));
                        }

                    }

                    mSkuBean.setBarcode(mInputItemBarcode.getValue());
                    mSkuBean.setProductNumber(mInputItemGoodsNumber.getValue());
                    mSkuBean.setOnShelves(mSwitchItemEnable.isChecked());
                    // The attribute list is replaced wholesale by whatever the group currently
                    // holds.
                    mSkuBean.setAttrKeyValueInfos(mGoodsAttributeGroup.getDataList());

                } catch (Exception e) {
                    LogUtil.e("devtag","Exception e = "+e.getMessage(),true);
                    return;
                }

                // The SKU is serialized back to JSON with its original position, mirroring how it
                // arrived in initIntentValue.
                Intent intent = IntentUtil.generateCommonIntent(JsonUtil.toJson(mSkuBean), mSkuPosition);

                finishWithResult(intent);
            }
        });
    }

    /**
     * Returns false at the first empty required field and shows its toast. The order is stock
     * price, master sale price, then each assistant price in unit order. With two assistant units,
     * only inputs 0 and 1 are checked.
     */
    private boolean checkGoodsInfo() {
        if (isEmpty(mInputItemStockPrice.getValue())) {
            showToastShort(R.string.ws_input_goods_stock_price);
            return false;
        }

        if (isEmpty(mInputItemSalePriceMaster.getValue())) {
            showToastShort(R.string.ws_input_goods_sale_price);
            return false;
        }

        if (mSkuBean.hasAssistantUnit()) {

            int assistUnitSize = mSkuBean.getAssistantUnitList().size();

            for (int i = 0; i < assistUnitSize; i++) {
                if (isEmpty(mInputItemSalePriceAssistantList.get(i).getValue())) {
                    showToastShort(R.string.ws_input_goods_assistant_price);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        mInputItemSkuName = (InputItem) findView(R.id.il_sku_name);

        mInputItemStockPrice = (InputItem) findView(R.id.il_goods_stock_price);
        mInputItemSalePriceMaster = (InputItem) findView(R.id.il_goods_sale_price_master);

        mInputItemGoodsNumber = (InputItem) findView(R.id.il_goods_code);
        mInputItemBarcode = (InputItem) findView(R.id.il_sku_barcode);
        mSwitchItemEnable = (SwitchItem) findView(R.id.il_goods_enable);

        // Insertion order sets the index pairing. Input 0 belongs to assistant unit 0, input 1 to
        // unit 1, and so on.
        mInputItemSalePriceAssistantList.add((InputItem) findView(R.id.il_goods_sale_price_assistant1));
        mInputItemSalePriceAssistantList.add((InputItem) findView(R.id.il_goods_sale_price_assistant2));
        mInputItemSalePriceAssistantList.add((InputItem) findView(R.id.il_goods_sale_price_assistant3));


        mGoodsAttributeGroup = (AttributeGroup) findViewById(R.id.ag_attribute);

        // When the SKU is null, every input keeps its layout default.
        if (mSkuBean != null) {
            mInputItemSkuName.setValue(mSkuBean.getSkuCombineName());
            mInputItemStockPrice.setValue(DecimalFormatUtil.formatFloatNumberPrice(mSkuBean.getStockPrice()));
            mInputItemSalePriceMaster.setValue(DecimalFormatUtil.formatFloatNumberPrice(mSkuBean.getSalePrice()));
            // The master sale price label is built from the master unit name. Each assistant label
            // below is built from that unit's name.
            mInputItemSalePriceMaster.setLabel(CommonUtil.generateSalePriceItemLabel(getCurContext(), mSkuBean.getMasterUnit()));
            mInputItemGoodsNumber.setValue(mSkuBean.getProductNumber());
            mInputItemBarcode.setValue(mSkuBean.getBarcode());
            mSwitchItemEnable.setChecked(mSkuBean.isOnShelves());

            if (mSkuBean.hasAssistantUnit()) {
                int assistUnitSize = mSkuBean.getAssistantUnitList().size();

                for (int i = 0; i < assistUnitSize; i++) {
                    // Only as many inputs as there are assistant units are made visible. The rest
                    // keep the visibility set in the layout.
                    mInputItemSalePriceAssistantList.get(i).setVisibility(View.VISIBLE);
                    mInputItemSalePriceAssistantList.get(i).setLabel(CommonUtil.generateSalePriceItemLabel(getCurContext(), mSkuBean.getAssistantUnitList().get(i).getUnitName()));
                    mInputItemSalePriceAssistantList.get(i).setValue(DecimalFormatUtil.formatFloatNumberPrice(mSkuBean.getAssistantUnitList().get(i).getUnitPrice()));

                }
            }

            mGoodsAttributeGroup.setAttributeDataList(mSkuBean.getAttrKeyValueInfos());
        }

        // Outside edit mode, the stock price input keeps its layout visibility whatever the
        // permission.
        if (isEdit){
            // 权限检测
            mInputItemStockPrice.setVisibility(PermissionControlUtil.isViewStockPricePermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);
        }
        // Without the shelve-off permission the switch cannot be toggled, but save still writes
        // its current state into the SKU.
        mSwitchItemEnable.setEnabled(PermissionControlUtil.isGoodsShelveOffPermissionOwned(getApplicationContext()));
    }

    //region Scanner Raw Data
    @Override
    protected void onResume() {
        super.onResume();
        // Routes scanner results here as SKU-barcode events only while this screen is in the
        // foreground. onPause resets the type so scans stop arriving once it is paused.
        ScanerRespManager.getInstance().setType(ScanerRespManager.ScanerRespType.SCANER_RESP_GOODS_ADD_SKU_BARCODE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScanerRespManager.getInstance().setType(ScanerRespManager.ScanerRespType.SCANER_NULL_TYPE);
    }

    public void onEventMainThread(Object event) {
        if (event != null && event instanceof ScanEventNewNew) {
            ScanEventNewNew scanEvent = (ScanEventNewNew) event;
            // Scan events of any other type are ignored.
            if (scanEvent.getType() == BaseScanEventsNew.ScanEventType.SCANNER_RESULT_GOODS_ADD_SKU_BARCODE) {
                String barcode = scanEvent.getEventData();
                if (CommonUtil.checkGoodsBarcode(barcode)) {
                    // If the goods number field has focus, it receives the scan. Otherwise the
                    // barcode field receives it, whether focused or not. For example, scanning
                    // while the price field has focus fills the barcode field.
                    if (mInputItemGoodsNumber != null && mInputItemGoodsNumber.getValueView().isFocused()) {
                        mInputItemGoodsNumber.setValue(barcode);
                    } else if (mInputItemBarcode != null) {
                        mInputItemBarcode.setValue(barcode);
                    }
                } else {
                    // A barcode that fails checkGoodsBarcode leaves both fields unchanged and only
                    // shows an error toast.
                    showToastShort(R.string.ws_error_barcode);
                }
            }
        }
    }
    //endregion Scanner Raw Data

}
