/*
 * Shows profit for a week or a month period as a line chart, a daily list and a header with the
 * total and the rate. The "timeFlag" intent extra, read in initTitleAdndTime during initView,
 * fixes the mode. getData then asks the presenter for both the profit header and the profit list.
 * In week mode the presenter gets a week flag with empty start and end times. In month mode it
 * gets the time info that BossCommonUtil builds from a date. The presenter answers through
 * updateHeaderView and updateListView, and picking a month repeats both requests.
 */
package com.honeywell.wholesale.ui.activity.boss;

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
import com.honeywell.wholesale.contract.boss.BossProfitTrendContract;
import com.honeywell.wholesale.entity.boss.BossProfitListResult;
import com.honeywell.wholesale.entity.boss.BossProfitResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.presenter.boss.BossProfitTrendPresenter;
import com.honeywell.wholesale.ui.adapter.BossProfitListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.BossCommonUtil;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the view side of the profit-trend contract, so the presenter created in initView
 * calls back into updateHeaderView and updateListView.
 */
public class ProfitTrendActivity extends WholesaleTitleBarActivity implements BossProfitTrendContract.IBossProfitRateTrendView {

    private ImageView mBackImgView;

    private TextView mTitleTv;

    private ListView mListView;

    private LineChart chart;

    private LinearLayout mTimeLL;

    private TextView mTimeTv;

    /**
     * Month picker built by BossCommonUtil. It is shown only outside week mode, and each selection
     * reloads the data and relabels mTimeTv.
     */
    private TimePickerView pvTime;

    /**
     * Either "week" or "month", copied from the launching intent; getData, initTitleAdndTime and
     * the time-row click all branch on it.
     */
    private String timeFlag;

    private TextView mProfitTv;

    private TextView mProfitRateTv;

    private BossProfitTrendContract.IBossProfitRateTrendPresenter mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_boss_profit_trend;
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
        mProfitTv = (TextView) findViewById(R.id.profit_tv);
        mProfitRateTv = (TextView) findViewById(R.id.profit_rate_tv);

        // Runs before the click listeners are set because it reads timeFlag, which the time-row
        // listener and getData depend on.
        initTitleAdndTime();

        pvTime = BossCommonUtil.initTimePicker(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getDataByTimeInfo(date);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                String text = format.format(date);
                String[] split = text.split("-");
                // The label is rebuilt from "yyyy-MM" split on the dash, so the month here is
                // zero-padded, for example "03" rather than "3".
                mTimeTv.setText(split[0]+"年"+split[1]+"月");
            }
        });
        mPresenter = new BossProfitTrendPresenter(this);

        mBackImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setOnClickListener makes the row clickable again after initTitleAdndTime disabled it in
        // week mode, so the handler checks timeFlag itself before showing the picker.
        mTimeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!timeFlag.equals("week")) {
                    pvTime.show();
                }
            }
        });

        BossCommonUtil.setChartOption(chart);
    }

    @Override
    protected void getData() {
        super.getData();
        BossTimeInfo timeInfo = new BossTimeInfo();
        if (timeFlag.equals("week")){
            timeInfo.setTimeFlag("week");
            timeInfo.setStartTime("");
            timeInfo.setEndTime("");
            mPresenter.getProfit(timeInfo);
            mPresenter.getProfitList(timeInfo);
        }else {
            Date date = new Date();
            getDataByTimeInfo(date);
        }
    }

    @Override
    public void updateHeaderView(BossProfitResult result) {
        // When the profit is negative, the rate line shows a fixed message instead of a
        // percentage. Otherwise it shows the formatted profit rate followed by "%".
        mProfitTv.setText(CommonUtil.fmtMicrometer(result.profitAmoutBean.getProfit()));
        if (result.profitAmoutBean.getProfit() < 0){
            mProfitRateTv.setText(getString(R.string.ws_profit_rate_info));
        }else {
            mProfitRateTv.setText(getString(R.string.ws_profit_info)+CommonUtil.fmtMicrometer(result.profitAmoutBean.getProfitRate())+"%");
        }
    }

    @Override
    public void updateListView(BossProfitListResult result) {
        // The same profitList feeds both the chart and the adapter, so chart point i matches list
        // row i.
        setChartData(result.profitList);
        BossProfitListAdapter adapter = new BossProfitListAdapter(this, result.profitList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void initTitleAdndTime() {
        timeFlag = getIntent().getStringExtra("timeFlag");
        if (timeFlag.equals("week")){
            mTitleTv.setText(getString(R.string.ws_week_profit));
            mTimeTv.setVisibility(View.GONE);
            mTimeLL.setClickable(false);
        }else if (timeFlag.equals("month")){
            mTitleTv.setText(getString(R.string.ws_month_profit));
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from zero, hence the +1; this initial label is not zero-padded,
        // unlike the one set after a picker selection.
        mTimeTv.setText(year+"年"+(month+1)+"月");
    }

    /**
     * Converts a chosen date into the presenter's time info and fires both the header and list
     * requests for that period.
     */
    private void getDataByTimeInfo(Date date){
        BossTimeInfo timeInfo = BossCommonUtil.getTimeInfo(date);
        mPresenter.getProfit(timeInfo);
        mPresenter.getProfitList(timeInfo);
    }

    /**
     * Each bean becomes a point whose x is its list index and whose y is its profit cast to float.
     * The axis label is characters 5 to 9 of its date string, which for a "yyyy-MM-dd…" string is
     * the "MM-dd" part. An empty list draws an empty series.
     */
    private void setChartData(List<BossProfitListResult.ProfitBean> list) {
        ArrayList<Entry> entries = new ArrayList<>();
        int size = list.size();
        ArrayList<String> dates = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            BossProfitListResult.ProfitBean listBean = list.get(i);
            Entry entry = new Entry(i, (float) listBean.profit);
            entries.add(entry);
            dates.add(listBean.date.substring(5, 10));
        }
        BossCommonUtil.drawLine(chart, entries, dates);
    }

    @Override
    protected boolean hideTitleBar() {
        return true;
    }
}
