/*
 * Draws a horizontal progress bar by hand. onMeasure sizes it to the taller of the text and the
 * line. onDraw lays out, left to right along the vertical center, a red reached line, the
 * percentage text and a gray unreached line. The constructor fixes the colors, line height, gap
 * and text size, and sets max to 100.
 */
package com.norvefen.b2bm.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.norvefen.b2bm.R;

/**
 * Horizontal progress bar that draws the percentage at the head of the progress: a reached line,
 * the "42%" text, then the unreached line.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mReachedColor;
    private final int mUnReachedColor;
    private final float mLineHeight;
    private final float mTextOffset;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mReachedColor = ContextCompat.getColor(context, R.color.red);
        mUnReachedColor = ContextCompat.getColor(context, R.color.gray_e7);
        mLineHeight = dp(2);
        mTextOffset = dp(6);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        setMax(100);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float textHeight = mPaint.descent() - mPaint.ascent();
        // Padding plus the taller of the text and the line; resolveSize then keeps to an exact or
        // at-most height from the parent.
        int wanted = (int) (getPaddingTop() + getPaddingBottom() + Math.max(textHeight, mLineHeight));
        int height = resolveSize(wanted, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Integer division truncates, so progress 1 of max 3 shows 33%.
        String text = (getMax() > 0 ? getProgress() * 100 / getMax() : 0) + "%";
        float textWidth = mPaint.measureText(text);
        // With width 300, progress 42 and max 100, the text starts at 126. Math.max keeps a zero
        // max from dividing by zero.
        float reachedEnd = width * getProgress() / Math.max(getMax(), 1);
        // Near the end the text would run past the edge, so it is pinned to the right edge and no
        // unreached line is drawn. At 100% with text 30 wide, the text starts at 270.
        boolean reachedAll = reachedEnd + textWidth > width;
        if (reachedAll) {
            reachedEnd = width - textWidth;
        }

        canvas.save();
        canvas.translate(getPaddingLeft(), centerY);
        mPaint.setStrokeWidth(mLineHeight);
        float lineEnd = reachedEnd - mTextOffset / 2;
        if (lineEnd > 0) {
            mPaint.setColor(mReachedColor);
            canvas.drawLine(0, 0, lineEnd, 0, mPaint);
        }
        mPaint.setColor(mReachedColor);
        // Baseline offset that centers the text vertically on the line.
        float textY = -(mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawText(text, reachedEnd, textY, mPaint);
        if (!reachedAll) {
            // The unreached line starts after the text plus half the gap.
            float start = reachedEnd + mTextOffset / 2 + textWidth;
            mPaint.setColor(mUnReachedColor);
            canvas.drawLine(start, 0, width, 0, mPaint);
        }
        canvas.restore();
    }
}
