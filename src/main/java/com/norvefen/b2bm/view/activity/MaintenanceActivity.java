/*
 * Keeps the user on a maintenance screen until a retry finds that cloud maintenance is off. Each
 * tap on tv_retry calls HomeViewModel.getCloudReleaseTime. The observer shows a toast while
 * isDirectCloudReleaseState is true or the call fails, and opens GuidePageActivity otherwise. Back
 * presses are ignored, so the way forward here is a successful retry.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.CloudReleaseModel;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;

public class MaintenanceActivity extends NewBaseActivity<HomeViewModel> {
    @BindView(R.id.fr_layout)
    FrameLayout frLayout;
    @BindView(R.id.tv_retry)
    TextView tvRetry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance;
    }

    @Override
    public void initView() {
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome arrives through getCloudReleaseData, which registerViewObservable
                // observes.
                mViewModel.getCloudReleaseTime();
            }
        });
    }

    @Override
    public void registerViewObservable() {
        mViewModel.getCloudReleaseData().observe(this, new LiveDataObserver<CloudReleaseModel>() {
            @Override
            public void onSuccess(String msg, CloudReleaseModel model) {
                //是否启用云平台维护
                if (model.isDirectCloudReleaseState()) {
                    toastLong("云平台维护中");
                } else {
                    // This activity is not finished here, so it stays beneath GuidePageActivity.
                    ActivityUtils.startActivity(GuidePageActivity.class);
                }
            }

            @Override
            public void onFail(@Nullable Ret2 ret) {
                // A failed check is treated the same as active maintenance.
                toastLong("云平台维护中");
            }
        });
    }

    @Override
    public HomeViewModel getViewModel() {
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    public void onBackPressed() {
        //不执行返回
    }
}
