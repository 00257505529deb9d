/*
 * Drives the allocation screens under Robolectric against a Backend that is started once for the
 * class and given a second warehouse, 分仓库 with id 2. Before each test the goods, drafts and orders
 * are emptied, but the warehouses stay. The first test books an allocation through the goods
 * picker and the confirm screen and checks the request the backend received. It then reads the
 * stock back through a fresh allocation, opens the allocation list, cancels the order and checks
 * that the stock returned. The helper allocate always chooses the second row of the warehouse list
 * as the in warehouse, and showsStock reads both stock columns of the lines it leaves.
 */
package com.honeywell.wholesale.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.AllocationConfirmActivity2;
import com.honeywell.wholesale.ui.activity.AllocationMainActivity2;
import com.honeywell.wholesale.ui.activity.AllocationManagementActivity2;
import com.honeywell.wholesale.ui.activity.ChoiceListActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.fragment.OrderCompletedManagementFragment;
import com.honeywell.wholesale.ui.fragment.OrderRevokeManagementFragment;
import com.honeywell.wholesale.ui.widgets.dialog.CommonEditDialog;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** Allocation between two warehouses (function 27) and its list (46). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AllocationTest {

    /**
     * Shared by every test in the class. It is started once in startBackend and stopped once in
     * stopBackend, so anything StockSteps.clear does not empty, such as the added warehouse,
     * carries from one test to the next.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        // Added once for the class. clear only empties goods, drafts and orders, so 分仓库 (id 2)
        // stays for every test.
        StockSteps.secondWarehouse(backend);
    }

    @Before
    public void noDocumentsYet() {
        // Runs before each test, so goods and orders a previous test booked cannot change the
        // picker and list counts that are awaited later.
        StockSteps.clear(backend);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void movesGoodsFromOneWarehouseToTheOtherAndACancelMovesThemBack() {
        StockSteps.goods(backend, "苹果", "箱", 1, 10);
        // Banana is held in both warehouses: 6 in 主仓库 (id 1) and 2 in 分仓库 (id 2). The varargs are
        // {warehouse id, quantity} pairs.
        StockSteps.goods(backend, "香蕉", "把", 1, 6, 2, 2);
        // each line shows the stock of both warehouses, asked of the backend on return
        AllocationMainActivity2 main = allocate("4", "5");
        // The values come in out/in pairs per line: apple 10 and 0, banana 6 and 2, the stock
        // before anything moves.
        showsStock(main, "10", "0", "6", "2");
        Screens.tap(main.findViewById(R.id.btn_confirm));
        AllocationConfirmActivity2 confirm = Screens.next(main, AllocationConfirmActivity2.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        // Waits for the confirm screen to finish, so the toast and the received body are read
        // after the submit has run.
        Screens.await(confirm::isFinishing);
        assertEquals(main.getString(R.string.ws_allocation_order_create_successed), ShadowToast.getTextOfLatestToast());
        // Index 1 of sale_list is the banana line, the second goods picked. Its single warehouse
        // entry records the move.
        JsonObject line = StockSteps.last(backend, "order/generate").getAsJsonArray("sale_list").get(1).getAsJsonObject()
                .getAsJsonArray("sale_sku_list").get(0).getAsJsonObject().getAsJsonArray("warehouse_sku_list").get(0).getAsJsonObject();
        assertEquals(1, line.get("out_warehouse_id").getAsLong());
        assertEquals(2, line.get("in_warehouse_id").getAsLong());
        // 5 is the banana quantity given to allocate, moving from warehouse 1 to warehouse 2.
        assertEquals(5, line.get("quantity").getAsDouble(), 0);
        // the goods moved: the next allocation finds them in the receiving warehouse
        showsStock(allocate("1", "1"), "6", "4", "1", "7");

        // The completed tab must hold exactly the one order booked above, since clear emptied the
        // orders before the test.
        AllocationManagementActivity2 list = Screens.openFunction(AllocationManagementActivity2.class);
        RecyclerView done = Screens.tab(list, OrderCompletedManagementFragment.class);
        Screens.await(() -> done.getAdapter().getItemCount() == 1);
        Screens.shot(list);
        // The row names the out warehouse first and the in warehouse second.
        assertEquals("主仓库 调往 分仓库", ((TextView) Screens.row(done, 0).findViewById(R.id.tv_warehouse_info)).getText().toString());
        Screens.tapRow(done, 0);
        OrderDetailActivity detail = Screens.next(list, OrderDetailActivity.class);
        Screens.await(() -> StockSteps.shows(detail, "分仓库"));
        Screens.shot(detail);
        // tv_right on the detail opens the cancel dialog, which asks for a reason before it
        // submits.
        Screens.tap(detail.findViewById(R.id.tv_right));
        CommonEditDialog reason = (CommonEditDialog) ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_comment)).setText("放错仓库");
        reason.findViewById(R.id.submit).performClick();
        // The cancel runs asynchronously, so the test waits until the backend has received it
        // before checking its body.
        Screens.await(() -> !backend.received("order/cancel").isEmpty());
        assertEquals(6, StockSteps.last(backend, "order/cancel").get("order_type").getAsInt());
        RecyclerView revoked = Screens.tab(list, OrderRevokeManagementFragment.class);
        // The revoked tab was built along with the list before the cancel, so it is pulled to
        // refresh and asks the backend again.
        StockSteps.refresh(revoked);
        Screens.await(() -> revoked.getAdapter().getItemCount() == 1);
        Screens.tapRow(revoked, 0);
        OrderDetailActivity cancelled = Screens.next(list, OrderDetailActivity.class);
        Screens.await(() -> StockSteps.shows(cancelled, cancelled.getString(R.string.ws_revoked)));
        Screens.shot(cancelled);
        // cancelled, the goods are back where they came from
        showsStock(allocate("1", "1"), "10", "0", "6", "2");
    }

    /**
     * From the grid: an allocation from 主仓库 to 分仓库, the goods picked in the order listed with the quantities
     * given.
     */
    private static AllocationMainActivity2 allocate(String... quantities) {
        AllocationMainActivity2 main = Screens.openFunction(AllocationMainActivity2.class);
        Screens.tap(main.findViewById(R.id.si_checkin_warehouse));
        ChoiceListActivity warehouses = Screens.next(main, ChoiceListActivity.class);
        // Row 1 is taken as the in warehouse. Row 0, the out warehouse, is offered disabled, as
        // the second test checks.
        Screens.tapRow(warehouses.findViewById(R.id.recycleview), 1);
        Screens.back(warehouses, main);
        Screens.tap(main.findViewById(R.id.tv_right));
        GoodsSelectorActivity2 picker = Screens.next(main, GoodsSelectorActivity2.class);
        RecyclerView goods = picker.findViewById(R.id.swipe_list);
        // Waits until the picker lists exactly one row per quantity, so quantity i goes to row i.
        // If the counts differ, this wait is never satisfied.
        Screens.await(() -> goods.getAdapter().getItemCount() == quantities.length);
        for (int i = 0; i < quantities.length; i++) {
            StockSteps.pick(picker, goods, i, quantities[i]);
        }
        Screens.tap(picker.findViewById(R.id.btn_selected));
        Screens.back(picker, main);
        return main;
    }

    /** Waits for the lines of an allocation screen to show, line by line, the stock of the out and the in warehouse. */
    private static void showsStock(AllocationMainActivity2 main, String... outAndIn) {
        RecyclerView lines = main.findViewById(R.id.rv_shopping_cart_list);
        List<String> out = new ArrayList<>();
        List<String> in = new ArrayList<>();
        // Splits the flat values into an out list and an in list. The values must come in pairs,
        // because an odd count fails on outAndIn[i + 1].
        for (int i = 0; i < outAndIn.length; i += 2) {
            out.add(outAndIn[i]);
            in.add(outAndIn[i + 1]);
        }
        // The wait is on the in-warehouse column only. The out column is asserted once the in
        // column matches.
        Screens.await(() -> StockSteps.texts(lines, R.id.tv_checkin_warehouse_stock_quantity).equals(in));
        Screens.shot(main);
        assertEquals(out, StockSteps.texts(lines, R.id.tv_checkout_warehouse_stock_quantity));
    }

    @Test
    public void anAllocationNeedsAnInWarehouseOtherThanTheOutOne() {
        StockSteps.goods(backend, "苹果", "箱", 1, 10);
        // No in warehouse is chosen here, unlike in allocate, so confirm has to refuse.
        AllocationMainActivity2 main = Screens.openFunction(AllocationMainActivity2.class);
        Screens.tap(main.findViewById(R.id.tv_right));
        GoodsSelectorActivity2 picker = Screens.next(main, GoodsSelectorActivity2.class);
        RecyclerView goods = picker.findViewById(R.id.swipe_list);
        Screens.await(() -> goods.getAdapter().getItemCount() == 1);
        StockSteps.pick(picker, goods, 0, "2");
        Screens.tap(picker.findViewById(R.id.btn_selected));
        Screens.back(picker, main);
        Screens.tap(main.findViewById(R.id.btn_confirm));
        // Confirming without an in warehouse shows the no-in-warehouse toast.
        assertEquals(main.getString(R.string.ws_no_select_checkin_warehouse), ShadowToast.getTextOfLatestToast());
        // Confirming without an in warehouse starts no confirm screen either.
        assertNull(shadowOf(main).getNextStartedActivity());

        // the out warehouse is offered greyed out as the in warehouse
        Screens.tap(main.findViewById(R.id.si_checkin_warehouse));
        ChoiceListActivity warehouses = Screens.next(main, ChoiceListActivity.class);
        RecyclerView rows = warehouses.findViewById(R.id.recycleview);
        // Row 0 is the out warehouse and is disabled; row 1 stays selectable.
        assertFalse(Screens.row(rows, 0).isEnabled());
        assertTrue(Screens.row(rows, 1).isEnabled());
    }
}
