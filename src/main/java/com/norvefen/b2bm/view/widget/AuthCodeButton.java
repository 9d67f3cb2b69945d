package com.norvefen.b2bm.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The "get SMS code" button. startCountDown disables it and shows the seconds left until a new
 * code may be requested; at the end, or on stopCountDown, it is enabled again with its own text.
 */
public class AuthCodeButton extends AppCompatButton {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;

    private CharSequence mOriginalText;
    private CountDownTimer mTimer;

    public AuthCodeButton(Context context) {
        super(context);
    }

    public AuthCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        cancelTimer();
        if (mOriginalText == null) {
            mOriginalText = getText();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick reads 60 and the last 1.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                restore();
            }
        };
        mTimer.start();
    }

    public void stopCountDown() {
        cancelTimer();
        restore();
    }

    private void restore() {
        mTimer = null;
        if (mOriginalText != null) {
            setText(mOriginalText);
        }
        setEnabled(true);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
