/*
 * Tabbed home screen built on FragmentTabHost with three tabs for the home, bill and mine
 * fragments. Each tab takes its icon and title from resource arrays at the same index. Pressing
 * back twice within two seconds exits through AppExit2Back.
 */
package com.honeywell.wholesale.ui.activity;

import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseFragmentActivity;
import com.honeywell.wholesale.ui.fragment.RootBillFragment;
import com.honeywell.wholesale.ui.fragment.RootHomeFragment;
import com.honeywell.wholesale.ui.fragment.RootMineFragment;
import com.honeywell.wholesale.ui.util.ResourceUtil;
import com.honeywell.wholesale.util.AppExit2Back;

public class MainActivityBak extends WholesaleBaseFragmentActivity implements TabHost.OnTabChangeListener {

    private FragmentTabHost mTabHost;
    private LayoutInflater mLayoutInflater;

    /**
     * Tab order: index i here matches index i of main_tabbar_title and main_tabbar_icon, so both
     * arrays need at least three entries.
     */
    public Class mFragmentArray[] = {RootHomeFragment.class, RootBillFragment.class, RootMineFragment.class};//tab标签对应的fragment

    private View mTabBarCenterImage;
    private View mTabBarCenterText;
    private View mTabbarCenterView;

    @Override
    public int getContent() {
        return R.layout.activity_main_bak;
    }

    @Override
    public void initView() {
        mTabBarCenterText = findView(R.id.main_tabbar_center_text);
        mTabBarCenterImage = findView(R.id.main_tabbar_center_image);
        mTabbarCenterView = findView(R.id.main_tabbar_center_view);
        mTabbarCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mLayoutInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHost) this.findViewById(R.id.tabhost);
        // setup must come before addTab, because it binds tab content to the realtabcontent
        // container through the support fragment manager.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        int count = mFragmentArray.length;
        for (int i = 0; i < count; i++) {
            // The tab tag is the title string at the same index; the indicator view comes from
            // getTabItemView.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getResources().getStringArray(R.array.main_tabbar_title)[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
        }
        // Removes the dividers between tab indicators.
        mTabHost.getTabWidget().setDividerDrawable(null);

        mTabHost.setOnTabChangedListener(this);
        mTabHost.setCurrentTab(0);
    }

    private View getTabItemView(int index) {
        // Inflates a fresh indicator for each tab without a parent, then fills its icon and label
        // from the arrays.
        View view = mLayoutInflater.inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(ResourceUtil.getResourceIdArray(getResources(), R.array.main_tabbar_icon)[index]);

        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(ResourceUtil.getStringArray(getResources(), R.array.main_tabbar_title)[index]);

        return view;
    }

    @Override
    public void onTabChanged(String tabId) {
    }

    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // The first press shows a hint and is consumed; a second press within 2000 ms falls
            // through to the exit.
            if (secondTime - firstTime > 2000) {
                ToastUtil.showShort(this, R.string.double_click_exit, true);
                firstTime = secondTime;
                return true;
            } else {
                AppExit2Back.exitApp(getApplicationContext());
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
