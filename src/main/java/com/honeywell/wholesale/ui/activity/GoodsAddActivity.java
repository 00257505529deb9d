/*
 * Form screen that creates a new goods record, or edits an existing one when the JSON in the
 * "content11" extra parses to an item with a positive goods id. initView wires every input widget
 * and its listeners. For a passed-in item, updateGoodItemDetail then copies the stored values into
 * the form, and the SKU switch, assistant-unit group and default-sale-unit selector keep each
 * other in step through callbacks. The selected SKU value id arrays and mSkuCombineItems are
 * shared state: checkSkuCombine rebuilds the combinations whenever a color, size or specification
 * id set changes, and the SKU detail screen can replace them through onActivityResult. On
 * complete, checkSkuCombine and then checkGoodsInfo must pass before the presenter uploads, and
 * the presenter reads the form back through getGoodsItemBean.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.ConvertUtil;
import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsAddContract;
import com.honeywell.wholesale.entity.GoodsDetailInfo;
import com.honeywell.wholesale.entity.entity_profile.SkuCombineItem;
import com.honeywell.wholesale.entity.entity_profile.SkuKeyItem;
import com.honeywell.wholesale.entity.entity_profile.TagItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.entity_bean.GoodsItemIdBean;
import com.honeywell.wholesale.event.BaseScanEventsNew;
import com.honeywell.wholesale.event.ScanEventNewNew;
import com.honeywell.wholesale.presenter.GoodsAddPresenter;
import com.honeywell.wholesale.scanner.ScanerRespManager;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.BusinessConstants;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.Constants;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.AssistantUnitGroup;
import com.honeywell.wholesale.ui.widgets.AssistantUnitItem;
import com.honeywell.wholesale.ui.widgets.AttributeGroup;
import com.honeywell.wholesale.ui.widgets.DefaultSaleUnitSelectItem;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.InventorySettingItem;
import com.honeywell.wholesale.ui.widgets.SelectItem;
import com.honeywell.wholesale.ui.widgets.SwitchItem;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.DropDownMenu;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.OnSelectListener;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopSelectedKeyValueBean;
import com.honeywell.wholesale.ui.widgets.photopicker.MultiPickResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of the goods-add contract. The presenter calls back into updateGoodItemDetail,
 * updateAutoCreateNum, getGoodsItemBean and the success hooks, while the form state lives in the
 * fields below and in the widgets found in initView.
 */
public class GoodsAddActivity extends WholesaleTitleBarActivity implements GoodsAddContract.IGoodsAddlView {

    /**
     * Request code for the SKU detail screen. It is used when toEditSkuMainActivity launches that
     * screen, and onActivityResult only adopts returned combinations when this code comes back
     * together with a "success" value in the "result" extra.
     */
    public static int REQUEST_CODE_SKU_INFO = 12345;

    GoodsDetailInfo mGoodsDetailInfo;
    InputItem mGoodsName;
    InputItem mGoodsStockPrice;
    InputItem mGoodsSalePrice;
    InputItem mGoodsCode;
    InputItem mGoodsBarcode;
    MultiPickResultView mGoodsPicture;
    InputItem mGoodsDescription;
    SwitchItem mGoodsEnable;
    InventorySettingItem mGoodsInitialInventory;
    InputItem mGoodsShelfLife;
    DropDownMenu mGoodsShelfLifeUnit;
    InputItem mGoodsDepartureDate;
    DropDownMenu mGoodsDepartureDateUnit;
    DropDownMenu mGoodsCostAlgorithm;
    SelectItem mGoodsCategory;
    GoodsAddContract.IGoodsAddPresenter mGoodAddPresenter;
    InputItem mGoodsMasterUnit;
    AssistantUnitGroup mGoodsAssistantUnitGroup;
    DefaultSaleUnitSelectItem mGoodsDefaultSaleUnit;
    //参考线
    View bottomFatDevider;
    /**
     * Item parsed from the launch intent, or null for a plain add. Non-null with a positive goods
     * id means edit mode. When it is non-null, getGoodsItemBean builds the submitted bean from it
     * instead of starting from an empty bean.
     */
    GoodsItemBean curGoodsItem;
    SwitchItem mGoodsSetSKU;
    SelectItem mGoodsSKUColor;
    SelectItem mGoodsSKUSize;
    SelectItem mGoodsSKUSpecification;
    TextView mGoodsSKUInfoSetting;
    /**
     * Holds the six tag selectors in layout order once initView fills it. Index 0 must have a
     * value before saving, and getGoodsItemBean submits only selectors that are visible and have a
     * selection.
     */
    List<SelectItem> mGoodsTags = new ArrayList<SelectItem>();
    Button buttomDelete;

    //颜色SKUID
    static final int SKU_TYPE_COLOR = 1;
    //尺寸SKUID
    static final int SKU_TYPE_SIZE = 2;
    //规格SKUID
    static final int SKU_TYPE_SPECIFICATION = 3;

    /**
     * Color value ids as of the last checkIfSkuValueChanged call, or as loaded by
     * updateGoodItemDetail; null until then. skuColorID is the key id written into the first slot
     * of every combination, read from the cache when the SKU switch toggles or taken from the
     * stored item.
     */
    long[] skuColorIds = null;
    long skuColorID = 0;

    /**
     * Size value ids and key id, kept the same way as the color pair and written into the second
     * combination slot.
     */
    long[] skuSizeIds = null;
    long skuSizeID = 0;

    /**
     * Specification value ids and key id, kept the same way as the color pair and written into the
     * third combination slot.
     */
    long[] skuSpecialIds = null;
    long skuSpecialID = 0;

    /**
     * Category path shown in the category field: the key of the last entry is displayed. It is
     * sent to the category picker as JSON, replaced by the picker's result, and submitted as the
     * item's categories.
     */
    List<CategoryAdapter.ItemBean> currentLinkList = new ArrayList<>();
    /**
     * Set in initTitle from curGoodsItem, so initIntentValue must already have parsed the intent
     * by then. Edit mode locks the SKU and inventory controls and routes the upload through the
     * update call.
     */
    boolean isEdit;
    /**
     * Second, separate parse of the same JSON. After updateGoodItemDetail, curGoodsItem's
     * combination list becomes mSkuCombineItems and is rewritten by updateSkuAssist, so
     * getGoodsItemBean reads the original per-combination assistant units from this copy instead.
     */
    GoodsItemBean mTempCurGoodsItem;
    /**
     * Current SKU combinations. The list starts empty and may be replaced by checkSkuCombine,
     * updateGoodItemDetail or the SKU screen result. It feeds the price ranges, the inventory
     * total, the shelf status and the submission.
     */
    List<SkuCombineItem> mSkuCombineItems;
    /**
     * Set when an upload starts and cleared in addGoodsItemSuccess and updateGoodsSuccess. While
     * it is set, further taps on complete only rerun the checks and send nothing.
     */
    boolean sendMsg = false;
    AttributeGroup mGoodsAttributeGroup;

    /**
     * Picks the add or edit title. It needs curGoodsItem to be parsed already; an item with a
     * goods id of zero or less is treated as an add.
     */
    @Override
    protected void initTitle(TextView title_name) {
        super.initTitle(title_name);
        isEdit = curGoodsItem != null && curGoodsItem.getGoodsId() > 0;
        title_name.setText(isEdit ? R.string.ws_title_goods_edit : R.string.ws_title_goods_add);
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Both fields parse the same extra. A missing or unparseable extra leaves curGoodsItem
        // null, and the rest of the screen then behaves as an add.
        curGoodsItem = JsonUtil.fromJson(getIntent().getStringExtra("content11"), GoodsItemBean.class);
        mTempCurGoodsItem = JsonUtil.fromJson(getIntent().getStringExtra("content11"), GoodsItemBean.class);
        // Barcode carried in from the launching screen. initView writes it into the barcode field
        // before any stored item overwrites that field.
        scanresult = getIntent().getStringExtra("result");
        LogUtil.e("alinmi", "initIntentValue = " + getIntent().getStringExtra("content11"));
    }

