/*
 * Drives the loss screens under Robolectric against a Backend started once for the class. Before
 * each test the goods, drafts and orders are emptied. bookThreeBrokenOfTwenty puts 20 boxes of
 * eggs into 主仓库 and books a loss of 3 through the picker and confirm screens. Three tests build on
 * that booking: one checks the request, the list, the detail and the stock left; one turns on loss
 * review in the seed settings; one copies the booked order to fill two list pages. The last test
 * checks that the quantity field refuses more than the stock.
 */
package com.honeywell.wholesale.stock;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;
import com.honeywell.wholesale.ui.activity.LossConfirmActivity2;
import com.honeywell.wholesale.ui.activity.LossMainActivity2;
import com.honeywell.wholesale.ui.activity.LossManagementActivity;
import com.honeywell.wholesale.ui.activity.OrderBatchSelectorDialogActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.OrderGoodsDetailActivity;
import com.honeywell.wholesale.ui.fragment.OrderCompletedManagementFragment;

import com.honeywell.wholesale.ui.widgets.QuantitySelector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** Loss (function 25) and its list (45). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LossTest {

    /**
     * Shared by every test in the class. A setting changed in its seed stays changed for later
     * tests unless it is reset, hence the finally in aLossWaitsForReviewWhenTheShopReviewsLosses.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
    }

    @Before
    public void noDocumentsYet() {
        StockSteps.clear(backend);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void booksBrokenGoodsOutOfStockAndFindsTheLossInItsList() {
        LossMainActivity2 main = bookThreeBrokenOfTwenty();
        assertEquals(main.getString(R.string.ws_loss_success_tip), ShadowToast.getTextOfLatestToast());
        // Reads the warehouse entry of the only goods line in the booked loss.
        JsonObject stock = StockSteps.last(backend, "order/generate").getAsJsonArray("sale_list").get(0).getAsJsonObject()
                .getAsJsonArray("sale_sku_list").get(0).getAsJsonObject().getAsJsonArray("warehouse_sku_list").get(0).getAsJsonObject();
        assertEquals("主仓库", stock.get("warehouse_name").getAsString());
        // The entry records 主仓库 and the 3 boxes lost.
        assertEquals(3, stock.get("warehouse_quantity").getAsDouble(), 0);

        LossManagementActivity list = Screens.openFunction(LossManagementActivity.class);
        RecyclerView done = Screens.tab(list, OrderCompletedManagementFragment.class);
        // Exactly one loss is booked in this test, so the completed tab must hold one row.
        Screens.await(() -> done.getAdapter().getItemCount() == 1);
        Screens.shot(list);
        Screens.tapRow(done, 0);
        OrderDetailActivity detail = Screens.next(list, OrderDetailActivity.class);
        Screens.await(() -> StockSteps.shows(detail, "主仓库"));
        Screens.shot(detail);
        // its goods are named with their unit, though the loss was sent without it
        View row = Screens.rowWith(detail.findViewById(R.id.rv_order_detail), detail.getString(R.string.ws_goods_detail_info));
        ArrayList<View> view = new ArrayList<>();
        row.findViewsWithText(view, detail.getString(R.string.ws_view), View.FIND_VIEWS_WITH_TEXT);
        Screens.tap(view.get(0));
        OrderGoodsDetailActivity goods = Screens.next(detail, OrderGoodsDetailActivity.class);
        // The goods detail shows the quantity 3 followed by the unit 盒 from the stored goods.
        Screens.await(() -> StockSteps.shows(goods, "3 盒"));
        Screens.shot(goods);
        // the broken eggs left the stock
        assertEquals("17.0盒", Screens.held(Screens.logIn("demo", "admin", "123456"), "鸡蛋"));
    }

    @Test
    public void aLossWaitsForReviewWhenTheShopReviewsLosses() {
        // The seed object is changed in place, so the flag holds for the rest of the class until
        // it is reset.
        JsonObject cashier = backend.seed().getAsJsonObject("settings").getAsJsonObject("cashier");
        cashier.addProperty("loss_flag", true);
        try {
            LossMainActivity2 main = bookThreeBrokenOfTwenty();
            // With review on, the toast is the submitted tip, not the success tip.
            assertEquals(main.getString(R.string.ws_loss_submit_success_tip), ShadowToast.getTextOfLatestToast());
            // The stored order stays at status 0.
            assertEquals(0, backend.kept("orders").get(0).get("order_status").getAsInt());
            // not yet reviewed, the eggs are still in stock
            assertEquals("20.0盒", Screens.held(Screens.logIn("demo", "admin", "123456"), "鸡蛋"));
        } finally {
            // Reset even when an assertion fails, because the backend and its seed live for the
            // whole class.
            cashier.addProperty("loss_flag", false);
        }
    }

    @Test
    public void theLossListPullsUpItsSecondPage() {
        bookThreeBrokenOfTwenty();
        // 25 losses: a page of 20, then 5
        JsonObject booked = backend.kept("orders").get(0);
        for (int i = 1; i < 25; i++) {
            // deepCopy gives each copy its own object, so adding properties to it changes neither
            // the booked order nor the other copies.
            JsonObject loss = booked.deepCopy();
            // Each copy gets its own sale_id and order number, 90001 to 90024, so all 25 rows can
            // be told apart.
            loss.addProperty("sale_id", 90000 + i);
            loss.addProperty("order_number", "BS" + (90000 + i));
            backend.kept("orders").add(loss);
        }
        LossManagementActivity list = Screens.openFunction(LossManagementActivity.class);
        RecyclerView done = Screens.tab(list, OrderCompletedManagementFragment.class);
        Screens.await(() -> done.getAdapter().getItemCount() == 20);
        ((SwipeToLoadLayout) done.getParent()).setLoadingMore(true);
        Screens.await(() -> done.getAdapter().getItemCount() > 20);
        // 25 distinct order numbers show that no first-page row came back on the second page. The
        // count that follows shows none is missing or doubled.
        assertEquals(25, new HashSet<>(StockSteps.texts(done, R.id.tv_order_number)).size());
        assertEquals(25, done.getAdapter().getItemCount());
    }

    /** From the grid: a loss of 3 of the 20 eggs in stock, confirmed. */
    private static LossMainActivity2 bookThreeBrokenOfTwenty() {
        // Eggs: 20 boxes, in warehouse 1 only.
        StockSteps.goods(backend, "鸡蛋", "盒", 1, 20);
        LossMainActivity2 main = Screens.openFunction(LossMainActivity2.class);
        Screens.tap(main.findViewById(R.id.tv_right));
        GoodsSelectorActivity2 picker = Screens.next(main, GoodsSelectorActivity2.class);
        RecyclerView goods = picker.findViewById(R.id.swipe_list);
        Screens.await(() -> goods.getAdapter().getItemCount() == 1);
        // Types 3 into the first batch of the only goods row.
        StockSteps.pick(picker, goods, 0, "3");
        Screens.tap(picker.findViewById(R.id.btn_selected));
        Screens.back(picker, main);
        Screens.shot(main);
        Screens.tap(main.findViewById(R.id.btn_confirm));
        LossConfirmActivity2 confirm = Screens.next(main, LossConfirmActivity2.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        // Returns only after the confirm screen finishes, so callers read the toast and the
        // backend state after the submit.
        Screens.await(confirm::isFinishing);
        return main;
    }

    @Test
    public void noMoreCanBeBookedLostThanTheWarehouseHolds() {
        StockSteps.goods(backend, "鸡蛋", "盒", 1, 20);
        LossMainActivity2 main = Screens.openFunction(LossMainActivity2.class);
        Screens.tap(main.findViewById(R.id.tv_right));
        GoodsSelectorActivity2 picker = Screens.next(main, GoodsSelectorActivity2.class);
        RecyclerView goods = picker.findViewById(R.id.swipe_list);
        Screens.await(() -> goods.getAdapter().getItemCount() == 1);
        // Opens the batch dialog directly instead of through StockSteps.pick, so the quantity
        // field can be typed into step by step.
        Screens.tap(Screens.row(goods, 0).findViewById(R.id.iv_add));
        OrderBatchSelectorDialogActivity dialog = Screens.next(picker, OrderBatchSelectorDialogActivity.class);
        EditText typed = ((QuantitySelector) Screens.row(dialog.findViewById(R.id.rv_list), 0)
                .findViewById(R.id.qs_quantity_selector)).getEditValueView();
        // typed digit by digit, the 5 of 25 is refused: 20 are in stock
        typed.setText("2");
        // 25 is more than the 20 in stock, so the 5 is refused and the field keeps 2.
        typed.append("5");
        assertEquals("2", typed.getText().toString());
        // 20 equals the stock and is kept.
        typed.append("0");
        assertEquals("20", typed.getText().toString());
    }
}
