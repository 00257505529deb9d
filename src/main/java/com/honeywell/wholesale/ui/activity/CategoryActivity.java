/*
 * Serves as the shared base for the category screens. initView creates the presenter and wires the
 * breadcrumb view. It then runs the setModel, setType and initDataList hooks in that order, which
 * subclasses override to fix their mode and start loading. The static currentLevel and
 * currentLinkList hold the chain from the root down to the shown level, so every screen sees the
 * same chain. refreshCurrentData and getCurrentData walk that chain through mDataList to find the
 * list for the shown level.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.CategoryContract;
import com.honeywell.wholesale.presenter.CategoryPresenter;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.CrumbView;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends WholesaleTitleBarActivity implements CategoryContract.ICategoryView{
    protected FragmentTransaction ft;
    protected int model;
    protected int type;
    protected CrumbView crumbView;
    /**
     * Read from the "categorySceneType" extra, defaulting to 1; subclasses use it to pick titles,
     * permissions and what to load.
     */
    protected int scene;
    /**
     * mDataList holds the whole loaded tree; currentDataList holds the list for the level being
     * shown.
     */
    protected List<CategoryAdapter.ItemBean> mDataList = new ArrayList<>();
    protected List<CategoryAdapter.ItemBean> currentDataList = new ArrayList<>();
    /**
     * Static, so the level and chain are shared across instances, and CategoryAddActivity reads
     * CategoryActivity.currentLinkList directly; entry 0 is the root and each later entry is the
     * child picked under the one before.
     */
    public static int currentLevel;
    public static List<CategoryAdapter.ItemBean> currentLinkList = new ArrayList<>();
    public CategoryPresenter presenter;
    @Override
    protected int getLayout() {
        return R.layout.activity_category_management;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        scene = getIntent().getIntExtra("categorySceneType", 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void initView() {
        super.initView();
        // Created before the hooks below because the subclasses' initDataList calls
        // presenter.getCategoryList.
        presenter = new CategoryPresenter(this);

        crumbView = (CrumbView) findViewById(R.id.crumb_view);
        crumbView.setActivity(CategoryActivity.this);

        setModel();
        setType();

        initDataList();
    }

    @Override
    protected void initLeftIcon(ImageView left) {
        super.initLeftIcon(left);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes at once instead of calling super, so a press leaves the screen rather than
        // popping one pushed level fragment.
        finish();
    }

    public void finishActivity(List<CategoryAdapter.ItemBean> currentDataList) {
        Intent intent = new Intent();
        intent.putExtra("result", "success");
        // Hands the list back to the caller as JSON under "content11" with RESULT_OK.
        intent.putExtra("content11", JsonUtil.toJson(currentDataList));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void addCategoryFeedback(boolean result) {

    }

    @Override
    public void deleteCategoryFeddback(boolean result) {

    }

    @Override
    public void updateCategoryList(List<CategoryAdapter.ItemBean> dataList, int type) {

    }

    @Override
    public void updateCategoryFeedback(boolean result) {

    }
    protected void initDataList() {

    }
    protected void setType() {

    }
    protected void setModel() {

    }

    /**
     * Each pass overwrites currentDataList. Index 0, or a one-entry chain, resets it to mDataList;
     * each later index replaces it with that entry's children found in the previous list. E.g.
     * chain [all, A id 5, B id 9] with size 3 gives mDataList, then A's children, then B's
     * children among them. size must not exceed the chain length, and with size 0 the current list
     * is returned as is.
     */
    public List<CategoryAdapter.ItemBean> refreshCurrentData(int size) {
        List<CategoryAdapter.ItemBean> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (currentLinkList.size() == 1 || i == 0) {
                currentDataList = mDataList;
            } else {
                currentDataList = getCurrentData(currentLinkList.get(i).getId());
            }
        }
        return currentDataList;
    }

    /**
     * Scans currentDataList for the id. With duplicate ids the last match wins, and with no match
     * an empty new list is returned.
     */
    protected List<CategoryAdapter.ItemBean> getCurrentData(long id) {
        List<CategoryAdapter.ItemBean> result = new ArrayList<>();
        for (int i = 0; i < currentDataList.size(); i++) {
            if (currentDataList.get(i).getId() == id) {
                result = currentDataList.get(i).getList();
            }
        }
        return result;
    }

    private void refreshItemStatus(){

    }
}
