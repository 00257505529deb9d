/*
 * Shows the category tree level by level for picking, with type 2 and model 1, titled and
 * permission-gated by scene. Loading starts from initDataList with a mode 1 request.
 * updateCategoryList then either builds the root level or, for mode 2, rebuilds one fragment per
 * entry of the shared breadcrumb chain. The add icon opens CategoryAddActivity, and any return
 * from it triggers a mode 2 reload so the pushed levels are rebuilt from fresh data.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.CategoryContract;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;
import com.honeywell.wholesale.ui.fragment.CategoryBaseFragment;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryChoiceActivity extends CategoryActivity implements CategoryContract.ICategoryView {


    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // When the caller passes a chain, it replaces the shared static chain; a mode 1 response
        // later resets it to the root.
        if (getIntent() != null && getIntent().getStringExtra("categoryDataList") != null) {
            currentLinkList = JsonUtil.fromJsonList(getIntent().getStringExtra("categoryDataList"), CategoryAdapter.ItemBean[].class);
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected boolean isRightText() {
        return false;
    }

    @Override
    protected void initTitle(TextView title) {
        super.initTitle(title);
        if (scene == 1) {
            title.setText(R.string.ws_setting_category_manage);
        } else if (scene == 2) {
            title.setText(R.string.ws_setting_customer_category_manage);
        } else if (scene == 3) {
            title.setText(R.string.ws_setting_supplier_category_manage);
        }
    }

    @Override
    protected void initRightIcon(ImageView mIvRight1) {
        super.initRightIcon(mIvRight1);
        // The add icon is hidden and gets no listener when the user lacks the category permission
        // for the scene; scenes other than 1 to 3 always get it.
        if (scene == 1) {
            if (!PermissionControlUtil.isGoodsCategoryPermissionOwned(getCurContext())) {
                mIvRight1.setVisibility(View.GONE);
                return;
            }
        } else if (scene == 2) {
            if (!PermissionControlUtil.isCustomerCategoryPermissionOwned(getCurContext())) {
                mIvRight1.setVisibility(View.GONE);
                return;
            }
        } else if (scene == 3) {
            if (!PermissionControlUtil.isSupplierCategoryPermissionOwned(getCurContext())) {
                mIvRight1.setVisibility(View.GONE);
                return;
            }
        }
        mIvRight1.setImageResource(R.mipmap.ws_indicator_add);
        mIvRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryChoiceActivity.this, CategoryAddActivity.class);
                // Add mode at the current level, with this screen's type, the shared chain as JSON
                // and request code 1007.
                intent.putExtra("type111", 1);
                intent.putExtra("categoryType", type);
                intent.putExtra("level", currentLevel);
                intent.putExtra("categoryIdLink", JsonUtil.toJson(currentLinkList));
                intent.putExtra("categorySceneType", scene);
                startActivityForResult(intent, 1007);
            }
        });
    }

    @Override
    protected void setModel() {
        super.setModel();
        model = 1;
    }

    @Override
    protected void setType() {
        super.setType();
        type = 2;
    }

    @Override
    protected void initDataList() {
        super.initDataList();
        presenter.getCategoryList(scene, 1);
    }

    @Override
    public void updateCategoryList(List<CategoryAdapter.ItemBean> dataList, int type) {
        super.updateCategoryList(dataList, type);
        mDataList = dataList;
        //加载根目录数据
        if (type == 1) {
            // Mode 1 resets the chain to a single root entry with id 0, labelled with the "all"
            // string, and shows mDataList as level 1.
            currentLevel = 1;
            currentLinkList = new ArrayList<>();
            currentLinkList.add(new CategoryAdapter.ItemBean(1001, 0L, getResources().getString(R.string.ws_all)));
            ft = getSupportFragmentManager().beginTransaction();
            ft.setBreadCrumbTitle(currentLinkList.get(0).getKey());
            ft.replace(R.id.frag_container, CategoryBaseFragment.getInstance(currentLevel, model, this.type, scene, mDataList));
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            //新增后刷新数据或者删除都刷新，刷新面包屑
        } else if (type == 2) {
                // Mode 2 clears the crumbs and pushes one fragment per chain entry at level i + 1,
                // narrowing currentDataList through each entry's children the same way
                // refreshCurrentData does. Each commit adds a back stack entry, so the stack ends
                // at the last chain level.
                crumbView.clearAll();
                for (int i = 0; i < currentLinkList.size(); i++) {
                    if (currentLinkList.size() == 1 || i == 0) {
                        currentDataList = mDataList;
                    } else {
                        currentDataList = getCurrentData(currentLinkList.get(i).getId());
                    }
                    ft = getSupportFragmentManager().beginTransaction();
                    ft.setBreadCrumbTitle(currentLinkList.get(i).getKey());
                    ft.replace(R.id.frag_container, CategoryBaseFragment.getInstance(i + 1, model, this.type, scene, currentDataList));
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads in mode 2 regardless of the request or result code.
        presenter.getCategoryList(scene, 2);
    }

    private void setChoiceDataList() {
        for (int i = 1; i < currentLinkList.size(); i++) {
            for (int j = 0; currentLinkList.get(i).getId() != mDataList.get(j).getId(); j++) {

            }
        }
    }
}
