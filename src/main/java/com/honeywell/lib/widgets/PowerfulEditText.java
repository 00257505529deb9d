/*
 * Makes an EditText whose right compound drawable works as a clear button. init takes the drawable
 * from the layout, or a system icon sized to 1.2 times the text size. A text watcher then adds or
 * removes that drawable after each edit. onTouchEvent treats touches from the drawable's left edge
 * to the view's right edge as button touches, consumes them and acts only on ACTION_UP.
 */
package com.honeywell.lib.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Search box: an EditText with a clear button at its right end, shown while it holds text.
 * Tapping the button calls the OnRightClickListener, or clears the text when none is set.
 * TextListener is a TextWatcher added through addTextListener. A right drawable set in the layout
 * serves as the button icon, otherwise the system clear icon does.
 */
public class PowerfulEditText extends AppCompatEditText {

    private Drawable mClearDrawable;
    private OnRightClickListener mOnRightClickListener;

    public PowerfulEditText(Context context) {
        super(context);
        init();
    }

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 of getCompoundDrawables is the right-hand drawable. It is captured before
        // updateClearButton runs, because that call removes the drawable while the text is empty.
        mClearDrawable = drawables[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            // setCompoundDrawables draws using the drawable's own bounds, so the system icon needs
            // explicit bounds. For example, a 20px text size gives a 24px square.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        // Sets the starting state for any text that came from the layout; empty text removes the
        // button at once.
        updateClearButton();
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        // null hides the button; the shared drawable shows it.
        Drawable right = getText() != null && getText().length() > 0 ? mClearDrawable : null;
        // Comparing identities skips resetting the drawables on every keystroke when the button
        // state has not changed.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && isEnabled()) {
            // The hit area starts at the drawable's left edge and runs to the full width, padding
            // included. For example, width 300, right padding 10 and a 24px icon give 266, so x
            // from 266 to 300 counts as a hit.
            int left = getWidth() - getPaddingRight() - right.getBounds().width();
            boolean onButton = event.getX() >= left && event.getX() <= getWidth();
            if (onButton) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mOnRightClickListener != null) {
                        mOnRightClickListener.onClick(this);
                    } else {
                        // Setting empty text fires the watcher, which then removes the button.
                        setText("");
                    }
                }
                // Down and move events on the button are consumed too, so the EditText's own touch
                // handling never sees them.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void addTextListener(TextListener textListener) {
        addTextChangedListener(textListener);
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        mOnRightClickListener = onRightClickListener;
    }

    /**
     * Tap on the clear button; the listener decides what clearing means.
     */
    public interface OnRightClickListener {
        void onClick(EditText editText);
    }

    /**
     * Declares the same three methods as TextWatcher, so addTextListener can register it like any
     * other watcher.
     */
    public interface TextListener extends TextWatcher {
        @Override
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        @Override
        void onTextChanged(CharSequence s, int start, int before, int count);

        @Override
        void afterTextChanged(Editable s);
    }
}
