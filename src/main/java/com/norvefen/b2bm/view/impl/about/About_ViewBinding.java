/*
 * Binds About's three TextView fields to their layout ids and clears them on unbind. The
 * one-argument constructor looks views up in the activity's window decor view, and the
 * two-argument one looks them up in the given source view.
 */
package com.norvefen.b2bm.view.impl.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class About_ViewBinding implements Unbinder {
  private About target;

  public About_ViewBinding(About target) {
    this(target, target.getWindow().getDecorView());
  }

  public About_ViewBinding(About target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // quoted field name appears in that error.
    target.mTextViewVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mTextViewVersion'", TextView.class);
    target.textviewPhone = Utils.findRequiredViewAsType(source, R.id.textview_phone, "field 'textviewPhone'", TextView.class);
    target.textviewLogo = Utils.findRequiredViewAsType(source, R.id.textview_logo, "field 'textviewLogo'", TextView.class);
  }

  @Override
  public void unbind() {
    About target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewVersion = null;
    target.textviewPhone = null;
    target.textviewLogo = null;
  }
}
