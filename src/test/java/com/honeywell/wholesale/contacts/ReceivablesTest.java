/*
 * Drives the receivable and payable screens from the debtor list through the open orders, the
 * confirm screen where the amount is typed, and the payment screen, against a backend seeded once
 * with customers, suppliers and their open orders. Tests check the refusal toasts, the bodies
 * posted to order/generate and payment, and what the lists and the receipt show afterwards.
 * payScreen carries a supplier's one open order to the payment screen, and pay finishes any
 * payment screen from its first account. Seeded rows and rows added by a test stay in the backend
 * for the whole class, so each test works on its own counterpart, and bodies are found by
 * counterpart id rather than by position.
 */
package com.honeywell.wholesale.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonParser;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailDebtFlowActivity;
import com.honeywell.wholesale.ui.activity.OrderPayReceiveSearchActivity;
import com.honeywell.wholesale.ui.activity.PayableConfirmActivity;
import com.honeywell.wholesale.ui.activity.PayableMainActivity;
import com.honeywell.wholesale.ui.activity.PayableOrderActivity;
import com.honeywell.wholesale.ui.activity.PayForPayableAndReceivableActivity;
import com.honeywell.wholesale.ui.activity.ReceivableConfirmActivity;
import com.honeywell.wholesale.ui.activity.ReceivableMainActivity;
import com.honeywell.wholesale.ui.activity.ReceivableManagementActivity;
import com.honeywell.wholesale.ui.activity.ReceivableOrderActivity;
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

