/*
 * Binds the order-detail screen's views from a root view onto the fields of PayAndTakeActivity,
 * and routes taps on its action views to the activity's single onClick handler. The constructor
 * looks up each id, casts it to its field's type, and attaches a listener. It keeps its own
 * references to the eight clickable views, because their listeners have to be detached later. The
 * constructor must run once the layout exists, and unbind may run only once; after unbind, the
 * activity's bound fields are null.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.norvefen.b2bm.R;

public class PayAndTakeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound, held only until unbind. Null here means the binding has already
     * been released, and unbind checks for exactly that.
     */
    private PayAndTakeActivity target;

    /**
     * The clickable views, kept so that unbind can detach their listeners. tvExpand has no field
     * on the activity, so tvExpandView is the only reference to it.
     */
    private View tvSubmitView;
    private View tvAgainView;
    private View tvCancleView;
    private View tvExpandView;
    private View tvSeeExpressView;
    private View tvCopyView;
    private View tvConfirmOrderView;
    private View tvDelOrderView;

    /**
     * Searches the window's decor view, so the activity must already have set its content view;
     * otherwise the first required lookup fails.
     */
    public PayAndTakeActivity_ViewBinding(PayAndTakeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom. The first id that is missing or has the wrong type throws and
     * stops the constructor, leaving the fields before it assigned and no Unbinder returned.
     */
    public PayAndTakeActivity_ViewBinding(final PayAndTakeActivity target, View source) {
        this.target = target;

        // If the id is absent or the view is not an AppBarLayout, this throws
        // IllegalStateException. The quoted text is only used to name the field in that message.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
        target.clAddress = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
        target.tvExpressMoney = Utils.findRequiredViewAsType(source, R.id.tv_express_money, "field 'tvExpressMoney'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvAmountGoods = Utils.findRequiredViewAsType(source, R.id.tv_amount_goods, "field 'tvAmountGoods'", TextView.class);
        target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
        target.tvActualPayment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tvActualPayment'", TextView.class);
        target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
        target.clDeliveryType = Utils.findRequiredViewAsType(source, R.id.cl_delivery_type, "field 'clDeliveryType'", ConstraintLayout.class);
        target.tvSpeedType = Utils.findRequiredViewAsType(source, R.id.tv_speed_type, "field 'tvSpeedType'", TextView.class);
        target.clSpeed = Utils.findRequiredViewAsType(source, R.id.cl_speed, "field 'clSpeed'", ConstraintLayout.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        // The view is found once and then cast, so one instance serves as the tvSubmit field and
        // as the click source. The description names both uses because a failure here breaks both.
        View tvSubmitView = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(tvSubmitView, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        this.tvSubmitView = tvSubmitView;
        // DebouncingOnClickListener drops a second tap that arrives before its posted re-enable
        // runs, so a quick double tap calls onClick once.
        tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every action view calls the same onClick with the tapped view, so the activity
                // must branch on that view to choose the action.
                target.onClick(p0);
            }
        });

        View tvAgainView = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onClick'");
        target.tvAgain = Utils.castView(tvAgainView, R.id.tv_again, "field 'tvAgain'", TextView.class);
        this.tvAgainView = tvAgainView;
        tvAgainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The field name tvCancle and the id tv_cancle are spelled this way in both the layout and
        // the activity, so a rename must change all three.
        View tvCancleView = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
        target.tvCancle = Utils.castView(tvCancleView, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        this.tvCancleView = tvCancleView;
        tvCancleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tvReminder'", TextView.class);
        // Bound for the click only: the description names just the method, and the activity gets
        // no field for this view.
        View tvExpandView = Utils.findRequiredView(source, R.id.tv_expand, "method 'onClick'");
        this.tvExpandView = tvExpandView;
        tvExpandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View tvSeeExpressView = Utils.findRequiredView(source, R.id.tv_see_express, "field 'tvSeeExpress' and method 'onClick'");
        target.tvSeeExpress = Utils.castView(tvSeeExpressView, R.id.tv_see_express, "field 'tvSeeExpress'", TextView.class);
        this.tvSeeExpressView = tvSeeExpressView;
        tvSeeExpressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // textTitle is looked up here, between the click bindings. Moving it changes only which
        // failure surfaces first when several ids are missing.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);

        View tvCopyView = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
        target.tvCopy = Utils.castView(tvCopyView, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        this.tvCopyView = tvCopyView;
        tvCopyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.llAnnexContainer = Utils.findRequiredViewAsType(source, R.id.ll_annex_container, "field 'llAnnexContainer'", LinearLayout.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvSalesPromotion = Utils.findRequiredViewAsType(source, R.id.tv_sales_promotion, "field 'tvSalesPromotion'", TextView.class);
        target.llTransport = Utils.findRequiredViewAsType(source, R.id.ll_transport, "field 'llTransport'", LinearLayout.class);
        target.tvPayLable = Utils.findRequiredViewAsType(source, R.id.tv_pay_lable, "field 'tvPayLable'", TextView.class);

        View tvConfirmOrderView = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onClick'");
        target.tvConfirmOrder = Utils.castView(tvConfirmOrderView, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
        this.tvConfirmOrderView = tvConfirmOrderView;
        tvConfirmOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.clPromotionContainer = Utils.findRequiredViewAsType(source, R.id.cl_promotion_container, "field 'clPromotionContainer'", ConstraintLayout.class);
        target.clECStore = Utils.findRequiredViewAsType(source, R.id.cl_ecstore, "field 'clECStore'", ConstraintLayout.class);
        target.tvECStore = Utils.findRequiredViewAsType(source, R.id.tv_ecstore, "field 'tvECStore'", TextView.class);
        target.clDf = Utils.findRequiredViewAsType(source, R.id.cl_df, "field 'clDf'", ConstraintLayout.class);
        target.tvDf = Utils.findRequiredViewAsType(source, R.id.tv_df, "field 'tvDf'", TextView.class);
        target.clTh = Utils.findRequiredViewAsType(source, R.id.cl_th, "field 'clTh'", ConstraintLayout.class);
        target.tvTh = Utils.findRequiredViewAsType(source, R.id.tv_th, "field 'tvTh'", TextView.class);
        // The field clXyzj is bound to the id cl_xycj, and the two spell differently, so searching
        // the layout by the field name will not find it.
        target.clXyzj = Utils.findRequiredViewAsType(source, R.id.cl_xycj, "field 'clXyzj'", ConstraintLayout.class);
        target.tvXycj = Utils.findRequiredViewAsType(source, R.id.tv_xycj, "field 'tvXycj'", TextView.class);
        target.clCoupon = Utils.findRequiredViewAsType(source, R.id.cl_coupon, "field 'clCoupon'", ConstraintLayout.class);
        // The field tvCoupon is bound to tv_coupon_value, not tv_coupon.
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCoupon'", TextView.class);
        target.llTotalUpstairsFee = Utils.findRequiredViewAsType(source, R.id.ll_total_upstairs_fee, "field 'llTotalUpstairsFee'", LinearLayout.class);
        target.tvTotalUpstairsFee = Utils.findRequiredViewAsType(source, R.id.tv_total_upstairs_fee, "field 'tvTotalUpstairsFee'", TextView.class);
        // The last clickable view. It follows the same find, cast and listen order, and its
        // reference is kept for unbind.
        View tvDelOrderView = Utils.findRequiredView(source, R.id.tv_del_order, "field 'tvDelOrder' and method 'onClick'");
        target.tvDelOrder = Utils.castView(tvDelOrderView, R.id.tv_del_order, "field 'tvDelOrder'", TextView.class);
        this.tvDelOrderView = tvDelOrderView;
        tvDelOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.clDeliveryTime = Utils.findRequiredViewAsType(source, R.id.cl_delivery_time, "field 'clDeliveryTime'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before any other work, so a
        // second unbind call hits the null check and throws.
        PayAndTakeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is nulled so the activity stops holding the views. Activity code that
        // reads these fields after unbind gets a NullPointerException.
        target.appBarLayout = null;
        target.tvNamePhone = null;
        target.clAddress = null;
        target.tvAddr = null;
        target.tvPlatform = null;
        target.tvExpressMoney = null;
        target.rvList = null;
        target.tvAmountGoods = null;
        target.tvAllMoney = null;
        target.tvActualPayment = null;
        target.tvDeliveryType = null;
        target.clDeliveryType = null;
        target.tvSpeedType = null;
        target.clSpeed = null;
        target.tvRemark = null;
        target.tvOrderNum = null;
        target.tvOrderTime = null;
        target.tvPayTime = null;
        target.tvSubmit = null;
        target.tvAgain = null;
        target.tvCancle = null;
        target.tvReminder = null;
        target.tvSeeExpress = null;
        target.textTitle = null;
        target.tvCopy = null;
        target.tvPayType = null;
        target.llAnnexContainer = null;
        target.tvOrderState = null;
        target.tvSalesPromotion = null;
        target.llTransport = null;
        target.tvPayLable = null;
        target.tvConfirmOrder = null;
        target.clPromotionContainer = null;
        target.clECStore = null;
        target.tvECStore = null;
        target.clDf = null;
        target.tvDf = null;
        target.clTh = null;
        target.tvTh = null;
        target.clXyzj = null;
        target.tvXycj = null;
        target.clCoupon = null;
        target.tvCoupon = null;
        target.llTotalUpstairsFee = null;
        target.tvTotalUpstairsFee = null;
        target.tvDelOrder = null;
        target.tvDeliveryTime = null;
        target.clDeliveryTime = null;

        // Listeners are cleared through this class's own view references, because the target's
        // fields are already null. Each anonymous listener captures the target, so detaching them
        // drops the views' path back to the activity.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvAgainView.setOnClickListener(null);
        tvAgainView = null;
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
        tvExpandView.setOnClickListener(null);
        tvExpandView = null;
        tvSeeExpressView.setOnClickListener(null);
        tvSeeExpressView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
        tvConfirmOrderView.setOnClickListener(null);
        tvConfirmOrderView = null;
        tvDelOrderView.setOnClickListener(null);
        tvDelOrderView = null;
    }
}
