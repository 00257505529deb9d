/*
 * Lets the user view and change the privileges of one role. The role id and name come from the
 * launching intent. initView builds a tabbed ViewPager around an AuthorityTabViewPagerAdapter,
 * then asks the presenter for the role's privileges, which come back through
 * updateSettingAuthorityList and fill the adapter. Saving collects only the changed privilege
 * items and sends them with the role id. A successful save clears the cached privilege info and
 * closes the screen. The back icon asks for confirmation first, because leaving drops unsaved
 * edits.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.lib.widgets.slidetablayout.SlidingTabLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SettingAuthorityContract;
import com.honeywell.wholesale.entity.PrivGetInfo;
import com.honeywell.wholesale.entity.PrivGetResult;
import com.honeywell.wholesale.entity.PrivItem;
import com.honeywell.wholesale.entity.PrivSetInfo;
import com.honeywell.wholesale.entity.RoleItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.presenter.SettingAuthorityPresenter;
import com.honeywell.wholesale.ui.adapter.AuthorityTabViewPagerAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.widgets.dialog.DialogUtil;

import java.util.ArrayList;

public class SettingAuthorityActivity extends WholesaleTitleBarActivity implements SettingAuthorityContract.ISettingAuthorityView {

    ViewPager mViewPager;
    SettingAuthorityPresenter presenter;
    long mRoleId;
    String mRoleName;
    String mRoleType;
    SlidingTabLayout mSlidingTabLayout;
    AuthorityTabViewPagerAdapter tabViewPagerAdapter;
    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Falls back to -1 when the launching intent carries no role_id extra, and that value is
        // then used in both the load and the save requests.
        mRoleId=getIntent().getLongExtra("role_id",-1);
        mRoleName=getIntent().getStringExtra("role_name");
        mRoleType=getIntent().getStringExtra("rolt_type");
        // mType is fixed at 0 here and is later handed to the tab adapter's constructor in
        // initView.
        mType=0;
    }

    @Override
    protected void initTitle(TextView title) {
        super.initTitle(title);
        // The title is the role name followed by a localized suffix; if role_name was missing,
        // Java string concatenation puts the literal "null" in front.
        title.setText(mRoleName+getCurContext().getResources().getString(R.string.ws_setting_authority_title));
    }

    @Override
    protected void initRightText(TextView rightText) {
        super.initRightText(rightText);
        rightText.setText(R.string.ws_save);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reports only the items that differ from what was loaded, so an
                // untouched screen yields an empty list; that case shows a toast and sends no
                // request.
                ArrayList<PrivItem> list=tabViewPagerAdapter.getChangedFragmentData();
                if (list.size()==0){
                        ToastUtil.showShort(getCurContext(),R.string.ws_priv_role_no_change);
                        return;
                }
                PrivSetInfo info=new PrivSetInfo();
                info.roleId=mRoleId;
                info.privItems=list;
                // The reply arrives through saveSettingAuthoritySuccess, which is the only place
                // this screen closes after a save.
                presenter.updateSettingRoleAuthorityInfo(info);
            }
        });
    }

    @Override
    protected void initLeftIcon(ImageView leftIcon) {
        super.initLeftIcon(leftIcon);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mViewPager = (ViewPager) findView(R.id.viewpager);
        tabViewPagerAdapter =new AuthorityTabViewPagerAdapter(getSupportFragmentManager(),this,mType);
        // Keeps up to seven pages on each side of the current one alive, so tab fragments are not
        // torn down and rebuilt while the user swipes between them.
        mViewPager.setOffscreenPageLimit(7);
        mViewPager.setAdapter(tabViewPagerAdapter);
        //设置tab上的标题
        mSlidingTabLayout = (SlidingTabLayout) findView(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setTabTextColor(R.color.ws_text_tabbar);
        mSlidingTabLayout.setTabTextSize(15);
        mSlidingTabLayout.setViewPager(mViewPager);
        //设置指示器
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(SettingAuthorityActivity.this,R.color.ws_base_skin_color);

            }

        });
        // The presenter is created only after the adapter exists, so the data callback always has
        // an adapter to fill; the Save listener also relies on this field being set by initView.
        PrivGetInfo info = new PrivGetInfo();
        info.roleId=mRoleId;
        presenter=new SettingAuthorityPresenter(this);
        presenter.getSettingRoleAuthorityInfo(info);
    }

    /**
     * This screen only loads and saves one role's privileges, so the role-list and role add,
     * rename and delete callbacks of the shared view contract stay empty.
     */
    @Override
    public void updateSettingAuthorityRoleQuery(ArrayList<RoleItem> result) {

    }

    @Override
    public void updateSettingAuthorityList(ArrayList<PrivGetResult> data) {
        //普通获取所有权限
            tabViewPagerAdapter.updateFragmentData(data);
    }

    @Override
    public void addRoleFeedback(boolean isSuccess) {

    }

    @Override
    public void updateRoleNameFeedback(boolean isSuccess) {

    }

    @Override
    public void deleteRoleFeddback(boolean isSuccess) {

    }

    @Override
    public void saveSettingAuthoritySuccess() {
        ToastUtil.showShort(getCurContext(),R.string.ws_priv_role_set_success);
        // Passing null drops the cached privilege info, so the copy from before this role's
        // privileges changed is not kept.
        CommonCache.getInstance(getCurContext()).updatePrivInfo(null);
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_authority;
    }
    /**
     * The confirm button finishes without saving anything; the cancel button only closes the
     * dialog and leaves the edits in place.
     */
    private void showBackDialog(){
        DialogUtil.showNoticeDialog(this,"退出提示","当前设置还未保存，是否返回？","确定","取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
