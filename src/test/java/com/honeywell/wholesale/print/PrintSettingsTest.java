/*
 * Robolectric tests that walk the print-settings and print-template screens from the settings
 * screen against one Backend started for the whole class, then check what that backend kept. Each
 * test begins from Steps.fresh, moves between screens with Screens.next and Screens.back, and
 * waits with Screens.await wherever lists load or screens close asynchronously. Some tests keep
 * extra template records first, or make an endpoint fail for a while through backend.share, to
 * reach the default, logo and delete cases. Assertions read the backend's kept records and, where
 * a test holds one, that same JsonObject.
 */
package com.honeywell.wholesale.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.OrderTypeChoiceActivity;
import com.honeywell.wholesale.ui.activity.PrinterSettingActivity;
import com.honeywell.wholesale.ui.activity.PrinterSettingChoiceListActivity;
import com.honeywell.wholesale.ui.activity.PrinterSettingPageDetailActivity;
import com.honeywell.wholesale.ui.activity.SettingActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateCategoryActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateDetailActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateListActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplatePicUploadActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplatePreviewActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateSpecActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTptSettingsDisplayActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTptSortActivity;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

import static com.honeywell.wholesale.Screens.row;
import static com.honeywell.wholesale.print.Steps.*;

