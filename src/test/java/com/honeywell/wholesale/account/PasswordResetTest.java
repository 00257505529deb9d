/*
 * Walks the forgotten-password flow from the login screen through the captcha, the SMS code and
 * the new password, against a backend started once for the class. One test goes through every step
 * and then logs in. The other two stop at a refused phone or at the new-password screen's own
 * checks, and confirm that nothing further happened. The full reset changes the admin password on
 * the backend that the class's other tests share.
 */
package com.honeywell.wholesale.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.soft.SoftForgetPwdActivity;
import com.honeywell.wholesale.ui.activity.soft.SoftForgetPwdVerifyActivity;
import com.honeywell.wholesale.ui.activity.soft.SoftLoginActivity;
import com.honeywell.wholesale.ui.activity.soft.SoftNewPasswordActivity;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** Forgot password: captcha and phone, the SMS code, a new password; then only the new one logs in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PasswordResetTest {

    /**
     * Shared by all tests of the class, so request logs and account changes carry over between
     * them.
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
    public void resetsThePasswordAndOnlyTheNewOneLogsIn() {
        SoftLoginActivity login = Screens.toLogin();
        login.findViewById(R.id.find_pwd).performClick();
        SoftForgetPwdActivity phoneStep = Screens.next(login, SoftForgetPwdActivity.class);
        Steps.type(phoneStep, R.id.il_findpwd_tel, "13800000000");
        // The captcha is requested once the phone is typed; waiting for that request makes sure
        // the captcha field is filled only after the backend has issued one.
        Screens.await(() -> !backend.received("user/captcha/generate").isEmpty());
        Steps.type(phoneStep, R.id.il_verify, "x7k2");
        phoneStep.findViewById(R.id.btn_forgetpwd_next).performClick();

        SoftForgetPwdVerifyActivity codeStep = Screens.next(phoneStep, SoftForgetPwdVerifyActivity.class);
        codeStep.findViewById(R.id.il_get_verify).performClick();
        // The SMS code is read from the backend for the phone typed on the first step, after the
        // get-code tap has asked for it.
        Steps.type(codeStep, R.id.il_password_verify, Steps.smsCode(backend, "13800000000", "4"));
        codeStep.findViewById(R.id.btn_confirm).performClick();

        SoftNewPasswordActivity newPassword = Screens.next(codeStep, SoftNewPasswordActivity.class);
        Steps.type(newPassword, R.id.il_new_password, "Xyz789");
        Steps.type(newPassword, R.id.il_retype_password, "Xyz789");
        newPassword.findViewById(R.id.btn_commit).performClick();
        Screens.await(newPassword::isFinishing);

        // back on the login screen: the old password is refused and the login screen opens anew
        Screens.back(newPassword, login);
        // The old password is refused with the status-4020 toast and the login screen restarts, so
        // the retry is typed on the new instance.
        Screens.type(login, "demo", "admin", "123456");
        Screens.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.ws_status_4020), ShadowToast.getTextOfLatestToast());
        SoftLoginActivity again = Screens.next(login, SoftLoginActivity.class);
        Screens.type(again, "demo", "admin", "Xyz789");
        MainActivity main = Screens.next(again, MainActivity.class);
        // The main screen's menu view being present shows the login got through.
        assertTrue(main.findViewById(R.id.pgv_menu) != null);
    }

    @Test
    public void anUnregisteredPhoneIsRefusedAtTheCaptchaStep() {
        SoftLoginActivity login = Screens.toLogin();
        login.findViewById(R.id.find_pwd).performClick();
        SoftForgetPwdActivity phoneStep = Screens.next(login, SoftForgetPwdActivity.class);
        // A phone the backend does not know; the next tap is refused with the status-4001 toast.
        Steps.type(phoneStep, R.id.il_findpwd_tel, "13600000000");
        Steps.type(phoneStep, R.id.il_verify, "x7k2");
        phoneStep.findViewById(R.id.btn_forgetpwd_next).performClick();
        Screens.await(() -> phoneStep.getString(R.string.ws_status_4001).equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started, so the refusal keeps the user on the phone step.
        assertNull(shadowOf(phoneStep).getNextStartedActivity());
    }

    @Test
    public void theNewPasswordMustBeTypedTwiceAlikeAndBeStrong() {
        // Counting reset requests beforehand lets the end check that neither attempt reached the
        // backend, whatever earlier tests sent.
        int resets = backend.received("user/pwd/reset").size();
        // Opens the last step directly with the extras the code step passes, skipping the captcha
        // and SMS steps.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoftNewPasswordActivity.class);
        intent.putExtra("forget_password_phone", "13800000000");
        intent.putExtra("forget_verify_code", "v");
        SoftNewPasswordActivity newPassword = Screens.open(SoftNewPasswordActivity.class, intent);
        Steps.type(newPassword, R.id.il_new_password, "Xyz789");
        // Differs only in its last digit, so the mismatch message comes before any strength check.
        Steps.type(newPassword, R.id.il_retype_password, "Xyz788");
        newPassword.findViewById(R.id.btn_commit).performClick();
        assertEquals(newPassword.getString(R.string.ws_password_error), ShadowToast.getTextOfLatestToast());
        // Both entries match but have no capital letter, so the strength check refuses them.
        Steps.type(newPassword, R.id.il_new_password, "xyz789");
        Steps.type(newPassword, R.id.il_retype_password, "xyz789");
        newPassword.findViewById(R.id.btn_commit).performClick();
        assertEquals(newPassword.getString(R.string.ws_employee_add_password_error), ShadowToast.getTextOfLatestToast());
        assertEquals(resets, backend.received("user/pwd/reset").size());
    }
}
