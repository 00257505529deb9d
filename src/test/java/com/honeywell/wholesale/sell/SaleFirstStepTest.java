/*
 * Tests the step-wise sale: a customer is picked first, then goods are taken from a grid through a
 * batch and a price and quantity dialog, then the order is confirmed to the pay screen. Each test
 * logs in afresh, but all of them share one backend seeded by Flow.keepGoodsAndCustomers. Orders
 * and drafts kept by one test therefore stay visible to the others. The checks read the last body
 * the backend received on order/generate or draft, or the last kept order, right after the step
 * that sends it.
 */
package com.honeywell.wholesale.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.BillingBatchSelectorActivity;
import com.honeywell.wholesale.ui.activity.BillingDraftListActivity;
import com.honeywell.wholesale.ui.activity.BillingSalePreListActivity;
import com.honeywell.wholesale.ui.activity.BillingPriceQuantityEditDialogActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.activity.SaleFirstStepActivity;
import com.honeywell.wholesale.ui.activity.SaleMainActivityNew;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.io.IOException;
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

/** The sale in steps (function 31): a customer first, then goods from the category grid, then the order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SaleFirstStepTest {

    /**
     * Shared by all four tests; data kept by one test stays for the next.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        // Goods and customers have to be kept before the first login so that the app's lists
        // contain them.
        Flow.keepGoodsAndCustomers(backend);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void customerThenGoodsMakeAnOrder() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        SaleFirstStepActivity first = Screens.openFunction(main, SaleFirstStepActivity.class);
        RecyclerView contacts = first.findViewById(R.id.erv_contacts_list);
        Screens.await(() -> contacts.getAdapter().getItemCount() > 0);
        Screens.shot(first);
        Screens.tap(Screens.rowWith(contacts, "华联超市"));
        // no draft for this customer: straight to the sale
        SaleMainActivityNew sale = Screens.next(first, SaleMainActivityNew.class);
        RecyclerView goods = sale.findViewById(R.id.swipe_list);
        Screens.await(() -> goods.getAdapter().getItemCount() > 0);
        Screens.shot(sale);

        take(sale, goods, "香蕉", "3");
        Screens.shot(sale);
        // 3 of goods 502 at 6 each gives a total of 18.
        assertEquals("18", ((TextView) sale.findViewById(R.id.tv_total_price)).getText().toString());

        Screens.tap(sale.findViewById(R.id.btn_confirm));
        Screens.next(sale, PayListActivity02.class);
        // Reads the last body received, because other tests in the class may also have generated
        // orders.
        List<JsonObject> orders = backend.received("order/generate");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(701, order.get("customer_id").getAsLong());
        assertEquals(18, order.get("total_price").getAsDouble(), 0.001);
    }

    @Test
    public void walkInDraftReopensFromTheDraftList() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        SaleFirstStepActivity first = Screens.openFunction(main, SaleFirstStepActivity.class);
        Screens.tap(first.findViewById(R.id.tv_individual));
        SaleMainActivityNew sale = Screens.next(first, SaleMainActivityNew.class);
        RecyclerView goods = sale.findViewById(R.id.swipe_list);
        Screens.await(() -> goods.getAdapter().getItemCount() > 0);
        take(sale, goods, "苹果", "2");
        Screens.tap(sale.findViewById(R.id.btn_draft));
        // Saving a draft closes the sale screen, and the draft list is opened only after that.
        Screens.await(sale::isFinishing);
        List<JsonObject> drafts = backend.received("draft");
        // A walk-in sale has no customer, so the draft carries customer_id 0.
        assertEquals(0, drafts.get(drafts.size() - 1).get("customer_id").getAsLong());

        Screens.tap(first.findViewById(R.id.tv_right));
        BillingDraftListActivity list = Screens.next(first, BillingDraftListActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_list);
        Screens.await(() -> rows.getAdapter().getItemCount() > 0);
        Screens.shot(list);
        // The draft list's first row is the walk-in draft saved above.
        Screens.tapRow(rows, 0);
        SaleMainActivityNew reopened = Screens.next(list, SaleMainActivityNew.class);
        TextView total = reopened.findViewById(R.id.tv_total_price);
        // Reopening the draft rebuilds its lines, 2 at 12.5 = 25, so the total is awaited.
        Screens.await(() -> "25".equals(total.getText().toString()));
        Screens.shot(reopened);
    }

    @Test
    public void preSaleOrderBecomesASale() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        SalePreTest.makePreSale(main, backend);
        // Read straight after making the pre-sale, when it is the last kept order.
        long preSale = backend.kept("orders").get(backend.kept("orders").size() - 1).get("sale_id").getAsLong();

        SaleFirstStepActivity first = Screens.openFunction(main, SaleFirstStepActivity.class);
        Screens.tap(first.findViewById(R.id.tv_from_sale_pre_order));
        BillingSalePreListActivity preSales = Screens.next(first, BillingSalePreListActivity.class);
        RecyclerView rows = preSales.findViewById(R.id.swipe_list);
        Screens.await(() -> rows.getAdapter().getItemCount() > 0);
        Screens.tap(Screens.rowWith(rows, "华联超市"));
        Screens.shot(preSales);
        preSales.findViewById(R.id.tv_right).performClick();
        // The dialog's right-hand button confirms turning the pre-sale into a sale.
        ShadowDialog.getLatestDialog().findViewById(R.id.mid_btn_right).performClick();
        SaleMainActivityNew sale = Screens.next(preSales, SaleMainActivityNew.class);
        TextView total = sale.findViewById(R.id.tv_total_price);
        // The sale screen loads its lines from the pre-sale, so the test waits until the total
        // reads 62.5.
        Screens.await(() -> "62.5".equals(total.getText().toString()));
        Screens.shot(sale);
        Screens.tap(sale.findViewById(R.id.btn_confirm));
        Screens.next(sale, PayListActivity02.class);
        List<JsonObject> orders = backend.received("order/generate");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(0, order.get("order_type").getAsInt());
        // The generated order links back to the pre-sale through pre_sale_id.
        assertEquals(preSale, order.get("pre_sale_id").getAsLong());
    }

    @Test
    public void aCustomerFoundBySearchOverTheDebtLimitIsRefused() {
        SaleFirstStepActivity first = Screens.openFunction(Screens.logIn("demo", "admin", "123456"), SaleFirstStepActivity.class);
        EditText search = first.findViewById(R.id.pet_search);
        search.requestFocus();
        search.setText("欠款");
        RecyclerView found = first.findViewById(R.id.erv_search_list);
        // Polls until the last row of the search list has view type 2 before looking for the
        // customer.
        Screens.await(() -> found.getAdapter().getItemViewType(found.getAdapter().getItemCount() - 1) == 2);
        Screens.tap(Screens.rowWith(found, "欠款商行"));
        // as for one picked from the list: the backend's refusal, no sale
        Flow.dialogShowing(first.getString(R.string.ws_billing_customer_debt_limit_no_order));
        Screens.shot(first);
        // No sale screen may start for a refused customer.
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    /** Takes a goods from the grid through its batch and the price and quantity dialog. */
    private static void take(SaleMainActivityNew sale, RecyclerView goods, String name, String quantity) {
        // Tapping goods in the grid opens its batch selector.
        Screens.tap(Screens.rowWith(goods, name));
        BillingBatchSelectorActivity batches = Screens.next(sale, BillingBatchSelectorActivity.class);
        // Takes the first batch, which opens the price and quantity dialog.
        Screens.tapRow((RecyclerView) batches.findViewById(R.id.rv_batch_list), 0);
        BillingPriceQuantityEditDialogActivity edit = Screens.next(batches, BillingPriceQuantityEditDialogActivity.class);
        ((InputItem) edit.findViewById(R.id.ii_quantity_actual)).getValueView().setText(quantity);
        Screens.shot(edit);
        // Saves the quantity typed into the dialog.
        Screens.tap(edit.findViewById(R.id.btn_save));
        // The dialog and then the batch selector close in reverse order, each awaited before the
        // next.
        Screens.back(edit, batches);
        Screens.back(batches, sale);
    }
}
