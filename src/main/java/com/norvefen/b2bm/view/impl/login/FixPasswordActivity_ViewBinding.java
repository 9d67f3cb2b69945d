/*
 * Connects FixPasswordActivity's thirteen view fields to their layout ids and sends clicks on the
 * code button and the confirm button to its single onClick. The one-argument constructor looks
 * views up in the window decor view, and the two-argument one looks them up in the given source
 * view. unbind nulls the fields, detaches both click listeners, and can run only once.
 */
package com.norvefen.b2bm.view.impl.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.AuthCodeButton;

public class FixPasswordActivity_ViewBinding implements Unbinder {
  private FixPasswordActivity target;

  /**
   * Kept so unbind can detach the listener from this exact view; buttonConfirmView plays the same
   * role for the confirm button.
   */
  private View authCodeButtonView;

  private View buttonConfirmView;

  public FixPasswordActivity_ViewBinding(FixPasswordActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public FixPasswordActivity_ViewBinding(final FixPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edittextMobile = Utils.findRequiredViewAsType(source, R.id.edittext_mobile, "field 'edittextMobile'", EditText.class);
    target.edittextVerificationCode = Utils.findRequiredViewAsType(source, R.id.edittext_verification_code, "field 'edittextVerificationCode'", EditText.class);
    // The lookup and the cast are separate because the view is kept both as a field and as a
    // listener holder; castView throws if the view is not an AuthCodeButton.
    view = Utils.findRequiredView(source, R.id.authCodeButton, "field 'authCodeButton' and method 'onClick'");
    target.authCodeButton = Utils.castView(view, R.id.authCodeButton, "field 'authCodeButton'", AuthCodeButton.class);
    authCodeButtonView = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled, so a fast double tap reaches onClick once. onClick then tells the two buttons apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edittextPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'edittextPassword'", EditText.class);
    target.imgPasswordLevel = Utils.findRequiredViewAsType(source, R.id.img_password_level, "field 'imgPasswordLevel'", ImageView.class);
    target.edittextConfirmCode = Utils.findRequiredViewAsType(source, R.id.edittext_confirm_code, "field 'edittextConfirmCode'", EditText.class);
    target.imgPasswordLevel2 = Utils.findRequiredViewAsType(source, R.id.img_password_level2, "field 'imgPasswordLevel2'", ImageView.class);
    // As with the code button, the confirm button's view is kept so its listener can be removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'onClick'");
    target.buttonConfirm = Utils.castView(view, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
    buttonConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.rlOldPassword = Utils.findRequiredViewAsType(source, R.id.rl_old_password, "field 'rlOldPassword'", RelativeLayout.class);
    target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'edtOldPassword'", EditText.class);
    target.edtB2bUnit = Utils.findRequiredViewAsType(source, R.id.edittext_b2bunit, "field 'edtB2bUnit'", EditText.class);
    target.rlB2bUnit = Utils.findRequiredViewAsType(source, R.id.rl_b2bUnit, "field 'rlB2bUnit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FixPasswordActivity target = this.target;
    // Since target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextMobile = null;
    target.edittextVerificationCode = null;
    target.authCodeButton = null;
    target.edittextPassword = null;
    target.imgPasswordLevel = null;
    target.edittextConfirmCode = null;
    target.imgPasswordLevel2 = null;
    target.buttonConfirm = null;
    target.llPhone = null;
    target.rlOldPassword = null;
    target.edtOldPassword = null;
    target.edtB2bUnit = null;
    target.rlB2bUnit = null;

    // Listeners are removed through the stored view references rather than the fields nulled
    // above, so this order works.
    authCodeButtonView.setOnClickListener(null);
    authCodeButtonView = null;
    buttonConfirmView.setOnClickListener(null);
    buttonConfirmView = null;
  }
}
