/*
 * Shows receivable totals for a week or a month under three tabs: daily, by customer and by
 * supplier. The "timeFlag" intent extra, read in initTitleAdndTime during initView, fixes the
 * mode. getData first requests the daily list. Switching tabs or picking a month asks the
 * presenter for the data of whichever tab is selected. The presenter answers through one update
 * method per tab. Each update method fills the header total and its change, and only the daily one
 * redraws the chart.
 */
package com.honeywell.wholesale.ui.activity.boss;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.boss.BossReceivableTrendContract;
import com.honeywell.wholesale.entity.boss.BossCustomerReceivableResult;
import com.honeywell.wholesale.entity.boss.BossDailyReceivableResult;
import com.honeywell.wholesale.entity.boss.BossSupplierReceivableResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.presenter.boss.BossReceivableTrendPresenter;
import com.honeywell.wholesale.ui.adapter.BossDailyReceivableListAdapter;
import com.honeywell.wholesale.ui.adapter.BossReceivableListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.BossCommonUtil;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReceivableTrendActivity extends WholesaleTitleBarActivity implements BossReceivableTrendContract.IBossReceivableTrendView {

    private ImageView mBackImgView;

    private TextView mTitleTv;

    private ListView mListView;

    private LineChart chart;

    private LinearLayout mTimeLL;

    private TextView mTimeTv;

    private TimePickerView pvTime;

    /**
     * Either "week" or "month", taken from the launching intent; in week mode requests carry a
     * week flag with empty start and end times instead of a month derived from selectDate.
     */
    private String timeFlag;

    private TextView mReceivableTv;

    private TextView mDeltaReceivableTv;

    private BossReceivableTrendPresenter mPresenter;

    private TabLayout mTabLayout;

    /**
     * Month currently shown. It is set in getData outside week mode and on each picker selection,
     * and the tab listener reuses it so that switching tabs keeps the chosen month.
     */
    private Date selectDate;

    @Override
    protected int getLayout() {
        return R.layout.activity_boss_receivable_trend;
    }

    @Override
    protected boolean hideTitleBar() {
        return true;
    }

    @Override
    protected void getData() {
        super.getData();
        BossTimeInfo timeInfo = new BossTimeInfo();
        if (timeFlag.equals("week")){
            timeInfo.setTimeFlag("week");
            timeInfo.setStartTime("");
            timeInfo.setEndTime("");
        }else {
            selectDate = new Date();
            timeInfo = BossCommonUtil.getTimeInfo(selectDate);
        }
        mPresenter.getDailyReceivableList(timeInfo);
    }

    @Override
    protected void initView() {
        super.initView();
        mBackImgView = (ImageView) findViewById(R.id.back_arrow);
        mTitleTv = (TextView) findViewById(R.id.title);
        mTimeTv = (TextView) findViewById(R.id.date_picker);
        mTimeLL = (LinearLayout) findViewById(R.id.time_ll);
        mListView = (ListView) findViewById(R.id.list);
        chart = (LineChart) findViewById(R.id.chart);
        mReceivableTv = (TextView) findViewById(R.id.receivable_tv);
        mDeltaReceivableTv = (TextView) findViewById(R.id.delta_receivable_tv);
        mTabLayout = (TabLayout) findViewById(R.id.tab);

        initTitleAdndTime();

        pvTime = BossCommonUtil.initTimePicker(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectDate = date;
                BossTimeInfo timeInfo = BossCommonUtil.getTimeInfo(date);
                // Reloads only the tab that is currently open. Positions 0, 1 and 2 follow the
                // order the tabs were added: daily, customer, supplier.
                int selectedTabPosition = mTabLayout.getSelectedTabPosition();
                if (selectedTabPosition == 0){
                    mPresenter.getDailyReceivableList(timeInfo);
                }else if (selectedTabPosition == 1){
                    mPresenter.getCustomerReceivableList(timeInfo);
                }else if (selectedTabPosition == 2){
                    mPresenter.getSupplierReceivableList(timeInfo);
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                String text = format.format(date);
                String[] split = text.split("-");
                mTimeTv.setText(split[0]+"年"+split[1]+"月");
            }
        });
        mPresenter = new BossReceivableTrendPresenter(this);

        mBackImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });

        // setOnClickListener makes the row clickable again after week mode disabled it, so the
        // week check is repeated here before showing the picker.
        mTimeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!timeFlag.equals("week")) pvTime.show();
            }
        });

        BossCommonUtil.setChartOption(chart);

        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_daily_receivable)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_customer_receivable)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_supplier_receivable)));
        // Selecting tab 0 before the listener is attached triggers no request; the first daily
        // request comes from getData instead.
        mTabLayout.getTabAt(0).select();
        mTabLayout.getSelectedTabPosition();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Builds the same time info that getData would build for the current mode, so a
                // tab switch stays in the same week or the last chosen month.
                BossTimeInfo timeInfo = new BossTimeInfo();
                if (timeFlag.equals("week")){
                    timeInfo.setTimeFlag("week");
                    timeInfo.setStartTime("");
                    timeInfo.setEndTime("");
                }else {
                    timeInfo = BossCommonUtil.getTimeInfo(selectDate);
                }
                if (position == 0){
                    mPresenter.getDailyReceivableList(timeInfo);
                }else if (position == 1){
                    mPresenter.getCustomerReceivableList(timeInfo);
                }else if (position == 2){
                    mPresenter.getSupplierReceivableList(timeInfo);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTitleAdndTime() {
        timeFlag = getIntent().getStringExtra("timeFlag");
        if (timeFlag.equals("week")){
            mTitleTv.setText(getString(R.string.ws_week_receivable));
            mTimeTv.setVisibility(View.GONE);
            mTimeLL.setClickable(false);
        }else if (timeFlag.equals("month")){
            mTitleTv.setText(getString(R.string.ws_month_receivable));
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so one is added; this label is unpadded, whereas picker
        // selections produce a padded month such as "03".
        mTimeTv.setText(year+"年"+(month+1)+"月");
    }

    @Override
    public void updateCustomerReceivableView(BossCustomerReceivableResult result) {
        mReceivableTv.setText(CommonUtil.fmtMicrometer(result.amount.endTotal));
        // A change of zero or more shows the increase label. A negative change shows the decrease
        // label with Math.abs applied, so a deltaTotal of -1500 is formatted as 1500.
        if (result.amount.deltaTotal >= 0) mDeltaReceivableTv.setText(getString(R.string.ws_increase) +CommonUtil.fmtMicrometer(result.amount.deltaTotal));
        else mDeltaReceivableTv.setText(getString(R.string.ws_decrease)+CommonUtil.fmtMicrometer(Math.abs(result.amount.deltaTotal)));
        BossReceivableListAdapter adapter = new BossReceivableListAdapter(this,result.amount.receivableList);
        mListView.setAdapter(adapter);
    }

    @Override
    public void updateDailyReceivableView(BossDailyReceivableResult result) {
        mReceivableTv.setText(CommonUtil.fmtMicrometer(result.amount.endTotal));
        if (result.amount.deltaTotal >= 0) mDeltaReceivableTv.setText(getString(R.string.ws_increase) +CommonUtil.fmtMicrometer(result.amount.deltaTotal));
        else mDeltaReceivableTv.setText(getString(R.string.ws_decrease)+CommonUtil.fmtMicrometer(Math.abs(result.amount.deltaTotal)));
        // Only the daily view redraws the chart. The customer and supplier views change the header
        // and the list but leave the chart as last drawn.
        setChartData(result.amount.receivableList);
        BossDailyReceivableListAdapter adapter = new BossDailyReceivableListAdapter(this,result.amount.receivableList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void updateSupplierReceivableView(BossSupplierReceivableResult result) {
        mReceivableTv.setText(CommonUtil.fmtMicrometer(result.amount.endTotal));
        if (result.amount.deltaTotal >= 0) mDeltaReceivableTv.setText(getString(R.string.ws_increase) +CommonUtil.fmtMicrometer(result.amount.deltaTotal));
        else mDeltaReceivableTv.setText(getString(R.string.ws_decrease)+CommonUtil.fmtMicrometer(Math.abs(result.amount.deltaTotal)));
        BossReceivableListAdapter adapter = new BossReceivableListAdapter(this,result.amount.receivableList);
        mListView.setAdapter(adapter);
    }

    /**
     * Maps each daily bean to a point at x equal to its list index and y equal to its price as a
     * float. Characters 5 to 9 of its time string, the "MM-dd" part of a "yyyy-MM-dd…" value,
     * become the axis label.
     */
    private void setChartData(List<BossDailyReceivableResult.ReceivableBean> list) {
        ArrayList<Entry> entries = new ArrayList<>();
        int size = list.size();
        ArrayList<String> dates = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            BossDailyReceivableResult.ReceivableBean listBean = list.get(i);
            Entry entry = new Entry(i, (float) listBean.price);
            entries.add(entry);
            dates.add(listBean.time.substring(5, 10));
        }
        BossCommonUtil.drawLine(chart, entries, dates);
    }

}
