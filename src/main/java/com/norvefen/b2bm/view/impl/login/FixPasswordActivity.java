/*
 * Lets a user reset a forgotten password while logged out, or change the current one while logged
 * in. The mode comes from the application's isLogin flag, read when the activity object is built.
 * initView shows the input rows for that mode and links each password field to a strength icon.
 * onClick validates input and calls LoginPartViewModel. registerViewObservable routes code-request
 * and reset results to the countdown button, to messages or to fixSuccess. Every successful change
 * ends in fixSuccess, which clears the stored session and opens the login screen.
 */
package com.norvefen.b2bm.view.impl.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.EncryptUtil;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.widget.AuthCodeButton;
import com.norvefen.b2bm.vm.login.LoginPartViewModel;
import com.norvefen.base.remote.Ret2;

public class FixPasswordActivity extends NewBaseActivity<LoginPartViewModel> {

    @BindView(R.id.img_password_level2)
    ImageView imgPasswordLevel2;
    @BindView(R.id.edittext_mobile)
    EditText edittextMobile;
    @BindView(R.id.edittext_verification_code)
    EditText edittextVerificationCode;
    @BindView(R.id.authCodeButton)
    AuthCodeButton authCodeButton;
    @BindView(R.id.edittext_password)
    EditText edittextPassword;
    @BindView(R.id.img_password_level)
    ImageView imgPasswordLevel;
    @BindView(R.id.edittext_confirm_code)
    EditText edittextConfirmCode;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.rl_old_password)
    RelativeLayout rlOldPassword;
    @BindView(R.id.edt_old_password)
    EditText edtOldPassword;
    @BindView(R.id.edittext_b2bunit)
    EditText edtB2bUnit;
    @BindView(R.id.rl_b2bUnit)
    RelativeLayout rlB2bUnit;
    /**
     * Assigned in initView; fixSuccess calls clear on it, so initView must have run before any
     * success result arrives.
     */
    private SPUtils mSPUtils;

    /**
     * Read once at construction, so a login state change afterwards does not switch the mode of a
     * screen that is already open.
     */
    private boolean mIsLogin = B2BApplication.getInstance().isLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_password;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        // Only changePassword puts this extra; start leaves it out, so the title stays the one
        // from getTitleText.
        boolean change = getIntent().getBooleanExtra("change", false);
        if (change) {
            setTitle(R.string.change_password);
        }

        // Logged in shows the old-password row and hides the phone and unit rows; logged out does
        // the reverse. Each mode's confirm path reads only the fields it shows.
        if (mIsLogin) {
            llPhone.setVisibility(View.GONE);
            rlOldPassword.setVisibility(View.VISIBLE);
            rlB2bUnit.setVisibility(View.GONE);
        } else {
            llPhone.setVisibility(View.VISIBLE);
            rlOldPassword.setVisibility(View.GONE);
            rlB2bUnit.setVisibility(View.VISIBLE);
        }
        mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
        edittextPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-rates the new password on every edit; the confirmation field below drives the
                // second icon on its own.
                changePasswordLevel(s.toString(), imgPasswordLevel);
            }
        });
        edittextConfirmCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changePasswordLevel(s.toString(), imgPasswordLevel2);
            }
        });
    }

    /**
     * Maps EncryptUtil's level to one of four icons; any value other than the three named
     * constants falls to the normal icon.
     */
    private void changePasswordLevel(String password, ImageView level) {
        int passwordLevel = EncryptUtil.getEncryptLevel(password);
        switch (passwordLevel) {
            case EncryptUtil.ENCRYPTION_LEVEL_WEAK:
                level.setImageResource(R.mipmap.ic_password_weak);
                break;
            case EncryptUtil.ENCRYPTION_LEVEL_MIDDLE:
                level.setImageResource(R.mipmap.ic_password_middle);
                break;
            case EncryptUtil.ENCRYPTION_LEVEL_STRONG:
                level.setImageResource(R.mipmap.ic_password_strong);
                break;
            default:
                level.setImageResource(R.mipmap.ic_password_normal);
                break;
        }
    }

    @Override
    public void registerViewObservable() {
        // The countdown starts only after the server accepts the code request. On failure it is
        // stopped, and a non-empty server message is shown.
        mViewModel.getCodeMutableLiveData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void result) {
                authCodeButton.startCountDown();
            }

            @Override
            public void onFail(Ret2 ret) {
                authCodeButton.stopCountDown();
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
            }
        });
        // Serves only the logged-out reset path; the logged-in path observes its own LiveData
        // inside updatePassword.
        mViewModel.getResetMutableLiveData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void result) {
                fixSuccess();
            }

            @Override
            public void onFail(Ret2 ret) {
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
            }
        });
    }

    @OnClick({R.id.authCodeButton, R.id.button_confirm})
    public void onClick(View v) {
        // All five inputs are read up front for both buttons, although the code button uses only
        // the mobile number.
        String mobile = edittextMobile.getText().toString();
        String password = edittextPassword.getText().toString();
        String code = edittextVerificationCode.getText().toString();
        String passwordConfirm = edittextConfirmCode.getText().toString();
        String b2bUnit = edtB2bUnit.getText().toString();
        switch (v.getId()) {
            case R.id.authCodeButton:
                if (!checkPhone(mobile)) {
                    return;
                }
                // The code is requested only after checkPhone passes; the countdown waits for the
                // observer registered in registerViewObservable.
                mViewModel.getVerificationCode(mobile, true);
                break;
            case R.id.button_confirm:
                if (mIsLogin) {
                    updatePassword();
                } else {
                    // The logged-out checks run in the order unit, phone, code, password and stop
                    // at the first failure, so each tap shows at most one message.
                    if (!checkB2bUnit(b2bUnit)){
                        return;
                    }
                    if (!checkPhone(mobile)) {
                        return;
                    }
                    if (!checkAuthCode()) {
                        return;
                    }
                    if (!checkPassword()) {
                        return;
                    }
                    mViewModel.resetPassword(b2bUnit, mobile, code, password, passwordConfirm);
                }
                break;
            default:
                break;
        }
    }

    private boolean checkB2bUnit(String b2bUnit){
        if (TextUtils.isEmpty(b2bUnit)) {
            showMessage(R.string.input_b2bunit);
            return false;
        }
        return true;
    }

    /**
     * The logged-in change needs the old password and the new pair. It takes the unit name from
     * the stored organization info rather than the hidden unit field, and asks for no phone or
     * code.
     */
    private void updatePassword() {
        String oldPassword = edtOldPassword.getText().toString();
        String newPassword = edittextPassword.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            showMessage(R.string.please_input_old_password);
            return;
        }
        OrganizationData data = CommonUtil.getOrganizationInfo();
        if (data == null) {
            showMessage("当前用户不能为空");
            return;
        }
        String b2bUnitName = data.b2bUnitName;
        // checkPassword reads the same new-password field again, so the value it validates is the
        // newPassword sent below.
        if (checkPassword()) {
            // A failed change shows the server message, if there is one.
            mViewModel.updatePassword(b2bUnitName, oldPassword, newPassword).observe(this, new MutableLiveDataObserver<Void>() {
                @Override
                public void onSuccess(Void result) {
                    fixSuccess();
                }

                @Override
                public void onFail(Ret2 ret) {
                    if (!TextUtils.isEmpty(ret.msg)) {
                        showMessage(ret.msg);
                    }
                }
            });

        }
    }

    /**
     * Order matters: the message shows first, then every activity is finished, and the whole
     * preference file and the in-memory login fields are cleared. The login screen starts last, so
     * it opens with no session left.
     */
    private void fixSuccess() {
        showMessage("修改成功 请重新登录");
        ActivityUtils.finishAllActivities();
        mSPUtils.clear();
        B2BApplication.getInstance().isLogin = false;
        B2BApplication.getInstance().organizationData = null;
        B2BApplication.getInstance().loginModel = null;
        LoginNewActivity.start(this);
    }

    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showMessage(R.string.input_mobile);
            return false;
        } else if (phone.length() != 11 || !phone.startsWith("1")) {
            showMessage(R.string.input_valid_phone);
            return false;
        }
        return true;
    }

    private boolean checkAuthCode() {
        String authCode = edittextVerificationCode.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            showMessage(R.string.input_code);
            return false;
        }
        return true;
    }

    /**
     * Checks, in order, that the new password is present, that the confirmation is present, and
     * that the strength level is at least WEAK, then the pattern, then equality; the first failure
     * returns false after showing its message.
     */
    private boolean checkPassword() {
        String password = edittextPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showMessage(R.string.please_input_new_password);
            return false;
        }
        String passwordConfirm = edittextConfirmCode.getText().toString();
        if (TextUtils.isEmpty(passwordConfirm)) {
            showMessage(R.string.please_confirm_password);
            return false;
        } else if (EncryptUtil.getEncryptLevel(password) < EncryptUtil.ENCRYPTION_LEVEL_WEAK) {
            showMessage(R.string.password_level_too_low);
            return false;
        } else if (!password.matches("^(?=.*[a-z])(?=.*\\d).{8,16}$")) {
            toastLong("请检查密码格式 由8位以上数字、大小写字母和特殊符号组成!");
            return false;
        } else if (!password.equals(passwordConfirm)) {
            showMessage(R.string.different_password);
            return false;
        }
        return true;
    }

    /**
     * Opens without the change extra, so the title comes from getTitleText; the mode still follows
     * the login flag.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FixPasswordActivity.class);
        context.startActivity(starter);
    }

    /**
     * The extra only makes initView set the change-password title; which fields show still depends
     * on the login flag.
     */
    public static void changePassword(Context context) {
        Intent starter = new Intent(context, FixPasswordActivity.class);
        starter.putExtra("change", true);
        context.startActivity(starter);
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        return "忘记密码";
    }
}
