package com.honeywell.wholesale.stock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.entity.FunctionItemBean;
import com.honeywell.wholesale.ui.activity.FunctionListActivity;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderBatchSelectorDialogActivity;
import com.honeywell.wholesale.ui.adapter.FuncionListAdapter;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.widgets.QuantitySelector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.backend.Backend;

/** Steps the stock tests share: goods in stock, the way to a function, taps, pickers, lists and results. */
final class StockSteps {

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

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
        for (int i = 0; i < stock.length; i += 2) {
            JsonObject warehouse = new JsonObject();
            warehouse.addProperty("warehouse_id", (long) stock[i]);
            warehouse.addProperty("warehouse_name", stock[i] == 1 ? "主仓库" : "分仓库");
            warehouse.addProperty("quantity", stock[i + 1]);
            warehouses.add(warehouse);
        }
        goods.add("warehouse_list", warehouses);
        return backend.keep("goods", goods, "product_id");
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

    /** Logs in, opens "more" (the last cell of the grid) and taps the function with the id given. */
    static <A extends Activity> A openFunction(int functionId, Class<A> screen) {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        GridView grid = main.findViewById(R.id.pgv_menu);
        Screens.await(() -> grid.getAdapter().getCount() == 5);
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        FunctionListActivity functions = Screens.next(main, FunctionListActivity.class);
        RecyclerView list = functions.findViewById(R.id.rv_function_list);
        List<FuncionListAdapter.ItemBean> items = ((FuncionListAdapter) list.getAdapter()).getDataList();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i).object;
            if (item instanceof FunctionItemBean && ((FunctionItemBean) item).getId() == functionId) {
                tap(row(list, i));
                return next(functions, screen);
            }
        }
        throw new AssertionError("function " + functionId + " is not offered");
    }

    /** Waits for the screen that {@code from} starts and opens it, as Screens.next does, keeping its lifecycle. */
    static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = Screens.await(() -> shadowOf(from).getNextStartedActivity());
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        ActivityController<A> controller = Robolectric.buildActivity(expected, intent).setup().visible();
        CONTROLLERS.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.shot(controller.get());
        return controller.get();
    }

    /**
     * Hands the result a finished screen set to the screen that started it and brings that one back to the front
     * (paused and resumed when it was opened by {@link #next}), as the system does.
     */
    static void deliver(Activity finished, Activity starter) {
        ShadowActivity child = shadowOf(finished);
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " is still open");
        }
        shadowOf(starter).receiveResult(finished.getIntent(), child.getResultCode(), child.getResultIntent());
        ActivityController<? extends Activity> controller = CONTROLLERS.get(starter);
        if (controller != null) {
            controller.pause().resume();
        }
    }

    /** Makes the system tell the app that a screen is the one in front (the scanner serves only that one). */
    static void inFront(Activity screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = screen.getComponentName();
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /**
     * Taps a view as a person does, a while after the last tap: the app drops a tap that follows the last one
     * within a second of real time (CommonUtil.isFastClick), so the time of the last tap is moved back.
     */
    static void tap(View view) {
        try {
            Field last = CommonUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        view.performClick();
    }

    /** Taps "add" on a goods row of the picker, types the quantity into its (first) batch and confirms. */
    static void pick(GoodsSelectorActivity2 picker, RecyclerView goods, int row, String quantity) {
        tap(row(goods, row).findViewById(R.id.iv_add));
        OrderBatchSelectorDialogActivity dialog = next(picker, OrderBatchSelectorDialogActivity.class);
        RecyclerView batches = dialog.findViewById(R.id.rv_list);
        ((QuantitySelector) row(batches, 0).findViewById(R.id.qs_quantity_selector)).getEditValueView().setText(quantity);
        tap(dialog.findViewById(R.id.btn_sure));
        deliver(dialog, picker);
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

    /** The order list of a tab of a management screen. */
    static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> tab) {
        return tab(screen, tab).findViewById(R.id.swipe_list);
    }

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

    /** The view of a list row, the list laid out tall enough to hold it. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The texts the rows of a list show in the view of the id given, top to bottom. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View view = row(list, i).findViewById(id);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
