/*
 * Drives the customer and supplier screens end to end under Robolectric, against one Backend that
 * is started once and shared by every test in the class. Each test moves through activities with
 * the Screens helpers and then checks three things: the row text that Rows reads off a list, the
 * JSON requests the backend recorded, and the entries in the ContactsOper local store. In the
 * local store, customers are read with 1L and suppliers with 2L. Requests recorded by the backend
 * pile up across tests, so a check that must ignore earlier traffic counts the requests before it
 * acts.
 */
package com.honeywell.wholesale.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.db.ContactsOper;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.presenter.ContactPresenter;
import com.honeywell.wholesale.ui.activity.CategoryChoiceActivity;
import com.honeywell.wholesale.ui.activity.CheckInMainActivity2;
import com.honeywell.wholesale.ui.activity.ContactSearchActivity;
import com.honeywell.wholesale.ui.activity.ContactsDetailActivity;
import com.honeywell.wholesale.ui.activity.ContactsAddActivity;
import com.honeywell.wholesale.ui.activity.CustomerManagementActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.SaleMainActivity;
import com.honeywell.wholesale.ui.activity.SupplierManagementActivity;
import com.honeywell.wholesale.ui.widgets.SideBar;
import com.honeywell.wholesale.ui.widgets.InputItem;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** Customers and suppliers: the lists by letter, search, add with a category, edit, delete, and the local copy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactsTest {

    /**
     * One instance for the whole class, so its recorded requests and kept lists carry over from
     * one test to the next.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Runs once, before any test opens a screen that talks to the backend.
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        // Runs after the last test.
        backend.stop();
    }

    @Test
    public void addsFindsEditsAndDeletesACustomer() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        GridView grid = main.findViewById(R.id.pgv_menu);
        // Waits until all five menu entries are loaded, so position 3 exists before it is clicked.
        Screens.await(() -> grid.getAdapter().getCount() == 5);
        // Clicks position 3 with id 3; the next line expects the customer management screen to
        // open.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        CustomerManagementActivity list = Screens.next(main, CustomerManagementActivity.class);

        // add, with a category chosen on the category screen
        Screens.tap(list.findViewById(R.id.tv_right));
        ContactsAddActivity add = Screens.next(list, ContactsAddActivity.class);
        value(add, R.id.il_company_name).setText("Acme");
        value(add, R.id.il_contacts_phone).setText("13900000001");
        Screens.tap(add.findViewById(R.id.il_goods_category));
        CategoryChoiceActivity choice = Screens.next(add, CategoryChoiceActivity.class);
        // Screens.await returns the view once the lookup gives a non-null result.
        RecyclerView categories = Screens.await(() -> choice.findViewById(R.id.swipe_list));
        Screens.await(() -> categories.getAdapter().getItemCount() > 0);
        Rows.of(categories);
        // Selects the first category row, which the backend request below is expected to carry as
        // category id 21.
        Screens.tap(categories.getChildAt(0).findViewById(R.id.iv_selected));
        // Going back returns the chosen category to the add screen, which must happen before
        // saving.
        Screens.back(choice, add);
        Screens.tap(add.findViewById(R.id.tv_right));
        Screens.back(add, list);
        RecyclerView rows = list.findViewById(R.id.recycleview);
        // A customer row reads as name and phone joined by a space, and it can appear only after
        // the list reloads.
        Screens.await(() -> Rows.of(rows).contains("Acme 13900000001"));
        // Takes the first customer/add request on record.
        JsonObject sent = backend.received("customer/add").get(0);
        assertEquals("Acme", sent.get("customer_name").getAsString());
        assertEquals(21, sent.getAsJsonArray("category_list").get(0).getAsJsonObject().get("category_id").getAsInt());

        // the local copy holds it with its category
        ContactBean local = named(ContactsOper.getInstance(list).getContactsList(1L), "Acme");
        assertEquals("批发客户", local.getCategoryList().get(0).categoryName);

        // search
        Screens.tap(list.findViewById(R.id.pet_goods_search));
        ContactSearchActivity search = Screens.next(list, ContactSearchActivity.class);
        ((EditText) search.findViewById(R.id.pet_search)).setText("Acm");
        // The partial text "Acm" narrows the results to the single match.
        assertEquals("[Acme 13900000001]", Rows.of(search.findViewById(R.id.recycleview)).toString());
        ((EditText) search.findViewById(R.id.pet_search)).setText("xyz");
        // Text that matches nothing leaves the result list empty rather than showing everything.
        assertEquals(0, Rows.of(search.findViewById(R.id.recycleview)).size());
        Screens.tap(search.findViewById(R.id.iv_left));
        Screens.back(search, list);

        // edit from the detail screen
        Screens.tap(Screens.rowWith(rows, "Acme"));
        ContactsDetailActivity detail = Screens.next(list, ContactsDetailActivity.class);
        assertEquals("13900000001", value(detail, R.id.il_contacts_phone).getText().toString());
        Screens.tap(detail.findViewById(R.id.tv_right));
        ContactsAddActivity edit = Screens.next(detail, ContactsAddActivity.class);
        assertEquals("Acme", value(edit, R.id.il_company_name).getText().toString());
        value(edit, R.id.il_contacts_phone).setText("13900000002");
        Screens.tap(edit.findViewById(R.id.tv_right));
        Screens.back(edit, detail);
        // After the edit screen closes, the detail screen shows the new phone without being
        // reopened.
        assertEquals("13900000002", value(detail, R.id.il_contacts_phone).getText().toString());
        JsonObject updated = backend.received("customer/update").get(0);
        // The cast makes both arguments long, so the numeric overload of assertEquals is used.
        assertEquals((long) local.getContactId(), updated.get("customer_id").getAsLong());
        assertEquals("13900000002", updated.get("contact_phone").getAsString());

        // the detail's shortcut to selling starts a sale for this customer
        Screens.tap(detail.findViewById(R.id.btn_bottom));
        // Picks the menu entry by its label from the choices the bottom button opens.
        Flow.menu("销售开单");
        // Robolectric records the intent instead of launching the screen, so its target and extras
        // can be checked here.
        Intent sale = shadowOf(detail).getNextStartedActivity();
        assertEquals(SaleMainActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals((long) local.getContactId(), sale.getLongExtra("contact_id", 0));

        // delete, confirmed in the dialog; the detail screen closes and the list no longer shows it
        Screens.tap(detail.findViewById(R.id.tv_right));
        ContactsAddActivity delete = Screens.next(detail, ContactsAddActivity.class);
        Screens.tap(delete.findViewById(R.id.btn_bottom_delete));
        // Confirms through the button in the dialog that was shown last.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Screens.back(delete, detail);
        Screens.back(detail, list);
        assertEquals((long) local.getContactId(), backend.received("customer/delete").get(0).get("customer_id").getAsLong());
        // Waits for the list refresh, because the row stays visible until the reload finishes.
        Screens.await(() -> !Rows.of(rows).toString().contains("Acme"));
        assertTrue(ContactsOper.getInstance(list).getContactsList(1L).stream().noneMatch(c -> "Acme".equals(c.getCompanyName())));
    }

    @Test
    public void addsASupplierListedUnderItsLetter() {
        SupplierManagementActivity list = Screens.openFunction(SupplierManagementActivity.class);
        Screens.tap(list.findViewById(R.id.tv_right));
        ContactsAddActivity add = Screens.next(list, ContactsAddActivity.class);
        value(add, R.id.il_company_name).setText("Bolt");
        value(add, R.id.il_contacts).setText("王五");
        Screens.tap(add.findViewById(R.id.tv_right));
        Screens.back(add, list);
        RecyclerView rows = list.findViewById(R.id.recycleview);
        Screens.await(() -> Rows.of(rows).contains("Bolt"));
        List<String> shown = Rows.of(rows);
        // The letter header row sits directly above the first entry it groups, so the row before
        // "Bolt" must be "B".
        assertEquals("B", shown.get(shown.indexOf("Bolt") - 1));
        assertEquals("王五", backend.received("supplier/add").get(0).get("contact_name").getAsString());
        ContactBean local = named(ContactsOper.getInstance(list).getContactsList(2L), "Bolt");
        // The local index letter is stored in lower case, even though the header shows "B".
        assertEquals("b", local.getContactIndex());

        // the side index: touching "B" shows the letter
        SideBar index = list.findViewById(R.id.sidrbar);
        // The y value falls in the middle of the second of 27 equal bands of the bar's height,
        // which is the band the check below expects to show "B".
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, index.getHeight() * 1.5f / 27, 0));
        assertEquals("B", ((TextView) list.findViewById(R.id.dialog)).getText().toString());

        // the detail's shortcut to buying in
        Screens.tap(Screens.rowWith(rows, "Bolt"));
        ContactsDetailActivity detail = Screens.next(list, ContactsDetailActivity.class);
        Screens.tap(detail.findViewById(R.id.btn_bottom));
        // Supplier detail starts the check-in screen directly, with no menu to choose from, unlike
        // the customer's sale shortcut.
        Intent checkIn = shadowOf(detail).getNextStartedActivity();
        assertEquals(CheckInMainActivity2.class.getName(), checkIn.getComponent().getClassName());
        assertEquals((long) local.getContactId(), checkIn.getLongExtra("contact_id", 0));
    }

    @Test
    public void aContactNeedsAName() {
        CustomerManagementActivity list = Screens.openFunction(CustomerManagementActivity.class);
        Screens.tap(list.findViewById(R.id.tv_right));
        ContactsAddActivity add = Screens.next(list, ContactsAddActivity.class);
        value(add, R.id.il_contacts).setText("赵六");
        // Counted before the tap, because other tests may already have recorded customer/add
        // requests.
        int adds = backend.received("customer/add").size();
        Screens.tap(add.findViewById(R.id.tv_right));
        // The save is refused with the prompt for a company name, the screen stays open, and the
        // request count does not change.
        assertEquals(add.getString(R.string.ws_input_company_name), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(adds, backend.received("customer/add").size());
    }

    @Test
    public void theLocalCopyFollowsTheBackend() {
        // Seeds the backend's kept supplier list before the screen first syncs.
        backend.kept("suppliers").add(json("{supplier_id: 7001, supplier_name: 'Kilo', contact_phone: '1', category_list: []}"));
        backend.kept("suppliers").add(json("{supplier_id: 7002, supplier_name: 'Lima', contact_phone: '2', category_list: []}"));
        SupplierManagementActivity list = Screens.openFunction(SupplierManagementActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycleview);
        Screens.await(() -> Rows.of(rows).contains("Lima 2"));
        // elsewhere, Kilo is deleted and Lima's phone changed; the next sync (on resume) brings both here
        JsonObject kilo = backend.kept("suppliers").stream().filter(c -> c.get("supplier_id").getAsLong() == 7001).findFirst().get();
        backend.kept("suppliers").remove(kilo);
        backend.kept("deleted_suppliers").add(kilo);
        // Changes the kept JSON in place, so the next sync returns phone "3" for Lima.
        backend.kept("suppliers").stream().filter(c -> c.get("supplier_id").getAsLong() == 7002).findFirst().get().addProperty("contact_phone", "3");
        Screens.tap(Screens.rowWith(rows, "Lima"));
        ContactsDetailActivity detail = Screens.next(list, ContactsDetailActivity.class);
        // Going to the detail screen and back pauses and resumes the list, and the resume starts
        // the sync.
        Screens.tap(detail.findViewById(R.id.iv_left));
        Screens.back(detail, list);
        Screens.await(() -> Rows.of(rows).contains("Lima 3"));
        // A supplier moved to the deleted list must disappear from the screen as well as from the
        // local store.
        assertFalse(Rows.of(rows).toString().contains("Kilo"));
        List<String> local = new ArrayList<>();
        for (ContactBean contact : ContactsOper.getInstance(list).getContactsList(2L)) {
            local.add(contact.getCompanyName() + " " + contact.getContactPhone());
        }
        assertTrue(local.contains("Lima 3"));
        assertFalse(local.toString().contains("Kilo"));
    }

    @Test
    public void aScreenGivingNoListRequestSyncsNothing() {
        // the main screen hands the presenter no list request of its own (null)
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        // The test passes if this call neither throws nor closes the screen.
        new ContactPresenter(main).getContactList();
        assertFalse(main.isFinishing());
    }

    private static JsonObject json(String text) {
        // Gson's JsonParser parses leniently, which allows the unquoted keys and single quotes
        // used in the seed strings.
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static EditText value(Activity screen, int id) {
        // The form fields are InputItem widgets, and their text lives in the EditText that
        // getValueView returns.
        return ((InputItem) screen.findViewById(id)).getValueView();
    }

    /**
     * Returns the first contact whose company name matches. If none matches, it throws an
     * AssertionError so the test fails with the name in the message rather than on a null.
     */
    private static ContactBean named(List<ContactBean> contacts, String name) {
        for (ContactBean contact : contacts) {
            if (name.equals(contact.getCompanyName())) {
                return contact;
            }
        }
        throw new AssertionError(name + " not in the local copy");
    }
}
