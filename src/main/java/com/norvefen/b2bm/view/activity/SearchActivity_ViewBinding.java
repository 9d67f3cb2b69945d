/*
 * Connects SearchActivity's annotated fields to views found under a source view. It sends clicks
 * on the cancel, clear-history and close views to the activity's onClick. Those three views are
 * also kept here, so unbind can remove their listeners. unbind nulls every bound field and works
 * only once; a second call throws.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.MyGridView;
import com.norvefen.b2bm.view.widget.SearchEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null check there uses it to detect a repeated call.
   */
  private SearchActivity target;

  private View view7f080198;

  private View view7f0803f0;

  private View view7f080199;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Using the window's decor view as the source lets the lookup cover the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", SearchEditText.class);
    // Finding and casting are split so the same view can be stored in the field and also get a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view7f0803f0 = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridHot = Utils.findRequiredViewAsType(source, R.id.grid_hot, "field 'gridHot'", MyGridView.class);
    target.gridHistory = Utils.findRequiredViewAsType(source, R.id.grid_history, "field 'gridHistory'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.img_clear_history, "field 'imgClearHistory' and method 'onClick'");
    target.imgClearHistory = Utils.castView(view, R.id.img_clear_history, "field 'imgClearHistory'", ImageView.class);
    view7f080198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view7f080199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.tvCancle = null;
    target.gridHot = null;
    target.gridHistory = null;
    target.imgClearHistory = null;
    target.rlHistory = null;
    target.llHotSearch = null;
    target.imgClose = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    view7f0803f0.setOnClickListener(null);
    view7f0803f0 = null;
    view7f080198.setOnClickListener(null);
    view7f080198 = null;
    view7f080199.setOnClickListener(null);
    view7f080199 = null;
  }
}
