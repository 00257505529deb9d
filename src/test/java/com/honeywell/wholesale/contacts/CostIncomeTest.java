/*
 * Drives the cost and income screens from their list pages and checks both what the screens show
 * and the bodies the app posts to the backend started for the class. The first test adds a cost by
 * picking a company, a subject and a pay account, reads the payment body, then finds the cost in
 * the list and in search, opens its detail and cancels it, waiting for the list to mark the row.
 * The second test walks the income add screen through its refusal toasts in order, then checks the
 * order handed to the pay screen. The backend lives in a static field, so both tests share it.
 */
package com.honeywell.wholesale.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honeywell.lib.widgets.SuperTextView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.entity.CostIncomeOrderGenerateInfo;
import com.honeywell.wholesale.ui.activity.ChoiceListActivity;
import com.honeywell.wholesale.ui.activity.ContactNormalManagementActivity;
import com.honeywell.wholesale.ui.activity.CostIncomeAddActivity;
import com.honeywell.wholesale.ui.activity.CostIncomeDetailActivity;
import com.honeywell.wholesale.ui.activity.CostIncomeSearchActivity;
import com.honeywell.wholesale.ui.activity.CostManagementActivity;
import com.honeywell.wholesale.ui.activity.IncomeManagementActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** Costs and income: adding a cost with its subject and account, the list, search, detail and cancelling. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CostIncomeTest {

    /**
     * Static because JUnit's class-level setup and teardown methods must be static.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        // One customer, id 8801 and named "Hotel", for the income test: it is picked by name
        // there, and its id is checked again on the order sent to the pay screen.
        backend.kept("customers").add(new JsonParser().parse("{customer_id: 8801, customer_name: 'Hotel', category_list: []}").getAsJsonObject());
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once, after both tests have finished.
        backend.stop();
    }

    @Test
    public void addsACostAndFindsItInTheList() {
        // The cost list screen stays open for the whole test and is read again after the payment
        // and after the cancel.
        CostManagementActivity costs = Screens.openFunction(CostManagementActivity.class);
        Screens.tap(costs.findViewById(R.id.iv_add));
        CostIncomeAddActivity add = Screens.next(costs, CostIncomeAddActivity.class);
        ((InputItem) add.findViewById(R.id.ii_money)).getValueView().setText("120");
        Screens.tap(add.findViewById(R.id.csi_contact_company));
        ContactNormalManagementActivity contacts = Screens.next(add, ContactNormalManagementActivity.class);
        // The inner-cost company row; the income test asserts that this same row is absent from
        // its company list.
        Screens.tap(Screens.rowWith(contacts.findViewById(R.id.recycleview), "内部费用"));
        Screens.back(contacts, add);
        Screens.tap(add.findViewById(R.id.si_type));
        ChoiceListActivity subjects = Screens.next(add, ChoiceListActivity.class);
        RecyclerView subjectList = subjects.findViewById(R.id.recycleview);
        // The subject list fills after the screen opens, so the test waits for the wanted text
        // before tapping its row.
        Screens.await(() -> Rows.of(subjectList).toString().contains("房租"));
        Screens.tap(Screens.rowWith(subjectList, "房租"));
        Screens.back(subjects, add);
        // The right-hand title button submits the form and leads to the pay list.
        Screens.tap(add.findViewById(R.id.tv_right));
        PayListActivity02 pay = Screens.next(add, PayListActivity02.class);
        RecyclerView accounts = pay.findViewById(R.id.recycleview);
        // Only the first account row is selected, so at least one account row must be laid out by
        // this point.
        Screens.tap(accounts.getChildAt(0).findViewById(R.id.iv_selected));
        Screens.tap(pay.findViewById(R.id.btn_pay));
        // The pay screen finishing is the sign that the payment was sent.
        Screens.await(pay::isFinishing);
        // The first body the backend took on order/payment. The income test stops at the pay
        // screen without tapping pay, so this is this test's body whichever test runs first.
        JsonObject sent = backend.received("order/payment").get(0);
        assertEquals(9, sent.get("order_type").getAsInt());
        assertEquals(2, sent.get("operate_type").getAsInt());
        assertEquals("房租", sent.getAsJsonArray("bill_detail").get(0).getAsJsonObject().get("account_name").getAsString());
        // A cost is booked as negative income on the account: the 120 typed becomes -120.
        assertEquals(-120, sent.getAsJsonArray("finance_account_list").get(0).getAsJsonObject().get("income").getAsDouble(), 0);
        // the list reloads (event 113) and shows it
        RecyclerView list = costs.findViewById(R.id.swipe_list);
        // Waits on the list screen opened at the start for exactly one row.
        Screens.await(() -> Rows.of(list).size() == 1);
        // Rows joins visible texts with spaces, so the "|" with no space before the company shows
        // that the date and the company share one text view.
        assertTrue(Rows.of(list).get(0).matches("现金 120 \\d{4}-\\d\\d-\\d\\d\\|内部费用"));

        // search by the contact company, open the detail and cancel it
        Screens.tap(costs.findViewById(R.id.iv_search));
        CostIncomeSearchActivity search = Screens.next(costs, CostIncomeSearchActivity.class);
        ((EditText) search.findViewById(R.id.pet_search)).setText("内部");
        Screens.tap(search.findViewById(R.id.tv_right));
        RecyclerView found = search.findViewById(R.id.swipe_list);
        Screens.await(() -> Rows.of(found).size() == 1);
        // Opens the found row by its amount.
        Screens.tap(Screens.rowWith(found, "120"));
        CostIncomeDetailActivity detail = Screens.next(search, CostIncomeDetailActivity.class);
        // The detail rows fill in later, so the test waits for the subject before reading amount
        // and settlement way.
        Screens.await(() -> "房租".equals(value(detail, R.id.stv_type)));
        assertEquals("120", value(detail, R.id.stv_money));
        assertEquals("现金", value(detail, R.id.stv_settlement_way));
        Screens.tap(detail.findViewById(R.id.tv_right));
        // The sure button of the confirm dialog that the cancel button raises.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Screens.await(detail::isFinishing);
        // The cancel body carries the same order_type as the payment body.
        assertEquals(sent.get("order_type").getAsInt(), backend.received("order/cancel").get(0).get("order_type").getAsInt());
        // the list reloads again and marks the row cancelled
        Screens.await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.iv_revoke).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anIncomeNeedsAnAmountACompanyAndASubject() {
        // Income uses the same add screen as the cost test, reached from the income list.
        IncomeManagementActivity incomes = Screens.openFunction(IncomeManagementActivity.class);
        Screens.tap(incomes.findViewById(R.id.iv_add));
        CostIncomeAddActivity add = Screens.next(incomes, CostIncomeAddActivity.class);
        EditText amount = ((InputItem) add.findViewById(R.id.ii_money)).getValueView();
        // Each pair is the amount typed and the toast expected after submitting. Empty and zero
        // are refused by the amount check, and 50 passes it and reaches the company check.
        String[][] steps = {{"", "金额不可为空"}, {"0", "金额不可为0或负数"}, {"50", "未选择单位名,请选择"}};
        for (String[] step : steps) {
            amount.setText(step[0]);
            Screens.tap(add.findViewById(R.id.tv_right));
            // Only the latest toast is read, and the three expected texts differ, so a step that
            // raised no toast would fail here.
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        // income has no inner-cost company: a customer is chosen
        Screens.tap(add.findViewById(R.id.csi_contact_company));
        ContactNormalManagementActivity contacts = Screens.next(add, ContactNormalManagementActivity.class);
        RecyclerView companies = contacts.findViewById(R.id.recycleview);
        // The income company list has no inner-cost entry.
        assertFalse(Rows.of(companies).toString().contains("内部费用"));
        Screens.tap(Screens.rowWith(companies, "Hotel"));
        Screens.back(contacts, add);
        Screens.tap(add.findViewById(R.id.tv_right));
        assertEquals("科目不能为空", ShadowToast.getTextOfLatestToast());
        // Without a subject the submit is refused and no pay screen is started.
        assertNull(shadowOf(add).peekNextStartedActivity());
        // with a subject (income subjects only) it goes on to be paid, for the customer chosen
        Screens.tap(add.findViewById(R.id.si_type));
        ChoiceListActivity subjects = Screens.next(add, ChoiceListActivity.class);
        RecyclerView subjectList = subjects.findViewById(R.id.recycleview);
        // Income lists exactly one subject, which is then picked.
        Screens.await(() -> Rows.of(subjectList).size() == 1);
        Screens.tap(Screens.rowWith(subjectList, "利息收入"));
        Screens.back(subjects, add);
        Screens.tap(add.findViewById(R.id.tv_right));
        PayListActivity02 pay = Screens.next(add, PayListActivity02.class);
        // The pay screen receives the order as JSON in the "content11" extra; it is decoded back
        // here to read its fields.
        CostIncomeOrderGenerateInfo order = JsonUtil.fromJson(pay.getIntent().getStringExtra("content11"), CostIncomeOrderGenerateInfo.class);
        // operateType is 0 here, where the cost's body carried operate_type 2.
        assertEquals(0, order.operateType);
        // 8801 is the customer seeded before the tests.
        assertEquals(8801, order.customerId);
        assertEquals("利息收入", order.billDetailItems.get(0).accountName);
    }

    /** The value (right text) of a SuperTextView row. */
    private static String value(Activity screen, int id) {
        // A SuperTextView's value is its second child; the cast fails if that child is not a
        // TextView.
        return ((TextView) ((SuperTextView) screen.findViewById(id)).getChildAt(1)).getText().toString();
    }
}
