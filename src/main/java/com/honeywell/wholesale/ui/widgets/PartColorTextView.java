package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * TextView whose text is drawn in one colour except for the given parts, each in its own colour.
 */
public class PartColorTextView extends AppCompatTextView {

    public PartColorTextView(Context context) {
        super(context);
    }

    public PartColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows text in defaultColor; every occurrence of a key of partColors is drawn in the colour
     * mapped to it. For example "已付 30 / 应付 50" with {"30": red, "50": red} colours both amounts.
     * Null or empty keys are skipped.
     */
    public void setPartText(String text, HashMap<String, Integer> partColors, int defaultColor) {
        if (text == null) {
            text = "";
        }
        setTextColor(defaultColor);
        SpannableString spannable = new SpannableString(text);
        if (partColors != null) {
            for (Map.Entry<String, Integer> entry : partColors.entrySet()) {
                String part = entry.getKey();
                if (part == null || part.isEmpty() || entry.getValue() == null) {
                    continue;
                }
                int start = text.indexOf(part);
                while (start >= 0) {
                    spannable.setSpan(new ForegroundColorSpan(entry.getValue()), start, start + part.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = text.indexOf(part, start + part.length());
                }
            }
        }
        setText(spannable);
    }
}
