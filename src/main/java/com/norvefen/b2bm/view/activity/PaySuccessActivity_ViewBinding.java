/*
 * Binds PaySuccessActivity's six fields from a root view and sends taps on the order-detail and
 * back-to-list views to the activity's onClick. The constructor does the lookups and attaches the
 * listeners. unbind reverses both and may be called only once; a second call throws.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    /**
     * References to the two clickable views, kept only so that unbind can remove their listeners.
     */
    private View orderDetailView;
    private View backOrderListView;

    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // Uses the decor view, so the activity's layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type throws IllegalStateException, and the quoted field name
        // appears in the message.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvPrepare = Utils.findRequiredViewAsType(source, R.id.tv_prepare, "field 'tvPrepare'", TextView.class);

        // Found once and then cast. The same instance becomes the field and receives the click
        // listener.
        View orderDetailView = Utils.findRequiredView(source, R.id.tv_order_detail, "field 'tvOrderDetail' and method 'onClick'");
        target.tvOrderDetail = Utils.castView(orderDetailView, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
        this.orderDetailView = orderDetailView;
        // Debounced, so a double tap does not start the detail screen twice.
        orderDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View backOrderListView = Utils.findRequiredView(source, R.id.tv_back_order_list, "field 'tvBackOrderList' and method 'onClick'");
        target.tvBackOrderList = Utils.castView(backOrderListView, R.id.tv_back_order_list, "field 'tvBackOrderList'", TextView.class);
        this.backOrderListView = backOrderListView;
        backOrderListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the null check above.
        this.target = null;

        target.img = null;
        target.tvSuccess = null;
        target.tvMoney = null;
        target.tvPrepare = null;
        target.tvOrderDetail = null;
        target.tvBackOrderList = null;

        // Each listener captures the activity, so removing it lets the views be released without
        // keeping the activity reachable.
        orderDetailView.setOnClickListener(null);
        orderDetailView = null;
        backOrderListView.setOnClickListener(null);
        backOrderListView = null;
    }
}
