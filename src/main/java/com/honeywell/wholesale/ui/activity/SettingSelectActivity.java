/*
 * Shows a choice list for one of two settings, picked by the "type111" extra: switching the
 * current shop, or selling in the second unit versus the main unit. Each onResume rebuilds the
 * list, either from the cached company shop list or by asking the presenter for the double-unit
 * flag, which comes back in updateDoubleUnit. A user click sets finished and starts a save; for a
 * shop, CommonCache first refreshes privileges and then calls updateView. finish always returns
 * the adapter's selected items as JSON with RESULT_OK.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GlobalItemContract;
import com.honeywell.wholesale.contract.SettingContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.CreateNumberGuideResult;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.presenter.SettingPresenter;
import com.honeywell.wholesale.ui.activity.soft.SoftLoginActivity;
import com.honeywell.wholesale.ui.adapter.ChoiceListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingSelectActivity extends WholesaleTitleBarActivity implements SettingContract.ISettingView,GlobalItemContract.IGlobalItemView {
    private RecyclerView mChoiceRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ChoiceListAdapter mChoiceListAdapter;
    private String mTitle;
    private int mType;
    private SettingPresenter settingPresenter;
    /**
     * Set only by a user click. updateDoubleUnit checks it so the reply to the onResume load
     * leaves the screen open and only the reply after a click closes it.
     */
    private boolean finished = false;
    public final static int TYPE_SWITCH_SHOP = 111;
    public final static int TYPE_DOUBLE_UNIT = 112;
    /**
     * Passed to ChoiceListAdapter as given; it is 1 when the extra is absent.
     */
    private int mMode;
    /**
     * Shop clicked by the user, held until the privilege refresh calls updateView.
     */
    private ChoiceListAdapter.ItemBean curItemBean = null;
    private List<ChoiceListAdapter.ItemBean> mDataList = new ArrayList<>();

    @Override
    protected void initLeftIcon(ImageView leftIcon) {
        super.initLeftIcon(leftIcon);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // A missing or unknown type leaves 0, which matches neither TYPE_ constant, so
        // initDataList and clicks do nothing.
        mType = getIntent().getIntExtra("type111", 0);
        mTitle = getIntent().getStringExtra("title11");
        mMode = getIntent().getIntExtra("mode111", 1);
    }

    @Override
    protected void initTitle(TextView titleText) {
        super.initTitle(titleText);
        titleText.setText(mTitle);
    }

    @Override
    protected void initRightIcon(ImageView rightIcon) {
        super.initRightIcon(rightIcon);
    }

    @Override
    protected boolean isRightText() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so the list reflects changes made elsewhere. It uses
        // settingPresenter, which initView creates.
        initDataList();
    }

    @Override
    protected void initView() {
        super.initView();
        mChoiceRecyclerView = findView(R.id.recycleview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChoiceRecyclerView.setLayoutManager(mLayoutManager);
        mChoiceListAdapter = new ChoiceListAdapter(this,mDataList, mMode);
        mChoiceRecyclerView.setAdapter(mChoiceListAdapter);

        mChoiceListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {

                // Only click type 1 acts; other types and long clicks are ignored.
                if (type == 1) {
                    finished = true;
                    if (mType == TYPE_SWITCH_SHOP) {
                        curItemBean = mDataList.get(position);
                        // Defers the switch: the shop is applied in updateView, after CommonCache
                        // refreshes privileges for this view.
                        CommonCache.getInstance(getCurContext()).updatePrivInfo(SettingSelectActivity.this);
                        return;
                    } else if (mType == TYPE_DOUBLE_UNIT) {
                        boolean enable = false;
                        // Row 0 is the second-unit item built by updateUnitList, so clicking it
                        // enables the double unit and clicking row 1 disables it.
                        if(position == 0){
                            enable = true;
                        }
                        //position 0, second position 1, main
                        settingPresenter.setDoubleUnit(enable);
                    }

                }
            }

            @Override
            public void onItemLongClick(View view, int position, int type) {

            }
        });
        settingPresenter = new SettingPresenter(getCurContext(), this);
    }

    private void initDataList() {
        // Empties the list the adapter currently holds. updateShopList or updateUnitList then
        // installs a fresh list rather than refilling this one.
        mDataList.clear();
        if (mType == TYPE_SWITCH_SHOP) {
            updateShopList();
        } else if (mType == TYPE_DOUBLE_UNIT) {
            settingPresenter.getDoubleUnit();
        }
    }

    private void updateShopList() {
        List<ShopItem> list = CommonCache.getInstance(getCurContext()).getCompanyShopList();
        // Each cached shop becomes an item that is checked when its id equals the stored login
        // shop id. For example, shops 5 and 7 with login shop 7 give items (5, unchecked) and (7,
        // checked).
        long loginShopId = PreferenceUtil.getLoginShopId(getCurContext());
        List<ChoiceListAdapter.ItemBean> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            data.add(new ChoiceListAdapter.ItemBean(list.get(i).getShopId(),
                    list.get(i).getShopName(),
                    list.get(i).getShopId() == loginShopId));
        }
        mDataList = data;
        refreshItemStatus();
    }

    private void updateUnitList(boolean enable) {
        List<ChoiceListAdapter.ItemBean> data = new ArrayList<>();
        // Builds two rows, second unit with id 1 and then main unit with id 0, and exactly one is
        // checked: enable true checks the first row, false checks the second.
        data.add(new ChoiceListAdapter.ItemBean(1L, getCurContext().getResources().getString(R.string.ws_setting_sale_second_unit), enable));
        data.add(new ChoiceListAdapter.ItemBean(0L, getCurContext().getResources().getString(R.string.ws_setting_sale_main_unit), !enable));
        mDataList = data;
        refreshItemStatus();
    }

    private void refreshItemStatus() {
        // The current list is handed to the adapter because the adapter was built with the earlier
        // list object, which mDataList no longer points to.
        if(mDataList != null){
            mChoiceListAdapter.setDataList(mDataList);
            mChoiceListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_choice_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Runs on every close, including the back icon, the permission-denied path and after
        // saves. The caller therefore always gets RESULT_OK with "content11" holding the selected
        // items as JSON.
        Intent intent = new Intent();
        intent.putExtra("result", "success");
        intent.putExtra("content11", JsonUtil.toJson(mChoiceListAdapter.getSelectedItems()));
        LogUtil.e("selectdebug"," getSelectedItemBean = "+JsonUtil.toJson(mChoiceListAdapter.getSelectedItems()));
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null){
            LogUtil.e("hello world");
        }
    }

    @Override
    public void updateDoubleUnit(boolean enable) {
        updateUnitList(enable);
        // Closes only when the reply follows a user click; the onResume load just fills the list.
        if(finished){
            finish();
        }
    }

    @Override
    public void success(boolean create) {
        // Reloads the list after the presenter reports a save. For shop switching, the screen
        // closes only when create is true.
        initDataList();

        if(mType == TYPE_SWITCH_SHOP) {
            if (create) {
                finish();
            }
        }
    }

    @Override
    public void updateView() {
        if(curItemBean != null){
            // With switch permission, the chosen shop's id and name go to the presenter. Without
            // it, the error is shown, stored login and contact data and the global cache are
            // cleared, and the login screen is started in a new task after this screen finishes.
            if(PermissionControlUtil.isShopSwitchPermissionOwned(getCurContext())){
                settingPresenter.setCurrentShop(curItemBean.getId(), curItemBean.getText());
            }else{
                showErrorMsg(getString(R.string.ws_status_4026));
                PreferenceUtil.clearUserLoginInfo(getCurContext());
                PreferenceUtil.clearUserContact(getCurContext());
                CommonCache.getInstance(getCurContext()).clearGlobalData();
                Intent toLogin = new Intent(this, SoftLoginActivity.class);
                toLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                finish();
                this.startActivity(toLogin);
            }
        }
    }

    @Override
    public void UpdateVersionName(String version) {

    }

    @Override
    public void UpdateAutoNum(CreateNumberGuideResult result) {

    }

    @Override
    public void updatePayOffline(boolean enable) {

    }

    @Override
    public void toMain() {

    }

    @Override
    public void updateAccount(BasicUserInfoBean info) {

    }

    @Override
    public void updateCurrentShop(BasicUserInfoBean shopItem) {

    }
}
