/*
 * Screen for resetting a forgotten password, or for changing one when it is started through
 * changePassword. Two text watchers recolour a weak/medium/strong indicator under each password
 * field as the user types, using the level from EncryptUtil. Button clicks go to onClick, which
 * validates the form locally and only then calls ForgetPasswordViewModel to send a code or reset
 * the password. Results come back through LiveData observed in initViewModel: a sent code starts
 * the countdown on AuthCodeButton, a successful reset closes the screen, and any non-empty server
 * message is shown.
 */
package com.norvefen.b2bm.view.impl.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.utils.EncryptUtil;
import com.norvefen.b2bm.view.base.ErrorObserver;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.widget.AuthCodeButton;
import com.norvefen.b2bm.vm.login.ForgetPasswordViewModel;
import com.norvefen.base.exception.GlobalError;

public class ForgetPassword extends NewBaseActivity {

    @BindView(R.id.edittext_mobile)
    EditText mEditviewMobile;
    @BindView(R.id.edittext_verification_code)
    EditText mEdittextAuthCode;
    @BindView(R.id.edittext_password)
    EditText mEditviewPassword;
    @BindView(R.id.edittext_confirm_code) EditText mEditviewConfirmCode;
    @BindView(R.id.authCodeButton)
    AuthCodeButton mAuthCodeButton;
    @BindView(R.id.textview_weak_password)
    TextView mTextviewWeakPassword;
    @BindView(R.id.textview_medium_password)
    TextView mTextviewMediumPassword;
    @BindView(R.id.textview_strong_password)
    TextView mTextviewStrongPassword;
    @BindView(R.id.textview_weak_confirm_password)
    TextView mTextviewWeakConfirmPassword;
    @BindView(R.id.textview_medium_confirm_password)
    TextView mTextviewMediumConfirmPassword;
    @BindView(R.id.textview_strong_confirm_password)
    TextView mTextviewStrongConfirmPassword;

