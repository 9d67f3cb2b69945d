/*
 * Checkout screen for one order. It reads the order code, total and preferred payment mode from
 * the launch intent, asks the view model which modes are offered, shows those rows and preselects
 * the preferred one. The three radio buttons are kept exclusive by hand, and choosing transfer
 * reveals an upload area whose picked photo is uploaded and shown as a thumbnail. Submitting calls
 * doOrderPay with the checked mode. The reply either opens the success screen or, for ALIPAY,
 * fetches Alipay data and runs the SDK on a worker thread whose result returns through mHandler.
 */
package com.norvefen.b2bm.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.AlipayModel;
import com.norvefen.b2bm.data.model.FileModel;
import com.norvefen.b2bm.data.model.PaySucModel;
import com.norvefen.b2bm.data.model.PayTypeModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.PayResult;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.pictureselector.GlideEngine;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Ties mViewModel to HomeViewModel, whose LiveData streams are observed in registerViewObservable
 * and fed by queryPayType, doOrderPay, doAliPayEncrypt and uploadtransferVoucher.
 */
public class OrderPayActivity extends NewBaseActivity<HomeViewModel> {

    private static final String TAG = "OrderPayActivity";
    @BindView(R.id.tv_total_lable)
    TextView tvTotalLable;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.img_ali_pay)
    ImageView imgAliPay;
    @BindView(R.id.tv_ali_pay)
    TextView tvAliPay;
    @BindView(R.id.btn_ali_pay)
    RadioButton btnAliPay;
    @BindView(R.id.clayout_ali_pay)
    ConstraintLayout clayoutAliPay;
    @BindView(R.id.img_credit_pay)
    ImageView imgCreditPay;
    @BindView(R.id.tv_credit_pay)
    TextView tvCreditPay;
    @BindView(R.id.btn_credit_pay)
    RadioButton btnCreditPay;
    @BindView(R.id.clayout_credit_pay)
    ConstraintLayout clayoutCreditPay;
    @BindView(R.id.img_offline_pay)
    ImageView imgOfflinePay;
    @BindView(R.id.tv_offline_pay)
    TextView tvOfflinePay;
    @BindView(R.id.btn_offline_pay)
    RadioButton btnOfflinePay;
    @BindView(R.id.clayout_offline_pay)
    ConstraintLayout clayoutOfflinePay;
    @BindView(R.id.ll_upload_certificate)
    LinearLayout llUploadCertificate;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.ll_annex_container)
    LinearLayout llAnnexContainer;
    @BindView(R.id.btn_submit_order)
    Button btnSubmitOrder;

    //商品总金额
    private String mTotalMoney;
    //订单编号
    private String mOrderCode;
    //支付方式
    private String mPaymentMode;
    /**
     * Fixed flag sent as the third argument of every doOrderPay call; nothing in this class
     * changes it.
     */
    private String mComeFrom = "1";
    //新的订单编号。
    private String mNewOrderCode = "";

    /**
     * Message.what tag that the worker thread in doAlipay sets and handleMessage matches; messages
     * with any other value are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-arg Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the Alipay result produced on a background thread can safely update the UI and
     * start activities here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功

                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only the status string "9000" leads to the success page; mNewOrderCode
                        // was set by the order-pay observer before doAliPayEncrypt was requested,
                        // so the page receives it.
                        jumpToSuccessPage();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        toastLong(payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkout_counter;
    }

    @Override
    public HomeViewModel getViewModel() {
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        return "星禾收银台";
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        // Extras are read once, under the keys written by start(); a missing one stays null, and a
        // null mode simply matches none of the mode comparisons.
        mTotalMoney = getIntent().getStringExtra("TOTAL");
        mOrderCode = getIntent().getStringExtra("ORDER_CODE");
        mPaymentMode = getIntent().getStringExtra("PAYMENT_MODE");
        btnSubmitOrder.setText("付款");
        // buttonClick runs before queryPayType, so any preselection made later by showOrHidePay
        // goes through the listeners; checking TRANSFER there also shows the upload views.
        showMoney();
        buttonClick();
        // The reply reaches the getPayTypeData observer, which calls showOrHidePay.
        mViewModel.queryPayType("");
    }

    private void showMoney() {
        // Double.valueOf cannot take a null or empty string, so those return early and leave the
        // label as laid out; otherwise the value, e.g. "12.5", is parsed and passed as a Double to
        // the rmb_X format string.
        if (StringUtils.isEmpty(mTotalMoney)) return;
        tvTotalMoney.setText(getString(R.string.rmb_X, Double.valueOf(mTotalMoney)));
    }

    private void buttonClick() {
        // Each row's RadioButton sits in its own ConstraintLayout, so no RadioGroup enforces a
        // single choice; the credit and Alipay listeners only clear the other buttons.
        btnCreditPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //模拟单选按钮
                cancleOtherCheckButton(buttonView, isChecked);
            }
        });

        btnAliPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //模拟单选按钮
                cancleOtherCheckButton(buttonView, isChecked);
            }
        });

        btnOfflinePay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The upload row and thumbnail area follow the transfer button's state, so
                // choosing another mode hides them; an uploaded thumbnail stays in
                // llAnnexContainer while hidden.
                if (isChecked) {
                    llUploadCertificate.setVisibility(View.VISIBLE);
                    llAnnexContainer.setVisibility(View.VISIBLE);
                } else {
                    llUploadCertificate.setVisibility(View.GONE);
                    llAnnexContainer.setVisibility(View.GONE);
                }
                //模拟单选按钮
                cancleOtherCheckButton(buttonView, isChecked);
            }
        });

    }

    /**
     * Acts only on a check: it scans each ConstraintLayout child of llPayType and unchecks any
     * checked RadioButton whose id differs from the one just checked. Each uncheck re-enters this
     * method with isChecked false, which returns at once, so there is no recursion. Example:
     * Alipay is checked and the user taps credit; the Alipay button is cleared and its listener
     * fires with false.
     */
    private void cancleOtherCheckButton(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            int childCount = llPayType.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (llPayType.getChildAt(i) instanceof ConstraintLayout) {
                    ConstraintLayout payItem = (ConstraintLayout) llPayType.getChildAt(i);
                    int payItemChildCount = payItem.getChildCount();
                    for (int j = 0; j < payItemChildCount; j++) {
                        if (payItem.getChildAt(j) instanceof RadioButton) {
                            RadioButton buttonItem = (RadioButton) payItem.getChildAt(j);
                            if (buttonItem.isChecked() && buttonItem.getId() != buttonView.getId()) {
                                //取消选中
                                buttonItem.setChecked(false);
                                // break ends only the scan of the current row; later rows are
                                // still examined.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void registerViewObservable() {
        // Each observer turns a server reply into UI work; the failure paths only show the server
        // message.
        mViewModel.getPayTypeData().observe(this, new LiveDataObserver<List<PayTypeModel>>() {
            @Override
            public void onSuccess(String message, List<PayTypeModel> data) {
                showOrHidePay(data);
            }

            @Override
            public void onFail(Ret2<List<PayTypeModel>> data) {
                showMessage(data.getMsg());
            }
        });
        mViewModel.getUploadFileData().observe(this, new LiveDataObserver<FileModel>() {
            @Override
            public void onSuccess(String message, FileModel data) {
                showUploadFile(data);
            }

            @Override
            public void onFail(Ret2<FileModel> data) {
                showMessage(data.getMsg());
            }
        });
        mViewModel.getOrderPayData().observe(this, new LiveDataObserver<PaySucModel>() {
            @Override
            public void onSuccess(String message, PaySucModel data) {
                // The code returned by the pay call is what the success page and the Alipay
                // request use, not mOrderCode.
                mNewOrderCode = data.getOrderCode();
                // doSubmit sets mPaymentMode just before doOrderPay, so it tells which mode this
                // reply belongs to; credit and transfer end here with no further step.
                if ("ALIPAY".equals(mPaymentMode)) {
                    mViewModel.doAliPayEncrypt(mNewOrderCode);
                } else {
                    jumpToSuccessPage();
                }
            }

            @Override
            public void onFail(Ret2<PaySucModel> data) {
                toastLong(data.getMsg());
            }
        });
        mViewModel.getAlipayData().observe(this, new LiveDataObserver<AlipayModel>() {
            @Override
            public void onSuccess(String message, AlipayModel data) {
                // The body of the reply is handed unchanged to payV2 in doAlipay.
                doAlipay(data);
            }

            @Override
            public void onFail(Ret2<AlipayModel> data) {
                showMessage(data.getMsg());
            }
        });
    }

    /**
     * Passes mNewOrderCode and the original total on, then finishes so that back does not return
     * to this checkout.
     */
    private void jumpToSuccessPage() {
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("ORDER_NO", mNewOrderCode);
        intent.putExtra("TOTAL_MONEY", mTotalMoney);
        startActivity(intent);
        finish();
    }

    /**
     * payV2 runs on a new thread, not the main thread; its result map is posted to mHandler tagged
     * with SDK_PAY_FLAG and handled there.
     */
    private void doAlipay(AlipayModel data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(data.getBody(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void showUploadFile(FileModel fileModel) {
        // Clears any earlier thumbnail first, so at most one voucher is listed; doSubmit's
        // transfer check counts the children of llAnnexContainer, so it passes only once this
        // method has added a view.
        llAnnexContainer.removeAllViews();
        View item = LayoutInflater.from(this).inflate(R.layout.item_annex_photo, null);
        RoundedImageView imgAnnex = ((RoundedImageView) item.findViewById(R.id.img_annex));
        TextView tvName = ((TextView) item.findViewById(R.id.tv_name));
        tvName.setText(fileModel.getFileName());
        Glide.with(this).load(fileModel.getCurrentMediaUrl()).apply(GlobalConstant.OPTIONS).into(imgAnnex);
        // Tapping the thumbnail opens a full-screen preview of the same URL.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotPreview(fileModel.getCurrentMediaUrl());
            }
        });
        llAnnexContainer.addView(item);
    }

    private void showPhotPreview(String url) {
        // The preview API takes a list of LocalMedia, so the URL is wrapped in one entry opened at
        // index 0; the mime type is fixed to JPEG whatever the file is, and the id is just the
        // current time.
        List<LocalMedia> selectList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(url);
        localMedia.setMimeType("image/jpeg");
        localMedia.setId(System.currentTimeMillis());
        selectList.add(localMedia);

        PictureSelector.create(this)
                .themeStyle(R.style.picture_pre_black_style)
                .setRequestedOrientation(-1)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(0, selectList);
    }


    /**
     * Only makes rows visible and never hides one, so unlisted rows keep the visibility the layout
     * gives them and unknown codes are ignored. The launch mode is then preselected only if its
     * row is visible; for example, PAYMENT_MODE ALIPAY with no ALIPAY entry leaves every button
     * unchecked.
     */
    private void showOrHidePay(List<PayTypeModel> data) {
        for (PayTypeModel model : data) {
            switch (model.getPaymentModeCode()) {
                case "CREDIT":
                    clayoutCreditPay.setVisibility(View.VISIBLE);
                    break;
                case "ALIPAY":
                    clayoutAliPay.setVisibility(View.VISIBLE);
                    break;
                case "TRANSFER":
                    clayoutOfflinePay.setVisibility(View.VISIBLE);
                    break;
            }
        }
        if ("ALIPAY".equals(mPaymentMode) && clayoutAliPay.getVisibility() == View.VISIBLE) {
            btnAliPay.setChecked(true);
        }
        if ("CREDIT".equals(mPaymentMode) && clayoutCreditPay.getVisibility() == View.VISIBLE) {
            btnCreditPay.setChecked(true);
        }
        if ("TRANSFER".equals(mPaymentMode) && clayoutOfflinePay.getVisibility() == View.VISIBLE) {
            btnOfflinePay.setChecked(true);
        }
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_upload_certificate, R.id.btn_submit_order})
    public void onClick(View view) {
        // Both clicks arrive through the listeners set up in OrderPayActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.ll_upload_certificate:
                // Goes through the dispatcher, so choosePhoto runs only once storage and camera
                // permissions are held.
                OrderPayActivityPermissionsDispatcher.choosePhotoWithPermissionCheck(this);
                break;
            case R.id.btn_submit_order:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // Each checked button sends its own request; the listeners keep at most one checked, and
        // with none checked nothing is sent. Transfer also needs a thumbnail in llAnnexContainer,
        // which showUploadFile adds after a successful upload, so without one it only shows a
        // toast.
        if (btnCreditPay.isChecked()) {
            mPaymentMode = "CREDIT";
            mViewModel.doOrderPay(mOrderCode, mPaymentMode, mComeFrom);
        }
        if (btnAliPay.isChecked()) {
            mPaymentMode = "ALIPAY";
            mViewModel.doOrderPay(mOrderCode, mPaymentMode, mComeFrom);
        }
        if (btnOfflinePay.isChecked()) {
            if (llAnnexContainer.getChildCount() <= 0) {
                toastLong("请先上传凭证。如果凭证照片重名无法上传，请改名后再上传！");
                return;
            }
            mPaymentMode = "TRANSFER";
            mViewModel.doOrderPay(mOrderCode, mPaymentMode, mComeFrom);
        }
    }

    /**
     * Public so the permission dispatcher can call it; it opens a picker for exactly one image,
     * with the camera and compression enabled, and delivers the pick to PhotoResultCallback.
     */
    public void choosePhoto() {
        //相册选择、拍照
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .setRecyclerAnimationMode(-1)
                .isMaxSelectEnabledMask(true)
                .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.red))
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .isAndroidQTransform(true)
                .setRequestedOrientation(-1)
                .selectionMode(1)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isCompress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .minimumCompressSize(100)// 图片小于100kb 不压缩
                .forResult(new PhotoResultCallback());
    }

    /**
     * Forwards the result to the dispatcher, which calls choosePhoto once the photo request has
     * been granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        OrderPayActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    @Override
    public boolean translucentStatus() {
        return true;
    }

    /**
     * For each picked image, works out which file path to upload and sends it with the order code;
     * the reply reaches the getUploadFileData observer, which shows the thumbnail.
     */
    private class PhotoResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "绝对路径:" + media.getRealPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "Size: " + media.getSize());
                Log.i("MMM", "onResult: " + media.toString());
                String compressPath;
                // Precedence: a cropped but uncompressed image uses the crop path, and any
                // compressed result uses the compress path. Otherwise the Android Q copy is used
                // when on Q or later and non-empty, else the original path. An image under the
                // picker's compression threshold is left uncompressed and falls to that last
                // branch.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    compressPath = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    compressPath = media.getCompressPath();
                } else {
                    // 原图
                    compressPath = SdkVersionUtils.isQ() && !StringUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
                }

                // Uploads against mOrderCode from the launch intent.
                mViewModel.uploadtransferVoucher("transferVoucher", compressPath, mOrderCode);
            }
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "image choose cancel");
        }
    }


    /**
     * @param context
     * @param orderCode   订单号
     * @param totalMoney  支付金额
     * @param paymentMode 支付方式
     */
    public static void start(Context context, String orderCode, String totalMoney, String paymentMode) {
        // Writes the three extras under the keys initView reads; a non-Activity context would need
        // FLAG_ACTIVITY_NEW_TASK for startActivity.
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("TOTAL", totalMoney);
        intent.putExtra("ORDER_CODE", orderCode);
        intent.putExtra("PAYMENT_MODE", paymentMode);
        context.startActivity(intent);
    }
}
