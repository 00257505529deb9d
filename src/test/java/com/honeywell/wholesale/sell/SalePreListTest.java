/*
 * Checks that a pre-sale made through the app can be found, opened and cancelled from the pre-sale
 * list. The pre-sale itself comes from SalePreTest.makePreSale. The test then expects it in the
 * list's uncompleted tab, which shows the orders under way. Searching by the order's number must
 * find exactly this order and open its detail. Cancelling with a reason must send a cancel request
 * with order type 11 and the typed comment, and move the order to the revoked tab. The class
 * starts its own backend, so the first kept order is the one made here.
 */
package com.honeywell.wholesale.sell;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.SaleOrderSearchActivity;
import com.honeywell.wholesale.ui.activity.SalePreManagementActivity;
import com.honeywell.wholesale.ui.fragment.OrderRevokeManagementFragment;
import com.honeywell.wholesale.ui.fragment.OrderUncompletedManagementFragment;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Backend;

/** The pre-sale list (function 53): a pre-sale made through the app shows under way, is found, opens and is cancelled. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SalePreListTest {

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
    public void preSaleShowsInTheListIsFoundAndOpens() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        SalePreTest.makePreSale(main, backend);
        // The pre-sale just made is the only order this class's backend keeps, so its number is
        // read from the first entry.
        String number = backend.kept("orders").get(0).get("order_number").getAsString();

        SalePreManagementActivity list = Screens.openFunction(main, SalePreManagementActivity.class);
        // The pre-sale list uses the same uncompleted-orders fragment as the sale list for its
        // orders under way.
        RecyclerView implementing = Screens.tab(list, OrderUncompletedManagementFragment.class);
        Screens.await(() -> implementing.getAdapter().getItemCount() > 0);
        Screens.shot(list);
        Screens.rowWith(implementing, "华联超市");

        // As in the sale list, the search field is reached through the list's grandparent view.
        Screens.tap(((View) implementing.getParent().getParent()).findViewById(R.id.pet_search));
        SaleOrderSearchActivity search = Screens.next(list, SaleOrderSearchActivity.class);
        ((EditText) search.findViewById(R.id.pet_search)).setText(number);
        search.findViewById(R.id.tv_right).performClick();
        RecyclerView found = search.findViewById(R.id.swipe_list);
        // The order number is unique, so exactly one result is expected.
        Screens.await(() -> found.getAdapter().getItemCount() == 1);
        Screens.shot(search);
        Screens.tap(Screens.rowWith(found, "华联超市"));
        OrderDetailActivity detail = Screens.next(search, OrderDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.rv_order_detail);
        Screens.await(() -> lines.getAdapter().getItemCount() > 0);
        Screens.shot(detail);
        // One of the detail rows must name the customer the pre-sale was made for.
        Screens.rowWith(lines, "华联超市");

        // cancelled with a reason, it leaves the implementing tab for the revoked one
        Screens.tap(detail.findViewById(R.id.tv_right));
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_comment)).setText("客户不要了");
        reason.findViewById(R.id.submit).performClick();
        Screens.await(() -> !backend.received("order/cancel").isEmpty());
        JsonObject cancel = backend.received("order/cancel").get(0);
        // 11 is the order type SalePreTest sees in the generated pre-sale, so the cancel is sent
        // for the same kind of order.
        assertEquals(11, cancel.get("order_type").getAsInt());
        assertEquals("客户不要了", cancel.get("cancel_comment").getAsString());
        Screens.await(detail::isFinishing);
        RecyclerView revoked = Screens.tab(list, OrderRevokeManagementFragment.class);
        // Waits until both tabs have reloaded: one row in the revoked tab and none left in the tab
        // of orders under way.
        Screens.await(() -> revoked.getAdapter().getItemCount() > 0 && implementing.getAdapter().getItemCount() == 0);
        Screens.shot(list);
        Screens.rowWith(revoked, "华联超市");
    }
}