    /**
     * The title-bar arrow always asks for confirmation and finishes only on confirm, unlike the
     * system back key below, which first closes open dropdowns.
     */
    @Override
    protected void initLeftIcon(ImageView iv_back) {
        iv_back.setImageResource(R.mipmap.ws_indicator_arrow_left);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog(R.string.ws_exit_tip, new ConfirmDialog.OnCloseListener() {
                    @Override
                    public void onClosed() {
                        finish();
                    }

                    @Override
                    public void onCanceled() {

                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever dropdown popup is showing, checked in this order. Only when
        // none is open does it ask to exit, and super.onBackPressed runs only after confirmation.
        if (mGoodsCostAlgorithm.isShowing()) {
            mGoodsCostAlgorithm.closePopView();
        } else if (mGoodsDepartureDateUnit.isShowing()) {
            mGoodsDepartureDateUnit.closePopView();
        } else if (mGoodsShelfLifeUnit.isShowing()) {
            mGoodsShelfLifeUnit.closePopView();
        } else {
            showConfirmDialog(R.string.ws_exit_tip, new ConfirmDialog.OnCloseListener() {
                @Override
                public void onClosed() {
                    GoodsAddActivity.super.onBackPressed();
                }

                @Override
                public void onCanceled() {

                }
            });
        }
    }

    @Override
    protected void initRightText(TextView tv_right) {
        super.initRightText(tv_right);
        tv_right.setText(R.string.ws_complete);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkSkuCombine runs first because it rebuilds mSkuCombineItems from the current
                // selections and stamps the master unit and assistant units onto each combination.
                // checkGoodsInfo then validates those combinations.
                if (!checkSkuCombine()) {
                    return;
                }
                if (!checkGoodsInfo()) {
                    return;
                }
                ArrayList<String> photos = mGoodsPicture.getPhotos();
                // Only the first tap starts an upload; sendMsg stays true until a success callback
                // clears it.
                if (!sendMsg) {
                    sendMsg = true;
                    if (isEdit) {
                        // Edit mode hands the presenter both the picture list stored on the item
                        // and the current picker list, while add mode passes only the current
                        // list.
                        ArrayList<String> oriPhotos = curGoodsItem.getGoodPicSrcList();
                        LogUtil.e("ssd test edit goods******** origin pics " + oriPhotos.size());
                        LogUtil.e("ssd test edit goods******** cur pics " + photos.size());
                        mGoodAddPresenter.updateGoodsItemWithPic(getCurContext(), oriPhotos, photos);
                    } else {
                        LogUtil.e("ssd test ******** cur pics " + photos.size());
                        mGoodAddPresenter.addGoodsItemWithPic(getCurContext(), photos);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is created before any widget work because the code further down may call
        // getAutoNum on it.
        mGoodAddPresenter = new GoodsAddPresenter(this);
        mGoodsDetailInfo = new GoodsDetailInfo();
        mGoodsName = findView(R.id.il_goods_name);
        mGoodsStockPrice = findView(R.id.il_goods_stock_price);
        mGoodsSalePrice = findView(R.id.il_goods_sale_price);
        mGoodsCode = findView(R.id.il_goods_code);
        mGoodsBarcode = findView(R.id.il_goods_barcode);
        // Prefills the barcode from the scan extra. updateGoodItemDetail later replaces it when an
        // existing item is loaded.
        mGoodsBarcode.setValue(scanresult);
        mGoodsInitialInventory = findView(R.id.il_goods_initial_inventory);
        mGoodsShelfLife = findView(R.id.il_goods_shelf_life);
        mGoodsShelfLifeUnit = findView(R.id.dd_goods_shelf_life_unit);
        mGoodsDepartureDate = findView(R.id.il_goods_departure_date);
        mGoodsDepartureDateUnit = findView(R.id.dd_goods_departure_date_unit);
        mGoodsCostAlgorithm = findView(R.id.dd_goods_cost_algorithm);
        mGoodsSetSKU = findView(R.id.il_goods_set_sku);
        mGoodsSKUColor = findView(R.id.il_goods_sku_color);
        mGoodsSKUSize = findView(R.id.il_goods_sku_size);
        mGoodsSKUSpecification = findView(R.id.il_goods_sku_specification);
        mGoodsSKUInfoSetting = findView(R.id.il_goods_sku_info_setting);
        mGoodsAttributeGroup = (AttributeGroup) findViewById(R.id.ag_attribute);

        // Digits only, because checkGoodsInfo and getGoodsItemBean turn both values into numbers
        // with Integer.parseInt.
        mGoodsShelfLife.setFilter(Constants.PATTERN_NUMBER);
        mGoodsDepartureDate.setFilter(Constants.PATTERN_NUMBER);

        // The shelf-life and departure dropdowns mirror each other: picking a unit in either
        // copies it to the other. This keeps both numbers in the same unit, which the comparison
        // in checkGoodsInfo depends on.
        mGoodsShelfLifeUnit.addItem(1, CommonCache.getInstance(getApplicationContext()).getDateUnitList(), new OnSelectListener() {
            @Override
            public void getValue(PopSelectedKeyValueBean popSelectedKeyValueBean) {
                LogUtil.e("alinmi21", "mGoodsShelfLifeUnit  key = " + popSelectedKeyValueBean.getLastLevelKeyValueBean().getKey());
                mGoodsDepartureDateUnit.setSelectedKeyValueBean(popSelectedKeyValueBean);
            }
        });

        mGoodsDepartureDateUnit.addItem(1, CommonCache.getInstance(getApplicationContext()).getDateUnitList(), new OnSelectListener() {
            @Override
            public void getValue(PopSelectedKeyValueBean popSelectedKeyValueBean) {
                LogUtil.e("alinmi21", "mGoodsDepartureDateUnit  key = " + popSelectedKeyValueBean.getLastLevelKeyValueBean().getKey());
                mGoodsShelfLifeUnit.setSelectedKeyValueBean(popSelectedKeyValueBean);
            }
        });

        // Stores the chosen cost algorithm. getGoodsItemBean later parses the selected key as an
        // int.
        mGoodsCostAlgorithm.addItem(1, CommonCache.getInstance(getApplicationContext()).getCostAlgorithmList(), new OnSelectListener() {
            @Override
            public void getValue(PopSelectedKeyValueBean popSelectedKeyValueBean) {
                popSelectedKeyValueBean.getLastLevelKeyValueBean().getKey();
                mGoodsCostAlgorithm.setSelectedKeyValueBean(popSelectedKeyValueBean);
            }
        });
        // Warehouse rows for entering opening stock. getGoodsItemBean submits them only when the
        // item has no SKU, and only rows with a positive quantity.
        mGoodsInitialInventory.setInventoryList(CommonCache.getInstance(this).getWareHouses(false));
        // Toggling SKU mode swaps the per-item inputs for per-combination ones. The price fields,
        // assistant-unit prices, initial inventory and attributes are disabled and show values
        // aggregated from mSkuCombineItems, and the reverse happens when the switch is turned off.
        mGoodsSetSKU.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Key ids are looked up by name from the cache on every toggle.
                // updateGoodItemDetail overwrites them with the stored item's key ids for keys it
                // recognises.
                skuColorID = CommonCache.getInstance(getCurContext()).getSkuKeyID("颜色");
                skuSizeID = CommonCache.getInstance(getCurContext()).getSkuKeyID("尺码");
                skuSpecialID = CommonCache.getInstance(getCurContext()).getSkuKeyID("规格");
                mGoodsSetSKU.setBackgroundResource(isChecked ? R.drawable.ws_input_layout_bg_divider : android.R.color.transparent);
                mGoodsSKUColor.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mGoodsSKUSize.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mGoodsSKUSpecification.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mGoodsSKUInfoSetting.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // In SKU mode, prices belong to each combination, so the main price inputs become
                // read-only range displays filled by updatePriceRange.
                mGoodsStockPrice.setEnabled(!isChecked);
                mGoodsSalePrice.setEnabled(!isChecked);
                mGoodsAssistantUnitGroup.setPriceEnable(!isChecked);
                updatePriceRange(isChecked);
                // The inventory field shows the summed combination stock in SKU mode; see
                // updateInitialInventory.
                mGoodsInitialInventory.setEnabled(!isChecked);
                updateInitialInventory(isChecked);
                updateGoodsAttribute(isChecked);
            }
        });
        // Opens the SKU detail editor, but only after checkSkuCombine has refreshed the
        // combinations.
        mGoodsSKUInfoSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toEditSkuMainActivity();
            }
        });

        /**
         * 初始化新的控件
         */

        mGoodsMasterUnit = findView(R.id.il_goods_master_unit);
        // The master unit field is found and wired here, after the SKU switch listener has been
        // set, but before any stored item is loaded.
        mGoodsMasterUnit.setFilter(Constants.PATTERN_UNIT);
        mGoodsDefaultSaleUnit = findView(R.id.si_default_sale_unit);
        mGoodsAssistantUnitGroup = findView(R.id.aug_assistant_unit);

