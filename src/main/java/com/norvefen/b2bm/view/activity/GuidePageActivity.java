package com.norvefen.b2bm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.LoginModel;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.vm.login.LoginPartViewModel;
import com.norvefen.base.remote.Ret2;

/**
 * Launcher. A returning user who logged in with account and password is logged in again
 * silently and gets the saved organization back; everyone else continues as a guest. Both end
 * on HomeActivity.
 */
public class GuidePageActivity extends AppCompatActivity {

    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.img_app_logo)
    ImageView imgAppLogo;
    @BindView(R.id.tv_logo)
    TextView tvLogo;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.constraintlayout_loading)
    ConstraintLayout constraintlayoutLoading;

    private SPUtils mSPUtils;
    private LoginPartViewModel mViewModel;
    private OrganizationData mOrganizationData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);
        mSPUtils = SPUtils.getInstance(GlobalConstant.SP_UTILS_NAME);

        // Reopened while the process still holds a session (after maintenance, from a push).
        if (B2BApplication.getInstance().isLogin) {
            goHome();
            return;
        }

        String user = mSPUtils.getString(GlobalConstant.SP_USER, "");
        String pwd = mSPUtils.getString(GlobalConstant.SP_PWD, "");
        mOrganizationData = CommonUtil.getOrganizationInfo();
        // Only password logins keep a password; SMS logins start as guests.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd) || mOrganizationData == null) {
            goHome();
            return;
        }
        tvTip.setText(R.string.loging);
        autoLogin(user, pwd);
    }

    private void autoLogin(String user, String pwd) {
        mViewModel = new ViewModelProvider(this).get(LoginPartViewModel.class);
        // The view model reports its wait dialog through these; the splash shows its own progress bar.
        mViewModel.getmUIChange().getShowDialogLiveData().observe(this, message -> progressbar.setVisibility(View.VISIBLE));
        mViewModel.getmUIChange().getDissDialogLiveData().observe(this, unused -> progressbar.setVisibility(View.GONE));
        mViewModel.getLoginDataMutableLiveData().observe(this, new LiveDataObserver<LoginModel>() {
            @Override
            public void onSuccess(String msg, LoginModel loginModel) {
                mSPUtils.put(GlobalConstant.SP_TOKEN, loginModel.getToken());
                mSPUtils.put(GlobalConstant.SP_CURRENT_USERPK, loginModel.getCurrentUserPK());
                B2BApplication.getInstance().loginModel = loginModel;
                // The server binds the new token to an organization only after it is selected.
                mViewModel.setDept(mOrganizationData.getEntryPK());
            }

            @Override
            public void onFail(Ret2 ret) {
                goHome();
            }
        });
        mViewModel.getDeptDataMutableLiveData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void data) {
                B2BApplication app = B2BApplication.getInstance();
                app.isLogin = true;
                app.organizationData = mOrganizationData;
                CommonUtil.setJpushAlainTag(GuidePageActivity.this);
                goHome();
            }

            @Override
            public void onFail(Ret2 ret) {
                B2BApplication.getInstance().loginModel = null;
                goHome();
            }
        });
        mViewModel.doLogin(user, pwd);
    }

    private void goHome() {
        HomeActivity.start(this);
        finish();
    }
}
