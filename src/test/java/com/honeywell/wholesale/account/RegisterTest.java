/*
 * Registers a company from the login screen in two steps: a phone confirmed by an SMS code, then
 * the company details, including a province and city picked in a dialog. The steps run against a
 * backend started once for the class. The main test then logs in with the new account. The other
 * tests check refusals, some decided on the device before any request and some by the backend, and
 * confirm that no further screen or request follows.
 */
package com.honeywell.wholesale.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.soft.SoftLoginActivity;
import com.honeywell.wholesale.ui.activity.soft.SoftRegisterActivity;
import com.honeywell.wholesale.ui.activity.soft.SoftRegisterInfoActivity;
import com.honeywell.wholesale.ui.widgets.InputItem;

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
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** Registering a company account from the login screen, then logging in with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegisterTest {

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
    public void registersACompanyAndLogsInWithIt() {
        SoftLoginActivity login = Screens.toLogin();
        login.findViewById(R.id.register).performClick();
        SoftRegisterActivity phoneStep = Screens.next(login, SoftRegisterActivity.class);
        Steps.type(phoneStep, R.id.il_register_tel, "13912345678");
        phoneStep.findViewById(R.id.il_get_verify).performClick();
        // The code is read from the backend for this phone after the get-code tap has asked for
        // one.
        Steps.type(phoneStep, R.id.il_register_verify, Steps.smsCode(backend, "13912345678", "1"));
        phoneStep.findViewById(R.id.btn_register_next).performClick();

        SoftRegisterInfoActivity info = Screens.next(phoneStep, SoftRegisterInfoActivity.class);
        Steps.type(info, R.id.il_register_company, "newco");
        Steps.type(info, R.id.il_register_username, "boss");
        Steps.type(info, R.id.il_register_password, "Abc123");
        Steps.type(info, R.id.il_company_fullname, "新公司商贸");
        Steps.type(info, R.id.il_contact_no, "13900000001");
        info.findViewById(R.id.rl_city_select).performClick();
        // One dialog list serves both levels: row 4 is picked and confirmed first, then the same
        // list view is used again and row 1 is picked and confirmed.
        Dialog cities = ShadowDialog.getLatestDialog();
        ListView list = cities.findViewById(R.id.lv_content);
        Steps.tapInRow(list, 4, R.id.rb);
        cities.findViewById(R.id.btn_ok).performClick();
        Steps.tapInRow(list, 1, R.id.rb);
        cities.findViewById(R.id.btn_ok).performClick();
        // The screen joins the two picked names with a slash.
        assertEquals("广东省/深圳市", ((TextView) info.findViewById(R.id.tv_city_name)).getText().toString());
        ((CheckBox) info.findViewById(R.id.check_box)).setChecked(true);
        info.findViewById(R.id.btn_commit).performClick();
        Screens.await(info::isFinishing);

        // The register request carries the ids of the picked province and city rather than their
        // names, and the phone confirmed on the first step.
        List<JsonObject> sent = backend.received("user/register");
        JsonObject registered = sent.get(sent.size() - 1);
        assertEquals("440000", registered.get("province_id").getAsString());
        assertEquals("440300", registered.get("city_id").getAsString());
        assertEquals("13912345678", registered.get("phone").getAsString());

        // back on the login screen, it shows the new company and user
        Screens.back(info, login);
        // After registering, the login screen is prefilled with the new company and user name, so
        // only the password is typed.
        assertEquals("newco", ((InputItem) login.findViewById(R.id.il_company_account)).getValue());
        assertEquals("boss", ((InputItem) login.findViewById(R.id.il_user_name)).getValue());
        Screens.type(login, "newco", "boss", "Abc123");
        MainActivity main = Screens.next(login, MainActivity.class);
        assertTrue(main.findViewById(R.id.pgv_menu) != null);
    }

    private static SoftRegisterActivity phoneStep() {
        SoftLoginActivity login = Screens.toLogin();
        login.findViewById(R.id.register).performClick();
        return Screens.next(login, SoftRegisterActivity.class);
    }

    private static String latestToast() {
        // Waits until some toast text exists and returns it; a toast is the only feedback these
        // refusals give.
        return Screens.await(ShadowToast::getTextOfLatestToast);
    }

    @Test
    public void phoneAndPasswordChecksStopBeforeTheBackend() {
        // Counting requests beforehand lets the checks below hold whatever earlier tests sent.
        int verifies = backend.received("user/register/verify").size();
        int registers = backend.received("user/register").size();
        SoftRegisterActivity phoneStep = phoneStep();
        // An empty phone is refused first.
        phoneStep.findViewById(R.id.btn_register_next).performClick();
        assertEquals(phoneStep.getString(R.string.ws_phone_empty), latestToast());
        // Ten digits, one short of the eleven the other phones here have, so it is refused as
        // invalid.
        Steps.type(phoneStep, R.id.il_register_tel, "1391234567");
        Steps.type(phoneStep, R.id.il_register_verify, "123456");
        phoneStep.findViewById(R.id.btn_register_next).performClick();
        assertEquals(phoneStep.getString(R.string.ws_phone_invalid), latestToast());
        // The verify count is unchanged, so neither refusal sent a request.
        assertEquals(verifies, backend.received("user/register/verify").size());

        // the details step, as the phone step opens it, refuses a password without a capital letter
        Intent details = new Intent(RuntimeEnvironment.getApplication(), SoftRegisterInfoActivity.class);
        // Opens the details step directly with the extras the phone step gives it.
        details.putExtra("register_phone", "13911112222");
        details.putExtra("register_verify_code", "v");
        SoftRegisterInfoActivity info = Screens.open(SoftRegisterInfoActivity.class, details);
        Steps.type(info, R.id.il_register_company, "weakco");
        Steps.type(info, R.id.il_register_username, "boss");
        Steps.type(info, R.id.il_register_password, "abc123");
        info.findViewById(R.id.btn_commit).performClick();
        assertEquals(info.getString(R.string.ws_employee_add_password_error), latestToast());
        // The weak password never produced a register request.
        assertEquals(registers, backend.received("user/register").size());
    }

    @Test
    public void aWrongSmsCodeOrARegisteredPhoneIsRefused() {
        SoftRegisterActivity phoneStep = phoneStep();
        // A phone the backend already holds; asking for a code is refused with the status-4000
        // toast.
        Steps.type(phoneStep, R.id.il_register_tel, "13800000000");
        phoneStep.findViewById(R.id.il_get_verify).performClick();
        assertEquals(phoneStep.getString(R.string.ws_status_4000), latestToast());

        Steps.type(phoneStep, R.id.il_register_tel, "13955556666");
        phoneStep.findViewById(R.id.il_get_verify).performClick();
        String code = Steps.smsCode(backend, "13955556666", "1");
        // Keeps the first five characters and raises the sixth digit by one modulo 10, for example
        // 9 becomes 0, so the result always differs from the real code; this assumes a code of at
        // least six digits.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        Steps.type(phoneStep, R.id.il_register_verify, wrong);
        phoneStep.findViewById(R.id.btn_register_next).performClick();
        Screens.await(() -> phoneStep.getString(R.string.ws_status_4016).equals(ShadowToast.getTextOfLatestToast()));
        // The refused code keeps the user on the phone step.
        assertNull(shadowOf(phoneStep).getNextStartedActivity());
    }
}
