/*
 * Connects LoginNewActivity's view fields to views found by id under a given root view. Clicks on
 * the code button, the forgotten-password text, the login button and the back image all go to the
 * activity's onClick through debouncing listeners. The four clickable views are kept in fields so
 * that unbind can detach their listeners. unbind also sets every bound field on the activity to
 * null and can run only once.
 */
package com.norvefen.b2bm.view.impl.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.AuthCodeButton;
import com.norvefen.b2bm.view.widget.BgVideoView;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  private View view7f08005a;

  private View view7f080097;

  private View view7f0803a4;

  private View view7f08017a;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.edittext_account, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.editview_password, "field 'mCode'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance is stored and wired.
    view = Utils.findRequiredView(source, R.id.authCodeButton, "field 'mAuthCodeButton' and method 'onClick'");
    target.mAuthCodeButton = Utils.castView(view, R.id.authCodeButton, "field 'mAuthCodeButton'", AuthCodeButton.class);
    view7f08005a = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_forget_password, "field 'mTextView_forget_password' and method 'onClick'");
    target.mTextView_forget_password = Utils.castView(view, R.id.textview_forget_password, "field 'mTextView_forget_password'", TextView.class);
    view7f0803a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBgVideo = Utils.findRequiredViewAsType(source, R.id.bg_videoview, "field 'mBgVideo'", BgVideoView.class);
    target.rbRules = Utils.findRequiredViewAsType(source, R.id.rb_rules, "field 'rbRules'", CheckBox.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_login, "method 'onClick'");
    view7f080097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_back, "method 'onClick'");
    view7f08017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNewActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mCode = null;
    target.mTabLayout = null;
    target.mAuthCodeButton = null;
    target.mTextView_forget_password = null;
    target.mBgVideo = null;
    target.rbRules = null;
    target.tvRules = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
    view7f0803a4.setOnClickListener(null);
    view7f0803a4 = null;
    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    view7f08017a.setOnClickListener(null);
    view7f08017a = null;
  }
}
