/*
 * Builds a month-long time range and a first-page ranking request from a date, and sets up a line
 * chart and a year-and-month picker. getRankInfo takes its start and end strings from getTimeInfo.
 * setChartOption sets a chart's look and input behaviour without loading data. drawLine then loads
 * one series into the chart on the left axis, the only y axis setChartOption leaves enabled.
 * initTimePicker returns a picker that passes the chosen date to the caller's listener.
 */
package com.honeywell.wholesale.ui.util;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.entity.boss.RankInfo;
import com.honeywell.wholesale.ui.activity.boss.MyXAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BossCommonUtil {

    /**
     * The request always asks for page 1 with a page length of 20. Only the start and end times
     * depend on the date.
     */
    public static RankInfo getRankInfo(Date date) {

        RankInfo mRankInfo = new RankInfo();

        mRankInfo.setPageLength(20);
        mRankInfo.setPageNumber(1);

        BossTimeInfo bossTimeInfo = getTimeInfo(date);
        mRankInfo.setStartTime(bossTimeInfo.getStartTime());
        mRankInfo.setEndTime(bossTimeInfo.getEndTime());

        return mRankInfo;
    }

    /**
     * The start is midnight on day 01 of the date's month. If that month is the current one, the
     * end is the present moment to the second. For any other month, the end is the day string from
     * CommonUtil.getLastDayofMonth followed by 24:00:00, which covers that whole day. For a past
     * month M of year Y, the range is Y-M-01 00:00:00 to Y-M-<that day> 24:00:00.
     */
    public static BossTimeInfo getTimeInfo(Date date) {

        BossTimeInfo mBossTimeInfo = new BossTimeInfo();
        mBossTimeInfo.setTimeFlag("");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String timeStr = simpleDateFormat.format(date);
        mBossTimeInfo.setStartTime(timeStr + "-01 00:00:00");

        Date currentTime = new Date();
        // Months are compared as yyyy-MM strings, so any two instants in the same calendar month
        // of the formatter's default time zone count as the current month.
        if (simpleDateFormat.format(currentTime).equals(timeStr)) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mBossTimeInfo.setEndTime(simpleDateFormat1.format(currentTime));
        } else {
            mBossTimeInfo.setEndTime(timeStr + "-" + CommonUtil.getLastDayofMonth(timeStr) + " 24:00:00");
        }
        return mBossTimeInfo;
    }

    /**
     * Sets display options only. Touch, drag and every kind of scaling are switched off, so the
     * chart cannot be moved or zoomed.
     */
    public static void setChartOption(LineChart chart) {

        chart.setBackgroundColor(0xfff7f7f7);

        chart.setDescription(null);

        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawBorders(false);

        //设置右侧坐标轴不可用
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        chart.setMinOffset(25);
        chart.setNoDataTextDescription("没有数据");

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//是否绘制网格线
        xAxis.setTextColor(0xff8a8a8a);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(0xffe0e0e0);
        xAxis.setAxisLineWidth(1f);
        // For the x axis, 5 is only a target label count, because force is false. The left axis
        // below forces exactly five evenly spaced labels from its minimum to its maximum.
        xAxis.setLabelCount(5, false);
        xAxis.setXOffset(10);

        YAxis mAxisLeft = chart.getAxisLeft();
        mAxisLeft.setDrawGridLines(true);//绘制网格线
        mAxisLeft.setGridColor(0xffa0a0a0);
        mAxisLeft.setTextColor(0xff8a8a8a);
        mAxisLeft.setTextSize(12f);
        mAxisLeft.setDrawAxisLine(false);
        mAxisLeft.enableGridDashedLine(10, 10, 10);   //设置虚线
        mAxisLeft.setLabelCount(5, true);
        mAxisLeft.setXOffset(10);


        Legend mLegend = chart.getLegend();
        mLegend.setEnabled(false);
    }

    /**
     * Replaces any data the chart holds with a single series built from values.
     * MyXAxisValueFormatter receives the x values and is built from xValues.
     */
    public static void drawLine(LineChart chart, ArrayList<Entry> values, ArrayList<String> xValues) {

        LineDataSet set1 = new LineDataSet(values, "");

        // The left axis is the one setChartOption keeps enabled, so the series is scaled against
        // it.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(0xfff37021);              //线条颜色
        set1.setLineWidth(5f);                //线宽度
        set1.setDrawCircles(false);             //不绘制圆点cir
        set1.setDrawValues(false);              //不绘制数字
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // Granularity 1 keeps axis steps at whole x values, so the formatter is not asked for
        // positions between entries.
        chart.getXAxis().setGranularity(1f);
        chart.getXAxis().setValueFormatter(new MyXAxisValueFormatter(xValues));

        // create a data object with the datasets
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        // set data
        chart.setData(data);

        // Makes the chart redraw with the new data. Without this call, the change appears only at
        // the chart's next redraw.
        chart.invalidate();
    }

    /**
     * Builds the picker but does not show it. The six type flags stand for year, month, day, hour,
     * minute and second, so only the year and month wheels appear. The picker opens on the current
     * date and only allows dates between a fixed start and today.
     */
    public static TimePickerView initTimePicker(Context context, TimePickerView.OnTimeSelectListener listener) {

        boolean[] type = {true, true, false, false, false, false};
        String yearStr = "年";
        String monthStr = "月";
        String dayStr = "";
        String yearUnit = "";
        String monthUnit = "";
        String dayUnit = "";

        boolean showCenter = false;
        int dividerColor = -12303292;
        int size = 25;

        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();

        endCalendar.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH));
        // Calendar months count from zero, so month 0 with day 1 is the first of January of the
        // hard-coded year.
        startCalendar.set(2016, 0, 1);

        TimePickerView timePicker = new TimePickerView.Builder(context, listener)
                .setType(type)
                .setLabel(yearStr, monthStr, dayStr, yearUnit, monthUnit, dayUnit)
                .isCenterLabel(showCenter)
                .setDividerColor(dividerColor)
                .setContentSize(size)
                .setDate(currentCalendar)
                .setRangDate(startCalendar, endCalendar)
                .setDecorView(null)
                .build();

        return timePicker;
    }
}
