/*
 * Seeds the backend for the selling tests and drives the shared screens as a user would.
 * keepGoodsAndCustomers has to run before login, so the lists the app fetches include three goods
 * and two customers. addGoods walks the goods picker and each batch dialog in turn, then hands the
 * goods back to the order. pickCustomer does the same through the customer list. dialogShowing and
 * viewWith find on-screen text: the first polls until a dialog with the text is up, the second
 * returns a text view whose whole trimmed text matches.
 */
package com.honeywell.wholesale.sell;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.CustomerManagementActivity;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;
import com.honeywell.wholesale.ui.activity.OrderBatchSelectorDialogActivity;

import java.util.ArrayList;

import org.robolectric.shadows.ShadowDialog;

import standin.backend.Backend;

/** Steps the selling tests share, taken through the real screens. */
public final class Flow {

    /**
     * Private so that the class is used only through its static steps.
     */
    private Flow() {
    }

    /**
     * Two goods without SKUs and one with two SKUs, in the main warehouse (in the shape the goods add call sends),
     * and two customers, the second one the backend takes no new order from.
     */
    static void keepGoodsAndCustomers(Backend backend) {
        // the login answers the company's creation time as a millisecond stamp (PreferenceUtil parses it so)
        backend.kept("accounts").get(0).getAsJsonObject("user").addProperty("company_created_time", "1767225600000");
        // Goods 501 sells at 12.5, so 2 of it make 25 and 50 are in stock.
        backend.kept("goods").add(json("{'product_id':501,'product_name':'苹果','product_code':'6901',"
                + "'product_number':'A01','unit':'箱','standard_price':'12.5','purchase_price':'8','product_shelves':true,"
                + "'cost_keep':1,'assist_unit_list':[],'inventory_list':[],'quantity':50,"
                + "'warehouse_list':[{'warehouse_id':1,'warehouse_name':'主仓库','quantity':50}]}"));
        // Goods 502 sells at 6 per unit, so 3 of it make 18.
        backend.kept("goods").add(json("{'product_id':502,'product_name':'香蕉','product_code':'6902',"
                + "'product_number':'B01','unit':'斤','standard_price':'6','purchase_price':'3','product_shelves':true,"
                + "'cost_keep':1,'assist_unit_list':[],'inventory_list':[],'quantity':20,"
                + "'warehouse_list':[{'warehouse_id':1,'warehouse_name':'主仓库','quantity':20}]}"));
        // Goods 503 keeps no stock of its own. Its 15 are split over two SKUs, 10 at 30 and 5 at
        // 32, each in warehouse 1.
        backend.kept("goods").add(json("{'product_id':503,'product_name':'T恤','product_code':'6903','product_number':'C01',"
                + "'unit':'件','standard_price':'30','purchase_price':'15','product_shelves':true,'cost_keep':1,'assist_unit_list':[],"
                + "'quantity':15,'warehouse_list':[],'inventory_list':["
                + "{'inventory_id':5031,'sku_name':'红色','product_code':'690301','product_number':'C01-R','standard_price':30,"
                + "'purchase_price':15,'master_unit':'件','inventory_shelves':true,'assist_unit_list':[],'quantity':10,"
                + "'warehouse_list':[{'warehouse_id':1,'warehouse_name':'主仓库','quantity':10}]},"
                + "{'inventory_id':5032,'sku_name':'蓝色','product_code':'690302','product_number':'C01-B','standard_price':32,"
                + "'purchase_price':15,'master_unit':'件','inventory_shelves':true,'assist_unit_list':[],'quantity':5,"
                + "'warehouse_list':[{'warehouse_id':1,'warehouse_name':'主仓库','quantity':5}]}]}"));
        backend.kept("customers").add(json("{'customer_id':701,'customer_name':'华联超市','contact_name':'王经理',"
                + "'contact_phone':'13900000001','address':'南京路1号'}"));
        // new_order_flag false marks the customer the backend refuses a new order for; the
        // debt-limit test depends on it.
        backend.kept("customers").add(json("{'customer_id':702,'customer_name':'欠款商行','contact_name':'李老板',"
                + "'contact_phone':'13900000002','address':'北京路2号','new_order_flag':false}"));
    }

    private static JsonObject json(String text) {
        // Single quotes become double quotes so that the JSON can be written inside Java strings;
        // an apostrophe inside a value would turn into a quote as well.
        return new JsonParser().parse(text.replace('\'', '"')).getAsJsonObject();
    }

    /** Adds goods through the picker: each name followed by the quantity typed into its batch dialog. */
    public static void addGoods(Activity order, String... namesAndQuantities) {
        order.findViewById(R.id.tv_right).performClick();
        GoodsSelectorActivity2 picker = Screens.next(order, GoodsSelectorActivity2.class);
        RecyclerView list = picker.findViewById(R.id.swipe_list);
        Screens.await(() -> list.getAdapter().getItemCount() > 0);
        // Arguments come in name and quantity pairs. ("香蕉","3","苹果","2") runs two passes; an odd
        // count fails at i + 1.
        for (int i = 0; i < namesAndQuantities.length; i += 2) {
            Screens.rowWith(list, namesAndQuantities[i]).findViewById(R.id.iv_add).performClick();
            // Each add opens a fresh batch dialog, which has to close through Screens.back before
            // the next goods is tapped.
            OrderBatchSelectorDialogActivity batches = Screens.next(picker, OrderBatchSelectorDialogActivity.class);
            RecyclerView batchList = batches.findViewById(R.id.rv_list);
            ((EditText) Screens.row(batchList, 0).findViewById(R.id.et_num)).setText(namesAndQuantities[i + 1]);
            Screens.shot(batches);
            batches.findViewById(R.id.btn_sure).performClick();
            Screens.back(batches, picker);
        }
        Screens.shot(picker);
        // Hands every added goods back in one step; the order screen then shows them.
        picker.findViewById(R.id.btn_selected).performClick();
        Screens.back(picker, order);
        Screens.shot(order);
    }

    /** Picks a customer through the customer list the order's customer row opens. */
    public static void pickCustomer(Activity order, String name) {
        order.findViewById(R.id.si_contact).performClick();
        Activity customers = Screens.next(order, CustomerManagementActivity.class);
        RecyclerView list = customers.findViewById(R.id.recycleview);
        // The customer list loads asynchronously, so it is awaited before a row is looked up.
        Screens.await(() -> list.getAdapter().getItemCount() > 0);
        Screens.tap(Screens.rowWith(list, name));
        Screens.back(customers, order);
        Screens.shot(order);
    }

    /** Waits for a dialog showing the text to be up, and returns it. */
    static Dialog dialogShowing(String text) {
        // Screens.await keeps polling while the lambda returns null, so a dialog that is not yet
        // up or lacks the text is retried.
        return Screens.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) {
                return null;
            }
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches case-insensitively on containment anywhere in the
            // dialog's window.
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return found.isEmpty() ? null : dialog;
        });
    }

    /** The text view under a view that shows exactly the text. */
    static TextView viewWith(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // The search above also returns partial matches, so this keeps only a text view whose
            // trimmed text is exactly the text.
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
                return (TextView) view;
            }
        }
        // Fails the test rather than returning null when no view shows the text.
        throw new AssertionError("nothing shows " + text);
    }
}
