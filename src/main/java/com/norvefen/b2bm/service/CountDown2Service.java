/*
 * Counts down on the main thread to the time in the "Time" extra and reports through EventBus
 * instead of binding. onStartCommand parses the time and runs mTick at once. mTick then either
 * posts the remaining time and schedules itself again one second later, or posts the release and
 * stops the service. onDestroy removes any tick still pending.
 */
package com.norvefen.b2bm.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Counts down to the cloud release time given in the "Time" extra ("yyyy-MM-dd HH:mm:ss").
 * Every second it posts an EventBus Message 103 with the Bundle strings Hour/Min/Sec left; when
 * the time is reached it posts 104 with ReleaseTime and stops itself.
 */
public class CountDown2Service extends Service {
    public static final int MSG_TICK = 103;
    public static final int MSG_RELEASE = 104;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mReleaseTime;
    private long mReleaseMillis;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // A time already in the past gives left <= 0 on the first run. The release is then
            // posted at once and no tick is sent.
            long left = mReleaseMillis - System.currentTimeMillis();
            if (left <= 0) {
                Bundle bundle = new Bundle();
                bundle.putString("ReleaseTime", mReleaseTime);
                post(MSG_RELEASE, bundle);
                stopSelf();
                return;
            }
            // Rounds up to whole seconds, so 1 ms left still shows 00:00:01. For example,
            // 3,725,400 ms gives 3726 s, which shows Hour "01", Min "02" and Sec "06". Hours do
            // not wrap at 24.
            long seconds = (left + 999) / 1000;
            Bundle bundle = new Bundle();
            bundle.putString("Hour", twoDigits(seconds / 3600));
            bundle.putString("Min", twoDigits(seconds % 3600 / 60));
            bundle.putString("Sec", twoDigits(seconds % 60));
            post(MSG_TICK, bundle);
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String time = intent == null ? null : intent.getStringExtra("Time");
        if (time == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // A new start replaces the running countdown.
        mHandler.removeCallbacks(mTick);
        mReleaseTime = time;
        mReleaseMillis = TimeUtils.string2Millis(time);
        // The first tick runs synchronously, so the first post happens before onStartCommand
        // returns.
        mTick.run();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Without this, a scheduled tick would still run on the main looper after the service is
        // gone.
        mHandler.removeCallbacks(mTick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static void post(int what, Bundle bundle) {
        Message message = Message.obtain();
        message.what = what;
        message.setData(bundle);
        EventBus.getDefault().post(message);
    }

    private static String twoDigits(long value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }
}
