/*
 * Adds a clear icon as the end compound drawable of an edit text. Text changes and focus changes
 * both show it only while the box is focused and not empty. A tap on the icon's area empties the
 * text, and the text watcher then hides the icon. init, called by every constructor, takes the
 * icon from the layout or builds it from a platform drawable.
 */
package com.norvefen.b2bm.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Search box with a clear icon at the end: the icon shows only while the box has focus and text,
 * and a tap on it empties the box. The IME search action is left to the screen.
 */
public class SearchEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public SearchEditText(Context context) {
        super(context);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // An end drawable given in the layout is used as the clear icon.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        // setCompoundDrawablesRelative draws each drawable with its own bounds, so both branches
        // make sure the icon has a non-empty size.
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            // A text size of 40 px gives a 48 px square icon.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        } else if (mClearDrawable.getBounds().isEmpty()) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        // Hidden until the box has focus and text.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Skips calls made before init has set the icon.
        if (mClearDrawable != null) {
            setClearIconVisible(focused && length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the drawable currently set counts, so taps in that area do nothing while the icon
        // is hidden.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            int iconStart = getWidth() - getPaddingRight() - end.getBounds().width();
            // In left-to-right layouts the icon sits on the right. With width 600, right padding
            // 20 and icon width 40, an up event at x above 540 clears the box. Right-to-left
            // layouts check the mirrored area on the left.
            boolean onIcon = rtl ? x < getPaddingLeft() + end.getBounds().width() : x > iconStart;
            if (onIcon) {
                setText("");
                // The up event is consumed so it does not also reach the base class.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The other three drawables are kept as they are.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
