package com.norvefen.b2bm.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Full-screen background video: it fills the space its parent gives it, ignoring the video's
 * aspect ratio, so no black bars show behind the login form.
 */
public class BgVideoView extends VideoView {

    public BgVideoView(Context context) {
        super(context);
    }

    public BgVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BgVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
