/*
 * Connects MyInvoiceExpressActivity's six view fields to their views by id under a root view, by
 * default the window's decor view. It routes clicks on the express-number, see-express and
 * more/less views to the activity's onClick. Each of the three clickable views is also kept in its
 * own field, so unbind can detach its listener. unbind clears every field and listener and may run
 * only once.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MyInvoiceExpressActivity_ViewBinding implements Unbinder {
  private MyInvoiceExpressActivity target;

  /**
   * Held so unbind can remove this view's click listener after the activity's fields are cleared.
   */
  private View view7f080439;

  private View view7f0804b9;

  private View view7f080476;

  public MyInvoiceExpressActivity_ViewBinding(MyInvoiceExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInvoiceExpressActivity_ViewBinding(final MyInvoiceExpressActivity target, View source) {
    this.target = target;

    View view;
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    // The lookup and the cast are split so the untyped view can also take the listener; a missing
    // view or a wrong type fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_express_no, "field 'tvExpressNo' and method 'onClick'");
    target.tvExpressNo = Utils.castView(view, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    view7f080439 = view;
    // Debounced so a rapid second tap is not delivered; the tapped view is forwarded so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_express, "field 'tvSeeExpress' and method 'onClick'");
    target.tvSeeExpress = Utils.castView(view, R.id.tv_see_express, "field 'tvSeeExpress'", TextView.class);
    view7f0804b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTransportNo = Utils.findRequiredViewAsType(source, R.id.tv_transport_no, "field 'tvTransportNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_or_less, "field 'tvMoreOrLess' and method 'onClick'");
    target.tvMoreOrLess = Utils.castView(view, R.id.tv_more_or_less, "field 'tvMoreOrLess'", TextView.class);
    view7f080476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyInvoiceExpressActivity target = this.target;
    // A second call throws, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpressName = null;
    target.tvExpressNo = null;
    target.tvSeeExpress = null;
    target.tvTransportNo = null;
    target.tvMoreOrLess = null;
    target.rvList = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which keep a
    // reference to the activity.
    view7f080439.setOnClickListener(null);
    view7f080439 = null;
    view7f0804b9.setOnClickListener(null);
    view7f0804b9 = null;
    view7f080476.setOnClickListener(null);
    view7f080476 = null;
  }
}
