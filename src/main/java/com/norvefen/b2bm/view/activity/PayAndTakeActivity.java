/*
 * Shows one order's details and the actions allowed on it, using the order number from the
 * ORDER_NO extra. getOrderData starts two requests through HomeViewModel. The detail result comes
 * back through the observer set up in registerViewObservable and fills the views in
 * handleOrderData. The rebate result fills the discount rows and discountMoney. Both results call
 * setActualPayment, which subtracts the accumulated discount from mTotalPrice, so the paid amount
 * is correct whichever result arrives first. Cancel, confirm and a successful Alipay payment
 * reload the order. Alipay runs on a worker thread and reports back through mHandler on the main
 * thread.
 */
package com.norvefen.b2bm.view.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.AlipayModel;
import com.norvefen.b2bm.data.model.FileModel;
import com.norvefen.b2bm.data.model.OrderDetailEntry;
import com.norvefen.b2bm.data.model.OrderDetailModel;
import com.norvefen.b2bm.data.model.OrderRebateModel;
import com.norvefen.b2bm.data.model.PromotionDesc;
import com.norvefen.b2bm.data.model.TransportModel;
import com.norvefen.b2bm.data.model.ValidateOrderEntry;
import com.norvefen.b2bm.data.model.request.ValidateOrderRequest;
import com.norvefen.b2bm.data.model.response.OrderDetailData;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.utils.PayResult;
import com.norvefen.b2bm.view.adapter.OrderDetailAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.widget.AppBarStateChangeListener;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayAndTakeActivity extends NewBaseActivity<HomeViewModel> {
    /**
     * Starts as the ORDER_NO extra, then is replaced by the detail's code on each load; every
     * request sent from this screen uses it.
     */
    private String mOrderNo;
    /**
     * Holds the goods entries of the last detail; validateOrder builds its request from this
     * adapter's data.
     */
    private OrderDetailAdapter mGoodsAdapter;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_delivery_type)
    TextView tvDeliveryType;
    @BindView(R.id.tv_speed_type)
    TextView tvSpeedType;
    @BindView(R.id.ll_transport)
    LinearLayout llTransport;
    @BindView(R.id.tv_see_express)
    TextView tvSeeExpress;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_amount_goods)
    TextView tvAmountGoods;
    @BindView(R.id.tv_total_upstairs_fee)
    TextView tvTotalUpstairsFee;
    @BindView(R.id.ll_total_upstairs_fee)
    LinearLayout llTotalUpstairsFee;
    @BindView(R.id.tv_express_money)
    TextView tvExpressMoney;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.tv_del_order)
    TextView tvDelOrder;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;
    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_ecstore)
    TextView tvECStore;
    @BindView(R.id.tv_pay_lable)
    TextView tvPayLable;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_coupon_value)
    TextView tvCoupon;
    @BindView(R.id.tv_actual_payment)
    TextView tvActualPayment;
    @BindView(R.id.tv_th)
    TextView tvTh;
    @BindView(R.id.tv_xycj)
    TextView tvXycj;
    @BindView(R.id.cl_xycj)
    ConstraintLayout clXyzj;
    @BindView(R.id.tv_df)
    TextView tvDf;
    @BindView(R.id.cl_df)
    ConstraintLayout clDf;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.cl_delivery_type)
    ConstraintLayout clDeliveryType;
    @BindView(R.id.cl_speed)
    ConstraintLayout clSpeed;
    @BindView(R.id.cl_delivery_time)
    ConstraintLayout clDeliveryTime;
    @BindView(R.id.cl_coupon)
    ConstraintLayout clCoupon;
    @BindView(R.id.cl_ecstore)
    ConstraintLayout clECStore;
    @BindView(R.id.cl_th)
    ConstraintLayout clTh;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_sales_promotion)
    TextView tvSalesPromotion;
    @BindView(R.id.cl_promotion_container)
    ConstraintLayout clPromotionContainer;
    @BindView(R.id.ll_annex_container)
    LinearLayout llAnnexContainer;
    /**
     * Copied from the detail on each load; the submit button opens OrderPayActivity only when this
     * equals SALES_ORDER, and otherwise requests Alipay data.
     */
    private String mOrderSource = "";
    /**
     * Payment mode from the detail, passed unchanged to OrderPayActivity.
     */
    private String mPaymentMode = "";
    /**
     * Total price text from the detail; it stays empty until the detail arrives, and while it is
     * empty setActualPayment does nothing.
     */
    private String mTotalPrice = "";
    /**
     * Sum of the nonzero rebate amounts. Example: a total of "100" with rebates "5" and "2.5"
     * gives a discount of 7.5 and a shown payment of 92.5.
     */
    private BigDecimal discountMoney = BigDecimal.valueOf(0);

    @Override
    public HomeViewModel getViewModel() {
        // ViewModelProvider scoped to this activity returns the same HomeViewModel for as long as
        // the activity's ViewModelStore lives, including across configuration changes.
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    public void initView() {
        initToolbar();
        mOrderNo = getIntent().getStringExtra("ORDER_NO");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no entries; handleOrderData fills the list once the detail arrives.
        mGoodsAdapter = new OrderDetailAdapter(this, null);
        rvList.setAdapter(mGoodsAdapter);

        // The detail result is delivered to the observer from registerViewObservable; it is not
        // returned here.
        getOrderData();
    }

    private void initToolbar() {
        getToolbar();
        textTitle.setTextColor(Color.WHITE);

        // 根据AppBar展开/折叠状态显示或隐藏订单状态
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The order state text is visible only while the bar is fully expanded. INVISIBLE
                // keeps its space when collapsed, and intermediate states keep the last
                // visibility.
                if (state == State.EXPANDED) {
                    tvOrderState.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    tvOrderState.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void getOrderData() {
        // Fires the detail request; the data arrives later on getOrderDetailData.
        mViewModel.getOrderDetail(mOrderNo);
        // Each call to getOrderData adds an observer to the LiveData returned here, which is tied
        // to this activity's lifecycle.
        mViewModel.getOrderRebateInfo(mOrderNo).observe(this, new MutableLiveDataObserver<OrderRebateModel>() {
            @Override
            public void onSuccess(OrderRebateModel data) {
                // Reset before summing, so a reload does not add the same rebates on top of the
                // previous total.
                discountMoney = BigDecimal.valueOf(0);
                String flzj = data.getFlzj();
                String xycjzj = data.getXycjzj();
                String dfzj = data.getDfzj();
                // Only the exact string "0" hides a row. Any other value must parse as a number,
                // because it goes through both Double.valueOf for display and new BigDecimal for
                // the sum.
                if ("0".equals(flzj)) {
                    clTh.setVisibility(View.GONE);
                } else {
                    clTh.setVisibility(View.VISIBLE);
                    // The display uses a leading minus and rmb_X formatting of the double; the
                    // exact decimal value goes into discountMoney.
                    tvTh.setText("- " + getString(R.string.rmb_X, Double.valueOf(flzj)));
                    discountMoney = discountMoney.add(new BigDecimal(flzj));
                }
                if ("0".equals(xycjzj)) {
                    clXyzj.setVisibility(View.GONE);
                } else {
                    clXyzj.setVisibility(View.VISIBLE);
                    tvXycj.setText("- " + getString(R.string.rmb_X, Double.valueOf(xycjzj)));
                    discountMoney = discountMoney.add(new BigDecimal(xycjzj));
                }
                if ("0".equals(dfzj)) {
                    clDf.setVisibility(View.GONE);
                } else {
                    clDf.setVisibility(View.VISIBLE);
                    tvDf.setText("- " + getString(R.string.rmb_X, Double.valueOf(dfzj)));
                    discountMoney = discountMoney.add(new BigDecimal(dfzj));
                }
                // If the detail has not arrived, mTotalPrice is still empty and this does nothing;
                // handleOrderData calls it again once the total is known.
                setActualPayment();
            }

            @Override
            public void onFail(Ret2 data) {
                showMessage(data.getMsg());
            }
        });
    }

    @Override
    public void registerViewObservable() {
        // 订单详情数据
        mViewModel.getOrderDetailData().observe(this, new LiveDataObserver<OrderDetailData>() {
            @Override
            public void onSuccess(String msg, OrderDetailData data) {
                // All view filling for the detail happens in handleOrderData.
                handleOrderData(data);
            }

            @Override
            public void onFail(Ret2 data) {
                showMessage(data.getMsg());
            }
        });
        // 取消订单
        mViewModel.getCancleOrderData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void data) {
                showMessage("订单已取消");
                // Reloads so the state label and action buttons reflect the cancellation.
                getOrderData();
            }

            @Override
            public void onFail(Ret2 data) {
                showMessage(data.getMsg());
            }
        });
        // 再次购买
        mViewModel.getAddCartAgainData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void data) {
                // Shows the server's message; the positive button switches HomeActivity to its
                // shopping cart tab, and the negative one only dismisses.
                DialogUtil.showConfirmDialog(PayAndTakeActivity.this, "提示", msg,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 购物车tab
                                HomeActivity.changeTab(PayAndTakeActivity.this, R.id.navigation_shoppingcart);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );
            }

            @Override
            public void onFail(Ret2 data) {
                showMessage(data.getMsg());
            }
        });
        // 支付宝支付
        mViewModel.getAlipayData().observe(this, new LiveDataObserver<AlipayModel>() {
            @Override
            public void onSuccess(String msg, AlipayModel data) {
                // The returned model's body is the order string passed to the Alipay SDK.
                doAlipay(data);
            }

            @Override
            public void onFail(Ret2 data) {
                showMessage(data.getMsg());
            }
        });
        // 确认订单
        mViewModel.getValidateOrderData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void data) {
                showMessage("确认订单成功");
                // Reloads so the screen shows the confirmed state and its buttons.
                getOrderData();
            }

            @Override
            public void onFail(Ret2 data) {
                showMessage(data.getMsg());
            }
        });
    }

    private void handleOrderData(OrderDetailData orderDetailData) {
        orderDetailData.getEntrustedShipmentUrl();

        OrderDetailModel model = orderDetailData.getOrderDetail();
        // The server's code replaces the intent value, so later actions use the order code from
        // the detail.
        mOrderNo = model.getCode();
        mPaymentMode = model.getPaymentMode();
        mOrderSource = model.getOrderSource();
        mTotalPrice = model.getTotalPrice();

        //订单地址
        tvNamePhone.setText(model.getName() + "  " + model.getCellphone());
        tvAddr.setText(model.getAddress());

        List<OrderDetailEntry> entries = model.getEntry();

        //发货方式
        tvDeliveryType.setText(model.getTrackMode());
        //运输速度
        tvSpeedType.setText(model.getTrackSpeed());
        //备注
        tvRemark.setText(model.getNote());

        //支付方式
        tvPayType.setText(model.getPaymentModeName());
        //订单编码
        tvOrderNum.setText(model.getCode());
        //下单时间
        tvOrderTime.setText(model.getCreated());

        // The raw status is mapped to a display label. An unknown status gives null, which is
        // shown as empty text and also passed to the adapter as null.
        String state = GlobalConstant.ORDER_TYPE_MAP.get(model.getStatus());
        tvOrderState.setText(state == null ? "" : state);

        // mTotalPrice must parse as a double here.
        tvAllMoney.setText(getString(R.string.rmb_X, Double.valueOf(mTotalPrice)));
        // The coupon row is shown only for a positive face value; this method never hides it.
        if (model.getFaceValue() > 0) {
            tvCoupon.setText(getString(R.string.rmb_X, model.getFaceValue()));
            clCoupon.setVisibility(View.VISIBLE);
        }

        //商品件数
        tvAmountGoods.setText(entries.size() + "");
        // Covers the case where the rebate result arrived before the detail.
        setActualPayment();

        String ecStore = model.getEcStore();
        if (StringUtils.isEmpty(ecStore)) {
            clECStore.setVisibility(View.GONE);
        } else {
            clECStore.setVisibility(View.VISIBLE);
            tvECStore.setText(ecStore);
        }

        // The adapter receives the display label, not the raw status.
        mGoodsAdapter.setOrderStatus(state);
        mGoodsAdapter.setList(entries);

        // 订单附件
        llAnnexContainer.removeAllViews();
        List<FileModel> attachment = model.getAttachment();
        if (ObjectUtils.isNotEmpty(attachment)) {
            addAttachmentFile(attachment);
        }

        // The buttons follow the state label: "待支付" shows cancel and pay, "审核中" shows only cancel,
        // "待确认" shows cancel and confirm, and any other label hides all three.
        if ("待支付".equals(state)) {
            tvCancle.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.VISIBLE);
            tvConfirmOrder.setVisibility(View.GONE);

        } else if ("审核中".equals(state)) {
            tvCancle.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.GONE);
            tvConfirmOrder.setVisibility(View.GONE);

        } else if ("待确认".equals(state)) {
            tvCancle.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.GONE);
            tvConfirmOrder.setVisibility(View.VISIBLE);

        } else {
            tvCancle.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
            tvConfirmOrder.setVisibility(View.GONE);

        }

        if (model.isCanDelFlag()) {
            tvDelOrder.setVisibility(View.VISIBLE);
        } else {
            tvDelOrder.setVisibility(View.GONE);
        }

        String paymentStatus = model.getPaymentStatus();
        // The amount label follows the payment status; NOTPAID and PAID have their own labels, and
        // any other value, including null, uses "总计".
        if ("NOTPAID".equals(paymentStatus)) {
            tvPayLable.setText("应付款");
        } else if ("PAID".equals(paymentStatus)) {
            tvPayLable.setText("实付款");
        } else {
            tvPayLable.setText("总计");
        }
        // The upstairs fee row appears only when price is non-empty, styled by
        // CommonUtil.setPriceStyle.
        String price = model.getPrice();
        if (StringUtils.isEmpty(price)) {
            llTotalUpstairsFee.setVisibility(View.GONE);
        } else {
            llTotalUpstairsFee.setVisibility(View.VISIBLE);
            tvTotalUpstairsFee.setText(CommonUtil.setPriceStyle(mContext, price));
        }

        String deliveryTime = model.getDeliveryTime();
        // The delivery time row is shown only for a non-empty value; this method never hides it
        // again.
        if (!StringUtils.isEmpty(deliveryTime)) {
            clDeliveryTime.setVisibility(View.VISIBLE);
            tvDeliveryTime.setText(model.getDeliveryTime());
        }
        //快递信息
        handleTransport(model.getReceiveDatas());

        //促销
        handlePromotion(model.getPromotionResults());
    }

    /**
     * Uses BigDecimal to avoid floating-point error. stripTrailingZeros and toPlainString turn
     * "92.50" into "92.5", and turn "100.00" (which strips to 1E+2) into "100".
     */
    private void setActualPayment() {
        if (!StringUtils.isEmpty(mTotalPrice)) {
            BigDecimal subtract = new BigDecimal(mTotalPrice).subtract(discountMoney);
            String discountActualPayment = subtract.stripTrailingZeros().toPlainString();
            tvActualPayment.setText(CommonUtil.setPriceStyle(mContext, discountActualPayment));
        }
    }

    /**
     * Each description is wrapped in 【】 with a leading space, so descriptions A and B give " 【A】
     * 【B】".
     */
    private void handlePromotion(List<PromotionDesc> promotionResults) {
        if (ObjectUtils.isEmpty(promotionResults)) {
            clPromotionContainer.setVisibility(View.GONE);
            return;
        }
        clPromotionContainer.setVisibility(View.VISIBLE);
        StringBuilder promotionDes = new StringBuilder();
        for (PromotionDesc promotionDesc : promotionResults) {
            promotionDes.append(" 【").append(promotionDesc.getDesc()).append("】");
        }
        tvSalesPromotion.setText(promotionDes.toString());
    }

    private void handleTransport(List<TransportModel> transports) {
        // A null or empty list adds no rows.
        if (ObjectUtils.isEmpty(transports)) return;
        llTransport.removeAllViews();
        for (TransportModel receiveData : transports) {
            // One inflated row per transport record, showing its code. Tapping a row opens
            // GoodsExpressDetailActivity with the model as the TRANSPORT extra, so TransportModel
            // must be Parcelable or Serializable.
            View view = LayoutInflater.from(this).inflate(R.layout.view_transport_list, null);
            TextView tvTransportNum = view.findViewById(R.id.tv_transport_num);

            tvTransportNum.setText(receiveData.getCode());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PayAndTakeActivity.this, GoodsExpressDetailActivity.class);
                    intent.putExtra("TRANSPORT", receiveData);
                    startActivity(intent);
                }
            });
            llTransport.addView(view);
        }
    }

    private void addAttachmentFile(List<FileModel> list) {
        for (FileModel fileModel : list) {
            // The close icon is hidden because attachments are read-only here. Tapping a file name
            // opens its media URL in a browser.
            View view = LayoutInflater.from(this).inflate(R.layout.item_annex, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            ImageView imgClose = view.findViewById(R.id.img_close);
            imgClose.setVisibility(View.GONE);
            tvName.setText(fileModel.getFileName());
            llAnnexContainer.addView(view);
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 调用浏览器下载
                    CommonUtil.openBrowser(PayAndTakeActivity.this, fileModel.getCurrentMediaUrl());
                }
            });
        }
    }

    @OnClick({R.id.tv_cancle, R.id.tv_again, R.id.tv_confirm_order, R.id.tv_submit,
            R.id.tv_see_express, R.id.tv_copy, R.id.tv_del_order, R.id.tv_expand})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_order:
                validateOrder();
                break;
            case R.id.tv_cancle:
                // The result comes back on the getCancleOrderData observer.
                mViewModel.cancleOrder(mOrderNo);
                break;
            case R.id.tv_again:
                // The result comes back on the getAddCartAgainData observer, which shows the
                // confirm dialog.
                mViewModel.addCartAgain(mOrderNo, "1");
                break;
            case R.id.tv_copy:
                // Copies the trimmed order number shown on screen; empty text gives a toast and
                // copies nothing.
                if (ObjectUtils.isNotEmpty(tvOrderNum.getText())) {
                    String orderNum = tvOrderNum.getText().toString().trim();
                    ClipboardUtils.copyText(orderNum);
                    toastShort("已复制 " + orderNum);
                } else {
                    toastShort("暂无订单编号");
                }
                break;
            case R.id.tv_del_order:
                // Deletion runs only after the user accepts this confirm dialog.
                DialogUtil.showConfirmDialog(mContext, "提示", "删除后订单无法找回，请确认是否删除？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delOrder();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_submit:
                // Sales orders open OrderPayActivity, and finish removes this screen from the back
                // stack. Other sources fetch Alipay data, which reaches doAlipay through
                // getAlipayData.
                if ("SALES_ORDER".equals(mOrderSource)) {
                    OrderPayActivity.start(this, mOrderNo, mTotalPrice, mPaymentMode);
                    finish();
                } else {
                    mViewModel.doAliPayEncrypt(mOrderNo);
                }
                break;
        }
    }

    private void delOrder() {
        // The delete result is observed per call; on success the screen closes, since the order no
        // longer exists.
        mViewModel.delOrder(mOrderNo).observe(this, new MutableLiveDataObserver<Void>() {
            @Override
            public void onSuccess(Void obj) {
                toastShort("删除成功");
                finish();
            }

            @Override
            public void onFail(Ret2 data) {
                toastShort(data.msg);
            }
        });
    }

    // 确认订单
    private void validateOrder() {
        // Builds the request from the adapter's current entries and skips giveaways and promotion
        // products. Any counted entry with a quantity of zero or less shows a message and sends
        // nothing. The token comes from the application's login model.
        ValidateOrderRequest request = new ValidateOrderRequest();
        List<ValidateOrderEntry> entrys = new ArrayList<>();
        List<OrderDetailEntry> data = mGoodsAdapter.getData();
        for (OrderDetailEntry orderDetailEntry : data) {
            if (!orderDetailEntry.isGiveaway() && !orderDetailEntry.isPromotionProduct()) {   //不是赠品时
                int quantity = orderDetailEntry.getQuantity();
                if (quantity <= 0) {
                    showMessage("请添加数量");
                    return;
                }
                // finalPrice must parse as a decimal number. Example: "12.5" times quantity 3 gives 37.5,
                // sent as "37.5".
                BigDecimal aFloat = new BigDecimal(orderDetailEntry.getFinalPrice());
                BigDecimal totalPrice = aFloat.multiply(BigDecimal.valueOf(quantity));

                ValidateOrderEntry entry = new ValidateOrderEntry();
                entry.setQty(quantity + "");
                entry.setTotalPrice(totalPrice.toPlainString());
                // The entry key ties each line back to its order entry on the server side.
                entry.setEntryPk(orderDetailEntry.getEntryPk());
                entrys.add(entry);
            }
        }
        request.setEntrys(entrys);
        request.setOrderCode(mOrderNo);
        request.setToken(B2BApplication.getInstance().loginModel.getToken());
        // The result comes back on the getValidateOrderData observer.
        mViewModel.validateOrder(request);
    }

    private void doAlipay(AlipayModel data) {
        // payV2 waits for the payment flow to finish, so it runs on a new thread. Its result map
        // is posted to mHandler so the toast and reload happen on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayAndTakeActivity.this);
                Map<String, String> result = alipay.payV2(data.getBody(), true);
                // Logs the raw result map under the tag msp.
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = GlobalConstant.ALI_SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GlobalConstant.ALI_SDK_PAY_FLAG: {
                    // Wraps the map posted by the payment thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only the result status "9000" counts as success and reloads the order; any
                    // other status shows the result's memo.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        toastShort("支付成功");
                        getOrderData();
                    } else {
                        toastShort(payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout that holds every view bound above.
        return R.layout.activity_pay_and_take;
    }

    @Override
    protected String getTitleText() {
        // The toolbar title, shown in white by initToolbar.
        return "订单详情";
    }

    @Override
    public boolean translucentStatus() {
        // Returns true to turn on the translucent status bar from the base activity.
        return true;
    }
}
