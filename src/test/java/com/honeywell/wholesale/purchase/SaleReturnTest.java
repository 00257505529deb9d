/*
 * Drives a whole sale return through the app's screens against an in-process backend seeded once
 * per class by Steps.keepContactsAndGoods, which puts 10 of goods 501 in stock at standard price
 * 12. The test first sells 3 of goods 501 to customer 701 and pays 36 in cash. It then finds that
 * sale by its number, returns 1 of it, and checks the refund request sent to order/generate. It
 * pays the refund of 12 and checks that the return shows under the completed tab. Finally it
 * checks that stock reads 8. The order matters: each later step reads the order the backend kept
 * last, so it depends on what the step before it saved.
 */
package com.honeywell.wholesale.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.fragment.OrderCompletedManagementFragment;
import com.honeywell.wholesale.ui.activity.CustomerManagementActivity;
import com.honeywell.wholesale.ui.activity.EditSaleGoodsReturnBatchDialogActivity;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderBatchSelectorDialogActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.activity.SaleConfirmActivity;
import com.honeywell.wholesale.ui.activity.SaleGoodsReturnActivity;
import com.honeywell.wholesale.ui.activity.SaleGoodsReturnConfirmActivity;
import com.honeywell.wholesale.ui.activity.SaleGoodsReturnMainActivity;
import com.honeywell.wholesale.ui.activity.SaleGoodsReturnManagementActivity;
import com.honeywell.wholesale.ui.activity.SaleMainActivity;
import com.honeywell.wholesale.ui.activity.SaleOrderSearchActivity;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** Sale return (function 26): part of an earlier sale taken back, and the return list (function 43). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SaleReturnTest {

    /**
     * Static so that one backend serves every test in the class; it is started before and stopped
     * after them all.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Backend.start can throw IOException, so the class setup fails before any test runs.
        backend = Backend.start();
        // Seeds supplier 301, customer 701 and goods 501 and 502 before any login, so the first
        // screens already list them.
        Steps.keepContactsAndGoods(backend);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void returnsPartOfAnEarlierSaleIntoStock() {
        // Logs in and waits for the main grid to show its five functions.
        MainActivity main = Steps.main();
        // 3 at the standard price of 12 makes the 36 that sell pays in cash; the returned id is
        // the kept sale's sale_id.
        long saleId = sell(main, "苹果", "3");

        SaleGoodsReturnActivity sales = Screens.openFunction(main, SaleGoodsReturnActivity.class);
        RecyclerView saleList = sales.findViewById(R.id.swipe_list);
        // the empty list offers to load the sale orders
        Screens.tap(Steps.emptyView(saleList));
        // Tapping the empty view starts the load, so the test waits for rows before reading the
        // list.
        Screens.await(() -> saleList.getAdapter().getItemCount() > 0);
        Screens.shot(sales);
        // The sale made by sell is still the last kept order at this point, so its order_number is
        // the one to search for.
        String saleNumber = Steps.lastKept(backend).get("order_number").getAsString();
        // The returned row is not used; the lookup only checks that the loaded list holds the
        // sale.
        Screens.rowWith(saleList, saleNumber);
        // the sale is picked through the order search
        sales.findViewById(R.id.pet_search).performClick();
        // Steps.next passes over a MainActivity start left by an earlier login and asserts that
        // the search screen opens.
        SaleOrderSearchActivity search = Steps.next(sales, SaleOrderSearchActivity.class);
        EditText text = search.findViewById(R.id.pet_search);
        text.setText(saleNumber);
        // Fires the search as the keyboard's search key would; setText alone does not run it.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.swipe_list);
        Screens.await(() -> found.getAdapter().getItemCount() > 0);
        Screens.shot(search);
        Screens.tap(Screens.rowWith(found, saleNumber));
        SaleGoodsReturnMainActivity goodsReturn = Steps.next(search, SaleGoodsReturnMainActivity.class);
        RecyclerView lines = goodsReturn.findViewById(R.id.rv_shopping_cart_list);
        // The return screen fills its lines from the chosen sale asynchronously, so it has to be
        // awaited before any line is tapped.
        Screens.await(() -> lines.getAdapter().getItemCount() > 0);
        Screens.shot(goodsReturn);
        // the whole sale comes back; nothing taken back is refused
        returnQuantity(goodsReturn, lines, "0");
        goodsReturn.findViewById(R.id.btn_confirm).performClick();
        // A zero quantity must raise exactly the string resource's toast.
        assertEquals(goodsReturn.getString(R.string.ws_quantity_not_zero), ShadowToast.getTextOfLatestToast());
        // Checks that confirming with zero opened no screen.
        assertNull(shadowOf(goodsReturn).getNextStartedActivity());
        // Reopens the same line's dialog and takes back 1 of the 3 sold.
        returnQuantity(goodsReturn, lines, "1");

        goodsReturn.findViewById(R.id.btn_confirm).performClick();
        SaleGoodsReturnConfirmActivity confirm = Steps.next(goodsReturn, SaleGoodsReturnConfirmActivity.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        PayListActivity02 pay = Steps.next(confirm, PayListActivity02.class);
        JsonObject refund = Steps.last(backend, "order/generate");
        // Checks that the request carries order type 5 and points back to the original sale
        // through sale_to_refund_id.
        assertEquals(5, refund.get("order_type").getAsInt());
        assertEquals(saleId, refund.get("sale_to_refund_id").getAsLong());
        assertEquals(701, refund.get("customer_id").getAsLong());
        // 1 taken back at 12 gives a total of -12, because the money goes back to the customer.
        assertEquals(-12, refund.get("total_price").getAsDouble(), 0.001);
        // payAll asserts that picking cash fills in "12", the amount left as a positive number.
        Steps.payAll(pay, "12");
        OrderDetailActivity detail = Steps.next(pay, OrderDetailActivity.class);
        RecyclerView detailLines = detail.findViewById(R.id.rv_order_detail);
        Screens.await(() -> detailLines.getAdapter().getItemCount() > 0);
        Screens.shot(detail);
        Screens.rowWith(detailLines, "华联超市");
        // After paying, the last kept order is the return itself, so this is the number the return
        // list must show.
        String number = Steps.lastKept(backend).get("order_number").getAsString();

        // the return list: paid, it stands under "completed"
        SaleGoodsReturnManagementActivity returns = Screens.openFunction(main, SaleGoodsReturnManagementActivity.class);
        // Screens.tab switches to the completed fragment's tab and gives back its list.
        RecyclerView completed = Screens.tab(returns, OrderCompletedManagementFragment.class);
        Screens.await(() -> completed.getAdapter().getItemCount() > 0);
        Screens.shot(returns);
        Screens.rowWith(completed, number);
        // 10 apples, 3 sold, 1 taken back
        assertEquals("8.0箱", Screens.held(main, "苹果"));
    }

    /** Opens the return line's dialog and types the quantity taken back. */
    private static void returnQuantity(SaleGoodsReturnMainActivity goodsReturn, RecyclerView lines, String quantity) {
        // the line's price and quantity row (its warehouse shows only while a quantity is given)
        Screens.tap(Screens.rowWith(lines, " X "));
        // The dialog opens from the row whose text holds " X ", the price times quantity row.
        EditSaleGoodsReturnBatchDialogActivity edit = Steps.next(goodsReturn, EditSaleGoodsReturnBatchDialogActivity.class);
        Screens.shot(edit);
        ((InputItem) edit.findViewById(R.id.il_quantity1)).setValue(quantity);
        // Confirms the typed quantity; Screens.back then waits until the dialog has closed and the
        // return screen is back.
        edit.findViewById(R.id.btn_sure).performClick();
        Screens.back(edit, goodsReturn);
    }

    /** Sells goods to 华联超市 through the quick entry, pays it in cash and returns the sale's number. */
    private static long sell(MainActivity main, String goods, String quantity) {
        // The quick entry leads straight to the sale screen without using the function grid.
        main.findViewById(R.id.btn_quick_entry).performClick();
        SaleMainActivity sale = Steps.next(main, SaleMainActivity.class);
        sale.findViewById(R.id.tv_right).performClick();
        GoodsSelectorActivity2 picker = Steps.next(sale, GoodsSelectorActivity2.class);
        RecyclerView list = picker.findViewById(R.id.swipe_list);
        Screens.await(() -> list.getAdapter().getItemCount() > 0);
        // Adding goods opens its batch dialog, where the quantity goes into the first batch row.
        Screens.rowWith(list, goods).findViewById(R.id.iv_add).performClick();
        OrderBatchSelectorDialogActivity batches = Steps.next(picker, OrderBatchSelectorDialogActivity.class);
        ((EditText) Screens.row((RecyclerView) batches.findViewById(R.id.rv_list), 0).findViewById(R.id.et_num)).setText(quantity);
        batches.findViewById(R.id.btn_sure).performClick();
        Screens.back(batches, picker);
        // Hands the picked goods back to the sale screen.
        picker.findViewById(R.id.btn_selected).performClick();
        Screens.back(picker, sale);
        sale.findViewById(R.id.si_contact).performClick();
        Activity customers = Steps.next(sale, CustomerManagementActivity.class);
        RecyclerView customerList = customers.findViewById(R.id.recycleview);
        Screens.await(() -> customerList.getAdapter().getItemCount() > 0);
        Screens.tap(Screens.rowWith(customerList, "华联超市"));
        Screens.back(customers, sale);
        // Confirming needs both the goods and the customer set above.
        sale.findViewById(R.id.btn_confirm).performClick();
        SaleConfirmActivity confirm = Steps.next(sale, SaleConfirmActivity.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        PayListActivity02 pay = Steps.next(confirm, PayListActivity02.class);
        // 3 × 12 = 36, the amount that payAll expects prefilled on the cash row.
        Steps.payAll(pay, "36");
        // Waits for the order detail so that the paid sale is kept before its id is read.
        Steps.next(pay, OrderDetailActivity.class);
        // Reads sale_id rather than order_number because the return request refers to the sale by
        // that id.
        return Steps.lastKept(backend).get("sale_id").getAsLong();
    }
}