    /**
     * Created in initViewModel during onCreate and used later by onClick, so it is set before any
     * click can arrive.
     */
    private ForgetPasswordViewModel mForgetPasswordViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViewModel();
    }

    /**
     * Left empty because this screen attaches its observers in initViewModel instead.
     */
    @Override
    public void registerViewObservable() {

    }

    @Override
    public void initView() {
        // Only changePassword sets this extra to true, so a plain start keeps the default false
        // and the title is not replaced.
        boolean change = getIntent().getBooleanExtra("change", false);
        if (change) {
            setTitle(R.string.change_password);
        }

        mEditviewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // All three labels go back to grey first so that at most one ends up red; a level
                // that matches none of the three cases leaves all of them grey.
                int color = getResources().getColor(R.color.greyText);
                mTextviewWeakPassword.setTextColor(color);
                mTextviewMediumPassword.setTextColor(color);
                mTextviewStrongPassword.setTextColor(color);
                switch (EncryptUtil.getEncryptLevel(s.toString())) {
                    case EncryptUtil.ENCRYPTION_LEVEL_STRONG:
                        mTextviewStrongPassword.setTextColor(Color.RED);
                        break;
                    case EncryptUtil.ENCRYPTION_LEVEL_MIDDLE:
                        mTextviewMediumPassword.setTextColor(Color.RED);
                        break;
                    case EncryptUtil.ENCRYPTION_LEVEL_WEAK:
                        mTextviewWeakPassword.setTextColor(Color.RED);
                        break;
                    default:
                }
            }
        });
        // Same indicator logic as the watcher above, applied to mEditviewConfirmCode and its own
        // three labels.
        mEditviewConfirmCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int color = getResources().getColor(R.color.greyText);
                mTextviewWeakConfirmPassword.setTextColor(color);
                mTextviewMediumConfirmPassword.setTextColor(color);
                mTextviewStrongConfirmPassword.setTextColor(color);
                switch (EncryptUtil.getEncryptLevel(s.toString())) {
                    case EncryptUtil.ENCRYPTION_LEVEL_STRONG:
                        mTextviewStrongConfirmPassword.setTextColor(Color.RED);
                        break;
                    case EncryptUtil.ENCRYPTION_LEVEL_MIDDLE:
                        mTextviewMediumConfirmPassword.setTextColor(Color.RED);
                        break;
                    case EncryptUtil.ENCRYPTION_LEVEL_WEAK:
                        mTextviewWeakConfirmPassword.setTextColor(Color.RED);
                        break;
                    default:
                }
            }
        });

    }

    private void initViewModel() {
        // The view model is scoped to this activity, so the same instance and its LiveData are
        // returned for as long as the activity's scope lasts.
        mForgetPasswordViewModel = ViewModelProviders.of(this).get(ForgetPasswordViewModel.class);

        // 观察发送验证码响应LiveData
        mForgetPasswordViewModel.getSendCodeRetLiveData().observe(this, ret -> {
            // On failure the countdown is stopped as well as not started. The message check runs
            // in both branches, so success and failure texts are shown alike.
            if (ret.success) {
                mAuthCodeButton.startCountDown();
            } else {
                mAuthCodeButton.stopCountDown();
            }
            if (!TextUtils.isEmpty(ret.msg)) {
                showMessage(ret.msg);
            }
        });

        // 观察重置密码响应LiveData
        mForgetPasswordViewModel.getResetPasswordRetLiveData().observe(this, ret -> {
            // finish() does not return early from this callback, so a non-empty success message is
            // still passed to showMessage while the screen closes.
            if (ret.success) {
                finish();
            }
            if (!TextUtils.isEmpty(ret.msg)) {
                showMessage(ret.msg);
            }
        });

        // 观察通用异常
        mForgetPasswordViewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(this) {
            @Override
            public void onChanged(GlobalError error) {
                super.onChanged(error);
            }
        });
    }

    @OnClick({R.id.authCodeButton, R.id.button_confirm})
    public void onClick(View view) {
        // All four fields are read for either button, though the auth-code branch reads the mobile
        // text again instead of using mobile.
        String mobile = mEditviewMobile.getText().toString();
        String password = mEditviewPassword.getText().toString();
        String code = mEdittextAuthCode.getText().toString();
        String confirm = mEditviewConfirmCode.getText().toString();
        switch (view.getId()) {
            case R.id.authCodeButton:
                if (checkPhone(mobile)) {
                    mForgetPasswordViewModel.sendCode(mEditviewMobile.getText().toString(), 10);
                }
                break;
            case R.id.button_confirm:
                // The checks short-circuit in this order, so only the first failing check shows a
                // message: with phone and code both empty, only input_mobile appears.
                if (checkPhone(mobile) && checkAuthCode() && checkPassword()) {
                    mForgetPasswordViewModel.resetPassword(mobile, code, password, confirm);
                }
                break;
            default:
        }
    }

    /**
     * Rejects empty input, then any text that is not exactly 11 characters or does not start with
     * "1". For example, "12345678901" passes, and "1234567890" (10 characters) gets
     * input_valid_phone. Characters after the first are not inspected.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showMessage(R.string.input_mobile);
            return false;
        }
        if (phone.length() != 11 || !phone.startsWith("1")) {
            showMessage(R.string.input_valid_phone);
            return false;
        }
        return true;
    }

    private boolean checkAuthCode() {
        String authCode = mEdittextAuthCode.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            showMessage(R.string.input_code);
            return false;
        }
        return true;
    }

    /**
     * The order of checks decides which message appears: empty password, empty confirmation,
     * strength, then mismatch. A too-weak pair that also differs reports password_level_too_low,
     * not different_password.
     */
    private boolean checkPassword() {
        String password = mEditviewPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showMessage(R.string.please_input_new_password);
            return false;
        }

        String confirm = mEditviewConfirmCode.getText().toString();
        if (TextUtils.isEmpty(confirm)) {
            showMessage(R.string.please_confirm_password);
            return false;
        }

        // The comparison relies on the level constants being ordered numerically, and any level
        // below ENCRYPTION_LEVEL_WEAK counts as too weak.
        if (EncryptUtil.getEncryptLevel(password) < EncryptUtil.ENCRYPTION_LEVEL_WEAK) {
            showMessage(R.string.password_level_too_low);
            return false;
        }

        if (!password.equals(confirm)) {
            showMessage((R.string.different_password));
            return false;
        }

        return true;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgetPassword.class));
    }
    /**
     * Opens the same screen as start but with the "change" extra set, which initView turns into
     * the change-password title.
     */
    public static void changePassword(Context context) {
        Intent intent = new Intent(context, ForgetPassword.class);
        intent.putExtra("change", true);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back_white;
    }

    @Override
    protected int getTitleId() {
        return R.string.forget_password;
    }
}
