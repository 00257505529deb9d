/*
 * Drives the pre-check-in screens, where a purchase is ordered with an arrival day and an advance
 * payment, against a backend shared by the class's tests. The tests open the function from the
 * main grid, pick a supplier, set the arrival day through the arrival helper, add goods in the
 * picker and confirm. They then check either the refusals shown as toasts or the order, payment
 * and detail requests the backend received. One test feeds a barcode scan in place of the picker,
 * and the first also finds the new order under the uncompleted tab of the pre-check-in list.
 */
package com.honeywell.wholesale.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.fragment.OrderUncompletedManagementFragment;
import com.honeywell.wholesale.ui.activity.CheckInPreConfirmActivity;
import com.honeywell.wholesale.ui.activity.CheckInPreMainActivity;
import com.honeywell.wholesale.ui.activity.CheckInPreManagementActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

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

/** Pre-check-in, a purchase ordered from the supplier and paid in advance before the goods arrive (function 34), and its list (54). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PreCheckInTest {

    /**
     * One backend for the whole class; orders kept by one test stay for the next.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        Steps.keepContactsAndGoods(backend);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void ordersGoodsPaidInAdvanceToItsOrderDetail() {
        MainActivity main = Steps.main();
        CheckInPreMainActivity pre = Screens.openFunction(main, CheckInPreMainActivity.class);
        Steps.pickSupplier(pre);
        // Arrival in three days; the returned Calendar is kept to compare with the date the order
        // sends.
        Calendar arrival = arrival(pre, 3);
        GoodsSelectorActivity2 picker = Steps.openPicker(pre);
        // Twenty bananas at 6 make the order worth 20 × 6 = 120.
        Steps.enter(Steps.add(picker, "香蕉"), picker, "20", "6", null);
        Steps.pickerDone(picker, pre);

        pre.findViewById(R.id.btn_confirm).performClick();
        CheckInPreConfirmActivity confirm = Steps.next(pre, CheckInPreConfirmActivity.class);
        // 50 paid in advance
        RecyclerView amounts = confirm.findViewById(R.id.rv_order_detail);
        ((EditText) Screens.rowWith(amounts, confirm.getString(R.string.ws_pre_payment)).findViewById(R.id.et_actual_price)).setText("50");
        Screens.shot(confirm);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        PayListActivity02 pay = Steps.next(confirm, PayListActivity02.class);
        // The generated order has type 12, the 50 typed as imprest, the arrival day as yyyy-MM-dd,
        // the full 120 as total price and supplier 301; Locale.ROOT keeps the expected date's
        // digits and separators independent of the default locale.
        JsonObject order = Steps.last(backend, "order/generate");
        assertEquals(12, order.get("order_type").getAsInt());
        assertEquals(50, order.get("imprest").getAsDouble(), 0.001);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(arrival.getTime()), order.get("arrival_dt").getAsString());
        assertEquals(120, order.get("total_price").getAsDouble(), 0.001);
        assertEquals(301, order.get("supplier_id").getAsLong());
        // Only the advance of 50 is paid now, not the 120 total.
        Steps.payAll(pay, "50");
        OrderDetailActivity detail = Steps.next(pay, OrderDetailActivity.class);
        JsonObject payment = Steps.last(backend, "payment");
        assertEquals(12, payment.get("order_type").getAsInt());
        // The payment refers to the pre-check-in by the pre_purchase_summary_id the backend kept
        // last, and the detail screen asks order/detail for that same id.
        assertEquals(Steps.lastKept(backend).get("pre_purchase_summary_id"), payment.get("pre_purchase_summary_id"));
        RecyclerView lines = detail.findViewById(R.id.rv_order_detail);
        Screens.await(() -> lines.getAdapter().getItemCount() > 0);
        Screens.shot(detail);
        assertEquals(Steps.lastKept(backend).get("pre_purchase_summary_id"), Steps.last(backend, "order/detail").get("pre_purchase_summary_id"));
        Screens.rowWith(lines, "华丰食品");

        // the pre-check-in list: ordered from the supplier, it stands under "implementing"
        CheckInPreManagementActivity list = Screens.openFunction(main, CheckInPreManagementActivity.class);
        // The list's uncompleted tab loads from the backend, so the test waits for a row before
        // looking for the order number.
        RecyclerView implementing = Screens.tab(list, OrderUncompletedManagementFragment.class);
        Screens.await(() -> implementing.getAdapter().getItemCount() > 0);
        Screens.shot(list);
        Screens.rowWith(implementing, Steps.lastKept(backend).get("order_number").getAsString());
    }

    @Test
    public void anArrivalDayBeforeTodayIsRefused() {
        CheckInPreMainActivity pre = Screens.openFunction(Steps.main(), CheckInPreMainActivity.class);
        Steps.pickSupplier(pre);
        GoodsSelectorActivity2 picker = Steps.openPicker(pre);
        Steps.enter(Steps.add(picker, "苹果"), picker, "2", "8", null);
        Steps.pickerDone(picker, pre);
        // Confirming with no arrival day gives the input-date toast; a day before today, yesterday
        // through arrival with -1, then gives the date-error toast instead.
        pre.findViewById(R.id.btn_confirm).performClick();
        assertEquals(pre.getString(R.string.ws_input_arrival_date), ShadowToast.getTextOfLatestToast());
        arrival(pre, -1);
        pre.findViewById(R.id.btn_confirm).performClick();
        assertEquals(pre.getString(R.string.ws_arrival_date_error), ShadowToast.getTextOfLatestToast());
        // Neither refusal starts the confirmation screen.
        assertNull(shadowOf(pre).getNextStartedActivity());
    }

    @Test
    public void aScannedGoodsWithoutStockComesInAsOnePiece() {
        // A pear with no stock at all: both its total quantity and its first warehouse's quantity
        // are set to 0 before it joins the goods the backend keeps.
        JsonObject pear = Steps.goods(503, "梨", "C01", 1);
        pear.addProperty("quantity", 0);
        pear.getAsJsonArray("warehouse_list").get(0).getAsJsonObject().addProperty("quantity", 0);
        backend.kept("goods").add(pear);
        CheckInPreMainActivity pre = Screens.openFunction(Steps.main(), CheckInPreMainActivity.class);
        Steps.pickSupplier(pre);
        arrival(pre, 1);
        // The activity is brought to the front so the scan that follows reaches it; deliver
        // returning true shows the barcode was taken.
        Screens.inFront(pre);
        assertTrue(BarcodeReader.deliver(new BarcodeReadEvent("69503")));
        // The scanned goods lands in the cart without the picker, once its lookup has returned.
        RecyclerView lines = pre.findViewById(R.id.rv_shopping_cart_list);
        Screens.await(() -> lines.getAdapter().getItemCount() > 0);
        Screens.shot(pre);
        // one piece, not none: the order goes on to its confirmation
        assertTrue(((TextView) pre.findViewById(R.id.tv_total_quantity)).getText().toString().endsWith(" 1 件"));
        // With the one piece, confirm goes on to the confirmation screen.
        pre.findViewById(R.id.btn_confirm).performClick();
        Steps.next(pre, CheckInPreConfirmActivity.class);
    }

    /** Picks the arrival day {@code days} from today in the date row's picker. */
    private static Calendar arrival(CheckInPreMainActivity pre, int days) {
        // Tapping the date row opens a DatePickerDialog, which is read back as the latest dialog.
        pre.findViewById(R.id.tsi_arrival_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over into the month, so -1 on the 1st gives the last day of the month
        // before, and 3 on the 30th of a 31-day month gives the 2nd of the next.
        day.add(Calendar.DAY_OF_MONTH, days);
        // updateDate takes the zero-based month exactly as Calendar.get returns it, so no
        // conversion is needed.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await(() -> true);
        // The same Calendar is returned so callers can compare the order's arrival date with it.
        return day;
    }
}
