/*
 * Shows payable totals over a week or a month, chosen by the "timeFlag" intent extra, across three
 * tabs: daily payables with a line chart, customer payables and supplier payables.
 * initTitleAdndTime reads that flag before any listener or load uses it. getData loads the daily
 * tab first; afterwards a tab change, or a month pick in month mode, sends a BossTimeInfo to the
 * matching presenter call. The presenter replies through the three update methods, which fill the
 * end total, the signed change and the list.
 */
package com.honeywell.wholesale.ui.activity.boss;

import android.content.Intent;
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
import com.honeywell.wholesale.contract.boss.BossPayableTrendContract;
import com.honeywell.wholesale.entity.boss.BossCustomerPayableResult;
import com.honeywell.wholesale.entity.boss.BossDailyPayableResult;
import com.honeywell.wholesale.entity.boss.BossSupplierPayableResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.presenter.boss.BossPayableTrendPresenter;
import com.honeywell.wholesale.ui.adapter.BossDailyPayableListAdapter;
import com.honeywell.wholesale.ui.adapter.BossPayableListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.BossCommonUtil;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PayableTrendAcitvity extends WholesaleTitleBarActivity implements BossPayableTrendContract.IBossPayableTrendView {

    private ImageView mBackImgView;

    private TextView mTitleTv;

    private TextView mTimeTv;

    private ListView mListView;

    private LineChart chart;

    private TextView mPayableTv;

    private TextView mDeltaPayableTv;

    private TabLayout mTabLayout;

    private TimePickerView pvTime;

    private LinearLayout mTimeLL;

    private BossPayableTrendPresenter mPresenter;

    /**
     * Expected to be "week" or "month" from the launching intent; equals is called on it in
     * several places, so the extra must be present.
     */
    private String timeFlag;

    /**
     * Month used in month mode; set to now in getData and replaced on each pick. Week-mode
     * requests never read it.
     */
    private Date selectDate;

    @Override
    protected void getData(){
        super.getData();

        // Week mode sends the "week" flag with empty start and end times; any other flag derives
        // the time info from the current date.
        BossTimeInfo bossTimeInfo = new BossTimeInfo();
        if (timeFlag.equals("week")) {
            bossTimeInfo.setTimeFlag("week");
            bossTimeInfo.setStartTime("");
            bossTimeInfo.setEndTime("");
        } else {
            selectDate = new Date();
            bossTimeInfo = BossCommonUtil.getTimeInfo(selectDate);
        }

        mPresenter.getDailyPayableList(bossTimeInfo);
    }

    @Override
    protected void initView() {
        super.initView();
        mBackImgView = (ImageView)findViewById(R.id.back_arrow);
        mTitleTv = (TextView) findViewById(R.id.title);
        mTimeTv  = (TextView) findViewById(R.id.date_picker);
        mTimeLL = (LinearLayout) findViewById(R.id.time_ll);
        mListView = (ListView) findViewById(R.id.list);
        chart = (LineChart) findViewById(R.id.chart);
        mPayableTv = (TextView) findViewById(R.id.payable_tv);
        mDeltaPayableTv = (TextView) findViewById(R.id.delta_payable_tv);
        mTabLayout = (TabLayout) findViewById(R.id.tab);

        // Runs before the listeners and tabs below so that timeFlag is already set when they read
        // it.
        initTitleAdndTime();

        // The callback is created before mPresenter is assigned; this works because it only runs
        // once the user picks a month. Tab positions map 0 to daily, 1 to customer and 2 to
        // supplier.
        pvTime = BossCommonUtil.initTimePicker(this, new  TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Set the select date.
                selectDate = date;
                BossTimeInfo bossTimeInfo = BossCommonUtil.getTimeInfo(date);
                int position = mTabLayout.getSelectedTabPosition();
                if (position == 0) {
                    mPresenter.getDailyPayableList(bossTimeInfo);
                } else if (position == 1) {
                    mPresenter.getCustomerPayableList(bossTimeInfo);
                } else if (position == 2) {
                    mPresenter.getSupplierPayableList(bossTimeInfo);
                }

                String[] yearAndMonth = new SimpleDateFormat("yyyy-MM").format(date).split("-");
                mTimeTv.setText(yearAndMonth[0] + "\u5e74" + yearAndMonth[1] + "\u6708");
            }
        });

        mPresenter = new BossPayableTrendPresenter(this);

        mBackImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTimeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener makes the view clickable again, which undoes
                // setClickable(false) from initTitleAdndTime, so this check is what keeps the
                // picker closed in week mode.
                if (!timeFlag.equals("week")) pvTime.show();
            }
        });

        BossCommonUtil.setChartOption(chart);

        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_daily_payable)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_customer_payable)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.ws_supplier_payable)));

        // Selected before the listener is added, so no request fires here; getData loads the daily
        // tab.
        mTabLayout.getTabAt(0).select();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = tab.getPosition();
                // The time info is rebuilt on each switch: week mode sends empty times again, and
                // month mode uses the last selected month.
                BossTimeInfo bossTimeInfo = new BossTimeInfo();
                if (timeFlag.equals("week")) {
                    bossTimeInfo.setTimeFlag("week");
                    bossTimeInfo.setStartTime("");
                    bossTimeInfo.setEndTime("");
                } else {
                    bossTimeInfo = BossCommonUtil.getTimeInfo(selectDate);
                }

                if (position == 0) {
                    mPresenter.getDailyPayableList(bossTimeInfo);
                } else if (position == 1) {
                    mPresenter.getCustomerPayableList(bossTimeInfo);
                } else if (position == 2) {
                    mPresenter.getSupplierPayableList(bossTimeInfo);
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

    private void initTitleAdndTime(){
        Intent intent = getIntent();
        timeFlag = intent.getStringExtra("timeFlag");
        if (timeFlag.equals("week")) {
            mTitleTv.setText(getString(R.string.ws_week_payable));
            // Week mode hides the month label, since there is no month to pick.
            mTimeTv.setVisibility(View.GONE);
            mTimeLL.setClickable(false);
        } else if (timeFlag.equals("month")) {
            mTitleTv.setText(getString(R.string.ws_month_payable));
        }
        // Set current month default.

        Calendar curTime = Calendar.getInstance();
        // Calendar's MONTH is zero-based, hence the +1; this default label is not zero-padded.
        int year = curTime.get(curTime.YEAR);
        int month = curTime.get(curTime.MONTH)+1;
        mTimeTv.setText(year + "\u5e74" + month + "\u6708");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_boss_payable_trend;
    }

    @Override
    protected boolean hideTitleBar() {
        return true;
    }

    @Override
    public void updateCustomerPayableView(BossCustomerPayableResult bossCustomerPayableResult) {

        mPayableTv.setText(CommonUtil.fmtMicrometer(bossCustomerPayableResult.customerPayable.endTotal));
        // A non-negative change is shown with the increase label. A negative one uses the decrease
        // label and its absolute value, so -250 shows the decrease label followed by 250 as
        // formatted by fmtMicrometer.
        if (bossCustomerPayableResult.customerPayable.deltaTotal >= 0) {
            mDeltaPayableTv.setText(getString(R.string.ws_increase) + CommonUtil.fmtMicrometer(bossCustomerPayableResult.customerPayable.deltaTotal));
        } else {
            mDeltaPayableTv.setText(getString(R.string.ws_decrease)+ CommonUtil.fmtMicrometer(Math.abs(bossCustomerPayableResult.customerPayable.deltaTotal)));
        }

        BossPayableListAdapter adapter = new BossPayableListAdapter(this, bossCustomerPayableResult.customerPayable.customerList);
        mListView.setAdapter(adapter);
    }

    @Override
    public void updateDailyPayableView(BossDailyPayableResult bossDailyPayableResult) {

        mPayableTv.setText(CommonUtil.fmtMicrometer(bossDailyPayableResult.amount.endTotal));
        if (bossDailyPayableResult.amount.deltaTotal >= 0) {
            mDeltaPayableTv.setText(getString(R.string.ws_increase) + CommonUtil.fmtMicrometer(bossDailyPayableResult.amount.deltaTotal));
        } else {
            mDeltaPayableTv.setText(getString(R.string.ws_decrease)+ CommonUtil.fmtMicrometer(Math.abs(bossDailyPayableResult.amount.deltaTotal)));
        }

        // Only the daily view draws the chart; the customer and supplier views do not touch it.
        setChartData(bossDailyPayableResult.amount.payableList);

        BossDailyPayableListAdapter adapter = new BossDailyPayableListAdapter(this, bossDailyPayableResult.amount.payableList);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void updateSupplierPayableView(BossSupplierPayableResult bossSupplierPayableResult) {
        mPayableTv.setText(CommonUtil.fmtMicrometer(bossSupplierPayableResult.supplierPayable.endTotal));
        if (bossSupplierPayableResult.supplierPayable.deltaTotal >= 0) {
            mDeltaPayableTv.setText(getString(R.string.ws_increase) + CommonUtil.fmtMicrometer(bossSupplierPayableResult.supplierPayable.deltaTotal));
        } else {
            mDeltaPayableTv.setText(getString(R.string.ws_decrease)+ CommonUtil.fmtMicrometer(Math.abs(bossSupplierPayableResult.supplierPayable.deltaTotal)));
        }

        BossPayableListAdapter adapter = new BossPayableListAdapter(this, bossSupplierPayableResult.supplierPayable.supplierList);
        mListView.setAdapter(adapter);

    }

    private void setChartData(List<BossDailyPayableResult.PayableBean> payableList) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        int size = payableList.size();
        ArrayList<String> xList = new ArrayList<String>();
        for (int i = 0; i < size; i ++) {
            BossDailyPayableResult.PayableBean payableBean = payableList.get(i);
            // The x value is the list index, y is the payable price as a float, and the label is
            // characters 5 to 9 of the time string. A "yyyy-MM-dd..." string therefore gives
            // "MM-dd", and each time string needs at least 10 characters.
            yVals1.add(new Entry(i, (float)payableBean.payablePrice));
            xList.add(payableBean.time.substring(5, 10));
       }

        BossCommonUtil.drawLine(chart, yVals1, xList);

    }
}
