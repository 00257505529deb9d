/*
 * Adds a named value, or edits or deletes a category, from a single name field, depending on the
 * inherited mType and the subType extra. initIntentValue reads the key id, key name, add/edit mode
 * and a JSON category from the intent. The title bar's right text checks the name and dispatches
 * to a ChoiseAddPresenter method for the type. The presenter calls back into the get*Info methods
 * to build request objects from the field. It reports success through addValueSuccess, which may
 * cache a new SKU value before closing the page.
 */
package com.honeywell.wholesale.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.ChoiseAddContract;
import com.honeywell.wholesale.entity.BatchAddInfo;
import com.honeywell.wholesale.entity.CategoryAddInfo;
import com.honeywell.wholesale.entity.SkuValueAddInfo;
import com.honeywell.wholesale.entity.SkuValueResult;
import com.honeywell.wholesale.entity.TagValueAddInfo;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.SkuKeyItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.presenter.ChoiseAddPresenter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.Constants;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;

/**
 * 批次,SKU 数据，商品标签，商品分类添加
 */
public class ChoiseAddActivity extends WholesaleTitleBarActivity implements ChoiseAddContract.ChoiseAddView {
    Button deleteBtn;//删除按钮
    InputItem inputItem;
    /**
     * Sent with the request as the SKU key id or tag key id, and used as the key id of the cached
     * SkuKeyItem; -1 when the "content11" extra is absent.
     */
    long typeId;//sku key id ,标签id,一级标签id
    String typeName;//商品标签value name,一级标签value
    /**
     * Compared only against SUB_TYPE_ADD and SUB_TYPE_EDIT; any other value leaves the right text
     * doing nothing.
     */
    long subType;//1代表新增 2代表编辑
    ChoiseAddPresenter presenter;
    /**
     * JSON of the CategoryItem being edited, read from the "editable" extra and parsed again on
     * each getEditCategoryItem call.
     */
    String editObject = "";//用于编辑时传值

    public static final int SUB_TYPE_ADD = 1;
    public static final int SUB_TYPE_EDIT = 2;

