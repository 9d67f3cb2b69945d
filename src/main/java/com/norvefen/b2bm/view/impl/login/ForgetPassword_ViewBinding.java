/*
 * Binds ForgetPassword to its layout. The constructor finds each annotated view by id, writes it
 * into the screen's fields, and sends clicks on the auth-code and confirm buttons to the screen's
 * onClick. unbind undoes all of this, nulling fields and removing listeners, and it is allowed
 * only once.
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

public class ForgetPassword_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which marks the binding as cleared.
   */
  private ForgetPassword target;

  private View authCodeButtonView;

  /**
   * Held only so its listener can be removed later, because ForgetPassword has no field for the
   * confirm button.
   */
  private View confirmButtonView;

  public ForgetPassword_ViewBinding(ForgetPassword target) {
    // Uses the window's decor view as the search root, so the activity's content view must be in
    // place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassword_ViewBinding(final ForgetPassword target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or of the
    // wrong view type.
    target.mEditviewMobile = Utils.findRequiredViewAsType(source, R.id.edittext_mobile, "field 'mEditviewMobile'", EditText.class);
    target.mEdittextAuthCode = Utils.findRequiredViewAsType(source, R.id.edittext_verification_code, "field 'mEdittextAuthCode'", EditText.class);
    target.mEditviewPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'mEditviewPassword'", EditText.class);
    target.mEditviewConfirmCode = Utils.findRequiredViewAsType(source, R.id.edittext_confirm_code, "field 'mEditviewConfirmCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.authCodeButton, "field 'mAuthCodeButton' and method 'onClick'");
    // One lookup serves both the mAuthCodeButton field and the click binding, with the cast done
    // separately.
    target.mAuthCodeButton = Utils.castView(view, R.id.authCodeButton, "field 'mAuthCodeButton'", AuthCodeButton.class);
    authCodeButtonView = view;
    // Clicks are debounced before being forwarded, so a quick double tap does not call onClick
    // twice.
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
    ForgetPassword target = this.target;
    // Calling unbind twice throws, because target is already null.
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

    // Removing the listeners releases the captured target, so the views no longer keep the
    // activity reachable.
    authCodeButtonView.setOnClickListener(null);
    authCodeButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
