package com.honeywell.wholesale.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.ChoiceListActivity;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.util.List;

import standin.backend.Backend;

/** Small shared steps of the account tests: typing into an InputItem, picking, reading an SMS. */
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

    /**
     * Taps the picker row {@code view} opened (a SelectItem), picks row {@code position} of the ChoiceListActivity it
     * starts, and hands the picker's answer back to the screen.
     */
    static void pick(Activity screen, int view, int position) {
        screen.findViewById(view).performClick();
        ChoiceListActivity choice = Screens.next(screen, ChoiceListActivity.class);
        Screens.tapRow(choice.findViewById(R.id.recycleview), position);
        Screens.back(choice, screen);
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