        // On every edit of the master unit name, a Unit with id -9 carrying that name is pushed to
        // the default sale unit selector. The assistant group is told the new name as well, so
        // both follow the typing.
        mGoodsMasterUnit.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
            @Override
            public void afterTextChanged(String str) {
                Unit masterUnit = new Unit();
                masterUnit.setUnitName(str);
                // -9 is also the default id that updateGoodItemDetail selects when no assistant
                // unit is flagged as the default sale unit.
                masterUnit.setUnitId(-9);
                mGoodsDefaultSaleUnit.updateMasterUnitData(masterUnit);
                mGoodsAssistantUnitGroup.notifyMasterUnitNameChanged(str);
            }
        });

        // Starts with no assistant units. They arrive through the assistant group listener below,
        // or through updateDataList when an item is loaded.
        mGoodsDefaultSaleUnit.init(1120, 2, 115, null, null, new ArrayList<>());
        // Only the first selected entry counts, and its name becomes the group's default sale
        // unit. An empty or null selection changes nothing.
        mGoodsDefaultSaleUnit.setOnValueChangedListener(new SelectItem.OnValueChangedListener() {
            @Override
            public void valueChanged(SelectItem.ItemBean[] items) {
                if (items != null && items.length > 0) {
                    mGoodsAssistantUnitGroup.setDefaultSaleUnit(items[0].getName());
                }

            }
        });

        // Any change to the assistant unit list refreshes the options in the default sale unit
        // selector.
        mGoodsAssistantUnitGroup.setOnAssistantUnitChangedListener(new AssistantUnitGroup.OnAssistantUnitChangedListener() {
            @Override
            public void onAssistantUnitChanged(List<Unit> assistantUnitList) {
                mGoodsDefaultSaleUnit.updateAssistantUnitDataList(assistantUnitList);
            }
        });
        // The order here sets the tag index: tag i from the cache is shown in selector i, and
        // selector 0 is the one checkGoodsInfo requires.
        mGoodsTags.add((SelectItem) findView(R.id.il_goods_tag1));
        mGoodsTags.add((SelectItem) findView(R.id.il_goods_tag2));
        mGoodsTags.add((SelectItem) findView(R.id.il_goods_tag3));
        mGoodsTags.add((SelectItem) findView(R.id.il_goods_tag4));
        mGoodsTags.add((SelectItem) findView(R.id.il_goods_tag5));
        mGoodsTags.add((SelectItem) findView(R.id.il_goods_tag6));
        mGoodsCategory = findView(R.id.il_goods_category);
        mGoodsPicture = findView(R.id.il_goods_picture);
        // Picture picker. Its results arrive through onActivityResult, and getPhotos supplies the
        // list that is uploaded.
        mGoodsPicture.init(GoodsAddActivity.this, 1, null);
        mGoodsDescription = findView(R.id.il_goods_description);
        mGoodsEnable = findView(R.id.il_goods_enable);
        // Click handler on the shelf switch. Without SKU it just flips the switch. With SKU, the
        // change also goes to every combination through updateGoodsSKUEnableStatus, and switching
        // off (currently checked) first needs confirmation.
        mGoodsEnable.setOnCheckedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean isSelected = mGoodsEnable.isChecked();
                if (!mGoodsSetSKU.isChecked()) {
                    mGoodsEnable.setChecked(!isSelected);
                    return;
                }
                if (isSelected) {
                    showConfirmDialog(R.string.ws_goods_disable_tip, new ConfirmDialog.OnCloseListener() {
                        @Override
                        public void onClosed() {
                            updateGoodsSKUEnableStatus(!isSelected);
                        }

                        @Override
                        public void onCanceled() {

                        }
                    });
                } else {
                    updateGoodsSKUEnableStatus(!isSelected);
                }
            }
        });

        // Only users with the shelve-off permission can touch the shelf switch.
        mGoodsEnable.setEnabled(PermissionControlUtil.isGoodsShelveOffPermissionOwned(getApplicationContext()));

        // Each SKU value selector handles its own picker result, forwarded to it from
        // onActivityResult.
        mGoodsSKUColor.init(1001, 3, 101, null, null);
        mGoodsSKUSize.init(1002, 3, 102, null, null);
        mGoodsSKUSpecification.init(1003, 3, 103, null, null);
        // Launches the category picker with the current path. Its result comes back under request
        // code 1006 in onActivityResult.
        mGoodsCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsAddActivity.this, CategoryChoiceActivity.class);
                intent.putExtra("categorySceneType", 1);
                intent.putExtra("categoryDataList", JsonUtil.toJson(currentLinkList));
                startActivityForResult(intent, 1006);
            }
        });

        // Shows at most six cached tag definitions, one per selector. For example, with four
        // cached tags only selectors 0 to 3 are initialised and made visible. With more than six
        // tags, the extras are not shown.
        ArrayList<TagItem> tagItems = CommonCache.getInstance(getCurContext()).getCommonTagItems();

        int showCount = 6;
        if (tagItems.size() <= showCount) {
            showCount = tagItems.size();
        }

        for (int i = 0; i < showCount; i++) {
            SelectItem selectItem = mGoodsTags.get(i);
            // Preselects the first value of each tag when one exists; otherwise the ids and names
            // stay null. Both expressions use the same guard, so either both are set or neither
            // is.
            long[] ids = tagItems.get(i).getValueItems() == null
                    || tagItems.get(i).getValueItems().size() <= 0
                    || tagItems.get(i).getValueItems().get(0) == null ? null
                    : new long[]{tagItems.get(i).getValueItems().get(0).getTag_value_id()};
            String[] names = tagItems.get(i).getValueItems() == null
                    || tagItems.get(i).getValueItems().size() <= 0
                    || tagItems.get(i).getValueItems().get(0) == null ? null
                    : new String[]{tagItems.get(i).getValueItems().get(0).getTag_value_name()};
            // The tag key id becomes the selector's sub-type. updateGoodItemDetail matches stored
            // tags against it, and getGoodsItemBean submits it as the tag key.
            selectItem.init(1010 + i, 1, 105, tagItems.get(i).getTag_key_id(), ids, names, null);
            selectItem.setVisibility(View.VISIBLE);
            selectItem.setLabel(tagItems.get(i).getTag_key_name());
        }

        buttomDelete = (Button) findView(R.id.btn_bottom_delete);
        bottomFatDevider = findView(R.id.bottom_fat_divider);
        mSkuCombineItems = new ArrayList<>();

        // Any passed-in item shows the delete button if the user holds the delete permission, and
        // hides the spacer divider used for new items.
        if (curGoodsItem != null) {
            buttomDelete.setVisibility(PermissionControlUtil.isGoodsDeletePermissionOwned(getCurContext())
                    ? View.VISIBLE : View.GONE);
            bottomFatDevider.setVisibility(View.GONE);
            buttomDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConfirmDialog(R.string.ws_delete_goods_tip, new ConfirmDialog.OnCloseListener() {
                        @Override
                        public void onClosed() {
                            // Deletion is keyed only by the goods id. The presenter reports back
                            // through deleteGoodsSuccess.
                            if (curGoodsItem != null) {
                                GoodsItemIdBean bean = new GoodsItemIdBean(curGoodsItem.getGoodsId());
                                mGoodAddPresenter.deleteGoodsDetailInfo(bean);
                            }
                        }

                        @Override
                        public void onCanceled() {

                        }
                    });
                }
            });
        } else {
            bottomFatDevider.setVisibility(View.VISIBLE);
            buttomDelete.setVisibility(View.GONE);
        }
        if (curGoodsItem == null || curGoodsItem.getGoodsId() <= 0) {
            if (CommonCache.getInstance(getCurContext()).isAutoCreate()) {
                mGoodAddPresenter.getAutoNum();
            }
        }
        //商品属性
        mGoodsAttributeGroup.setAttributeDataList(CommonCache.getInstance(getApplicationContext()).getAttrKeyValueInfos());

        // Loading the item must come after every widget and listener is set up. It calls
        // setChecked(true) on the SKU switch, which fires the listener above and reads the
        // assistant group and price ranges.
        if (curGoodsItem != null) {
            updateGoodItemDetail();
        }

        // The edit-mode locks run after loading, so the values filled in remain visible. The stock
        // price is hidden without the view-stock-price permission.
        if (isEdit) {
            //编辑的时候不能修改Sku 和 库存
            mGoodsStockPrice.setVisibility(PermissionControlUtil.isViewStockPricePermissionOwned(getApplicationContext())
                    ? View.VISIBLE : View.GONE);
            mGoodsSetSKU.setEnabled(false);
            mGoodsSKUColor.setEnabled(false);
            mGoodsSKUSize.setEnabled(false);
            mGoodsSKUSpecification.setEnabled(false);
            mGoodsInitialInventory.setVisibility(View.GONE);
            mGoodsInitialInventory.setEnabled(false);
            mGoodsAssistantUnitGroup.setEditable(false);
        }
    }

    /**
     * In SKU mode attributes belong to the combinations, so the group is disabled and shows a
     * notice text instead of its values; turning SKU off restores them.
     */
    private void updateGoodsAttribute(boolean isChecked) {
        mGoodsAttributeGroup.setEnabled(!isChecked);
        if (isChecked) {
            mGoodsAttributeGroup.setValueDisable(getString(R.string.ws_detail_attribute_show_in_sku));
        } else {
            mGoodsAttributeGroup.showValueDisable(false);
        }
    }

    /**
     * Sets the switch and copies the same shelf status into every non-null combination, so a later
     * upload carries it per combination.
     */
    private void updateGoodsSKUEnableStatus(boolean newStatus) {
        mGoodsEnable.setChecked(newStatus);
        if (mSkuCombineItems != null) {
            int size = mSkuCombineItems.size();
            for (int i = 0; i < size; i++) {
                SkuCombineItem skuCombineItem = mSkuCombineItems.get(i);
                if (skuCombineItem != null) {
                    skuCombineItem.setOnShelves(newStatus);
                }
            }
        }
    }

    /**
     * 保存前做合法性检查
     */
    private boolean checkGoodsInfo() {
        //商品名称
        if (isEmpty(mGoodsName.getValue())) {
            // Checks run in screen order and stop at the first failure, showing one toast and
            // returning false.
            showToastShort(R.string.ws_input_goods_name);
            return false;
        }

        //商品批发价
        if (isEmpty(mGoodsStockPrice.getValue())) {
            showToastShort(R.string.ws_input_goods_stock_price);
            return false;
        }
        //商品零售价
        if (isEmpty(mGoodsSalePrice.getValue())) {
            showToastShort(R.string.ws_input_goods_sale_price);
            return false;
        }

        // A departure lead time without a shelf life is rejected, while a shelf life alone is
        // allowed. When both are set, the lead time must be strictly shorter: shelf life 30 with
        // departure 30 fails, and departure 29 passes. Both share a unit thanks to the mirrored
        // dropdowns.
        if (TextUtils.isEmpty(mGoodsShelfLife.getValue()) && !TextUtils.isEmpty(mGoodsDepartureDate.getValue())) {
            showToastShort(R.string.ws_input_shelflife);
            return false;
        } else if (!TextUtils.isEmpty(mGoodsShelfLife.getValue()) && !TextUtils.isEmpty(mGoodsDepartureDate.getValue())) {
            int nGoodsShelfLife = Integer.parseInt(mGoodsShelfLife.getValue());
            int nGoodsDepartureDate = Integer.parseInt(mGoodsDepartureDate.getValue());
            if (nGoodsDepartureDate >= nGoodsShelfLife) {
                showToastShort(R.string.ws_input_departure_date_error);
                return false;
            }
        }


        /**
         *  检之前需要一个前置校验 子主单位、默认计量单位、商品标签
         */

        List<Unit> assistantUnitList = mGoodsAssistantUnitGroup.getAssistantUnitDataList();


        //当填写了辅助单位的时候，主单位就是必填的
        if (assistantUnitList != null && assistantUnitList.size() > 0) {
            // Once any assistant unit exists, the master unit must be filled in.
            if (isEmpty(mGoodsMasterUnit.getValue())) {
                showToastShort(R.string.ws_input_goods_master_unit);
                return false;
            }
            for (int i = 0, size = assistantUnitList.size(); i < size; i++) {
                Unit assistantUnit = assistantUnitList.get(i);
                // A null entry fails validation without a toast.
                if (assistantUnit == null) {
                    return false;
                }
                if (isEmpty(assistantUnit.getUnitName())) {
                    showToastShort(R.string.ws_input_goods_assistant_unit);
                    return false;
                }

                // Without SKU, each assistant unit price must be zero or more. In SKU mode the
                // prices live on the combinations and are checked further down.
                if (!mGoodsSetSKU.isChecked() && assistantUnit.getUnitPrice() < 0) {
                    showToastShort(R.string.ws_input_goods_assistant_price);
                    return false;
                }

                // A fixed conversion needs both sides to be positive, for example 1 assistant to
                // 12 master. Zero on either side is rejected.
                if (assistantUnit.isHasFixedConversion()) {
                    if (assistantUnit.getConversionAssistantQuantity() <= 0) {
                        showToastShort(R.string.ws_input_conversion_assistant);
                        return false;
                    }
                    if (assistantUnit.getConversionMasterQuantity() <= 0) {
                        showToastShort(R.string.ws_input_conversion_master);
                        return false;
                    }
                }

                // Names are compared with spaces removed, so "k g" and "kg" count as the same
                // unit, and an assistant unit may not repeat the master unit.
                if (mGoodsMasterUnit.getValue().replace(" ", "")
                        .equals(assistantUnit.getUnitName().replace(" ", ""))) {
                    showToastShort(R.string.ws_master_assistant_unit_duplicate_error);
                    return false;
                }

                // Each pair is compared once, starting from i+1. Three assistant units give three
                // comparisons: 0-1, 0-2 and 1-2.
                for (int j = i+1, nexSize = assistantUnitList.size(); j < nexSize; j++) {
                    if (assistantUnit.getUnitName().replace(" ", "")
                            .equals(assistantUnitList.get(j).getUnitName().replace(" ", ""))) {
                        showToastShort(R.string.ws_assistant_unit_duplicate_error);
                        return false;
                    }
                }


            }
        }

        // With a master unit filled in, a default sale unit must be selected, even when there are
        // no assistant units.
        if (!isEmpty(mGoodsMasterUnit.getValue())) {
            if (mGoodsDefaultSaleUnit.getSelectedValueIds() == null
                    || mGoodsDefaultSaleUnit.getSelectedValueIds().length == 0) {
                showToastShort(R.string.ws_input_default_sale_unit);
                return false;
            }
        }

        //商品标签
        if (mGoodsTags.get(0) != null && isEmpty(mGoodsTags.get(0).getValue())) {
            // Only the first tag selector is mandatory; the other five are optional.
            showToastShort(R.string.ws_input_sale_type);
            return false;
        }

        if (mGoodsSetSKU.isChecked()) {
            String[] skuColorNames = mGoodsSKUColor.getSelectedValueName();
            String[] skuSizeNames = mGoodsSKUSize.getSelectedValueName();
            String[] skuSpecNames = mGoodsSKUSpecification.getSelectedValueName();
            // Values picked in any SKU dimension but no combinations built means the user must
            // open the SKU editor first.
            if ((skuColorNames != null && skuColorNames.length > 0 ||
                    skuSizeNames != null && skuSizeNames.length > 0 ||
                    skuSpecNames != null && skuSpecNames.length > 0) && (mSkuCombineItems == null || mSkuCombineItems.size() == 0)) {
                //输入了SKU
                showToastShort(R.string.ws_input_edit_sku);
                return false;
            }


            if (mSkuCombineItems != null) {
                int size = mSkuCombineItems.size();
                for (int i = 0; i < size; i++) {
                    SkuCombineItem item = mSkuCombineItems.get(i);
                    if (item != null) {
                        //子主单位检查
                        if (mGoodsAssistantUnitGroup.getSize() > 0 && !item.hasAssistantUnit()) {
                            showToastShort(R.string.ws_input_edit_sku_assistant_unit);
                            return false;
                        }

                        //子定价检查
                        if (item.getSalePrice() < 0 || item.getStockPrice() < 0) {
                            showToastShort(R.string.ws_input_sku_price);
                            return false;
                        }

                        // Each assistant unit price on a combination must also be set;
                        // updateSkuAssist uses -1 for ones never priced.
                        if (item.hasAssistantUnit()) {//有子单位，检查它的定价
                            for (int j = 0, unitCount = item.getAssistantUnitList().size(); j < unitCount; j++) {
                                if (item.getAssistantUnitList().get(j).getUnitPrice() < 0) {
                                    showToastShort(R.string.ws_input_sku_price);
                                    return false;
                                }
                            }
                        }
                    }

                }
            }
        }

        return true;
    }

    /**
     * In SKU mode, sums the stock quantity of every warehouse of every combination. For example,
     * warehouses holding 5 and 3 on one combination and 2 on another give 10, which is formatted
     * with doubleTrans and shown read-only.
     */
    private void updateInitialInventory(boolean isChecked) {
        if (isChecked) {
            double inventory = 0;
            if (mSkuCombineItems != null) {
                int size = mSkuCombineItems.size();
                for (int i = 0; i < size; i++) {
                    SkuCombineItem skuCombineItem = mSkuCombineItems.get(i);
                    if (skuCombineItem != null && skuCombineItem.getWarehouseList() != null) {
                        List<WareHouse> wareHouses = skuCombineItem.getWarehouseList();
                        int houseSize = wareHouses.size();
                        for (int j = 0; j < houseSize; j++) {
                            WareHouse house = wareHouses.get(j);
                            if (house != null) {
                                inventory += house.getStockQuantity();
                            }
                        }
                    }
                }
            }
            mGoodsInitialInventory.setValueDisable(DecimalFormatUtil.doubleTrans(inventory));
        } else {
            // Leaving SKU mode removes the read-only display so the warehouse inputs can be edited
            // again.
            mGoodsInitialInventory.showValueDisable(false);
        }
    }

    /**
     * 更新 1.批发价格区间，2.零售价格区间 3.辅助单位价格区间
     *
     * @param isChecked 是否设置sku
     */
    private void updatePriceRange(boolean isChecked) {

        /**
         *  价格顺序
         *  批发价 0
         *  零售价 1
         */
        if (isChecked) {
            // Order of getPriceRange's result: index 0 is stock price, index 1 is sale price, and
            // then one entry per assistant unit in group order.
            List<String> priceList = getPriceRange();
            StringBuilder priceRange = new StringBuilder();
            // The joined string only feeds the log line below.
            for (int i = 0; i < priceList.size(); i++) {
                priceRange.append("----");
                priceRange.append(priceList.get(i));
            }
            LogUtil.e("alinmi", "priceRange = " + priceRange.toString());
            // 0是批发价， 1 是 零售价。
            mGoodsStockPrice.setValueDisable(priceList.get(0));
            mGoodsSalePrice.setValueDisable(priceList.get(1));

            int assistSize = mGoodsAssistantUnitGroup.getSize();
            // Assistant ranges are applied only when the group size matches the number of entries
            // after the two base prices, so a stale mismatch leaves the assistant fields
            // untouched.
            if (assistSize > 0 && assistSize == priceList.size() - 2) {
                for (int i = 0; i < assistSize; i++) {
                    mGoodsAssistantUnitGroup.getAssistantUnitItemList().get(i).setPriceValueDisable(priceList.get(i + 2));
                }
            }
        } else {
            mGoodsStockPrice.showValueDisable(false);
            mGoodsSalePrice.showValueDisable(false);
            mGoodsAssistantUnitGroup.showPriceValueDisable(false);
        }

    }

    /**
     * Builds display text for the stock, sale and per-assistant-unit price ranges across all
     * combinations. Index 0 seeds each min and max. Later combinations lower a minimum only with a
     * positive price and raise a maximum with any larger one. For stock prices 10, 0, 15 the
     * result is "10.0 ~ 15.0", and for all 8 it is "8.0".
     */
    private List<String> getPriceRange() {
        List<String> priceRange = new ArrayList<>();

        double[] goodsStockPriceRange = {0, 0};
        double[] goodsSalePriceRange = {0, 0};


        // Assistant ranges are sized from the group, and each SKU's assistant list is read in the
        // same order. A SKU whose list is shorter counts as unpriced (-1) for the missing entries.
        int assistSize = mGoodsAssistantUnitGroup.getAssistantUnitDataList() == null
                ? 0 : mGoodsAssistantUnitGroup.getAssistantUnitDataList().size();

        // Stays null when there are no assistant units; every access below is guarded by
        // assistSize > 0.
        double[][] goodsAssistPriceRange = null;

        if (assistSize > 0) {
            goodsAssistPriceRange = new double[assistSize][2];
        }

        // With a null or empty list, both base ranges stay {0, 0}, which shows as "0.0".
        if (mSkuCombineItems != null) {
            int size = mSkuCombineItems.size();
            for (int i = 0; i < size; i++) {
                SkuCombineItem skuCombineItem = mSkuCombineItems.get(i);
                if (skuCombineItem != null) {
                    // Seeding happens only at index 0. If that entry is null, the ranges keep
                    // their {0, 0} start.
                    if (i == 0) {
                        //初始化工作
                        goodsStockPriceRange[0] = skuCombineItem.getStockPrice();
                        goodsStockPriceRange[1] = skuCombineItem.getStockPrice();
                        goodsSalePriceRange[0] = skuCombineItem.getSalePrice();
                        goodsSalePriceRange[1] = skuCombineItem.getSalePrice();

                        if (assistSize > 0) {
                            //辅助单位
                            for (int j = 0; j < assistSize; j++) {
                                goodsAssistPriceRange[j][0] = getSkuAssistPrice(skuCombineItem, j);
                                goodsAssistPriceRange[j][1] = getSkuAssistPrice(skuCombineItem, j);
                            }
                        }
                    } else {

                        // A -1 seed (unpriced first combination) is replaced by the next
                        // combination's price, whatever it is, and each bound does this on its
                        // own.
                        if (goodsStockPriceRange[0] == -1) {
                            goodsStockPriceRange[0] = skuCombineItem.getStockPrice();
                        } else if (goodsStockPriceRange[0] > skuCombineItem.getStockPrice()
                                && skuCombineItem.getStockPrice() > 0) {
                            goodsStockPriceRange[0] = skuCombineItem.getStockPrice();
                        }

                        if (goodsStockPriceRange[1] == -1) {
                            goodsStockPriceRange[1] = skuCombineItem.getStockPrice();
                        } else if (goodsStockPriceRange[1] < skuCombineItem.getStockPrice()) {
                            goodsStockPriceRange[1] = skuCombineItem.getStockPrice();
                        }


                        if (goodsSalePriceRange[0] == -1) {
                            goodsSalePriceRange[0] = skuCombineItem.getSalePrice();
                        } else if (goodsSalePriceRange[0] > skuCombineItem.getSalePrice()
                                && skuCombineItem.getSalePrice() > 0) {
                            goodsSalePriceRange[0] = skuCombineItem.getSalePrice();
                        }

                        if (goodsSalePriceRange[1] == -1) {
                            goodsSalePriceRange[1] = skuCombineItem.getSalePrice();
                        } else if (goodsSalePriceRange[1] < skuCombineItem.getSalePrice()) {
                            goodsSalePriceRange[1] = skuCombineItem.getSalePrice();
                        }

                        if (assistSize > 0) {
                            //辅助单位
                            for (int j = 0; j < assistSize; j++) {

                                double assistPrice = getSkuAssistPrice(skuCombineItem, j);
                                if (goodsAssistPriceRange[j][0] == -1) {
                                    goodsAssistPriceRange[j][0] = assistPrice;
                                } else if (goodsAssistPriceRange[j][0] > assistPrice
                                        && assistPrice > 0) {
                                    goodsAssistPriceRange[j][0] = assistPrice;
                                }

                                if (goodsAssistPriceRange[j][1] == -1) {
                                    goodsAssistPriceRange[j][1] = assistPrice;
                                } else if (goodsAssistPriceRange[j][1] < assistPrice) {
                                    goodsAssistPriceRange[j][1] = assistPrice;
                                }
                            }
                        }
                    }
                }
            }
        }


        // Equal bounds give one number, except that both being -1 gives an empty string. Doubles
        // concatenate with a decimal, so 8 shows as "8.0".
        if (goodsStockPriceRange[0] == goodsStockPriceRange[1]) {
            if (goodsStockPriceRange[0] == -1) {
                priceRange.add("");
            } else {
                priceRange.add("" + goodsStockPriceRange[0]);
            }
        } else {
            priceRange.add(goodsStockPriceRange[0] + " ~ " + goodsStockPriceRange[1]);
        }


        if (goodsSalePriceRange[0] == goodsSalePriceRange[1]) {
            if (goodsSalePriceRange[0] == -1) {
                priceRange.add("");
            } else {
                priceRange.add("" + goodsSalePriceRange[0]);
            }
        } else {
            priceRange.add(goodsSalePriceRange[0] + " ~ " + goodsSalePriceRange[1]);
        }

        // One entry is appended per assistant unit, and updatePriceRange relies on this count.
        if (assistSize > 0) {
            for (int i = 0; i < assistSize; i++) {
                if (goodsAssistPriceRange[i][0] == goodsAssistPriceRange[i][1]) {
                    if (goodsAssistPriceRange[i][0] == -1) {
                        priceRange.add("");
                    } else {
                        priceRange.add("" + goodsAssistPriceRange[i][0]);
                    }
                } else {
                    priceRange.add(goodsAssistPriceRange[i][0] + " ~ " + goodsAssistPriceRange[i][1]);
                }
            }
        }

        return priceRange;
    }

    /**
     * Returns -1, the unpriced marker, when the combination's assistant list is missing, too short
     * for this index, or holds null there.
     */
    private double getSkuAssistPrice(SkuCombineItem item, int index) {
        List<Unit> units = item.getAssistantUnitList();
        return units != null && units.size() > index && units.get(index) != null
                ? units.get(index).getUnitPrice() : -1;
    }

    @Override
    public void updateGoodItemDetail() {
        // Copies a stored item into the form. It is called from initView and may also be called by
        // the presenter through the contract.
        if (curGoodsItem != null) {
            mGoodsName.setValue(curGoodsItem.getGoodsName());
            mGoodsStockPrice.setValue(curGoodsItem.getGoodsStockPrice());
            mGoodsSalePrice.setValue(curGoodsItem.getGoodsSalePrice());
            mGoodsCode.setValue(curGoodsItem.getGoodsNumber());
            mGoodsBarcode.setValue(curGoodsItem.getGoodsCode());
            // The stored item must carry a master unit object; only its name is shown here.
            mGoodsMasterUnit.setValue(curGoodsItem.getGoodMasterUnit().unitName);
            mGoodsDescription.setValue(curGoodsItem.getGoodsDescription());
            mGoodsEnable.setChecked(curGoodsItem.isOnShelves());

            // A negative period means unset (getGoodsItemBean writes -1 for a blank field), so the
            // field stays empty.
            if (curGoodsItem.getGuaranteePeriod() >= 0) {
                mGoodsShelfLife.setValue(curGoodsItem.getGuaranteePeriod() + "");
            }

            // The period type is 1-based into the unit tables: type 1 reads index 0. The departure
            // dropdown below uses the same guarantee period type, matching the mirrored dropdowns.
            mGoodsShelfLifeUnit.setSelectedKeyValueBean(new PopSelectedKeyValueBean(
                    BusinessConstants.DATE_UNIT_ID[curGoodsItem.getGuaranteePeriodType() - 1],
                    getCurContext().getString(BusinessConstants.DATE_UNIT_NAME[curGoodsItem.getGuaranteePeriodType() - 1]), null));

            if (curGoodsItem.getAdvent() >= 0) {
                mGoodsDepartureDate.setValue(curGoodsItem.getAdvent() + "");
            }
            mGoodsDepartureDateUnit.setSelectedKeyValueBean(new PopSelectedKeyValueBean(
                    BusinessConstants.DATE_UNIT_ID[curGoodsItem.getGuaranteePeriodType() - 1],
                    getCurContext().getString(BusinessConstants.DATE_UNIT_NAME[curGoodsItem.getGuaranteePeriodType() - 1]), null));

            // The cost algorithm code is also 1-based: code 1 reads entry 0 of the algorithm
            // tables.
            mGoodsCostAlgorithm.setSelectedKeyValueBean(new PopSelectedKeyValueBean(
                    BusinessConstants.COST_ALGORITHM_ID[curGoodsItem.getCostKeep() - 1],
                    getCurContext().getString(BusinessConstants.COST_ALGORITHM_NAME[curGoodsItem.getCostKeep() - 1]), null));

            // A multi-SKU item keeps assistant unit prices on its combinations, so the group's
            // price inputs are disabled.
            mGoodsAssistantUnitGroup.setPriceEnable(!curGoodsItem.isSkuCombine());


            // An empty or null stored unit list leaves the group as it was.
            if (curGoodsItem.getGoodsUnitList() != null && curGoodsItem.getGoodsUnitList().size() > 0) {
                mGoodsAssistantUnitGroup.setUnitDataList(curGoodsItem.getGoodsUnitList());
            }

            //商品属性
            mGoodsAttributeGroup.setAttributeDataList(curGoodsItem.getAttrKeyValueInfos());

            //默认销售单位
            Unit masterUnit = new Unit();
            masterUnit.setUnitName(curGoodsItem.getGoodMasterUnit().getUnitName());
            masterUnit.setUnitId(-9);

            // Starts at -9, the id given to the master unit, so the master unit is selected when
            // no assistant unit is flagged as default. If several are flagged, the last one wins.
            long defaultSaleUnitID = -9;
            if (curGoodsItem.getGoodsUnitList() != null) {
                int size = curGoodsItem.getGoodsUnitList().size();
                for (int i = 0; i < size; i++) {
                    if (curGoodsItem.getGoodsUnitList().get(i).isDefaultSaleUnit()) {
                        defaultSaleUnitID = curGoodsItem.getGoodsUnitList().get(i).getUnitId();
                    }
                }
            }

            mGoodsDefaultSaleUnit.updateDataList(masterUnit, curGoodsItem.getGoodsUnitList(), defaultSaleUnitID);


            // Each stored SKU key is matched to a slot by its key name, ignoring case. Its value
            // ids go into the slot array, and its names are joined with commas, so values A and B
            // show as "A,B". Loading the arrays here means checkIfSkuValueChanged sees no change
            // for untouched selectors, and the stored combinations survive.
            if (curGoodsItem.getGoodsSkuKeyList() != null && curGoodsItem.getGoodsSkuKeyList().size() > 0) {
                for (int i = 0; i < curGoodsItem.getGoodsSkuKeyList().size(); i++) {
                    SkuKeyItem keyItem = curGoodsItem.getGoodsSkuKeyList().get(i);
                    List<SkuKeyItem.SkuValueItem> skuKeyValueList = keyItem.getSku_value_list();
                    if (keyItem.getKey_name().equalsIgnoreCase("颜色")) {
                        skuColorID = keyItem.getKey_id();
                        skuColorIds = new long[skuKeyValueList.size()];

                        StringBuffer skuColorBuffer = new StringBuffer();
                        for (int j = 0; j < skuKeyValueList.size(); j++) {
                            SkuKeyItem.SkuValueItem skuValueItem = skuKeyValueList.get(j);
                            skuColorIds[j] = skuValueItem.getValue_id();
                            skuColorBuffer.append(skuValueItem.getValue_name());
                            if (j != skuKeyValueList.size() - 1) {
                                skuColorBuffer.append(",");
                            }
                        }
                        mGoodsSKUColor.setValue(skuColorBuffer.toString());
                        mGoodsSKUColor.setSelectedValueIds(skuColorIds);
                    } else if (keyItem.getKey_name().equalsIgnoreCase("尺码")) {
                        skuSizeID = keyItem.getKey_id();
                        skuSizeIds = new long[skuKeyValueList.size()];

                        StringBuffer skuSizeBuffer = new StringBuffer();
                        for (int j = 0; j < skuKeyValueList.size(); j++) {
                            SkuKeyItem.SkuValueItem skuValueItem = skuKeyValueList.get(j);
                            skuSizeIds[j] = skuValueItem.getValue_id();
                            skuSizeBuffer.append(skuValueItem.getValue_name());
                            if (j != skuKeyValueList.size() - 1) {
                                skuSizeBuffer.append(",");
                            }
                        }
                        mGoodsSKUSize.setValue(skuSizeBuffer.toString());
                        mGoodsSKUSize.setSelectedValueIds(skuSizeIds);
                    } else if (keyItem.getKey_name().equalsIgnoreCase("规格")) {
                        skuSpecialID = keyItem.getKey_id();
                        skuSpecialIds = new long[skuKeyValueList.size()];

                        StringBuffer skuSpecialBuffer = new StringBuffer();
                        for (int j = 0; j < skuKeyValueList.size(); j++) {
                            SkuKeyItem.SkuValueItem skuValueItem = skuKeyValueList.get(j);
                            skuSpecialIds[j] = skuValueItem.getValue_id();
                            skuSpecialBuffer.append(skuValueItem.getValue_name());
                            if (j != skuKeyValueList.size() - 1) {
                                skuSpecialBuffer.append(",");
                            }
                        }
                        mGoodsSKUSpecification.setValue(skuSpecialBuffer.toString());
                        mGoodsSKUSpecification.setSelectedValueIds(skuSpecialIds);

                    }
                }
            }
            // The category field shows the key of the last entry in the path.
            currentLinkList = curGoodsItem.transferCategoryToUIItem();
            if (currentLinkList != null && currentLinkList.size() != 0) {
                mGoodsCategory.setValue(currentLinkList.get(currentLinkList.size() - 1).getKey());
            }

            ArrayList<TagItem> goodsTagList = curGoodsItem.getGoodsTagList();
            if (goodsTagList != null && goodsTagList.size() > 0) {

                // A stored tag is matched to a selector by comparing the tag key id with the
                // selector's sub-type. Its value ids and names are copied in, and the first name
                // is shown.
                for (int i = 0; i < mGoodsTags.size(); i++) {
                    SelectItem selectItem = mGoodsTags.get(i);
                    for (int j = 0; j < goodsTagList.size(); j++) {
                        TagItem tagItem = goodsTagList.get(j);
                        List<TagItem.TagValueItem> tagValueList = tagItem.getValueItems();
                        if (selectItem.getmSubType() == tagItem.getTag_key_id()) {
                            if (tagValueList != null && tagValueList.size() > 0) {
                                long[] selectTagsID = new long[tagValueList.size()];
                                String[] selectTagsName = new String[tagValueList.size()];
                                for (int k = 0; k < tagValueList.size(); k++) {
                                    TagItem.TagValueItem tagValueItem = tagValueList.get(k);
                                    selectTagsID[k] = tagValueItem.getTag_value_id();
                                    selectTagsName[k] = tagValueItem.getTag_value_name();
                                }
                                selectItem.setSelectedValueIds(selectTagsID);
                                selectItem.setSelectedValueName(selectTagsName);
                                selectItem.setValue(selectTagsName[0]);
                                mGoodsTags.set(i, selectItem);
                            }
                        }
                    }
                }
            }
            // Existing pictures are shown in the picker. The edit upload also passes this same
            // list as the original set.
            ArrayList<String> pictures = curGoodsItem.getGoodPicSrcList();
            mGoodsPicture.showPics(pictures);
            List<SkuCombineItem> skuCombineItemList = curGoodsItem.getGoodsSkuCombines();
            // Only items flagged as multi-SKU that have combinations switch into SKU mode.
            if (curGoodsItem.isSkuCombine() && skuCombineItemList != null && skuCombineItemList.size() > 0) {
                //有sku
                mSkuCombineItems = skuCombineItemList;
                if (mSkuCombineItems != null && mSkuCombineItems.size() > 0
                        && mSkuCombineItems.get(0) != null) {
                    // Walks the first combination's assistant units by position. For each position
                    // i, it gathers the unit id at i from every combination and gives them to
                    // group item i, whose containUnitId later maps combination units back to group
                    // rows.
                    List<Unit> assistantUnitList = mSkuCombineItems.get(0).getAssistantUnitList();
                    if (assistantUnitList != null && assistantUnitList.size() > 0) {
                        for (int i = 0, size = assistantUnitList.size(); i < size; i++) {
                            List<Long> selectIds = new ArrayList<>();
                            for (int skuI = 0, skuSize = mSkuCombineItems.size(); skuI < skuSize; skuI++) {
                                List<Unit> tempUinit = mSkuCombineItems.get(skuI).getAssistantUnitList();
                                if (tempUinit != null && tempUinit.size() > i) {
                                    selectIds.add(tempUinit.get(i).getUnitId());
                                }
                            }
                            mGoodsAssistantUnitGroup.getAssistantUnitItemList().get(i).setSkuUnitIdList(selectIds);
                        }
                    }
                }
                // Fires the SKU switch listener, which disables the price inputs and fills them
                // with ranges from the combinations just loaded.
                mGoodsSetSKU.setChecked(true);
            }
        }
    }

    @Override
    public void updateAutoCreateNum(String autoNum) {
        mGoodsCode.setValue(autoNum);
    }

    /**
     * Reports the deletion to the caller as RESULT_OK with a true boolean under "content11", then
     * closes.
     */
    @Override
    public void deleteGoodsSuccess() {
        Intent intent = new Intent();
        intent.putExtra("content11", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Handles results from the SKU editor, the category picker and every picker widget. The SKU
     * branch needs both the matching request code and a "success" result extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_SKU_INFO && intent != null &&
                "success".equalsIgnoreCase(intent.getStringExtra("result"))) {
            // Replaces the combinations wholesale with the editor's returned JSON list.
            mSkuCombineItems = JsonUtil.fromJsonList(intent.getStringExtra("content11"), SkuCombineItem[].class);

            // Refreshes the aggregated prices and inventory from the returned combinations.
            updatePriceRange(mGoodsSetSKU.isChecked());
            updateInitialInventory(mGoodsSetSKU.isChecked());

            if (mSkuCombineItems != null) {
                int size = mSkuCombineItems.size();
                // The shelf switch turns on if any non-null combination is on shelves, and off
                // when none is or the list is empty.
                boolean isOnShelves = false;
                for (int i =0; i<size; i++) {
                    SkuCombineItem skuCombineItem = mSkuCombineItems.get(i);
                    if (skuCombineItem != null) {
                        isOnShelves = isOnShelves || skuCombineItem.isOnShelves();
                    }
                }

                mGoodsEnable.setChecked(isOnShelves);
            }
        }
        //picker update
        mGoodsPicture.onActivityResult(requestCode, resultCode, intent);
        // Every result is also forwarded to the SKU, tag and default sale unit selectors, which
        // were given their own codes when initialised.
        mGoodsSKUColor.onActivityResult(requestCode, resultCode, intent);
        mGoodsSKUSize.onActivityResult(requestCode, resultCode, intent);
        mGoodsSKUSpecification.onActivityResult(requestCode, resultCode, intent);
        for (int i = 0, size = mGoodsTags.size(); i < size; i++) {
            mGoodsTags.get(i).onActivityResult(requestCode, resultCode, intent);
        }
        // 1006 is the category picker's request code. An empty returned path keeps the previous
        // category.
        if (requestCode == 1006 && intent != null) {
            if (!intent.getStringExtra("categoryDataList").isEmpty()) {
                currentLinkList = JsonUtil.fromJsonList(intent.getStringExtra("categoryDataList"), CategoryAdapter.ItemBean[].class);
                mGoodsCategory.setValue(currentLinkList.get(currentLinkList.size() - 1).getKey());
            }
        }

        mGoodsDefaultSaleUnit.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * checkSkuCombine runs first so the editor receives combinations that match the current
     * selections and carry the master and assistant units. A failed check opens nothing.
     */
    private void toEditSkuMainActivity() {
        if (checkSkuCombine()) {
            Intent intent = new Intent(GoodsAddActivity.this, GoodsEditSkuMainActivity.class);
            intent.putExtra("content11", JsonUtil.toJson(mSkuCombineItems));
            // The editor is told whether this is an edit, through the "type" extra.
            intent.putExtra("type", isEdit);
            startActivityForResult(intent, REQUEST_CODE_SKU_INFO);
        }
    }


    /**
     * Syncs mSkuCombineItems with the current selector values and fails only when SKU mode is on
     * with no combinations. It then stamps the master unit name on each combination and rebuilds
     * assistant units through updateSkuAssist. The toolbar and toEditSkuMainActivity both call it
     * before going on.
     */
    private boolean checkSkuCombine() {
        String[] skuColorNames = mGoodsSKUColor.getSelectedValueName();
        long[] skuColorIds = mGoodsSKUColor.getSelectedValueIds();
        String[] skuSizeNames = mGoodsSKUSize.getSelectedValueName();
        long[] skuSizeIds = mGoodsSKUSize.getSelectedValueIds();
        String[] skuSpecNames = mGoodsSKUSpecification.getSelectedValueName();
        long[] skuSpecIds = mGoodsSKUSpecification.getSelectedValueIds();

        // Each check also stores the new ids when they differ, so a second call with the same
        // selections reports no change. All three run before the combined test, so no slot is
        // skipped.
        boolean isColorChanged = checkIfSkuValueChanged(skuColorIds, SKU_TYPE_COLOR);
        boolean isSizeChanged = checkIfSkuValueChanged(skuSizeIds, SKU_TYPE_SIZE);
        boolean isSpecialChanged = checkIfSkuValueChanged(skuSpecIds, SKU_TYPE_SPECIFICATION);

        LogUtil.e("alinmi", "isColorChanged = " + isColorChanged + " ,isSizeChanged = " + isSizeChanged + " ,isSpecialChanged = " + isSpecialChanged);

        // A change in any dimension rebuilds every combination from scratch, dropping prices and
        // stock entered for the old ones.
        if (isColorChanged || isSizeChanged || isSpecialChanged) {//任何一个单一变化都会导致重新组合

            // New combinations take the current shelf switch state.
            ArrayList<SkuCombineItem> combineskuItems =
                    combineSkuKey(skuColorIds, skuColorNames, skuSizeIds, skuSizeNames, skuSpecIds, skuSpecNames, mGoodsEnable.isChecked());
            // clear empties the current list object in place. If the rebuild yields nothing,
            // mSkuCombineItems stays as that empty list; otherwise it points to the new one.
            mSkuCombineItems.clear();

            if (combineskuItems.size() > 0) {
                mSkuCombineItems = combineskuItems;
            }
        }
        // An empty list is only an error in SKU mode; with SKU off the check passes.
        if (mGoodsSetSKU.isChecked() && (mSkuCombineItems == null || mSkuCombineItems.size() < 1)) {
            showToastShort(getString(R.string.ws_no_choise_sku));
            return false;
        }
        // Each combination gets the current master unit name, so edits to the master unit reach
        // combinations built earlier.
        if (mSkuCombineItems != null && mSkuCombineItems.size() > 0) {
            for (int i = 0, size = mSkuCombineItems.size(); i < size; i++) {
                SkuCombineItem skuItem = mSkuCombineItems.get(i);
                if (skuItem != null) {
                    skuItem.setMasterUnit(mGoodsMasterUnit.getValue());
                }
            }
        }

        // Assistant units are rebuilt on every check, so they follow adds and removals in the
        // group.
        updateSkuAssist(mGoodsAssistantUnitGroup.getSize() > 0);

        return true;
    }

    /**
     * With assistant units, each combination receives the group's units at price -1. Each unit the
     * combination already had then hands its id and price to the group row whose containUnitId
     * matches. Without assistant units, every combination gets an empty list.
     */
    private void updateSkuAssist(boolean isAssistant) {
        if (mSkuCombineItems != null && mSkuCombineItems.size() > 0) {
            if (isAssistant) {
                for (int i = 0; i < mSkuCombineItems.size(); i++) {
                    SkuCombineItem mTempskuCombineItem = mSkuCombineItems.get(i);
                    // The unit list and the row list are fetched once per combination, so each
                    // combination's units are reset and filled separately.
                    List<Unit> tempAssistantUnitList = mGoodsAssistantUnitGroup.copyAssistantUnitDataList();
                    List<AssistantUnitItem> skuAssistantItemList = mGoodsAssistantUnitGroup.getAssistantUnitItemList();

                    LogUtil.e("alinmi", "tempAssistantUnitList = " + tempAssistantUnitList);

                    //设置价格 和 当前的不冲突
                    for (int j = 0, size = tempAssistantUnitList.size(); j < size; j++) {
                        tempAssistantUnitList.get(j).setUnitPrice(-1);
                    }
                    // A combination with no assistant units keeps the -1 prices, which marks them
                    // unpriced for checkGoodsInfo and getSkuAssistPrice.
                    if (
                            mTempskuCombineItem.getAssistantUnitList() == null
                                    || mTempskuCombineItem.getAssistantUnitList().size() == 0) {
                        //这里为空表示是没有赋值，这时候 唯一的变化就是 tempAssistantUnitList价格为-1。 没赋值就是-1.
                    } else {
                        for (int j = 0, size = mTempskuCombineItem.getAssistantUnitList().size(); j < size; j++) {
                            Unit tempUnit = mTempskuCombineItem.getAssistantUnitList().get(j);
                            if (tempUnit != null) {
                                for (int k = 0, nextSize = tempAssistantUnitList.size(); k < nextSize; k++) {
                                    Unit skuUnit = tempAssistantUnitList.get(k);
                                    // Example: group rows [box, pack], and the combination holds a
                                    // unit with id 7 and price 12 that row 0 contains. The result
                                    // is [box with id 7 and price 12, pack with price -1].
                                    if (skuUnit != null && skuAssistantItemList.get(k).containUnitId(tempUnit.getUnitId())) {
                                        skuUnit.setUnitId(tempUnit.getUnitId());
                                        skuUnit.setUnitPrice(tempUnit.getUnitPrice());
                                    }
                                }
                            }
                        }
                    }
                    mSkuCombineItems.get(i).setAssistUnitList(tempAssistantUnitList);
                }
            } else {
                for (int i = 0; i < mSkuCombineItems.size(); i++) {
                    mSkuCombineItems.get(i).setAssistUnitList(new ArrayList<Unit>());
                }
            }
        }
    }


    /**
     * 获取选择的Sku
     */
    private long[] getSkuValue(int type) {
        // Maps a dimension constant to its stored id array; an unknown type gives null.
        if (type == SKU_TYPE_COLOR) {
            return skuColorIds;
        } else if (type == SKU_TYPE_SIZE) {
            return skuSizeIds;
        } else if (type == SKU_TYPE_SPECIFICATION) {
            return skuSpecialIds;
        }
        return null;
    }

    /**
     * 最新选中的sku
     */
    private void setSkuValue(long[] ids, int type) {
        // Stores ids for the dimension; an unknown type is ignored.
        if (type == SKU_TYPE_COLOR) {
            skuColorIds = ids;
        } else if (type == SKU_TYPE_SIZE) {
            skuSizeIds = ids;
        } else if (type == SKU_TYPE_SPECIFICATION) {
            skuSpecialIds = ids;
        }
    }

    /**
     * Reports whether the selector's ids differ from the stored ones and stores the new ones when
     * they do. Empty and null count the same. Comparison is by position, so [3, 5] against [5, 3]
     * differs at position 0 and counts as a change.
     */
    private boolean checkIfSkuValueChanged(long[] ids, int type) {
        long[] ori = getSkuValue(type);
        LogUtil.e("alinmi", "type = " + type + " , ori = " + ori);
        // Nothing stored and nothing selected (the state on first entry) is no change.
        if (ori == null || ori.length == 0) {
            if (ids == null || ids.length == 0) {//null == null   刚进入的时候这么回事
                return false;
            } else {//null != 2
                setSkuValue(ids, type);
                return true;
            }
        }

        // Stored values with an empty selection is a change, and the empty ids are stored.
        if (ids == null || ids.length == 0) {
            //case  2== null;
            setSkuValue(ids, type);
            return true;
        } else {//比较余下的就行
            int oriCorrentSize = ori.length;
            int newCorrentSize = ids.length;

            LogUtil.e("alinmi", "oriSize = " + oriCorrentSize + " , newSize = " + newCorrentSize);

            // A different count is a change without comparing elements.
            if (oriCorrentSize != newCorrentSize) { //集合长度不一样
                setSkuValue(ids, type);
                return true;
            }
            // position stays -1 when every element matches, which returns false.
            int position = -1;
            for (int i = 0; i < oriCorrentSize; i++) {
                if (ori[i] != ids[i]) {//找到变化的为止
                    position = i;
                    break;
                }
            }
            LogUtil.e("alinmi", "position = " + position);
            if (position >= 0 && position < oriCorrentSize) {//变化了
                setSkuValue(ids, type);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 颜色 大小 规格 组合
     */
    private ArrayList<SkuCombineItem> combineSkuKey(long[] colorIds, String[] colorNames, long[] sizeIds,
                                                    String[] sizeNames, long[] specIds, String[] specNames, boolean isOnShelves) {
        // Builds the cross product of the non-empty dimensions, always filling slot 1 with color,
        // 2 with size and 3 with specification, even when a lower slot is empty. Two colors and
        // three sizes with no specification give six items named like "c,s". Names are read at the
        // same indices as ids, so each name array must be at least as long as its id array.
        ArrayList<SkuCombineItem> combineskuItems = new ArrayList<>();
        if (colorIds != null && colorIds.length > 0) {//有颜色

            for (int i = 0; i < colorIds.length; i++) {
                if (sizeIds != null && sizeIds.length > 0) {//有颜色，有尺码

                    for (int j = 0; j < sizeIds.length; j++) {

                        if (specIds != null && specIds.length > 0) {//有颜色，有尺码，有规格
                            for (int k = 0; k < specIds.length; k++) {
                                // Every new combination starts with id -1 passed to the
                                // constructor, the shelf status given, and the slot key ids from
                                // the fields.
                                SkuCombineItem skuItem = new SkuCombineItem(GoodsAddActivity.this.getCurContext(),-1);
                                skuItem.setOnShelves(isOnShelves);
                                //sku key id
                                skuItem.setSkuKeyid1(skuColorID);
                                skuItem.setSkuKeyName1("颜色");
                                skuItem.setSkuValueId01(colorIds[i]);
                                skuItem.setSkuValueName01(colorNames[i]);

                                skuItem.setSkuKeyid2(skuSizeID);
                                skuItem.setSkuKeyName2("尺码");
                                skuItem.setSkuValueId02(sizeIds[j]);
                                skuItem.setSkuValueName02(sizeNames[j]);

                                skuItem.setSkuKeyid3(skuSpecialID);
                                skuItem.setSkuKeyName3("规格");
                                skuItem.setSkuValueId03(specIds[k]);
                                skuItem.setSkuValueName03(specNames[k]);
                                skuItem.setSkuCombineName(colorNames[i] + "," + sizeNames[j] + "," + specNames[k]);
                                combineskuItems.add(skuItem);
                            }

                        } else {//有颜色，有尺码，无规格
                            // With color and size but no specification, one combination is made
                            // per color and size pair, named "color,size".
                            SkuCombineItem skuItem = new SkuCombineItem(GoodsAddActivity.this.getCurContext(),-1);
                            skuItem.setOnShelves(isOnShelves);
                            skuItem.setSkuKeyid1(skuColorID);
                            skuItem.setSkuKeyName1("颜色");
                            skuItem.setSkuValueId01(colorIds[i]);
                            skuItem.setSkuValueName01(colorNames[i]);

                            skuItem.setSkuKeyid2(skuSizeID);
                            skuItem.setSkuKeyName2("尺码");
                            skuItem.setSkuValueId02(sizeIds[j]);
                            skuItem.setSkuValueName02(sizeNames[j]);

                            skuItem.setSkuCombineName(colorNames[i] + "," + sizeNames[j]);
                            combineskuItems.add(skuItem);
                        }
                    }

                } else {//有颜色，无尺码
                    // With color and specification but no size, slot 2 stays unset and the name
                    // joins color and specification.
                    if (specIds != null && specIds.length > 0) {//有颜色，无尺码，有规格
                        for (int k = 0; k < specIds.length; k++) {
                            SkuCombineItem skuItem = new SkuCombineItem(GoodsAddActivity.this.getCurContext(),-1);
                            skuItem.setOnShelves(isOnShelves);
                            skuItem.setSkuKeyid1(skuColorID);
                            skuItem.setSkuKeyName1("颜色");
                            skuItem.setSkuValueId01(colorIds[i]);
                            skuItem.setSkuValueName01(colorNames[i]);

                            skuItem.setSkuKeyid3(skuSpecialID);
                            skuItem.setSkuKeyName3("规格");
                            skuItem.setSkuValueId03(specIds[k]);
                            skuItem.setSkuValueName03(specNames[k]);

                            skuItem.setSkuCombineName(colorNames[i] + "," + specNames[k]);
                            combineskuItems.add(skuItem);
                        }
                    } else {
                        //用户只选择了颜色 意味着 sku 和 sku name 一样
                        SkuCombineItem skuItem = new SkuCombineItem(GoodsAddActivity.this.getCurContext(),-1);
                        // Color alone gives one combination per color, named after the color
                        // value.
                        skuItem.setOnShelves(isOnShelves);
                        skuItem.setSkuKeyid1(skuColorID);
                        skuItem.setSkuKeyName1("颜色");
                        skuItem.setSkuValueId01(colorIds[i]);
                        skuItem.setSkuValueName01(colorNames[i]);
                        skuItem.setSkuCombineName("" + colorNames[i]);
                        combineskuItems.add(skuItem);
                    }
                }
            }

        } else {//无颜色
            // Without color, size fills slot 2 and specification slot 3. Slot 1 is never set.
            if (sizeIds != null && sizeIds.length > 0) {//无颜色，有尺码
                for (int i = 0; i < sizeIds.length; i++) {
                    if (specIds != null && specIds.length > 0) {//无颜色，有尺码，有规格
                        for (int j = 0; j < specIds.length; j++) {
                            SkuCombineItem skuItem = new SkuCombineItem(GoodsAddActivity.this.getCurContext(),-1);
                            skuItem.setOnShelves(isOnShelves);
                            skuItem.setSkuKeyid2(skuSizeID);
                            skuItem.setSkuKeyName2("尺码");
                            skuItem.setSkuValueId02(sizeIds[i]);
                            skuItem.setSkuValueName02(sizeNames[i]);

                            skuItem.setSkuKeyid3(skuSpecialID);
                            skuItem.setSkuKeyName3("规格");
                            skuItem.setSkuValueId03(specIds[j]);
                            skuItem.setSkuValueName03(specNames[j]);

                            skuItem.setSkuCombineName(sizeNames[i] + "," + specNames[j]);
                            combineskuItems.add(skuItem);
                        }
                    } else {
                        // 无颜色，有尺码，无规格
                        SkuCombineItem skuItem = new SkuCombineItem(GoodsAddActivity.this.getCurContext(),-1);
                        skuItem.setOnShelves(isOnShelves);
                        skuItem.setSkuKeyid2(skuSizeID);
                        skuItem.setSkuKeyName2("尺码");
                        skuItem.setSkuValueId02(sizeIds[i]);
                        skuItem.setSkuValueName02(sizeNames[i]);

                        skuItem.setSkuCombineName(sizeNames[i]);
                        combineskuItems.add(skuItem);
                    }
                }
            } else {//无颜色，无尺码
                // Specification alone gives one combination per value. With no dimension at all
                // the result is empty, which checkSkuCombine turns into an error only when SKU
                // mode is on.
                if (specIds != null && specIds.length > 0) {//无颜色，无尺码，有规格
                    for (int j = 0; j < specIds.length; j++) {
                        SkuCombineItem skuItem = new SkuCombineItem(GoodsAddActivity.this.getCurContext(),-1);
                        skuItem.setOnShelves(isOnShelves);
                        skuItem.setSkuKeyid3(skuSpecialID);
                        skuItem.setSkuKeyName3("规格");
                        skuItem.setSkuValueId03(specIds[j]);
                        skuItem.setSkuValueName03(specNames[j]);

                        skuItem.setSkuCombineName(specNames[j]);
                        combineskuItems.add(skuItem);
                    }
                } else {
                    //else 错误 这几层初始状态由前面的控制
                    LogUtil.e("ssd test ****** 请不要逗我，SKU 都没选");
                }

            }
        }
        // Returns a new list that the caller assigns to mSkuCombineItems.
        return combineskuItems;
    }

    /**
     * 根据界面输入生成要提交的商品数据
     *
     * @return goodsItemBean 商品相关配置
     */
    @Override
    public GoodsItemBean getGoodsItemBean() {
        // Assembles the bean the presenter uploads, from the current form values.
        GoodsItemBean itemBean;
        // Edit mode starts from the loaded item, so fields this form does not edit come along from
        // it.
        if (curGoodsItem != null) {//完善信息
            itemBean = new GoodsItemBean(curGoodsItem);
        } else {//新增
            itemBean = new GoodsItemBean();
        }
        itemBean.setGoodsName(mGoodsName.getValue());
        // In SKU mode the item-level prices are sent as "0", since the combinations carry the real
        // prices.
        if (mGoodsSetSKU.isChecked()) {
            itemBean.setGoodsSalePrice("0");
            itemBean.setGoodsStockPrice("0");
        } else {
            itemBean.setGoodsSalePrice(mGoodsSalePrice.getValue());
            itemBean.setGoodsStockPrice(mGoodsStockPrice.getValue());
        }

        itemBean.setGoodsNumber(mGoodsCode.getValue());
        itemBean.setGoodsCode(mGoodsBarcode.getValue());
        itemBean.setGoodsDescription(mGoodsDescription.getValue());
        List<String> pics = mGoodsPicture.getPhotos();
        itemBean.setGoodPicSrcList((ArrayList<String>) pics);
        itemBean.setOnShelves(mGoodsEnable.isChecked());
        // Each dropdown must hold a selection whose key is a whole number, or parseInt throws.
        itemBean.setCostKeep(Integer.parseInt(mGoodsCostAlgorithm.getSelectedKeyValueBean().getKey()));
        itemBean.setGuaranteePeriodType(Integer.parseInt(mGoodsShelfLifeUnit.getSelectedKeyValueBean().getKey()));
        // A blank shelf life or departure value is sent as -1, which updateGoodItemDetail treats
        // as unset when loading.
        if (mGoodsShelfLife.getValue().equalsIgnoreCase("")) {
            itemBean.setGuaranteePeriod(-1);
        } else {
            itemBean.setGuaranteePeriod(Integer.parseInt(mGoodsShelfLife.getValue()));
        }
        itemBean.setAdventType(Integer.parseInt(mGoodsDepartureDateUnit.getSelectedKeyValueBean().getKey()));
        if (mGoodsDepartureDate.getValue().equalsIgnoreCase("")) {
            itemBean.setAdvent(-1);
        } else {
            itemBean.setAdvent(Integer.parseInt(mGoodsDepartureDate.getValue()));
        }
        // The inventory field holds a total: the summed combination stock in SKU mode, otherwise
        // whatever the widget reports.
        if (!mGoodsInitialInventory.getValue().equalsIgnoreCase("")) {
            itemBean.setGoodsTotalQuantity(DecimalFormatUtil.doubleParse2(mGoodsInitialInventory.getValue()));
        }

        //商品sku
        ArrayList<SkuKeyItem> skuKeyList = new ArrayList<>();
        // A SKU key is sent only for dimensions whose stored id array is non-null. Each value item
        // carries just its id, no name.
        if (mGoodsSetSKU.isChecked() && skuColorIds != null) {
            //商品颜色
            SkuKeyItem colorKeyItem = new SkuKeyItem();
            colorKeyItem.setKey_id(skuColorID);
            ArrayList<SkuKeyItem.SkuValueItem> colorValueList = new ArrayList<>();
            for (int i = 0; i < skuColorIds.length; i++) {
                SkuKeyItem.SkuValueItem skuValueItem = new SkuKeyItem.SkuValueItem();
                skuValueItem.setValue_id(skuColorIds[i]);
                colorValueList.add(skuValueItem);
            }
            colorKeyItem.setSku_value_list(colorValueList);
            skuKeyList.add(colorKeyItem);
        }

        if (mGoodsSetSKU.isChecked() && skuSizeIds != null) {
            //商品尺寸
            SkuKeyItem sizeKeyItem = new SkuKeyItem();
            sizeKeyItem.setKey_id(skuSizeID);
            ArrayList<SkuKeyItem.SkuValueItem> sizeValueList = new ArrayList<>();
            for (int j = 0; j < skuSizeIds.length; j++) {
                SkuKeyItem.SkuValueItem skuValueItem = new SkuKeyItem.SkuValueItem();
                skuValueItem.setValue_id(skuSizeIds[j]);
                sizeValueList.add(skuValueItem);
            }
            sizeKeyItem.setSku_value_list(sizeValueList);
            skuKeyList.add(sizeKeyItem);
        }

        if (mGoodsSetSKU.isChecked() && skuSpecialIds != null) {
            //商品规格
            SkuKeyItem specialKeyItem = new SkuKeyItem();
            specialKeyItem.setKey_id(skuSpecialID);
            ArrayList<SkuKeyItem.SkuValueItem> specialValueList = new ArrayList<>();
            for (int k = 0; k < skuSpecialIds.length; k++) {
                SkuKeyItem.SkuValueItem skuValueItem = new SkuKeyItem.SkuValueItem();
                skuValueItem.setValue_id(skuSpecialIds[k]);
                specialValueList.add(skuValueItem);
            }
            specialKeyItem.setSku_value_list(specialValueList);
            skuKeyList.add(specialKeyItem);
        }
        itemBean.setGoodsSkuKeyList(skuKeyList);
        ArrayList<TagItem> tagItems = new ArrayList<>();
        // Only the first selected value of each tag is sent, keyed by the selector's sub-type.
        for (int i = 0; i < mGoodsTags.size(); i++) {
            SelectItem selectItem = mGoodsTags.get(i);
            TagItem tagItem = new TagItem();
            long[] ids = selectItem.getSelectedValueIds();
            if (selectItem.getVisibility() == View.VISIBLE && ids != null && ids.length > 0) {
                tagItem.setTag_key_id(selectItem.getmSubType());
                ArrayList<TagItem.TagValueItem> tagValueItems = new ArrayList<>();
                TagItem.TagValueItem tagValueItem = new TagItem.TagValueItem();
                tagValueItem.setTag_value_id(ids[0]);
                tagValueItems.add(tagValueItem);
                tagItem.setValueItems(tagValueItems);
                tagItems.add(tagItem);
            }

        }
        itemBean.setGoodsTagList(tagItems);

        itemBean.setCategoryItems(currentLinkList);

        ArrayList<WareHouse> warehouses;
        // Item-level warehouses are sent only without SKU combinations. Rows with zero or negative
        // quantity are left out, so [0, 5] sends only the 5.
        if (mSkuCombineItems == null || mSkuCombineItems.size() == 0 || !mGoodsSetSKU.isChecked()) {//无Sku;
            warehouses = (ArrayList<WareHouse>) mGoodsInitialInventory.getmWareHouseList();
            ArrayList<WareHouse> tempWarehouses = new ArrayList<>();

            if (warehouses != null && warehouses.size() > 0) {
                for (int i = 0, size = warehouses.size(); i < size; i++) {
                    WareHouse warehouse = warehouses.get(i);
                    if (warehouse != null && warehouse.getStockQuantity() > 0) {
                        tempWarehouses.add(warehouse);
                    }
                }
            }

            itemBean.setGoodsWareHouseList(tempWarehouses);
        }

        /**
         * 主单位单价取零售价
         */
        Unit unit = new Unit();
        // The master unit's price comes from the sale price text, with -1 when it cannot be
        // converted.
        unit.setUnitPrice(ConvertUtil.convertToDouble(mGoodsSalePrice.getValue(), -1));
        unit.setUnitName(mGoodsMasterUnit.getValue());
        itemBean.setGoodMasterUnit(unit);

        // For an existing single-spec item, its one stored combination gets the current master
        // unit and both prices, parsed with doubleParse2.
        if (curGoodsItem != null && curGoodsItem.isNoSKu()) {
            curGoodsItem.getGoodsSkuCombines().get(0).setMasterUnit(mGoodsMasterUnit.getValue());
            curGoodsItem.getGoodsSkuCombines().get(0).setSalePrice(DecimalFormatUtil.doubleParse2(mGoodsSalePrice.getValue()));
            curGoodsItem.getGoodsSkuCombines().get(0).setStockPrice(DecimalFormatUtil.doubleParse2(mGoodsStockPrice.getValue()));
        }

        // The non-SKU branch covers SKU mode off as well as SKU mode with no combinations.
        if (!mGoodsSetSKU.isChecked() || mSkuCombineItems == null ||
                mSkuCombineItems.size() == 0) {//无sku 没依赖到SKU
            if (curGoodsItem == null) {//新增
                // A new item sends attributes and the group's assistant units directly, or an
                // empty list when there are none.
                itemBean.setAttrKeyValueInfos(mGoodsAttributeGroup.getDataList());
                //新增只需要 辅助单位id(没有id 就设为0) 和 辅助单位价格即可
                if (mGoodsAssistantUnitGroup.getSize() > 0) {
                    itemBean.setGoodsUnitList((ArrayList<Unit>) mGoodsAssistantUnitGroup.copyAssistantUnitDataList());
                } else {
                    itemBean.setGoodsUnitList(new ArrayList<Unit>());
                }
            } else {//编辑
                // Editing a single-spec item sends current units (ids below zero become 0, as
                // new). Original units that no longer appear follow with an empty name. Originals
                // ids 4 and 6 against current [id 4, new id -2] give [4, 0, 6 with name ""].
                if (curGoodsItem.isNoSKu()) {//单规格
                    itemBean.setAttrKeyValueInfos(mGoodsAttributeGroup.getDataList());
                    itemBean.getGoodsSkuCombines().get(0).setAttrKeyValueInfos(mGoodsAttributeGroup.getDataList());
                    List<Unit> assistantUnitListTem = curGoodsItem.getGoodsSkuCombines().get(0).getAssistUnitList();
                    List<Unit> assistantUnitListTemNew = new ArrayList<>();
                    //更新辅助单位
                    if (mGoodsAssistantUnitGroup.getSize() > 0) {//当前有辅助单位
                        for (int i = 0, size = mGoodsAssistantUnitGroup.getAssistantUnitDataList().size(); i < size; i++) {
                            Unit unit1 = mGoodsAssistantUnitGroup.getAssistantUnitDataList().get(i).copy();
                            if (unit1.getUnitId() < 0) {//新增的单位
                                //新增的单位id为负数，传给后台时设为0，表示新增
                                unit1.setUnitId(0);
                            }
                            assistantUnitListTemNew.add(unit1);
                        }

                        for (int i = 0, size = assistantUnitListTem.size(); i < size; i++) {//遍历原始辅助单位
                            Unit unit1 = assistantUnitListTem.get(i).copy();//copy 一个原始辅助单位
                            unit1.setUnitName("");
                            //被删除后，在原有单位中，就找不到这个unit id了
                            for (int j = 0, size1 = mGoodsAssistantUnitGroup.getAssistantUnitDataList().size(); j < size1; j++) {
                                if (unit1.getUnitId() == mGoodsAssistantUnitGroup.getAssistantUnitDataList().get(j).getUnitId()) {
                                    unit1.setUnitName(mGoodsAssistantUnitGroup.getAssistantUnitDataList().get(j).getUnitName());
                                }
                            }

                            if (TextUtils.isEmpty(unit1.getUnitName())) {//说明删除了
                                assistantUnitListTemNew.add(unit1);
                            }
                        }
                    } else {//当前获取数据为0，原来有，代表删除了
                        // With no assistant units left, every original unit is sent as an id with
                        // an empty name.
                        if (assistantUnitListTem != null && assistantUnitListTem.size() > 0) {
                            for (int i = 0, size = assistantUnitListTem.size(); i < size; i++) {
                                Unit unit1 = new Unit();
                                unit1.setUnitId(assistantUnitListTem.get(i).getUnitId());
                                unit1.setUnitName("");
                                assistantUnitListTemNew.add(unit1);
                            }
                        }
                    }

                    itemBean.getGoodsSkuCombines().get(0).setAssistUnitList(assistantUnitListTemNew);
                }
            }

        } else {//有sku
            // A new SKU item sends mSkuCombineItems itself, so the warehouse pruning below also
            // changes those objects.
            if (curGoodsItem == null) {//新增
                itemBean.setGoodsSkuCombines(mSkuCombineItems);
            } else {//编辑
                // A JSON round trip makes separate combination objects, so the id and price
                // rewriting below leaves mSkuCombineItems untouched.
                List<SkuCombineItem> skuCombineItems =
                        JsonUtil.fromJsonList(JsonUtil.toJson(mSkuCombineItems), SkuCombineItem[].class);
                for (int i = 0, size = skuCombineItems.size(); i < size; i++) {
                    // Original units are read from mTempCurGoodsItem by the same index i, which
                    // assumes the stored combinations are in the same order and at least as many
                    // as the current ones.
                    List<Unit> assistantUnitListTem = mTempCurGoodsItem.getGoodsSkuCombines().get(i).getAssistUnitList();
                    List<Unit> assistantUnitListTemNew = new ArrayList<>();
                    // For each group row j, the original id is kept when the row contains it, and
                    // the price comes from this combination's j-th unit. Units without an original
                    // id get that price and id 0.
                    if (mGoodsAssistantUnitGroup.getSize() > 0) {//当前有辅助单位
                        for (int j = 0, size1 = mGoodsAssistantUnitGroup.getAssistantUnitDataList().size(); j < size1; j++) {
                            Unit unit1 = mGoodsAssistantUnitGroup.getAssistantUnitDataList().get(j).copy();
                            //沿用原始辅助单位的id
                            for (int k = 0, size2 = assistantUnitListTem.size(); k < size2; k++) {
                                if (mGoodsAssistantUnitGroup.getAssistantUnitItemList().get(j)
                                        .containUnitId(assistantUnitListTem.get(k).getUnitId())) {
                                    unit1.setUnitId(assistantUnitListTem.get(k).getUnitId());
                                    unit1.setUnitPrice(mSkuCombineItems.get(i).getAssistantUnitList().get(j).getUnitPrice());
                                }
                            }
                            if (unit1.getUnitId() < 0) {//新增的单位
                                unit1.setUnitPrice(mSkuCombineItems.get(i).getAssistantUnitList().get(j).getUnitPrice());
                                unit1.setUnitId(0);
                            }
                            assistantUnitListTemNew.add(unit1);
                        }

                        // An original unit that no group row contains any more is appended with an
                        // empty name, the same deletion marker the single-spec branch uses.
                        for (int j = 0, size2 = assistantUnitListTem.size(); j < size2; j++) {//遍历原始辅助单位
                            Unit unit1 = assistantUnitListTem.get(j).copy();
                            unit1.setUnitName("");
                            for (int k = 0, size3 = mGoodsAssistantUnitGroup.getAssistantUnitDataList().size(); k < size3; k++) {
                                if (mGoodsAssistantUnitGroup.getAssistantUnitItemList().get(k).containUnitId(unit1.getUnitId())) {
                                    unit1.setUnitName(mGoodsAssistantUnitGroup.getAssistantUnitDataList().get(k).getUnitName());
                                }
                            }

                            if (TextUtils.isEmpty(unit1.getUnitName())) {//说明删除了
                                assistantUnitListTemNew.add(unit1);
                            }
                        }
                    } else if (assistantUnitListTem != null && assistantUnitListTem.size() > 0) {//原来有，代表删除了
                        // With no assistant units left, every original unit of the combination is
                        // sent as an id with an empty name.
                        for (int j = 0, size1 = assistantUnitListTem.size(); j < size1; j++) {
                            Unit unit1 = new Unit();
                            unit1.setUnitId(assistantUnitListTem.get(j).getUnitId());
                            unit1.setUnitName("");
                            assistantUnitListTemNew.add(unit1);
                        }
                    }
                    skuCombineItems.get(i).setAssistUnitList(assistantUnitListTemNew);
                }
                itemBean.setGoodsSkuCombines(skuCombineItems);
            }
        }

        // Removes warehouses with zero, negative or null entries from every combination. Going
        // from the end keeps indices not yet visited stable, so [0, 5, 0] becomes [5].
        List<SkuCombineItem> goodsSkuCombines = itemBean.getGoodsSkuCombines();
        if (goodsSkuCombines != null && goodsSkuCombines.size() > 0) {
            for (int i = 0, size = goodsSkuCombines.size(); i < size; i++) {
                SkuCombineItem skuItem = goodsSkuCombines.get(i);
                if (skuItem != null && skuItem.getWarehouseList() != null) {
                    List<WareHouse> tempHouseList = skuItem.getWarehouseList();
                    for (int j = tempHouseList.size() - 1; j >= 0; j--) {
                        WareHouse tempHouse = tempHouseList.get(j);
                        if (tempHouse != null && tempHouse.getStockQuantity() > 0) {

                        } else {
                            tempHouseList.remove(j);
                        }
                    }
                }

            }
        }

        LogUtil.e("alinmi", "mGoodsAssistantUnitGroup = " + mGoodsAssistantUnitGroup.getAssistantUnitDataList());
        LogUtil.e("alinmi", "getGoodsItemBean itemBean = " + JsonUtil.toJson(itemBean));
        return itemBean;
    }

    /**
     * Presenter callback after an add. sendMsg is cleared either way. Without continueAdd nothing
     * else happens and the screen stays open.
     */
    @Override
    public void addGoodsItemSuccess(boolean continueAdd) {
        sendMsg = false;
        if (continueAdd) {
            showConfirmDialog(R.string.ws_continue_add_tip, new ConfirmDialog.OnCloseListener() {
                @Override
                public void onClosed() {
                    // Confirming starts a fresh add screen and closes this one. Cancelling returns
                    // RESULT_OK with a true "content11" extra to the caller.
                    Intent intent = new Intent(GoodsAddActivity.this, GoodsAddActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onCanceled() {
                    Intent intent = new Intent();
                    intent.putExtra("content11", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Presenter callback after an update. sendMsg is cleared so complete can be tapped again, and
     * only a successful update closes the screen.
     */
    @Override
    public void updateGoodsSuccess(boolean isSuccess) {
        sendMsg = false;
        if (isSuccess) {
            showToastShort(R.string.ws_goods_update_success);
            finish();
        }
    }


    /**
     * Barcode from the "result" extra, set in initIntentValue and written to the barcode field in
     * initView.
     */
    String scanresult;

    /**
     * Scanner results are routed as goods-add barcodes only while this screen is resumed. onPause
     * resets the routing type.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ScanerRespManager.getInstance().setType(ScanerRespManager.ScanerRespType.SCANER_RESP_GOODS_ADD_BARCODE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScanerRespManager.getInstance().setType(ScanerRespManager.ScanerRespType.SCANER_NULL_TYPE);
    }

    /**
     * Handles only ScanEventNewNew events of the goods-add barcode type. A valid barcode goes to
     * the goods code field when that field has focus, and to the barcode field otherwise; an
     * invalid one only shows an error toast.
     */
    public void onEventMainThread(Object object) {
        if (object == null || !(object instanceof ScanEventNewNew)) {
            return;
        }
        LogUtil.e("alinmi", "扫描进入了商品编辑页面  ");
        ScanEventNewNew scanEventNewNew = (ScanEventNewNew) object;
        if (scanEventNewNew.getType() != BaseScanEventsNew.ScanEventType.SCANNER_RESULT_GOODS_ADD_BARCODE) {
            return;
        }
        String scanStr = scanEventNewNew.getEventData();
        LogUtil.e("alinmi", "扫描进入了商品编辑页面 scanStr = " + scanStr);
        if (CommonUtil.checkGoodsBarcode(scanStr)) {
            if (mGoodsCode != null && mGoodsCode.getValueView().isFocused()) {
                mGoodsCode.setValue(scanStr);
            } else if (mGoodsBarcode != null) {
                mGoodsBarcode.setValue(scanStr);
            }
        } else {
            showToastShort(R.string.ws_error_barcode);
        }
    }

    @Override
    protected boolean usingEventBus() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_add;
    }

}
