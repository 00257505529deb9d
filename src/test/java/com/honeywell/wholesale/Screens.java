package com.honeywell.wholesale;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.SplashActivity;
import com.honeywell.wholesale.ui.activity.soft.SoftLoginActivity;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the real screens as a person would: opens the activity another one started, waits while a backend call is
 * in flight, and saves a PNG of each screen reached under target/screens/.
 */
public final class Screens {

    private static int shots;

    private Screens() {
    }

    /** Grants what SplashActivity asks for, as a person answering the permission dialog would. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Runs the main looper, moving its clock on as real time passes, until the condition holds (a backend answer has
     * arrived), for at most 15 seconds.
     */
    public static <T> T await(Callable<T> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                T value = condition.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the screen that {@code from} starts, opens it and returns it. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        assertNotNull(intent.getComponent());
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return open(expected, intent);
    }

    /** Opens a screen with the intent given and saves a picture of it. */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        A activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        shot(activity);
        return activity;
    }

    /** Prints the screen's name and saves target/screens/NN-Name.png. */
    public static void shot(Activity activity) {
        String name = String.format("%02d-%s", ++shots, activity.getClass().getSimpleName());
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        // lay out what changed since the last frame, as the next frame would
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Splash → login (typing the account) → MainActivity; returns the main screen. */
    public static MainActivity logIn(String company, String user, String password) {
        SoftLoginActivity login = toLogin();
        type(login, company, user, password);
        return next(login, MainActivity.class);
    }

    /**
     * Starts the app as freshly installed. Robolectric keeps the app's statics from one test to the next, unlike a new
     * process: PreferenceUtil's preferences, and CommonUtil's last click time (taken on a clock each test starts
     * again), which would make the first clicks count as double clicks.
     */
    public static SoftLoginActivity toLogin() {
        PreferenceUtil.removeAll(RuntimeEnvironment.getApplication());
        try {
            Field lastClick = CommonUtil.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash);
        return next(splash, SoftLoginActivity.class);
    }

    public static void type(SoftLoginActivity login, String company, String user, String password) {
        ((InputItem) login.findViewById(R.id.il_company_account)).getValueView().setText(company);
        ((InputItem) login.findViewById(R.id.il_user_name)).getValueView().setText(user);
        ((InputItem) login.findViewById(R.id.il_pwd)).getValueView().setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }
}
