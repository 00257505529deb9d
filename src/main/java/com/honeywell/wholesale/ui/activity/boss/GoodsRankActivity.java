/*
 * Shows a monthly goods ranking in four tabbed views: order quantity, sales, profit and profit
 * rate. initView sets up the month picker, the tabs and a shop picker, and getData sends the first
 * quantity request for the current month. After that, changing the month, the tab or the shop all
 * go through requestData, which combines selectDate, shopId and the selected tab position into a
 * RankInfo for the presenter. The presenter answers through one of the four update methods, and
 * each one turns its result list into RankListItemBeans shown by a new adapter.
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
import com.honeywell.wholesale.contract.boss.RankGoodsContract;
import com.honeywell.wholesale.entity.boss.RankGoodsOrderResult;
import com.honeywell.wholesale.entity.boss.RankGoodsProfitRateResult;
import com.honeywell.wholesale.entity.boss.RankGoodsProfitResult;
import com.honeywell.wholesale.entity.boss.RankGoodsSaleResult;
import com.honeywell.wholesale.entity.boss.RankInfo;
import com.honeywell.wholesale.entity.boss.RankListItemBean;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.presenter.boss.RankGoodsPresenter;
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

public class GoodsRankActivity extends WholesaleTitleBarActivity implements RankGoodsContract.IRankGoodsView {

    private TimePickerView mTimePickerView;
    private TextView mTimeTv;
    private RankGoodsPresenter mPresenter;
    private LinearLayout mTimeLL;
    private TabLayout mTabLayout;
    private ListView mList;
    /**
     * Month whose data is requested; set to now in getData, replaced by each picked month, and
     * reused when the tab or shop changes.
     */
    private Date selectDate;
    private OptionsPickerView pvOptions;
    private TextView shopTv;
    /**
     * Shop choices for the picker; entry 0 is the all-shops entry with key "0", and the rest
     * follow in cache order, so picker index n maps to entry n.
     */
    private ArrayList<KeyValueBean> mShopList;
    /**
     * Shop filter sent by requestData; 0 matches the all-shops key, otherwise it is the parsed key
     * of the picked entry.
     */
    private int shopId = 0;

    @Override
    protected void initView() {
        super.initView();

        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.mTimeTv = (TextView) this.findViewById(R.id.date_picker);
        this.mTimeLL = (LinearLayout) this.findViewById(R.id.time_ll);
        this.mTabLayout = (TabLayout) this.findViewById(R.id.tab);
        this.mList = (ListView) this.findViewById(R.id.list);
        this.shopTv = (TextView) this.findViewById(R.id.shop_tv);

        // Calendar.MONTH is zero-based, hence the +1; the label joins year and month with their
        // unit characters, and the month is not zero-padded here.
        Calendar curTime = Calendar.getInstance();
        int year = curTime.get(curTime.YEAR);
        int month = curTime.get(curTime.MONTH)+1;
        mTimeTv.setText(year + "\u5e74" + month + "\u6708");
        mPresenter = new RankGoodsPresenter(this);

        initTimePicker();
        initTabLayout();

        // getShopList must run before initOptionPicker, which iterates mShopList and needs it
        // built.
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

        // Init data for current month.
        selectDate = new Date();
        // First request for tab 0 (quantity); unlike requestData it does not set shopId. Relies on
        // initView having created mPresenter.
        RankInfo rankInfo = BossCommonUtil.getRankInfo(selectDate);
        rankInfo.setTypeFlag("quantity");
        mPresenter.getOrderList(rankInfo);
    }

    @Override
    public void updateOrderList(RankGoodsOrderResult result) {

        // Each row's bar fraction is its amount divided by the first row's amount. For example, a
        // first row of 50 and this row of 20 gives 0.4, and 0 is used when either is not positive.
        // The first element is read only inside the loop, so an empty list simply yields an empty
        // adapter.
        ArrayList<RankListItemBean> rankListItemBeens = new ArrayList<>();
        int size = result.orderList.size();
        for (int i = 0; i < size; i ++) {
            RankListItemBean rankBean = new RankListItemBean();
            // Indexes 0 to 8 get a leading zero ("01" to "09"); from index 9 on the number stands
            // as is, so the tenth row reads "10".
            rankBean.rank = (i < 9) ? "0"+(i+1) : (i+1)+"";
            // The row's initial is the first character of the name, so each name must be
            // non-empty.
            rankBean.firstChar = String.valueOf(result.orderList.get(i).name.charAt(0));
            rankBean.name = result.orderList.get(i).name;
            rankBean.num = String.valueOf(result.orderList.get(i).amount);
            if (result.orderList.get(0).amount > 0 && result.orderList.get(i).amount > 0) {
                rankBean.percent = result.orderList.get(i).amount * 1.0 / result.orderList.get(0).amount;
            } else {
                rankBean.percent = 0;
            }
            rankListItemBeens.add(rankBean);
        }

        RankListAdapter adapter = new RankListAdapter(this, rankListItemBeens);
        // A fresh adapter replaces the rows of whatever tab was shown before.
        mList.setAdapter(adapter);
    }

    @Override
    public void updateSaleList(RankGoodsSaleResult result) {
        // Same row building as updateOrderList, but on price formatted by fmtMicrometer; the
        // fraction is this price over the first row's price, or 0 when either is not positive.
        ArrayList<RankListItemBean> rankListItemBeens = new ArrayList<>();
        int size = result.saleList.size();
        for (int i = 0; i < size; i ++) {
            RankListItemBean rankBean = new RankListItemBean();
            rankBean.rank = (i < 9) ? "0"+(i+1) : (i+1)+"";
            rankBean.firstChar = String.valueOf(result.saleList.get(i).name.charAt(0));
            rankBean.name = result.saleList.get(i).name;
            rankBean.num = CommonUtil.fmtMicrometer(result.saleList.get(i).price);
            if (result.saleList.get(0).price <= 0 || result.saleList.get(i).price <= 0) {
                rankBean.percent = 0;
            } else {
                rankBean.percent = result.saleList.get(i).price * 1.0 / result.saleList.get(0).price;
            }
            rankListItemBeens.add(rankBean);
        }

        RankListAdapter adapter = new RankListAdapter(this, rankListItemBeens);
        mList.setAdapter(adapter);
    }

    @Override
    public void updateProfitList(RankGoodsProfitResult result) {
        // Same scheme again, on profit: the fraction is this profit over the first row's profit,
        // for example 300 over 1200 gives 0.25.
        ArrayList<RankListItemBean> rankListItemBeens = new ArrayList<>();
        int size = result.profitList.size();
        for (int i = 0; i < size; i ++) {
            RankListItemBean rankBean = new RankListItemBean();
            rankBean.rank = (i < 9) ? "0"+(i+1) : (i+1)+"";
            rankBean.firstChar = String.valueOf(result.profitList.get(i).name.charAt(0));
            rankBean.name = result.profitList.get(i).name;
            rankBean.num = CommonUtil.fmtMicrometer(result.profitList.get(i).profit);
            if (result.profitList.get(0).profit <= 0 || result.profitList.get(i).profit <= 0) {
                rankBean.percent = 0;
            } else {
                rankBean.percent = result.profitList.get(i).profit * 1.0 / result.profitList.get(0).profit;
            }
            rankListItemBeens.add(rankBean);
        }

        RankListAdapter adapter = new RankListAdapter(this, rankListItemBeens);
        mList.setAdapter(adapter);
    }

    @Override
    public void updateProfitRateList(RankGoodsProfitRateResult result) {
        ArrayList<RankListItemBean> rankListItemBeens = new ArrayList<>();
        int size = result.profitRateList.size();
        for (int i = 0; i < size; i ++) {
            RankListItemBean rankBean = new RankListItemBean();
            rankBean.rank = (i < 9) ? "0"+(i+1) : (i+1)+"";
            rankBean.firstChar = String.valueOf(result.profitRateList.get(i).name.charAt(0));
            rankBean.name = result.profitRateList.get(i).name;
            // The rate is formatted and then given a percent sign; the bar fraction compares it
            // with the first row's rate in the same way as the other tabs.
            rankBean.num = CommonUtil.fmtMicrometer(result.profitRateList.get(i).rate) + "%";
            if (result.profitRateList.get(0).rate <= 0 || result.profitRateList.get(i).rate <= 0) {
                rankBean.percent = 0;
            } else {
                rankBean.percent = result.profitRateList.get(i).rate * 1.0 / result.profitRateList.get(0).rate;
            }
            rankListItemBeens.add(rankBean);
        }

        RankListAdapter adapter = new RankListAdapter(this, rankListItemBeens);
        mList.setAdapter(adapter);
    }

    private void initTimePicker(){

        // Picking a month stores it, reloads the currently selected tab, then relabels;
        // SimpleDateFormat's MM gives a two-digit month.
        mTimePickerView = BossCommonUtil.initTimePicker(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Set the select date.
                selectDate = date;
                int position = mTabLayout.getSelectedTabPosition();
                requestData(position);

                String[] yearAndMonth = new SimpleDateFormat("yyyy-MM").format(date).split("-");
                mTimeTv.setText(yearAndMonth[0] + "\u5e74" + yearAndMonth[1] + "\u6708");
            }
        });
    }

    private void initTabLayout(){
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_order_num)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_sale)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_profit)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_profit_rate)));

        // Tab 0 is selected before the listener is attached, so this does not fire a request;
        // getData makes the first one. Reselecting a tab does nothing.
        mTabLayout.getTabAt(0).select();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = tab.getPosition();
                // Tab positions follow the order added above, which requestData relies on.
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

    private void initOptionPicker() {
        List<String> shopNameList = new ArrayList<>();
        for (KeyValueBean key : mShopList) {
            shopNameList.add(key.getValue());
        }

        // The picked index goes straight into mShopList because shopNameList was built from it in
        // the same order. The key string is parsed into shopId, then the current tab is reloaded
        // with it.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                shopTv.setText(mShopList.get(options1).getValue());
                shopId = Integer.parseInt(mShopList.get(options1).getKey());
                int tabPosition = mTabLayout.getSelectedTabPosition();
                requestData(tabPosition);
            }
        })
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(shopNameList);
    }

    private void requestData(int position){
        // Position 0 sends "quantity" to getOrderList, 1 sends "saleTot" to getSaleList, 2 sends
        // "profit" to getProfitList and 3 sends "profitRate" to getProfitRateList. Any other
        // position sends nothing.
        if (position == 0) {
            RankInfo rankInfo = BossCommonUtil.getRankInfo(selectDate);
            rankInfo.setTypeFlag("quantity");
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
            rankInfo.setTypeFlag("profitRate");
            rankInfo.setShopId(shopId);
            mPresenter.getProfitRateList(rankInfo);
        }
    }

    private void getShopList() {
        // Rebuilds mShopList from the cached company shops. It is cleared first so repeated calls
        // don't duplicate entries, then the all-shops entry goes first, followed by each shop with
        // its id as a string key and its name as the value.
        ArrayList<ShopItem> shopList = CommonCache.getInstance(getCurContext()).getCompanyShopList();
        if (mShopList == null) {
            mShopList = new ArrayList<KeyValueBean>();
        }
        if (mShopList.size() > 0) {
            mShopList.clear();
        }

        mShopList.add(new KeyValueBean("0", getString(R.string.ws_all_shops)));

        for (ShopItem item : shopList) {
            KeyValueBean beanShop = new KeyValueBean();
            beanShop.setKey(item.getShopId()+"");
            beanShop.setValue(item.getShopName());
            mShopList.add(beanShop);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_rank;
    }

    @Override
    protected boolean hideTitleBar() {
        return true;
    }
}
