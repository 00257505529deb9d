package com.honeywell.wholesale.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.db.PrinterDeviceOper;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.entity_bean.PrinterModelBean;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.SettingActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateDetailActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Backend;

/** Steps the print tests share, taken through the real screens; the radio and the system stand-ins. */
final class Steps {

    private Steps() {
    }

    private static List<JsonObject> seedTemplates;

    /**
     * Each test starts in a fresh app (see FreshProcess) against the seed's templates, with no print settings, orders,
     * goods or PC pushes kept.
     */
    static void fresh(Backend backend) throws ReflectiveOperationException {
        if (seedTemplates == null) {
            seedTemplates = new ArrayList<>();
            for (JsonObject template : backend.kept("print_templates")) {
                seedTemplates.add(template.deepCopy());
            }
        }
        backend.kept("print_templates").clear();
        for (JsonObject template : seedTemplates) {
            backend.kept("print_templates").add(template.deepCopy());
        }
        for (String kind : new String[]{"print_settings", "checkout_print_settings", "pc_prints", "orders", "goods"}) {
            backend.kept(kind).clear();
        }
        FreshProcess.printers();
    }

    static final String MAC = "00:11:22:33:44:55";

    /** Clicks as a person would (Screens.tap); the click must be taken (a check box toggles without a listener). */
    static void click(View view) {
        assertTrue(Screens.tap(view) || view instanceof CompoundButton);
    }

    static void clickRow(RecyclerView list, int position) {
        click(Screens.row(list, position));
    }

    /** The position of the row showing the text. */
    static int rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(Screens.row(list, i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts a view shows, itself and its children. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Returning to a screen below: the system resumes it. */
    static void back(Activity activity) {
        new Instrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The radio pairs with the device: asks the app for the PIN, then reports the bond. */
    static void pair(Context context, BluetoothDevice device) {
        context.sendBroadcast(new Intent("android.bluetooth.device.action.PAIRING_REQUEST")
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
    }

    /** A printer's Bluetooth class (major class imaging, minor printer), as the radio reports it. */
    static BluetoothClass printerClass() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(BluetoothClass.Device.Major.IMAGING | 0x80);
        parcel.setDataPosition(0);
        BluetoothClass bluetoothClass = BluetoothClass.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return bluetoothClass;
    }

    /** Logs in and opens the settings screen from the main screen. */
    static SettingActivity openSettings() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        click(main.findViewById(R.id.main_setting_text_view));
        return Screens.next(main, SettingActivity.class);
    }

    /** A sale of 3 boxes of apples at 12.5, paid in cash, kept as the sale screens send it. */
    static void keepPaidSale(Backend backend) {
        backend.kept("goods").add(json("{'product_id':501,'product_name':'苹果','product_code':'6901',"
                + "'product_number':'A01','unit':'箱','standard_price':'12.5','purchase_price':'8','product_shelves':true,"
                + "'cost_keep':1,'assist_unit_list':[],'inventory_list':[],'quantity':50,"
                + "'warehouse_list':[{'warehouse_id':1,'warehouse_name':'主仓库','quantity':50}]}"));
        backend.kept("orders").add(json("{'sale_id':9001,'order_number':'202612159001','order_type':0,'shop_id':1,"
                + "'total_price':37.5,'customer_id':0,'customer_name':'','discount_price':0.0,'adjustment_value':0.0,"
                + "'sale_list':[{'product_id':501,'product_name':'苹果','cost_keep':1,'sale_sku_list':[{'inventory_id':501,"
                + "'standard_price':12.5,'quantity':3.0,'discount':0,'warehouse_sku_list':[{'discount':100,'warehouse_inventory_id':1,"
                + "'warehouse_name':'主仓库','warehouse_quantity':3.0,'master_unitname':'箱','is_present':false,'assist_unit_list':[],"
                + "'batch_list':[{'price':12.5,'batch_name':'','warehouse_inventory_batch_id':0,'batch_id':-1,'quantity':3.0}]}]}]}],"
                + "'gmt_created':'2026-12-15 10:00:00','sale_time':'2026-12-15 10:00:00','employee_name':'管理员',"
                + "'order_status':1,'payment':'1','pay_status':1,'cancel_status':0,'finish_status':0,'debt':0.0,"
                + "'account_flow_list':[{'account_id':1,'account_name':'现金','income':37.5,'payment_type':1,'account_flow_id':0}]}"));
    }

    /** The sale's detail, opened as the pay screen opens it after a sale. */
    static OrderDetailActivity openSale() {
        Screens.logIn("demo", "admin", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_status", 2).putExtra("type111", 0).putExtra("sale_id", 9001L);
        OrderDetailActivity detail = Screens.open(OrderDetailActivity.class, intent);
        Screens.await(() -> detail.findViewById(R.id.btn_print).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** A printer added earlier (the default one), paired with the phone, Bluetooth on. */
    static PrinterDeviceBean installedPrinter(int model, String name) {
        PrinterModelBean printerModel = CommonCache.getInstance(RuntimeEnvironment.getApplication()).getPrinterModel(model);
        PrinterDeviceBean printer = new PrinterDeviceBean(-1, model, printerModel.getName(), name, MAC, name, true, printerModel.getPin());
        assertEquals(0, PrinterDeviceOper.getInstance(RuntimeEnvironment.getApplication()).updatePrinterDevice(printer));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return printer;
    }

    /** The order's print button opens the printer dialog (the window manager gives it the focus). */
    static Dialog printDialog(OrderDetailActivity detail) {
        click(detail.findViewById(R.id.btn_print));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    static PrintTemplateDetailActivity openTemplate(Backend backend, PrintTemplateListActivity list, RecyclerView templates, String name) {
        click(Screens.row(templates, rowOf(templates, name + "(热敏打印机 80mm)")).findViewById(R.id.ll_item_print_template_list));
        PrintTemplateDetailActivity detail = Screens.next(list, PrintTemplateDetailActivity.class);
        Screens.await(() -> !backend.received("print_template/detail").isEmpty());
        return detail;
    }

    static JsonObject json(String text) {
        return new JsonParser().parse(text.replace('\'', '"')).getAsJsonObject();
    }
}
