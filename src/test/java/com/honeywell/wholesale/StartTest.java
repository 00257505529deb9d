package com.honeywell.wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.honeywell.wholesale.ui.activity.FunctionListActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.SplashActivity;
import com.honeywell.wholesale.ui.activity.soft.SoftLoginActivity;
import com.honeywell.wholesale.ui.widgets.dialog.CommonUpgradeDialog;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/**
 * The start path: splash, login, the main screen, logout. Also the README's start command
 * (-Dstart.company, -Dstart.user, -Dstart.password; defaults: the seed account).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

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
    public void startsAndLogsInToTheMainScreen() {
        MainActivity main = Screens.logIn(System.getProperty("start.company", "demo"),
                System.getProperty("start.user", "admin"), System.getProperty("start.password", "123456"));
        GridView grid = main.findViewById(R.id.pgv_menu);
        // the default common functions (goods, inventory, check-in, customers) and "more", from the privileges the backend gave
        Screens.await(() -> grid.getAdapter().getCount() == 5);
        Screens.shot(main);
        List<JsonObject> logins = backend.received("user/login");
        // only the password's SHA-256 travels
        assertEquals("8d969eef6ecad3c29a3a629280e686cf0c3f5d5a86aff3ca12020c923adc6c92",
                logins.get(logins.size() - 1).get("password").getAsString());
        assertFalse(backend.received("role/privilege/get").isEmpty());
    }

    /** A newer version the upgrade server names is offered at the start; taking it downloads the file and opens the installer. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws InterruptedException {
        backend.seed().add("upgrade", new JsonParser().parse("{'device': {'version_code': '9999', 'version_name': '7.2.0',"
                + " 'version_detail': '修复打印问题；新增盘点导出', 'force_update': false,"
                + " 'url': '" + backend.url() + "/download/wholesale-7.2.0.apk'}}"));
        try {
            Screens.grantPermissions();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            CommonUpgradeDialog offer = Screens.await(() -> ShadowDialog.getLatestDialog() instanceof CommonUpgradeDialog
                    && ShadowDialog.getLatestDialog().isShowing() ? (CommonUpgradeDialog) ShadowDialog.getLatestDialog() : null);
            assertEquals("修复打印问题；新增盘点导出", ((TextView) offer.findViewById(R.id.content)).getText().toString());
            View update = offer.findViewById(R.id.submit);
            assertEquals(splash.getString(R.string.ws_upgrade_positive), ((TextView) update).getText().toString());
            update.post(update::performClick); // the offer runs on the thread that showed it
            // waited for without running the main looper: the app then has the main thread dismiss the progress dialog that
            // another thread showed, and ends its process, which a test can't
            Intent installer = null;
            for (long end = System.currentTimeMillis() + 15000; installer == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                installer = shadowOf(splash).getNextStartedActivity();
            }
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wholesale_7.2.0_9999.apk");
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals(Uri.fromFile(saved), installer.getData());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertTrue(saved.length() > 0);
            assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        } finally {
            backend.seed().add("upgrade", JsonNull.INSTANCE);
        }
    }

    /** An upgrade answer that names no version does not hold the start: the login screen follows. */
    @Test
    public void upgradeAnswerWithoutAVersionStillLeadsToLogin() {
        backend.seed().add("upgrade", new JsonObject());
        try {
            Screens.toLogin();
        } finally {
            backend.seed().add("upgrade", JsonNull.INSTANCE);
        }
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreen() {
        SoftLoginActivity login = Screens.toLogin();
        int bootstraps = backend.received("role/privilege/get").size();
        Screens.type(login, "demo", "admin", "654321");
        // 4020 (password invalid) ends the attempt: its message is shown and the login screen opens again
        Screens.await(() -> ShadowToast.getLatestToast() != null);
        Screens.shot(login);
        assertEquals(login.getString(R.string.ws_status_4020), ShadowToast.getTextOfLatestToast());
        assertEquals(SoftLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(bootstraps, backend.received("role/privilege/get").size());
    }

    @Test
    public void logoutFromTheFunctionListReturnsToLogin() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        GridView grid = main.findViewById(R.id.pgv_menu);
        Screens.await(() -> grid.getAdapter().getCount() == 5);
        View more = grid.getAdapter().getView(4, null, grid);
        grid.performItemClick(more, 4, 4);
        FunctionListActivity functions = Screens.next(main, FunctionListActivity.class);
        RecyclerView list = functions.findViewById(R.id.rv_function_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        // logout (98) is the last function of the list, after it come only dividers
        int last = list.getAdapter().getItemCount() - 1;
        while (list.getAdapter().getItemViewType(last) != 2) {
            last--;
        }
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        Screens.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        assertFalse(backend.received("reg/employee/logout").isEmpty());
    }
}
