package com.honeywell.wholesale.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.epson.epos2.printer.Printer;
import com.honeywell.lib.dialogs.LoadingTipDialog;

import HPRTAndroidSDK.HPRTPrinterHelper;
import net.posprinter.service.PosprinterService;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.db.PrinterDeviceOper;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.entity_bean.PrinterModelBean;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.SelectPrinterListActivity;
import com.honeywell.wholesale.ui.util.BusinessConstants;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateCategoryActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateDetailActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateListActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplatePreviewActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateSpecActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTptSettingsDisplayActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTptSortActivity;
import com.honeywell.wholesale.ui.widgets.SwitchItem;
import com.honeywell.wholesale.ui.activity.OrderTypeChoiceActivity;
import com.honeywell.wholesale.ui.activity.PrinterSettingActivity;
import com.honeywell.wholesale.ui.activity.PrinterSettingChoiceListActivity;
import com.honeywell.wholesale.ui.activity.PrinterSettingPageDetailActivity;
import com.honeywell.wholesale.ui.activity.PrinterBluDeviceSelectorActivity;
import com.honeywell.wholesale.ui.activity.PrinterBluPrepareActivity;
import com.honeywell.wholesale.ui.activity.PrinterDetailActivity;
import com.honeywell.wholesale.ui.activity.PrinterInstalledActivity;
import com.honeywell.wholesale.ui.activity.PrinterManagementActivity;
import com.honeywell.wholesale.ui.activity.PrinterModelSelectorActivity;
import com.honeywell.wholesale.ui.activity.SettingActivity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrintTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
    }

    private static List<JsonObject> seedTemplates;

    /** Each test starts from the seed's templates and no settings, orders or pushes kept, in a fresh app. */
    @Before
    public void fresh() throws ReflectiveOperationException {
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

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void addsABluetoothPrinterAndListsIt() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        click(main.findViewById(R.id.main_setting_text_view));
        SettingActivity settings = Screens.next(main, SettingActivity.class);
        click(settings.findViewById(R.id.setting_printer_device_manage));
        PrinterManagementActivity manage = Screens.next(settings, PrinterManagementActivity.class);
        click(manage.findViewById(R.id.tv_install_printer));
        PrinterModelSelectorActivity models = Screens.next(manage, PrinterModelSelectorActivity.class);
        clickRow(models.findViewById(R.id.recycleview), 0);
        PrinterBluPrepareActivity prepare = Screens.next(models, PrinterBluPrepareActivity.class);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(prepare.findViewById(R.id.btn_prepared));
        PrinterBluDeviceSelectorActivity selector = Screens.next(prepare, PrinterBluDeviceSelectorActivity.class);
        onTop(selector);
        // the radio: discovery finds the printer
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setName("TM-U288D");
        shadowOf(device).setBluetoothClass(printerClass());
        selector.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView devices = selector.findViewById(R.id.recycleview);
        assertEquals(1, devices.getAdapter().getItemCount());
        clickRow(devices, 0);
        click(selector.findViewById(R.id.btn_prepared));
        // not bonded yet: the app asks for a bond; the radio asks for the PIN, then reports the bond
        Screens.await(() -> device.getBondState() == BluetoothDevice.BOND_BONDING || ShadowDialog.getLatestDialog() != null);
        pair(selector, device);
        PrinterInstalledActivity installed = Screens.next(selector, PrinterInstalledActivity.class);
        assertEquals("1234", new String(shadowOf(device).getPin()));
        assertEquals("EPSON TM-U288D", ((TextView) installed.findViewById(R.id.et_name)).getText().toString());
        click(installed.findViewById(R.id.btn_complete));
        // "print a test page?" - yes
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Screens.await(() -> installed.isFinishing());
        assertTrue(Printer.printed().contains("addText:聞通打印测试页"));
        Screens.shot(manage);
        back(manage);
        RecyclerView printers = manage.findViewById(R.id.printer_list);
        printers.measure(0, 0);
        printers.layout(0, 0, 1080, 10000);
        assertEquals(1, printers.getAdapter().getItemCount());
        View row = printers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("EPSON TM-U288D(" + manage.getString(R.string.ws_default) + ")",
                ((TextView) row.findViewById(R.id.tv_printer_name)).getText().toString());
        // its detail, then removed
        click(row.findViewById(R.id.iv_detail));
        PrinterDetailActivity detail = Screens.next(manage, PrinterDetailActivity.class);
        assertTrue(texts(detail.findViewById(R.id.stv_printer_mac)).contains(MAC));
        assertTrue(((SwitchItem) detail.findViewById(R.id.si_set_default_printer)).isChecked());
        click(detail.findViewById(R.id.tv_remove_printer));
        assertTrue(detail.isFinishing());
        back(manage);
        assertEquals(0, printers.getAdapter().getItemCount());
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

    /** Returning to a screen below: the system resumes it. */
    static void back(Activity activity) {
        new Instrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changesAPrintSettingAndReadsItBack() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        click(main.findViewById(R.id.main_setting_text_view));
        SettingActivity settings = Screens.next(main, SettingActivity.class);
        click(settings.findViewById(R.id.setting_web_printer_template_manage));
        PrinterSettingActivity printSettings = Screens.next(settings, PrinterSettingActivity.class);
        click(printSettings.findViewById(R.id.setting_order_type_choice));
        OrderTypeChoiceActivity orderTypes = Screens.next(printSettings, OrderTypeChoiceActivity.class);
        click(orderTypes.findViewById(R.id.setting_order_type_choice_hot));
        PrinterSettingChoiceListActivity choices = Screens.next(orderTypes, PrinterSettingChoiceListActivity.class);
        RecyclerView rows = choices.findViewById(R.id.recycleview);
        Screens.await(() -> rows.getAdapter().getItemCount() > 0);
        String address = choices.getString(R.string.ws_printer_setting_order_address);
        clickRow(rows, rowOf(rows, address));
        // the page header: its text
        click(row(rows, rowOf(rows, choices.getString(R.string.ws_title_printer_setting_page_header)))
                .findViewById(R.id.setting_order_type_choice));
        Intent toHeader = Screens.await(() -> shadowOf(choices).peekNextStartedActivity());
        PrinterSettingPageDetailActivity header = Screens.next(choices, PrinterSettingPageDetailActivity.class);
        ((EditText) header.findViewById(R.id.et_comment)).setText("欢迎光临");
        click(header.findViewById(R.id.tv_right));
        returnResult(header, choices, toHeader);
        click(choices.findViewById(R.id.tv_right));
        Screens.await(() -> choices.isFinishing());
        Screens.shot(choices);

        JsonObject kept = backend.kept("print_settings").get(0);
        assertEquals(0, kept.get("order_type").getAsInt());
        assertEquals(0, kept.get("invoice_type").getAsInt());
        assertTrue(kept.get("customer_address").getAsBoolean());
        assertEquals("欢迎光临", kept.getAsJsonObject("header").get("header").getAsString());
        // opened again, the screen shows what was kept
        click(orderTypes.findViewById(R.id.setting_order_type_choice_hot));
        PrinterSettingChoiceListActivity again = Screens.next(orderTypes, PrinterSettingChoiceListActivity.class);
        RecyclerView rowsAgain = again.findViewById(R.id.recycleview);
        Screens.await(() -> rowsAgain.getAdapter().getItemCount() > 0);
        assertTrue(((CheckBox) row(rowsAgain, rowOf(rowsAgain, address)).findViewById(R.id.iv_selected)).isChecked());
        assertFalse(((CheckBox) row(rowsAgain, rowOf(rowsAgain, again.getString(R.string.ws_printer_setting_discount)))
                .findViewById(R.id.iv_selected)).isChecked());
    }

    @Test
    public void addsATemplateSetsItDefaultAndPreviewsIt() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        click(main.findViewById(R.id.main_setting_text_view));
        SettingActivity settings = Screens.next(main, SettingActivity.class);
        click(settings.findViewById(R.id.setting_app_printer_template_manage));
        PrintTemplateCategoryActivity categories = Screens.next(settings, PrintTemplateCategoryActivity.class);
        click(categories.findViewById(R.id.rl_activity_printer_template_sales_category));
        PrintTemplateListActivity list = Screens.next(categories, PrintTemplateListActivity.class);
        RecyclerView templates = list.findViewById(R.id.rv_activity_print_template_list);
        Screens.await(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() == 3);
        click(list.findViewById(R.id.tv_right));
        PrintTemplateDetailActivity detail = Screens.next(list, PrintTemplateDetailActivity.class);
        // the name
        click(detail.findViewById(R.id.ll_activity_pt_detail_name));
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.et_comment)).setText("门店小票");
        click(nameDialog.findViewById(R.id.submit));
        // the paper: thermal printer, 80mm
        click(detail.findViewById(R.id.ll_activity_pt_detail_spec));
        Intent toSpec = Screens.await(() -> shadowOf(detail).peekNextStartedActivity());
        PrintTemplateSpecActivity spec = Screens.next(detail, PrintTemplateSpecActivity.class);
        RecyclerView printers = spec.findViewById(R.id.rv_activity_pt_spec_printer);
        Screens.await(() -> printers.getAdapter() != null && printers.getAdapter().getItemCount() == 2);
        clickRow(printers, rowOf(printers, spec.getString(R.string.ws_printer_remin)));
        RecyclerView sizes = spec.findViewById(R.id.rv_activity_pt_spec_paper_size);
        clickRow(sizes, rowOf(sizes, "80mm"));
        click(spec.findViewById(R.id.tv_right));
        returnResult(spec, detail, toSpec);
        RecyclerView options = detail.findViewById(R.id.rv_activity_pt_detail);
        Screens.await(() -> options.getAdapter().getItemCount() > 0);
        int shown = options.getAdapter().getItemCount();
        // the display settings: the barcode too
        click(detail.findViewById(R.id.tv_activity_pt_detail_set));
        Intent toSettings = Screens.await(() -> shadowOf(detail).peekNextStartedActivity());
        PrintTptSettingsDisplayActivity display = Screens.next(detail, PrintTptSettingsDisplayActivity.class);
        RecyclerView settingRows = display.findViewById(R.id.rv_activity_print_temp_settings_display);
        Screens.await(() -> settingRows.getAdapter() != null && settingRows.getAdapter().getItemCount() > 0);
        click(row(settingRows, rowOf(settingRows, "条码")).findViewById(R.id.cb_item_pt_settings_opt_name));
        click(display.findViewById(R.id.tv_right));
        returnResult(display, detail, toSettings);
        assertEquals(shown + 1, options.getAdapter().getItemCount());
        // the order, as sorted
        click(detail.findViewById(R.id.tv_activity_pt_sort));
        Intent toSort = Screens.await(() -> shadowOf(detail).peekNextStartedActivity());
        PrintTptSortActivity sort = Screens.next(detail, PrintTptSortActivity.class);
        click(sort.findViewById(R.id.tv_right));
        returnResult(sort, detail, toSort);
        Screens.shot(detail);
        click(detail.findViewById(R.id.tv_right));
        Screens.await(() -> detail.isFinishing());

        JsonObject added = backend.kept("print_templates").get(backend.kept("print_templates").size() - 1);
        assertEquals("门店小票", added.get("pt_name").getAsString());
        assertEquals(1, added.get("pps_id").getAsInt());
        assertEquals(0, added.get("subtype").getAsInt());
        assertFalse(added.get("is_default").getAsBoolean());
        for (JsonElement option : added.getAsJsonArray("setting_list")) {
            if (option.getAsJsonObject().get("pt_key_name").getAsString().equals("product_code")) {
                assertTrue(option.getAsJsonObject().get("pt_value_enable").getAsBoolean());
            }
        }
        // back on the list: the new template, which is made the default there
        back(list);
        Screens.await(() -> templates.getAdapter().getItemCount() == 4);
        int row = rowOf(templates, "门店小票(" + list.getString(R.string.ws_printer_remin) + " 80mm)");
        click(row(templates, row).findViewById(R.id.ll_item_print_template_list));
        PrintTemplateDetailActivity edit = Screens.next(list, PrintTemplateDetailActivity.class);
        Screens.await(() -> ((RecyclerView) edit.findViewById(R.id.rv_activity_pt_detail)).getAdapter().getItemCount() > 0);
        SwitchItem makeDefault = edit.findViewById(R.id.si_activity_pt_detail);
        click(makeDefault.getCheckBox());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Screens.await(() -> !makeDefault.isEnabled());
        assertTrue(added.get("is_default").getAsBoolean());
        assertFalse(backend.kept("print_templates").get(0).get("is_default").getAsBoolean());
        // the preview shows the sample order through the template
        click(edit.findViewById(R.id.tv_activity_pt_preview));
        PrintTemplatePreviewActivity preview = Screens.next(edit, PrintTemplatePreviewActivity.class);
        assertEquals("商品名称/条码", ((TextView) preview.findViewById(R.id.tv_print_tpt_preview_name_code_no)).getText().toString());
        assertEquals("矿泉水 550ml/6901234567890", ((TextView) preview.findViewById(R.id.tv_print_tpt_preview_product_name)).getText().toString());
    }

    @Test
    public void printsAConfirmedSaleOnTheEpsonPrinter() {
        keepPaidSale();
        installedPrinter(BusinessConstants.PRINT_TYPE_EPSON, "EPSON TM-U288D");
        OrderDetailActivity detail = openSale();
        Dialog dialog = printDialog(detail);
        TextView template = dialog.findViewById(R.id.tv_dialog_btm_select_pt_tpt_name);
        // the default template of the printer's paper (impact printer, 76mm) comes from the backend
        Screens.await(() -> template.getText().length() > 0);
        assertEquals("EPSON TM-U288D", ((TextView) dialog.findViewById(R.id.tv_dialog_btm_select_pt_printer_name)).getText().toString());
        assertEquals("针式打印机 76mm销售单", template.getText().toString());
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        Screens.await(() -> detail.getString(R.string.ws_print_success).equals(ShadowToast.getTextOfLatestToast()));
        String printed = String.join("", Printer.printed());
        assertTrue(printed, printed.contains("addText:示例商贸\n销售单"));
        assertTrue(printed, printed.contains("订单号:202612159001"));
        assertTrue(printed, printed.contains("苹果 \n￥12.5 X 3箱"));
        assertTrue(printed, printed.contains("1种货品， 共3件"));
        assertTrue(printed, printed.matches("(?s).*实收金额 +　￥37\\.50.*"));
        assertTrue(printed.endsWith("addCut:1"));
    }

    @Test
    public void printsTheSaleOnTheOtherModelsWithTheCopiesAsked() {
        keepPaidSale();
        installedPrinter(BusinessConstants.PRINT_TYPE_XINYE, "XP-80");
        OrderDetailActivity detail = openSale();
        Dialog dialog = printDialog(detail);
        TextView template = dialog.findViewById(R.id.tv_dialog_btm_select_pt_tpt_name);
        Screens.await(() -> template.getText().length() > 0);
        assertEquals("热敏打印机 80mm销售单", template.getText().toString());
        // two copies
        click(dialog.findViewById(R.id.iv_dialog_btm_select_pt_add_link_num));
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_dialog_btm_select_pt_link_num)).getText().toString());
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        Screens.await(() -> detail.getString(R.string.ws_print_success).equals(ShadowToast.getTextOfLatestToast()));
        StringBuilder sent = new StringBuilder();
        for (byte[] chunk : PosprinterService.printed()) {
            sent.append(new String(chunk, Charset.forName("GBK")));
        }
        assertEquals(sent.toString(), 2, sent.toString().split("苹果", -1).length - 1);
        // the Xinye printer keeps its line for two seconds after a job: another one is refused meanwhile
        // (the print buttons take taps at once)
        detail.findViewById(R.id.btn_print).performClick();
        dialog.onWindowFocusChanged(true);
        dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure).performClick();
        Screens.await(() -> "打印机正在工作，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        installedPrinter(BusinessConstants.PRINT_TYPE_HANYIN, "TP80");
        printDialog(detail);
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        Screens.await(() -> String.join("", HPRTPrinterHelper.printed()).contains("苹果"));

        installedPrinter(BusinessConstants.PRINT_TYPE_HANYINA300, "HM-Z3");
        printDialog(detail);
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        Screens.await(() -> String.join("", HPRTAndroidSDKA300.HPRTPrinterHelper.printed()).contains("苹果"));
    }

    @Test
    public void printsASaleOnThePc() {
        keepPaidSale();
        OrderDetailActivity detail = openSale();
        Dialog dialog = printDialog(detail);
        // no printer yet: the printer row offers the PC (cloud) printer
        click(dialog.findViewById(R.id.ll_dialog_btm_select_pt_printer_name));
        SelectPrinterListActivity printers = Screens.next(detail, SelectPrinterListActivity.class);
        click(printers.findViewById(R.id.ll_activity_select_printer_cloud));
        assertTrue(printers.isFinishing());
        dialog.onWindowFocusChanged(true);
        assertEquals(detail.getString(R.string.ws_pt_cloud_print),
                ((TextView) dialog.findViewById(R.id.tv_dialog_btm_select_pt_printer_name)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_dialog_btm_select_pt_tpt_name).getVisibility());
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        Screens.await(() -> detail.getString(R.string.ws_status_200).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject push = backend.kept("pc_prints").get(backend.kept("pc_prints").size() - 1);
        assertEquals("wholesale", push.get("project_id").getAsString());
        assertEquals(9001, push.getAsJsonObject("message").get("sale_id").getAsLong());
        assertEquals("202612159001", push.getAsJsonObject("message").get("order_number").getAsString());
        assertEquals(0, push.getAsJsonObject("message").get("print_type").getAsInt());
    }

    @Test
    public void printingWithoutAPrinterOrAFailedPairingIsShown() {
        keepPaidSale();
        OrderDetailActivity detail = openSale();
        Dialog dialog = printDialog(detail);
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        assertEquals(detail.getString(R.string.ws_toast_no_printer), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_cancel));

        // a printer whose pairing the radio reports as failed
        installedPrinter(BusinessConstants.PRINT_TYPE_HANYIN, "TP80");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet());
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        dialog = printDialog(detail);
        TextView template = dialog.findViewById(R.id.tv_dialog_btm_select_pt_tpt_name);
        Screens.await(() -> template.getText().length() > 0);
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof LoadingTipDialog);
        detail.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
        Screens.await(() -> detail.getString(R.string.ws_print_fail_common_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(HPRTPrinterHelper.printed().isEmpty());
    }

    /** The order's print button opens the printer dialog (the window manager gives it the focus). */
    static Dialog printDialog(OrderDetailActivity detail) {
        click(detail.findViewById(R.id.btn_print));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** A sale of 3 boxes of apples at 12.5, paid in cash, kept as the sale screens send it. */
    static void keepPaidSale() {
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

    static JsonObject json(String text) {
        return new JsonParser().parse(text.replace('\'', '"')).getAsJsonObject();
    }

    @Test
    public void onlyATemplateNotTheDefaultIsDeleted() {
        for (String name : new String[]{"常用小票", "备用小票"}) {
            backend.keep("print_templates", json("{'pt_name':'" + name + "','layout':'','order_type':0,'subtype':0,'pps_id':1,"
                    + "'printer_name':'热敏打印机','paper_size':'80mm','style_name':'','is_system':false,'is_default':"
                    + name.equals("常用小票") + ",'setting_list':[]}"), "pt_id");
        }
        backend.kept("print_templates").get(0).addProperty("is_default", false);
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        click(main.findViewById(R.id.main_setting_text_view));
        SettingActivity settings = Screens.next(main, SettingActivity.class);
        click(settings.findViewById(R.id.setting_app_printer_template_manage));
        PrintTemplateCategoryActivity categories = Screens.next(settings, PrintTemplateCategoryActivity.class);
        click(categories.findViewById(R.id.rl_activity_printer_template_sales_category));
        PrintTemplateListActivity list = Screens.next(categories, PrintTemplateListActivity.class);
        RecyclerView templates = list.findViewById(R.id.rv_activity_print_template_list);
        Screens.await(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() == 5);
        int count = backend.kept("print_templates").size();

        PrintTemplateDetailActivity standing = openTemplate(list, templates, "常用小票");
        click(standing.findViewById(R.id.iv_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_pt_edit_del));
        assertEquals(standing.getString(R.string.ws_toast_can_not_del_default_pt), ShadowToast.getTextOfLatestToast());
        assertFalse(standing.isFinishing());

        PrintTemplateDetailActivity spare = openTemplate(list, templates, "备用小票");
        click(spare.findViewById(R.id.iv_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_pt_edit_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Screens.await(spare::isFinishing);
        assertEquals(count - 1, backend.kept("print_templates").size());
        back(list);
        Screens.await(() -> templates.getAdapter().getItemCount() == 4);
    }

    static PrintTemplateDetailActivity openTemplate(PrintTemplateListActivity list, RecyclerView templates, String name) {
        click(row(templates, rowOf(templates, name + "(热敏打印机 80mm)")).findViewById(R.id.ll_item_print_template_list));
        PrintTemplateDetailActivity detail = Screens.next(list, PrintTemplateDetailActivity.class);
        Screens.await(() -> !backend.received("print_template/detail").isEmpty());
        return detail;
    }

    /** The screen that finished hands its result to the one that opened it, as the system does. */
    static void returnResult(Activity from, Activity to, Intent started) {
        Screens.await(() -> from.isFinishing());
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The position of the row showing the text. */
    static int rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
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

    static final String MAC = "00:11:22:33:44:55";

    /** What the system reports as the top activity (the app reads it to ignore scans when in the background). */
    static void onTop(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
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

    private static long lastClick;

    /** Clicks as a person would: the app ignores a click within a second (real time) of the previous one. */
    static void click(View view) {
        long wait = lastClick + 1050 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // a check box toggles itself without a click listener
        assertTrue(view.performClick() || view instanceof CompoundButton);
        lastClick = System.currentTimeMillis();
    }

    static void clickRow(RecyclerView list, int position) {
        click(row(list, position));
    }
}
