/*
 * Checks the rules the sale screens enforce on amounts, quantities, customers and the ways goods
 * are added. Totals are read from the sale screen as displayed text and from the generate request,
 * so each expectation is traced from unit prices: 12.5 for 苹果, 6 for 香蕉, 30 and 32 for the T恤
 * SKUs. newSale gives each test a fresh login and sale screen. editLine and type drive the line
 * editor the way a user would. The class shares one backend, so each request is read from the end
 * of its received list.
 */
package com.honeywell.wholesale.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.EditSaleBatchDialogActivity;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;
import com.honeywell.wholesale.ui.activity.GoodsSelectorSearch2Activity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderBatchSelectorDialogActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailAccountFlowActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailDebtFlowActivity;
import com.honeywell.wholesale.ui.activity.OrderSkuSelectorDialogActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.activity.SaleConfirmActivity;
import com.honeywell.wholesale.ui.activity.SaleMainActivity;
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
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** The rules the sale rests on: totals, the line editor's checks, the debt limit, credit and its debt flow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SellRulesTest {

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

    /**
     * Logs in anew each time and opens the sale screen through the quick entry button.
     */
    private static SaleMainActivity newSale() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        main.findViewById(R.id.btn_quick_entry).performClick();
        return Screens.next(main, SaleMainActivity.class);
    }

    /**
     * Returns the total as displayed, so checks compare text; whole amounts such as 44 show
     * without a decimal.
     */
    private static String total(SaleMainActivity sale) {
        return ((TextView) sale.findViewById(R.id.tv_total_price)).getText().toString();
    }

    @Test
    public void emptyOrderIsNotConfirmedAndTheOddmentSwitchRoundsEachLineToWholeYuan() {
        SaleMainActivity sale = newSale();
        Screens.tap(sale.findViewById(R.id.btn_confirm));
        // A toast names the missing goods, and no screen is started, so confirming an empty order
        // does nothing else.
        assertEquals(sale.getString(R.string.ws_no_select_goods), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sale).getNextStartedActivity());

        Flow.addGoods(sale, "苹果", "3", "香蕉", "1");
        // 3 × 12.5 + 1 × 6 = 43.5.
        assertEquals("43.5", total(sale));
        ((CheckBox) sale.findViewById(R.id.si_discard_oddment).findViewById(R.id.cb_use)).setChecked(true);
        // 37.5 + 6 rounds to 38 + 6
        assertEquals("44", total(sale));
        Flow.pickCustomer(sale, "华联超市");
        Screens.tap(sale.findViewById(R.id.btn_confirm));
        SaleConfirmActivity confirm = Screens.next(sale, SaleConfirmActivity.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        Screens.next(confirm, PayListActivity02.class);
        List<JsonObject> orders = backend.received("order/generate");
        JsonObject order = orders.get(orders.size() - 1);
        // The rounded 44 is what the request sends, and the 0.5 between 43.5 and 44 is sent as
        // discount_price.
        assertEquals(44, order.get("total_price").getAsDouble(), 0.001);
        assertEquals(0.5, order.get("discount_price").getAsDouble(), 0.001);
    }

    @Test
    public void lineEditorCapsTheQuantityAtStockAndAZeroQuantityDeletesTheLine() {
        SaleMainActivity sale = newSale();
        Flow.addGoods(sale, "香蕉", "2");
        RecyclerView lines = sale.findViewById(R.id.rv_shopping_cart_list);
        EditSaleBatchDialogActivity edit = editLine(sale, lines);
        InputItem quantity = edit.findViewById(R.id.il_quantity1);
        InputItem price = edit.findViewById(R.id.il_unit_price);
        // 20 in stock: typing 25 stops at 2
        type(quantity, "25");
        assertEquals("2", quantity.getValue());
        type(price, "8");
        // 2 × 8 = 16.0, the line total the editor derives from quantity and unit price.
        assertEquals("16.0", ((InputItem) edit.findViewById(R.id.il_total_price)).getValue());
        edit.findViewById(R.id.btn_sure).performClick();
        Screens.back(edit, sale);
        // The sale total follows the edited line: 16 replaces the 2 × 6 = 12 the line had before.
        assertEquals("16", total(sale));

        edit = editLine(sale, lines);
        // An emptied quantity field is what the test treats as zero; confirming it must remove the
        // line.
        type(edit.findViewById(R.id.il_quantity1), "");
        edit.findViewById(R.id.btn_sure).performClick();
        Screens.back(edit, sale);
        // The line is gone from the order data as well as from the list, so the total is 0 and the
        // list has no rows.
        assertEquals(0, sale.mOrderBean.getTotalPrice(), 0.001);
        assertEquals(0, lines.getAdapter().getItemCount());
    }

    @Test
    public void customerOverTheDebtLimitIsRefused() {
        SaleMainActivity sale = newSale();
        Flow.addGoods(sale, "苹果", "1");
        Flow.pickCustomer(sale, "欠款商行");
        // the backend's answer is shown at once
        Flow.dialogShowing(sale.getString(R.string.ws_billing_customer_debt_limit_no_order)).dismiss();

        // The confirm screen still opens after the warning; the refusal comes again when the order
        // is generated.
        Screens.tap(sale.findViewById(R.id.btn_confirm));
        SaleConfirmActivity confirm = Screens.next(sale, SaleConfirmActivity.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        // Waits for the generate request to reach the backend before looking for the refusal
        // dialog.
        Screens.await(() -> !backend.received("order/generate").isEmpty());
        Flow.dialogShowing(sale.getString(R.string.ws_billing_customer_debt_limit_no_order));
        // No payment or detail screen follows the refusal.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // No order the backend kept may carry customer id 702.
        for (JsonObject order : backend.kept("orders")) {
            assertTrue(order.get("customer_id").getAsLong() != 702);
        }
    }

    @Test
    public void partPaidOrderStaysOnCreditWithItsDebtFlow() {
        SaleMainActivity sale = newSale();
        Flow.addGoods(sale, "香蕉", "2");
        Flow.pickCustomer(sale, "华联超市");
        Screens.tap(sale.findViewById(R.id.btn_confirm));
        SaleConfirmActivity confirm = Screens.next(sale, SaleConfirmActivity.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        PayListActivity02 pay = Screens.next(confirm, PayListActivity02.class);
        RecyclerView accounts = pay.findViewById(R.id.recycleview);
        ((InputItem) Screens.rowWith(accounts, "现金").findViewById(R.id.il_pay)).getValueView().setText("5");
        // 5 goes to cash, and the 赊账 account is selected for the rest of the 12 owed for 2 香蕉.
        Screens.rowWith(accounts, "赊账").findViewById(R.id.iv_selected).performClick();
        Screens.tap(pay.findViewById(R.id.btn_pay));
        OrderDetailActivity detail = Screens.next(pay, OrderDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.rv_order_detail);
        Screens.await(() -> lines.getAdapter().getItemCount() > 0);
        Screens.shot(detail);
        JsonObject order = backend.kept("orders").get(backend.kept("orders").size() - 1);
        // 12 − 5 = 7 is left as debt on the kept order.
        assertEquals(7, order.get("debt").getAsDouble(), 0.001);
        // The kept order's payment field must be the string "2".
        assertEquals("2", order.get("payment").getAsString());

        // The row titled with the debt time opens the order's debt flow.
        Screens.tap(Screens.rowWith(lines, detail.getString(R.string.ws_pay_item_debt_time)));
        OrderDetailDebtFlowActivity flow = Screens.next(detail, OrderDetailDebtFlowActivity.class);
        RecyclerView flows = flow.findViewById(R.id.swipe_list);
        Screens.await(() -> flows.getAdapter().getItemCount() > 0);
        Screens.shot(flow);
        // The debt flow lists the 5 paid in cash, shown with the ¥ sign and one decimal.
        Screens.rowWith(flows, "现金: " + "¥5.0");

        // the payment accounts the two parts went to
        Flow.viewWith(Screens.rowWith(lines, detail.getString(R.string.ws_title_payment_account_flow)), detail.getString(R.string.ws_view)).performClick();
        OrderDetailAccountFlowActivity accountFlow = Screens.next(detail, OrderDetailAccountFlowActivity.class);
        RecyclerView accountRows = accountFlow.findViewById(R.id.rv_order_detail_account_flow);
        Screens.shot(accountFlow);
        // The account flow must include a 应收账款 row.
        Screens.rowWith(accountRows, "应收账款");
    }

    @Test
    public void goodsComeBySearchAndByBarcode() {
        SaleMainActivity sale = newSale();
        sale.findViewById(R.id.tv_right).performClick();
        GoodsSelectorActivity2 picker = Screens.next(sale, GoodsSelectorActivity2.class);
        // The picker's search field opens its own search screen instead of filtering in place.
        picker.findViewById(R.id.pet_goods_search).performClick();
        GoodsSelectorSearch2Activity search = Screens.next(picker, GoodsSelectorSearch2Activity.class);
        ((EditText) search.findViewById(R.id.pet_search)).setText("香");
        RecyclerView keys = search.findViewById(R.id.recycleview);
        // Typing 香 is expected to suggest exactly one key, 香蕉, which is tapped to run the search.
        Screens.await(() -> keys.getAdapter().getItemCount() == 1);
        Screens.tap(Screens.rowWith(keys, "香蕉"));
        RecyclerView found = search.findViewById(R.id.swipe_list);
        Screens.await(() -> found.getAdapter().getItemCount() == 1);
        Screens.rowWith(found, "香蕉").findViewById(R.id.iv_add).performClick();
        // Adding 香蕉 opens a batch selector, where the quantity is typed into the first batch row.
        OrderBatchSelectorDialogActivity batches = Screens.next(search, OrderBatchSelectorDialogActivity.class);
        ((EditText) Screens.row((RecyclerView) batches.findViewById(R.id.rv_list), 0).findViewById(R.id.et_num)).setText("2");
        batches.findViewById(R.id.btn_sure).performClick();
        Screens.back(batches, search);
        Screens.shot(search);
        // Each confirm returns one screen down: search to picker, then picker to sale.
        search.findViewById(R.id.btn_sure).performClick();
        Screens.back(search, picker);
        picker.findViewById(R.id.btn_selected).performClick();
        Screens.back(picker, sale);
        // 2 × 6 = 12.
        assertEquals("12", total(sale));

        // the barcode of 苹果 scanned on the sale: its batch dialog opens, and the line joins the list
        Screens.inFront(sale);
        // The scan of 6901 must be accepted (deliver returns true) before the batch dialog is
        // expected on the sale screen.
        assertTrue(BarcodeReader.deliver(new BarcodeReadEvent("6901")));
        OrderBatchSelectorDialogActivity scanned = Screens.next(sale, OrderBatchSelectorDialogActivity.class);
        ((EditText) Screens.row((RecyclerView) scanned.findViewById(R.id.rv_list), 0).findViewById(R.id.et_num)).setText("1");
        scanned.findViewById(R.id.btn_sure).performClick();
        Screens.back(scanned, sale);
        Screens.shot(sale);
        // 12 + 1 × 12.5 = 24.5.
        assertEquals("24.5", total(sale));
    }

    @Test
    public void goodsWithSkusAreTakenSkuBySku() {
        SaleMainActivity sale = newSale();
        sale.findViewById(R.id.tv_right).performClick();
        GoodsSelectorActivity2 picker = Screens.next(sale, GoodsSelectorActivity2.class);
        RecyclerView list = picker.findViewById(R.id.swipe_list);
        // The picker lists three goods here, T恤 among them.
        Screens.await(() -> list.getAdapter().getItemCount() == 3);
        Screens.rowWith(list, "T恤").findViewById(R.id.iv_add).performClick();
        // Goods with SKUs open an SKU selector first, and each SKU then opens its own batch
        // selector.
        OrderSkuSelectorDialogActivity skus = Screens.next(picker, OrderSkuSelectorDialogActivity.class);
        RecyclerView skuList = skus.findViewById(R.id.rv_list);
        // Each pair holds an SKU name and the quantity typed into its first batch row.
        for (String[] sku : new String[][]{{"红色", "2"}, {"蓝色", "1"}}) {
            Screens.rowWith(skuList, sku[0]).findViewById(R.id.iv_add).performClick();
            OrderBatchSelectorDialogActivity batches = Screens.next(skus, OrderBatchSelectorDialogActivity.class);
            ((EditText) Screens.row((RecyclerView) batches.findViewById(R.id.rv_list), 0).findViewById(R.id.et_num)).setText(sku[1]);
            batches.findViewById(R.id.btn_sure).performClick();
            Screens.back(batches, skus);
        }
        Screens.shot(skus);
        skus.findViewById(R.id.btn_sure).performClick();
        Screens.back(skus, picker);
        picker.findViewById(R.id.btn_selected).performClick();
        Screens.back(picker, sale);
        Screens.shot(sale);
        // one line per SKU: 2 x 30 + 1 x 32
        assertEquals("92", total(sale));
    }

    private static EditSaleBatchDialogActivity editLine(SaleMainActivity sale, RecyclerView lines) {
        int row = 0;
        // Walks down from the top to the first row whose adapter view type is 2, which the test
        // treats as a goods line; every caller adds goods first, so such a row is present.
        while (lines.getAdapter().getItemViewType(row) != 2) {
            row++;
        }
        Screens.tapRow(lines, row);
        EditSaleBatchDialogActivity edit = Screens.next(sale, EditSaleBatchDialogActivity.class);
        // The editor is captured as opened, before any field is changed.
        Screens.shot(edit);
        return edit;
    }

    /** Clears a number field and types the text into it key by key, through its input filter. */
    private static void type(InputItem item, String text) {
        EditText field = item.getValueView();
        // Clearing first means only the new characters are judged, with nothing left over from the
        // previous value.
        field.setText("");
        for (char c : text.toCharArray()) {
            // Each character is appended at the end of the field's Editable, so an input filter
            // judges every keystroke on its own, as it would during typing. For 25 against 20 in
            // stock, the 2 is kept and the 5 is refused.
            field.getText().insert(field.getText().length(), String.valueOf(c));
        }
    }
}
