/*
 * Drives the printer screens end to end under Robolectric, against one backend shared by the whole
 * class. Before each test, Steps.fresh resets the app and the backend's kept records. Each test
 * then walks the real activities and feeds the shadowed Bluetooth adapter and device the
 * broadcasts a radio would send. Setup tests go from settings to printer management, then the
 * model list, the prepare screen, the device selector and the installed screen. Print tests seed a
 * paid sale, store a default bonded printer directly, open the order detail and drive its bottom
 * print dialog. Outcomes are read from toasts, the backend's kept records and the call lists each
 * printer SDK records.
 */
package com.honeywell.wholesale.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.epson.epos2.printer.Printer;
import com.google.gson.JsonObject;
import com.honeywell.lib.dialogs.LoadingTipDialog;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.PrinterBluDeviceSelectorActivity;
import com.honeywell.wholesale.ui.activity.PrinterBluPrepareActivity;
import com.honeywell.wholesale.ui.activity.PrinterDetailActivity;
import com.honeywell.wholesale.ui.activity.PrinterInstalledActivity;
import com.honeywell.wholesale.ui.activity.PrinterManagementActivity;
import com.honeywell.wholesale.ui.activity.PrinterModelSelectorActivity;
import com.honeywell.wholesale.ui.activity.SelectPrinterListActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateSelectActivity;
import com.honeywell.wholesale.ui.activity.SettingActivity;
import com.honeywell.wholesale.ui.util.BusinessConstants;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

import HPRTAndroidSDK.HPRTPrinterHelper;

import net.posprinter.service.PosprinterService;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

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

import static com.honeywell.wholesale.Screens.row;
import static com.honeywell.wholesale.print.Steps.*;

