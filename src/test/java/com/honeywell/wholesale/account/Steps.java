package com.honeywell.wholesale.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.ChoiceListActivity;
import com.honeywell.wholesale.ui.activity.FunctionListActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.adapter.FuncionListAdapter;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.util.List;

import standin.backend.Backend;

/** Small shared steps of the account tests: typing into an InputItem, tapping list rows, picking, reading an SMS. */
final class Steps {

    private Steps() {
    }

    static void type(Activity screen, int inputItem, String text) {
        ((InputItem) screen.findViewById(inputItem)).getValueView().setText(text);
    }

    /** Taps a child view of row {@code position} of a list shown in a dialog, as a finger on it would. */
    static void tapInRow(ListView list, int position, int child) {
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(child).performClick();
    }

    /** The first EditText under a view (the one an AlertDialog built around a plain EditText shows). */
    static EditText editText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row view at {@code position} of a RecyclerView, once the rows the screen awaits are there. */
    static View row(RecyclerView list, int position) {
        Screens.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps row {@code position} of a RecyclerView once the rows the screen awaits are there. */
    static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        // list rows ignore a tap that follows another one within half a second (CommonUtil.isFastClick)
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        row.performClick();
    }

    /**
     * Taps the picker row {@code view} opened (a SelectItem), picks row {@code position} of the ChoiceListActivity it
     * starts, and hands the picker's answer back to the screen.
     */
    static void pick(Activity screen, int view, int position) {
        screen.findViewById(view).performClick();
        ChoiceListActivity choice = Screens.next(screen, ChoiceListActivity.class);
        tapRow(choice.findViewById(R.id.recycleview), position);
        Screens.await(choice::isFinishing);
        returnTo(screen, choice);
    }

    /**
     * Back on {@code screen} once {@code finished} (a screen it started) has closed: the result, where it asked for
     * one, reaches it, then it resumes, as on a device.
     */
    static void returnTo(Activity screen, Activity finished) {
        try {
            shadowOf(screen).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (RuntimeException startedWithoutResult) {
            // the screen started it with startActivity: no result comes back
        }
        new Instrumentation().callActivityOnResume(screen);
    }

    /** Opens a function of the "more" list (FunctionListActivity) from the main screen. */
    static <A extends Activity> A openFunction(MainActivity main, Class<A> screen) {
        GridView grid = main.findViewById(R.id.pgv_menu);
        int more = Screens.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0
                ? grid.getAdapter().getCount() - 1 : null);
        grid.performItemClick(grid.getAdapter().getView(more, null, grid), more, more);
        FunctionListActivity functions = Screens.next(main, FunctionListActivity.class);
        RecyclerView list = functions.findViewById(R.id.rv_function_list);
        List<FuncionListAdapter.ItemBean> items = ((FuncionListAdapter) list.getAdapter()).getDataList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).classs == screen) {
                tapRow(list, i);
                return Screens.next(functions, screen);
            }
        }
        throw new AssertionError(screen.getSimpleName() + " is not offered");
    }

    /** The code of the given type (1 register, 4 reset) the stand-in last sent to the phone, once it has arrived. */
    static String smsCode(Backend backend, String phone, String type) {
        return Screens.await(() -> {
            List<JsonObject> codes = backend.kept("sms_codes");
            synchronized (codes) {
                for (int i = codes.size() - 1; i >= 0; i--) {
                    if (codes.get(i).get("phone").getAsString().equals(phone) && codes.get(i).get("type").getAsString().equals(type)) {
                        return codes.get(i).get("vcode").getAsString();
                    }
                }
            }
            return null;
        });
    }
}
