/*
 * Shows a ranking of employees for one month and one shop, with four tabs choosing the metric:
 * order count, sales, profit and average per customer. initView binds the views, creates the
 * presenter, the month picker, the tabs, the shop list and the shop picker, and getData makes the
 * first request. Any later change of month, tab or shop goes through requestData, which builds a
 * RankInfo from the shared selectDate and shopId and calls the matching presenter method. The
 * presenter replies through one of the four update methods, and each of them replaces the list
 * adapter with freshly built rows.
 */
package com.honeywell.wholesale.ui.activity.boss;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.boss.RankEmployeeContract;
import com.honeywell.wholesale.entity.boss.RankEmployeeAvgSaleResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeOrderResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeProfitResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeSaleResult;
import com.honeywell.wholesale.entity.boss.RankInfo;
import com.honeywell.wholesale.entity.boss.RankListItemBean;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.presenter.boss.RankEmployeePresenter;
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
 * @desc:员工排行榜
 */
public class EmployeeRankActivity extends WholesaleTitleBarActivity implements RankEmployeeContract.IRankEmployeeView {

    private TimePickerView mTimePickerView;

    private TabLayout mTabLayout;
    private ListView mList;

    private TextView mTimeTv;
    private LinearLayout mTimeLL;
    private RankEmployeeContract.IRankEmployeePresenter mPresenter;
    /**
     * Month whose ranking is requested; set in getData and replaced by the time picker callback,
     * then read by requestData on every tab, month or shop change.
     */
    private Date selectDate;
    /**
     * Shop filter sent with each request from requestData; 0 lines up with the "all shops" entry
     * that getShopList puts at index 0.
     */
    private int shopId = 0;

    private TextView shopTv;
    /**
     * Picker entries: the key is the shop id as a string and the value is the display name; list
     * index equals the picker option index.
     */
    private ArrayList<KeyValueBean> mShopList;
    private OptionsPickerView pvOptions;

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTimeTv = (TextView) findViewById(R.id.date_picker);
        mTimeLL = (LinearLayout) findViewById(R.id.time_ll);
        mTabLayout = (TabLayout)findViewById(R.id.tab);
        mList = (ListView)findViewById(R.id.list);
        shopTv = (TextView) findViewById(R.id.shop_tv);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so index 2 is shown as 3; this label has no leading zero,
        // while the picker callback later writes a two-digit month.
        mTimeTv.setText(year + "年" + (month + 1) + "月");
        mPresenter = new RankEmployeePresenter((RankEmployeeContract.IRankEmployeeView)this);
        initTimePicker();
        initTabLayout();
        // getShopList must run before initOptionPicker, because mShopList is only created here and
        // initOptionPicker iterates it; swapping the two calls would hit a null list.
        getShopList();
        initOptionPicker();

        mTimeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimePickerView.show();
            }
        });
        shopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
    }

    @Override
    protected void getData() {
        super.getData();
        // First load uses today and the order-count metric, which matches tab 0 selected in
        // initTabLayout; unlike requestData, it does not call setShopId.
        selectDate = new Date();
        RankInfo rankInfo = BossCommonUtil.getRankInfo(selectDate);
        rankInfo.setTypeFlag("orderNum");
        mPresenter.getOrderList(rankInfo);
    }

    @Override
    protected boolean hideTitleBar() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_employee_rank;
    }

    @Override
    public void updateProfitList(RankEmployeeProfitResult rankEmployeeProfitResult) {
        // Rows are rebuilt from scratch and a new adapter replaces the old one, so each response
        // fully replaces the list rather than appending to it.
        ArrayList<RankListItemBean> beans = new ArrayList<>();
        int size = rankEmployeeProfitResult.profitList.size();
        for(int i = 0; i < size; i++) {
            RankListItemBean bean = new RankListItemBean();
            // Ranks below 10 are zero-padded: i = 0 gives "01", i = 8 gives "09", i = 9 gives
            // "10".
            bean.rank = i < 9 ? "0" + (i + 1) : (i + 1) + "";
            bean.firstChar = rankEmployeeProfitResult.profitList.get(i).name.charAt(0) + "";
            bean.name = rankEmployeeProfitResult.profitList.get(i).name;
            bean.num = CommonUtil.fmtMicrometer(rankEmployeeProfitResult.profitList.get(i).profit);
            // The bar fraction is this entry's value over the first entry's value, e.g. 500
            // against a first entry of 2000 gives 0.25; if either value is zero or negative it is
            // 0, so the division never runs with a non-positive divisor.
            if(rankEmployeeProfitResult.profitList.get(0).profit <= 0 || rankEmployeeProfitResult.profitList.get(i).profit <= 0) {
                bean.percent = 0;
            }
            else {
                bean.percent = rankEmployeeProfitResult.profitList.get(i).profit * 1.0 / rankEmployeeProfitResult.profitList.get(0).profit;
            }
            beans.add(bean);
        }
        RankListAdapter adapter = new RankListAdapter(this, beans);
        mList.setAdapter(adapter);
    }

    @Override
    public void updateSaleList(RankEmployeeSaleResult rankEmployeeSaleResult) {
        ArrayList<RankListItemBean> beans = new ArrayList<>();
        int size = rankEmployeeSaleResult.saleList.size();
        for(int i = 0; i < size; i++) {
            RankListItemBean bean = new RankListItemBean();
            bean.rank = i < 9 ? "0" + (i + 1) : (i + 1) + "";
            bean.firstChar = rankEmployeeSaleResult.saleList.get(i).name.charAt(0) + "";
            bean.name = rankEmployeeSaleResult.saleList.get(i).name;
            // Same row building as the profit list, but it reads price from saleList and formats
            // it with CommonUtil.fmtMicrometer.
            bean.num = CommonUtil.fmtMicrometer(rankEmployeeSaleResult.saleList.get(i).price);
            if(rankEmployeeSaleResult.saleList.get(0).price <= 0 || rankEmployeeSaleResult.saleList.get(i).price <= 0) {
                bean.percent = 0;
            }
            else {
                bean.percent = rankEmployeeSaleResult.saleList.get(i).price * 1.0 / rankEmployeeSaleResult.saleList.get(0).price;
            }

            beans.add(bean);
        }
        RankListAdapter adapter = new RankListAdapter(this, beans);
        mList.setAdapter(adapter);
    }

    @Override
    public void updateOrderList(RankEmployeeOrderResult rankEmployeeOrderResult) {
        ArrayList<RankListItemBean> beans = new ArrayList<>();
        int size = rankEmployeeOrderResult.orderList.size();
        for(int i = 0; i < size; i++) {
            RankListItemBean bean = new RankListItemBean();
            bean.rank = i < 9 ? "0" + (i + 1) : (i + 1) + "";
            bean.firstChar = rankEmployeeOrderResult.orderList.get(i).name.charAt(0) + "";
            bean.name = rankEmployeeOrderResult.orderList.get(i).name;
            // The order count is shown as a plain number; the other three lists pass their value
            // through CommonUtil.fmtMicrometer.
            bean.num = String.valueOf(rankEmployeeOrderResult.orderList.get(i).amount);
            if(rankEmployeeOrderResult.orderList.get(0).amount <= 0 || rankEmployeeOrderResult.orderList.get(i).amount <= 0) {
                bean.percent = 0;
            }
            else {
                bean.percent = rankEmployeeOrderResult.orderList.get(i).amount * 1.0 / rankEmployeeOrderResult.orderList.get(0).amount;
            }

            beans.add(bean);
        }
        RankListAdapter adapter = new RankListAdapter(this, beans);
        mList.setAdapter(adapter);
    }

    @Override
    public void updateAvgSaleList(RankEmployeeAvgSaleResult rankEmployeeAvgSaleResult) {
        ArrayList<RankListItemBean> beans = new ArrayList<>();
        int size = rankEmployeeAvgSaleResult.avgSaleList.size();
        for(int i = 0; i < size; i++) {
            RankListItemBean bean = new RankListItemBean();
            bean.rank = i < 9 ? "0" + (i + 1) : (i + 1) + "";
            bean.firstChar = rankEmployeeAvgSaleResult.avgSaleList.get(i).name.charAt(0) + "";
            bean.name = rankEmployeeAvgSaleResult.avgSaleList.get(i).name;
            // Same zero-padded rank and first-entry fraction rules as the other lists, applied to
            // avgSaleList prices.
            bean.num = CommonUtil.fmtMicrometer(rankEmployeeAvgSaleResult.avgSaleList.get(i).price);
            if(rankEmployeeAvgSaleResult.avgSaleList.get(0).price <= 0 || rankEmployeeAvgSaleResult.avgSaleList.get(i).price <= 0) {
                bean.percent = 0;
            }
            else {
                bean.percent = rankEmployeeAvgSaleResult.avgSaleList.get(i).price * 1.0 / rankEmployeeAvgSaleResult.avgSaleList.get(0).price;
            }

            beans.add(bean);
        }
        RankListAdapter adapter = new RankListAdapter(this, beans);
        mList.setAdapter(adapter);
    }

    private void initTimePicker(){
        mTimePickerView = BossCommonUtil.initTimePicker(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is stored before requestData runs, so the new request uses the chosen
                // month; the metric comes from whichever tab is currently selected.
                selectDate = date;

                //更新排名列表(先当前月份)
                int position = mTabLayout.getSelectedTabPosition();
                requestData(position);

                // The label is rebuilt from the yyyy-MM text split on "-", so the third month
                // shows as "03月", unlike the unpadded label set in initView.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String time = sdf.format(date);
                String temp[] = time.split("-");
                mTimeTv.setText(temp[0] + "年" + temp[1] + "月");
            }
        });
    }

    private void initTabLayout() {
        // Tab order must match the branches in requestData: 0 order count, 1 sales, 2 profit, 3
        // average per customer.
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_order_num)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_sale)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_profit)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_avg_sale)));
        mTabLayout.getTabAt(0).select();

        // The listener is attached after tab 0 is selected, so the initial selection sends no
        // request and getData does the first load.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                requestData(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initOptionPicker(){
        List<String> options = new ArrayList<>();
        // Option strings are added in mShopList order, so the index the picker returns addresses
        // both lists.
        for(KeyValueBean shop : mShopList) {
            options.add(shop.getValue());
        }
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                shopTv.setText(mShopList.get(options1).getValue());
                // The key is parsed back to an int; choosing the first entry sets 0, the all-shops
                // id.
                shopId = Integer.parseInt(mShopList.get(options1).getKey());

                int position = mTabLayout.getSelectedTabPosition();
                requestData(position);

            }
        }).setContentTextSize(20).build();
        pvOptions.setPicker(options);
    }

    private void getShopList() {
        // Rebuilds the list from the cached company shops each call: it clears old entries, puts
        // the all-shops entry with key "0" first, then adds one entry per shop keyed by its id.
        ArrayList<ShopItem> shopItems = CommonCache.getInstance(getCurContext()).getCompanyShopList();
        if(mShopList == null) {
            mShopList = new ArrayList<>();
        }
        if(mShopList.size() > 0)
            mShopList.clear();
        mShopList.add(new KeyValueBean("0", getString(R.string.ws_all_shops)));
        for(ShopItem shop : shopItems) {
            KeyValueBean shopBean = new KeyValueBean();
            shopBean.setKey(shop.getShopId() + "");
            shopBean.setValue(shop.getShopName());
            mShopList.add(shopBean);
        }
    }

    /**
     * Maps a tab position to a type flag and presenter call, each time with the current selectDate
     * and shopId; a position outside 0–3, such as -1 when no tab is selected, sends no request.
     */
    private void requestData(int position) {
        if(position == 0) {        //订单数
            RankInfo rankInfo = BossCommonUtil.getRankInfo(selectDate);
            rankInfo.setTypeFlag("orderNum");
            rankInfo.setShopId(shopId);
            mPresenter.getOrderList(rankInfo);
        }
        else if(position == 1) {        //销售额
            RankInfo rankInfo = BossCommonUtil.getRankInfo(selectDate);
            rankInfo.setTypeFlag("saleTot");
            rankInfo.setShopId(shopId);
            mPresenter.getSaleList(rankInfo);
        }
        else if(position == 2) {        //总利润
            RankInfo rankInfo = BossCommonUtil.getRankInfo(selectDate);
            rankInfo.setTypeFlag("profit");
            rankInfo.setShopId(shopId);
            mPresenter.getProfitList(rankInfo);
        }
        else if(position == 3) {        //平均单客
            RankInfo rankInfo = BossCommonUtil.getRankInfo(selectDate);
            rankInfo.setTypeFlag("avgTot");
            rankInfo.setShopId(shopId);
            mPresenter.getAvgSaleList(rankInfo);
        }
    }

}
