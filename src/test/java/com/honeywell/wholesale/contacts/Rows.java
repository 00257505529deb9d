/*
 * Reads the rows a RecyclerView shows after forcing its layout: one string for each attached
 * child, made of its visible TextView texts in depth-first order, joined by spaces and trimmed.
 */
package com.honeywell.wholesale.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.Screens;

import java.util.ArrayList;
import java.util.List;

/** Reads what a list screen shows: the texts of each row of a RecyclerView, laid out tall enough to hold them all. */
final class Rows {

    private Rows() {
    }

    static List<String> of(RecyclerView list) {
        Screens.layOut(list);
        List<String> rows = new ArrayList<>();
        // Only attached children are read, which is why the layout comes first.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            rows.add(row.toString().trim());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder row) {
        // A hidden view ends the walk for its whole subtree, so texts inside a gone group never
        // show in the row.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            row.append(((TextView) view).getText()).append(' ');
        }
        // Child views are visited in order, so texts come out as they are nested.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
