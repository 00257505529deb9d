package com.honeywell.wholesale.stock;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;
import com.honeywell.wholesale.ui.activity.OrderBatchSelectorDialogActivity;
import com.honeywell.wholesale.ui.widgets.QuantitySelector;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;

/** Steps the stock tests share: goods in stock, the goods picker, lists. */
final class StockSteps {

    private StockSteps() {
    }

    // ---- the backend ----

    /**
     * Puts a goods without SKUs in, in the shape the goods add call sends, with its stock per warehouse
     * ({warehouse id, quantity} pairs).
     */
    static long goods(Backend backend, String name, String unit, double... stock) {
        JsonObject goods = new JsonParser().parse("{\"product_name\":\"" + name + "\",\"unit\":\"" + unit
                + "\",\"product_code\":\"\",\"product_number\":\"\",\"standard_price\":\"8\",\"purchase_price\":\"5\","
                + "\"cost_keep\":1,\"product_shelves\":true,\"inventory_list\":[],\"assist_unit_list\":[]}").getAsJsonObject();
        JsonArray warehouses = new JsonArray();
        double total = 0;
        for (int i = 0; i < stock.length; i += 2) {
            total += stock[i + 1];
            JsonObject warehouse = new JsonObject();
            warehouse.addProperty("warehouse_id", (long) stock[i]);
            warehouse.addProperty("warehouse_name", stock[i] == 1 ? "主仓库" : "分仓库");
            warehouse.addProperty("quantity", stock[i + 1]);
            warehouses.add(warehouse);
        }
        goods.add("warehouse_list", warehouses);
        goods.addProperty("quantity", total);
        return backend.keep("goods", goods, "product_id");
    }

    /** A second warehouse, 分仓库 (id 2), beside the seed's 主仓库. */
    static void secondWarehouse(Backend backend) {
        JsonObject second = new JsonObject();
        second.addProperty("warehouse_id", 2);
        second.addProperty("warehouse_name", "分仓库");
        backend.kept("warehouses").add(second);
    }

    /** Forgets the goods, drafts and orders earlier tests left in the backend. */
    static void clear(Backend backend) {
        for (String kind : new String[]{"goods", "drafts", "orders"}) {
            backend.kept(kind).clear();
        }
    }

    /** The last body that reached a backend path. */
    static JsonObject last(Backend backend, String path) {
        List<JsonObject> bodies = backend.received(path);
        return bodies.get(bodies.size() - 1);
    }

    // ---- screens ----

    /** Taps "add" on a goods row of the picker, types the quantity into its (first) batch and confirms. */
    static void pick(GoodsSelectorActivity2 picker, RecyclerView goods, int row, String quantity) {
        Screens.tap(Screens.row(goods, row).findViewById(R.id.iv_add));
        OrderBatchSelectorDialogActivity dialog = Screens.next(picker, OrderBatchSelectorDialogActivity.class);
        RecyclerView batches = dialog.findViewById(R.id.rv_list);
        ((QuantitySelector) Screens.row(batches, 0).findViewById(R.id.qs_quantity_selector)).getEditValueView().setText(quantity);
        Screens.tap(dialog.findViewById(R.id.btn_sure));
        Screens.back(dialog, picker);
    }

    /** True when a text view of the screen shows the text given. */
    static boolean shows(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    // ---- lists ----

    /** The view of a tab of a management screen. */
    static View tab(FragmentActivity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Pulls a list down to refresh it, as a person does (its SwipeToLoadLayout parent). */
    static void refresh(RecyclerView list) {
        ((SwipeToLoadLayout) list.getParent()).setRefreshing(true);
    }

    /** The texts the rows of a list show in the view of the id given, top to bottom. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View view = Screens.row(list, i).findViewById(id);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
