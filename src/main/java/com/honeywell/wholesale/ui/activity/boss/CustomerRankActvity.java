/*
 * Shows a ranked list of customers for one month and one shop, with four tabs for order count,
 * sales, profit and average sale. initView binds the views and builds the month picker, the tabs,
 * the shop list and the shop picker, and getData sends the first order-count request for the
 * current date. After that, each change of month, tab or shop goes through requestData, which
 * reads the shared selectDate and shopId and calls the presenter method for the selected tab. The
 * presenter answers through the four update methods, and each one turns its result into
 * RankListItemBean rows and swaps in a new adapter.
 */
package com.honeywell.wholesale.ui.activity.boss;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.boss.RankCustomerContract;
import com.honeywell.wholesale.entity.boss.RankCustomerAvgSaleResult;
import com.honeywell.wholesale.entity.boss.RankCustomerOrderResult;
import com.honeywell.wholesale.entity.boss.RankCustomerProfitResult;
import com.honeywell.wholesale.entity.boss.RankCustomerSaleResult;
import com.honeywell.wholesale.entity.boss.RankInfo;
import com.honeywell.wholesale.entity.boss.RankListItemBean;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.presenter.boss.RankCustomerPresenter;
import com.honeywell.wholesale.ui.adapter.RankListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.BossCommonUtil;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.KeyValueBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description :我的客户排行
 */

public class CustomerRankActvity extends WholesaleTitleBarActivity implements RankCustomerContract.IRankCustomerView {
    //Presenter
    private RankCustomerContract.IRankCustomerPresenter mPresenter;
    //时间选择
    private TextView mTimeTv;  //日期/时间
    private TimePickerView mTimePickerView;  //时间选择框

    //tab切换
    private TabLayout mTabLayout;  //tab切换

    //List
    private ListView mList;   //RankList

    //商店选择
    private TextView shopTv;
    private OptionsPickerView pvOptions;   //商店选择框
    private ArrayList<KeyValueBean> mShopList;
    /**
     * Key 0 matches the all-shops entry that getShopList puts first, so the initial state ranks
     * across every shop.
     */
    private int shopId = 0;  //默认0代表全部商店
    /**
     * Set in getData and on each month selection, and read by requestData every time it builds a
     * RankInfo.
     */
    private Date selectDate;
    private LinearLayout mTimeLL;

