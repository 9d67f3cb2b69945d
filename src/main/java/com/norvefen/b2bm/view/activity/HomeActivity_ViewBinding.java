/*
 * Wires the ten annotated view fields of HomeActivity to views in its layout and clears them on
 * unbind. The fields stay null until this constructor runs, so HomeActivity must bind before
 * touching navView, imgStatusBg or the others, and they are null again after unbind. The
 * single-argument constructor searches the activity's decor view, so the content view must already
 * be set.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvefen.b2bm.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to reject a second call.
   */
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Required lookups: an absent id or a view of another class fails binding, so nav_view and the
    // other nine ids must all exist in the layout.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", BottomNavigationView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintlayout_loading, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mTextView_tip = Utils.findRequiredViewAsType(source, R.id.textview_tip, "field 'mTextView_tip'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.imgStatusBg = Utils.findRequiredViewAsType(source, R.id.img_status_bg, "field 'imgStatusBg'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.textviewLogo = Utils.findRequiredViewAsType(source, R.id.textview_logo, "field 'textviewLogo'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind throws instead of nulling an activity
    // that has already been released.
    this.target = null;

    target.navView = null;
    target.mConstraintLayout = null;
    target.mTextView_tip = null;
    target.mProgressBar = null;
    target.imgStatusBg = null;
    target.content = null;
    target.container = null;
    target.guideline = null;
    target.imageview = null;
    target.textviewLogo = null;
  }
}
