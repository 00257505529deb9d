package com.honeywell.wholesale.contacts;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;

import org.robolectric.shadows.ShadowDialog;

/** A step the contacts tests share beside Screens': picking from the bottom menu dialog. */
final class Flow {

    private Flow() {
    }

    /** Taps the item of the bottom menu dialog showing that has the given text. */
    static void menu(String text) {
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View item = items.getAdapter().getView(i, null, items);
            TextView content = item.findViewById(R.id.content);
            if (text.contentEquals(content.getText())) {
                Screens.tap(content);
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }
}