/**
 * Printers: adding a Bluetooth printer, printing a confirmed sale on each printer model and on the PC, and
 * the failures shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrintersTest {

    /**
     * Started once for the class and shared by every test; isolation between tests comes only from
     * fresh() clearing and reseeding its kept collections.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // One server for the whole class keeps the tests from restarting it; JUnit runs
        // stopBackend after the last test.
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void fresh() throws ReflectiveOperationException {
        // Restores the seeded print templates and empties print settings, orders, goods and PC
        // pushes, so a printer or sale from one test cannot leak into the next.
        Steps.fresh(backend);
    }

    @Test
    public void addsABluetoothPrinterAndListsIt() {
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.setting_printer_device_manage));
        PrinterManagementActivity manage = Screens.next(settings, PrinterManagementActivity.class);
        click(manage.findViewById(R.id.tv_install_printer));
        PrinterModelSelectorActivity models = Screens.next(manage, PrinterModelSelectorActivity.class);
        clickRow(models.findViewById(R.id.recycleview), 0);
        PrinterBluPrepareActivity prepare = Screens.next(models, PrinterBluPrepareActivity.class);
        // Bluetooth is switched on in the shadow adapter before the prepare button is tapped, so
        // the selector opens with an enabled adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(prepare.findViewById(R.id.btn_prepared));
        PrinterBluDeviceSelectorActivity selector = Screens.next(prepare, PrinterBluDeviceSelectorActivity.class);
        Screens.inFront(selector);
        // the radio: discovery finds the printer
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setName("TM-U288D");
        // The class built by printerClass (major imaging, minor printer) makes the found device
        // look like a printer; the list count of one below depends on the device being accepted.
        shadowOf(device).setBluetoothClass(printerClass());
        selector.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // Idling the main looper delivers the ACTION_FOUND broadcast to the selector's receiver
        // before the list is counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView devices = selector.findViewById(R.id.recycleview);
        assertEquals(1, devices.getAdapter().getItemCount());
        clickRow(devices, 0);
        click(selector.findViewById(R.id.btn_prepared));
        // not bonded yet: the app asks for a bond; the radio asks for the PIN, then reports the bond
        Screens.await(() -> device.getBondState() == BluetoothDevice.BOND_BONDING || ShadowDialog.getLatestDialog() != null);
        pair(selector, device);
        PrinterInstalledActivity installed = Screens.next(selector, PrinterInstalledActivity.class);
        // The shadow device records the PIN the app supplied in answer to the pairing request; for
        // this model that is 1234.
        assertEquals("1234", new String(shadowOf(device).getPin()));
        // The suggested name is the model's name followed by the discovered device name.
        assertEquals("EPSON TM-U288D", ((TextView) installed.findViewById(R.id.et_name)).getText().toString());
        click(installed.findViewById(R.id.btn_complete));
        // "print a test page?" - yes
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // Printing runs asynchronously, so the test waits for the installed screen to finish
        // before checking what was printed.
        Screens.await(() -> installed.isFinishing());
        assertTrue(Printer.printed().contains("addText:聞通打印测试页"));
        Screens.shot(manage);
        // back resumes the management screen as the system would, which makes it reload its
        // printer list.
        back(manage);
        RecyclerView printers = manage.findViewById(R.id.printer_list);
        // The list is measured and laid out by hand so that view holders exist; without a layout
        // pass findViewHolderForAdapterPosition returns null.
        printers.measure(0, 0);
        printers.layout(0, 0, 1080, 10000);
        assertEquals(1, printers.getAdapter().getItemCount());
        View row = printers.findViewHolderForAdapterPosition(0).itemView;
        // The only printer added is the default one, and its name carries the default label in
        // parentheses.
        assertEquals("EPSON TM-U288D(" + manage.getString(R.string.ws_default) + ")",
                ((TextView) row.findViewById(R.id.tv_printer_name)).getText().toString());
        // its detail, then removed
        click(row.findViewById(R.id.iv_detail));
        PrinterDetailActivity detail = Screens.next(manage, PrinterDetailActivity.class);
        assertTrue(texts(detail.findViewById(R.id.stv_printer_mac)).contains(MAC));
        assertTrue(((SwitchItem) detail.findViewById(R.id.si_set_default_printer)).isChecked());
        click(detail.findViewById(R.id.tv_remove_printer));
        // Removing the printer finishes the detail screen at once; resuming the management screen
        // then shows an empty list.
        assertTrue(detail.isFinishing());
        back(manage);
        assertEquals(0, printers.getAdapter().getItemCount());
    }

    @Test
    public void confirmsThePairingOfThePrinterOnlyEvenWithoutAPin() {
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.setting_printer_device_manage));
        PrinterManagementActivity manage = Screens.next(settings, PrinterManagementActivity.class);
        click(manage.findViewById(R.id.tv_install_printer));
        PrinterModelSelectorActivity models = Screens.next(manage, PrinterModelSelectorActivity.class);
        // 汉印 HM-Z3: a model without a PIN
        clickRow(models.findViewById(R.id.recycleview), 2);
        PrinterBluPrepareActivity prepare = Screens.next(models, PrinterBluPrepareActivity.class);
        click(prepare.findViewById(R.id.btn_prepared));
        PrinterBluDeviceSelectorActivity selector = Screens.next(prepare, PrinterBluDeviceSelectorActivity.class);
        Screens.inFront(selector);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setName("HM-Z3");
        shadowOf(device).setBluetoothClass(printerClass());
        selector.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(selector.findViewById(R.id.recycleview), 0);
        click(selector.findViewById(R.id.btn_prepared));
        Screens.await(() -> device.getBondState() == BluetoothDevice.BOND_BONDING || ShadowDialog.getLatestDialog() != null);
        // meanwhile another device nearby asks to pair: that is left to the user
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("66:77:88:99:AA:BB");
        // A pairing request for a different address arrives while the app is waiting; the checks
        // below expect the app to confirm only its chosen device and leave the other's
        // confirmation unset.
        selector.sendBroadcast(new Intent("android.bluetooth.device.action.PAIRING_REQUEST")
                .putExtra(BluetoothDevice.EXTRA_DEVICE, other));
        pair(selector, device);
        Screens.next(selector, PrinterInstalledActivity.class);
        // Boolean.TRUE shows the app confirmed the pairing even though the model supplies no PIN.
        assertEquals(Boolean.TRUE, shadowOf(device).getPairingConfirmation());
        assertEquals(null, shadowOf(other).getPairingConfirmation());
    }

    @Test
    public void printsAConfirmedSaleOnTheEpsonPrinter() {
        // Seeds a sale of 3 boxes at 12.5 in cash; installedPrinter then stores the default
        // printer and marks it bonded with Bluetooth on.
        keepPaidSale(backend);
        installedPrinter(BusinessConstants.PRINT_TYPE_EPSON, "EPSON TM-U288D");
        OrderDetailActivity detail = openSale();
        Dialog dialog = printDialog(detail);
        TextView template = dialog.findViewById(R.id.tv_dialog_btm_select_pt_tpt_name);
        // the default template of the printer's paper (impact printer, 76mm) comes from the backend
        Screens.await(() -> template.getText().length() > 0);
        assertEquals("EPSON TM-U288D", ((TextView) dialog.findViewById(R.id.tv_dialog_btm_select_pt_printer_name)).getText().toString());
        assertEquals("针式打印机 76mm销售单", template.getText().toString());
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        // The print job runs off the click; the success toast marks its end.
        Screens.await(() -> detail.getString(R.string.ws_print_success).equals(ShadowToast.getTextOfLatestToast()));
        // The SDK records each call as a "method:argument" string; joining them lets a searched
        // text span several calls.
        String printed = String.join("", Printer.printed());
        assertTrue(printed, printed.contains("addText:示例商贸\n销售单"));
        assertTrue(printed, printed.contains("订单号:202612159001"));
        assertTrue(printed, printed.contains("苹果 \n￥12.5 X 3箱"));
        assertTrue(printed, printed.contains("1种货品， 共3件"));
        // The total is 12.5 × 3 = 37.5, printed with two decimals as 37.50 after spaces and a
        // full-width space; (?s) lets the dots cross the receipt's newlines.
        assertTrue(printed, printed.matches("(?s).*实收金额 +　￥37\\.50.*"));
        // A finished job ends with a single cut command.
        assertTrue(printed.endsWith("addCut:1"));
    }

    @Test
    public void printsTheSaleOnTheOtherModelsWithTheCopiesAsked() {
        keepPaidSale(backend);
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
        // This printer's service records the raw byte chunks it was sent; they are decoded with
        // GBK so the Chinese goods name can be searched.
        for (byte[] chunk : PosprinterService.printed()) {
            sent.append(new String(chunk, Charset.forName("GBK")));
        }
        // With limit -1, split keeps trailing empty pieces, so occurrences equal the pieces minus
        // one; two copies with one goods line each give 2.
        assertEquals(sent.toString(), 2, sent.toString().split("苹果", -1).length - 1);
        // the Xinye printer keeps its line for two seconds after a job: another one is refused meanwhile
        // (the print buttons take taps at once)
        detail.findViewById(R.id.btn_print).performClick();
        // The test keeps using the earlier dialog reference, so the detail screen is expected to
        // show that same dialog again; it gets the focus as printDialog gives it.
        dialog.onWindowFocusChanged(true);
        dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure).performClick();
        Screens.await(() -> "打印机正在工作，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        // another template, chosen from the template row
        installedPrinter(BusinessConstants.PRINT_TYPE_HANYIN, "TP80");
        printDialog(detail);
        click(dialog.findViewById(R.id.ll_dialog_btm_select_pt_tpt_name));
        PrintTemplateSelectActivity select = Screens.next(detail, PrintTemplateSelectActivity.class);
        RecyclerView choices = select.findViewById(R.id.rv_activity_print_template_select_list);
        // Waits for the three templates to load; the row is then found by its text, because the
        // backend decides the order.
        Screens.await(() -> choices.getAdapter().getItemCount() == 3);
        clickRow(choices, rowOf(choices, "热敏打印机 58mm销售单"));
        Screens.await(select::isFinishing);
        // After the template screen finishes, the regained focus is what makes the dialog show the
        // newly chosen template.
        dialog.onWindowFocusChanged(true);
        assertEquals("热敏打印机 58mm销售单", template.getText().toString());
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        // No toast is awaited here; the test waits until the SDK's record contains the goods name.
        Screens.await(() -> String.join("", HPRTPrinterHelper.printed()).contains("苹果"));

        installedPrinter(BusinessConstants.PRINT_TYPE_HANYINA300, "HM-Z3");
        printDialog(detail);
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        // The second model of this family prints through its own SDK package, which keeps a
        // separate record.
        Screens.await(() -> String.join("", HPRTAndroidSDKA300.HPRTPrinterHelper.printed()).contains("苹果"));
    }

    /** Legacy graphics: the native BitmapFactory.decodeFile needs java.io opened to Robolectric on this JVM. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void printsTheTemplatesLogoAsAPicture() {
        keepPaidSale(backend);
        // the default 80mm sale template: the logo (uploaded earlier), the goods names and the total
        backend.kept("print_templates").get(0).addProperty("is_default", false);
        // The logo URLs point at the test backend's own server, so the app downloads the picture
        // from it.
        backend.keep("print_templates", json("{'pt_name':'带Logo小票','order_type':0,'subtype':0,'pps_id':1,'is_system':false,"
                + "'is_default':true,'setting_list':[{'pt_key_name':'company_logo','pt_value_enable':true,'pt_value_sort_category':1,"
                + "'pic_list':[{'picture_id':1,'pic_src':'" + backend.url() + "/print_pic/logo.png','pic_hd_src':'" + backend.url()
                + "/print_pic/logo.png'}]},{'pt_key_name':'product_name','pt_value_enable':true,'pt_value_sort_category':2},"
                + "{'pt_key_name':'actual_amount','pt_value_enable':true,'pt_value_sort_category':3}]}"), "pt_id");
        installedPrinter(BusinessConstants.PRINT_TYPE_HANYIN, "TP80");
        OrderDetailActivity detail = openSale();
        Dialog dialog = printDialog(detail);
        TextView template = dialog.findViewById(R.id.tv_dialog_btm_select_pt_tpt_name);
        Screens.await(() -> template.getText().length() > 0);
        assertEquals("带Logo小票", template.getText().toString());
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        Screens.await(() -> detail.getString(R.string.ws_print_success).equals(ShadowToast.getTextOfLatestToast()));
        List<String> printed = HPRTPrinterHelper.printed();
        // The logo is in sort category 1, so it prints first; its bitmap is expected as the third
        // recorded call.
        assertTrue(printed.toString(), printed.get(2).startsWith("PrintBitmap:"));
        assertTrue(printed.toString(), String.join("", printed).contains("苹果"));
    }

    @Test
    public void printsASaleOnThePc() {
        keepPaidSale(backend);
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
        // For cloud printing the template row is hidden, because the PC side prints the sale.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_dialog_btm_select_pt_tpt_name).getVisibility());
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        // The status-200 toast shows the backend accepted the push.
        Screens.await(() -> detail.getString(R.string.ws_status_200).equals(ShadowToast.getTextOfLatestToast()));
        // The last kept PC print is the push this tap just sent.
        JsonObject push = backend.kept("pc_prints").get(backend.kept("pc_prints").size() - 1);
        assertEquals("wholesale", push.get("project_id").getAsString());
        // The push carries the seeded sale's id and order number.
        assertEquals(9001, push.getAsJsonObject("message").get("sale_id").getAsLong());
        assertEquals("202612159001", push.getAsJsonObject("message").get("order_number").getAsString());
        assertEquals(0, push.getAsJsonObject("message").get("print_type").getAsInt());
    }

    @Test
    public void printingWithoutAPrinterOrAFailedPairingIsShown() {
        keepPaidSale(backend);
        OrderDetailActivity detail = openSale();
        Dialog dialog = printDialog(detail);
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        // With no printer stored, confirming only shows the no-printer toast and leaves the dialog
        // open.
        assertEquals(detail.getString(R.string.ws_toast_no_printer), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_cancel));

        // a printer whose pairing the radio reports as failed
        installedPrinter(BusinessConstants.PRINT_TYPE_HANYIN, "TP80");
        // An empty bonded set and BOND_NONE make the stored printer look unpaired, so printing
        // first tries to pair and shows a loading dialog.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet());
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        dialog = printDialog(detail);
        TextView template = dialog.findViewById(R.id.tv_dialog_btm_select_pt_tpt_name);
        Screens.await(() -> template.getText().length() > 0);
        click(dialog.findViewById(R.id.btn_dialog_btm_select_pt_sure));
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof LoadingTipDialog);
        // The bond-state broadcast reporting BOND_NONE ends the pairing attempt. The app should
        // then show the failure toast, dismiss the loading dialog and print nothing.
        detail.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
        Screens.await(() -> detail.getString(R.string.ws_print_fail_common_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(HPRTPrinterHelper.printed().isEmpty());
    }
}
