/*
 * A boss dashboard showing sales, profit, cash flow, stock, payables and receivables for a chosen
 * period of day, week or month. The period is held in timeFlag. A period tab restyles the three
 * tabs, stores the new flag and asks the presenter for that period's figures, and the presenter
 * fills the labels through updateBossHomeView. Tapping a section opens its trend screen with the
 * current timeFlag, except in day mode, where nothing opens. The info icons always open the
 * explanation screen.
 */
package com.honeywell.wholesale.ui.activity.boss;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.boss.BossHomeContract;
import com.honeywell.wholesale.entity.boss.BossHomeInfo;
import com.honeywell.wholesale.entity.boss.BossHomeResult;
import com.honeywell.wholesale.presenter.boss.BossHomePresenter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.CommonUtil;

/**
 * 老板首页
 */

public class BossHomeActivity extends WholesaleTitleBarActivity implements BossHomeContract.IBossHomeView
        ,View.OnClickListener{

    /**
     * Created at the end of initView. The tab listeners installed before it are only run on later
     * clicks, so by then it is set.
     */
    private BossHomeContract.IBossHomePresenter mPresenter;
    //标题(日 周 月)
    private TextView mTodayTv;
    private TextView mWeekTv;
    private TextView mMonthTv;
    //数据
    private TextView mSaleTv;
    private TextView mCustomer;
    private TextView mProfit;
    private TextView mProfitRate;
    private TextView mCash;
    private TextView mCashIn;
    private TextView mCashOut;
    private TextView mStore;
    private TextView mStoreInfo;
    private TextView mPayable;
    private TextView mPayableDelta;
    private TextView mPayableInfo;
    private TextView mReceive;
    private TextView mReceiveDelta;
    private TextView mReceiveInfo;

    /**
     * Shared period state. It is written by the tab listeners and read by every trend navigation.
     * It starts as "day", matching the underlined today tab and the day request made in getData.
     */
    private String timeFlag = "day";

    @Override
    protected void initView() {
        super.initView();

        mTodayTv = (TextView)findViewById(R.id.today_tv);
        mWeekTv = (TextView)findViewById(R.id.week_tv);
        mMonthTv = (TextView)findViewById(R.id.month_tv);

        mSaleTv = (TextView)findViewById(R.id.sale);
        mCustomer = (TextView)findViewById(R.id.customer);

        mProfit = (TextView)findViewById(R.id.profit);
        mProfitRate = (TextView)findViewById(R.id.profit_rate);

        mCash = (TextView)findViewById(R.id.cash);
        mCashIn = (TextView)findViewById(R.id.cash_in);
        mCashOut = (TextView)findViewById(R.id.cash_out);

        mStore = (TextView)findViewById(R.id.stock);
        mStoreInfo = (TextView)findViewById(R.id.stock_info);

        mPayable = (TextView)findViewById(R.id.payable);
        mPayableInfo = (TextView)findViewById(R.id.payable_info);
        mPayableDelta = (TextView)findViewById(R.id.payable_delta);

        mReceive = (TextView)findViewById(R.id.receive);
        mReceiveInfo = (TextView)findViewById(R.id.receive_info);
        mReceiveDelta = (TextView)findViewById(R.id.receive_delta);

        // The today tab starts out selected, to match the default timeFlag.
        mTodayTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTodayTv.getPaint().setAntiAlias(true);

        // The layout's own back arrow replaces the hidden title bar (see hideTitleBar).
        findViewById(R.id.back_arrow).setOnClickListener(this);//返回键

        findViewById(R.id.sale_ll).setOnClickListener(this);//销售趋势
        findViewById(R.id.profit_ll).setOnClickListener(this);//销售毛利
        findViewById(R.id.stock_ll).setOnClickListener(this);//库存情况
        findViewById(R.id.cash_ll).setOnClickListener(this);//现金流


        findViewById(R.id.payable_ll).setOnClickListener(this);//付款
        findViewById(R.id.receivable_ll).setOnClickListener(this);//收款

        //问题说明界面
        findViewById(R.id.cash_img).setOnClickListener(this);
        findViewById(R.id.stock_img).setOnClickListener(this);
        findViewById(R.id.payable_img).setOnClickListener(this);
        findViewById(R.id.receivable_img).setOnClickListener(this);


        // Must run after the three tab views are found, because it attaches listeners to them.
        switchTime();

        mPresenter = new BossHomePresenter(this);
    }

    @Override
    public void updateBossHomeView(BossHomeResult bossHomeResult) {
        mSaleTv.setText(CommonUtil.fmtMicrometer(bossHomeResult.survey.saleTotalPrice));
        mCustomer.setText(String.format(getString(R.string.ws_boss_home_trade_info),
                CommonUtil.fmtInter(bossHomeResult.survey.saleOrderCount),
                CommonUtil.fmtInter(bossHomeResult.survey.saleCustomerCount)));
        mProfit.setText(CommonUtil.fmtMicrometer(bossHomeResult.survey.saleProfit));
        // A negative profit rate shows a fixed explanatory string instead of a number. A rate of 0
        // still shows as a number.
        if (bossHomeResult.survey.saleProfitRate >= 0){
            mProfitRate.setText(getString(R.string.ws_profit_info) + CommonUtil.fmtMicrometer(bossHomeResult.survey.saleProfitRate) + "%");
        }else {
            mProfitRate.setText(getString(R.string.ws_profit_rate_info));
        }

        mCash.setText(CommonUtil.fmtMicrometer(bossHomeResult.survey.cashflowTotalIncome));
        mCashIn.setText(CommonUtil.fmtMicrometer(bossHomeResult.survey.cashflowInIncome));
        // Cash out is shown as a magnitude, so a value of -200 appears as 200. The label carries
        // the direction.
        mCashOut.setText(CommonUtil.fmtMicrometer(Math.abs(bossHomeResult.survey.cashflowOutIncome)));

        mStore.setText(CommonUtil.fmtMicrometer(bossHomeResult.survey.inventoryTotalPrice));
        mStoreInfo.setText(String.format(getString(R.string.ws_boss_home_goods_info),
                CommonUtil.fmtInter(bossHomeResult.survey.inventoryProductNum),
                CommonUtil.fmtInter(bossHomeResult.survey.inventorySkuNum)));

        mPayable.setText(CommonUtil.fmtMicrometer(bossHomeResult.survey.payableTotalPrice));
        // The change is shown without its sign, and the text below states the direction. For
        // example, -1500 shows 1500 with the decrease text.
        mPayableDelta.setText(CommonUtil.fmtMicrometer(Math.abs(bossHomeResult.survey.payableDeltaTotal)));

        // A zero change is reported as an increase.
        if (bossHomeResult.survey.payableDeltaTotal >= 0){
            mPayableInfo.setText(getString(R.string.ws_boss_payable_increase));
        }else {
            mPayableInfo.setText(getString(R.string.ws_boss_payable_decrease));

        }

        mReceive.setText(CommonUtil.fmtMicrometer(bossHomeResult.survey.receivableTotalPrice));
        mReceiveDelta.setText(CommonUtil.fmtMicrometer(Math.abs(bossHomeResult.survey.receivableDeltaTotal)));

        // Same rule as payables: a delta that is 0 or positive gets the increase text, and a
        // negative one gets the decrease text.
        if (bossHomeResult.survey.receivableDeltaTotal >= 0){
            mReceiveInfo.setText(getString(R.string.ws_boss_receivable_increase));
        }else {
            mReceiveInfo.setText(getString(R.string.ws_boss_receivable_decrease));
        }

    }

    @Override
    protected void getData() {
        super.getData();
        // The first load always asks for day figures, which matches the initial tab state and
        // timeFlag.
        BossHomeInfo bossHomeInfo = new BossHomeInfo("day");
        mPresenter.getBossHomeResult(bossHomeInfo);
    }

    /**
     * Each listener selects its own tab and deselects the other two, then requests that period's
     * data. Paint.setFlags replaces every flag, so the underline call also clears anti-aliasing.
     * It is therefore set again right after. setFlags(0) clears both underline and anti-aliasing
     * on the deselected tabs.
     */
    private void switchTime(){
        mTodayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTodayTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mTodayTv.getPaint().setAntiAlias(true);
                mTodayTv.setTextColor(0xffffffff);//白色
                mWeekTv.setTextColor(0xfffd8b79);//橙色
                mWeekTv.getPaint().setFlags(0);
                mMonthTv.getPaint().setFlags(0);
                mMonthTv.setTextColor(0xfffd8b79);
                timeFlag = "day";
                BossHomeInfo bossHomeInfo = new BossHomeInfo(timeFlag);
                mPresenter.getBossHomeResult(bossHomeInfo);
            }
        });

        mWeekTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWeekTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mWeekTv.getPaint().setAntiAlias(true);
                mWeekTv.setTextColor(0xffffffff);
                mTodayTv.getPaint().setFlags(0);
                mTodayTv.setTextColor(0xfffd8b79);
                mMonthTv.getPaint().setFlags(0);
                mMonthTv.setTextColor(0xfffd8b79);
                timeFlag = "week";
                BossHomeInfo bossHomeInfo = new BossHomeInfo(timeFlag);
                mPresenter.getBossHomeResult(bossHomeInfo);
            }
        });

        mMonthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMonthTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mMonthTv.getPaint().setAntiAlias(true);
                mMonthTv.setTextColor(0xffffffff);
                mTodayTv.getPaint().setFlags(0);
                mTodayTv.setTextColor(0xfffd8b79);
                mWeekTv.getPaint().setFlags(0);
                mWeekTv.setTextColor(0xfffd8b79);
                timeFlag = "month";
                BossHomeInfo bossHomeInfo = new BossHomeInfo(timeFlag);
                mPresenter.getBossHomeResult(bossHomeInfo);
            }
        });

    }

    @Override
    public void onClick(View v) {

        // The four info-icon ids all lead to the same explanation screen. Each section row leads
        // to its own trend screen.
        switch (v.getId()){
            case R.id.back_arrow:
                toLastActivity();
                break;
            case R.id.sale_ll:
                toSaleTrendActivity();
                break;
            case R.id.profit_ll:
                toProfitTrendActivity();
                break;
            case R.id.cash_ll:
                toCashTrendActivity();
                break;
            case R.id.cash_img:
                toExplanantionActivity();
                break;
            case R.id.stock_ll:
                toStockTrendActivity();
                break;
            case R.id.stock_img:
                toExplanantionActivity();
                break;
            case R.id.payable_ll:
                toPayableTrendActivity();
                break;
            case R.id.payable_img:
                toExplanantionActivity();
                break;
            case R.id.receivable_ll:
                toReceivableTrendActivity();
                break;
            case R.id.receivable_img:
                toExplanantionActivity();
                break;
            default:
                break;

        }

    }

    private void toLastActivity(){
        finish();
    }

    /**
     * In day mode no trend screen opens. Only "week" or "month" is ever passed on as the timeFlag
     * extra. The same guard appears in every trend navigation below.
     */
    private void toSaleTrendActivity(){
        if (timeFlag.equals("day")){
            return;
        }
        Intent intent = new Intent(BossHomeActivity.this,SaleTrendActivity.class);
        intent.putExtra("timeFlag",timeFlag);
        startActivity(intent);
    }

    private void toProfitTrendActivity(){
        if (timeFlag.equals("day")){
            return;
        }
        Intent intent = new Intent(BossHomeActivity.this,ProfitTrendActivity.class);
        intent.putExtra("timeFlag",timeFlag);
        startActivity(intent);
    }

    private void toStockTrendActivity(){
        if (timeFlag.equals("day")){
            return;
        }
        Intent intent = new Intent(BossHomeActivity.this,StockTrendActivity.class);
        intent.putExtra("timeFlag",timeFlag);
        startActivity(intent);
    }

    private void toCashTrendActivity(){
        if (timeFlag.equals("day")){
            return;
        }
        Intent intent = new Intent(BossHomeActivity.this,CashTrendActivity.class);
        intent.putExtra("timeFlag",timeFlag);
        startActivity(intent);
    }

    private void toPayableTrendActivity(){
        if (timeFlag.equals("day")){
            return;
        }
        // The class name is spelled PayableTrendAcitvity and must be used as it stands.
        Intent intent = new Intent(BossHomeActivity.this,PayableTrendAcitvity.class);
        intent.putExtra("timeFlag",timeFlag);
        startActivity(intent);

    }

    private void toReceivableTrendActivity(){
        if (timeFlag.equals("day")){
            return;
        }
        Intent intent = new Intent(BossHomeActivity.this,ReceivableTrendActivity.class);
        intent.putExtra("timeFlag",timeFlag);
        startActivity(intent);

    }

    /**
     * Unlike the trend screens, this opens in any period and passes no timeFlag.
     */
    private void toExplanantionActivity(){
        Intent intent = new Intent(this,ExplanationActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_boss_home;
    }

    @Override
    protected String getUMengEventId() {
        return "app_dashboard";
    }

    @Override
    protected boolean hideTitleBar() {
        // The title bar is hidden because the layout supplies its own back arrow and period tabs.
        return true;
    }
}
