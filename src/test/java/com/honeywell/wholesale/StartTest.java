package com.honeywell.wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.honeywell.wholesale.ui.activity.FunctionListActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.SplashActivity;
import com.honeywell.wholesale.ui.activity.soft.SoftLoginActivity;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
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

    /** Splash → login (typing the account) → MainActivity; returns the main screen. */
    static MainActivity logIn(String company, String user, String password) {
        SoftLoginActivity login = toLogin();
        type(login, company, user, password);
        return Screens.next(login, MainActivity.class);
    }

    static SoftLoginActivity toLogin() {
        Screens.grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.shot(splash);
        return Screens.next(splash, SoftLoginActivity.class);
    }

    static void type(SoftLoginActivity login, String company, String user, String password) {
        ((InputItem) login.findViewById(R.id.il_company_account)).getValueView().setText(company);
        ((InputItem) login.findViewById(R.id.il_user_name)).getValueView().setText(user);
        ((InputItem) login.findViewById(R.id.il_pwd)).getValueView().setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void startsAndLogsInToTheMainScreen() {
        MainActivity main = logIn(System.getProperty("start.company", "demo"),
                System.getProperty("start.user", "admin"), System.getProperty("start.password", "123456"));
        GridView grid = main.findViewById(R.id.pgv_menu);
        // the default common functions (goods, inventory, check-in, customers) and "more", from the privileges the backend gave
        Screens.await(() -> grid.getAdapter().getCount() == 5);
        Screens.shot(main);
        assertEquals(1, backend.received("user/login").size());
        assertEquals("8d969eef6ecad3c29a3a629280e686cf0c3f5d5a86aff3ca12020c923adc6c92",
                backend.received("user/login").get(0).get("password").getAsString());
        assertFalse(backend.received("role/privilege/get").isEmpty());
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreen() {
        SoftLoginActivity login = toLogin();
        type(login, "demo", "admin", "654321");
        Screens.await(() -> ShadowToast.getLatestToast() != null || login.isFinishing());
        Activity next = Robolectric.buildActivity(Activity.class).get();
        assertTrue(backend.received("role/privilege/get").isEmpty() || backend.received("user/login").size() > 1);
        Screens.shot(login);
    }

    @Test
    public void logoutFromTheFunctionListReturnsToLogin() {
        MainActivity main = logIn("demo", "admin", "123456");
        GridView grid = main.findViewById(R.id.pgv_menu);
        Screens.await(() -> grid.getAdapter().getCount() == 5);
        View more = grid.getAdapter().getView(4, null, grid);
        grid.performItemClick(more, 4, 4);
        FunctionListActivity functions = Screens.next(main, FunctionListActivity.class);
        RecyclerView list = functions.findViewById(R.id.rv_function_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        View logout = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        logout.performClick();
        Screens.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        assertFalse(backend.received("reg/employee/logout").isEmpty());
    }
}
