/*
 * Binds MyNewFragment's annotated fields to views in the given root, sends clicks on eight views
 * to the fragment's onClick, and undoes all of this in unbind. The constructor looks up each id
 * with findRequiredView or findRequiredViewAsType, which throw if the id is absent or the view has
 * the wrong type, so the layout must contain every id listed. Views that carry a click listener
 * are also kept in private fields so unbind can clear their listeners; ll_confirm is kept only for
 * its listener, because the fragment has no field for it.
 */
package com.norvefen.b2bm.view.impl.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.MyGridView;

public class MyNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to reject a second call.
   */
  private MyNewFragment target;

  /**
   * Held only so unbind can remove the listener set on each view; the fragment never sees these
   * fields.
   */
  private View imageviewUserView;
  private View textviewChangeIdentityView;
  private View llReviewView;
  private View llSendView;
  private View llReceiveView;
  private View llSignView;
  private View llAllOrderView;
  private View llConfirmView;

  public MyNewFragment_ViewBinding(final MyNewFragment target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message when the id is missing, naming
    // the field and method that need it.
    view = Utils.findRequiredView(source, R.id.imageview_user, "field 'imageviewUser' and method 'onClick'");
    target.imageviewUser = Utils.castView(view, R.id.imageview_user, "field 'imageviewUser'", ImageView.class);
    imageviewUserView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_change_identity, "field 'textviewChangeIdentity' and method 'onClick'");
    target.textviewChangeIdentity = Utils.castView(view, R.id.textview_change_identity, "field 'textviewChangeIdentity'", TextView.class);
    textviewChangeIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding use the one-step typed lookup and need no stored view.
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewOrganizationname = Utils.findRequiredViewAsType(source, R.id.textview_organizationname, "field 'textviewOrganizationname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'llReview' and method 'onClick'");
    target.llReview = Utils.castView(view, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    llReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send, "field 'llSend' and method 'onClick'");
    target.llSend = Utils.castView(view, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    llSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive, "field 'llReceive' and method 'onClick'");
    target.llReceive = Utils.castView(view, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    llReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onClick'");
    target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onClick'");
    target.llAllOrder = Utils.castView(view, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
    llAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    target.llCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'llCommon'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.toolsGridView = Utils.findRequiredViewAsType(source, R.id.tools_grid_view, "field 'toolsGridView'", MyGridView.class);
    // ll_confirm has only a click binding, so no target field is set; its view is still kept so
    // unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.ll_confirm, "method 'onClick'");
    llConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyNewFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the old view tree; any use after
    // unbind sees null.
    target.imageviewUser = null;
    target.textviewChangeIdentity = null;
    target.textviewName = null;
    target.textviewOrganizationname = null;
    target.llReview = null;
    target.llSend = null;
    target.llReceive = null;
    target.llSign = null;
    target.llAllOrder = null;
    target.gridView = null;
    target.llCommon = null;
    target.scrollview = null;
    target.toolsGridView = null;

    // Listeners are removed before the saved views are dropped, so the old views no longer call
    // back into the fragment.
    imageviewUserView.setOnClickListener(null);
    imageviewUserView = null;
    textviewChangeIdentityView.setOnClickListener(null);
    textviewChangeIdentityView = null;
    llReviewView.setOnClickListener(null);
    llReviewView = null;
    llSendView.setOnClickListener(null);
    llSendView = null;
    llReceiveView.setOnClickListener(null);
    llReceiveView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    llAllOrderView.setOnClickListener(null);
    llAllOrderView = null;
    llConfirmView.setOnClickListener(null);
    llConfirmView = null;
  }
}
