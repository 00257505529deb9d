/*
 * Shows sales for a week or a month as a line chart and a daily list. The header holds the sum of
 * the daily totals. The "timeFlag" intent extra, read during initView, fixes the mode, and getData
 * makes one presenter request. In week mode that request carries a week flag with empty start and
 * end times; in month mode it uses the time info built from a date. The presenter replies through
 * updateSaleTrendView, which fills the chart, the header total and the list. Picking a month
 * repeats the request.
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
import com.honeywell.wholesale.contract.boss.BossSaleTrendContract;
import com.honeywell.wholesale.entity.boss.BossSaleListResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.presenter.boss.BossSaleTrendPresenter;
import com.honeywell.wholesale.ui.adapter.BossSaleListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.BossCommonUtil;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SaleTrendActivity extends WholesaleTitleBarActivity implements BossSaleTrendContract.IBossSaleTrendView {

    private ImageView mBackImgView;

    private TextView mTitleTv;

    private ListView mListView;

    private LineChart chart;

    private LinearLayout mTimeLL;

    private TextView mTimeTv;

    private TimePickerView pvTime;

    /**
     * Either "week" or "month", copied from the launching intent; it decides the title, whether
     * the month row responds to taps, and which request getData sends.
     */
    private String timeFlag;

    private TextView mSaleTv;

    private BossSaleTrendContract.IBossSaleTrendPresenter mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_boss_sale_trend;
    }

    @Override
    protected boolean hideTitleBar() {
        return true;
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
        mSaleTv = (TextView) findViewById(R.id.sale_tv);

        initTitleAndTime();

        // The picker callback reloads data for the chosen month and relabels mTimeTv from
        // "yyyy-MM", giving a zero-padded month.
        pvTime = BossCommonUtil.initTimePicker(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getDataByTimeInfo(date);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                String text = format.format(date);
                String[] split = text.split("-");
                mTimeTv.setText(split[0]+"年"+split[1]+"月");
            }
        });

        mPresenter = new BossSaleTrendPresenter(this);

        mBackImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });

        mTimeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the handler itself, the week-mode guard lives outside it, in the
                // setClickable call that follows.
                pvTime.show();
            }
        });

        // setOnClickListener just above made the row clickable again, so week mode disables it
        // here a second time, after the listener is attached.
        if (timeFlag.equals("week")) {
            mTimeLL.setClickable(false);
        }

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
            mPresenter.getSaleTrendDataByTimeInfo(timeInfo);
        }else {
            Date date = new Date();
            getDataByTimeInfo(date);
        }
    }

    @Override
    public void updateSaleTrendView(BossSaleListResult result) {
        // setChartData also writes the header total, so the header changes only when a list result
        // arrives.
        setChartData(result.saleTrendBeanList);
        BossSaleListAdapter adapter = new BossSaleListAdapter(this, result.saleTrendBeanList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void initTitleAndTime() {
        timeFlag = getIntent().getStringExtra("timeFlag");
        if (timeFlag.equals("week")){
            mTitleTv.setText(getString(R.string.ws_week_sale));
            mTimeTv.setVisibility(View.GONE);
            mTimeLL.setClickable(false);
        }else if (timeFlag.equals("month")){
            mTitleTv.setText(getString(R.string.ws_month_sale));
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH starts at zero, hence month+1; this first label has no zero padding.
        mTimeTv.setText(year+"年"+(month+1)+"月");
    }

    private void getDataByTimeInfo(Date date){
        BossTimeInfo timeInfo = BossCommonUtil.getTimeInfo(date);
        mPresenter.getSaleTrendDataByTimeInfo(timeInfo);
    }

    /**
     * Builds one point per bean with x as its list index and y as its total price. It takes
     * characters 5 to 9 of its date string as the "MM-dd" label, and adds each total to price. For
     * example, totals of 100 and 250 give points (0,100) and (1,250) and a header of 350. An empty
     * list gives a total of 0 and no points.
     */
    private void setChartData(List<BossSaleListResult.SaleTrendBean> list) {
        ArrayList<Entry> entries = new ArrayList<>();
        double price = 0;
        int size = list.size();
        ArrayList<String> dates = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            BossSaleListResult.SaleTrendBean listBean = list.get(i);
            price += listBean.getTotalPrice();
            Entry entry = new Entry(i, (float) listBean.getTotalPrice());
            entries.add(entry);
            dates.add(listBean.getDate().substring(5, 10));
        }
        mSaleTv.setText(CommonUtil.fmtMicrometer(price));
        BossCommonUtil.drawLine(chart, entries, dates);
    }

}
