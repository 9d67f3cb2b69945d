/*
 * Connects `LoginActivity`'s views to its fields and its `onClick` handler: the constructor looks
 * up each required view under the source root, assigns it, and attaches debouncing listeners that
 * all forward to `target.onClick`. `unbind` undoes all of this and can run only once. A lookup
 * throws if a required id is missing from the inflated layout, so the activity's content must be
 * set before binding.
 */
package com.norvefen.b2bm.view.impl.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.AuthCodeButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These four fields hold the clickable views only so that unbind can detach their listeners
   * later.
   */
  private View view7f08017a;

  private View view7f080097;

  private View view7f08005a;

  private View view7f0803a4;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so it only works after the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.edittext_account, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.editview_password, "field 'mCode'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    // This view is both a field and a click target, so it is found once and then cast to the field
    // type.
    view = Utils.findRequiredView(source, R.id.authCodeButton, "field 'mAuthCodeButton' and method 'onClick'");
    target.mAuthCodeButton = Utils.castView(view, R.id.authCodeButton, "field 'mAuthCodeButton'", AuthCodeButton.class);
    view7f08005a = view;
    // The debouncing listener ignores rapid repeated taps, so one burst of clicks triggers a
    // single onClick, for example one code request.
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
    // The login and back views have no field in the activity; only their listeners are bound.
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
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mCode = null;
    target.mTabLayout = null;
    target.mAuthCodeButton = null;
    target.mTextView_forget_password = null;

    // Listeners are removed so the views stop holding references back to the activity.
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
