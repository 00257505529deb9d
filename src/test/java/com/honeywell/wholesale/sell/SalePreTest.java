/*
 * Drives the pre-sale screens. toConfirm picks 5 苹果 and 华联超市 with a given delivery day and stops
 * at the confirm screen. From there the pre-sale is either confirmed without payment straight to
 * its detail, or sent through the payment list with an advance of 20. makePreSale wraps the unpaid
 * path so the pre-sale list test can reuse it, and returns the delivery day for comparison with
 * the request. 苹果 stock stays at 50, because a pre-sale delivers nothing.
 */
package com.honeywell.wholesale.sell;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.activity.SalePreConfirmActivity;
import com.honeywell.wholesale.ui.activity.SalePreMainActivity;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Backend;

/** The pre-sale (function 33): goods and a customer with a delivery date, confirmed without or with advance payment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SalePreTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        Flow.keepGoodsAndCustomers(backend);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void preSaleReachesItsDetail() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        Calendar tomorrow = makePreSale(main, backend);

        // The received list grows with every generate request in the class, so the last entry is
        // the one this test just sent.
        List<JsonObject> orders = backend.received("order/generate");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(11, order.get("order_type").getAsInt());
        // 5 × 12.5 = 62.5; the same unit price gives the sale tests their 苹果 totals.
        assertEquals(62.5, order.get("total_price").getAsDouble(), 0.001);
        // %tF formats the calendar as an ISO year-month-day date, which is the form delivery_dt is
        // compared in.
        assertEquals(String.format("%tF", tomorrow), order.get("delivery_dt").getAsString());
        // ordered, not delivered: the stock stays
        assertEquals("50.0箱", Screens.held(main, "苹果"));
    }

    @Test
    public void preSalePaidInAdvanceStandsPaidNotDelivered() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        // A delivery today is enough here, because only the advance payment path is under test.
        SalePreConfirmActivity confirm = toConfirm(main, Calendar.getInstance());
        // 20 received in advance
        RecyclerView amounts = confirm.findViewById(R.id.rv_order_detail);
        ((EditText) Screens.rowWith(amounts, confirm.getString(R.string.ws_pre_payment)).findViewById(R.id.et_actual_price)).setText("20");
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        PayListActivity02 pay = Screens.next(confirm, PayListActivity02.class);
        // Cash is chosen as the account that receives the advance.
        Screens.rowWith(pay.findViewById(R.id.recycleview), "现金").findViewById(R.id.iv_selected).performClick();
        Screens.tap(pay.findViewById(R.id.btn_pay));
        OrderDetailActivity detail = Screens.next(pay, OrderDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.rv_order_detail);
        Screens.await(() -> lines.getAdapter().getItemCount() > 0);
        Screens.shot(detail);
        // With an advance received, the status row must show the second status text rather than
        // the unpaid one that makePreSale checks.
        Flow.viewWith(Screens.rowWith(lines, detail.getString(R.string.ws_pre_order_status)), detail.getString(R.string.ws_pre_order_status_1));
    }

    /** A pre-sale of 5 苹果 to 华联超市 for tomorrow, confirmed without advance payment, up to its detail. */
    static Calendar makePreSale(MainActivity main, Backend backend) {
        // Delivery is set to tomorrow, so the date picker has to move off today.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        SalePreConfirmActivity confirm = toConfirm(main, tomorrow);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        // Without an advance, confirming goes straight to the detail and skips the payment list.
        OrderDetailActivity detail = Screens.next(confirm, OrderDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.rv_order_detail);
        Screens.await(() -> lines.getAdapter().getItemCount() > 0);
        Screens.shot(detail);
        Screens.rowWith(lines, "华联超市");
        // nothing received yet: unpaid
        Flow.viewWith(Screens.rowWith(lines, detail.getString(R.string.ws_pre_order_status)), detail.getString(R.string.ws_pre_order_status_0));
        // Returned so the caller can match it against the delivery_dt the backend received.
        return tomorrow;
    }

    /** From the function list: a pre-sale of 5 苹果 to 华联超市 for the delivery day given, up to its confirm screen. */
    private static SalePreConfirmActivity toConfirm(MainActivity main, Calendar delivery) {
        SalePreMainActivity pre = Screens.openFunction(main, SalePreMainActivity.class);
        // The title's right-hand button opens the goods picker.
        pre.findViewById(R.id.tv_right).performClick();
        GoodsSelectorActivity2 picker = Screens.next(pre, GoodsSelectorActivity2.class);
        RecyclerView list = picker.findViewById(R.id.swipe_list);
        // The picker's list loads asynchronously, so the 苹果 row is looked for only after rows
        // appear.
        Screens.await(() -> list.getAdapter().getItemCount() > 0);
        // a pre-sale takes quantities in the row itself
        Screens.rowWith(list, "苹果").findViewById(R.id.iv_add).performClick();
        ((EditText) Screens.rowWith(list, "苹果").findViewById(R.id.qs_quantity_selector).findViewById(R.id.et_num)).setText("5");
        Screens.shot(picker);
        // Confirms the picked goods; Screens.back then expects the return to the pre-sale screen.
        picker.findViewById(R.id.btn_selected).performClick();
        Screens.back(picker, pre);
        Flow.pickCustomer(pre, "华联超市");

        pre.findViewById(R.id.tsi_delivery_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH and the date picker both count months from 0, so the fields pass through
        // unchanged.
        date.updateDate(delivery.get(Calendar.YEAR), delivery.get(Calendar.MONTH), delivery.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button is what sets the chosen date on the pre-sale screen.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.shot(pre);

        Screens.tap(pre.findViewById(R.id.btn_confirm));
        return Screens.next(pre, SalePreConfirmActivity.class);
    }
}
