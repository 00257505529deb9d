package com.honeywell.wholesale.purchase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.CheckInConfirmActivity2;
import com.honeywell.wholesale.ui.activity.CheckInMainActivity2;
import com.honeywell.wholesale.ui.activity.EditCheckInBatchDialogActivity;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.activity.SupplierManagementActivity;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.util.List;

import standin.backend.Backend;

/** Steps the purchase tests share: the way in from the main screen, pickers handing back, list rows. */
public final class Steps {

    private Steps() {
    }

    /**
     * The company creation time as the app reads it (PreferenceUtil.getCompanyCreatedTimeStr parses a millisecond
     * number; seed.json gives a date text, which the lead is to change).
     */
    private static void companyCreatedAsStamp(Backend backend) {
        backend.kept("accounts").get(0).getAsJsonObject("user").addProperty("company_created_time", "1767225600000");
    }

    /**
     * The records the purchase tests start from, in the shapes the app's add calls send: supplier 华丰食品 (301),
     * customer 华联超市 (701), goods 苹果 (501) and 香蕉 (502) in the main warehouse.
     */
    public static void keepContactsAndGoods(Backend backend) {
        companyCreatedAsStamp(backend);
        backend.kept("suppliers").add(record("{'supplier_id':301,'supplier_name':'华丰食品','supplier_name_py':'hfsp',"
                + "'contact_name':'张三','contact_phone':'13900000301','shop_id':1,'category_list':[],'imprest':0}"));
        backend.kept("customers").add(record("{'customer_id':701,'customer_name':'华联超市','contact_name':'王经理',"
                + "'contact_phone':'13900000001','address':'南京路1号'}"));
        backend.kept("goods").add(goods(501, "苹果", "A01", 1));
        backend.kept("goods").add(goods(502, "香蕉", "B01", 1));
    }

    /** A goods record as the goods add call sends it, kept in the main warehouse; cost_keep 2: batches named by hand. */
    public static JsonObject goods(long id, String name, String number, int costKeep) {
        return record("{'product_id':" + id + ",'product_name':'" + name + "','product_code':'69" + id + "',"
                + "'product_number':'" + number + "','unit':'箱','standard_price':'12','purchase_price':'8',"
                + "'product_shelves':true,'cost_keep':" + costKeep + ",'assist_unit_list':[],'inventory_list':[],"
                + "'quantity':10,'warehouse_list':[{'warehouse_id':1,'warehouse_name':'主仓库','quantity':10}]}");
    }

    static JsonObject record(String json) {
        return new JsonParser().parse(json.replace('\'', '"')).getAsJsonObject();
    }

    /** The body that last reached a path. */
    static JsonObject last(Backend backend, String path) {
        List<JsonObject> bodies = backend.received(path);
        return bodies.get(bodies.size() - 1);
    }

