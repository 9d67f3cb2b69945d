/*
 * Screen for resetting or changing a password, built on NewBaseActivity with a LoginPartViewModel
 * available as mViewModel. initView whitens the toolbar, picks the title from the "change" extra
 * and attaches watchers that colour a weak/medium/strong indicator for each password field. Clicks
 * go to onClick, which validates input before asking the view model for a verification code.
 * registerViewObservable listens for the code and reset results through LiveDataObserver and
 * handles each one in its onSuccess and onFail callbacks.
 */
package com.norvefen.b2bm.view.impl.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.utils.EncryptUtil;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.widget.AuthCodeButton;
import com.norvefen.b2bm.vm.login.LoginPartViewModel;
import com.norvefen.base.remote.Ret2;

public class ForgetPasswordActivity extends NewBaseActivity<LoginPartViewModel> {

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

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);

        // The "change" extra is set only by changePassword; its default of false keeps the title
        // from getTitleId.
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
                // Resetting all three labels to grey before the switch means only the current
                // level is red; a level outside the three cases leaves none highlighted.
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
        // Mirrors the password watcher for mEditviewConfirmCode, driving its separate set of three
        // labels.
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

    @Override
    public void registerViewObservable() {
        // For a code request, success starts the countdown without showing the message, and
        // failure stops the countdown and shows the server message if it is non-empty.
        mViewModel.getCodeMutableLiveData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void data) {
                mAuthCodeButton.startCountDown();
            }

            @Override
            public void onFail(Ret2 ret) {
                mAuthCodeButton.stopCountDown();
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
            }
        });
        // For a reset, success closes the screen without showing a message, and failure leaves the
        // screen open and shows any non-empty message.
        mViewModel.getResetMutableLiveData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void data) {
                finish();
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
    public void onClick(View view) {
        String mobile = mEditviewMobile.getText().toString();
        mEditviewPassword.getText().toString();
        mEdittextAuthCode.getText().toString();
        mEditviewConfirmCode.getText().toString();
        switch (view.getId()) {
            case R.id.authCodeButton:
                if (checkPhone(mobile)) {
                    mViewModel.getVerificationCode(mobile, true);
                }
                break;
            // The phone is validated before the code, and checkPassword runs only if both pass.
            // Each check shows its own message on failure, so a click produces at most one
            // message.
            case R.id.button_confirm:
                if (checkPhone(mobile) && checkAuthCode()) {
                    checkPassword();
                }
                break;
            default:
        }
    }

    /**
     * Rejects empty input, then anything not exactly 11 characters or not starting with "1":
     * "12345678901" passes, while "22345678901" gets input_valid_phone. Only the length and the
     * first character are checked.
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
     * The checks run in this order: empty password, empty confirmation, strength, then match. So a
     * pair that is both weak and different reports the strength problem first.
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

        // This treats the level constants as numerically ordered, rejecting anything below
        // ENCRYPTION_LEVEL_WEAK.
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
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }
    /**
     * Opens the same screen as start, with "change" set to true so initView swaps in the
     * change-password title.
     */
    public static void changePassword(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("change", true);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected int getTitleId() {
        return R.string.forget_password;
    }

    /**
     * Opts this screen in to the base class's translucent status handling.
     */
    @Override
    public boolean translucentStatus() {
        return true;
    }
}