/** Receivables and payables: settling a customer's open debt, and the rules of the amount it may take. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReceivablesTest {

    /**
     * Static because the class-level setup and teardown that start and stop it must be static.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        // the app reads the company's creation time as milliseconds (PreferenceUtil.getCompanyCreatedTime)
        backend.kept("accounts").get(0).getAsJsonObject("user").addProperty("company_created_time", "1767225600000");
        // Delta, id 501, has two open sales owing 300 and 200, 500 in all, which the settlement
        // test pays down by 350.
        backend.kept("customers").add(json("{customer_id: 501, customer_name: 'Delta', contact_phone: '13700000000', category_list: []}"));
        // XS9001 has the earlier first_pay_dt and is the order the settlement expects to clear
        // first.
        backend.kept("orders").add(json("{sale_id: 9001, order_number: 'XS9001', customer_id: 501, customer_name: 'Delta',"
                + " order_type: 0, total_price: 500, debt: 300, first_pay_dt: '2026-02-01 10:00:00'}"));
        backend.kept("orders").add(json("{sale_id: 9002, order_number: 'XS9002', customer_id: 501, customer_name: 'Delta',"
                + " order_type: 0, total_price: 200, debt: 200, first_pay_dt: '2026-02-02 10:00:00'}"));
        backend.kept("suppliers").add(json("{supplier_id: 601, supplier_name: 'Foxtrot', contact_phone: '13600000000', category_list: []}"));
        // Foxtrot's two orders: the one owing 400 is what the amount test calls the check-in, and
        // the one with debt -80 is the return the supplier owes back.
        backend.kept("orders").add(json("{purchase_summary_id: 8001, order_number: 'CG8001', supplier_id: 601, supplier_name: 'Foxtrot',"
                + " order_type: 1, total_price: 400, debt: 400, first_pay_dt: '2026-03-01 10:00:00'}"));
        backend.kept("orders").add(json("{purchase_summary_id: 8002, order_number: 'CT8002', supplier_id: 601, supplier_name: 'Foxtrot',"
                + " order_type: 2, total_price: 80, debt: -80, first_pay_dt: '2026-03-02 10:00:00'}"));
        backend.kept("suppliers").add(json("{supplier_id: 602, supplier_name: 'Golf', contact_phone: '13500000000', category_list: []}"));
        // Golf has one order owing 120 with purchase_status 2; paying all of it should leave debt
        // 0 and status 1.
        backend.kept("orders").add(json("{purchase_summary_id: 8003, order_number: 'RK8003', supplier_id: 602, supplier_name: 'Golf',"
                + " order_type: 4, total_price: 120, debt: 120, purchase_status: 2, first_pay_dt: '2026-03-03 10:00:00'}"));
        // an open order of a customer the backend no longer has
        backend.kept("orders").add(json("{sale_id: 9003, order_number: 'XS9003', customer_id: 999, customer_name: 'Ghost',"
                + " order_type: 0, total_price: 100, debt: 100, first_pay_dt: '2026-02-03 10:00:00'}"));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void settlesACustomersReceivable() {
        // Receivables start from the debtor list, where the row is chosen by the customer's name.
        ReceivableMainActivity debtors = Screens.openFunction(ReceivableMainActivity.class);
        RecyclerView list = debtors.findViewById(R.id.swipe_list);
        // The list loads after the screen opens, so the test waits for Delta's row before tapping
        // it.
        Screens.await(() -> Rows.of(list).toString().contains("Delta"));
        Screens.tap(Screens.rowWith(list, "Delta"));
        ReceivableOrderActivity orders = Screens.next(debtors, ReceivableOrderActivity.class);
        RecyclerView orderList = orders.findViewById(R.id.swipe_list);
        // Both of Delta's open orders are listed.
        Screens.await(() -> Rows.of(orderList).size() == 2);
        // Confirming goes on with the listed orders to the amount screen.
        Screens.tap(orders.findViewById(R.id.btn_confirm));
        ReceivableConfirmActivity confirm = Screens.next(orders, ReceivableConfirmActivity.class);
        ((EditText) confirm.findViewById(R.id.debt_actual_price)).setText("350");
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        // pay returns the intent of the screen started after payment; here it must open the order
        // detail, which serves as the receipt.
        Intent detail = pay(Screens.next(confirm, PayForPayableAndReceivableActivity.class));
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Other tests may post order/generate too, so the body is picked out by Delta's customer
        // id.
        JsonObject settle = backend.received("order/generate").stream().filter(b -> b.get("customer_id").getAsLong() == 501).findFirst().get();
        assertEquals(350, settle.get("total_price").getAsDouble(), 0);
        // All 350 is on the positive side.
        assertEquals(350, settle.get("positive_pay").getAsDouble(), 0);
        // The payment is matched by settle_id against the sale_id extra of the receipt intent,
        // which ties it to this settlement.
        JsonObject payment = backend.received("payment").stream()
                .filter(b -> b.get("settle_id").getAsLong() == detail.getLongExtra("sale_id", 0)).findFirst().get();
        assertEquals(350, payment.getAsJsonArray("finance_account_list").get(0).getAsJsonObject().get("income").getAsDouble(), 0);

        // the 350 clears the older order's 300 and takes 50 off the next: Delta owes 150 now
        ReceivableMainActivity after = Screens.openFunction(ReceivableMainActivity.class);
        RecyclerView afterList = after.findViewById(R.id.swipe_list);
        Screens.await(() -> Rows.of(afterList).toString().contains("Delta"));
        // 500 owed less 350 paid leaves 150, shown with one decimal; the list text is the
        // assertion message so a failure shows what was there.
        assertTrue(Rows.of(afterList).toString(), Rows.of(afterList).contains("Delta 150.0"));
        // the receipt names the employee and the orders it settled
        OrderDetailActivity receipt = Screens.open(OrderDetailActivity.class, detail);
        // The receipt's lines load after it opens, so the test waits for the handler row before
        // reading the others.
        RecyclerView lines = receipt.findViewById(R.id.rv_order_detail);
        Screens.await(() -> Rows.of(lines).contains("经办人 管理员"));
        assertTrue(Rows.of(lines).contains("制单人 管理员"));
        // The related-documents row opens the list of orders this receipt settled.
        Screens.tap(Screens.rowWith(lines, "关联单据"));
        OrderDetailDebtFlowActivity settled = Screens.next(receipt, OrderDetailDebtFlowActivity.class);
        RecyclerView settledList = settled.findViewById(R.id.swipe_list);
        Screens.await(() -> Rows.of(settledList).size() == 2);
        // The 350 is split oldest first: 300 clears XS9001, and the 50 left goes to XS9002.
        assertEquals("[XS9001 ¥300.0, XS9002 ¥50.0]", Rows.of(settledList).toString());

        // the receipt is listed under receivables management and found by the customer's name
        ReceivableManagementActivity receipts = Screens.openFunction(ReceivableManagementActivity.class);
        RecyclerView receiptList = receipts.findViewById(R.id.swipe_list);
        // One receipt only: this is the one test that completes a receivable settlement, and the
        // Ghost test is refused before anything is sent.
        Screens.await(() -> Rows.of(receiptList).size() == 1);
        // A receipt number starting with SK, then the customer, and the amount last.
        assertTrue(Rows.of(receiptList).get(0).matches("SK\\d+ Delta .*¥350.0"));
        // Tapping the search field opens a separate search screen with its own list.
        Screens.tap(receipts.findViewById(R.id.pet_search));
        OrderPayReceiveSearchActivity search = Screens.next(receipts, OrderPayReceiveSearchActivity.class);
        ((EditText) search.findViewById(R.id.pet_search)).setText("Delta");
        // The right-hand title button runs the search.
        Screens.tap(search.findViewById(R.id.tv_right));
        RecyclerView found = search.findViewById(R.id.swipe_list);
        Screens.await(() -> Rows.of(found).size() == 1);
        ((EditText) search.findViewById(R.id.pet_search)).setText("Nobody");
        Screens.tap(search.findViewById(R.id.tv_right));
        // A name no receipt has empties the list.
        Screens.await(() -> Rows.of(found).isEmpty());
    }

    @Test
    public void theAmountMustFitTheDebtChosen() {
        // Payables take the same path as receivables, on the supplier side.
        PayableMainActivity debtors = Screens.openFunction(PayableMainActivity.class);
        RecyclerView list = debtors.findViewById(R.id.swipe_list);
        Screens.await(() -> Rows.of(list).toString().contains("Foxtrot"));
        Screens.tap(Screens.rowWith(list, "Foxtrot"));
        PayableOrderActivity orders = Screens.next(debtors, PayableOrderActivity.class);
        // Foxtrot's check-in and return are both listed.
        Screens.await(() -> Rows.of(orders.findViewById(R.id.swipe_list)).size() == 2);
        Screens.tap(orders.findViewById(R.id.btn_confirm));
        PayableConfirmActivity confirm = Screens.next(orders, PayableConfirmActivity.class);
        EditText amount = confirm.findViewById(R.id.debt_actual_price);
        // nothing, zero, or more than the 400 owed on the payable side: refused
        for (String typed : new String[]{"", "0", "400.01"}) {
            amount.setText(typed);
            Screens.tap(confirm.findViewById(R.id.btn_confirm));
            // 400.01 is over the 400 owed by one cent and gets the price error; empty and 0 get
            // the not-zero message.
            assertEquals(confirm.getString(typed.equals("400.01") ? R.string.ws_ws_debt_confirm_price_error : R.string.ws_total_price_not_zero),
                    ShadowToast.getTextOfLatestToast());
        }
        // the other side (the 80 the supplier owes back) takes at most 80
        Screens.tap(confirm.findViewById(R.id.check_box_negative));
        // Checking the negative side unchecks the positive one; the two sides exclude each other.
        assertFalse(((CheckBox) confirm.findViewById(R.id.check_box_positive)).isChecked());
        // 81 is one over the 80 the return allows.
        amount.setText("81");
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        assertEquals(confirm.getString(R.string.ws_ws_debt_confirm_price_error), ShadowToast.getTextOfLatestToast());
        // None of the refused tries posted a settlement for supplier 601.
        assertTrue(backend.received("order/generate").stream().noneMatch(b -> b.get("supplier_id").getAsLong() == 601));
        amount.setText("80");
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        PayForPayableAndReceivableActivity pay = Screens.next(confirm, PayForPayableAndReceivableActivity.class);
        JsonObject settle = backend.received("order/generate").stream().filter(b -> b.get("supplier_id").getAsLong() == 601).findFirst().get();
        // pay_flag is 1 for this negative-side settlement.
        assertEquals(1, settle.get("pay_flag").getAsInt());
        // The whole -80 is on the negative side, and the positive side is 0.
        assertEquals(-80, settle.get("total_price").getAsDouble(), 0);
        assertEquals(-80, settle.get("negative_pay").getAsDouble(), 0);
        assertEquals(0, settle.get("positive_pay").getAsDouble(), 0);
        // The payment screen shows the amount as 80, with no sign and no decimals.
        assertEquals("80", ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());

        // paid: the return's 80 is settled, Foxtrot's payable is the check-in's 400 alone
        pay(pay);
        // A fresh debtor list reads the state after the payment.
        PayableMainActivity after = Screens.openFunction(PayableMainActivity.class);
        RecyclerView afterList = after.findViewById(R.id.swipe_list);
        Screens.await(() -> Rows.of(afterList).toString().contains("Foxtrot"));
        // With the return settled, only the check-in's 400 is left.
        assertTrue(Rows.of(afterList).toString(), Rows.of(afterList).contains("Foxtrot 400.0"));
    }

    @Test
    public void payingAllOfADebtTakesTheSupplierOffThePayables() {
        // 120 is all of Golf's one open order.
        pay(payScreen("Golf", "120"));
        PayableMainActivity after = Screens.openFunction(PayableMainActivity.class);
        RecyclerView afterList = after.findViewById(R.id.swipe_list);
        // Foxtrot is still owed, so waiting for it shows the list has loaded; Golf's absence alone
        // could not tell a loaded list from an empty one.
        Screens.await(() -> Rows.of(afterList).toString().contains("Foxtrot"));
        assertFalse(Rows.of(afterList).toString().contains("Golf"));
        // the check-in now reads paid and finished
        JsonObject checkIn = backend.kept("orders").stream().filter(o -> o.get("order_number").getAsString().equals("RK8003")).findFirst().get();
        // The backend's own copy of the order is read: its debt is cleared to 0 and its
        // purchase_status moves from 2 to 1.
        assertEquals(0, checkIn.get("debt").getAsDouble(), 0);
        assertEquals(1, checkIn.get("purchase_status").getAsInt());
    }

    @Test
    public void unselectingTheAccountLeavesTheWholeAmountToPay() {
        // Supplier 603 and its 60 order are added inside this test, so no other test of the class
        // relies on them.
        backend.kept("suppliers").add(json("{supplier_id: 603, supplier_name: 'Hotel', contact_phone: '13300000000', category_list: []}"));
        backend.kept("orders").add(json("{purchase_summary_id: 8004, order_number: 'RK8004', supplier_id: 603, supplier_name: 'Hotel',"
                + " order_type: 4, total_price: 60, debt: 60, purchase_status: 2, first_pay_dt: '2026-03-04 10:00:00'}"));
        PayForPayableAndReceivableActivity pay = payScreen("Hotel", "60");
        RecyclerView accounts = pay.findViewById(R.id.recycleview);
        // The first tap selects the account and the second takes it off again.
        Screens.tap(Screens.row(accounts, 0).findViewById(R.id.iv_selected));
        Screens.tap(Screens.row(accounts, 0).findViewById(R.id.iv_selected));
        // the account taken off again: nothing is on it and all 60 is left to pay
        assertEquals("已付： 0 , 剩余： 60 ", ((TextView) pay.findViewById(R.id.tv_rest)).getText().toString());
        // The account's pay field is emptied when the account is unselected.
        assertEquals("", ((InputItem) Screens.row(accounts, 0).findViewById(R.id.il_pay)).getValue());
        // pay selects the first account again, so the screen still finishes with the full 60.
        pay(pay);
    }

    @Test
    public void aCustomerMissingHereIsNotSettled() {
        // Ghost, id 999, has an open order but no customer row in the backend.
        ReceivableMainActivity debtors = Screens.openFunction(ReceivableMainActivity.class);
        RecyclerView list = debtors.findViewById(R.id.swipe_list);
        Screens.await(() -> Rows.of(list).toString().contains("Ghost"));
        Screens.tap(Screens.rowWith(list, "Ghost"));
        ReceivableOrderActivity orders = Screens.next(debtors, ReceivableOrderActivity.class);
        Screens.await(() -> Rows.of(orders.findViewById(R.id.swipe_list)).size() == 1);
        Screens.tap(orders.findViewById(R.id.btn_confirm));
        ReceivableConfirmActivity confirm = Screens.next(orders, ReceivableConfirmActivity.class);
        ((EditText) confirm.findViewById(R.id.debt_actual_price)).setText("10");
        // The check runs when confirming, before anything is posted.
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        // the customer is not in the local copy even after it was brought up to date, so nothing is sent
        assertEquals(confirm.getString(R.string.ws_ws_debt_confirm_customer_error), ShadowToast.getTextOfLatestToast());
        // Nothing was generated for customer 999.
        assertTrue(backend.received("order/generate").stream().noneMatch(b -> b.get("customer_id").getAsLong() == 999));
        assertFalse(backend.received("customer/query").isEmpty());
    }

    @Test
    public void searchingACustomersOrdersAfterAPullUpListsThemFromTheFirstPage() {
        // 25 open orders: a page of 20, then 5
        backend.kept("customers").add(json("{customer_id: 503, customer_name: 'India', contact_phone: '13400000000', category_list: []}"));
        // Sale ids and order numbers run from 9101 to 9125, and every number contains the later
        // search text "XS91".
        for (int i = 1; i <= 25; i++) {
            backend.kept("orders").add(json("{sale_id: " + (9100 + i) + ", order_number: 'XS" + (9100 + i) + "', customer_id: 503,"
                    + " customer_name: 'India', order_type: 0, total_price: 10, debt: 10, first_pay_dt: '2026-04-01 10:00:00'}"));
        }
        ReceivableMainActivity debtors = Screens.openFunction(ReceivableMainActivity.class);
        RecyclerView list = debtors.findViewById(R.id.swipe_list);
        Screens.await(() -> Rows.of(list).toString().contains("India"));
        Screens.tap(Screens.rowWith(list, "India"));
        ReceivableOrderActivity orders = Screens.next(debtors, ReceivableOrderActivity.class);
        RecyclerView orderList = orders.findViewById(R.id.swipe_list);
        // The first page holds 20 of the 25 orders.
        Screens.await(() -> orderList.getAdapter().getItemCount() == 20);
        ((SwipeToLoadLayout) orderList.getParent()).setLoadingMore(true);
        // Loading more appends the remaining 5.
        Screens.await(() -> orderList.getAdapter().getItemCount() == 25);
        ((EditText) orders.findViewById(R.id.pet_search)).setText("XS91");
        Screens.tap(orders.findViewById(R.id.tv_right));
        // Waits until the search has replaced the list.
        Screens.await(() -> orderList.getAdapter().getItemCount() != 25);
        // The search starts again from the first page, so it shows 20 rows, not the 5 of the
        // second page or 25 kept from before.
        assertEquals(20, orderList.getAdapter().getItemCount());
    }

    /** Takes the supplier's one open order from the payables to the payment screen, with {@code amount} to pay. */
    private static PayForPayableAndReceivableActivity payScreen(String supplier, String amount) {
        // Same path as the receivables test, for a supplier chosen by name.
        PayableMainActivity debtors = Screens.openFunction(PayableMainActivity.class);
        RecyclerView list = debtors.findViewById(R.id.swipe_list);
        Screens.await(() -> Rows.of(list).toString().contains(supplier));
        Screens.tap(Screens.rowWith(list, supplier));
        PayableOrderActivity orders = Screens.next(debtors, PayableOrderActivity.class);
        // Waits for exactly one open order, which payScreen expects the supplier to have.
        Screens.await(() -> Rows.of(orders.findViewById(R.id.swipe_list)).size() == 1);
        Screens.tap(orders.findViewById(R.id.btn_confirm));
        PayableConfirmActivity confirm = Screens.next(orders, PayableConfirmActivity.class);
        ((EditText) confirm.findViewById(R.id.debt_actual_price)).setText(amount);
        // Submitting the amount leads straight on to the payment screen that is returned.
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        return Screens.next(confirm, PayForPayableAndReceivableActivity.class);
    }

    /** Pays the whole amount from the first account; returns the screen started after. */
    private static Intent pay(PayForPayableAndReceivableActivity pay) {
        // The account list of the payment screen.
        RecyclerView accounts = pay.findViewById(R.id.recycleview);
        // Called only for the layout that Rows.of forces, so that the first account row exists as
        // a child before getChildAt; the texts are thrown away.
        Rows.of(accounts);
        Screens.tap(accounts.getChildAt(0).findViewById(R.id.iv_selected));
        Screens.tap(pay.findViewById(R.id.btn_pay));
        // The lambda yields the next started activity's intent, which is then returned to the
        // caller.
        return Screens.await(() -> shadowOf(pay).getNextStartedActivity());
    }

    private static JsonObject json(String text) {
        // Gson's JsonParser reads leniently, which is why the seed texts can use unquoted keys and
        // single quotes.
        return new JsonParser().parse(text).getAsJsonObject();
    }
}
