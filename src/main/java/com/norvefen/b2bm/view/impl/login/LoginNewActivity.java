/*
 * Drives the login screen: two tabs switch the form between account-plus-password and
 * phone-plus-SMS-code modes, a looping background video plays while the screen is visible, and a
 * terms line holds two tappable links. Button clicks validate the input and pass requests to
 * LoginPartViewModel, and results come back through the two LiveData observers registered in
 * registerViewObservable. On a successful login, loginSuccess saves the account, token and user
 * key to preferences, marks the application as logged in, and sends the organization list to the
 * department picker before closing this screen. mIsMobile, set by the tab listener, picks the
 * validation, request and storage branch at every later step.
 */
package com.norvefen.b2bm.view.impl.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.LoginModel;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.utils.QMUIStatusBarHelper;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.view.widget.AuthCodeButton;
import com.norvefen.b2bm.view.widget.BgVideoView;
import com.norvefen.b2bm.vm.login.LoginPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.HashMap;
import java.util.List;

public class LoginNewActivity extends NewBaseActivity<LoginPartViewModel> {

	@BindView(R.id.edittext_account) EditText mPhone;
	@BindView(R.id.editview_password) EditText mCode;
	@BindView(R.id.tablayout) TabLayout mTabLayout;
	@BindView(R.id.authCodeButton) AuthCodeButton mAuthCodeButton;
	@BindView(R.id.textview_forget_password) TextView mTextView_forget_password;
	@BindView(R.id.bg_videoview) BgVideoView mBgVideo;
	@BindView(R.id.rb_rules) CheckBox rbRules;
	@BindView(R.id.tv_rules) TextView tvRules;
	/**
	 * True while the SMS-code tab is selected; the validators, the click handler and loginSuccess
	 * read it to choose the phone or account branch.
	 */
	private boolean mIsMobile = false;
	/**
	 * Trimmed account or phone, captured on each click; selectDepartment forwards this value, so
	 * it holds what was typed when the button was pressed, not any later edit.
	 */
	private String mAccountOrPhone = "";
	private SPUtils mSPUtils;
	private TextWatcher textWatcher;

