/*
 * Drives the settings screen and the sub-screens it opens under Robolectric: order numbering, scan
 * order, cashier and goods style, account upgrade, and about. All of it runs against one backend
 * that is started before the first test and stopped after the last. Each test gets a settings
 * screen from EmployeeTest.settings() and clicks through a sub-screen. It then checks the values
 * saved in the backend's "settings" seed and what a reopened screen shows. Backend state carries
 * over between tests, so the account-level test sets the level back to 0 once its checks pass.
 */
package com.honeywell.wholesale.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.AboutActivity;
import com.honeywell.wholesale.ui.activity.AccountUpgradeActivity;
import com.honeywell.wholesale.ui.activity.AutoNoActivity;
import com.honeywell.wholesale.ui.activity.SettingActivity;
import com.honeywell.wholesale.ui.activity.SettingGoodsStyleActivity;
import com.honeywell.wholesale.ui.activity.SettingScanOrderActivity;
import com.honeywell.wholesale.ui.widgets.QuantitySelector;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.Backend;

/** The settings screen: order numbering, scan order, cashier and goods style switches, read back from the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

    /**
     * Shared by every test of the class, so settings that one test saves are still there for the
     * next.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Returns the JsonObject the backend serves for that setting. The cashier test writes
     * loss_flag into it before the screen loads and expects the screen to show it, and tests read
     * the app's saves back from it.
     */
    private static JsonObject setting(String name) {
        return backend.seed().getAsJsonObject("settings").getAsJsonObject(name);
    }

    @Test
    public void turnsOnOrderNumberingAndSeesItReadBack() {
        SettingActivity settings = EmployeeTest.settings();
        TextView state = settings.findViewById(R.id.auto_no_content_text_view);
        // Waits for the "closed" label first, so the rule the screen loaded is known before the
        // switch is changed.
        Screens.await(() -> settings.getString(R.string.ws_setting_auto_no_close).equals(state.getText().toString()));
        settings.findViewById(R.id.auto_no_layout).performClick();
        AutoNoActivity autoNo = Screens.next(settings, AutoNoActivity.class);
        ((SwitchItem) autoNo.findViewById(R.id.il_goods_auto_add_number)).getCheckBox().performClick();
        Steps.type(autoNo, R.id.set_autoNum_prexi, "XS");
        ((QuantitySelector) autoNo.findViewById(R.id.qs_quantity_selector)).getEditValueView().setText("8");
        // The right-hand action saves the rule; the test waits for the screen to finish before
        // reading the backend.
        autoNo.findViewById(R.id.tv_right).performClick();
        Screens.await(autoNo::isFinishing);

        // Read only after the screen finished, so it holds enabled, prefix "XS" and length 8 as
        // the app sent them.
        JsonObject rule = setting("number_rule");
        assertTrue(rule.get("enabled").getAsBoolean());
        assertEquals("XS", rule.get("prefix").getAsString());
        assertEquals(8, rule.get("length").getAsInt());
        // On return the settings row must switch its label to "open", which shows the row reloads
        // the rule.
        Screens.back(autoNo, settings);
        Screens.await(() -> settings.getString(R.string.ws_setting_auto_no_open).equals(state.getText().toString()));

        // opened again, the screen shows what the backend kept
        settings.findViewById(R.id.auto_no_layout).performClick();
        AutoNoActivity again = Screens.next(settings, AutoNoActivity.class);
        // This is a new AutoNoActivity instance, so a checked switch and a length of 8 can only
        // come from the backend, not from the first screen.
        Screens.await(() -> ((SwitchItem) again.findViewById(R.id.il_goods_auto_add_number)).isChecked());
        assertEquals(8, (int) ((QuantitySelector) again.findViewById(R.id.qs_quantity_selector)).getValue());
    }

    @Test
    public void scanOrderIsKeptAndShownAgain() {
        SettingActivity settings = EmployeeTest.settings();
        settings.findViewById(R.id.setting_scan_order).performClick();
        SettingScanOrderActivity scan = Screens.next(settings, SettingScanOrderActivity.class);
        SwitchItem scanOrder = scan.findViewById(R.id.il_scan_order);
        // Waits until the screen has queried employee/setting/query, so the click below toggles
        // the loaded value instead of acting before it arrives.
        Screens.await(() -> !backend.received("employee/setting/query").isEmpty());
        scanOrder.getCheckBox().performClick();
        scan.findViewById(R.id.tv_right).performClick();
        // The saved scan_order flag turns true without any other call to the backend from the
        // test.
        Screens.await(() -> setting("scan_order").get("scan_order").getAsBoolean());

        settings.findViewById(R.id.setting_scan_order).performClick();
        SettingScanOrderActivity again = Screens.next(settings, SettingScanOrderActivity.class);
        Screens.await(() -> ((SwitchItem) again.findViewById(R.id.il_scan_order)).isChecked());
    }

    @Test
    public void cashierAndGoodsStyleSwitchesReachTheirOwnFlags() {
        // Set before the screen opens, so il_switch_03 showing checked ties that switch to
        // loss_flag.
        setting("cashier").addProperty("loss_flag", true);
        SettingActivity settings = EmployeeTest.settings();
        settings.findViewById(R.id.setting_order_cash).performClick();
        // The cashier entry opens AutoNoActivity too, the same class the numbering rule uses.
        AutoNoActivity cashier = Screens.next(settings, AutoNoActivity.class);
        // the switches show what the backend keeps
        Screens.await(() -> ((SwitchItem) cashier.findViewById(R.id.il_switch_03)).isChecked());
        assertFalse(((SwitchItem) cashier.findViewById(R.id.il_switch_02)).isChecked());
        // the second switch is the returns one (refund_flag 1)
        ((SwitchItem) cashier.findViewById(R.id.il_switch_02)).getCheckBox().performClick();
        // One click, with no save action, is enough for refund_flag to reach the backend.
        // sale_flag staying false shows the click changed no other flag.
        Screens.await(() -> setting("cashier").get("refund_flag").getAsBoolean());
        assertFalse(setting("cashier").get("sale_flag").getAsBoolean());
        // Counts the cashier_collection calls made so far, so the wait below can expect exactly
        // three more from the goods style save.
        int sent = backend.received("company/enable/cashier_collection").size();

        settings.findViewById(R.id.setting_goods_style).performClick();
        SettingGoodsStyleActivity style = Screens.next(settings, SettingGoodsStyleActivity.class);
        ((SwitchItem) style.findViewById(R.id.il_goods_style)).getCheckBox().performClick();
        style.findViewById(R.id.tv_right).performClick();
        // One save sends three calls. Afterwards fifo_flag is on, virtual inventory and unit
        // convert are off, and refund_flag from above is still true, so the style save leaves the
        // cashier flags alone.
        Screens.await(() -> backend.received("company/enable/cashier_collection").size() == sent + 3);
        JsonObject flags = setting("cashier");
        assertTrue(flags.get("fifo_flag").getAsBoolean());
        assertFalse(flags.get("virtual_inventory_flag").getAsBoolean());
        assertFalse(flags.get("unit_convert_flag").getAsBoolean());
        assertTrue(flags.get("refund_flag").getAsBoolean());
    }

    @Test
    public void accountUpgradeIsOfferedOnlyAboveLevelZeroAndOnlyCalls() {
        SettingActivity levelZero = EmployeeTest.settings();
        // The seeded account is at level 0, so the upgrade row is hidden.
        assertEquals(View.GONE, levelZero.findViewById(R.id.account_upgrade_layout).getVisibility());

        // the level is the backend's: an account it keeps at level 1 is offered the upgrade
        backend.kept("accounts").get(0).getAsJsonObject("user").getAsJsonObject("resource_config").addProperty("level", 1);
        // A second settings screen is needed, since the first one was built while the level was 0.
        SettingActivity levelOne = EmployeeTest.settings();
        assertEquals(View.VISIBLE, levelOne.findViewById(R.id.account_upgrade_layout).getVisibility());
        levelOne.findViewById(R.id.account_upgrade_layout).performClick();
        AccountUpgradeActivity upgrade = Screens.next(levelOne, AccountUpgradeActivity.class);
        upgrade.findViewById(R.id.btn_call).performClick();
        // Robolectric records activities started from the screen rather than running them, so the
        // call intent is read from the shadow.
        Intent call = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
        // Puts level 0 back so later tests in this class see the seeded level. This line is not
        // reached when an assertion above fails.
        backend.kept("accounts").get(0).getAsJsonObject("user").getAsJsonObject("resource_config").addProperty("level", 0);
    }

    @Test
    public void aboutShowsTheVersionAndCallsTheServicePhone() {
        SettingActivity settings = EmployeeTest.settings();
        settings.findViewById(R.id.setting_about).performClick();
        AboutActivity about = Screens.next(settings, AboutActivity.class);
        String name = ((TextView) about.findViewById(R.id.about_app_name)).getText().toString();
        // Only the prefix is checked: the release name, then " V ", with the version left open.
        // The shown name is the failure message.
        assertTrue(name, name.startsWith(about.getString(R.string.app_name_release) + " V "));
        // online service opens the Qiyu service screen (its stand-in shows nothing)
        about.findViewById(R.id.about_item_online).performClick();
        about.findViewById(R.id.about_item_phone).performClick();
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is taken from about_item_phone_num, so the test follows whatever number the
        // screen shows rather than fixing one.
        assertEquals("tel:" + ((TextView) about.findViewById(R.id.about_item_phone_num)).getText(), call.getDataString());
    }
}
