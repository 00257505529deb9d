/*
 * Covers the shop and warehouse management screens and switching the current shop, against one
 * backend shared by all tests of the class. Logins are as admin, or through
 * EmployeeTest.settings() for the switch. A test that needs an existing record puts it into the
 * backend with keep before logging in. An edit changes that same JsonObject in place, so the test
 * reads edits straight from its own object and checks deletion with contains. Kept lists grow
 * across tests, so rows are found by name or by the object's index in the kept list, never by a
 * fixed position.
 */
package com.honeywell.wholesale.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.SettingActivity;
import com.honeywell.wholesale.ui.activity.SettingSelectActivity;
import com.honeywell.wholesale.ui.activity.ShopAddActivity;
import com.honeywell.wholesale.ui.activity.ShopDetailActivity;
import com.honeywell.wholesale.ui.activity.ShopManagementActivity;
import com.honeywell.wholesale.ui.activity.WarehouseAddActivity;
import com.honeywell.wholesale.ui.activity.WarehouseDetailActivity;
import com.honeywell.wholesale.ui.activity.WarehouseManagementActivity;
import com.honeywell.wholesale.ui.adapter.WarehouseListAdapter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.SelectItem;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Backend;

/** Shops (function 4) and warehouses (function 6): add, edit, delete, the default warehouse, the current shop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopWarehouseTest {

    /**
     * Shared, so warehouses and shops added by one test remain in later tests' lists.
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

    @Test
    public void addsAWarehouseAndMakesItTheDefault() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        WarehouseManagementActivity warehouses = Screens.openFunction(main, WarehouseManagementActivity.class);
        RecyclerView list = warehouses.findViewById(R.id.recycleview);
        // The count is taken only once the list has loaded; otherwise before could be 0.
        Screens.await(() -> list.getAdapter().getItemCount() > 0);
        // Also used below as the picker row of the new warehouse: with 1 warehouse before, the new
        // one is row 1.
        int before = list.getAdapter().getItemCount();
        warehouses.findViewById(R.id.tv_right).performClick();
        WarehouseAddActivity add = Screens.next(warehouses, WarehouseAddActivity.class);
        Steps.type(add, R.id.il_warehouse_name, "二号仓");
        Steps.type(add, R.id.il_adderss, "城东路8号");
        add.findViewById(R.id.tv_right).performClick();
        Screens.await(add::isFinishing);
        Screens.back(add, warehouses);
        // The newest record is the last one kept, which is the one the form created.
        List<JsonObject> kept = backend.kept("warehouses");
        JsonObject added = kept.get(kept.size() - 1);
        assertEquals("二号仓", added.get("warehouse_name").getAsString());

        // the list shows it on return; then it is picked as the default warehouse
        Screens.await(() -> list.getAdapter().getItemCount() == before + 1);
        // Picks row before, the new warehouse's position when the picker lists warehouses in kept
        // order with the new one last.
        Steps.pick(warehouses, R.id.il_select_default_warehouse, before);
        SelectItem defaultWarehouse = warehouses.findViewById(R.id.il_select_default_warehouse);
        // The default is saved on the first kept shop and matched by warehouse_id, not by name.
        Screens.await(() -> backend.kept("shops").get(0).get("default_warehouse_id").getAsLong()
                == added.get("warehouse_id").getAsLong());
        // The picker row's label also changes once the save is done.
        Screens.await(() -> "二号仓".equals(defaultWarehouse.getValue()));
        Screens.shot(warehouses);
    }

    @Test
    public void renamesAndDeletesAWarehouse() {
        // a warehouse as the backend keeps one that has no owner
        JsonObject kept = new JsonObject();
        kept.addProperty("warehouse_name", "临时仓");
        kept.addProperty("warehouse_location", "");
        kept.addProperty("warehouse_remarks", "");
        // keep fills warehouse_id and holds this very object, so the rename below can be read from
        // kept.
        backend.keep("warehouses", kept, "warehouse_id");
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        WarehouseManagementActivity warehouses = Screens.openFunction(main, WarehouseManagementActivity.class);
        RecyclerView list = warehouses.findViewById(R.id.recycleview);
        // Waits for more than one row: the seeded warehouse plus this one.
        Screens.await(() -> list.getAdapter().getItemCount() > 1);
        List<WarehouseListAdapter.ItemBean> rows = ((WarehouseListAdapter) list.getAdapter()).getDataList();
        int row = 0;
        // Searched by name, since earlier tests may have added warehouses. If the name is missing,
        // rows.get runs past the end and throws.
        while (!"临时仓".equals(rows.get(row).getWarehouseBean().wareHouseName)) {
            row++;
        }
        Screens.tapRow(list, row);
        WarehouseDetailActivity detail = Screens.next(warehouses, WarehouseDetailActivity.class);
        // The detail screen's right action opens the same WarehouseAddActivity form, here for
        // editing.
        detail.findViewById(R.id.tv_right).performClick();
        WarehouseAddActivity edit = Screens.next(detail, WarehouseAddActivity.class);
        Steps.type(edit, R.id.il_warehouse_name, "退货仓");
        edit.findViewById(R.id.tv_right).performClick();
        Screens.await(edit::isFinishing);
        Screens.back(edit, detail);
        // The kept object itself carries the new name, and the detail screen shows it after the
        // edit form closes.
        assertEquals("退货仓", kept.get("warehouse_name").getAsString());
        assertEquals("退货仓", ((InputItem) detail.findViewById(R.id.il_warehouse_name)).getValue());

        detail.findViewById(R.id.tv_right).performClick();
        WarehouseAddActivity again = Screens.next(detail, WarehouseAddActivity.class);
        // Delete asks first. The latest dialog is that ConfirmDialog, and its sure button carries
        // out the deletion.
        again.findViewById(R.id.btn_bottom_delete).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_sure).performClick();
        Screens.await(again::isFinishing);
        Screens.back(again, detail);
        // contains compares by JsonObject equality, so any remaining kept warehouse equal to this
        // one would fail the check.
        assertFalse(backend.kept("warehouses").contains(kept));
        // The detail screen closes on its own once its warehouse is gone.
        Screens.await(detail::isFinishing);
    }

    @Test
    public void switchesTheCurrentShop() {
        JsonObject branch = new JsonObject();
        branch.addProperty("shop_name", "分店");
        branch.addProperty("company_account", "demo");
        branch.addProperty("default_warehouse_id", 1);
        branch.addProperty("default_warehouse_name", "主仓库");
        // keep returns the id it assigned, which the switch must store and send.
        long branchId = backend.keep("shops", branch, "shop_id");
        // only the boss (role 0) may switch shops; the seed's 老板 is kept with role 1
        backend.kept("accounts").get(0).getAsJsonObject("user").addProperty("role", 0);
        SettingActivity settings = EmployeeTest.settings();
        TextView current = settings.findViewById(R.id.content_switch_shop);
        // The seeded current shop is 总店.
        assertEquals("总店", current.getText().toString());
        settings.findViewById(R.id.setting_switch_shop).performClick();
        SettingSelectActivity shops = Screens.next(settings, SettingSelectActivity.class);
        // The row index is the shop's position in kept, which relies on the picker listing shops
        // in that order.
        Screens.tapRow(shops.findViewById(R.id.recycleview), backend.kept("shops").indexOf(branch));
        Screens.await(shops::isFinishing);
        // The picked shop's id ends up in the login preferences.
        assertEquals(branchId, PreferenceUtil.getLoginShopId(RuntimeEnvironment.getApplication()));
        Screens.back(shops, settings);
        // The settings row shows the new shop name on return.
        assertEquals("分店", current.getText().toString());
        // the warehouses are asked for again, for the new shop
        Screens.await(() -> {
            List<JsonObject> asked = backend.received("warehouses/list");
            return asked.get(asked.size() - 1).get("shop_id").getAsLong() == branchId;
        });
    }

    @Test
    public void addsAShop() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        ShopManagementActivity shops = Screens.openFunction(main, ShopManagementActivity.class);
        RecyclerView list = shops.findViewById(R.id.recycleview);
        // Waits for the list to show every kept shop, including ones that other tests added.
        Screens.await(() -> list.getAdapter().getItemCount() == backend.kept("shops").size());
        shops.findViewById(R.id.tv_right).performClick();
        ShopAddActivity add = Screens.next(shops, ShopAddActivity.class);
        Steps.type(add, R.id.il_shop_name, "城西店");
        Steps.type(add, R.id.il_shop_phone, "02088886666");
        Steps.type(add, R.id.il_adderss, "城西路1号");
        add.findViewById(R.id.tv_right).performClick();
        Screens.await(add::isFinishing);
        List<JsonObject> kept = backend.kept("shops");
        JsonObject shop = kept.get(kept.size() - 1);
        assertEquals("城西店", shop.get("shop_name").getAsString());
        assertEquals("城西路1号", shop.get("shop_address").getAsString());
        // company_account is not typed into the form; it comes from the demo account logged in
        // above.
        assertEquals("demo", shop.get("company_account").getAsString());
        Screens.back(add, shops);
        // kept is the backend's live list, so its size already counts the new shop that the
        // refreshed list must show.
        Screens.await(() -> list.getAdapter().getItemCount() == kept.size());
    }

    @Test
    public void editsAndDeletesAShop() {
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_name", "旧店");
        shop.addProperty("company_account", "demo");
        shop.addProperty("shop_address", "");
        shop.addProperty("contact_phone", "");
        shop.add("pic_src", new JsonArray());
        shop.add("pic_hd_src", new JsonArray());
        // Kept before logging in, so the shop list loads it; its index in kept is the row tapped
        // below.
        backend.keep("shops", shop, "shop_id");
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        ShopManagementActivity shops = Screens.openFunction(main, ShopManagementActivity.class);
        RecyclerView list = shops.findViewById(R.id.recycleview);
        Screens.tapRow(list, backend.kept("shops").indexOf(shop));
        ShopDetailActivity detail = Screens.next(shops, ShopDetailActivity.class);
        detail.findViewById(R.id.tv_right).performClick();
        ShopAddActivity edit = Screens.next(detail, ShopAddActivity.class);
        Steps.type(edit, R.id.il_shop_name, "新店");
        edit.findViewById(R.id.tv_right).performClick();
        Screens.await(edit::isFinishing);
        // The rename reaches the kept object by the time the edit form closes, before the detail
        // screen is back.
        assertEquals("新店", shop.get("shop_name").getAsString());
        Screens.back(edit, detail);
        // The detail screen reloads and shows 新店.
        Screens.await(() -> "新店".equals(((InputItem) detail.findViewById(R.id.il_shop_name)).getValue()));

        detail.findViewById(R.id.tv_right).performClick();
        ShopAddActivity again = Screens.next(detail, ShopAddActivity.class);
        again.findViewById(R.id.btn_bottom_delete).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_sure).performClick();
        Screens.await(again::isFinishing);
        // Gone from the kept shops once the confirmed delete finishes.
        assertFalse(backend.kept("shops").contains(shop));
        Screens.back(again, detail);
        // The detail screen closes after the delete as well.
        Screens.await(detail::isFinishing);
    }
}
