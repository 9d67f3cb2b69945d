/*
 * Binds each MyOrderModel to an item_my_order card: price, status, order code, product thumbnails
 * and a set of action buttons picked from the status name. Orders with more than one entry show a
 * horizontal nested OrderImagetListAdapter; otherwise one image and file name are shown. Button
 * taps either open PayAndTakeActivity with the order code, start OrderPayActivity for sales
 * orders, or pass the model to one of three listeners registered through the setters. A partial
 * bind keyed by PAYLOAD_ORDER refreshes only the status text, colour and cancel/pay buttons, so
 * the thumbnails are not rebuilt.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.FileModel;
import com.norvefen.b2bm.data.model.MyOrderModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.activity.OrderPayActivity;
import com.norvefen.b2bm.view.activity.PayAndTakeActivity;
import com.norvefen.b2bm.view.widget.ViewPagerAbsoluteRecycleview;

import java.util.List;

/**
 * 我的订单适配器
 */
public class MyOrderAdapter extends BaseQuickAdapter<MyOrderModel, BaseViewHolder>
        implements LoadMoreModule {

    private ToastUtils mToastUtils;
    private Context mContext;

    /**
     * Each listener is null until its setter runs; the pay (non-sales source), buy-again and
     * cancel handlers call these fields directly, so they must be set before rows can be tapped.
     */
    private OnAddMoreListener onAddMoreListener;
    private OnCancleOrderListener onCancleOrderListener;
    private OnOrderPayListener onOrderPayListener;
    /**
     * Pass this as the payload of notifyItemChanged(position, payload) to take the partial-bind
     * path; it arrives boxed as an Integer and is cast back to int there.
     */
    public static final int PAYLOAD_ORDER = 4;

    /**
     * The context serves colour lookup, price styling, Glide and starting activities; the list
     * becomes the base adapter's data.
     */
    public MyOrderAdapter(Context context, List<MyOrderModel> data) {
        super(R.layout.item_my_order, data);
        mContext = context;
        mToastUtils = ToastUtils.make().setMode("dark");
    }

    /**
     * Full bind, run for every recycled holder, so each branch sets the visibility of every view
     * it touches to clear state left by the previous order.
     */
    @Override
    protected void convert(BaseViewHolder holder, MyOrderModel model) {
        ViewPagerAbsoluteRecycleview img_rv_list = holder.findView(R.id.img_rv_list);
        ImageView img_single = holder.findView(R.id.img_single);
        TextView tv_info = holder.findView(R.id.tv_info);
        TextView tv_order_state = holder.findView(R.id.tv_order_state);
        TextView tv_pay = holder.findView(R.id.tv_pay);
        TextView tv_confirm_order = holder.findView(R.id.tv_confirm_order);
        Button btn_cancle = holder.findView(R.id.btn_cancle);
        Button btn_buy_again = holder.findView(R.id.btn_buy_again);
        Button btn_fix = holder.findView(R.id.btn_fix);

        // Literal-first equals means a null status falls into the else branches: red text and only
        // "buy again" visible.
        String status = model.getStatusName();
        holder.setText(R.id.tv_money, CommonUtil.setPriceStyle(mContext, model.getTotalPrice()))
                .setText(R.id.tv_order_state, status)
                .setText(R.id.tv_order_num, "订单编号：" + model.getCode());

        // "已完成" and "已取消" use black_333; every other status, including unknown ones, is red.
        if ("已完成".equals(status) || "已取消".equals(status)) {
            tv_order_state.setTextColor(mContext.getResources().getColor(R.color.black_333));
        } else {
            tv_order_state.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        // Status to buttons: "待支付" shows cancel, pay and buy again; "审核中" cancel and buy again;
        // "待确认" fix, cancel and confirm; anything else buy again only.
        if ("待支付".equals(status)) {
            btn_cancle.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.VISIBLE);
            btn_buy_again.setVisibility(View.VISIBLE);
            btn_fix.setVisibility(View.GONE);
            tv_confirm_order.setVisibility(View.GONE);
        } else if ("审核中".equals(status)) {
            btn_cancle.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.GONE);
            btn_buy_again.setVisibility(View.VISIBLE);
            btn_fix.setVisibility(View.GONE);
            tv_confirm_order.setVisibility(View.GONE);
        } else if ("待确认".equals(status)) {
            btn_fix.setVisibility(View.VISIBLE);
            btn_cancle.setVisibility(View.VISIBLE);
            tv_confirm_order.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.GONE);
            btn_buy_again.setVisibility(View.GONE);
        } else {
            btn_cancle.setVisibility(View.GONE);
            tv_pay.setVisibility(View.GONE);
            btn_fix.setVisibility(View.GONE);
            tv_confirm_order.setVisibility(View.GONE);
            btn_buy_again.setVisibility(View.VISIBLE);
        }

        // getEntrys() must be non-null because size() is read first; two or more entries choose
        // the list, zero or one the single image.
        if (model.getEntrys().size() > 1) {
            img_single.setVisibility(View.GONE);
            tv_info.setVisibility(View.GONE);
            img_rv_list.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter are built on every bind so a reused row never
            // keeps another order's images.
            img_rv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            OrderImagetListAdapter imagetListAdapter = new OrderImagetListAdapter(mContext, model.getEntrys());
            img_rv_list.setAdapter(imagetListAdapter);
            // Any thumbnail tap ignores its position and opens the same screen as the confirm
            // button, keyed by "ORDER_NO".
            imagetListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Intent intent = new Intent(mContext, PayAndTakeActivity.class);
                    intent.putExtra("ORDER_NO", model.getCode());
                    mContext.startActivity(intent);
                }
            });
        } else {
            img_rv_list.setVisibility(View.GONE);
            img_single.setVisibility(View.VISIBLE);
            tv_info.setVisibility(View.VISIBLE);

            // With zero entries the image and name are reset instead of keeping a recycled row's
            // content.
            if (ObjectUtils.isEmpty(model.getEntrys())) {
                Glide.with(mContext).load("").apply(GlobalConstant.OPTIONS).into(img_single);
                tv_info.setText("");
            } else {
                // Exactly one entry here, so index 0 is its only file.
                FileModel fileModel = model.getEntrys().get(0);
                Glide.with(mContext).load(fileModel.getCurrentMediaUrl()).apply(GlobalConstant.OPTIONS).into(img_single);
                tv_info.setText(fileModel.getFileName());
            }
        }
        // Sales-source orders go straight to OrderPayActivity with code, total price and payment
        // mode code; every other source is handed to onOrderPayListener.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("SALES_ORDER".equals(model.getOrderSource())) {
                    OrderPayActivity.start(mContext,
                            model.getCode(),
                            model.getTotalPrice(),
                            model.getPaymentModeCode());
                } else {
                    onOrderPayListener.onOrderPay(model);
                }
            }
        });
        btn_buy_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddMoreListener.onAddMore(model);
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancleOrderListener.onCancleOrder(model);
            }
        });
        // Confirm and fix both open PayAndTakeActivity with the order code, the same target as a
        // thumbnail tap.
        tv_confirm_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PayAndTakeActivity.class);
                intent.putExtra("ORDER_NO", model.getCode());
                mContext.startActivity(intent);
            }
        });
        btn_fix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PayAndTakeActivity.class);
                intent.putExtra("ORDER_NO", model.getCode());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Empty payloads fall back to the full bind. Only the first payload is read and it must be an
     * Integer or the cast throws; unknown values change nothing. Example: a "待支付" row notified
     * after becoming "已取消" turns black_333 and hides cancel and pay, while buy again, fix and
     * confirm keep their earlier visibility.
     */
    @Override
    protected void convert(BaseViewHolder holder, MyOrderModel model, List<?> payloads) {
        if (payloads.isEmpty()) convert(holder, model);
        else {
            int payload = (int) payloads.get(0);
            switch (payload) {
                case PAYLOAD_ORDER:
                    String status = model.getStatusName();
                    Button btn_cancle = holder.findView(R.id.btn_cancle);
                    TextView tv_order_state = holder.findView(R.id.tv_order_state);
                    TextView tv_pay = holder.findView(R.id.tv_pay);

                    tv_order_state.setText(status);
                    if ("已完成".equals(status) || "已取消".equals(status)) {
                        tv_order_state.setTextColor(mContext.getResources().getColor(R.color.black_333));
                    } else {
                        tv_order_state.setTextColor(mContext.getResources().getColor(R.color.red));
                    }
                    if ("待支付".equals(status)) {
                        btn_cancle.setVisibility(View.VISIBLE);
                        tv_pay.setVisibility(View.VISIBLE);
                    } else if ("审核中".equals(status)) {
                        btn_cancle.setVisibility(View.VISIBLE);
                        tv_pay.setVisibility(View.GONE);
                    } else {
                        btn_cancle.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Each setter replaces any earlier listener; one listener per action.
     */
    public void setOnAddMoreListener(OnAddMoreListener listener) {
        this.onAddMoreListener = listener;
    }

    public void setOnCancleOrderListener(OnCancleOrderListener listener) {
        this.onCancleOrderListener = listener;
    }

    public void setOnOrderPayListener(OnOrderPayListener listener) {
        this.onOrderPayListener = listener;
    }

    /**
     * Each callback receives the model of the row whose button was tapped.
     */
    public interface OnAddMoreListener {
        void onAddMore(MyOrderModel model);
    }

    public interface OnCancleOrderListener {
        void onCancleOrder(MyOrderModel model);
    }

    public interface OnOrderPayListener {
        void onOrderPay(MyOrderModel model);
    }
}
