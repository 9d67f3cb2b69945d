/*
 * Binds ForgetPasswordActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the matching field of the activity, and routes clicks on the auth-code and confirm
 * buttons to the activity's onClick. unbind reverses this by clearing the fields and listeners,
 * and it may run only once per binding.
 */
package com.norvefen.b2bm.view.impl.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.AuthCodeButton;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ForgetPasswordActivity target;

  private View authCodeButtonView;

  /**
   * Kept only so unbind can detach the listener, since the confirm button has no field on the
   * activity.
   */
  private View confirmButtonView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found;
    // the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or has
    // another type, instead of leaving the field null.
    target.mEditviewMobile = Utils.findRequiredViewAsType(source, R.id.edittext_mobile, "field 'mEditviewMobile'", EditText.class);
    target.mEdittextAuthCode = Utils.findRequiredViewAsType(source, R.id.edittext_verification_code, "field 'mEdittextAuthCode'", EditText.class);
    target.mEditviewPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'mEditviewPassword'", EditText.class);
    target.mEditviewConfirmCode = Utils.findRequiredViewAsType(source, R.id.edittext_confirm_code, "field 'mEditviewConfirmCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.authCodeButton, "field 'mAuthCodeButton' and method 'onClick'");
    // The auth-code button is both a field and a click target, so it is looked up once and then
    // cast for the field.
    target.mAuthCodeButton = Utils.castView(view, R.id.authCodeButton, "field 'mAuthCodeButton'", AuthCodeButton.class);
    authCodeButtonView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextviewWeakPassword = Utils.findRequiredViewAsType(source, R.id.textview_weak_password, "field 'mTextviewWeakPassword'", TextView.class);
    target.mTextviewMediumPassword = Utils.findRequiredViewAsType(source, R.id.textview_medium_password, "field 'mTextviewMediumPassword'", TextView.class);
    target.mTextviewStrongPassword = Utils.findRequiredViewAsType(source, R.id.textview_strong_password, "field 'mTextviewStrongPassword'", TextView.class);
    target.mTextviewWeakConfirmPassword = Utils.findRequiredViewAsType(source, R.id.textview_weak_confirm_password, "field 'mTextviewWeakConfirmPassword'", TextView.class);
    target.mTextviewMediumConfirmPassword = Utils.findRequiredViewAsType(source, R.id.textview_medium_confirm_password, "field 'mTextviewMediumConfirmPassword'", TextView.class);
    target.mTextviewStrongConfirmPassword = Utils.findRequiredViewAsType(source, R.id.textview_strong_confirm_password, "field 'mTextviewStrongConfirmPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'onClick'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call throws instead of clearing an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditviewMobile = null;
    target.mEdittextAuthCode = null;
    target.mEditviewPassword = null;
    target.mEditviewConfirmCode = null;
    target.mAuthCodeButton = null;
    target.mTextviewWeakPassword = null;
    target.mTextviewMediumPassword = null;
    target.mTextviewStrongPassword = null;
    target.mTextviewWeakConfirmPassword = null;
    target.mTextviewMediumConfirmPassword = null;
    target.mTextviewStrongConfirmPassword = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // activity.
    authCodeButtonView.setOnClickListener(null);
    authCodeButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