    /**
     * Comes back to the main screen as a person does after a job: it resumes (and takes taps on its grid again,
     * MainActivity.onResume).
     */
    static void resume(MainActivity main) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Screens.await(() -> true);
    }

    /** The document the backend kept last. */
    static JsonObject lastKept(Backend backend) {
        List<JsonObject> orders = backend.kept("orders");
        return orders.get(orders.size() - 1);
    }

    /** Opens check-in from the main grid (a default common function). */
    static CheckInMainActivity2 checkIn(MainActivity main) {
        resume(main);
        GridView grid = main.findViewById(R.id.pgv_menu);
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        return next(main, CheckInMainActivity2.class);
    }

    /** Picks 华丰食品 in the supplier list the order's supplier row opens. */
    static void pickSupplier(Activity order) {
        order.findViewById(R.id.si_contact).performClick();
        SupplierManagementActivity suppliers = next(order, SupplierManagementActivity.class);
        RecyclerView list = suppliers.findViewById(R.id.recycleview);
        Screens.await(() -> list.getAdapter().getItemCount() > 0);
        Screens.tap(Screens.rowWith(list, "华丰食品"));
        Screens.back(suppliers, order);
    }

    /** Opens the goods picker of an order screen and waits for its goods. */
    static GoodsSelectorActivity2 openPicker(Activity order) {
        order.findViewById(R.id.tv_right).performClick();
        GoodsSelectorActivity2 picker = next(order, GoodsSelectorActivity2.class);
        RecyclerView list = picker.findViewById(R.id.swipe_list);
        Screens.await(() -> list.getAdapter().getItemCount() >= 2);
        return picker;
    }

    /** Taps a goods' add button in the picker; returns the check-in batch dialog it opens. */
    static EditCheckInBatchDialogActivity add(GoodsSelectorActivity2 picker, String goods) {
        Screens.rowWith((RecyclerView) picker.findViewById(R.id.swipe_list), goods).findViewById(R.id.iv_add).performClick();
        return next(picker, EditCheckInBatchDialogActivity.class);
    }

    /** Types quantity, price and (when not null) batch number into the check-in batch dialog and confirms it. */
    static void enter(EditCheckInBatchDialogActivity dialog, Activity caller, String quantity, String price, String batch) {
        ((InputItem) dialog.findViewById(R.id.il_goods_quantity)).setValue(quantity);
        ((InputItem) dialog.findViewById(R.id.il_unit_price)).setValue(price);
        if (batch != null) {
            ((InputItem) dialog.findViewById(R.id.il_batch_number)).setValue(batch);
        }
        Screens.shot(dialog);
        dialog.findViewById(R.id.btn_sure).performClick();
        Screens.back(dialog, caller);
    }

    /** Hands the picker's goods back to the order screen. */
    static void pickerDone(GoodsSelectorActivity2 picker, Activity order) {
        picker.findViewById(R.id.btn_selected).performClick();
        Screens.back(picker, order);
        Screens.shot(order);
    }

    /** Pays the whole amount in cash: picking the cash account puts what is left on it. */
    public static void payAll(PayListActivity02 pay, String amount) {
        RecyclerView accounts = pay.findViewById(R.id.recycleview);
        Screens.rowWith(accounts, "现金").findViewById(R.id.iv_selected).performClick();
        Screens.await(() -> true);
        assertEquals(amount, ((InputItem) Screens.rowWith(accounts, "现金").findViewById(R.id.il_pay)).getValue());
        Screens.tap(pay.findViewById(R.id.btn_pay));
    }

    /**
     * Checks in 5 苹果 at 8 (batch B1) from 华丰食品 as a person does and returns the pay screen it reaches (left there,
     * the check-in stays unpaid).
     */
    public static PayListActivity02 checkInApples(MainActivity main) {
        CheckInMainActivity2 checkIn = checkIn(main);
        pickSupplier(checkIn);
        GoodsSelectorActivity2 picker = openPicker(checkIn);
        enter(add(picker, "苹果"), picker, "5", "8", "B1");
        pickerDone(picker, checkIn);
        checkIn.findViewById(R.id.btn_confirm).performClick();
        CheckInConfirmActivity2 confirm = next(checkIn, CheckInConfirmActivity2.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        return next(confirm, PayListActivity02.class);
    }

    /** Logs in to the main screen and waits for its function grid. */
    public static MainActivity main() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        GridView grid = main.findViewById(R.id.pgv_menu);
        Screens.await(() -> grid.getAdapter().getCount() == 5);
        return main;
    }

    /**
     * Like Screens.next, passing over a main screen a login left over from an earlier test of the class may still
     * start (the app's caches are static and outlive a test).
     */
    public static <A extends Activity> A next(Activity from, Class<A> screen) {
        Intent intent = Screens.await(() -> {
            Intent started = shadowOf(from).getNextStartedActivity();
            return started == null || started.getComponent().getClassName().equals(MainActivity.class.getName()) ? null : started;
        });
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Screens.open(screen, intent);
    }

    /** The view a list shows in its place while it is empty (EmptyRecyclerView puts it beside the list). */
    static View emptyView(RecyclerView list) {
        android.view.ViewGroup parent = (android.view.ViewGroup) list.getParent();
        return parent.getChildAt(parent.indexOfChild(list) + 1);
    }
}
