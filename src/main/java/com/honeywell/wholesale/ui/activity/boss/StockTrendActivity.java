/*
 * Shows the stock trend for either a week or a month, chosen by the "timeFlag" intent extra.
 * initView reads that flag, sets the title and date label, builds the month picker and presenter,
 * and styles the chart. getData then asks the presenter for the stock list. Week requests carry
 * empty start and end times; month requests are built from a date by BossCommonUtil.getTimeInfo.
 * The presenter answers through updateView, which fills the chart, the total and delta labels, and
 * the list. Picking a month refetches through the same path.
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
import com.honeywell.wholesale.contract.boss.BossStockTrendContract;
import com.honeywell.wholesale.entity.boss.BossStockListResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.presenter.boss.BossStockTrendPresenter;
import com.honeywell.wholesale.ui.adapter.BossStockListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.BossCommonUtil;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 老板通---->库存头寸->周\月库存详情页面
 */

public class StockTrendActivity extends WholesaleTitleBarActivity implements BossStockTrendContract.IBossStockTrendView {
    private ImageView mBackImgView;
    private ListView mListView;
    private TextView mTitleTv;
    private TimePickerView pvTime;
    private TextView mProfitTv;
    private TextView mProfitRateTv;
    private LineChart chart;
    private BossStockTrendContract.IBossStockTrendPresenter mPresenter;//P层
    /**
     * Holds "week" or "month" from the launching intent. It is compared with equals and no null
     * check, so the intent must supply it. getData and the time-row listener read it, so it must
     * be set before either runs.
     */
    private String timeFlag;
    private TextView mTimeTv;
    private LinearLayout mTimeLL;

    @Override
    protected boolean hideTitleBar() {
        return true;
    }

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
        // Runs first because it sets timeFlag, which the click listener and getData depend on.
        initTitleAdndTime();
        pvTime = BossCommonUtil.initTimePicker(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The fetch starts before the label changes. The label uses zero-padded month
                // digits: a March pick gives a month part "03" and reads "年03月", while
                // initTitleAdndTime writes "3月".
                getDataByTimeInfo(date);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                String dateStr = simpleDateFormat.format(date);
                String[] split = dateStr.split("-");
                mTimeTv.setText(split[0]+"年"+split[1]+"月");
            }
        });


        // Both getData paths and the picker callback call this presenter, so it must exist before
        // getData runs.
        mPresenter = new BossStockTrendPresenter(this);

        //页面监听
        mBackImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTimeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener makes the row clickable again, which undoes
                // setClickable(false) in initTitleAdndTime. This check is what keeps week mode
                // from opening the picker.
                if (!timeFlag.equals("week")) pvTime.show();
            }
        });

        BossCommonUtil.setChartOption(chart);


    }


    @Override
    protected void getData() {
        super.getData();
        // Week requests send only the flag, with empty start and end times. Month requests go
        // through getDataByTimeInfo with the current date, so the first month load matches the
        // default label.
        BossTimeInfo timeInfo = new BossTimeInfo();
        if(timeFlag.equals("week")){
            timeInfo.setTimeFlag("week");
            timeInfo.setStartTime("");
            timeInfo.setEndTime("");
            mPresenter.getStockList(timeInfo);
        }else{
            //月份库存 默认添加时间为当前时间
            getDataByTimeInfo(new Date());
        }
    }

        /**
         * 获取库存数据后更新UI
         *
         * @param bossProfitTrendResult
         */
        @Override
        public void updateView(BossStockListResult bossProfitTrendResult) {
            // Expects stock and stock.list to be present in every result; the chart, the labels
            // and the adapter all read them.
            List<BossStockListResult.StockBean> stockBeanList = bossProfitTrendResult.stock.list;
            setChartData(stockBeanList);
            mProfitTv.setText(CommonUtil.fmtMicrometer(bossProfitTrendResult.stock.totalStock));
            // A negative delta shows the decrease text followed by its absolute value. For
            // example, -1500 is shown as the decrease string plus the formatted 1500. Zero and
            // positive values use the increase text.
            if(bossProfitTrendResult.stock.deltaStock<0){
                mProfitRateTv.setText(getString(R.string.ws_decrease)+ CommonUtil.fmtMicrometer(Math.abs(bossProfitTrendResult.stock.deltaStock)));
            }else{
                mProfitRateTv.setText(getString(R.string.ws_increase)+ CommonUtil.fmtMicrometer(bossProfitTrendResult.stock.deltaStock));

            }
            // A new adapter is set on each response, so the list shows only the latest result.
            BossStockListAdapter materialListAdapter = new BossStockListAdapter(this, bossProfitTrendResult.stock.list);
            mListView.setAdapter(materialListAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                }
            });
        }

    /**
     * 初始化标题和时间
     */
    private void initTitleAdndTime() {
        // "week" hides the date label. "month" keeps it and lets the row open the picker. Any
        // other value leaves the title unset.
        timeFlag = getIntent().getStringExtra("timeFlag");
        if(timeFlag.equals("week")){
            mTitleTv.setText(getString(R.string.ws_week_stock));
            mTimeTv.setVisibility(View.GONE);
            mTimeLL.setClickable(false);

        }else if(timeFlag.equals("month")){
            mTitleTv.setText(getString(R.string.ws_month_stock));
        }
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        // Calendar.MONTH counts from zero, so 1 is added. Index 0 is shown as "1月".
        mTimeTv.setText(year+"年"+(month+1)+"月");
    }

    /**
     * 根据时间获取月份详情数据
     * @param date
     */
    private void getDataByTimeInfo(Date date) {
        // getData passes the current date here and the picker passes the chosen date, so both
        // month requests are built the same way.
        BossTimeInfo timeInfo = BossCommonUtil.getTimeInfo(date);
        mPresenter.getStockList(timeInfo);
    }


    /**
     * 设置表格数据
     * @param stocklList
     */
    private void setChartData(List<BossStockListResult.StockBean> stocklList) {
        //库存值
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        // yVals and x are filled in the same loop, so entry i and label i describe the same row.
        int size = stocklList.size();
        ArrayList<String> x = new ArrayList<>();//X轴日期
        //库存值
        for (int i = 0; i < size; i++) {
            BossStockListResult.StockBean profitData = stocklList.get(i);
            // The list position is the chart x value, so points are evenly spaced in list order
            // rather than by date.
            yVals.add(new Entry(i,  (float)profitData.stockPrice));
            // Keeps characters 5 to 9 of the date, which is "MM-dd" for a "yyyy-MM-dd..." string.
            // Dates shorter than 10 characters throw StringIndexOutOfBoundsException.
            x.add(profitData.date.substring(5,10));
        }
        BossCommonUtil.drawLine(chart,yVals,x);
    }
}
