/*
 * Builds a cart tab entirely in code. A vertical layout holds a row with a 15sp title and a red
 * rounded 10sp count badge, and below the row a 24dp by 2dp red underline. setTabTitle and
 * setCount fill the row. click and unClick switch between a red bold title with the underline
 * shown and a dark plain title with the underline hidden. Every constructor runs init, which ends
 * by calling unClick, so a new tab starts unselected with its badge hidden until setCount shows
 * it.
 */
package com.norvefen.b2bm.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvefen.b2bm.R;

/**
 * One of the cart screen's top tabs: a title with a count badge and an underline that shows while
 * the tab is selected (click) and hides when it is not (unClick).
 */
public class TabShopCart extends LinearLayout {

    private TextView mTvTitle;
    private TextView mTvCount;
    private View mIndicator;

    public TabShopCart(Context context) {
        super(context);
        init(context);
    }

    public TabShopCart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabShopCart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Adds the title row first and the underline second, so the vertical layout stacks the
     * underline below the row; the outer CENTER gravity centres both horizontally.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTvCount = new TextView(context);
        mTvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTvCount.setTextColor(ContextCompat.getColor(context, R.color.white));
        mTvCount.setGravity(Gravity.CENTER);
        // A 16dp minimum width, 4dp side padding, the 16dp fixed height below and an 8dp corner
        // radius (half the height) make a one-digit count a round dot and longer counts a pill
        // with fully rounded ends.
        mTvCount.setMinWidth(dp(16));
        mTvCount.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(ContextCompat.getColor(context, R.color.red));
        badge.setCornerRadius(dp(8));
        mTvCount.setBackground(badge);
        // Starts hidden so an empty tab shows no badge before the first setCount.
        mTvCount.setVisibility(GONE);
        LayoutParams countParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16));
        countParams.leftMargin = dp(4);
        row.addView(mTvCount, countParams);

        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mIndicator = new View(context);
        mIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        LayoutParams indicatorParams = new LayoutParams(dp(24), dp(2));
        indicatorParams.topMargin = dp(4);
        addView(mIndicator, indicatorParams);

        unClick();
    }

    /**
     * Converts dp to pixels and truncates toward zero. For example, 16dp at density 2.0 gives 32
     * and at density 1.5 gives 24, while 4dp at 1.5 gives 6.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTabTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Shows the count badge; an empty or zero count hides it.
     */
    public void setCount(String count) {
        // Compares strings, so only an exact "0" counts as zero. When the badge is hidden, the old
        // text stays in the view but is not drawn.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            mTvCount.setVisibility(GONE);
        } else {
            mTvCount.setText(count);
            mTvCount.setVisibility(VISIBLE);
        }
    }

    public void click() {
        mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mIndicator.setVisibility(VISIBLE);
    }

    public void unClick() {
        mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black_333));
        mTvTitle.setTypeface(Typeface.DEFAULT);
        // INVISIBLE rather than GONE keeps the 2dp line and its 4dp top margin in the layout, so
        // the title does not move when the tab is selected.
        mIndicator.setVisibility(INVISIBLE);
    }
}
