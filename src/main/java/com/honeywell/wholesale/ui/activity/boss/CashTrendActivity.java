/*
 * Shows cash-flow totals, a line chart and a per-entry list for either the current week or a
 * chosen month. The mode comes from the "timeFlag" intent extra. Week mode hides the date label
 * and sends a week request with blank start and end times. Month mode starts at the current month
 * and lets a picker choose another. Every load calls getCash and then getCashList on the
 * presenter. These come back through updateHeaderView (the totals) and updateListView (the chart
 * and the list), both built from the same list.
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
import com.honeywell.wholesale.contract.boss.BossCashTrendContract;
import com.honeywell.wholesale.entity.boss.BossCashListResult;
import com.honeywell.wholesale.entity.boss.BossCashResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.presenter.boss.BossCashTrendPresenter;
import com.honeywell.wholesale.ui.adapter.BossCashListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.BossCommonUtil;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CashTrendActivity extends WholesaleTitleBarActivity implements BossCashTrendContract.IBossCashTrendView {

    private ImageView mBackImgView;
    //标题(周 月);
    private TextView mTitleTv;
    private TextView mTimeTv;
    /**
     * Read from the intent in initTitleAdndTime and compared with equals directly. The launching
     * screen must therefore always supply the "timeFlag" extra, or these comparisons throw.
     */
    private String timeFlag;
    private LinearLayout mTimeLL;
    private ListView mListView;
    //header
    private LineChart chart;
    private TextView mCashTv;
    private TextView mCashInTv;
    private TextView mCashOutTv;

    private BossCashTrendContract.IBossCashTrendPresenter mPresenter;

    /**
     * Month picker. It is shown only in month mode.
     */
    private TimePickerView pvTime;

    @Override
    protected void initView() {
        super.initView();
        mBackImgView = (ImageView)findViewById(R.id.back_arrow);
        mTitleTv = (TextView)findViewById(R.id.title);
        mTimeTv = (TextView)findViewById(R.id.date_picker);
        mTimeLL = (LinearLayout)findViewById(R.id.time_ll);
        mListView = (ListView)findViewById(R.id.list);

        chart = (LineChart)findViewById(R.id.chart);
        mCashTv = (TextView)findViewById(R.id.cash_tv);
        mCashInTv = (TextView) findViewById(R.id.cash_in_tv);
        mCashOutTv = (TextView)findViewById(R.id.cash_out_tv);

        // Must run before getData and before any click, because it is what sets timeFlag.
        initTitleAdndTime();

        pvTime = BossCommonUtil.initTimePicker(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Reloads the header and the list for the month containing the picked date.
                getDataByTimeInfo(date);

                // The picker label keeps the two-digit month from the "yyyy-MM" pattern, so March
                // shows as 03. The initial label from initTitleAdndTime shows it as 3.
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
                String str2 = sdf2.format(date);
                String mTime[] = str2.split("-");
                mTimeTv.setText(mTime[0] + "年" + mTime[1] + "月");
            }
        });
        mPresenter = new BossCashTrendPresenter(this);

        mBackImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTimeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener makes the layout clickable again, undoing setClickable(false)
                // from week mode. This check is what actually keeps the picker closed for weeks.
                if (!timeFlag.equals("week")) pvTime.show();
            }
        });
        //折线图参数设置
        BossCommonUtil.setChartOption(chart);
    }

    @Override
    protected void getData() {
        super.getData();
        BossTimeInfo bossTimeInfo = new BossTimeInfo();
        // Week mode sends only the flag, leaving the start and end times blank, and requests both
        // the header and the list.
        if (timeFlag.equals("week")) {
            bossTimeInfo.setTimeFlag("week");
            bossTimeInfo.setStartTime("");
            bossTimeInfo.setEndTime("");

            mPresenter.getCash(bossTimeInfo);
            mPresenter.getCashList(bossTimeInfo);
        }else {
            //第一次加载默认显示当月数据
            getDataByTimeInfo(new Date());
        }
    }


    @Override
    public void updateHeaderView(BossCashResult bossCashResult) {
        // Income comes from getIncome(), while in and out are read as fields. Out is shown without
        // its sign.
        mCashTv.setText(CommonUtil.fmtMicrometer(bossCashResult.cashFlowBean.getIncome()));
        mCashInTv.setText(CommonUtil.fmtMicrometer(bossCashResult.cashFlowBean.in));
        mCashOutTv.setText(CommonUtil.fmtMicrometer(Math.abs(bossCashResult.cashFlowBean.out)));
    }

    @Override
    public void updateListView(BossCashListResult bossCashListResult) {
        // The chart and the list come from the same cashBean list, so chart point i matches list
        // row i.
        setChartData(bossCashListResult.cashBean);

        // A new adapter is created on every update instead of refreshing the old one.
        BossCashListAdapter adapter = new BossCashListAdapter(this,bossCashListResult.cashBean);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }


    /**
     * 初始化标题与时间
     */
    private void initTitleAdndTime() {
        timeFlag = getIntent().getStringExtra("timeFlag");
        // Week mode hides the month label. Any flag other than "week" or "month" leaves the title
        // unchanged but still shows the date.
        if (timeFlag.equals("week")) {
            mTitleTv.setText(getString(R.string.ws_cash_flow_week));
            mTimeTv.setVisibility(View.GONE);
            mTimeLL.setClickable(false);
        } else if (timeFlag.equals("month")) {
            mTitleTv.setText(getString(R.string.ws_cash_flow_month));
        }
        Calendar calendar = Calendar.getInstance();
        //获取当前的年月
        int year = calendar.get(Calendar.YEAR);
        //月份从0开始
        int month = calendar.get(Calendar.MONTH);
        // Calendar months are zero-based, hence the +1, so the label shows the current month
        // unpadded.
        mTimeTv.setText(year + "年" + (month + 1) + "月");
    }

    /**
     * 根据日期请求现金流数据
     *
     * @param date
     */
    private void getDataByTimeInfo(Date date) {
        // Both requests share one time-info object built from the date by BossCommonUtil.
        BossTimeInfo bossTimeInfo = BossCommonUtil.getTimeInfo(date);

        mPresenter.getCash(bossTimeInfo);
        mPresenter.getCashList(bossTimeInfo);
    }

    /**
     * 设置chart数据
     */
    private void setChartData(List<BossCashListResult.CashBean> list) {

        // Each point's x value is its index in the list, not a date. Points are therefore evenly
        // spaced in list order, and xAxisStr holds the label for each index.
        ArrayList<Entry> yAxisValues = new ArrayList<>();
        int mSize = list.size();
        ArrayList<String> xAxisStr = new ArrayList<>();

        for (int i = 0;i < mSize;i++){
            BossCashListResult.CashBean cashBean = list.get(i);
            yAxisValues.add(new Entry(i, (float) cashBean.income));
            //日期格式转换
            xAxisStr.add(cashBean.date.substring(5,10));
        }
        BossCommonUtil.drawLine(chart, yAxisValues, xAxisStr);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_boss_cash_trend;
    }

    @Override
    protected boolean hideTitleBar() {
        // The title bar is hidden because the layout supplies its own back arrow and title.
        return true;
    }
}
