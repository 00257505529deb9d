/*
 * Drives the employee screens end to end under Robolectric against one backend that all tests of
 * the class share. Each test seeds the records it needs with employee() and login(), walks from
 * settings() through detail() and more() to a screen, and then checks what the backend kept or
 * received and what the screens show. The backend is static and not reset between tests, so
 * records from one test stay for the next. For that reason list checks compare against the
 * backend's current count, and records are found by identity through indexOf rather than by fixed
 * positions.
 */
package com.honeywell.wholesale.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.entity.boss.RankListItemBean;
import com.honeywell.wholesale.sell.Flow;
import com.honeywell.wholesale.ui.activity.EmployeeAddActivity;
import com.honeywell.wholesale.ui.activity.EmployeeDetailActivity;
import com.honeywell.wholesale.ui.activity.EmployeeManagementActivity;
import com.honeywell.wholesale.ui.activity.EmployeeSetDateActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.PasswordEditActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.activity.SaleConfirmActivity;
import com.honeywell.wholesale.ui.activity.SaleMainActivity;
import com.honeywell.wholesale.ui.activity.SettingActivity;
import com.honeywell.wholesale.ui.activity.boss.EmployeeRankActivity;
import com.honeywell.wholesale.ui.activity.boss.RankActivity;
import com.honeywell.wholesale.ui.activity.soft.SoftLoginActivity;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.lib.utils.DigistUtil;
import com.honeywell.wholesale.ui.widgets.QuantitySelector;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Backend;

