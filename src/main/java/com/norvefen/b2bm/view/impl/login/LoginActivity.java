/*
 * Runs the login screen, which has two modes picked by tab: account and password (tab 0), or
 * mobile number and SMS code (tab 1). The tab listener sets `mIsMobile` and reshapes both input
 * fields, and that one flag then decides how `checkPhone` and `checkCode` validate and which
 * view-model login call `onClick` makes. Results come back through LiveData observers registered
 * in `initViewModel`, which toast messages or hand the returned organization list to
 * `SelectOrganization`. `ButterKnife.bind` must run before `initView`, since the tab listener
 * works on the bound fields.
 */
package com.norvefen.b2bm.view.impl.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.androidbase.view.ToolbarActivity;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.response.LoginData;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.utils.QMUIStatusBarHelper;
import com.norvefen.b2bm.view.MainActivity;
import com.norvefen.b2bm.view.base.ErrorObserver;
import com.norvefen.b2bm.view.widget.AuthCodeButton;
import com.norvefen.b2bm.vm.login.LoginViewModel;
import com.norvefen.base.exception.GlobalError;

import java.util.List;

/**
 * 用户登陆
 * */
public class LoginActivity extends ToolbarActivity {

    @BindView(R.id.edittext_account)
    EditText mPhone;
    @BindView(R.id.editview_password)
    EditText mCode;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.authCodeButton)
    AuthCodeButton mAuthCodeButton;
    @BindView(R.id.textview_forget_password)
    TextView mTextView_forget_password;

    private LoginViewModel vm;

    /**
     * Starts false (account mode), and only the tab listener changes it; every validation, hint
     * and login branch reads it, so it must stay in step with the selected tab.
     */
    private boolean mIsMobile = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTranslucent();
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // On this one manufacturer, layout-fullscreen and light-status-bar flags are also set
        // directly on the decor view, on top of the helper calls above.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must come before initView, because the tab listener works on the bound fields and they
        // are null until this call fills them.
        ButterKnife.bind(this);
        initView();
        initViewModel();
    }

    private void initView() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is found by comparing each tab by identity; if no tab matches, it
                // stays 0 and the account mode is applied.
                int position = 0;
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    if (mTabLayout.getTabAt(i) == tab) {
                        position = i;
                    }
                }
                Drawable id = null;
                switch (position) {
                    case 0:
                        id = getDrawable(R.drawable.ic_account);
                        // `setCompoundDrawables` draws nothing for a drawable without bounds, so
                        // the bounds are set to its minimum size first.
                        id.setBounds(0, 0, id.getMinimumWidth(), id.getMinimumHeight());
                        mIsMobile = false;
                        mTextView_forget_password.setVisibility(View.VISIBLE);
                        mAuthCodeButton.setVisibility(View.GONE);
                        // Both fields are cleared on every switch so text typed in one mode never
                        // carries over into the other; the account field is capped at 25
                        // characters.
                        mPhone.setText(null);
                        mPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                        mPhone.setCompoundDrawables(id, null, null, null);
                        mPhone.setHint(R.string.please_input_account);
                        mPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                        mCode.setText(null);
                        mCode.setHint(R.string.please_input_password);
                        // The password variation only takes effect when it is combined with
                        // `TYPE_CLASS_TEXT`, which masks the typed characters.
                        mCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        break;
                    case 1:
                        id = getDrawable(R.drawable.ic_mobile);
                        id.setBounds(0, 0, id.getMinimumWidth(), id.getMinimumHeight());
                        mIsMobile = true;
                        mTextView_forget_password.setVisibility(View.GONE);
                        mAuthCodeButton.setVisibility(View.VISIBLE);
                        mPhone.setText(null);
                        // An 11-character cap matches the exact-length check in checkPhone, so a
                        // valid number can't be over-typed.
                        mPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        mPhone.setCompoundDrawables(id, null, null, null);
                        mPhone.setHint(R.string.input_mobile);
                        mPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                        mCode.setText(null);
                        mCode.setHint(R.string.input_code);
                        mCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViewModel() {
        vm = new ViewModelProvider(this).get(LoginViewModel.class);
        // Every login result first dismisses the progress dialog shown by onClick. On success with
        // data, the organization list goes to selectDepartment; on success with null data the
        // screen just finishes; on failure with an empty message nothing is shown.
        vm.getLoginRetLiveData().observe(this, ret -> {
            dismissProgressDialog();
            if (ret.success) {
                LoginData data = (LoginData) ret.data;
                if (data != null) {
                    selectDepartment(data.OrganizationList);
                } else {
                    finish();
                }
            } else {
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
            }
        });
        // A successful send starts the button's countdown and a failed one stops it; either way a
        // non-empty message is toasted.
        vm.getSendCodeRetLiveData().observe(this, ret -> {
            if (ret.success) {
                mAuthCodeButton.startCountDown();
            } else {
                mAuthCodeButton.stopCountDown();
            }
            if (!TextUtils.isEmpty(ret.msg)) {
                showMessage(ret.msg);
            }
        });
        // Error messages are not shown through the base observer's own path; onChanged dismisses
        // the dialog and toasts the throwable's message before delegating, and getMessage sends
        // any message to this screen's toast.
        vm.getGlobalErrorLiveData().observe(this, new ErrorObserver(this) {

            @Override
            protected boolean showErrorMessage() {
                return false;
            }

            @Override
            public void onChanged(GlobalError e) {
                LoginActivity.this.dismissProgressDialog();
                LoginActivity.this.showMessage(e.throwable.getMessage());
                super.onChanged(e);
            }

            @Override
            protected void getMessage(String message) {
                LoginActivity.this.showMessage(message);
            }
        });
    }

    @OnClick({R.id.imageview_back, R.id.textview_forget_password, R.id.authCodeButton, R.id.button_login})
    void onClick(View view) {
        // Read once up front because the back, login and auth-code branches all need it or its
        // check.
        String phone = mPhone.getText().toString();
        switch (view.getId()) {
            case R.id.imageview_back:
                // Leaving also switches MainActivity to its home tab, the same as onBackPressed.
                finish();
                MainActivity.changeTab(this, R.id.navigation_home);
                break;
            case R.id.textview_forget_password:
                ForgetPassword.start(this);
                break;
            case R.id.button_login:
                String code = mCode.getText().toString();
                // Phone is checked before code, and the first failure toasts and returns before
                // any progress dialog is shown, so no dialog is left open.
                if (!checkPhone(phone)) {
                    return;
                }
                if (!checkCode(code)) {
                    return;
                }
                showProgressDialog(R.string.logining);
                if (mIsMobile) {
                    vm.phoneLogin(phone, code);
                } else {
                    vm.accountLogin(phone, code);
                }
                break;
            case R.id.authCodeButton:
                // Reuses the same mode-aware check, so in mobile mode a code is only requested for
                // an 11-character number starting with "1".
                if (!checkPhone(phone)) {
                    return;
                }
                vm.sendCode(mPhone.getText().toString(), 10);
                break;
        }
    }

    /**
     * In mobile mode the input must be non-empty, exactly 11 characters and start with "1":
     * "12345678901" passes, while "0123456789" fails on both length and prefix. In account mode
     * only emptiness is checked.
     */
    private boolean checkPhone(String phone) {
        if (mIsMobile) {
            if (TextUtils.isEmpty(phone)) {
                showMessage(R.string.input_mobile);
                return false;
            }
            if (phone.length() != 11 || !phone.startsWith("1")) {
                showMessage(R.string.input_valid_phone);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(phone)) {
                showMessage(R.string.please_input_account);
                return false;
            }
        }

        return true;
    }

    /**
     * Only emptiness is checked; the hint toasted on failure depends on the mode, either code or
     * password.
     */
    private boolean checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            if (mIsMobile) {
                showMessage(R.string.input_code);
            } else {
                showMessage(R.string.please_input_password);
            }
            return false;
        }
        return true;
    }

    private void selectDepartment(List<OrganizationData> list) {
        // Passes the entered account or phone and the mode flag along with the list, then finishes
        // so back does not return to this login screen.
        SelectOrganization.start(this, list, mPhone.getText().toString(), mIsMobile);
        finish();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showMessage(String msg) {
        // Both overloads center the toast on screen instead of using the default bottom position.
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void showMessage(int msgId) {
        Toast toast = Toast.makeText(this, msgId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling finishes this screen, so the home tab is selected
        // either way.
        MainActivity.changeTab(this, R.id.navigation_home);
    }
}
