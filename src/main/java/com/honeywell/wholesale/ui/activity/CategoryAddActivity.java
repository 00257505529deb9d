/*
 * Adds a category under the current breadcrumb level, or renames an existing one, depending on the
 * "type111" extra (1 add, 2 rename). initIntentValue reads the extras, and initView binds the two
 * inputs and the presenter; when renaming, it also fills the inputs from the passed category. The
 * save button checks both fields and sends an add or an update through the presenter, which
 * reports back through addCategoryFeedback or updateCategoryFeedback. For categoryType 1, a
 * successful add keeps the screen open and pre-fills the next number by incrementing its trailing
 * digits.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.CategoryContract;
import com.honeywell.wholesale.presenter.CategoryPresenter;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.Constants;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.util.AppBigDecimal;

import java.util.List;

/**
 * 分类层级添加面
 */

public class CategoryAddActivity extends WholesaleTitleBarActivity implements CategoryContract.ICategoryView {
    CategoryAdapter.ItemBean mCurrentData;
    int mScene;
    int mCurrentLevel;
    int type;
    InputItem mInputItemCategoryName;
    InputItem mInputItemCategoryNo;
    String titleString;
    /**
     * Prefix of the last entered number; getNumFromString overwrites it on every path, so the
     * initial value never reaches the number field.
     */
    String mCommonString = "全部";
    /**
     * Chain parsed from the "categoryIdLink" extra and used only for the title; saving reads the
     * static CategoryActivity.currentLinkList instead.
     */
    private List<CategoryAdapter.ItemBean> currentLinkList;
    protected CategoryPresenter presenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_category_add;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mScene = getIntent().getIntExtra("categorySceneType", 1);
        mCurrentLevel = getIntent().getIntExtra("level", 0);
        mType = getIntent().getIntExtra("type111", 1);
        type = getIntent().getIntExtra("categoryType", 1);
        currentLinkList = JsonUtil.fromJsonList(getIntent().getStringExtra("categoryIdLink"), CategoryAdapter.ItemBean[].class);

        // Only rename mode receives the existing category; in add mode mCurrentData stays null.
        if (mType == 2) {
            mCurrentData = JsonUtil.fromJson(getIntent().getStringExtra("category"), CategoryAdapter.ItemBean.class);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mInputItemCategoryName = (InputItem) findView(R.id.il_category_name);
        mInputItemCategoryName.setFilter(Constants.PATTERN_COMPANY_NAME_CONTACT_NAME);

        mInputItemCategoryNo = (InputItem) findView(R.id.il_number);

        presenter = new CategoryPresenter(this);
        initDataList();
    }

    @Override
    protected void initTitle(TextView center) {
        super.initTitle(center);
        StringBuilder sb = new StringBuilder();
        if (mType == 1) {
            // Add mode names the parent, which is the last key in the chain: a chain ending in
            // Fruit gives "在Fruit下添加". Without a chain the title is just "添加".
            if (currentLinkList != null && currentLinkList.size()>0) {
                sb.append("在");
                sb.append(currentLinkList.get(currentLinkList.size() - 1).getKey());
                sb.append("下添加");
            } else {
                sb.append("添加");
            }
        } else if (mType == 2) {
            sb.append(getString(R.string.ws_rename));
        }

        center.setText(sb.toString());
    }

    @Override
    protected void initRightText(TextView rightText) {
        super.initRightText(rightText);

        rightText.setText(R.string.ws_save);

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both name and number must be non-empty; otherwise a toast is shown and nothing
                // is sent.
                if (!isEmpty(mInputItemCategoryName.getValue()) && !isEmpty(mInputItemCategoryNo.getValue())) {
                    if (mType == 1) {
                        // The parent id comes from the static chain at mCurrentLevel - 1, so the
                        // "level" extra must be at least 1 and within that chain's size.
                        presenter.addCategory(mScene,new CategoryAdapter.ItemBean(1001, CategoryActivity.currentLinkList.get(mCurrentLevel - 1).getId(),
                                mInputItemCategoryName.getValue(), mInputItemCategoryNo.getValue(), mCurrentLevel));
                    } else if (mType == 2) {
                        CategoryAdapter.ItemBean bean = new CategoryAdapter.ItemBean(1001,mCurrentData.getId(), CategoryActivity.currentLinkList.get(mCurrentLevel - 1).getId(),
                                mInputItemCategoryName.getValue(), mInputItemCategoryNo.getValue(), mCurrentLevel);
                        // Copies the existing sequence value onto the renamed bean.
                        bean.setSequence(mCurrentData.sequence);
                        presenter.updateCategory(mScene,bean);
                    }
                } else {
                    ToastUtil.showShort(getCurContext(), getCurContext().getResources().getString(R.string.ws_status_cagtegory_kong));
                }
            }
        });
    }

    @Override
    public void addCategoryFeedback(boolean result) {
        if(result){
            ToastUtil.showShort(getCurContext(), R.string.ws_status_add_category_success);
            // categoryType 1 stays open for the next entry; any other type returns RESULT_OK and
            // closes.
            if (type==1) {
                // Trace: number "A12" returns "12" and leaves the prefix "A"; 12 + 1 gives "13",
                // so the number field becomes "A13" and the name is cleared. A number with no
                // trailing digits clears both fields.
                String number = getNumFromString(mInputItemCategoryNo.getValue());
                if(!number.equals("")){
                    String s1 = AppBigDecimal.add(number,"1").toPlainString();
                    mCommonString += s1;
                    mInputItemCategoryName.setValue("");
                    mInputItemCategoryNo.setValue(mCommonString);
                }else{
                    mInputItemCategoryName.setValue("");
                    mInputItemCategoryNo.setValue("");
                }
            } else {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    @Override
    public void deleteCategoryFeddback(boolean result) {
    }

    @Override
    public void updateCategoryList(List<CategoryAdapter.ItemBean> dataList, int type) {
    }

    @Override
    public void updateCategoryFeedback(boolean result) {
        if(result){
            ToastUtil.showShort(getCurContext(), R.string.ws_status_update_category_success);
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void initLeftIcon(ImageView left) {
        super.initLeftIcon(left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add mode sets RESULT_OK with an empty intent; rename mode closes without setting
                // a result.
                if (mType == 1) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (mType == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mType == 1) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (mType == 2) {
            finish();
        }
    }
    private void initDataList() {
        // Rename mode pre-fills both inputs from the passed category; add mode leaves them empty.
        if (mType == 2) {
            //重命名
            mInputItemCategoryName.setValue(mCurrentData.getKey());
            mInputItemCategoryNo.setValue(mCurrentData.getNumber());
        }
    }
    // 返回末尾的数字部分，前缀存入 mCommonString
    private String getNumFromString(String str){
        int from;
        if (TextUtils.isEmpty(str)) {
            mCommonString = "";
            return "";
        }

        // Walks back while the characters are digits and stops on the first non-digit, leaving
        // from at -1 when every character is a digit.
        for (from = str.length() - 1; from >= 0; from--) {
            if (!Character.isDigit(str.charAt(from))) {
                break;
            }
        }
        // 末尾数字的起始位置
        from++;

        // After the increment, from is the start of the trailing digits. When it is 0 the whole
        // string is numeric ("123" returns "123" with an empty prefix). When it equals the length
        // there are no trailing digits ("abc" returns "" and keeps "abc" as the prefix).
        if (from >= 0 && from < str.length()) {
            if (from == 0) {
                mCommonString = "";
                return str;
            }
            mCommonString = str.substring(0, from);
            return str.substring(from);
        }
        mCommonString = str;
        return "";

    }
}
