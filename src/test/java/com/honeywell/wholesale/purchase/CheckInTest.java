/*
 * Drives the purchase check-in screens under Robolectric against a backend started once for the
 * class. Each test then checks what the screens show and the JSON requests the backend received.
 * Each test walks a chain of activities, taking every next screen from the one before through the
 * Steps and Screens helpers, so calls follow the screen order: main grid, check-in, goods picker,
 * batch dialog, confirmation, payment list, order detail. The backend's kept lists and received
 * requests are shared by all tests in the class, so records and orders one test leaves stay
 * visible to the tests run after it.
 */
package com.honeywell.wholesale.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.CheckInBatchSelectorDialogActivity;
import com.honeywell.wholesale.ui.activity.CheckInConfirmActivity2;
import com.honeywell.wholesale.ui.activity.CheckInMainActivity2;
import com.honeywell.wholesale.ui.activity.EditCheckInBatchDialogActivity;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** Check-in (function 22 of the main grid): the job from the grid to the order detail, and its rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckInTest {

    /**
     * Static so one backend serves the whole class; it is started before the first test and
     * stopped after the last, and whatever the tests add to it remains for the rest.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        Steps.keepContactsAndGoods(backend);
        // Adds 雪梨 to the goods the backend keeps; the tests below check it in only with a batch
        // number (X1, X9), and without one its batch dialog refuses to close.
        backend.kept("goods").add(Steps.goods(503, "雪梨", "C01", 2));

    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void checksInTwoGoodsToTheirOrderDetail() {
        MainActivity main = Steps.main();
        CheckInMainActivity2 checkIn = Steps.checkIn(main);
        Steps.pickSupplier(checkIn);
        GoodsSelectorActivity2 picker = Steps.openPicker(checkIn);
        Screens.shot(picker);
        // Five apples at 8 and three bananas at 6.5, each with an empty batch number, so the
        // check-in's total is 5 × 8 + 3 × 6.5 = 40 + 19.5 = 59.5.
        Steps.enter(Steps.add(picker, "苹果"), picker, "5", "8", "");
        Steps.enter(Steps.add(picker, "香蕉"), picker, "3", "6.5", "");
        Steps.pickerDone(picker, checkIn);
        assertEquals("59.5", ((TextView) checkIn.findViewById(R.id.tv_total_price)).getText().toString());

        checkIn.findViewById(R.id.btn_confirm).performClick();
        CheckInConfirmActivity2 confirm = Steps.next(checkIn, CheckInConfirmActivity2.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        PayListActivity02 pay = Steps.next(confirm, PayListActivity02.class);
        // The order request sent when the confirmation is tapped carries order type 4, the
        // supplier chosen by pickSupplier (301), one buy_list entry per goods and the same 59.5
        // total.
        JsonObject order = Steps.last(backend, "order/generate");
        assertEquals(4, order.get("order_type").getAsInt());
        assertEquals(301, order.get("supplier_id").getAsLong());
        assertEquals(2, order.getAsJsonArray("buy_list").size());
        assertEquals(59.5, order.get("total_price").getAsDouble(), 0.001);

        // Paying the whole 59.5 leads on to the order detail, whose lines arrive after the screen
        // opens, hence the wait for a first row before the shot.
        Steps.payAll(pay, "59.5");
        OrderDetailActivity detail = Steps.next(pay, OrderDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.rv_order_detail);
        Screens.await(() -> lines.getAdapter().getItemCount() > 0);
        Screens.shot(detail);
        JsonObject payment = Steps.last(backend, "payment");
        assertEquals(4, payment.get("order_type").getAsInt());
        // The payment names the check-in by the purchase_summary_id of the record the backend kept
        // last, so the payment and the order must agree on it.
        assertEquals(Steps.lastKept(backend).get("purchase_summary_id"), payment.get("purchase_summary_id"));
        // The detail lists the supplier's name among its rows.
        Screens.rowWith(lines, "华丰食品");
        // paid in full: the detail shows the check-in paid
        Screens.rowWith(lines, detail.getString(R.string.ws_order_paid));
        // and the goods are in stock: 10 bananas and the 3 checked in
        assertEquals("13.0箱", Screens.held(main, "香蕉"));
    }

    @Test
    public void aCheckInNeedsItsSupplierAndPrices() {
        CheckInMainActivity2 checkIn = Steps.checkIn(Steps.main());
        GoodsSelectorActivity2 picker = Steps.openPicker(checkIn);
        // Bananas at a price of 0 and no supplier yet: confirm must refuse first for the missing
        // supplier, then, once one is picked, for the zero price.
        Steps.enter(Steps.add(picker, "香蕉"), picker, "2", "0", "");
        Steps.pickerDone(picker, checkIn);

        checkIn.findViewById(R.id.btn_confirm).performClick();
        assertEquals(checkIn.getString(R.string.ws_no_select_supplier), ShadowToast.getTextOfLatestToast());
        Steps.pickSupplier(checkIn);
        checkIn.findViewById(R.id.btn_confirm).performClick();
        // a goods without a price stops the order
        assertEquals(checkIn.getString(R.string.ws_price_no_price), ShadowToast.getTextOfLatestToast());
        // Neither refusal opens the confirmation screen.
        assertNull(shadowOf(checkIn).getNextStartedActivity());
        assertFalse(backend.received("order/generate").size() > 1);
    }

    @Test
    public void aBatchOfAnEarlierCheckInIsOffered() {
        MainActivity main = Steps.main();
        // checkInApples leaves an earlier check-in of apples behind, and its batch B1 is the one
        // the new check-in of apples is then offered.
        Steps.checkInApples(main);
        JsonObject first = Steps.last(backend, "order/generate");

        CheckInMainActivity2 checkIn = Steps.checkIn(main);
        GoodsSelectorActivity2 picker = Steps.openPicker(checkIn);
        EditCheckInBatchDialogActivity dialog = Steps.add(picker, "苹果");
        // The batch selector opens from the dialog's batch icon and fills its list once the
        // backend answers, so the test waits for a row before counting exactly one.
        Screens.tap(dialog.findViewById(R.id.iv_batch_selector));
        CheckInBatchSelectorDialogActivity batches = Steps.next(dialog, CheckInBatchSelectorDialogActivity.class);
        RecyclerView list = batches.findViewById(R.id.swipe_list);
        Screens.await(() -> list.getAdapter().getItemCount() > 0);
        Screens.shot(batches);
        assertEquals(1, list.getAdapter().getItemCount());
        Screens.tap(Screens.rowWith(list, "B1"));
        // Going back from the selector returns to the batch dialog, which must now hold the chosen
        // batch's number and its price of 8.
        Screens.back(batches, dialog);
        Screens.shot(dialog);
        // the batch's number and its check-in price come over
        assertEquals("B1", ((InputItem) dialog.findViewById(R.id.il_batch_number)).getValue());
        assertEquals(8, Double.parseDouble(((InputItem) dialog.findViewById(R.id.il_unit_price)).getValue()), 0.001);
        // The batch lookup sends the inventory_id that the first check-in's first goods line was
        // ordered with, tying the offered batch to that earlier order.
        assertEquals(first.getAsJsonArray("buy_list").get(0).getAsJsonObject().getAsJsonArray("buy_sku_list").get(0)
                .getAsJsonObject().get("inventory_id"), Steps.last(backend, "inventory/batch/listbyproduct").get("inventory_id"));
    }

    @Test
    public void goodsWithHandNamedBatchesNeedTheBatchNumber() {
        CheckInMainActivity2 checkIn = Steps.checkIn(Steps.main());
        GoodsSelectorActivity2 picker = Steps.openPicker(checkIn);
        // Quantity 4 at 5 but no batch number: the sure button shows the batch-number toast and
        // keeps the dialog open; entering the same values with X9 then completes it.
        EditCheckInBatchDialogActivity dialog = Steps.add(picker, "雪梨");
        ((InputItem) dialog.findViewById(R.id.il_goods_quantity)).setValue("4");
        ((InputItem) dialog.findViewById(R.id.il_unit_price)).setValue("5");
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(dialog.getString(R.string.ws_input_batch_number), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
        Steps.enter(dialog, picker, "4", "5", "X9");
    }

    @Test
    public void theExtraCostsOfACheckInCountOnce() {
        // A second-level finance subject under 305 named 运费 gives the extra-costs dialog a freight
        // row to fill.
        backend.kept("finance_subjects").add(Steps.record("{'account_id':30503,'account_name':'运费','account_number':'30503',"
                + "'parent_account_id':305,'level':2,'system':false}"));
        CheckInMainActivity2 checkIn = Steps.checkIn(Steps.main());
        Steps.pickSupplier(checkIn);
        GoodsSelectorActivity2 picker = Steps.openPicker(checkIn);
        // Eight pears at 5 with batch X1 make goods worth 40.
        Steps.enter(Steps.add(picker, "雪梨"), picker, "8", "5", "X1");
        Steps.pickerDone(picker, checkIn);
        checkIn.findViewById(R.id.btn_confirm).performClick();
        CheckInConfirmActivity2 confirm = Steps.next(checkIn, CheckInConfirmActivity2.class);
        // The extra-cost control sits in the confirmation list's second row, index 1.
        View extraCost = Screens.row(confirm.findViewById(R.id.rv_order_detail), 1).findViewById(R.id.stv_extra_cost);
        // a freight of 5, then the extra costs opened again and confirmed unchanged
        for (String freight : new String[]{"5", null}) {
            Screens.tap(extraCost);
            Dialog costs = ShadowDialog.getLatestDialog();
            // Only the first pass types the freight into the dialog's first row; the second pass
            // just confirms again, which must not add the freight a second time.
            if (freight != null) {
                ((InputItem) Screens.row(costs.findViewById(R.id.recycleview), 0).findViewById(R.id.il_pay)).setValue(freight);
            }
            Screens.tap(costs.findViewById(R.id.btn_sure));
        }
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        Steps.next(confirm, PayListActivity02.class);
        // The order carries the freight once, total_premium 5, and adds it to the goods once, 40 +
        // 5 = 45; a doubled freight would give 10 and 50.
        JsonObject order = Steps.last(backend, "order/generate");
        assertEquals(5, order.get("total_premium").getAsDouble(), 0.001);
        assertEquals(45, order.get("total_price").getAsDouble(), 0.001);
    }
}