    @Override
    protected void initView() {
        super.initView();

        ImageView mBackArrowIv = (ImageView) findViewById(R.id.back_arrow);
        mBackArrowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTimeTv = findViewById(R.id.date_picker);
        mTimeLL = findViewById(R.id.time_ll);
        mTabLayout = findViewById(R.id.tab);
        mList = findViewById(R.id.list);
        shopTv = findViewById(R.id.shop_tv);

        //初始化当前日期
        Calendar ca = Calendar.getInstance();
        int nowYear = ca.get(Calendar.YEAR); //获取年
        int nowMonth = ca.get(Calendar.MONTH); //获取月份
        // Calendar.MONTH counts from zero, so month index 2 is shown as 3. This label has no zero
        // padding, unlike the label written after a pick.
        mTimeTv.setText(nowYear + "年" + (nowMonth + 1) + "月");

        mPresenter = new RankCustomerPresenter(this);

        initTimePicker();   //时间组件
        initTabLayout();    //tab切换
        // Must run before initOptionPicker, which iterates mShopList and would fail while it is
        // still null.
        getShopList();
        initOptionPicker();

        //日期
        mTimeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimePickerView.show();
            }
        });

        //店铺选择
        shopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
    }

    //日期选择
    private void initTimePicker() {
        mTimePickerView = BossCommonUtil.initTimePicker(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stored before requestData runs, because requestData builds its RankInfo from
                // selectDate rather than from the picked date.
                selectDate = date;

                //获取tab选择信息
                int position = mTabLayout.getSelectedTabPosition();
                requestData(position);  //根据组件方式请求数据

                //时间显示
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String time = sdf.format(date);
                String[] times = time.split("-");
                mTimeTv.setText(times[0] + "年" + times[1] + "月");
            }
        });
    }

    //tab切换
    private void initTabLayout() {
        //切换组件
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_order_num)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_sale)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_profit)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_avg_sale)));
        // The tab is selected before the listener is attached, so this selection sends no request.
        // getData makes the first load for tab 0 instead.
        mTabLayout.getTabAt(0).select();  //初始化选择第一个

        //tab切换监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Fires only when the tab actually changes. Tapping the current tab again goes to
                // the empty onTabReselected and does not refresh.
                requestData(position);  //根据组件方式请求数据
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //商店选择
    private void initOptionPicker() {
        List<String> list = new ArrayList<>();
        // Picker labels are built in the same order as mShopList, so the index the picker returns
        // selects the matching KeyValueBean.
        for (KeyValueBean item : mShopList) {
            list.add(item.getValue());
        }
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                shopTv.setText(mShopList.get(options1).getValue());
                // The string key is parsed back to an int. The all-shops entry gives 0.
                shopId = Integer.parseInt(mShopList.get(options1).getKey());

                //获取tab选择信息
                int position = mTabLayout.getSelectedTabPosition();

                requestData(position);  //根据组件方式请求数据
            }
        }).setContentTextSize(20).build();
        pvOptions.setPicker(list);
    }

    @Override
    protected void getData() {
        super.getData();
        selectDate = new Date();
        RankInfo rankInfo = BossCommonUtil.getRankInfo(selectDate);
        // The flag and presenter call match tab 0, which initView has already selected. shopId is
        // not set here, so the first load sends whatever default RankInfo carries.
        rankInfo.setTypeFlag("orderNum");
        mPresenter.getOrderList(rankInfo);

    }

    //请求Presenter
    private void requestData(int position) {
        // Tab positions map to order count, sales total, profit and average sale. Any other value,
        // such as -1 when no tab is selected, sends no request.
        if (position == 0) {
            RankInfo rankInfo = BossCommonUtil.getRankInfo(selectDate);
            rankInfo.setTypeFlag("orderNum");
            rankInfo.setShopId(shopId);
            mPresenter.getOrderList(rankInfo);
        } else if (position == 1) {
            RankInfo rankInfo = BossCommonUtil.getRankInfo(selectDate);
            rankInfo.setTypeFlag("saleTot");
            rankInfo.setShopId(shopId);
            mPresenter.getSaleList(rankInfo);
        } else if (position == 2) {
            RankInfo rankInfo = BossCommonUtil.getRankInfo(selectDate);
            rankInfo.setTypeFlag("profit");
            rankInfo.setShopId(shopId);
            mPresenter.getProfitList(rankInfo);
        } else if (position == 3) {
            RankInfo rankInfo = BossCommonUtil.getRankInfo(selectDate);
            rankInfo.setTypeFlag("avgTot");
            rankInfo.setShopId(shopId);
            mPresenter.getAvgSaleList(rankInfo);
        }

    }

    //关于UI显示的方法
    @Override
    public void updateOrderList(RankCustomerOrderResult rankCustomerOrderResult) {
        ArrayList<RankListItemBean> rankListItemBeans = new ArrayList<>();
        int size = rankCustomerOrderResult.orderList.size();
        for (int i = 0; i < size; i++) {
            RankListItemBean bean = new RankListItemBean();
            // Ranks are padded to two digits for the first nine rows: index 0 gives "01", index 8
            // gives "09", and index 9 gives "10".
            bean.rank = i < 9 ? "0" + (i + 1) : (i + 1) + "";
            // Assumes every name has at least one character, because the first character is taken
            // as the row's initial.
            bean.firstChar = String.valueOf(rankCustomerOrderResult.orderList.get(i).name.charAt(0));
            bean.name = rankCustomerOrderResult.orderList.get(i).name;
            bean.num = String.valueOf(rankCustomerOrderResult.orderList.get(i).amount);
            // Each bar length is relative to the first entry. With amounts 50 and 20, the rows get
            // 1.0 and 0.4. A non-positive first or own value gives 0, which avoids dividing by
            // zero and avoids negative bars. An empty list skips the loop and shows no rows.
            if (rankCustomerOrderResult.orderList.get(0).amount <= 0 || rankCustomerOrderResult.orderList.get(i).amount <= 0) {
                bean.percent = 0;
            } else {
                // Multiplying by 1.0 forces floating division, so with integer amounts 20/50 gives
                // 0.4 and not 0.
                bean.percent = rankCustomerOrderResult.orderList.get(i).amount * 1.0 / rankCustomerOrderResult.orderList.get(0).amount;
            }
            rankListItemBeans.add(bean);
        }
        // A fresh adapter replaces the previous list, so rows from an earlier tab or month do not
        // remain.
        RankListAdapter adapter = new RankListAdapter(this, rankListItemBeans);
        mList.setAdapter(adapter);
    }

    @Override
    public void updateSaleList(RankCustomerSaleResult rankCustomerSaleResult) {
        ArrayList<RankListItemBean> rankListItemBeans = new ArrayList<>();
        int size = rankCustomerSaleResult.saleList.size();
        for (int i = 0; i < size; i++) {
            RankListItemBean bean = new RankListItemBean();
            bean.rank = i < 9 ? "0" + (i + 1) : (i + 1) + "";
            bean.firstChar = String.valueOf(rankCustomerSaleResult.saleList.get(i).name.charAt(0));
            bean.name = rankCustomerSaleResult.saleList.get(i).name;
            // Sales show the text returned by CommonUtil.fmtMicrometer, whereas the order tab
            // shows the plain number.
            bean.num = CommonUtil.fmtMicrometer(rankCustomerSaleResult.saleList.get(i).price);
            // Uses the same relative-to-first rule as the order list, applied to price.
            if (rankCustomerSaleResult.saleList.get(0).price <= 0 || rankCustomerSaleResult.saleList.get(i).price <= 0) {
                bean.percent = 0;
            } else {
                bean.percent = rankCustomerSaleResult.saleList.get(i).price * 1.0 / rankCustomerSaleResult.saleList.get(0).price;
            }
            rankListItemBeans.add(bean);
        }
        RankListAdapter adapter = new RankListAdapter(this, rankListItemBeans);
        mList.setAdapter(adapter);
    }

    @Override
    public void updateProfitList(RankCustomerProfitResult rankCustomerProfitResult) {
        ArrayList<RankListItemBean> rankListItemBeans = new ArrayList<>();
        int size = rankCustomerProfitResult.profitList.size();
        for (int i = 0; i < size; i++) {
            RankListItemBean bean = new RankListItemBean();
            bean.rank = i < 9 ? "0" + (i + 1) : (i + 1) + "";
            bean.firstChar = String.valueOf(rankCustomerProfitResult.profitList.get(i).name.charAt(0));
            bean.name = rankCustomerProfitResult.profitList.get(i).name;
            // Profit text comes from the same formatter as sales.
            bean.num = CommonUtil.fmtMicrometer(rankCustomerProfitResult.profitList.get(i).profit);
            // Zero or negative profit, in the first row or this row, gives an empty bar instead of
            // a ratio.
            if (rankCustomerProfitResult.profitList.get(0).profit <= 0 || rankCustomerProfitResult.profitList.get(i).profit <= 0) {
                bean.percent = 0;
            } else {
                bean.percent = rankCustomerProfitResult.profitList.get(i).profit * 1.0 / rankCustomerProfitResult.profitList.get(0).profit;
            }
            rankListItemBeans.add(bean);
        }
        RankListAdapter adapter = new RankListAdapter(this, rankListItemBeans);
        mList.setAdapter(adapter);
    }

    @Override
    public void updateAvgSaleList(RankCustomerAvgSaleResult rankCustomerAvgSaleResult) {
        ArrayList<RankListItemBean> rankListItemBeans = new ArrayList<>();
        int size = rankCustomerAvgSaleResult.avgSaleList.size();
        for (int i = 0; i < size; i++) {
            RankListItemBean bean = new RankListItemBean();
            bean.rank = i < 9 ? "0" + (i + 1) : (i + 1) + "";
            bean.firstChar = String.valueOf(rankCustomerAvgSaleResult.avgSaleList.get(i).name.charAt(0));
            bean.name = rankCustomerAvgSaleResult.avgSaleList.get(i).name;
            // The average-sale tab reads the price field of each entry.
            bean.num = CommonUtil.fmtMicrometer(rankCustomerAvgSaleResult.avgSaleList.get(i).price);
            // The same top-entry rule applies here: a non-positive first or own price gives 0.
            if (rankCustomerAvgSaleResult.avgSaleList.get(0).price <= 0 || rankCustomerAvgSaleResult.avgSaleList.get(i).price <= 0) {
                bean.percent = 0;
            } else {
                bean.percent = rankCustomerAvgSaleResult.avgSaleList.get(i).price * 1.0 / rankCustomerAvgSaleResult.avgSaleList.get(0).price;
            }
            rankListItemBeans.add(bean);
        }
        RankListAdapter adapter = new RankListAdapter(this, rankListItemBeans);
        mList.setAdapter(adapter);
    }

    private void getShopList() {
        // Shops come from CommonCache for the current context. The loop below adds one picker
        // entry per cached shop after the all-shops entry.
        ArrayList<ShopItem> shops = CommonCache.getInstance(getCurContext()).getCompanyShopList();
        if (mShopList == null) {
            mShopList = new ArrayList<>();
        }
        // Clearing first keeps a repeated call from appending the shops a second time.
        if (mShopList.size() > 0) {
            mShopList.clear();
        }

        //添加全部选项
        mShopList.add(new KeyValueBean("0", this.getString(R.string.ws_all_shops)));
        KeyValueBean bean;
        for (ShopItem item : shops) {
            bean = new KeyValueBean();
            // The shop id is stored as a string because KeyValueBean keys are strings. The option
            // listener parses it back with Integer.parseInt.
            bean.setKey("" + item.getShopId());
            bean.setValue(item.getShopName());

            mShopList.add(bean);
        }

    }

    @Override
    protected boolean hideTitleBar() {
        // The standard title bar is hidden, and the layout's own back arrow, wired in initView to
        // finish the activity, stands in for it.
        return true;
    }

    @Override
    protected int getLayout() {
        // This layout must provide every id that initView looks up, including back_arrow,
        // date_picker, time_ll, tab, list and shop_tv.
        return R.layout.activity_customer_rank;
    }
}
