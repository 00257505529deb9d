/*
 * Drives the stocktaking screens under Robolectric against a Backend started once for the class,
 * with 分仓库 (id 2) added beside 主仓库. Before each test the goods, drafts and orders are emptied. A
 * count is built by picking goods into the main screen. It is then either saved as a draft, which
 * the list can reopen or delete with a long press, or confirmed, which sends order/generate with
 * each goods' difference from its stock. The longest test follows one count through draft,
 * reopening, confirming, searching by order number and cancelling, checking stock through a fresh
 * login each time. The others cover an empty draft with a warehouse switch, draft deletion, and a
 * scanned barcode.
 */
package com.honeywell.wholesale.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.StockTakingOrderSearchActivity;
import com.honeywell.wholesale.ui.activity.ChoiceListActivity;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;
import com.honeywell.wholesale.ui.activity.OrderBatchSelectorDialogActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.StocktakingConfirmActivity;
import com.honeywell.wholesale.ui.activity.StocktakingMainActivity;
import com.honeywell.wholesale.ui.activity.StocktakingManagementActivity;
import com.honeywell.wholesale.ui.adapter.OrderListAdapter;
import com.honeywell.wholesale.ui.fragment.OrderCompletedManagementFragment;
import com.honeywell.wholesale.ui.fragment.OrderDraftManagementFragment;
import com.honeywell.wholesale.ui.fragment.OrderRevokeManagementFragment;
import com.honeywell.wholesale.ui.widgets.dialog.CommonEditDialog;

