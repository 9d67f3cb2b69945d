/*
 * Binds MainActivity's four annotated view fields from its window or a given root view, and clears
 * them again on unbind.
 */
package com.norvefen.b2bm.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvefen.b2bm.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The activity variant searches the whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if a view id is missing or has the wrong type, so a
    // layout change breaks binding at startup, not later on use.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", BottomNavigationView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintlayout_loading, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mTextView_tip = Utils.findRequiredViewAsType(source, R.id.textview_tip, "field 'mTextView_tip'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
    target.mConstraintLayout = null;
    target.mTextView_tip = null;
    target.mProgressBar = null;
  }
}
