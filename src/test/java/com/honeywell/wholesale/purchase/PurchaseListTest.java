/*
 * Exercises the check-in list against a backend shared by the class: each test first leaves a
 * check-in of apples through checkInApples, then opens the list from the main grid and finds that
 * check-in under a tab. From the uncompleted tab, a search field opens a search screen whose typed
 * text and page are sent to order/search, and a found row opens the order detail. Cancelling from
 * the detail sends order/cancel with a typed reason, after which the list reloads and the check-in
 * moves to the revoked tab.
 */
package com.honeywell.wholesale.purchase;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.fragment.OrderRevokeManagementFragment;
import com.honeywell.wholesale.ui.fragment.OrderUncompletedManagementFragment;
import com.honeywell.wholesale.ui.activity.CheckInManagementActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.PurchaseOrderSearchActivity;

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

/** The check-in list (function 42): its tabs, search, detail and cancelling a check-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PurchaseListTest {

    /**
     * One backend for the whole class, so check-ins left by one test are still listed in the next.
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
    public void theListAndItsSearchFindTheNewCheckIn() {
        MainActivity main = Steps.main();
        Steps.checkInApples(main);
        // The number of the order just kept is what every lookup below looks for.
        String number = Steps.lastKept(backend).get("order_number").getAsString();

        CheckInManagementActivity list = Screens.openFunction(main, CheckInManagementActivity.class);
        // not paid yet: it stands under the first tab, "uncompleted"
        RecyclerView unpaid = Screens.tab(list, OrderUncompletedManagementFragment.class);
        Screens.await(() -> unpaid.getAdapter().getItemCount() > 0);
        Screens.shot(list);
        Screens.rowWith(unpaid, number);

        ((android.view.View) unpaid.getParent().getParent()).findViewById(R.id.pet_search).performClick();
        PurchaseOrderSearchActivity search = Steps.next(list, PurchaseOrderSearchActivity.class);
        EditText text = search.findViewById(R.id.pet_search);
        // Only the last four characters are typed, so a number such as CG9001 is searched as 9001;
        // the request's search_string must be exactly that tail.
        text.setText(number.substring(number.length() - 4));
        // IME_ACTION_SEARCH stands for the keyboard's search key, which sends the request.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.swipe_list);
        Screens.await(() -> found.getAdapter().getItemCount() > 0);
        Screens.shot(search);
        assertEquals(number.substring(number.length() - 4), Steps.last(backend, "order/search").get("search_string").getAsString());
        Screens.tap(Screens.rowWith(found, number));
        OrderDetailActivity detail = Steps.next(search, OrderDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.rv_order_detail);
        Screens.await(() -> lines.getAdapter().getItemCount() > 0);
        Screens.shot(detail);
        Screens.rowWith(lines, "华丰食品");
    }

    @Test
    public void aSearchPullsUpItsSecondPage() {
        MainActivity main = Steps.main();
        Steps.checkInApples(main);
        // 25 unpaid check-ins numbered CG9001 to CG9025: a page of 20, then 5
        JsonObject order = Steps.lastKept(backend);
        // Each copy of the kept order gets its own id and number, 9001 to 9025, so all of them
        // match the search text CG9.
        for (int i = 1; i <= 25; i++) {
            JsonObject copy = order.deepCopy();
            copy.addProperty("purchase_summary_id", 9000 + i);
            copy.addProperty("order_number", "CG" + (9000 + i));
            backend.kept("orders").add(copy);
        }
        CheckInManagementActivity list = Screens.openFunction(main, CheckInManagementActivity.class);
        RecyclerView unpaid = Screens.tab(list, OrderUncompletedManagementFragment.class);
        Screens.await(() -> unpaid.getAdapter().getItemCount() > 0);
        ((android.view.View) unpaid.getParent().getParent()).findViewById(R.id.pet_search).performClick();
        PurchaseOrderSearchActivity search = Steps.next(list, PurchaseOrderSearchActivity.class);
        EditText text = search.findViewById(R.id.pet_search);
        text.setText("CG9");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.swipe_list);
        // The first answer fills exactly one page of 20 rows.
        Screens.await(() -> found.getAdapter().getItemCount() == 20);
        // The request count is taken before the pull so the wait below can tell the next page's
        // request from the first.
        int asked = backend.received("order/search").size();
        SwipeToLoadLayout pull = (SwipeToLoadLayout) found.getParent();
        // Setting the layout to loading more starts the pull-up load; the wait ends when a new
        // request has arrived and loading has stopped.
        pull.setLoadingMore(true);
        Screens.await(() -> backend.received("order/search").size() > asked && !pull.isLoadingMore());
        // The new request asks for page_number 1, the page after the first, and its 5 rows join
        // the 20 already shown, giving 25 with CG9001 among them.
        assertEquals(1, Steps.last(backend, "order/search").get("page_number").getAsInt());
        assertEquals(25, found.getAdapter().getItemCount());
        Screens.rowWith(found, "CG9001");
    }

    @Test
    public void aCancelledCheckInMovesToTheRevokedTab() {
        MainActivity main = Steps.main();
        Steps.checkInApples(main);
        JsonObject order = Steps.lastKept(backend);
        String number = order.get("order_number").getAsString();

        CheckInManagementActivity list = Screens.openFunction(main, CheckInManagementActivity.class);
        RecyclerView unpaid = Screens.tab(list, OrderUncompletedManagementFragment.class);
        Screens.await(() -> unpaid.getAdapter().getItemCount() > 0);
        // Opening the check-in from the uncompleted tab leads to its detail, whose right-hand
        // title action brings up the cancel-reason dialog.
        Screens.tap(Screens.rowWith(unpaid, number));
        OrderDetailActivity detail = Steps.next(list, OrderDetailActivity.class);
        Screens.tap(detail.findViewById(R.id.tv_right));
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_comment)).setText("供应商缺货");
        reason.findViewById(R.id.submit).performClick();
        // Submitting the reason sends the cancel and closes the detail; the test waits for the
        // closing before reading the request.
        Screens.await(detail::isFinishing);
        JsonObject cancel = Steps.last(backend, "order/cancel");
        // The cancel names the check-in by order type 4 and the purchase_summary_id kept for it,
        // and carries the typed reason unchanged.
        assertEquals(4, cancel.get("order_type").getAsInt());
        assertEquals(order.get("purchase_summary_id"), cancel.get("purchase_summary_id"));
        assertEquals("供应商缺货", cancel.get("cancel_comment").getAsString());

        // the list reloads: the check-in leaves the uncompleted tab for the revoked one
        RecyclerView revoked = Screens.tab(list, OrderRevokeManagementFragment.class);
        Screens.await(() -> revoked.getAdapter().getItemCount() > 0);
        Screens.await(() -> unpaid.getAdapter().getItemCount() == 0);
        Screens.rowWith(revoked, number);
    }
}
