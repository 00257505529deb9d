package com.honeywell.wholesale.goods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.DropDownMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Small steps a person takes on the goods screens: typing, tapping, confirming, going back with a result. */
final class Ui {

    private Ui() {
    }

    /** The shown view of that id (screens holding fragments may hold several), or null. */
    @SuppressWarnings("unchecked")
    static <V extends View> V shown(Activity screen, int id) {
        return (V) shown(screen.getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the InputItem of that id. */
    static void type(Activity screen, int id, String text) {
        ((InputItem) screen.findViewById(id)).getValueView().setText(text);
    }

    /** Taps a view that is shown, as Screens.tap does. */
    static void tap(View view) {
        assertTrue("tapped view is not shown", view.isShown());
        Screens.tap(view);
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Taps the view of that id and returns the screen (to open what it starts). */
    static Activity tapping(Activity screen, int id) {
        tap(screen, id);
        return screen;
    }

    /** What the InputItem of that id holds. */
    static String value(Activity screen, int id) {
        return ((InputItem) screen.findViewById(id)).getValue();
    }

    /** Opens tab {@code tab} of a drop-down menu and picks the entry showing {@code text} in the panel that opens. */
    static void pick(DropDownMenu menu, int tab, String text) {
        tap(menu.getChildAt(tab * 2));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = popup.getContentView();
        panel.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        panel.layout(0, 0, panel.getMeasuredWidth(), panel.getMeasuredHeight());
        ArrayList<View> found = new ArrayList<>();
        panel.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no entry " + text, !found.isEmpty());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views of that id in the rows the list shows, joined with ",". */
    static String texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return String.join(",", texts);
    }

    /** Long-presses row {@code position} of the list. */
    static void pressRow(RecyclerView list, int position) {
        View row = Screens.await(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses row {@code from} of the list and drags it down over the next row, as a finger would. */
    static void dragDown(RecyclerView list, int from) {
        View row = list.getChildAt(from);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int step = 1; step <= 12; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    y + step * row.getHeight() / 8f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x,
                y + 1.5f * row.getHeight(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Answers "yes" in the confirmation dialog of {@code screen}, once it shows. */
    static void confirm(Activity screen) {
        tap(confirmation(screen).findViewById(R.id.btn_sure));
    }

    /** Answers "no" in the confirmation dialog of {@code screen}, once it shows. */
    static void cancel(Activity screen) {
        tap(confirmation(screen).findViewById(R.id.btn_cancel));
    }

    /**
     * The confirmation dialog {@code screen} shows (screens of earlier tests stay subscribed to the app's events and
     * may show theirs too).
     */
    private static Dialog confirmation(Activity screen) {
        return Screens.await(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                Dialog dialog = dialogs.get(i);
                if (dialog instanceof ConfirmDialog && dialog.isShowing() && owner(dialog) == screen) {
                    return dialog;
                }
            }
            return null;
        });
    }

    /** The activity a dialog was made for. */
    private static Context owner(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
