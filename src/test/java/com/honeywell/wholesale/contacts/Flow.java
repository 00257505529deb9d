package com.honeywell.wholesale.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.FunctionListActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Goes forward and back through screens as a person would: a screen opened here pauses the one below it; when it
 * finishes, its result goes back to the one below, which resumes.
 */
final class Flow {

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();
    private static final Map<Activity, Intent> STARTED_BY = new HashMap<>();

    private Flow() {
    }

    /** Opens the screen {@code from} started (it must be {@code expected}). */
    static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = Screens.await(() -> shadowOf(from).getNextStartedActivity());
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        ActivityController<?> below = CONTROLLERS.get(from);
        if (below != null) {
            below.pause();
        }
        ActivityController<A> controller = Robolectric.buildActivity(expected, intent).setup().visible();
        A activity = controller.get();
        CONTROLLERS.put(activity, controller);
        STARTED_BY.put(activity, intent);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.shot(activity);
        return activity;
    }

    /**
     * Taps a view as a person would, a while after the previous tap: the app ignores taps that follow another
     * within a second (OnClickEvent, CommonUtil.isFastClick, on the wall clock), so the last tap's time is moved back.
     */
    static void tap(View view) {
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item of the bottom menu dialog showing that has the given text. */
    static void menu(String text) {
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View item = items.getAdapter().getView(i, null, items);
            TextView content = item.findViewById(R.id.content);
            if (text.contentEquals(content.getText())) {
                tap(content);
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /** Logs in and opens a function of the main screen's "more" list by its label. */
    static Activity function(String label) {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        GridView grid = main.findViewById(R.id.pgv_menu);
        Screens.await(() -> grid.getAdapter().getCount() == 5);
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        FunctionListActivity functions = next(main, FunctionListActivity.class);
        Rows.click(functions.findViewById(R.id.rv_function_list), label);
        Intent intent = Screens.await(() -> shadowOf(functions).peekNextStartedActivity());
        try {
            return next(functions, Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until {@code top} has finished, hands its result to {@code below} and resumes that. */
    static void back(Activity top, Activity below) {
        Screens.await(top::isFinishing);
        ShadowActivity shadow = shadowOf(top);
        shadowOf(below).receiveResult(STARTED_BY.get(top), shadow.getResultCode(), shadow.getResultIntent());
        ActivityController<?> controller = CONTROLLERS.get(below);
        if (controller != null) {
            controller.resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
