/*
 * Manages roles and their rights from the settings screen against a backend started once for the
 * class. The roles list is reached through EmployeeTest.settings(). Names are entered in an
 * AlertDialog, and rights are set on a ViewPager tab that loads asynchronously. The tests then
 * compare the list with the backend's kept roles and the privilege requests it received. Because
 * the backend is shared across tests, roles() reads positions from the backend at run time, and
 * one test restores the rights it turns off.
 */
package com.honeywell.wholesale.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.SettingActivity;
import com.honeywell.wholesale.ui.activity.SettingAuthorityActivity;
import com.honeywell.wholesale.ui.activity.SettingAuthorityRoleActivity;
import com.honeywell.wholesale.ui.adapter.AuthorityTabViewPagerAdapter;
import com.honeywell.wholesale.ui.adapter.SettingAuthorityAdapter;
import com.honeywell.wholesale.ui.fragment.SettingAuthorityFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Backend;

/** Roles and rights from the settings screen: add a role, set one of its rights; rename and delete a role. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoleTest {

    /**
     * Shared by all tests of the class, so roles kept or rights changed by one test are seen by
     * the next.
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

    private static SettingAuthorityRoleActivity roles() {
        SettingActivity settings = EmployeeTest.settings();
        // Fails early if the admin is not offered the authority entry.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_authority_manage).getVisibility());
        settings.findViewById(R.id.setting_authority_manage).performClick();
        return Screens.next(settings, SettingAuthorityRoleActivity.class);
    }

    /** Types into the AlertDialog that asks for a role name and confirms it. */
    private static void answerNameDialog(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's text field is found through its decor view; the positive button confirms
        // the name.
        Steps.editText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static TextView roleName(RecyclerView list, int position) {
        return Screens.row(list, position).findViewById(R.id.title_order_type_choice);
    }

    @Test
    public void addsARoleAndSetsOneOfItsRights() {
        SettingAuthorityRoleActivity roles = roles();
        RecyclerView list = roles.findViewById(R.id.recycleview);
        // The supplier yields null while the list is empty, so await keeps waiting and then
        // returns the row count; that count is also the index the new role takes.
        int before = Screens.await(() -> list.getAdapter().getItemCount() > 0 ? list.getAdapter().getItemCount() : null);
        roles.findViewById(R.id.iv_right).performClick();
        answerNameDialog("仓管");
        Screens.await(() -> list.getAdapter().getItemCount() == before + 1);
        assertEquals("仓管", roleName(list, before).getText().toString());
        // The role's id comes from the backend record at the same index, which assumes the list
        // and the backend share their order.
        long roleId = backend.kept("roles").get(before).get("role_id").getAsLong();

        Screens.row(list, before).findViewById(R.id.setting_order_type_choice).performClick();
        SettingAuthorityActivity rights = Screens.next(roles, SettingAuthorityActivity.class);
        SettingAuthorityFragment functions = functions(rights);
        // each right by its plain name, the first the goods module
        assertEquals("商品模块", ((TextView) Screens.row(functions.mRecycleViewOrderList, 0).findViewById(R.id.tv_content))
                .getText().toString());
        // Tapping row 0 turns the first right off; the rights were all on.
        Screens.tapRow(functions.mRecycleViewOrderList, 0);
        rights.findViewById(R.id.tv_right).performClick();
        Screens.await(rights::isFinishing);

        List<JsonObject> sent = backend.received("role/privilege/set");
        JsonObject set = sent.get(sent.size() - 1);
        assertEquals(roleId, set.get("role_id").getAsLong());
        // Only the toggled right is sent: one entry, id 100, disabled.
        assertEquals(1, set.getAsJsonArray("priv_list").size());
        JsonObject right = set.getAsJsonArray("priv_list").get(0).getAsJsonObject();
        assertEquals(100, right.get("priv_id").getAsLong());
        assertFalse(right.get("enable").getAsBoolean());
        // only that role's rights changed, not the company's others
        JsonObject others = backend.kept("privileges").get(0).getAsJsonArray("priv").get(0).getAsJsonObject();
        assertTrue(others.get("enable").getAsBoolean());

        // read back: the role's rights screen opens with that right off
        Screens.row(list, before).findViewById(R.id.setting_order_type_choice).performClick();
        SettingAuthorityActivity again = Screens.next(roles, SettingAuthorityActivity.class);
        SettingAuthorityFragment readBack = functions(again);
        // On reopening, the first right reads back off and the second is still on.
        assertFalse(readBack.mPrivItems.get(0).selected);
        assertTrue(readBack.mPrivItems.get(1).selected);
    }

    @Test
    public void aTappedRightIsTheOneChangedAfterARowIsInsertedAboveIt() {
        SettingAuthorityRoleActivity roles = roles();
        RecyclerView list = roles.findViewById(R.id.recycleview);
        Screens.row(list, 0).findViewById(R.id.setting_order_type_choice).performClick();
        SettingAuthorityFragment functions = functions(Screens.next(roles, SettingAuthorityActivity.class));
        SettingAuthorityAdapter.ItemBean goods = functions.mDataList.get(0);
        boolean before = goods.isValue();
        SettingAuthorityAdapter.ItemBean added = new SettingAuthorityAdapter.ItemBean(1001, "新权限", true);
        ((SettingAuthorityAdapter) functions.mRecycleViewOrderList.getAdapter()).addData(0, added);
        Screens.tapRow(functions.mRecycleViewOrderList, 1);
        // Tapping row 1 must flip the item now shown there, not the item bound to that row before
        // the insert, and must leave the new item as it was.
        assertEquals(!before, goods.isValue());
        assertTrue(added.isValue());
    }

    /** The app-function tab once the role's rights have arrived. */
    private static SettingAuthorityFragment functions(SettingAuthorityActivity rights) {
        ViewPager pager = rights.findViewById(R.id.viewpager);
        AuthorityTabViewPagerAdapter tabs = (AuthorityTabViewPagerAdapter) pager.getAdapter();
        // Yields null until the tab's fragment exists and has rights loaded, so await returns it
        // only when it can be read.
        return Screens.await(() -> tabs.appFunctionFragment != null && !tabs.appFunctionFragment.mPrivItems.isEmpty()
                ? tabs.appFunctionFragment : null);
    }

    /** Long-presses a role and picks the menu entry with the given text. */
    private static void roleMenu(SettingAuthorityRoleActivity roles, RecyclerView list, int position, int entry) {
        Screens.row(list, position).findViewById(R.id.setting_order_type_choice).performLongClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        // Looks entries up by text rather than by position, building each row with getView just to
        // read its label.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (roles.getString(entry).equals(((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.content)).getText().toString())) {
                Steps.tapInRow(menu, i, R.id.content);
                return;
            }
        }
        // Fails the test when the menu lacks the wanted entry.
        throw new AssertionError("no menu entry " + roles.getString(entry));
    }

    @Test
    public void renamingAndDeletingARoleNeedNoSaleRights() {
        List<JsonObject> off = new ArrayList<>();
        // Collects the company's rights with ids 105 and 107 first, so the same objects can be
        // switched off and later restored.
        for (JsonElement right : backend.kept("privileges").get(0).getAsJsonArray("priv")) {
            long id = right.getAsJsonObject().get("priv_id").getAsLong();
            if (id == 105 || id == 107) off.add(right.getAsJsonObject());
        }
        off.forEach(right -> right.addProperty("enable", false));
        try {
            SettingAuthorityRoleActivity roles = roles();
            RecyclerView list = roles.findViewById(R.id.recycleview);
            Screens.row(list, 0).findViewById(R.id.setting_order_type_choice).performLongClick();
            ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
            // With those rights off, the role's long-press menu still shows two entries.
            assertEquals(2, menu.getAdapter().getCount());
        } finally {
            // Restored in finally because the other tests of the class share this backend.
            off.forEach(right -> right.addProperty("enable", true));
        }
    }

    @Test
    public void renamesAndDeletesARole() {
        JsonObject role = new JsonObject();
        role.addProperty("role_name", "临时工");
        role.addProperty("role_desc", "临时工");
        role.addProperty("delete", false);
        // A fresh role is kept so that renaming and deleting leave the roles other tests use
        // alone.
        backend.keep("roles", role, "role_id");
        SettingAuthorityRoleActivity roles = roles();
        RecyclerView list = roles.findViewById(R.id.recycleview);
        int position = backend.kept("roles").indexOf(role);
        // The list must show every kept role before the position from the backend can be used as a
        // row.
        Screens.await(() -> list.getAdapter().getItemCount() == backend.kept("roles").size());
        roleMenu(roles, list, position, R.string.ws_setting_rename_role);
        answerNameDialog("小时工");
        Screens.await(() -> "小时工".equals(roleName(list, position).getText().toString()));
        // The kept record itself carries the new name.
        assertEquals("小时工", role.get("role_name").getAsString());

        // The count before deleting lets the wait below expect one row fewer.
        int count = list.getAdapter().getItemCount();
        roleMenu(roles, list, position, R.string.ws_setting_delete_role);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await(() -> list.getAdapter().getItemCount() == count - 1);
        // The role is gone from the backend as well as from the list.
        assertFalse(backend.kept("roles").contains(role));
    }
}
