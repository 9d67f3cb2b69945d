/*
 * Binds the views of GuidePageActivity's layout into its fields and releases them again. The
 * constructor looks up each id under the source view, which defaults to the activity's decor view,
 * and casts the result to the field's type. unbind nulls the same fields and the stored target, so
 * a second unbind fails.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private GuidePageActivity target;

  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails binding here, so the
    // layout must contain all six ids.
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    target.imgAppLogo = Utils.findRequiredViewAsType(source, R.id.img_app_logo, "field 'imgAppLogo'", ImageView.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.constraintlayoutLoading = Utils.findRequiredViewAsType(source, R.id.constraintlayout_loading, "field 'constraintlayoutLoading'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    GuidePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideline = null;
    target.imgAppLogo = null;
    target.tvLogo = null;
    target.progressbar = null;
    target.tvTip = null;
    target.constraintlayoutLoading = null;
  }
}
