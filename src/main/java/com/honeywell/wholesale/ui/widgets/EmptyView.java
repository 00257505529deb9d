/*
 * Shows an empty-state placeholder: an image and a tip text inflated from widget_empty_view into
 * this RelativeLayout when it is constructed. The setters pass their values to the inflated image
 * view (iv_empty) and text view (tv_tip). Each setter looks its child up by id on every call
 * rather than caching it, so setters can be used any time after construction.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class EmptyView extends RelativeLayout {

    public EmptyView(Context context) {
        // Delegates to the attribute constructor, so instances created in code inflate the same
        // layout as ones created from XML.
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout's children under this view, which is what lets the setters below
        // find iv_empty and tv_tip by id.
        inflate(context, R.layout.widget_empty_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
    }

    public void setImageResource(int resId){
        ImageView imageView = (ImageView) findViewById(R.id.iv_empty);
        imageView.setImageResource(resId);
    }

    public void setImageDrawable(Drawable drawable){
        ImageView imageView = (ImageView) findViewById(R.id.iv_empty);
        imageView.setImageDrawable(drawable);
    }

    public void setText(int resId){
        TextView textView = (TextView) findViewById(R.id.tv_tip);
        textView.setText(resId);
    }

    public void setText(String str){
        TextView textView = (TextView) findViewById(R.id.tv_tip);
        textView.setText(str);
    }

    public void setTextColor(int color){
        TextView textView = (TextView) findViewById(R.id.tv_tip);
        textView.setTextColor(color);
    }

    public void setTextColor(ColorStateList colors){
        TextView textView = (TextView) findViewById(R.id.tv_tip);
        textView.setTextColor(colors);
    }

    public void setTextSize(float size){
        // Uses TextView's default unit, scaled pixels (sp); the two-argument overload takes an
        // explicit unit.
        TextView textView = (TextView) findViewById(R.id.tv_tip);
        textView.setTextSize(size);

    }

    public void setTextSize(int unit, float size){
        TextView textView = (TextView) findViewById(R.id.tv_tip);
        textView.setTextSize(unit, size);
    }


}