	@Override
	public LoginPartViewModel getViewModel() {
		// A ViewModelProvider scoped to this activity returns the same instance across
		// configuration changes, so pending login results survive a rotation.
		return new ViewModelProvider(this).get(LoginPartViewModel.class);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarTranslucent();
		QMUIStatusBarHelper.translucent(this);
		QMUIStatusBarHelper.setStatusBarLightMode(this);
		// On one manufacturer's devices the decor view is also set to lay out behind the status
		// bar with stable insets, on top of the translucent status bar set above.
		if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
			Window window = getWindow();
			View decorView = window.getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
		// Named preferences file that loginSuccess, the login click and the failure handler share
		// for the stored account, token and password.
		mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Restarts the video each time the screen becomes visible again, pairing with stopPlayback
		// in onStop.
		playVideo();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mBgVideo.stopPlayback();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, not only the first, so the cache clear repeats
		// after coming back from the forgotten-password or web pages.
		CommonUtil.cleanLoginCacheDatas(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login_new;
	}

	@Override
	public boolean translucentStatus() {
		return true;
	}

	@Override
	public void initView() {
		initRules();
		initTabLayout();
		initEdit();
		playVideo();
	}

	private void initEdit() {
	}

	private void initTabLayout() {
		mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Finds the selected tab's position by identity; if no tab matches, current stays
				// 0 and account mode is applied.
				int current = 0;
				for (int i = 0; i < mTabLayout.getTabCount(); i++) {
					if (mTabLayout.getTabAt(i) == tab) {
						current = i;
					}
				}
				//自带密码
				if (current == 0) {
					Drawable img = getDrawable(R.drawable.ic_account);
					img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
					mIsMobile = false;
					mTextView_forget_password.setVisibility(View.VISIBLE);
					mAuthCodeButton.setVisibility(View.GONE);

					// The text is cleared before the filter and input type change, because
					// setFilters does not trim existing text, so a 25-character account would
					// otherwise stay in the 11-digit phone field.
					mPhone.setText(null);
					// Account mode takes up to 25 characters of free text, and the second field
					// masks its input as a password.
					mPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
					mPhone.setHint(R.string.please_input_account);
					mPhone.setInputType(InputType.TYPE_CLASS_TEXT);

					mCode.setText(null);
					mCode.setHint(R.string.please_input_password);
					mCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else if (current == 1) {//短信验证码
					Drawable img = getDrawable(R.drawable.ic_mobile);
					img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
					mIsMobile = true;
					mTextView_forget_password.setVisibility(View.GONE);
					mAuthCodeButton.setVisibility(View.VISIBLE);

					mPhone.setText(null);
					// Phone mode uses a numeric keypad and allows at most 11 digits, the length
					// checkPhone requires; the second field takes the numeric SMS code.
					mPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
					mPhone.setHint(R.string.input_mobile);
					mPhone.setInputType(InputType.TYPE_CLASS_NUMBER);

					mCode.setText(null);
					mCode.setHint(R.string.input_code);
					mCode.setInputType(InputType.TYPE_CLASS_NUMBER);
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

	private void initRules() {
		// The span offsets below assume the two link titles sit at characters 5 to 12 and from 14
		// to the end of the trimmed text; a text shorter than 14 characters makes setSpan throw.
		String text = tvRules.getText().toString().trim();
		SpannableString spannable = new SpannableString(text);
		// Each clickable span opens StoreWebViewActivity with a map holding a title, a header
		// colour, a page address and a finish flag.
		spannable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				HashMap<String, Object> data = new HashMap<>();
				data.put("title", "示例服务条款");
				data.put("color", "#FFFFFF");
				data.put("url", "http://mall.example/cloud/H5/service.html");
				data.put("finish", true);
				StoreWebViewActivity.start(LoginNewActivity.this, data);
			}
		}, 5, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		spannable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				HashMap<String, Object> data = new HashMap<>();
				data.put("title", "隐私声明");
				data.put("color", "#FFFFFF");
				data.put("url", "http://mall.example/cloud/H5/privacy.html");
				data.put("finish", true);
				StoreWebViewActivity.start(LoginNewActivity.this, data);
			}
		}, 14, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		spannable.setSpan(new UnderlineSpan(), 5, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		spannable.setSpan(new UnderlineSpan(), 14, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 5, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 14, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		// A transparent highlight hides the pressed background when a link is tapped, and
		// LinkMovementMethod is what lets the ClickableSpans receive clicks at all.
		tvRules.setHighlightColor(Color.TRANSPARENT);
		tvRules.setText(spannable);
		tvRules.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void playVideo() {
		// Plays the raw login_bg resource through an android.resource URI built from the package
		// name and the resource id.
		mBgVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.login_bg));
		mBgVideo.start();
		// Starting again on completion makes the video loop indefinitely.
		mBgVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mBgVideo.start();
			}
		});
	}

	@Override
	public void registerViewObservable() {
		mViewModel.getLoginDataMutableLiveData().observe(this, new LiveDataObserver<LoginModel>() {
			@Override
			public void onSuccess(String msg, LoginModel loginModel) {
				// An empty change date goes straight to loginSuccess; otherwise a confirm dialog
				// asks for a password change by that date, and its button also leads to
				// loginSuccess, so the login always goes on.
				if (StringUtils.isEmpty(loginModel.getChangeDate())) {
					loginSuccess(loginModel);
				} else {
					DialogUtil.showConfirmDialog(LoginNewActivity.this, "",
							"各位经销商伙伴：\n近期国内网络攻击事件频繁高发，为提升您的账户安全系数，请大家于"
									+ loginModel.getChangeDate() + "年月日之前及时修改登录密码，"
									+ "降低数据外泄的风险。",
							(dialog, which) -> loginSuccess(loginModel));
				}
			}

			@Override
			public void onFail(Ret2 ret) {
				Log.d("LoginNewActivity", ret.toString());
				// Removes the password that the login click stored before the request was sent.
				mSPUtils.remove("pwd");
				// Code 440 opens FixPasswordActivity with the change extra set to true; any other
				// failure is only logged here.
				if (ret.getCode() == 440) {
					Intent intent = new Intent(LoginNewActivity.this, FixPasswordActivity.class);
					intent.putExtra("change", true);
					startActivity(intent);
				}
			}
		});

		mViewModel.getCodeMutableLiveData().observe(this, new LiveDataObserver<Void>() {
			@Override
			public void onSuccess(String msg, Void data) {
				// The countdown starts only after the server accepts the request; a failure stops
				// it and shows the server message when there is one.
				mAuthCodeButton.startCountDown();
			}

			@Override
			public void onFail(Ret2 ret) {
				mAuthCodeButton.stopCountDown();
				if (!TextUtils.isEmpty(ret.msg)) ToastUtils.showLong(ret.getMsg());
			}
		});
	}

	@Override
	public void showErrorInfo(String msg) {
		ToastUtils.make().setMode("dark").setGravity(Gravity.CENTER, 0, 0).show(msg);
	}

	private void loginSuccess(LoginModel loginModel) {
		// Reads the field again rather than using mAccountOrPhone; in phone mode the value is
		// stored as phone and user is blanked, otherwise the reverse, so only one of the two keys
		// holds a value.
		String account = mPhone.getText().toString();

		if (mIsMobile) {
			mSPUtils.put("phone", account);
			mSPUtils.put("user", "");
		} else {
			mSPUtils.put("phone", "");
			mSPUtils.put("user", account);
		}
		mSPUtils.put("token", loginModel.getToken());
		mSPUtils.put("current_user_pk", loginModel.getCurrentUserPK());

		// The login model is also kept on the application instance for other screens to read.
		B2BApplication.getInstance().isLogin = true;
		B2BApplication.getInstance().loginModel = loginModel;

		//选择组织
		selectDepartment(loginModel.getOrganizationList());
	}

	@OnClick({
			R.id.authCodeButton,
			R.id.textview_forget_password,
			R.id.button_login,
			R.id.imageview_back
	})
	void onClick(View view) {
		// Captured for every button, including back and forgotten-password, before the switch
		// runs.
		mAccountOrPhone = mPhone.getText().toString().trim();
		switch (view.getId()) {
			case R.id.authCodeButton: //验证码获取
				if (checkPhone(mAccountOrPhone)) {
					mViewModel.getVerificationCode(mAccountOrPhone, false);
				}
				break;
			case R.id.textview_forget_password: // 找回密码
				FixPasswordActivity.start(this);
				break;
			case R.id.button_login://登录
				hideKeyboardForCurrentFocus();
				// The terms checkbox must be ticked before any validation runs; the toast names
				// both documents.
				if (!rbRules.isChecked()) {
					toastLong("请阅读并同意《示例服务条款》及《隐私声明》");
					return;
				}
				String code = mCode.getText().toString();
				// The phone is checked before the code, so only the first failing message shows;
				// in account mode the password is saved to preferences right after the request is
				// sent.
				if (checkPhone(mAccountOrPhone)) {
					if (checkCode(code)) {
						if (mIsMobile) {
							mViewModel.doPhoneLogin(mAccountOrPhone, code);
						} else {
							mViewModel.doLogin(mAccountOrPhone, code);
							mSPUtils.put("pwd", code);
						}
					}
				}
				break;
			case R.id.imageview_back://返回
				onBackPressed();
				break;
		}
	}

	private boolean checkPhone(String phone) {
		//验证输入是否时手机号？
		if (mIsMobile) {
			if (TextUtils.isEmpty(phone)) {
				showMessage(R.string.input_mobile);
				return false;
			}
			// A valid phone is exactly 11 characters starting with 1: a 1 followed by ten digits
			// passes, while 10 digits or a leading 2 fails; the input type, not this check, limits
			// it to digits.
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

	private boolean checkCode(String code) {
		//验证码不为空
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

	/**
	 * 登录后选择部门
	 */
	private void selectDepartment(List<OrganizationData> organizationData) {
		// Passes the organization list, the entered account or phone and the mode to the
		// department picker, then finishes so that back does not return to this login screen.
		SelectDeptActivity.start(this, organizationData, mAccountOrPhone, mIsMobile);
		finish();
	}

	public static void start(Context context) {
		Intent starter = new Intent(context, LoginNewActivity.class);
		context.startActivity(starter);
	}

	public static void logout(Context context) {
		Intent starter = new Intent(context, LoginNewActivity.class);
		// CLEAR_TOP removes any activities above an existing instance of this screen in the task,
		// so logout lands on the login page.
		starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(starter);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, passes the home navigation id to
		// HomeActivity.changeTab.
		HomeActivity.changeTab(this, R.id.navigation_home);
	}
}