/**
 * Print settings and print templates, from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrintSettingsTest {

    /**
     * Shared by every test in the class; it is reset before each test rather than restarted.
     */
    private static Backend backend;

    /**
     * Starts the backend once before any test runs.
     */
    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
    }

    /**
     * Stops the backend after the last test.
     */
    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Runs before each test, so no test sees records or printer state left by another.
     */
    @Before
    public void fresh() throws ReflectiveOperationException {
        Steps.fresh(backend);
    }

    @Test
    public void changesAPrintSettingAndReadsItBack() {
        // Opens the print settings, picks the hot-order choice, ticks the address row, writes a
        // page header, saves both screens and checks the kept setting, then reopens the choice
        // list to see the ticks restored.
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.setting_web_printer_template_manage));
        PrinterSettingActivity printSettings = Screens.next(settings, PrinterSettingActivity.class);
        click(printSettings.findViewById(R.id.setting_order_type_choice));
        OrderTypeChoiceActivity orderTypes = Screens.next(printSettings, OrderTypeChoiceActivity.class);
        click(orderTypes.findViewById(R.id.setting_order_type_choice_hot));
        PrinterSettingChoiceListActivity choices = Screens.next(orderTypes, PrinterSettingChoiceListActivity.class);
        RecyclerView rows = choices.findViewById(R.id.recycleview);
        // Rows load asynchronously, so rowOf is only safe once the adapter holds items.
        Screens.await(() -> rows.getAdapter().getItemCount() > 0);
        String address = choices.getString(R.string.ws_printer_setting_order_address);
        // Ticks the customer address row, checked below as customer_address true.
        clickRow(rows, rowOf(rows, address));
        // the page header: its text
        click(row(rows, rowOf(rows, choices.getString(R.string.ws_title_printer_setting_page_header)))
                .findViewById(R.id.setting_order_type_choice));
        PrinterSettingPageDetailActivity header = Screens.next(choices, PrinterSettingPageDetailActivity.class);
        ((EditText) header.findViewById(R.id.et_comment)).setText("欢迎光临");
        // Saves the header text before going back to the list.
        click(header.findViewById(R.id.tv_right));
        Screens.back(header, choices);
        click(choices.findViewById(R.id.tv_right));
        // The list screen finishes once its save is done, so the kept record can be read after
        // this wait.
        Screens.await(() -> choices.isFinishing());
        Screens.shot(choices);

        // Only one print-settings record is expected, so the first is the one just saved.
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
        // The address row saved above must come back ticked, while the discount row, never
        // touched, stays unticked.
        assertTrue(((CheckBox) row(rowsAgain, rowOf(rowsAgain, address)).findViewById(R.id.iv_selected)).isChecked());
        assertFalse(((CheckBox) row(rowsAgain, rowOf(rowsAgain, again.getString(R.string.ws_printer_setting_discount)))
                .findViewById(R.id.iv_selected)).isChecked());
    }

    @Test
    public void addsATemplateSetsItDefaultAndPreviewsIt() {
        // Adds a sales template with a name, a thermal 80mm paper, the barcode option and a sort,
        // then makes it the default from the list and previews it.
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.setting_app_printer_template_manage));
        PrintTemplateCategoryActivity categories = Screens.next(settings, PrintTemplateCategoryActivity.class);
        click(categories.findViewById(R.id.rl_activity_printer_template_sales_category));
        PrintTemplateListActivity list = Screens.next(categories, PrintTemplateListActivity.class);
        RecyclerView templates = list.findViewById(R.id.rv_activity_print_template_list);
        // A fresh backend gives three sales templates; waiting for exactly three also ensures the
        // list has loaded.
        Screens.await(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() == 3);
        click(list.findViewById(R.id.tv_right));
        PrintTemplateDetailActivity detail = Screens.next(list, PrintTemplateDetailActivity.class);
        // the name
        click(detail.findViewById(R.id.ll_activity_pt_detail_name));
        // The name dialog is the latest dialog shown after tapping the name row.
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.et_comment)).setText("门店小票");
        click(nameDialog.findViewById(R.id.submit));
        // the paper: thermal printer, 80mm
        click(detail.findViewById(R.id.ll_activity_pt_detail_spec));
        PrintTemplateSpecActivity spec = Screens.next(detail, PrintTemplateSpecActivity.class);
        RecyclerView printers = spec.findViewById(R.id.rv_activity_pt_spec_printer);
        Screens.await(() -> printers.getAdapter() != null && printers.getAdapter().getItemCount() == 2);
        clickRow(printers, rowOf(printers, spec.getString(R.string.ws_printer_remin)));
        RecyclerView sizes = spec.findViewById(R.id.rv_activity_pt_spec_paper_size);
        clickRow(sizes, rowOf(sizes, "80mm"));
        click(spec.findViewById(R.id.tv_right));
        Screens.back(spec, detail);
        RecyclerView options = detail.findViewById(R.id.rv_activity_pt_detail);
        Screens.await(() -> options.getAdapter().getItemCount() > 0);
        // The option count before the display settings change, to prove enabling the barcode adds
        // exactly one row.
        int shown = options.getAdapter().getItemCount();
        // the display settings: the barcode too
        click(detail.findViewById(R.id.tv_activity_pt_detail_set));
        PrintTptSettingsDisplayActivity display = Screens.next(detail, PrintTptSettingsDisplayActivity.class);
        RecyclerView settingRows = display.findViewById(R.id.rv_activity_print_temp_settings_display);
        Screens.await(() -> settingRows.getAdapter() != null && settingRows.getAdapter().getItemCount() > 0);
        click(row(settingRows, rowOf(settingRows, "条码")).findViewById(R.id.cb_item_pt_settings_opt_name));
        click(display.findViewById(R.id.tv_right));
        Screens.back(display, detail);
        // Enabling the barcode option adds one row to the template's options.
        assertEquals(shown + 1, options.getAdapter().getItemCount());
        // the order, as sorted
        click(detail.findViewById(R.id.tv_activity_pt_sort));
        PrintTptSortActivity sort = Screens.next(detail, PrintTptSortActivity.class);
        click(sort.findViewById(R.id.tv_right));
        Screens.back(sort, detail);
        Screens.shot(detail);
        click(detail.findViewById(R.id.tv_right));
        Screens.await(() -> detail.isFinishing());

        // The added template is the last one kept.
        JsonObject added = backend.kept("print_templates").get(backend.kept("print_templates").size() - 1);
        assertEquals("门店小票", added.get("pt_name").getAsString());
        assertEquals(1, added.get("pps_id").getAsInt());
        assertEquals(0, added.get("subtype").getAsInt());
        // A template is saved without being the default; it is made the default on the list later.
        assertFalse(added.get("is_default").getAsBoolean());
        // The product_code option must be enabled after the barcode was ticked; if no such option
        // were sent, the loop would assert nothing.
        for (JsonElement option : added.getAsJsonArray("setting_list")) {
            if (option.getAsJsonObject().get("pt_key_name").getAsString().equals("product_code")) {
                assertTrue(option.getAsJsonObject().get("pt_value_enable").getAsBoolean());
            }
        }
        // back on the list: the new template, which is made the default there
        back(list);
        // Going back reloads the list, which now holds the three given templates plus the new one.
        Screens.await(() -> templates.getAdapter().getItemCount() == 4);
        // The list shows each template as name, then printer and paper size in brackets.
        int row = rowOf(templates, "门店小票(" + list.getString(R.string.ws_printer_remin) + " 80mm)");
        click(row(templates, row).findViewById(R.id.ll_item_print_template_list));
        PrintTemplateDetailActivity edit = Screens.next(list, PrintTemplateDetailActivity.class);
        Screens.await(() -> ((RecyclerView) edit.findViewById(R.id.rv_activity_pt_detail)).getAdapter().getItemCount() > 0);
        SwitchItem makeDefault = edit.findViewById(R.id.si_activity_pt_detail);
        click(makeDefault.getCheckBox());
        // Confirms the "make it the default" dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // The switch is disabled once the default is set, which marks the request as done.
        Screens.await(() -> !makeDefault.isEnabled());
        // The record held in added is checked directly, so the change must reach that same kept
        // object.
        assertTrue(added.get("is_default").getAsBoolean());
        // Making a new default clears the flag on the first template.
        assertFalse(backend.kept("print_templates").get(0).get("is_default").getAsBoolean());
        // the preview shows the sample order through the template
        click(edit.findViewById(R.id.tv_activity_pt_preview));
        PrintTemplatePreviewActivity preview = Screens.next(edit, PrintTemplatePreviewActivity.class);
        assertEquals("商品名称/条码", ((TextView) preview.findViewById(R.id.tv_print_tpt_preview_name_code_no)).getText().toString());
        assertEquals("矿泉水 550ml/6901234567890", ((TextView) preview.findViewById(R.id.tv_print_tpt_preview_product_name)).getText().toString());
    }

    /** Keeps the sales template {@code spare} (named 备用小票) beside the three given ones and opens it from the settings. */
    private static PrintTemplateDetailActivity openSpare(JsonObject spare) {
        // The spare template is kept before the screens open, so the list loads four templates.
        backend.keep("print_templates", spare, "pt_id");
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.setting_app_printer_template_manage));
        PrintTemplateCategoryActivity categories = Screens.next(settings, PrintTemplateCategoryActivity.class);
        click(categories.findViewById(R.id.rl_activity_printer_template_sales_category));
        PrintTemplateListActivity list = Screens.next(categories, PrintTemplateListActivity.class);
        RecyclerView templates = list.findViewById(R.id.rv_activity_print_template_list);
        Screens.await(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() == 4);
        // Returns the spare's detail screen, ready for the test to act on it.
        return openTemplate(backend, list, templates, "备用小票");
    }

    @Test
    public void aDefaultDeclinedIsNotSavedWithTheTemplate() {
        // A spare template that is not the default, with no options.
        JsonObject spare = json("{'pt_name':'备用小票','layout':'','order_type':0,'subtype':0,'pps_id':1,"
                + "'printer_name':'热敏打印机','paper_size':'80mm','style_name':'','is_system':false,'is_default':false,'setting_list':[]}");
        PrintTemplateDetailActivity detail = openSpare(spare);
        // "make it the default?" - no; then saved
        click(((SwitchItem) detail.findViewById(R.id.si_activity_pt_detail)).getCheckBox());
        // Declining the confirmation must leave the flag off, even though the switch was tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        click(detail.findViewById(R.id.tv_right_addition));
        Screens.await(detail::isFinishing);
        // The saved spare must still not be the default.
        assertFalse(spare.get("is_default").getAsBoolean());
    }

    @Test
    public void aLogoPickedIsSentAgainWhenTheFirstSaveFails() throws IOException {
        // A spare template whose single option is an enabled company logo, so its row opens the
        // picture upload screen.
        JsonObject spare = json("{'pt_name':'备用小票','layout':'','order_type':0,'subtype':0,'pps_id':1,"
                + "'printer_name':'热敏打印机','paper_size':'80mm','style_name':'','is_system':false,'is_default':false,"
                + "'setting_list':[{'pt_key_id':13,'pt_key_name':'company_logo','pt_key_name_zh':'公司Logo',"
                + "'pt_value_enable':true,'pt_value_sort_category':1,'pt_key_content_category':5}]}");
        PrintTemplateDetailActivity detail = openSpare(spare);
        RecyclerView options = detail.findViewById(R.id.rv_activity_pt_detail);
        Screens.await(() -> options.getAdapter().getItemCount() > 0);
        clickRow(options, rowOf(options, "公司Logo"));
        PrintTemplatePicUploadActivity logo = Screens.next(detail, PrintTemplatePicUploadActivity.class);
        click(logo.findViewById(R.id.iv_activity_print_tpt_pic_upload_pic));
        // Picks a picture, which the screen holds until the template is saved.
        Screens.pickPicture(logo);
        logo.onBackPressed();
        Screens.back(logo, detail);
        // the first save does not get through; saved again, the logo goes with it
        AtomicBoolean down = new AtomicBoolean(true);
        backend.share("pic/print_template_setting/update", body -> down.get(), (b, body, ex) -> {
            throw new Backend.Failure(5000, "网络异常");
        });
        click(detail.findViewById(R.id.tv_right_addition));
        // The failure's message shows as a toast once the first save is refused.
        Screens.await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        down.set(false);
        // The picture count after the failure, so the second save must add exactly one picture.
        int pictures = backend.kept("print_pictures").size();
        click(detail.findViewById(R.id.tv_right_addition));
        Screens.await(detail::isFinishing);
        assertEquals(pictures + 1, backend.kept("print_pictures").size());
        // The picture kept by the second save is the one at the old count, named after the logo
        // option.
        JsonObject sent = backend.kept("print_pictures").get(pictures);
        assertEquals("company_logo", sent.get("name").getAsString());
        // The logo option's first pic_src must point at the kept picture's file, proving the
        // picked logo was sent again.
        String source = spare.getAsJsonArray("setting_list").get(0).getAsJsonObject()
                .getAsJsonArray("pic_list").get(0).getAsJsonObject().get("pic_src").getAsString();
        assertTrue(source, source.endsWith("/print_pic/" + sent.get("filename").getAsString()));
    }

    @Test
    public void onlyATemplateNotTheDefaultIsDeleted() {
        // Keeps two more templates; only the one whose name matches the comparison is kept as the
        // default.
        for (String name : new String[]{"常用小票", "备用小票"}) {
            backend.keep("print_templates", json("{'pt_name':'" + name + "','layout':'','order_type':0,'subtype':0,'pps_id':1,"
                    + "'printer_name':'热敏打印机','paper_size':'80mm','style_name':'','is_system':false,'is_default':"
                    + name.equals("常用小票") + ",'setting_list':[]}"), "pt_id");
        }
        // Clears the flag on the first kept template, so the only default is the one kept just
        // above.
        backend.kept("print_templates").get(0).addProperty("is_default", false);
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.setting_app_printer_template_manage));
        PrintTemplateCategoryActivity categories = Screens.next(settings, PrintTemplateCategoryActivity.class);
        click(categories.findViewById(R.id.rl_activity_printer_template_sales_category));
        PrintTemplateListActivity list = Screens.next(categories, PrintTemplateListActivity.class);
        RecyclerView templates = list.findViewById(R.id.rv_activity_print_template_list);
        // Three given templates plus the two kept ones make five.
        Screens.await(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() == 5);
        // The kept count before deleting, to check exactly one template goes.
        int count = backend.kept("print_templates").size();

        PrintTemplateDetailActivity standing = openTemplate(backend, list, templates, "常用小票");
        // Opens the top-right menu, whose delete entry is then tapped in the latest popup.
        click(standing.findViewById(R.id.iv_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_pt_edit_del));
        // Deleting the default is refused with a toast, and its screen stays open.
        assertEquals(standing.getString(R.string.ws_toast_can_not_del_default_pt), ShadowToast.getTextOfLatestToast());
        assertFalse(standing.isFinishing());

        PrintTemplateDetailActivity spare = openTemplate(backend, list, templates, "备用小票");
        click(spare.findViewById(R.id.iv_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_pt_edit_del));
        // Deleting the spare asks for confirmation; yes closes the screen and removes its record.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Screens.await(spare::isFinishing);
        assertEquals(count - 1, backend.kept("print_templates").size());
        back(list);
        // The reloaded list drops back from five to four templates.
        Screens.await(() -> templates.getAdapter().getItemCount() == 4);
    }
}