    @Override
    protected void initView() {
        inputItem = (InputItem) findViewById(R.id.il_goods_name);
        // Relies on subType and editObject already holding their intent values. Only type 104 has
        // an edit form, so only it is pre-filled from the parsed CategoryItem.
        if (subType == SUB_TYPE_EDIT && editObject != null && !"".equalsIgnoreCase(editObject)) {
            if (mType == 104) {
                CategoryItem item = JsonUtil.fromJson(this.editObject, CategoryItem.class);
                inputItem.setValue(item.getCategoryName());
            }
        }
        inputItem.setFilter(Constants.PATTERN_COMPANY_NAME_CONTACT_NAME);
        deleteBtn = (Button) findViewById(R.id.btn_bottom_delete);
        // Deleting only makes sense for an existing item, so the button is hidden in add mode.
        if (subType == SUB_TYPE_ADD) {
            deleteBtn.setVisibility(View.GONE);
        } else {
            deleteBtn.setVisibility(View.VISIBLE);
        }
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an edited category (type 104) can be deleted, and only after the user
                // confirms the dialog.
                if (subType == SUB_TYPE_EDIT) {
                    if (mType == 104) {
                        showConfirmDialog(
                                R.string.ws_delete_category_tip, new ConfirmDialog.OnCloseListener() {
                                    @Override
                                    public void onClosed() {
                                        presenter.deleteCategory();
                                    }

                                    @Override
                                    public void onCanceled() {
                                    }
                                });
                    }
                }
            }
        });
        // The presenter is created only after the views exist, because its calls read inputItem
        // through the getters below.
        presenter = new ChoiseAddPresenter(this);
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();

        typeId = getIntent().getLongExtra("content11", -1);
        typeName = getIntent().getStringExtra("subcontent11");
        // Add mode is the default when the caller passes no subType.
        subType = getIntent().getIntExtra("subType", SUB_TYPE_ADD);
        // If the "editable" extra is missing this is null. The null check in initView then
        // skips the pre-fill.
        editObject = getIntent().getStringExtra("editable");
    }

    @Override
    protected void initRightText(TextView textView) {
        super.initRightText(textView);
        if (subType == SUB_TYPE_ADD) {
            textView.setText(R.string.ws_add);
        } else {
            textView.setText(R.string.ws_complete);
        }
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty name stops the request here with a toast, so no get*Info method ever
                // sends an empty value.
                if (isEmpty(inputItem.getValue())) {

                    showToastShort(R.string.ws_input_name);
                    return;
                }
                if (subType == SUB_TYPE_ADD) {
                    // Types 101 to 103 share the SKU value request, 110 adds a batch, 105 a tag
                    // value and 104 a category; any other type does nothing.
                    switch (mType) {
                        case 101:
                        case 102:
                        case 103:
                            presenter.addSkuValue();
                            break;
                        case 110:
                            presenter.addBatch();
                            break;
                        case 105:
                            presenter.addTagValue();
                            break;
                        case 104:
                            presenter.addCategory();
                            break;
                    }
                } else if (subType == SUB_TYPE_EDIT) {
                    // Only categories can be edited; for any other type in edit mode the button
                    // has no effect.
                    switch (mType) {
                        case 104:
                            presenter.updateCategory();
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_choise_add;
    }

    @Override
    public SkuValueAddInfo getSkuAddInfo() {
        SkuValueAddInfo addInfo = new SkuValueAddInfo();
        addInfo.skuKeyId = typeId;
        addInfo.skuValueName = inputItem.getValue();
        return addInfo;
    }

    @Override
    public BatchAddInfo getBatchAddInfo() {
        BatchAddInfo addInfo = new BatchAddInfo();
        addInfo.batchName = inputItem.getValue();
        return addInfo;
    }

    @Override
    public TagValueAddInfo getTagValueAddInfo() {
        TagValueAddInfo addInfo = new TagValueAddInfo();
        // The tag request carries both the key's name and its id, taken from the "subcontent11"
        // and "content11" extras.
        addInfo.tagKeyName = typeName;
        addInfo.tagKeyId = typeId;
        addInfo.tagValueName = inputItem.getValue();
        return addInfo;
    }

    @Override
    public CategoryAddInfo getCategoryAddInfo() {
        CategoryAddInfo addInfo = new CategoryAddInfo();
        addInfo.categoryName = inputItem.getValue();
        return addInfo;
    }

    @Override
    public CategoryItem getEditCategoryItem() {
        // Parses a fresh copy of the original category so that its other fields are kept and only
        // the name is replaced with the current input.
        CategoryItem item = JsonUtil.fromJson(editObject, CategoryItem.class);
        item.setCategoryName(inputItem.getValue());
        return item;
    }

    @Override
    public void addValueSuccess(Object object) {
        if (subType == SUB_TYPE_ADD) {
            // The range check matches the SKU types 101, 102 and 103, for which the presenter
            // result is cast to SkuValueResult.
            if (mType <= 103 && mType > 100) {
                SkuValueResult skuValueResult = (SkuValueResult) object;
                String skuKey = "";
                // Each SKU type gets its own fixed key name for the cached item.
                switch (mType) {
                    case 102:
                        skuKey = "尺码";
                        break;
                    case 101:
                        skuKey = "颜色";
                        break;
                    case 103:
                        skuKey = "规格";
                        break;
                }
                ArrayList<SkuKeyItem.SkuValueItem> skuValues = new ArrayList<>();
                // The cache entry holds just the one new value, built from its server id and the
                // entered name and flagged true.
                skuValues.add(new SkuKeyItem.SkuValueItem(skuValueResult.skuValueId, inputItem.getValue(), true));
                SkuKeyItem skuKeyItem = new SkuKeyItem(typeId, skuKey, skuValues);
                CommonCache.getInstance(getCurContext()).saveCommonSkuKeyItem(skuKeyItem);
            }
            // Every other added type closes the page without caching anything.
            finish();
        } else if (subType == SUB_TYPE_EDIT) {
            finish();
        }
    }
}
