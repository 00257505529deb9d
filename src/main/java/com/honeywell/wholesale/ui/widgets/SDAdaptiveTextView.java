/*
 * Text view that hard-wraps a string to its current content width one character at a time. When
 * that yields more than two lines, it keeps two, with the second ending in "...". setAdaptiveText
 * first sets the raw text so adaptiveText can read it back, then replaces it with the wrapped
 * result. Widths come from the view's Paint and its width minus horizontal padding, so the result
 * depends on the view having been laid out.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;

public class SDAdaptiveTextView extends AppCompatTextView{

    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdaptiveText(String text){
        setText(text);
        CharSequence adaptiveText = adaptiveText(this);
        setText(adaptiveText);
    }

    private String adaptiveText(TextView textView){
        String str = textView.getText().toString();
        Paint paint = textView.getPaint();

        float tvWidth = textView.getWidth() -textView.getPaddingLeft() - textView.getPaddingRight();

        float totalWidth;
        String lineStr = "";
        String mResult;

        // Carriage returns are removed and the text is split on newlines, so each source line is
        // wrapped on its own and existing breaks are kept.
        String[] temp = str.replaceAll("\r","").split("\n");
        StringBuilder muResult = new StringBuilder();

        for (String tem : temp) {

            totalWidth = paint.measureText(tem);
            if(totalWidth <= tvWidth){
                muResult.append(tem);
            }else{
                float textSumWidth = 0;
                // Characters are appended while the running width fits. On overflow a newline is
                // added, x steps back so the same character starts the next line, and the width
                // resets. Example: with a width of 100 and characters 40 wide, "abc" becomes
                // "ab\nc".
                for (int x = 0;x!=tem.length(); x++) {

                    lineStr = String.valueOf(tem.charAt(x));
                    float charWidth = paint.measureText(lineStr);
                    textSumWidth += charWidth;

                    // a character wider than an empty line is kept on that line
                    if (textSumWidth <= tvWidth || textSumWidth == charWidth) {//控制每行的个数
                        muResult.append(lineStr);
                    } else {
                        muResult.append("\n");
                        x--;
                        textSumWidth = 0;
                    }
                }
            }
            muResult.append("\n");
        }
        // Removes the newline added after the last source line; empty input leaves an empty
        // result.
        muResult.setLength(muResult.length() - 1);

        mResult = muResult.toString();
        String contents[] = muResult.toString().split("\n");

        for (String content : contents) {
            LogUtil.e("The strings  : " + content);
        }

        // Example: lines "ab", "cdefg", "h" give "ab\ncd...". The second line loses its last three
        // characters, and one of three or fewer characters keeps none. Two lines or fewer are
        // returned as wrapped.
        if(contents != null && contents.length > 2){

            StringBuffer sbf = new StringBuffer();
            sbf.append(contents[0]);
            sbf.append("\n");

            String subStr = contents[1];
            subStr = subStr.substring(0 , Math.max(0, subStr.length() - 3));
            sbf.append(subStr).append("...");

            mResult = sbf.toString();
        }

        return mResult;
    }
}
