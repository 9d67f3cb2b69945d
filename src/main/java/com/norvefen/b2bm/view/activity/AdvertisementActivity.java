package com.norvefen.b2bm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.HomeNoticePopModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.HomeViewModel;

/**
 * Full-screen advertisement opened from a notice pop-up. The skip view gets a click listener only
 * after the forced read time runs out, and that listener is the only thing here that calls
 * finish().
 */
public class AdvertisementActivity extends NewBaseActivity<HomeViewModel> {
    private static final String KEY_FORCE_READ_TIME = "FORCE_READ_TIME";
    private static final String KEY_APP_SCREEN_URL = "APP_SCREEN_URL";
    private static final String KEY_PK = "PK";
    @BindView(R.id.tv_skip_adv)
    TextView tvSkipAdv;
    @BindView(R.id.img_adv)
    ImageView imgAdv;
    private int mForceTime;
    private String mAdvPicUrl;
    private String pk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns without calling super, so the default Back handling never runs and Back
        // does not close the ad.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void registerViewObservable() {

    }

    @Override
    public void initView() {
        // If the extra is missing, the value is 0 and skipping is enabled immediately.
        mForceTime = getIntent().getIntExtra(KEY_FORCE_READ_TIME, 0);
        mAdvPicUrl = getIntent().getStringExtra(KEY_APP_SCREEN_URL);
        pk = getIntent().getStringExtra(KEY_PK);
        // This runs before the countdown starts, so the notice pk is passed to readNotice even if
        // the user never waits out the timer. pk is null if the extra is absent.
        readNotice();
        initTime();
        initAdv();
    }

    private void readNotice() {
        new ViewModelProvider(this).get(HomeViewModel.class).readNotice(pk);
    }

    private void initAdv() {
        Glide.with(this).load(mAdvPicUrl).apply(GlobalConstant.OPTIONS).into(imgAdv);
    }

    private void initTime() {
        if (mForceTime > 0) {
            // The added second makes the first tick show the full count. With 5, the timer runs
            // 6000 ms and the first tick's 5999 ms truncates to 5.
            ++mForceTime;
            new CountDownTimer(mForceTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the milliseconds, so the label shows whole seconds.
                    tvSkipAdv.setText(getString(R.string.skip_adv_time, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    skipAdv();
                }
            }.start();
        } else {
            skipAdv();
        }
    }

    /**
     * Until this runs, the skip view has no listener and taps on it do nothing.
     */
    private void skipAdv() {
        tvSkipAdv.setText(getString(R.string.skip_adv));
        tvSkipAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * homeNoticePopModel must be non-null. Its three fields become the extras that initView reads
     * back under the same keys.
     */
    public static void start(Context context, HomeNoticePopModel homeNoticePopModel) {
        Intent intent = new Intent(context, AdvertisementActivity.class);
        intent.putExtra(KEY_FORCE_READ_TIME, homeNoticePopModel.getForceReadTime());
        intent.putExtra(KEY_APP_SCREEN_URL, homeNoticePopModel.getAppScreenUrl());
        intent.putExtra(KEY_PK, homeNoticePopModel.getPk());
        context.startActivity(intent);
    }
}
