/*
 * Draws its own text in onDraw to justify it. onDraw walks the TextView layout line by line,
 * moving a baseline down by a line height derived from font metrics and the layout's spacing.
 * Lines that are neither the last line nor end with a newline are spread so their characters fill
 * the measured width. A paragraph indent of two spaces or two ideographic spaces is drawn
 * unstretched first. onDraw recomputes mViewWidth and mLineY on every draw and shares them with
 * drawScaledText.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class MultiLineTextView extends AppCompatTextView {
    private int mViewWidth;
    private int mLineY;

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // super.onDraw is not called, so only the text painted here appears, starting at x 0 with
        // the first baseline at the text size and no padding applied.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        mViewWidth = getMeasuredWidth();
        String text = getText().toString();
        mLineY = 0;
        mLineY += getTextSize();
        Layout layout = getLayout();
        // There is no layout before the first measure, so nothing is drawn then.
        if(layout == null){
            return;
        }
        // 获取整体的字体的一些尺寸信息
        Paint.FontMetrics fm = paint.getFontMetrics();
        // 每行文字的高度,感觉这种算法也不是太准确(根据字体度量指标来算每行文字高度)。。
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // 设置行高
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());

        // Line height is ceil(descent - ascent), scaled by the layout's spacing and truncated; for
        // example, 27.3 rounds up to 28, times 1.2 gives 33.6, so lines are drawn 33 apart.
        for (int i = 0; i < layout.getLineCount(); i++) {
            // 获取每一行文字所在的字符串的起始下标
            int start = layout.getLineStart(i);
            // 获取每一行文字所在的字符串的结束下标
            int end = layout.getLineEnd(i);
            // 获取每一行文字的宽度(当前行)
            float width = StaticLayout.getDesiredWidth(text, start, end, getPaint());
            //获取当前行内容
            String lineContent = text.substring(start, end);
            // The last line and lines ending in a newline are drawn as they are; every other line
            // is stretched to the view width.
            if (i < layout.getLineCount() - 1) {
                //不是全局最后一行
                if (needScale(lineContent)) {
                    // 该行是需要缩放的
                    drawScaledText(canvas,start, lineContent, width);
                } else {
                    // 如果该行不是最后一行，并且不需要缩放, 则按照原文字显示
                    canvas.drawText(lineContent, 0, mLineY, paint);
                }
            } else {
                // 最后一行就不需要缩放了, 按原文显示
                canvas.drawText(lineContent, 0, mLineY, paint);
            }
            mLineY += textHeight;
        }
    }

    private void drawScaledText(Canvas canvas, int lineStart, String lineString, float width) {
        float x = 0;
        // A two-space indent is drawn at its natural width and removed before the rest of the line
        // is spaced out.
        if (isFirstLineOfParagraph(lineStart, lineString)) {
            // 如果段落的第一行空两格的话...我们也要把这空格也画出来..
            String blank = "  ";
            canvas.drawText(blank, x, mLineY, getPaint());
            // 该行的第一行, 多半会空出两格, 这里暂时先把这个空格单独画出来
            x += StaticLayout.getDesiredWidth(blank, getPaint());
            // 然后第一行后面的内容继续往下画.
            lineString = lineString.substring(2);
        }
        // 这一行被拉伸的字符间隔数
        int gapCount = lineString.length() - 1;

        // The gap is (view width - natural line width) / (remaining characters - 1), where the
        // natural width includes any indent; for example, a 300px view, a 280px line and 11
        // characters give 2px per gap.
        int i = 0;
        if(lineString.length() > 2){
            // Two leading ideographic spaces are drawn as one unstretched run and skipped by the
            // loop, although they are still counted among the gaps.
            if(lineString.charAt(0) == '\u3000' && lineString.charAt(1) == '\u3000'){
                String blank = lineString.substring(0,2);
                float blankWidth = StaticLayout.getDesiredWidth(blank, getPaint());
                canvas.drawText(blank, x, mLineY, getPaint());
                x += blankWidth;
                i = 2;
            }
        }
        //因为是两端对齐,所以要得到字与字之间的间隙大小.
        float d = (mViewWidth - width) / gapCount;
        for (; i < lineString.length(); i++) {
            String c = String.valueOf(lineString.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, mLineY, getPaint());
            // Each character moves x forward by its own width plus the shared gap.
            x += cw + d;
        }
    }

    /**
     * Treats a line as a paragraph start when it is longer than three characters and begins with
     * two ASCII spaces.
     */
    private boolean isFirstLineOfParagraph(int lineStart, String string) {

        //空两格,也就是前两个字符为空格.
        return string.length() > 3 && string.charAt(0) == ' ' && string.charAt(1) == ' ';
    }

    private boolean needScale(String lineString) {
        if (lineString == null || lineString.length() == 0) {
            return false;
        } else {
            // getLineEnd includes the newline, so a line that ends a paragraph ends in '\n' and is
            // left unstretched.
            return lineString.charAt(lineString.length() - 1) != '\n';
        }
    }
}
