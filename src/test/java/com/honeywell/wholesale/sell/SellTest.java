/*
 * Runs a full sale from the quick entry to the order detail, then checks the generate request, the
 * payment request and the stock. A second test saves a sale as a draft, reopens it from the sale
 * list's draft tab and confirms it into an order. Both tests log in anew but share one backend
 * started for the class, so requests are read from the end of each received list. The draft test
 * also depends on the backend's kept drafts: confirming removes the draft and reuses its sale id
 * for the order.
 */
package com.honeywell.wholesale.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.activity.SaleConfirmActivity;
import com.honeywell.wholesale.ui.activity.SaleMainActivity;
import com.honeywell.wholesale.ui.activity.SaleManagementActivity;
import com.honeywell.wholesale.ui.fragment.OrderDraftManagementFragment;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.Backend;

/**
 * The sale (function 21): goods picked, a customer, confirm, pay, the order's detail; a draft saved, reopened and made
 * the order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SellTest {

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
    public void saleOfTwoGoodsToACustomerReachesItsDetail() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        main.findViewById(R.id.btn_quick_entry).performClick();
        SaleMainActivity sale = Screens.next(main, SaleMainActivity.class);
        Flow.addGoods(sale, "苹果", "3", "香蕉", "2");
        Flow.pickCustomer(sale, "华联超市");
        // The debt-limit check for the picked customer must have reached the backend before the
        // test goes on.
        Screens.await(() -> !backend.received("customer/debt_limited/check").isEmpty());
        // 3 × 12.5 + 2 × 6 = 49.5.
        assertEquals("49.5", ((TextView) sale.findViewById(R.id.tv_total_price)).getText().toString());

        Screens.tap(sale.findViewById(R.id.btn_confirm));
        SaleConfirmActivity confirm = Screens.next(sale, SaleConfirmActivity.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        PayListActivity02 pay = Screens.next(confirm, PayListActivity02.class);
        RecyclerView accounts = pay.findViewById(R.id.recycleview);
        // Only cash is selected and no amount is typed, yet the payment request checked below must
        // show the whole 49.5 received as cash.
        Screens.rowWith(accounts, "现金").findViewById(R.id.iv_selected).performClick();
        Screens.tap(pay.findViewById(R.id.btn_pay));
        OrderDetailActivity detail = Screens.next(pay, OrderDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.rv_order_detail);
        Screens.await(() -> lines.getAdapter().getItemCount() > 0);
        Screens.shot(detail);
        // The first detail row shows the total prefixed with the money tag the app caches.
        assertEquals(CommonCache.getMoneyTag() + "49.5",
                ((TextView) Screens.row(lines, 0).findViewById(R.id.tv_price)).getText().toString());

        List<JsonObject> orders = backend.received("order/generate");
        JsonObject order = orders.get(orders.size() - 1);
        // 701 is the customer id the order carries for 华联超市.
        assertEquals(701, order.get("customer_id").getAsLong());
        assertEquals(49.5, order.get("total_price").getAsDouble(), 0.001);
        // The request holds one sale_list entry per goods picked.
        assertEquals(2, order.getAsJsonArray("sale_list").size());
        // paid in full in cash (payment type 1), nothing on credit
        List<JsonObject> payments = backend.received("payment");
        // Every account flow of the last payment request is checked: payment type 1 must carry the
        // whole 49.5, and every other type must carry 0.
        for (com.google.gson.JsonElement flow : payments.get(payments.size() - 1).getAsJsonArray("account_flow_list")) {
            JsonObject account = flow.getAsJsonObject();
            assertEquals(account.get("payment_type").getAsInt() == 1 ? 49.5 : 0, account.get("income").getAsDouble(), 0.001);
        }
        // the apples sold left the stock
        assertEquals("47.0箱", Screens.held(main, "苹果"));
    }

    @Test
    public void draftSavedAndReopened() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        main.findViewById(R.id.btn_quick_entry).performClick();
        SaleMainActivity sale = Screens.next(main, SaleMainActivity.class);
        Flow.addGoods(sale, "香蕉", "4");
        Flow.pickCustomer(sale, "华联超市");
        Screens.tap(sale.findViewById(R.id.btn_draft));
        // Saving a draft closes the sale screen.
        Screens.await(sale::isFinishing);
        List<JsonObject> drafts = backend.received("draft");
        // The draft request for a sale is sent with order type 0.
        assertEquals(0, drafts.get(drafts.size() - 1).get("order_type").getAsInt());

        SaleManagementActivity sales = Screens.openFunction(main, SaleManagementActivity.class);
        RecyclerView draftList = Screens.tab(sales, OrderDraftManagementFragment.class);
        Screens.await(() -> draftList.getAdapter().getItemCount() > 0);
        Screens.shot(sales);
        Screens.tap(Screens.rowWith(draftList, "华联超市"));
        SaleMainActivity reopened = Screens.next(sales, SaleMainActivity.class);
        // The reopened screen loads the draft's lines asynchronously, so the test waits for the
        // single 香蕉 line before reading the total.
        Screens.await(() -> reopened.mOrderBean.getGoodsSelectorItemBeanList() != null
                && reopened.mOrderBean.getGoodsSelectorItemBeanList().size() == 1);
        Screens.shot(reopened);
        // 4 × 6 = 24, restored from the draft.
        assertEquals("24", ((TextView) reopened.findViewById(R.id.tv_total_price)).getText().toString());

        // confirmed, the draft turns into the order of the same number
        long draft = backend.kept("drafts").get(0).get("sale_id").getAsLong();
        Screens.tap(reopened.findViewById(R.id.btn_confirm));
        SaleConfirmActivity confirm = Screens.next(reopened, SaleConfirmActivity.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        Screens.next(confirm, PayListActivity02.class);
        // After confirmation the backend keeps no drafts.
        assertTrue(backend.kept("drafts").isEmpty());
        JsonObject order = backend.kept("orders").get(backend.kept("orders").size() - 1);
        // The new order carries the sale id the draft had.
        assertEquals(draft, order.get("sale_id").getAsLong());
    }
}
