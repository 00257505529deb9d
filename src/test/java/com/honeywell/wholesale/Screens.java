package com.honeywell.wholesale;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.test.platform.app.InstrumentationRegistry;

import me.iwf.photopicker.PhotoPickerActivity;

import org.robolectric.Robolectric;

import com.honeywell.wholesale.ui.activity.FunctionListActivity;
import com.honeywell.wholesale.ui.activity.InventoryManagementActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.SplashActivity;
import com.honeywell.wholesale.ui.activity.soft.SoftLoginActivity;
import com.honeywell.wholesale.ui.adapter.FuncionListAdapter;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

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

    /** Taps a view a second after the last tap, as a person would (the app drops closer taps: CommonUtil.isFastClick). */
    public static boolean tap(View view) {
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        boolean handled = view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** Lays a list out on a 720-pixel-wide screen, tall enough to hold all its rows. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 100000);
    }

    /** The view of row {@code position} of a list, once the list has it, laid out as on screen. */
    public static View row(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first row of a list showing the text. */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            row(list, i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps row {@code position} of a list. */
    public static void tapRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /** Opens the function of the main screen's "more" list (FunctionListActivity) that starts the screen given. */
    public static <A extends Activity> A openFunction(MainActivity main, Class<A> screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main); // the grid takes taps when resumed
        GridView grid = main.findViewById(R.id.pgv_menu);
        await(() -> grid.getAdapter().getCount() == 5);
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        FunctionListActivity functions = next(main, FunctionListActivity.class);
        RecyclerView list = functions.findViewById(R.id.rv_function_list);
        List<FuncionListAdapter.ItemBean> items = ((FuncionListAdapter) list.getAdapter()).getDataList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).classs == screen) {
                tapRow(list, i);
                return next(functions, screen);
            }
        }
        throw new AssertionError(screen.getSimpleName() + " is not offered");
    }

    /** Logs in as demo/admin and opens the function that starts the screen given. */
    public static <A extends Activity> A openFunction(Class<A> screen) {
        return openFunction(logIn("demo", "admin", "123456"), screen);
    }

    /** What the inventory screen (function 1) shows held of a goods over all warehouses, e.g. "15.0箱". */
    public static String held(MainActivity main, String goods) {
        InventoryManagementActivity inventory = openFunction(main, InventoryManagementActivity.class);
        RecyclerView list = inventory.findViewById(R.id.swipe_list);
        await(() -> list.getAdapter().getItemCount() > 0);
        shot(inventory);
        return ((TextView) rowWith(list, goods).findViewById(R.id.tv_goods_inventory)).getText().toString();
    }

    /** Makes the system report the screen as the one in front (the app's scan handlers ask the running tasks). */
    public static void inFront(Activity screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = screen.getComponentName();
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Back from {@code child} once it has finished: {@code parent} pauses, gets its result (if it asked), resumes. */
    public static void back(Activity child, Activity parent) {
        await(child::isFinishing);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(parent);
        try {
            shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        } catch (RuntimeException e) {
            if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) {
                throw e; // otherwise started without asking for a result
            }
        }
        instrumentation.callActivityOnResume(parent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns a management screen to the tab holding the fragment of the class given; returns the tab's list. */
    public static RecyclerView tab(FragmentActivity screen, Class<? extends Fragment> tab) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            if (tab.isInstance(fragment)) {
                pager.setCurrentItem(i);
                await(() -> fragment.getView() != null);
                return fragment.getView().findViewById(R.id.swipe_list);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Picks one picture through the photo picker that {@code screen} opened (the system picker answering). */
    public static void pickPicture(Activity screen) throws IOException {
        PhotoPickerActivity picker = next(screen, PhotoPickerActivity.class);
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        back(picker, screen);
    }
}
