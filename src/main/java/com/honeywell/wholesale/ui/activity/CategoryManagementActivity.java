/*
 * Manages the category tree for a scene. It browses levels like the choice screen, but uses type 1
 * and adds a sort action and an event id. initDataList requests mode 1, whose response shows the
 * root level. Returning from the add or sort screen, or a successful delete, requests mode 2,
 * which rebuilds every level in the shared breadcrumb chain from the fresh data. Sorting is
 * offered only when the shown level has at least two categories.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.CategoryContract;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;
import com.honeywell.wholesale.ui.fragment.CategoryBaseFragment;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryManagementActivity extends CategoryActivity implements CategoryContract.ICategoryView {

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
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
    protected void initView() {
        super.initView();
    }

    @Override
    protected String getUMengEventId() {
        // Maps scenes 1 to 3 to an event id and returns an empty string for any other scene.
        if (scene == 1) {
            return "app_goods_classify";
        } else if (scene == 2) {
            return "app_client_classify";
        } else if (scene == 3) {
            return "app_supplier_classify";
        }
        return "";
    }

    @Override
    protected void initRightIcon(ImageView mIvRight1) {
        super.initRightIcon(mIvRight1);
        // No permission check is made here before setting up the add icon.
        mIvRight1.setImageResource(R.mipmap.ws_indicator_add);
        mIvRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryManagementActivity.this, CategoryAddActivity.class);
                // Opens the add screen in add mode ("type111" 1) for the current level, with the
                // shared chain and request code 1007.
                intent.putExtra("type111", 1);
                intent.putExtra("categoryType",type);
                intent.putExtra("level",currentLevel);
                intent.putExtra("categoryIdLink",JsonUtil.toJson(currentLinkList));
                intent.putExtra("categorySceneType",scene);
                startActivityForResult(intent,1007);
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
        type = 1;
    }

    @Override
    protected void initRightAdditionText(TextView mTvRightText1) {
        super.initRightAdditionText(mTvRightText1);
        mTvRightText1.setText(R.string.ws_sort);
        mTvRightText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCanSort checks the shown level; when it holds fewer than two items, a toast is
                // shown instead of the sort screen.
                if(isCanSort()){
                    Intent intent = new Intent(CategoryManagementActivity.this, CategorySortActivity.class);
                    intent.putExtra("categorySceneType",scene);
                    // The sort screen gets the scene, the chain, the current level and the whole
                    // loaded tree as JSON.
                    intent.putExtra("categoryIdLink",JsonUtil.toJson(currentLinkList));
                    intent.putExtra("categoryCurrentLevel",currentLevel);
                    intent.putExtra("categoryDataList",JsonUtil.toJson(mDataList));
                    startActivityForResult(intent,1007);
                } else {
                    ToastUtil.showShort(getCurContext(),R.string.ws_category_no_sort);
                }
            }
        });
    }

    @Override
    protected boolean isRightAdditionText() {
        return true;
    }

    @Override
    protected boolean isRightText() {
        return false;
    }

    @Override
    protected void initDataList() {
        super.initDataList();
        presenter.getCategoryList(scene,1);
    }

    @Override
    public void deleteCategoryFeddback(boolean result) {
        super.deleteCategoryFeddback(result);
        // Only a successful delete shows the toast and reloads in mode 2.
        if(result){
            ToastUtil.showShort(getCurContext(), R.string.ws_status_delete_category_success);
            presenter.getCategoryList(scene,2);
        }

    }

    @Override
    public void updateCategoryList(List<CategoryAdapter.ItemBean> dataList,int type) {
        super.updateCategoryList(dataList,type);
        this.mDataList = dataList;
        //加载根目录数据
        if(type == 1){
            // Mode 1 resets the level and chain to the single root entry with id 0 and shows
            // mDataList.
            currentLevel = 1;
            currentLinkList = new ArrayList<>();
            currentLinkList.add(new CategoryAdapter.ItemBean(1001, 0L,getResources().getString(R.string.ws_all)));
            ft = getSupportFragmentManager().beginTransaction();
            ft.setBreadCrumbTitle(currentLinkList.get(0).getKey());
            ft.replace(R.id.frag_container, CategoryBaseFragment.getInstance(currentLevel,model,this.type,scene,this.mDataList));
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
        //新增后刷新数据或者删除都刷新，刷新面包屑
        else if(type == 2){
            // Mode 2 rebuilds the crumbs and pushes one fragment per chain entry at level i + 1,
            // each fed the children of its entry found in the previous level's list.
            crumbView.clearAll();
            for(int i = 0; i <currentLinkList.size();i++){
                if(currentLinkList.size()==1||i==0){
                    currentDataList = this.mDataList;
                } else {
                    currentDataList = getCurrentData(currentLinkList.get(i).getId());
                }
                ft = getSupportFragmentManager().beginTransaction();
                ft.setBreadCrumbTitle(currentLinkList.get(i).getKey());
                ft.replace(R.id.frag_container, CategoryBaseFragment.getInstance(i + 1,model,this.type,scene,currentDataList));
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads in mode 2 whatever the result code, so even a cancelled add or sort refreshes
        // the levels.
        presenter.getCategoryList(scene,2);
    }
    private boolean isCanSort(){
        // Walks the chain the same way as refreshCurrentData and, as a side effect, leaves
        // currentDataList set to the shown level's list. A null, empty or single-item list blocks
        // sorting; e.g. a level holding one category gives false.
        for(int i = 0; i <currentLinkList.size();i++){
            if(currentLinkList.size()==1||i==0){
                currentDataList = mDataList;
            } else {
                currentDataList = getCurrentData(currentLinkList.get(i).getId());
            }
        }
        if(currentDataList == null|| currentDataList.size() == 0 || currentDataList.size() == 1){
            return false;
        } else {
            return true;
        }
    }
    private void refreshData(){
    }
}
