/*
 * Follows one unpaid sale from creation to cancellation. The test logs in, sells 2 苹果 to 华联超市 and
 * stops at the payment list, which leaves the order unpaid. It then finds the order in the sale
 * list's uncompleted tab, searches for its number, opens its detail and goods screens, and cancels
 * it with a reason. The class starts one backend, and the test reads back both the requests the
 * app sent and the orders the backend kept. Stock is checked twice: it drops by 2 once the order
 * exists and returns to 50 after the cancel.
 */
package com.honeywell.wholesale.sell;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.OrderGoodsDetailActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.activity.SaleConfirmActivity;
import com.honeywell.wholesale.ui.activity.SaleMainActivity;
import com.honeywell.wholesale.ui.activity.SaleManagementActivity;
import com.honeywell.wholesale.ui.activity.SaleOrderSearchActivity;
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

/** The sale list (function 41): tabs, search, an order's detail and its sub-screens, cancelling. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SaleListTest {

    /**
     * Started once for the whole class, so the requests and records it holds build up over every
     * test the class runs.
     */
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
    public void listShowsTheNewOrderSearchFindsItAndItIsCancelled() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        main.findViewById(R.id.btn_quick_entry).performClick();
        SaleMainActivity sale = Screens.next(main, SaleMainActivity.class);
        Flow.addGoods(sale, "苹果", "2");
        Flow.pickCustomer(sale, "华联超市");
        Screens.tap(sale.findViewById(R.id.btn_confirm));
        SaleConfirmActivity confirm = Screens.next(sale, SaleConfirmActivity.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        // not paid yet: the order waits in the uncompleted tab
        Screens.next(confirm, PayListActivity02.class);
        // The first kept order is this sale, since no other order was made on this class's
        // backend; its number is what the search below types.
        String number = backend.kept("orders").get(0).get("order_number").getAsString();
        // 50 boxes were held before and 2 were sold, so the stock drops as soon as the order
        // exists, before any payment.
        assertEquals("48.0箱", Screens.held(main, "苹果"));

        SaleManagementActivity sales = Screens.openFunction(main, SaleManagementActivity.class);
        RecyclerView uncompleted = Screens.tab(sales, OrderUncompletedManagementFragment.class);
        // The list fills asynchronously, so the test waits for rows before looking for the
        // customer.
        Screens.await(() -> uncompleted.getAdapter().getItemCount() > 0);
        Screens.shot(sales);
        Screens.tab(sales, OrderUncompletedManagementFragment.class);
        Screens.rowWith(uncompleted, "华联超市");

        // The search field is not inside the list; it is reached through the list's grandparent
        // view in the tab's layout.
        Screens.tap(((android.view.View) uncompleted.getParent().getParent()).findViewById(R.id.pet_search));
        SaleOrderSearchActivity search = Screens.next(sales, SaleOrderSearchActivity.class);
        ((EditText) search.findViewById(R.id.pet_search)).setText(number);
        search.findViewById(R.id.tv_right).performClick();
        RecyclerView found = search.findViewById(R.id.swipe_list);
        // Searching by the order's own number must narrow the results to exactly one order.
        Screens.await(() -> found.getAdapter().getItemCount() == 1);
        Screens.shot(search);
        Screens.tap(Screens.rowWith(found, "华联超市"));
        OrderDetailActivity detail = Screens.next(search, OrderDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.rv_order_detail);
        Screens.await(() -> lines.getAdapter().getItemCount() > 0);
        Screens.shot(detail);

        // the goods of the order
        Flow.viewWith(Screens.rowWith(lines, detail.getString(R.string.ws_goods_detail_info)), detail.getString(R.string.ws_view)).performClick();
        OrderGoodsDetailActivity goods = Screens.next(detail, OrderGoodsDetailActivity.class);
        RecyclerView goodsLines = goods.findViewById(R.id.swipe_list);
        // The order's goods screen lists its single 苹果 line.
        Screens.rowWith(goodsLines, "苹果");

        // cancelled with a reason, it moves to the revoked tab
        Screens.tap(detail.findViewById(R.id.tv_right));
        // The cancel button opens a dialog asking for a reason, and that dialog is the latest one
        // shown.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_comment)).setText("客户取消");
        reason.findViewById(R.id.submit).performClick();
        // The cancel request is sent asynchronously, so the test waits until the backend has
        // received one before reading its comment.
        Screens.await(() -> !backend.received("order/cancel").isEmpty());
        assertEquals("客户取消", backend.received("order/cancel").get(0).get("cancel_comment").getAsString());
        // The detail screen closes itself once the cancel is done.
        Screens.await(detail::isFinishing);
        // the list screen's tabs reload
        RecyclerView revoked = Screens.tab(sales, OrderRevokeManagementFragment.class);
        // Both conditions must hold together: the order has left the uncompleted tab and has
        // arrived in the revoked one.
        Screens.await(() -> revoked.getAdapter().getItemCount() > 0 && uncompleted.getAdapter().getItemCount() == 0);
        Screens.shot(sales);
        Screens.rowWith(revoked, "华联超市");
        // cancelled, the apples are back in stock
        assertEquals("50.0箱", Screens.held(main, "苹果"));
    }
}
