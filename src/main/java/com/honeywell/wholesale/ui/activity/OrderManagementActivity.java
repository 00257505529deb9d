/*
 * Order management screen whose title and tab pages both depend on the inherited mType. initTitle
 * maps each known type to a title string. Types 3 and 5 share one title, and any unlisted type
 * keeps whatever title the base class set. initView builds a ViewPager whose TabViewPagerAdapter
 * receives the same mType, then binds a SlidingTabLayout to it with evenly spread tabs and a fixed
 * indicator color.
 */
package com.honeywell.wholesale.ui.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.honeywell.lib.widgets.slidetablayout.SlidingTabLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.fragment.TabViewPagerAdapter;

public class OrderManagementActivity extends WholesaleTitleBarActivity {

    ViewPager mViewPager;
    SlidingTabLayout mSlidingTabLayout;
    TabViewPagerAdapter tabViewPagerAdapter;

    @Override
    protected void initTitle(TextView rightTitle) {
        super.initTitle(rightTitle);
        // Types 2, 7, 8, 9 and 10 match no branch here, so the right title is left as the base
        // class set it.
        if (mType == 0) {
            rightTitle.setText(R.string.ws_title_billing_management);
        } else if (mType == 1) {
            rightTitle.setText(R.string.ws_title_checkin_management);
        } else if (mType == 3 || mType == 5) {
            rightTitle.setText(R.string.ws_title_goods_return_management);
        } else if (mType == 4) {
            rightTitle.setText(R.string.ws_title_loss_management);
        } else if (mType == 6) {
            rightTitle.setText(R.string.ws_title_allocation_management);
        } else if (mType == 11) {
            rightTitle.setText(R.string.ws_title_sale_pre_management);
        } else if (mType == 12) {
            rightTitle.setText(R.string.ws_title_checkin_pre_management);
        } else if (mType == 14) {
            rightTitle.setText(R.string.ws_title_stock_taking_management);
        } else if (mType == 13) {
            rightTitle.setText(R.string.ws_title_check_in_goods_return_management);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mViewPager = (ViewPager) findView(R.id.viewpager);
        tabViewPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), this, mType);
        // Keeps up to four pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(tabViewPagerAdapter);
        mSlidingTabLayout = (SlidingTabLayout) findView(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setTabTextColor(R.color.ws_text_tabbar);
        mSlidingTabLayout.setTabTextSize(15);
        // The pager must already have its adapter before it is bound here, since the tab layout
        // builds its tabs from that adapter.
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                // The indicator color ignores position, so every tab uses the same skin color.
                return ContextCompat.getColor(OrderManagementActivity.this, R.color.ws_base_skin_color);
            }

        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_management;
    }

}