import com.honeywell.wholesale.ui.widgets.QuantitySelector;
import com.honeywell.wholesale.ui.widgets.SelectItem;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** Stocktaking (function 30) and its list (55). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StocktakingTest {

    /**
     * Shared by every test in the class and stopped only once in stopBackend, so warehouses added
     * to it stay for every test.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        // clear does not remove warehouses, so 分仓库 added here serves every test, including the
        // warehouse switch.
        StockSteps.secondWarehouse(backend);
    }

    @Before
    public void noDocumentsYet() {
        StockSteps.clear(backend);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void countsTwoGoodsSavesADraftReopensConfirmsAndCancelsIt() {
        StockSteps.goods(backend, "苹果", "箱", 1, 10);
        // Apple is held at 10 and banana at 4, both in warehouse 1 only. These are the stock
        // figures the count is measured against.
        StockSteps.goods(backend, "香蕉", "把", 1, 4);
        StocktakingMainActivity main = Screens.openFunction(StocktakingMainActivity.class);
        Screens.tap(main.findViewById(R.id.tv_right));
        GoodsSelectorActivity2 picker = Screens.next(main, GoodsSelectorActivity2.class);
        RecyclerView goods = picker.findViewById(R.id.swipe_list);
        Screens.await(() -> goods.getAdapter().getItemCount() == 2);
        // Counts 12 apples on row 0 and 3 bananas on row 1. The sent order keeps the same order,
        // so sku(order, 0) is apple.
        StockSteps.pick(picker, goods, 0, "12");
        StockSteps.pick(picker, goods, 1, "3");
        Screens.tap(picker.findViewById(R.id.btn_selected));
        Screens.back(picker, main);
        Screens.shot(main);
        // Saving a draft finishes the main screen, and the test waits for that before reading the
        // toast.
        Screens.tap(main.findViewById(R.id.btn_draft));
        Screens.await(main::isFinishing);
        assertEquals(main.getString(R.string.ws_save_draft_success), ShadowToast.getTextOfLatestToast());

        StocktakingManagementActivity list = Screens.openFunction(StocktakingManagementActivity.class);
        RecyclerView drafts = Screens.tab(list, OrderDraftManagementFragment.class);
        Screens.await(() -> drafts.getAdapter().getItemCount() == 1);
        // Kept so the confirmed order can be checked to name this draft as its adjust_id.
        long draftId = ((OrderListAdapter) drafts.getAdapter()).getDataList().get(0).getId();
        Screens.shot(list);
        Screens.tapRow(drafts, 0);
        StocktakingMainActivity reopened = Screens.next(list, StocktakingMainActivity.class);
        // 15 is the total counted, 12 + 3. The wait ends once the reopened draft has loaded its
        // lines.
        Screens.await(() -> ((TextView) reopened.findViewById(R.id.tv_total_quantity)).getText().toString().contains("15"));
        Screens.shot(reopened);
        // the draft brings back its warehouse too
        assertEquals("主仓库", ((SelectItem) reopened.findViewById(R.id.si_warehouse)).getSelectedValueName()[0]);
        // Id 1 is 主仓库, the warehouse the draft was counted in.
        assertEquals(1, ((SelectItem) reopened.findViewById(R.id.si_warehouse)).getSelectedValueIds()[0]);
        Screens.tap(reopened.findViewById(R.id.btn_confirm));
        StocktakingConfirmActivity confirm = Screens.next(reopened, StocktakingConfirmActivity.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        Screens.await(confirm::isFinishing);
        assertEquals(main.getString(R.string.ws_stock_taking_success_tip), ShadowToast.getTextOfLatestToast());
        // the count is sent as what it changes: apple 10 -> 12 (+2), banana 4 -> 3 (-1), in place of the draft
        JsonObject order = StockSteps.last(backend, "order/generate");
        JsonObject apple = sku(order, 0);
        JsonObject banana = sku(order, 1);
        // The confirm takes the place of the draft: it carries the draft's id, and no draft is
        // kept afterwards.
        assertEquals(draftId, order.get("adjust_id").getAsLong());
        assertEquals(10, apple.get("original_quantity").getAsDouble(), 0);
        // The apple count of 12 against 10 held is sent as +2, with 10 as original_quantity.
        assertEquals(2, apple.get("quantity").getAsDouble(), 0);
        // The banana count of 3 against 4 held is sent as -1.
        assertEquals(-1, banana.get("quantity").getAsDouble(), 0);
        assertEquals(0, backend.kept("drafts").size());
        // the stock is now what was counted
        assertEquals("12.0箱", Screens.held(Screens.logIn("demo", "admin", "123456"), "苹果"));
        assertEquals("3.0把", Screens.held(Screens.logIn("demo", "admin", "123456"), "香蕉"));

        StocktakingManagementActivity again = Screens.openFunction(StocktakingManagementActivity.class);
        RecyclerView done = Screens.tab(again, OrderCompletedManagementFragment.class);
        Screens.await(() -> done.getAdapter().getItemCount() == 1);
        // The completed count's order number, used below both to search for it and to recognise
        // its detail screen.
        String number = ((TextView) Screens.row(done, 0).findViewById(R.id.tv_order_number)).getText().toString();
        // The search box sits in the completed tab's view, and tapping it opens the search screen.
        Screens.tap(StockSteps.tab(again, OrderCompletedManagementFragment.class).findViewById(R.id.pet_search));
        StockTakingOrderSearchActivity search = Screens.next(again, StockTakingOrderSearchActivity.class);
        EditText box = search.findViewById(R.id.pet_search);
        // Searches by the last four characters only, so a partial number has to match, and the
        // result must be exactly this one order.
        box.setText(number.substring(number.length() - 4));
        // Sends the search action as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.swipe_list);
        Screens.await(() -> found.getAdapter().getItemCount() == 1);
        Screens.shot(search);
        Screens.tapRow(found, 0);
        OrderDetailActivity detail = Screens.next(search, OrderDetailActivity.class);
        Screens.await(() -> StockSteps.shows(detail, number));
        Screens.shot(detail);
        // The found detail also names 主仓库, the warehouse counted.
        assertTrue(StockSteps.shows(detail, "主仓库"));

        // cancelled, the count stands revoked and the stock is back as it was
        Screens.tapRow(done, 0);
        OrderDetailActivity opened = Screens.next(again, OrderDetailActivity.class);
        Screens.await(() -> StockSteps.shows(opened, number));
        // tv_right on the detail opens the dialog that takes a reason for cancelling.
        Screens.tap(opened.findViewById(R.id.tv_right));
        CommonEditDialog reason = (CommonEditDialog) ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_comment)).setText("数错了");
        reason.findViewById(R.id.submit).performClick();
        // The cancel runs asynchronously, so the test waits until the backend has received it.
        Screens.await(() -> !backend.received("order/cancel").isEmpty());
        RecyclerView revoked = Screens.tab(again, OrderRevokeManagementFragment.class);
        // The revoked tab was built with the list before the cancel, so it is pulled to refresh
        // and asks the backend again.
        StockSteps.refresh(revoked);
        Screens.await(() -> revoked.getAdapter().getItemCount() == 1);
        Screens.tapRow(revoked, 0);
        OrderDetailActivity cancelled = Screens.next(again, OrderDetailActivity.class);
        Screens.await(() -> StockSteps.shows(cancelled, cancelled.getString(R.string.ws_revoked)));
        Screens.shot(cancelled);
        // Back to 10 and 4: the cancel removed the +2 and the -1.
        assertEquals("10.0箱", Screens.held(Screens.logIn("demo", "admin", "123456"), "苹果"));
        assertEquals("4.0把", Screens.held(Screens.logIn("demo", "admin", "123456"), "香蕉"));
    }

    @Test
    public void nothingCountedIsNotSavedAndAnotherWarehouseStartsTheCountAfresh() {
        // Pears: 7 in 主仓库 and 3 in 分仓库, so the stock shown tells which warehouse is being counted.
        StockSteps.goods(backend, "梨", "箱", 1, 7, 2, 3);
        StocktakingMainActivity main = Screens.openFunction(StocktakingMainActivity.class);
        // Draft requests are counted before the tap, so a save with nothing counted shows as an
        // unchanged count.
        int drafts = backend.received("draft").size();
        Screens.tap(main.findViewById(R.id.btn_draft));
        assertEquals(main.getString(R.string.ws_no_select_goods), ShadowToast.getTextOfLatestToast());
        // No draft request went out when nothing was counted.
        assertEquals(drafts, backend.received("draft").size());

        Screens.tap(main.findViewById(R.id.tv_right));
        GoodsSelectorActivity2 picker = Screens.next(main, GoodsSelectorActivity2.class);
        RecyclerView goods = picker.findViewById(R.id.swipe_list);
        Screens.await(() -> goods.getAdapter().getItemCount() == 1);
        // the picker lists the stock of the warehouse counted only
        assertEquals("7", ((TextView) Screens.row(goods, 0).findViewById(R.id.tv_goods_stock)).getText().toString().replaceAll("[^0-9]", ""));
        StockSteps.pick(picker, goods, 0, "6");
        Screens.tap(picker.findViewById(R.id.btn_selected));
        Screens.back(picker, main);
        RecyclerView counted = main.findViewById(R.id.rv_shopping_cart_list);
        // One line is counted before the switch, so its removal afterwards can be seen.
        assertTrue(counted.getAdapter().getItemCount() > 0);

        Screens.tap(main.findViewById(R.id.si_warehouse));
        ChoiceListActivity warehouses = Screens.next(main, ChoiceListActivity.class);
        // Row 1 chooses the other warehouse, 分仓库.
        Screens.tapRow(warehouses.findViewById(R.id.recycleview), 1);
        Screens.back(warehouses, main);
        // switching asks first; confirmed, the goods counted in the other warehouse go
        ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The dialog's text is the warning about switching warehouse.
        assertEquals(main.getString(R.string.ws_allocation_switch_warehouse_tip), ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.btn_sure).performClick();
        // Once the switch is confirmed, the counted lines are emptied and 分仓库 is selected.
        assertEquals(0, counted.getAdapter().getItemCount());
        assertEquals("分仓库", ((SelectItem) main.findViewById(R.id.si_warehouse)).getValue());
    }

    @Test
    public void aDraftIsDeletedFromTheListByALongPress() {
        StockSteps.goods(backend, "桃", "箱", 1, 5);
        StocktakingMainActivity main = Screens.openFunction(StocktakingMainActivity.class);
        Screens.tap(main.findViewById(R.id.tv_right));
        GoodsSelectorActivity2 picker = Screens.next(main, GoodsSelectorActivity2.class);
        RecyclerView goods = picker.findViewById(R.id.swipe_list);
        Screens.await(() -> goods.getAdapter().getItemCount() == 1);
        StockSteps.pick(picker, goods, 0, "4");
        Screens.tap(picker.findViewById(R.id.btn_selected));
        Screens.back(picker, main);
        Screens.tap(main.findViewById(R.id.btn_draft));
        Screens.await(main::isFinishing);

        StocktakingManagementActivity list = Screens.openFunction(StocktakingManagementActivity.class);
        RecyclerView drafts = Screens.tab(list, OrderDraftManagementFragment.class);
        Screens.await(() -> drafts.getAdapter().getItemCount() == 1);
        // The draft's id from the list adapter, compared below with the one the delete sends.
        long id = ((OrderListAdapter) drafts.getAdapter()).getDataList().get(0).getId();
        // A long press on the draft row asks to delete it, and the sure button of the confirm
        // dialog goes ahead.
        Screens.row(drafts, 0).performLongClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_sure).performClick();
        // Waits for the draft row to go, so the delete request has been received before its body
        // is read.
        Screens.await(() -> drafts.getAdapter().getItemCount() == 0);
        JsonObject deleted = StockSteps.last(backend, "draft/delete");
        // The delete names the draft by the same id the list held.
        assertEquals(id, deleted.get("adjust_id").getAsLong());
        assertEquals(17, deleted.get("order_type").getAsInt());
        assertEquals(main.getString(R.string.ws_delete_draft_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScannedBarcodeBringsItsGoodsToBeCounted() {
        long id = StockSteps.goods(backend, "牛奶", "箱", 1, 8);
        // Gives the stored goods the product_code that the scan below carries.
        backend.kept("goods").get(0).addProperty("product_code", "6901234567892");
        StocktakingMainActivity main = Screens.openFunction(StocktakingMainActivity.class);
        Screens.inFront(main);
        // deliver has to report true. The scan then opens the batch dialog straight from the main
        // screen, without the picker.
        assertTrue(BarcodeReader.deliver(new BarcodeReadEvent("6901234567892")));
        OrderBatchSelectorDialogActivity dialog = Screens.next(main, OrderBatchSelectorDialogActivity.class);
        ((QuantitySelector) Screens.row(dialog.findViewById(R.id.rv_list), 0).findViewById(R.id.qs_quantity_selector))
                .getEditValueView().setText("9");
        // 9 is counted against 8 in stock.
        Screens.tap(dialog.findViewById(R.id.btn_sure));
        Screens.back(dialog, main);
        Screens.shot(main);
        Screens.tap(main.findViewById(R.id.btn_confirm));
        StocktakingConfirmActivity confirm = Screens.next(main, StocktakingConfirmActivity.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        Screens.await(confirm::isFinishing);
        JsonObject milk = sku(StockSteps.last(backend, "order/generate"), 0);
        assertEquals(id, milk.get("inventory_id").getAsLong());
        // A count of 9 against 8 held is sent as +1, under the id that StockSteps.goods returned.
        assertEquals(1, milk.get("quantity").getAsDouble(), 0);
    }

    /**
     * Returns only the first entry of sale_sku_list for the goods at the given index of sale_list.
     */
    private static JsonObject sku(JsonObject order, int goods) {
        return order.getAsJsonArray("sale_list").get(goods).getAsJsonObject().getAsJsonArray("sale_sku_list").get(0).getAsJsonObject();
    }

}
