package com.honeywell.wholesale.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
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
 * owner's account, against the figures the stand-in keeps (seed-boss.json, or put in here for a past month).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BossTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void saleReportOfAPickedMonthShowsItsTotalAndDailyRows() {
        keep("boss_days", "{period:'2025-06',date:'2025-06-02',total_price:100.5}",
                "{period:'2025-06',date:'2025-06-03',total_price:200.75}");
        BossHomeActivity home = home();
        home.findViewById(R.id.month_tv).performClick();
        Screens.await(() -> text(home, R.id.sale).equals("17,000.00"));
        home.findViewById(R.id.sale_ll).performClick();
        SaleTrendActivity sale = Screens.next(home, SaleTrendActivity.class);
        assertEquals("本月销售额", text(sale, R.id.title));

        sale.findViewById(R.id.time_ll).performClick();
        pickMonth(2025, 6);
        Screens.await(() -> text(sale, R.id.sale_tv).equals("301.25"));
        Screens.shot(sale);
        assertEquals("2025年06月", text(sale, R.id.date_picker));
        JsonObject asked = last("appbossreport/getSalesDailySummary");
        assertEquals("2025-06-01 00:00:00", asked.get("start_time").getAsString());
        assertEquals("2025-06-30 24:00:00", asked.get("end_time").getAsString());
        assertEquals("2025-06-02 100.50", list(sale, 0));
        assertEquals("2025-06-03 200.75", list(sale, 1));
        List<Entry> points = points(sale);
        assertEquals(2, points.size());
        assertEquals(200.75f, points.get(1).getY(), 0.001f);
        LineChart chart = sale.findViewById(R.id.chart);
        assertEquals("06-03", chart.getXAxis().getValueFormatter().getFormattedValue(1, chart.getXAxis()));
    }

    @Test
    public void eachTrendScreenOfTheWeekOpensWithItsChartFilled() {
        BossHomeActivity home = home();
        home.findViewById(R.id.week_tv).performClick();
        Screens.await(() -> text(home, R.id.sale).equals("22,400.00"));
        assertEquals("week", last("appbossreport/getGeneralSurvey").get("timeFlag").getAsString());

        SaleTrendActivity sale = trend(home, R.id.sale_ll, SaleTrendActivity.class);
        assertEquals("22,400.00", text(sale, R.id.sale_tv));
        assertEquals(View.GONE, sale.findViewById(R.id.date_picker).getVisibility());
        JsonObject asked = last("appbossreport/getSalesDailySummary");
        assertEquals("", asked.get("start_time").getAsString());
        ProfitTrendActivity profit = trend(home, R.id.profit_ll, ProfitTrendActivity.class);
        Screens.await(() -> text(profit, R.id.profit_rate_tv).equals("毛利率：24.00%"));
        assertEquals("5,376.00", text(profit, R.id.profit_tv));
        CashTrendActivity cash = trend(home, R.id.cash_ll, CashTrendActivity.class);
        Screens.await(() -> text(cash, R.id.cash_out_tv).equals("6,720.00"));
        assertEquals("12,320.00", text(cash, R.id.cash_tv));
        StockTrendActivity stock = trend(home, R.id.stock_ll, StockTrendActivity.class);
        assertEquals("本周库存", text(stock, R.id.title));
        assertEquals("减少 1,000.00", text(stock, R.id.profit_rate_tv));
        PayableTrendAcitvity payable = trend(home, R.id.payable_ll, PayableTrendAcitvity.class);
        assertEquals("18,800.00", text(payable, R.id.payable_tv));
        assertEquals("减少 2,100.00", text(payable, R.id.delta_payable_tv));
        ReceivableTrendActivity receivable = trend(home, R.id.receivable_ll, ReceivableTrendActivity.class);
        assertEquals("增加 3,000.00", text(receivable, R.id.delta_receivable_tv));
        assertEquals("2026-12-13 26,000.00", list(receivable, 6));
    }

    @Test
    public void customerRankingListsItsRowsInTheOrderAndShopPicked() {
        keep("boss_customer_ranks", "{period:'2025-06',shop_id:0,customer_name:'甲店',ordernum:5,total_price:300}",
                "{period:'2025-06',shop_id:0,customer_name:'乙店',ordernum:9,total_price:100}",
                "{period:'2025-06',shop_id:0,customer_name:'丙店',ordernum:7,total_price:900}",
                "{period:'2025-06',shop_id:1,customer_name:'甲店',ordernum:2,total_price:120}");
        RankActivity hub = rankings();
        hub.findViewById(R.id.customer).performClick();
        CustomerRankActvity rank = Screens.next(hub, CustomerRankActvity.class);
        Screens.await(() -> ((ListView) rank.findViewById(R.id.list)).getAdapter() != null);
        assertEquals("orderNum", last("appbossreport/getCustomerRanking").get("typeFlag").getAsString());

        rank.findViewById(R.id.time_ll).performClick();
        pickMonth(2025, 6);
        Screens.await(() -> names(rank).equals("乙店 丙店 甲店"));
        assertEquals("9", rows(rank).get(0).num);

        ((TabLayout) rank.findViewById(R.id.tab)).getTabAt(1).select();
        Screens.await(() -> names(rank).equals("丙店 甲店 乙店"));
        List<RankListItemBean> rows = rows(rank);
        assertEquals("01 丙 900.00", rows.get(0).rank + " " + rows.get(0).firstChar + " " + rows.get(0).num);
        assertEquals(1.0, rows.get(0).percent, 1e-9);
        assertEquals(1.0 / 3, rows.get(1).percent, 1e-9);
        JsonObject asked = last("appbossreport/getCustomerRanking");
        assertEquals("saleTot", asked.get("typeFlag").getAsString());
        assertEquals("2025-06-01 00:00:00", asked.get("start_time").getAsString());
        assertEquals(20, asked.get("page_length").getAsInt());

        rank.findViewById(R.id.shop_tv).performClick();
        pickOption(1);
        Screens.await(() -> names(rank).equals("甲店"));
        Screens.shot(rank);
        assertEquals("总店", text(rank, R.id.shop_tv));
        assertEquals(1, last("appbossreport/getCustomerRanking").get("shop_id").getAsInt());
        assertEquals("saleTot", last("appbossreport/getCustomerRanking").get("typeFlag").getAsString());
    }

    @Test
    public void homeShowsTheDayAndOpensTrendsOnlyForAWeekOrAMonth() {
        BossHomeActivity home = home();
        assertEquals("day", last("appbossreport/getGeneralSurvey").get("timeFlag").getAsString());
        // a day sold at a loss shows no profit rate; deltas show without sign, the label tells the way
        assertEquals("-120.00", text(home, R.id.profit));
        assertEquals("毛利率：--", text(home, R.id.profit_rate));
        assertEquals("5 笔订单，4 位客户", text(home, R.id.customer));
        assertEquals("270.00", text(home, R.id.cash_out));
        assertEquals("应收较期初减少", text(home, R.id.receive_info));
        assertEquals("1,200.00", text(home, R.id.receive_delta));
        assertEquals("应付较期初增加", text(home, R.id.payable_info));
        home.findViewById(R.id.sale_ll).performClick();
        home.findViewById(R.id.stock_ll).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.stock_img).performClick();
        Screens.next(home, ExplanationActivity.class);
        home.findViewById(R.id.month_tv).performClick();
        Screens.await(() -> text(home, R.id.sale).equals("17,000.00"));
        int before = backend.received("appbossreport/getDailyStock").size();
        home.findViewById(R.id.stock_ll).performClick();
        StockTrendActivity stock = Screens.next(home, StockTrendActivity.class);
        assertEquals("本月库存", text(stock, R.id.title));
        // the current month runs from its first day to now
        Screens.await(() -> backend.received("appbossreport/getDailyStock").size() > before);
        JsonObject asked = last("appbossreport/getDailyStock");
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertEquals(month + "-01 00:00:00", asked.get("start_time").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), asked.get("end_time").getAsString().substring(0, 10));
    }

    @Test
    public void aMonthWithoutFiguresShowsZerosAndAnEmptyChart() {
        BossHomeActivity home = home();
        home.findViewById(R.id.month_tv).performClick();
        Screens.await(() -> text(home, R.id.sale).equals("17,000.00"));
        ProfitTrendActivity profit = trend(home, R.id.profit_ll, ProfitTrendActivity.class);
        int asked = backend.received("appbossreport/getProfitDailySummary").size();
        profit.findViewById(R.id.time_ll).performClick();
        pickMonth(2016, 1);
        Screens.await(() -> backend.received("appbossreport/getProfitDailySummary").size() > asked
                && last("appbossreport/getProfitAmount").get("end_time").getAsString().equals("2016-01-31 24:00:00")
                && points(profit).isEmpty() && text(profit, R.id.profit_tv).equals("0.00"));
        assertEquals("毛利率：0.00%", text(profit, R.id.profit_rate_tv));
        assertEquals(0, ((ListView) profit.findViewById(R.id.list)).getAdapter().getCount());

        home.findViewById(R.id.back_arrow).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void payableTabsKeepThePickedMonthAndAFailedListKeepsTheScreen() {
        keep("boss_totals", "{period:'2024-02',payable:{delta_total:-50,end_total:700}}");
        keep("boss_days", "{period:'2024-02',date:'2024-02-29',acc_payable:700}");
        keep("boss_balances", "{period:'2024-02',side:'customer',customer_name:'华联超市',total_payable:200}",
                "{period:'2024-02',side:'supplier',customer_name:'顺达食品厂',total_payable:500}");
        BossHomeActivity home = home();
        home.findViewById(R.id.month_tv).performClick();
        Screens.await(() -> text(home, R.id.sale).equals("17,000.00"));
        PayableTrendAcitvity payable = trend(home, R.id.payable_ll, PayableTrendAcitvity.class);
        payable.findViewById(R.id.time_ll).performClick();
        pickMonth(2024, 2);
        Screens.await(() -> text(payable, R.id.payable_tv).equals("700.00"));
        assertEquals("2024-02-29 24:00:00", last("appbossreport/getDailyPayable").get("end_time").getAsString());
        assertEquals(1, points(payable).size());

        TabLayout tabs = payable.findViewById(R.id.tab);
        tabs.getTabAt(2).select();
        Screens.await(() -> list(payable, 0).equals("顺达食品厂 500.00"));
        assertEquals("2024-02-01 00:00:00", last("appbossreport/getPerSupplierCurrentPayable").get("start_time").getAsString());
        // the customer list fails: its message shows and the screen keeps what it had
        backend.route("appbossreport/getPerCustomerCurrentPayable", (b, body, ex) -> {
            throw new Backend.Failure(5100, "报表暂不可用");
        });
        tabs.getTabAt(1).select();
        Screens.await(() -> "报表暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("顺达食品厂 500.00", list(payable, 0));
        assertEquals(1, points(payable).size());
    }

    @Test
    public void employeeAndGoodsRankingsNumberAndScaleTheirRows() {
        String[] names = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
        for (int i = 0; i < names.length; i++) {
            keep("boss_employee_ranks", "{period:'2025-07',shop_id:0,employee_name:'" + names[i] + "',ordernum:"
                    + (i == 9 ? 0 : 20 - i) + "}");
        }
        keep("boss_product_ranks", "{period:'2025-07',shop_id:0,product_name:'可乐',profit_rate:12.5}",
                "{period:'2025-07',shop_id:0,product_name:'面',profit_rate:25}");
        RankActivity hub = rankings();
        EmployeeRankActivity employees = (EmployeeRankActivity) openRanking(hub, R.id.employee, EmployeeRankActivity.class);
        employees.findViewById(R.id.time_ll).performClick();
        pickMonth(2025, 7);
        Screens.await(() -> rows(employees).size() == 10);
        List<RankListItemBean> rows = rows(employees);
        assertEquals("09 壬 12", rows.get(8).rank + " " + rows.get(8).name + " " + rows.get(8).num);
        assertEquals("10 癸 0", rows.get(9).rank + " " + rows.get(9).name + " " + rows.get(9).num);
        assertEquals(0.6, rows.get(8).percent, 1e-9);
        assertEquals(0, rows.get(9).percent, 0);

        GoodsRankActivity goods = (GoodsRankActivity) openRanking(hub, R.id.product, GoodsRankActivity.class);
        assertEquals("quantity", last("appbossreport/getProductRanking").get("typeFlag").getAsString());
        goods.findViewById(R.id.time_ll).performClick();
        pickMonth(2025, 7);
        Screens.await(() -> names(goods).equals("可乐 面"));
        ((TabLayout) goods.findViewById(R.id.tab)).getTabAt(3).select();
        Screens.await(() -> names(goods).equals("面 可乐"));
        assertEquals("profitRate", last("appbossreport/getProductRanking").get("typeFlag").getAsString());
        assertEquals("12.50%", rows(goods).get(1).num);
        assertEquals(0.5, rows(goods).get(1).percent, 1e-9);
        // a month without figures lists no rows
        goods.findViewById(R.id.time_ll).performClick();
        pickMonth(2016, 1);
        Screens.await(() -> rows(goods).isEmpty());
        assertEquals("2016-01-01 00:00:00", last("appbossreport/getProductRanking").get("start_time").getAsString());
    }

    // ---- the way there and the pickers, as a person uses them

    /** Starts afresh: nothing saved from an earlier login (PreferenceUtil keeps its preferences in a static). */
    @Before
    public void forgetTheLastLogin() {
        PreferenceUtil.removeAll(RuntimeEnvironment.getApplication());
    }

    private static BossHomeActivity home() {
        BossHomeActivity home = Screens.openFunction(Screens.logIn("demo", "boss", "123456"), BossHomeActivity.class);
        Screens.await(() -> text(home, R.id.sale).length() > 0);
        return home;
    }

    private static RankActivity rankings() {
        return Screens.openFunction(Screens.logIn("demo", "boss", "123456"), RankActivity.class);
    }

    private static Activity openRanking(RankActivity hub, int entry, Class<? extends Activity> screen) {
        hub.findViewById(entry).performClick();
        Activity rank = Screens.next(hub, screen);
        Screens.await(() -> ((ListView) rank.findViewById(R.id.list)).getAdapter() != null);
        return rank;
    }

    /** Opens a trend screen from the home screen and waits for its chart. */
    private static <A extends Activity> A trend(BossHomeActivity home, int section, Class<A> screen) {
        home.findViewById(section).performClick();
        A trend = Screens.next(home, screen);
        Screens.await(() -> ((LineChart) trend.findViewById(R.id.chart)).getData() != null);
        Screens.shot(trend);
        return trend;
    }

    /** Turns the year and month wheels of the open time picker and confirms. */
    private static void pickMonth(int year, int month) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps an option of the open option picker. */
    private static void pickOption(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        options.performItemClick(options.getAdapter().getView(index, null, options), index, index);
    }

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
        if (list.getAdapter() == null || list.getAdapter().getCount() <= row) {
            return "";
        }
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(R.id.tv_left)).getText() + " " + ((TextView) item.findViewById(R.id.tv_right)).getText();
    }

    private static List<Entry> points(Activity a) {
        LineChart chart = a.findViewById(R.id.chart);
        return chart.getData() == null ? new ArrayList<Entry>() : chart.getData().getDataSets().get(0).getValues();
    }

    private static List<RankListItemBean> rows(Activity a) {
        List<RankListItemBean> rows = new ArrayList<>();
        ListAdapter adapter = ((ListView) a.findViewById(R.id.list)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add((RankListItemBean) adapter.getItem(i));
        }
        return rows;
    }

    private static String names(Activity a) {
        StringBuilder names = new StringBuilder();
        for (RankListItemBean row : rows(a)) {
            names.append(names.length() > 0 ? " " : "").append(row.name);
        }
        return names.toString();
    }

    private static JsonObject last(String path) {
        List<JsonObject> bodies = backend.received(path);
        return bodies.get(bodies.size() - 1);
    }

    private static void keep(String kind, String... records) {
        for (String record : records) {
            backend.kept(kind).add(new JsonParser().parse(record).getAsJsonObject());
        }
    }
}
