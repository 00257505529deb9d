/*
 * Lets the user reorder the categories at one level and submit the new order. Intent extras give
 * the level, the list for the first level and a breadcrumb path. initDataList pushes one
 * CategoryBaseFragment per path entry onto the back stack, then copies the deepest level's list as
 * the original order. The confirm text, the back icon and the system back key all call saveData,
 * which sends that copy and the current list of the last fragment to the presenter.
 * updateCategoryFeedback closes the screen with RESULT_OK only when the result is true.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;
import com.honeywell.wholesale.ui.fragment.CategoryBaseFragment;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class CategorySortActivity extends CategoryActivity {
    /**
     * Breadcrumb path down to the level being sorted: each entry's id selects that level's child
     * data, and its key titles the back-stack entry.
     */
    private List<CategoryAdapter.ItemBean> currentLinkList;
    int level;

    //0.原本顺序
    List<CategoryAdapter.ItemBean> exCurrentDataList = new ArrayList<>();

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        level = getIntent().getIntExtra("categoryCurrentLevel", 1);
        mDataList = JsonUtil.fromJsonList(getIntent().getStringExtra("categoryDataList"), CategoryAdapter.ItemBean[].class);
        currentLinkList = JsonUtil.fromJsonList(getIntent().getStringExtra("categoryIdLink"), CategoryAdapter.ItemBean[].class);
    }

    @Override
    protected void initTitle(TextView titleView) {
        super.initTitle(titleView);
        if (scene == 1) {
            titleView.setText(R.string.ws_setting_category_manage_sort);
        } else if (scene == 2) {
            titleView.setText(R.string.ws_setting_customer_category_manage_sort);
        } else if (scene == 3) {
            titleView.setText(R.string.ws_setting_supplier_category_manage_sort);
        }
    }

    @Override
    protected void initRightText(TextView rightText) {
        super.initRightText(rightText);
        rightText.setText(R.string.ws_sure);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    @Override
    protected void setModel() {
        super.setModel();
        this.model = 2;
    }

    @Override
    protected void setType() {
        super.setType();
        this.type = 1;
    }

    @Override
    protected void initView() {
        super.initView();
        crumbView.setClickFlag(false);
    }

    @Override
    protected void initDataList() {
        super.initDataList();
        //初始化添加状态
        for (int i = 0; i < currentLinkList.size(); i++) {
            // The first entry uses the list from the intent, and deeper entries look up their
            // children by id. After the loop, currentDataList holds the deepest level's list,
            // which the snapshot below copies.
            if (currentLinkList.size() == 1 || i == 0) {

                currentDataList = mDataList;
            } else {
                currentDataList = getCurrentData(currentLinkList.get(i).getId());
            }
            ft = this.getSupportFragmentManager().beginTransaction();
            ft.setBreadCrumbTitle(currentLinkList.get(i).getKey());
            ft.replace(R.id.frag_container, CategoryBaseFragment.getInstance(i + 1, model, type, scene, currentDataList));
            ft.addToBackStack(null);
            // Each commit adds a back-stack entry, so the fragments stack in path order. Allowing
            // state loss avoids the exception a plain commit throws after state is saved.
            ft.commitAllowingStateLoss();
        }

        //初始化原本数据顺序
        for (int i = 0; i < currentDataList.size(); i++) {
            exCurrentDataList.add(currentDataList.get(i));
        }

        Log.e("sort1", exCurrentDataList.toString());

    }

    @Override
    public void updateCategoryFeedback(boolean result) {
        super.updateCategoryFeedback(result);
        if (result) {
            ToastUtil.showShort(getCurContext(), R.string.ws_status_sort_category_success);
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected boolean isRightText() {
        return true;
    }

    @Override
    protected void initLeftIcon(ImageView backImage) {
        super.initLeftIcon(backImage);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back never pops fragments here. It submits the order, and the screen closes only when
        // updateCategoryFeedback gets a true result.
        saveData();
    }

    private void saveData() {
        Log.e("sort2", exCurrentDataList.toString());
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Takes the last fragment the manager reports as the level being edited; the cast requires
        // it to be a CategoryBaseFragment.
        CategoryBaseFragment fragment = (CategoryBaseFragment) fragmentList.get(fragmentList.size() - 1);
        Log.e("sort3", fragment.getmDataList().toString());
        // The presenter gets the scene, the order captured at start and the fragment's current
        // order.
        presenter.sortCategory(scene, exCurrentDataList, fragment.getmDataList());
    }

}
