/*
 * Checks the owner's report home screen, its trend screens and the ranking screens against one
 * backend started for the class. The purchase tests' Steps fill it with contacts and goods. The
 * first test makes a sale and a check-in through the app's own screens and reads today's figures.
 * The others put orders straight into the backend's "orders" list, pick their month in the time
 * picker, and compare lists, chart points and ranking rows with sums worked from those orders.
 * Orders build up across tests, so each test dates its orders in a month no other test uses, and
 * 2016-01 stays empty.
 */
package com.honeywell.wholesale.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.entity.boss.RankListItemBean;
import com.honeywell.wholesale.purchase.Steps;
import com.honeywell.wholesale.sell.Flow;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.activity.SaleConfirmActivity;
import com.honeywell.wholesale.ui.activity.SaleMainActivity;
import com.honeywell.wholesale.ui.activity.boss.BossHomeActivity;
import com.honeywell.wholesale.ui.activity.boss.CashTrendActivity;
import com.honeywell.wholesale.ui.activity.boss.CustomerRankActvity;
import com.honeywell.wholesale.ui.activity.boss.EmployeeRankActivity;
import com.honeywell.wholesale.ui.activity.boss.ExplanationActivity;
import com.honeywell.wholesale.ui.activity.boss.GoodsRankActivity;
import com.honeywell.wholesale.ui.activity.boss.PayableTrendAcitvity;
import com.honeywell.wholesale.ui.activity.boss.ProfitTrendActivity;
import com.honeywell.wholesale.ui.activity.boss.RankActivity;
import com.honeywell.wholesale.ui.activity.boss.ReceivableTrendActivity;
import com.honeywell.wholesale.ui.activity.boss.SaleTrendActivity;
import com.honeywell.wholesale.ui.activity.boss.StockTrendActivity;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/**
 * The owner's reports (function 49) and rankings (function 50), reached from the main screen's "more" as the
 * owner's account: figures of today's documents made through the app, and of orders of a past month kept here in
 * the shape the app sends them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BossTest {

    /**
     * Shared, so orders kept by one test stay for the rest; tests keep them apart by month.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        // This is the purchase package's Steps, not the account one. It keeps the contacts and
        // goods the orders refer to, 苹果 with cost 8 among them.
        Steps.keepContactsAndGoods(backend);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }


    @Test
    public void aCreditSaleAndACheckInShowInTheOwnersFiguresAndRanking() {
        // 3 苹果 at 12 (cost 8) sold to 华联超市, 6 paid in cash and 30 on credit; 5 苹果 checked in at 8, paid in cash
        MainActivity main = Steps.main();
        main.findViewById(R.id.btn_quick_entry).performClick();
        SaleMainActivity sale = Steps.next(main, SaleMainActivity.class);
        Flow.addGoods(sale, "苹果", "3");
        Flow.pickCustomer(sale, "华联超市");
        Screens.tap(sale.findViewById(R.id.btn_confirm));
        SaleConfirmActivity confirm = Screens.next(sale, SaleConfirmActivity.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        PayListActivity02 pay = Screens.next(confirm, PayListActivity02.class);
        RecyclerView accounts = pay.findViewById(R.id.recycleview);
        ((InputItem) Screens.rowWith(accounts, "现金").findViewById(R.id.il_pay)).getValueView().setText("6");
        // Selecting the 赊账 row puts the rest of the 36, that is 30, on credit.
        Screens.rowWith(accounts, "赊账").findViewById(R.id.iv_selected).performClick();
        Screens.tap(pay.findViewById(R.id.btn_pay));
        Screens.next(pay, OrderDetailActivity.class);
        // The check-in of 5 苹果 goes through its own pay screen and is paid 40 in full.
        PayListActivity02 checkInPay = Steps.checkInApples(main);
        Steps.payAll(checkInPay, "40");
        Steps.next(checkInPay, OrderDetailActivity.class);

        BossHomeActivity home = home();
        Screens.shot(home);
        // Sales are 3 × 12 = 36.
        assertEquals("36.00", text(home, R.id.sale));
        assertEquals("1 笔订单，1 位客户", text(home, R.id.customer));
        // Profit 12 is 36 less the cost 3 × 8 = 24, and 12 / 36 gives the 33.33% rate.
        assertEquals("12.00", text(home, R.id.profit));
        assertEquals("毛利率：33.33%", text(home, R.id.profit_rate));
        // Cash is the 6 taken in less the 40 paid for the check-in: 6 − 40 = −34.
        assertEquals("-34.00", text(home, R.id.cash));
        assertEquals("40.00", text(home, R.id.cash_out));
        // The 30 on credit is the whole receivable, up 30 on the period's start.
        assertEquals("30.00", text(home, R.id.receive));
        assertEquals("应收较期初增加", text(home, R.id.receive_info));
        assertEquals("30.00", text(home, R.id.receive_delta));

        home.findViewById(R.id.week_tv).performClick();
        // The week tab sends a new survey request; waiting for its timeFlag makes sure the trend
        // opens in week mode.
        Screens.await(() -> last("appbossreport/getGeneralSurvey").get("timeFlag").getAsString().equals("week"));
        SaleTrendActivity week = trend(home, R.id.sale_ll, SaleTrendActivity.class);
        Screens.await(() -> text(week, R.id.sale_tv).equals("36.00"));
        // Today's row uses the device date, so it assumes the documents above were made the same
        // day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 36.00", list(week, 0));
        ReceivableTrendActivity receivable = trend(home, R.id.receivable_ll, ReceivableTrendActivity.class);
        ((TabLayout) receivable.findViewById(R.id.tab)).getTabAt(1).select();
        // The second tab lists receivables per customer.
        Screens.await(() -> list(receivable, 0).equals("华联超市 30.00"));

        CustomerRankActvity rank = (CustomerRankActvity) openRanking(rankings(), R.id.customer, CustomerRankActvity.class);
        Screens.await(() -> names(rank).equals("华联超市"));
        // The first tab ranks by order count: one order.
        assertEquals("1", rows(rank).get(0).num);
        ((TabLayout) rank.findViewById(R.id.tab)).getTabAt(1).select();
        // The second tab ranks by sales: 36.
        Screens.await(() -> rows(rank).get(0).num.equals("36.00"));
        // the app sends discount 0 on a line without one: the goods ranking counts the line's whole price
        GoodsRankActivity goods = (GoodsRankActivity) openRanking(rankings(), R.id.product, GoodsRankActivity.class);
        ((TabLayout) goods.findViewById(R.id.tab)).getTabAt(1).select();
        // The goods ranking's second tab shows sales of 36, and the third tab shows profit of 12.
        Screens.await(() -> names(goods).equals("苹果") && rows(goods).get(0).num.equals("36.00"));
        ((TabLayout) goods.findViewById(R.id.tab)).getTabAt(2).select();
        Screens.await(() -> rows(goods).get(0).num.equals("12.00"));
    }

    @Test
    public void saleTrendOfAPickedMonthSubtractsReturnsDayByDay() {
        // 04-02 sells 100.5, and 04-03 sells 200.75 less the 50 return. The 999 order with
        // order_status 100 is left out, so the month is 100.5 + 150.75 = 251.25.
        keep("{order_type:0,customer_id:1,customer_name:'甲店',shop_id:1,total_price:100.5,gmt_created:'2025-04-02 09:00:00'}",
                "{order_type:0,customer_id:1,customer_name:'甲店',shop_id:1,total_price:200.75,gmt_created:'2025-04-03 09:00:00'}",
                "{order_type:5,customer_id:1,customer_name:'甲店',shop_id:1,total_price:-50,gmt_created:'2025-04-03 15:00:00'}",
                "{order_type:0,customer_id:1,customer_name:'甲店',shop_id:1,total_price:999,gmt_created:'2025-04-03 16:00:00',order_status:100}");
        BossHomeActivity home = home();
        home.findViewById(R.id.month_tv).performClick();
        Screens.await(() -> last("appbossreport/getGeneralSurvey").get("timeFlag").getAsString().equals("month"));
        home.findViewById(R.id.sale_ll).performClick();
        SaleTrendActivity sale = Screens.next(home, SaleTrendActivity.class);
        // Month mode titles the trend "本月销售额".
        assertEquals("本月销售额", text(sale, R.id.title));

        sale.findViewById(R.id.time_ll).performClick();
        pickMonth(2025, 4);
        Screens.await(() -> text(sale, R.id.sale_tv).equals("251.25"));
        Screens.shot(sale);
        assertEquals("2025年04月", text(sale, R.id.date_picker));
        JsonObject asked = last("appbossreport/getSalesDailySummary");
        // The month is asked from the 1st at 00:00:00 to the 30th at 24:00:00.
        assertEquals("2025-04-01 00:00:00", asked.get("start_time").getAsString());
        assertEquals("2025-04-30 24:00:00", asked.get("end_time").getAsString());
        // There is one row per day with sales, and the return is netted into its day.
        assertEquals("2025-04-02 100.50", list(sale, 0));
        assertEquals("2025-04-03 150.75", list(sale, 1));
        List<Entry> points = points(sale);
        // Only the two days with orders get points; point 1 is 04-03.
        assertEquals(2, points.size());
        assertEquals(150.75f, points.get(1).getY(), 0.001f);
        LineChart chart = sale.findViewById(R.id.chart);
        // The x-axis formats index 1 as that day, 04-03.
        assertEquals("04-03", chart.getXAxis().getValueFormatter().getFormattedValue(1, chart.getXAxis()));
    }

    @Test
    public void profitComesFromTheGoodsCostPricesAndALossShowsNoRate() {
        // Sells 2 苹果 at 6 for 12. The goods' cost price of 8 makes the cost 16, so profit is 12 −
        // 16 = −4.
        keep("{order_type:0,customer_id:1,customer_name:'甲店',shop_id:1,total_price:12,gmt_created:'2025-05-06 09:00:00',"
                + "sale_list:[{product_id:501,product_name:'苹果',sale_sku_list:[{inventory_id:501,standard_price:6,quantity:2}]}]}");
        BossHomeActivity home = home();
        home.findViewById(R.id.month_tv).performClick();
        Screens.await(() -> last("appbossreport/getGeneralSurvey").get("timeFlag").getAsString().equals("month"));
        ProfitTrendActivity profit = trend(home, R.id.profit_ll, ProfitTrendActivity.class);
        profit.findViewById(R.id.time_ll).performClick();
        pickMonth(2025, 5);
        Screens.await(() -> text(profit, R.id.profit_tv).equals("-4.00"));
        // With a loss, the rate shows "--" instead of a negative percentage.
        assertEquals("毛利率：--", text(profit, R.id.profit_rate_tv));
        assertEquals("2025-05-06 -4.00", list(profit, 0));
        // the day has no trend screens; the month's open on the current month
        home.findViewById(R.id.today_tv).performClick();
        // With the day tab on, tapping the sales section starts no screen.
        home.findViewById(R.id.sale_ll).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // The stock icon opens the explanation screen in day mode as well.
        home.findViewById(R.id.stock_img).performClick();
        Screens.next(home, ExplanationActivity.class);
        home.findViewById(R.id.month_tv).performClick();
        // Counted before opening, so the wait below needs a new getDailyStock request.
        int before = backend.received("appbossreport/getDailyStock").size();
        home.findViewById(R.id.stock_ll).performClick();
        StockTrendActivity stock = Screens.next(home, StockTrendActivity.class);
        assertEquals("本月库存", text(stock, R.id.title));
        Screens.await(() -> backend.received("appbossreport/getDailyStock").size() > before);
        JsonObject asked = last("appbossreport/getDailyStock");
        // Without a picked month, the stock trend asks from the 1st of the current month.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()) + "-01 00:00:00", asked.get("start_time").getAsString());
    }

    @Test
    public void aMonthWithoutOrdersShowsZeros() {
        BossHomeActivity home = home();
        home.findViewById(R.id.month_tv).performClick();
        Screens.await(() -> last("appbossreport/getGeneralSurvey").get("timeFlag").getAsString().equals("month"));
        ProfitTrendActivity profit = trend(home, R.id.profit_ll, ProfitTrendActivity.class);
        int asked = backend.received("appbossreport/getProfitDailySummary").size();
        profit.findViewById(R.id.time_ll).performClick();
        pickMonth(2016, 1);
        // Waits for three things at once: a new daily profit request, the amount request for
        // January 2016 ending on the 31st at 24:00:00, and an empty chart showing 0.00. That way
        // the checks below see that month's answer and not an earlier one.
        Screens.await(() -> backend.received("appbossreport/getProfitDailySummary").size() > asked
                && last("appbossreport/getProfitAmount").get("end_time").getAsString().equals("2016-01-31 24:00:00")
                && points(profit).isEmpty() && text(profit, R.id.profit_tv).equals("0.00"));
        // With no sales the rate is 0.00%, not the "--" that a loss shows.
        assertEquals("毛利率：0.00%", text(profit, R.id.profit_rate_tv));
        // No day had profit, so there are no rows.
        assertEquals(0, ((ListView) profit.findViewById(R.id.list)).getAdapter().getCount());
        // what is owed now was not owed then
        ReceivableTrendActivity receivable = trend(home, R.id.receivable_ll, ReceivableTrendActivity.class);
        receivable.findViewById(R.id.time_ll).performClick();
        pickMonth(2016, 1);
        // Row 30 is the 31st day: the receivable list has a row for every day of the month, zero
        // days included.
        Screens.await(() -> list(receivable, 30).equals("2016-01-31 0.00"));
        assertEquals("0.00", text(receivable, R.id.receivable_tv));

        home.findViewById(R.id.back_arrow).performClick();
        // The back arrow finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void payableCashAndStockOfAPickedMonthFollowItsDocumentsAndAFailedListKeepsTheScreen() {
        // a check-in of 顺达食品厂 brought 5 苹果 (cost 8) and left 500 on credit, a return to it took 100 off that and
        // brought 30 in cash back (the app sends a purchase return's amounts negative); a return to 华联超市 left 200 owed to it
        keep("{order_type:4,supplier_id:9,supplier_name:'顺达食品厂',shop_id:1,total_price:500,debt:500,"
                        + "gmt_created:'2024-02-10 09:00:00',account_flow_list:[{payment_type:2,income:500}],"
                        + "stock_moves:[{inventory_id:501,warehouse_id:1,quantity:5}]}",
                "{order_type:13,supplier_id:9,supplier_name:'顺达食品厂',shop_id:1,total_price:-130,debt:-100,"
                        + "gmt_created:'2024-02-10 10:00:00',account_flow_list:[{payment_type:2,income:-100},{payment_type:1,income:-30}]}",
                "{order_type:5,customer_id:8,customer_name:'华联超市',shop_id:1,total_price:-200,debt:-200,"
                        + "gmt_created:'2024-02-20 09:00:00',account_flow_list:[{payment_type:2,income:-200}]}");
        BossHomeActivity home = home();
        home.findViewById(R.id.month_tv).performClick();
        Screens.await(() -> last("appbossreport/getGeneralSurvey").get("timeFlag").getAsString().equals("month"));
        PayableTrendAcitvity payable = trend(home, R.id.payable_ll, PayableTrendAcitvity.class);
        payable.findViewById(R.id.time_ll).performClick();
        pickMonth(2024, 2);
        // Payable rises by 600. That is the 400 still owed to 顺达食品厂 (500 on credit less the 100
        // the return took off) plus the 200 now owed to 华联超市.
        Screens.await(() -> text(payable, R.id.delta_payable_tv).equals("增加 600.00"));
        assertEquals("600.00", text(payable, R.id.payable_tv));
        // February 2024 has 29 days, so the month ends on the 29th at 24:00:00 and the chart has
        // 29 points.
        assertEquals("2024-02-29 24:00:00", last("appbossreport/getDailyPayable").get("end_time").getAsString());
        assertEquals(29, points(payable).size());
        // Rows run one per day from the 1st. Row 8 is 02-09, before any document, and row 9 is
        // 02-10, where 500 − 100 = 400.
        assertEquals("2024-02-09 0.00", list(payable, 8));
        assertEquals("2024-02-10 400.00", list(payable, 9));

        TabLayout tabs = payable.findViewById(R.id.tab);
        tabs.getTabAt(2).select();
        // The third tab lists payables per supplier: 顺达食品厂 with 400.
        Screens.await(() -> list(payable, 0).equals("顺达食品厂 400.00"));
        assertEquals("2024-02-01 00:00:00", last("appbossreport/getPerSupplierCurrentPayable").get("start_time").getAsString());
        // the customer list fails: its message shows and the screen keeps what it had
        backend.route("appbossreport/getPerCustomerCurrentPayable", (b, body, ex) -> {
            throw new Backend.Failure(5100, "报表暂不可用");
        });
        tabs.getTabAt(1).select();
        Screens.await(() -> "报表暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        // The supplier rows shown before the failure stay on screen.
        assertEquals("顺达食品厂 400.00", list(payable, 0));

        CashTrendActivity cash = trend(home, R.id.cash_ll, CashTrendActivity.class);
        cash.findViewById(R.id.time_ll).performClick();
        pickMonth(2024, 2);
        // The cash-in figure of 30 is the return's cash line, sent as income −30.
        Screens.await(() -> text(cash, R.id.cash_in_tv).equals("30.00"));

        StockTrendActivity stock = trend(home, R.id.stock_ll, StockTrendActivity.class);
        stock.findViewById(R.id.time_ll).performClick();
        pickMonth(2024, 2);
        // Stock rises by the 5 苹果 at cost 8, which is 40, all on 02-10. That is the step from
        // point 8 (02-09) to point 9.
        Screens.await(() -> text(stock, R.id.profit_rate_tv).equals("增加 40.00"));
        assertEquals(40, points(stock).get(9).getY() - points(stock).get(8).getY(), 0.001);
    }

    @Test
    public void customerRankingListsItsRowsInTheOrderAndShopPicked() {
        // 甲店 sells 100 and 200 less a 50 return, 乙店 buys three times for 30 each, and 丙店 buys for
        // 900. 乙店 and 丙店 are in shop 2.
        keep(sale(1, "甲店", 1, 100), sale(1, "甲店", 1, 200), "{order_type:5,customer_id:1,customer_name:'甲店',shop_id:1,"
                + "total_price:-50,gmt_created:'2025-06-12 10:00:00'}", sale(2, "乙店", 2, 30), sale(2, "乙店", 2, 30),
                sale(2, "乙店", 2, 30), sale(3, "丙店", 2, 900));
        RankActivity hub = rankings();
        CustomerRankActvity rank = (CustomerRankActvity) openRanking(hub, R.id.customer, CustomerRankActvity.class);
        // Before any tab is chosen, the ranking is asked by order count.
        assertEquals("orderNum", last("appbossreport/getCustomerRanking").get("typeFlag").getAsString());

        rank.findViewById(R.id.time_ll).performClick();
        pickMonth(2025, 6);
        Screens.await(() -> names(rank).equals("乙店 甲店 丙店"));
        // 乙店's three orders lead the count.
        assertEquals("3", rows(rank).get(0).num);

        ((TabLayout) rank.findViewById(R.id.tab)).getTabAt(1).select();
        // By sales: 丙店 900, 甲店 100 + 200 − 50 = 250, 乙店 90.
        Screens.await(() -> names(rank).equals("丙店 甲店 乙店"));
        List<RankListItemBean> rows = rows(rank);
        // The rank is two digits, and firstChar is the first character of the name.
        assertEquals("01 丙 900.00", rows.get(0).rank + " " + rows.get(0).firstChar + " " + rows.get(0).num);
        assertEquals("250.00", rows.get(1).num);
        // Each row's percent is its amount over the top row's amount: 250 / 900.
        assertEquals(250.0 / 900, rows.get(1).percent, 1e-9);
        JsonObject asked = last("appbossreport/getCustomerRanking");
        assertEquals("saleTot", asked.get("typeFlag").getAsString());
        assertEquals("2025-06-01 00:00:00", asked.get("start_time").getAsString());
        // Rows are asked 20 to a page.
        assertEquals(20, asked.get("page_length").getAsInt());

        rank.findViewById(R.id.shop_tv).performClick();
        // Option 1 of the shop picker is 总店 (shop_id 1), which leaves only 甲店.
        pickOption(1);
        Screens.await(() -> names(rank).equals("甲店"));
        Screens.shot(rank);
        assertEquals("总店", text(rank, R.id.shop_tv));
        assertEquals(1, last("appbossreport/getCustomerRanking").get("shop_id").getAsInt());
    }

    @Test
    public void employeeAndGoodsRankingsNumberAndScaleTheirRows() {
        String[] names = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
        // Employee i of 甲 to 壬 gets 20 − i orders of 1 each, so 甲 has 20 and 壬, the ninth, has 12.
        for (int i = 0; i < names.length - 1; i++) {
            for (int order = 0; order < 20 - i; order++) {
                keep("{order_type:0,employee_name:'" + names[i] + "',shop_id:1,total_price:1,gmt_created:'2025-07-03 10:00:00'}");
            }
        }
        // 癸's only sale was taken back: no order, nothing sold
        keep("{order_type:0,employee_name:'癸',shop_id:1,total_price:1,gmt_created:'2025-07-03 10:00:00',order_status:100}");
        // The goods are built with the purchase Steps helper and then given cost prices of 7 and
        // 3.
        JsonObject cola = Steps.goods(901, "可乐", "K01", 1);
        cola.addProperty("purchase_price", 7);
        JsonObject noodles = Steps.goods(902, "面", "M01", 1);
        noodles.addProperty("purchase_price", 3);
        backend.kept("goods").add(cola);
        backend.kept("goods").add(noodles);
        // 3 可乐 at 8 = 24, costing 21, and 1 面 at 4, costing 3: a total of 28.
        keep("{order_type:0,shop_id:1,total_price:28,gmt_created:'2025-07-04 10:00:00',sale_list:["
                + "{product_id:901,product_name:'可乐',sale_sku_list:[{inventory_id:901,standard_price:8,quantity:3}]},"
                + "{product_id:902,product_name:'面',sale_sku_list:[{inventory_id:902,standard_price:4,quantity:1}]}]}");
        RankActivity hub = rankings();
        EmployeeRankActivity employees = (EmployeeRankActivity) openRanking(hub, R.id.employee, EmployeeRankActivity.class);
        employees.findViewById(R.id.time_ll).performClick();
        pickMonth(2025, 7);
        // Nine rows, since 癸's only order was taken back.
        Screens.await(() -> rows(employees).size() == 9);
        List<RankListItemBean> rows = rows(employees);
        assertEquals("09 壬 12", rows.get(8).rank + " " + rows.get(8).name + " " + rows.get(8).num);
        // 12 over the top row's 20 gives 0.6.
        assertEquals(0.6, rows.get(8).percent, 1e-9);

        GoodsRankActivity goods = (GoodsRankActivity) openRanking(hub, R.id.product, GoodsRankActivity.class);
        // The goods ranking opens ranked by quantity: 可乐's 3 comes before 面's 1.
        assertEquals("quantity", last("appbossreport/getProductRanking").get("typeFlag").getAsString());
        goods.findViewById(R.id.time_ll).performClick();
        pickMonth(2025, 7);
        Screens.await(() -> names(goods).equals("可乐 面"));
        ((TabLayout) goods.findViewById(R.id.tab)).getTabAt(3).select();
        // Tab 3 ranks by profit rate: 面 at (4 − 3) / 4 = 25% is ahead of 可乐 at (24 − 21) / 24 =
        // 12.50%.
        Screens.await(() -> names(goods).equals("面 可乐"));
        assertEquals("profitRate", last("appbossreport/getProductRanking").get("typeFlag").getAsString());
        assertEquals("12.50%", rows(goods).get(1).num);
        // 12.5% over the top row's 25% is 0.5.
        assertEquals(0.5, rows(goods).get(1).percent, 1e-9);
        // a month without orders lists no rows
        goods.findViewById(R.id.time_ll).performClick();
        pickMonth(2016, 1);
        Screens.await(() -> rows(goods).isEmpty());
        // The empty month is asked from 2016-01-01.
        assertEquals("2016-01-01 00:00:00", last("appbossreport/getProductRanking").get("start_time").getAsString());
    }

    // ---- the way there and the pickers, as a person uses them

    /** Starts afresh: nothing saved from an earlier login (PreferenceUtil keeps its preferences in a static). */
    @Before
    public void forgetTheLastLogin() {
        PreferenceUtil.removeAll(RuntimeEnvironment.getApplication());
    }

    private static BossHomeActivity home() {
        // Logs in again as boss on every call, then waits for the sales figure to be filled, so
        // callers read a loaded home screen.
        BossHomeActivity home = Screens.openFunction(Screens.logIn("demo", "boss", "123456"), BossHomeActivity.class);
        Screens.await(() -> text(home, R.id.sale).length() > 0);
        return home;
    }

    private static RankActivity rankings() {
        // Also logs in as boss on every call.
        return Screens.openFunction(Screens.logIn("demo", "boss", "123456"), RankActivity.class);
    }

    private static Activity openRanking(RankActivity hub, int entry, Class<? extends Activity> screen) {
        hub.findViewById(entry).performClick();
        Activity rank = Screens.next(hub, screen);
        // Waits until the list has an adapter, so rows() and names() have something to read.
        Screens.await(() -> ((ListView) rank.findViewById(R.id.list)).getAdapter() != null);
        return rank;
    }

    /** Opens a trend screen from the home screen and waits for its chart. */
    private static <A extends Activity> A trend(BossHomeActivity home, int section, Class<A> screen) {
        home.findViewById(section).performClick();
        A trend = Screens.next(home, screen);
        // Waits for chart data before the screenshot, so the shot shows the loaded trend.
        Screens.await(() -> ((LineChart) trend.findViewById(R.id.chart)).getData() != null);
        Screens.shot(trend);
        return trend;
    }

    /** Turns the year and month wheels of the open time picker and confirms. */
    private static void pickMonth(int year, int month) {
        // Takes the most recent dialog to be the time picker the caller just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected in layout order: the first is the year and the second is the month.
        collect(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        // The positive button confirms the pick; callers then wait on the picked month's figures.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps an option of the open option picker. */
    private static void pickOption(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        // performItemClick needs a row view, so the adapter builds one for the index. The index is
        // used as both position and id.
        options.performItemClick(options.getAdapter().getView(index, null, options), index, index);
    }

    /**
     * Searches depth-first in child order; a NumberPicker's own children are not searched.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    // ---- what the screen shows and what reached the stand-in

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A trend list row as shown: left and right text. */
    private static String list(Activity a, int row) {
        ListView list = a.findViewById(R.id.list);
        // Returns "" while the list has no such row, so await conditions can compare before the
        // data arrives instead of throwing.
        if (list.getAdapter() == null || list.getAdapter().getCount() <= row) {
            return "";
        }
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(R.id.tv_left)).getText() + " " + ((TextView) item.findViewById(R.id.tv_right)).getText();
    }

    private static List<Entry> points(Activity a) {
        LineChart chart = a.findViewById(R.id.chart);
        // Gives an empty list when the chart has no data; only the first data set is read.
        return chart.getData() == null ? new ArrayList<Entry>() : chart.getData().getDataSets().get(0).getValues();
    }

    private static List<RankListItemBean> rows(Activity a) {
        List<RankListItemBean> rows = new ArrayList<>();
        ListAdapter adapter = ((ListView) a.findViewById(R.id.list)).getAdapter();
        // With no adapter yet, the result is an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add((RankListItemBean) adapter.getItem(i));
        }
        return rows;
    }

    private static String names(Activity a) {
        StringBuilder names = new StringBuilder();
        for (RankListItemBean row : rows(a)) {
            // Names are joined by single spaces, so a test can compare the whole order as one
            // string.
            names.append(names.length() > 0 ? " " : "").append(row.name);
        }
        return names.toString();
    }

    private static JsonObject last(String path) {
        List<JsonObject> bodies = backend.received(path);
        // The newest body sent to that path; this throws if none has been sent.
        return bodies.get(bodies.size() - 1);
    }

    /** Keeps orders of a past month as the app sends them, with what the stand-in adds (gmt_created, debt). */
    private static void keep(String... orders) {
        for (String order : orders) {
            // Gson's JsonParser reads leniently, so unquoted keys and single-quoted strings parse.
            backend.kept("orders").add(new JsonParser().parse(order).getAsJsonObject());
        }
    }

    /** A sale of June 2025 to a customer in a shop. */
    private static String sale(long customer, String name, long shop, double total) {
        // Dated 2025-06-10, the month the customer ranking test picks.
        return "{order_type:0,customer_id:" + customer + ",customer_name:'" + name + "',shop_id:" + shop
                + ",total_price:" + total + ",gmt_created:'2025-06-10 10:00:00'}";
    }
}
