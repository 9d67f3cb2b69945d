/*
 * Binds the nine view fields of a TransitionalContractActivity and releases them. The constructor
 * looks up each required id under the root view, checks its type and assigns it straight to the
 * activity's field. The one-argument form uses the window's decor view as the root. unbind nulls
 * the binding's target first, so a second call throws, and then clears every field.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

import wendu.dsbridge.DWebView;

public class TransitionalContractActivity_ViewBinding implements Unbinder {
  private TransitionalContractActivity target;

  @UiThread
  public TransitionalContractActivity_ViewBinding(TransitionalContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransitionalContractActivity_ViewBinding(TransitionalContractActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view has
    // another type, so the layout must declare all nine views with these types.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", DWebView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.button_cancle, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'btnConfirm'", Button.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tv_contract_no, "field 'tvContractNo'", TextView.class);
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransitionalContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code in the activity that runs
    // later must not use them.
    target.imgClose = null;
    target.webView = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.tvContent = null;
    target.checkBox = null;
    target.tvTitle = null;
    target.tvContractNo = null;
    target.tvSignDate = null;
  }
}