/**
 * Employees from the settings screen: add one with a role and a shop, edit, move months to one, its password; a sale
 * one makes on their own login is theirs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EmployeeTest {

    /**
     * Started once for the class and read and seeded directly by every test, so kept records
     * accumulate in whatever order JUnit runs the tests.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Must run before any test logs in, since Screens.logIn and every screen here talk to this
        // backend.
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Logs in as the company's admin and opens settings; RoleTest reuses this, so changing the
     * account or the path here changes both classes.
     */
    static SettingActivity settings() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        main.findViewById(R.id.main_setting_text_view).performClick();
        return Screens.next(main, SettingActivity.class);
    }

    @Test
    public void addsAnEmployeeWithARoleAndAShop() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.setting_employee_manage).performClick();
        EmployeeManagementActivity employees = Screens.next(settings, EmployeeManagementActivity.class);
        employees.findViewById(R.id.tv_right).performClick();
        EmployeeAddActivity add = Screens.next(employees, EmployeeAddActivity.class);
        Steps.type(add, R.id.il_account_name, "xiaoli");
        Steps.type(add, R.id.il_account_contact, "13700000001");
        Steps.type(add, R.id.il_account_password, "Abc123");
        // Job entry 1 is expected below to become role id 2 and the role name asserted there; shop
        // entry 0 becomes shop id 1.
        Steps.pick(add, R.id.il_account_job, 1);
        Steps.pick(add, R.id.il_account_shop, 0);
        add.findViewById(R.id.tv_right).performClick();
        Screens.await(add::isFinishing);

        // The new employee is taken as the last kept one, which relies on the backend appending
        // new records at the end.
        List<JsonObject> kept = backend.kept("employees");
        JsonObject employee = kept.get(kept.size() - 1);
        assertEquals("xiaoli", employee.get("login_name").getAsString());
        assertEquals(2, employee.get("role_id").getAsLong());
        assertEquals("店员", employee.get("role_name").getAsString());
        assertEquals(1, employee.get("shop_id").getAsLong());
        Screens.back(add, employees);
        RecyclerView list = employees.findViewById(R.id.recycleview);
        // The list is awaited until it has one row per kept employee, which includes employees
        // left by earlier tests.
        Screens.await(() -> list.getAdapter().getItemCount() == kept.size());
        Screens.shot(employees);

        // the employee logs in with the login name and password given
        Screens.logIn("demo", "xiaoli", "Abc123");
    }

    /** An employee as the backend keeps one, holding {@code months} months and 10 days. */
    private static JsonObject employee(String login, long months) {
        JsonObject employee = new JsonObject();
        employee.addProperty("company_account", "demo");
        employee.addProperty("login_name", login);
        employee.addProperty("employee_name", login);
        employee.addProperty("employee_phone", "13700000009");
        employee.addProperty("role_id", 2);
        employee.addProperty("role_name", "店员");
        employee.addProperty("shop_id", 1);
        // residue_date is a pair, months first and then days, so employee("x", 1) holds 1 month
        // and 10 days; the months test reads index 0 back as the month count.
        JsonArray residue = new JsonArray();
        residue.add(months);
        residue.add(10);
        employee.add("residue_date", residue);
        employee.addProperty("expire_date", "2027-03-01");
        employee.add("pic_src", new JsonArray());
        employee.add("pic_hd_src", new JsonArray());
        // Kept under the id field employee_id. Tests later read fields off this same object after
        // the app edits it, so they rely on the backend changing this instance in place.
        backend.keep("employees", employee, "employee_id");
        return employee;
    }

    /** Settings → employees → the employee's detail screen. */
    private static EmployeeDetailActivity detail(EmployeeManagementActivity employees, JsonObject employee) {
        RecyclerView list = employees.findViewById(R.id.recycleview);
        List<JsonObject> kept = backend.kept("employees");
        // Waiting until the adapter matches the kept count keeps the row index in step with the
        // backend's order; tapping earlier could hit a stale or missing row.
        Screens.await(() -> list.getAdapter().getItemCount() == kept.size());
        // The row position is the employee's index among kept employees, which assumes the list
        // shows them in backend order.
        Screens.tapRow(list, kept.indexOf(employee));
        return Screens.next(employees, EmployeeDetailActivity.class);
    }

    /** Picks entry {@code position} of the detail screen's "more" menu. */
    private static void more(EmployeeDetailActivity detail, int position) {
        detail.findViewById(R.id.tv_right).performClick();
        // As the tests use it, entry 0 opens the edit screen, entry 1 the password screen and
        // entry 2 the months screen.
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        Steps.tapInRow(menu, position, R.id.content);
    }

    @Test
    public void movesMonthsFromTheCompanysPoolToAnEmployee() {
        JsonObject employee = employee("xiaozhang", 1);
        SettingActivity settings = settings();
        settings.findViewById(R.id.setting_employee_manage).performClick();
        EmployeeManagementActivity employees = Screens.next(settings, EmployeeManagementActivity.class);
        TextView pool = employees.findViewById(R.id.rest_residue_date);
        // The management screen shows the company's pool of 24 months before anything is moved.
        Screens.await(() -> "24".equals(pool.getText().toString()));
        EmployeeDetailActivity detail = detail(employees, employee);
        more(detail, 2);
        EmployeeSetDateActivity months = Screens.next(detail, EmployeeSetDateActivity.class);
        QuantitySelector selector = months.findViewById(R.id.qs_quantity_selector);
        // The months screen loads the pool on its own, so it is awaited again before the quantity
        // changes.
        Screens.await(() -> "24".equals(((TextView) months.findViewById(R.id.rest_residue_date)).getText().toString()));
        // Worked example: the employee holds 1 month and the pool 24, so setting 4 moves 3 months
        // and the screen shows 24 - 3 = 21 before saving.
        selector.getEditValueView().setText("4");
        assertEquals("21", ((TextView) months.findViewById(R.id.rest_residue_date)).getText().toString());
        months.findViewById(R.id.tv_right).performClick();
        Screens.await(months::isFinishing);

        List<JsonObject> sent = backend.received("expiredays/modify");
        // The request carries the difference, 3, not the new total; the kept employee ends with 4
        // months.
        assertEquals(3, sent.get(sent.size() - 1).get("month_num").getAsLong());
        assertEquals(4, employee.getAsJsonArray("residue_date").get(0).getAsLong());
        // the management screen hears of it and shows the pool the backend has left
        Screens.await(() -> "21".equals(pool.getText().toString()));
    }

    @Test
    public void deletesAnEmployee() {
        JsonObject employee = employee("xiaowang", 0);
        SettingActivity settings = settings();
        settings.findViewById(R.id.setting_employee_manage).performClick();
        EmployeeManagementActivity employees = Screens.next(settings, EmployeeManagementActivity.class);
        EmployeeDetailActivity detail = detail(employees, employee);
        more(detail, 0);
        EmployeeAddActivity edit = Screens.next(detail, EmployeeAddActivity.class);
        // Deleting is reached from the edit screen and takes effect only after the confirm
        // dialog's sure button.
        edit.findViewById(R.id.btn_bottom_delete).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_sure).performClick();
        Screens.await(edit::isFinishing);
        assertFalse(backend.kept("employees").contains(employee));
        // Going back to the detail screen makes it close by itself because its employee is gone;
        // only then is the management list reached.
        Screens.back(edit, detail);
        Screens.await(detail::isFinishing);
        Screens.back(detail, employees);
        RecyclerView list = employees.findViewById(R.id.recycleview);
        Screens.await(() -> list.getAdapter().getItemCount() == backend.kept("employees").size());
    }

    /** Keeps a login for the employee, as the backend does for one added through the app. */
    private static void login(JsonObject employee, String password) {
        // A deep copy of the first kept account gives a full account shape while leaving that
        // account unchanged.
        JsonObject account = backend.kept("accounts").get(0).deepCopy();
        account.add("login_name", employee.get("login_name"));
        // The password is kept as its SHA-256 string, so storing the plain text would not match at
        // login.
        account.addProperty("password", DigistUtil.getSHA256StrJava(password));
        account.getAsJsonObject("user").add("employee_id", employee.get("employee_id"));
        account.getAsJsonObject("user").add("name", employee.get("employee_name"));
        // Building the token from the login name keeps each seeded account's token distinct.
        account.getAsJsonObject("user").addProperty("token", "token-demo-" + employee.get("login_name").getAsString());
        account.getAsJsonObject("user").addProperty("role", 1);
        backend.kept("accounts").add(account);
    }

    @Test
    public void editsAnEmployeesPhoneAndRole() {
        JsonObject employee = employee("xiaozhao", 0);
        SettingActivity settings = settings();
        settings.findViewById(R.id.setting_employee_manage).performClick();
        EmployeeManagementActivity employees = Screens.next(settings, EmployeeManagementActivity.class);
        EmployeeDetailActivity detail = detail(employees, employee);
        more(detail, 0);
        EmployeeAddActivity edit = Screens.next(detail, EmployeeAddActivity.class);
        Steps.type(edit, R.id.il_account_contact, "13700000123");
        // Job entry 0 is expected to give the role name asserted below.
        Steps.pick(edit, R.id.il_account_job, 0);
        edit.findViewById(R.id.tv_right).performClick();
        Screens.await(edit::isFinishing);
        assertEquals("13700000123", employee.get("employee_phone").getAsString());
        assertEquals("老板", employee.get("role_name").getAsString());
        Screens.back(edit, detail);
        // The detail screen refreshes once the edit closes, so the contact is awaited and the job
        // read only after the new phone shows.
        Screens.await(() -> "13700000123".equals(((InputItem) detail.findViewById(R.id.il_contact)).getValue()));
        assertEquals("老板", ((InputItem) detail.findViewById(R.id.il_job)).getValue());
    }

    @Test
    public void changesAnEmployeesPasswordAndOnlyTheNewOneLogsIn() {
        JsonObject employee = employee("xiaozhou", 0);
        // Must follow employee(), since it copies the employee_id the backend assigned when
        // keeping the record.
        login(employee, "Old123");
        SettingActivity settings = settings();
        settings.findViewById(R.id.setting_employee_manage).performClick();
        EmployeeManagementActivity employees = Screens.next(settings, EmployeeManagementActivity.class);
        EmployeeDetailActivity detail = detail(employees, employee);
        more(detail, 1);
        PasswordEditActivity password = Screens.next(detail, PasswordEditActivity.class);
        Steps.type(password, R.id.il_account_password, "New456");
        Steps.type(password, R.id.il_account_password_confirm, "New456");
        password.findViewById(R.id.tv_right).performClick();
        Screens.await(password::isFinishing);

        SoftLoginActivity login = Screens.toLogin();
        // With the old password, the app lands on a fresh login screen rather than the main
        // screen.
        Screens.type(login, "demo", "xiaozhou", "Old123");
        SoftLoginActivity again = Screens.next(login, SoftLoginActivity.class);
        Screens.type(again, "demo", "xiaozhou", "New456");
        // The new password typed on that fresh screen reaches the main screen.
        Screens.next(again, MainActivity.class);
    }

    @Test
    public void aSaleAnEmployeeMakesIsNamedAfterThemInItsDetailAndTheOwnersRanking() {
        JsonObject employee = employee("xiaosun", 1);
        login(employee, "Sun123");
        // Seeds the contacts and goods that the sale below picks from.
        com.honeywell.wholesale.purchase.Steps.keepContactsAndGoods(backend);
        MainActivity main = Screens.logIn("demo", "xiaosun", "Sun123");
        main.findViewById(R.id.btn_quick_entry).performClick();
        SaleMainActivity sale = Screens.next(main, SaleMainActivity.class);
        Flow.addGoods(sale, "苹果", "2");
        Flow.pickCustomer(sale, "华联超市");
        Screens.tap(sale.findViewById(R.id.btn_confirm));
        SaleConfirmActivity confirm = Screens.next(sale, SaleConfirmActivity.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        PayListActivity02 pay = Screens.next(confirm, PayListActivity02.class);
        com.honeywell.wholesale.purchase.Steps.payAll(pay, "24");
        OrderDetailActivity detail = Screens.next(pay, OrderDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.rv_order_detail);
        Screens.await(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0);
        // Both lookups must return the same row: the row found by the label string is the one that
        // shows the employee's login name.
        assertEquals(Screens.rowWith(lines, "制单人"), Screens.rowWith(lines, "xiaosun"));

        // The owner logs in on a separate account to read the ranking.
        RankActivity hub = Screens.openFunction(Screens.logIn("demo", "boss", "123456"), RankActivity.class);
        hub.findViewById(R.id.employee).performClick();
        ListView ranking = Screens.next(hub, EmployeeRankActivity.class).findViewById(R.id.list);
        // Exactly one ranked entry is expected, the sale made in this test.
        Screens.await(() -> ranking.getAdapter() != null && ranking.getAdapter().getCount() == 1);
        assertEquals("xiaosun", ((RankListItemBean) ranking.getAdapter().getItem(0)).name);
    }
}
