/*
 * Runs the checkout screen. It reads the total, cart key and order request from the launching
 * intent, asks the view model which payment modes the cart allows, and shows only those rows. The
 * three radio buttons sit in separate layouts, so their listeners clear each other by hand, and
 * choosing transfer also shows the voucher upload area. Submitting writes the mode into the shared
 * request and calls submitPay. The pay observer then opens the success page, or for ALIPAY fetches
 * a payload, runs the SDK on a worker thread and passes the result back through mHandler.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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
import com.norvefen.b2bm.data.model.request.SubmitCartRequest;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.PayResult;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.pictureselector.GlideEngine;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckoutCounterActivity extends NewBaseActivity<HomeViewModel> {

    private final static String TAG = "CheckoutCounterActivity";

    /**
     * Raw total string from the TOTAL extra; it is shown formatted and passed on unchanged to the
     * success page.
     */
    private String mTotalMoney;
    /**
     * Cart key from CART_PK, used only to query which payment modes this cart allows.
     */
    private String mCartPk;
    /**
     * Request from the REQUEST extra. doSubmit writes the chosen payment mode into it before each
     * submit, and the pay observer reads that mode back to decide whether the Alipay step follows.
     */
    private SubmitCartRequest submitCartRequest;
    /**
     * Set from the pay response; doAliPayEncrypt and jumpToSuccessPage both read it, so it must be
     * set before either runs.
     */
    private String mOrderCode;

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
    @BindView(R.id.ll_annex_container) // 用户上传的附件
    LinearLayout llAnnexContainer;
    @BindView(R.id.btn_submit_order)
    Button btnSubmitOrder;

    @Override
    public HomeViewModel getViewModel() {
        // A ViewModelProvider scoped to this activity returns the same HomeViewModel instance
        // across configuration changes.
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        // Extras must be read before showMoney and the pay-type query, which both use them.
        mTotalMoney = getIntent().getStringExtra("TOTAL");
        mCartPk = getIntent().getStringExtra("CART_PK");
        submitCartRequest = (SubmitCartRequest) getIntent().getSerializableExtra("REQUEST");
        showMoney();
        buttonClick();

        // Payment rows are made visible only by showOrHidePay, once this query answers.
        mViewModel.queryPayType(mCartPk);
    }

    private void showMoney() {
        // A null or empty total leaves the money text as laid out instead of formatting nothing.
        if(StringUtils.isEmpty(mTotalMoney)) return;

        tvTotalMoney.setText(CommonUtil.setPriceStyle(this, mTotalMoney, 18));
    }

    /**
     * Android does not group radio buttons that have different parents, so each listener enforces
     * a single choice through cancleOtherCheckButton.
     */
    private void buttonClick() {
        btnCreditPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cancleOtherCheckButton(buttonView, isChecked);
        });

        btnAliPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cancleOtherCheckButton(buttonView, isChecked);
        });

        btnOfflinePay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The upload entry and the preview list show only while transfer is chosen. Unchecking
            // hides them but keeps any uploaded preview, which doSubmit still counts.
            if(isChecked) {
                llUploadCertificate.setVisibility(View.VISIBLE);
                llAnnexContainer.setVisibility(View.VISIBLE);
            } else {
                llUploadCertificate.setVisibility(View.GONE);
                llAnnexContainer.setVisibility(View.GONE);
            }
            cancleOtherCheckButton(buttonView, isChecked);
        });
    }

    /**
     * Walks each ConstraintLayout row of llPayType and unchecks any checked RadioButton other than
     * the one just checked. It acts only on a check, so the setChecked(false) it triggers
     * re-enters a listener with isChecked false and stops there. The break ends the scan of that
     * row only. Example: checking credit while Alipay is checked unchecks Alipay, and credit is
     * skipped because its id matches.
     */
    private void cancleOtherCheckButton(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            int childCount = llPayType.getChildCount();
            for(int i=0;i<childCount;i++) {
                if (llPayType.getChildAt(i) instanceof ConstraintLayout) {
                    ConstraintLayout clayout = (ConstraintLayout) llPayType.getChildAt(i);

                    int childCount2 = clayout.getChildCount();
                    for(int j = 0;j<childCount2;j++) {
                        if(clayout.getChildAt(j) instanceof RadioButton) {
                            RadioButton radioButton = (RadioButton) clayout.getChildAt(j);
                            if(radioButton.isChecked() && radioButton.getId() != buttonView.getId()) {
                                radioButton.setChecked(false);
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
        mViewModel.getPayTypeData().observe(this, new LiveDataObserver<List<PayTypeModel>>() {
            @Override
            public void onSuccess(String msg, List<PayTypeModel> data) {
                showOrHidePay(data);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });

        // Each successful upload replaces the single voucher preview.
        mViewModel.getUploadFileData().observe(this, new LiveDataObserver<FileModel>() {
            @Override
            public void onSuccess(String msg, FileModel fileModel) {
                showUploadFile(fileModel);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });

        mViewModel.getPayData().observe(this, new LiveDataObserver<PaySucModel>() {
            @Override
            public void onSuccess(String msg, PaySucModel paySucModel) {
                // The order code is stored before either branch, because both doAliPayEncrypt and
                // jumpToSuccessPage read it.
                mOrderCode = paySucModel.getOrderCode();
                Log.d(TAG, "order_code" + mOrderCode);
                // The mode set by doSubmit picks the next step. ALIPAY first requests a payload
                // whose result reaches doAlipay through getAlipayData, while CREDIT and TRANSFER
                // go straight to the success page.
                if("ALIPAY".equals(submitCartRequest.getPaymentMode())) {
                    mViewModel.doAliPayEncrypt(mOrderCode);
                } else {
                    jumpToSuccessPage();
                }
            }

            @Override
            public void onFail(Ret2 ret) {
                toastLong(ret.getMsg());
            }
        });

        mViewModel.getAlipayData().observe(this, new LiveDataObserver<AlipayModel>() {
            @Override
            public void onSuccess(String msg, AlipayModel data) {
                doAlipay(data);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    /**
     * Passes the order code and the original total to the success page, then finishes both the
     * order confirmation screen and this one, so neither stays on the back stack.
     */
    private void jumpToSuccessPage() {
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("ORDER_NO", mOrderCode);
        intent.putExtra("TOTAL_MONEY", mTotalMoney);
        startActivity(intent);
        ActivityUtils.finishActivity(OrderConfirmActivity.class);
        finish();
    }

    /**
     * A Handler built without a Looper binds to the thread creating the activity, the main thread,
     * so handleMessage may touch views and start activities, which the pay thread cannot.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // ALI_SDK_PAY_FLAG is the only code sent here, by doAlipay's worker thread.
                case GlobalConstant.ALI_SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        jumpToSuccessPage();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        toastLong(payResult.getMemo());
                    }
                    break;
                }
            }
        }
    };

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread rather than
     * the main thread.
     */
    private void doAlipay(AlipayModel data) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(CheckoutCounterActivity.this);
                Map<String, String> result = payTask.payV2(data.getBody(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = GlobalConstant.ALI_SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes back through mHandler because this worker thread must not touch
                // views or start activities.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void showUploadFile(FileModel fileModel) {
        // Clearing first keeps at most one voucher preview, matching the single-image pick and the
        // child-count check in doSubmit.
        llAnnexContainer.removeAllViews();

        // Inflated with no parent, so the root layout params from the item XML are ignored and
        // addView supplies default ones.
        View view = LayoutInflater.from(this).inflate(R.layout.item_annex_photo, null);
        RoundedImageView imgAnnex = view.findViewById(R.id.img_annex);
        TextView tvName = view.findViewById(R.id.tv_name);

        tvName.setText(fileModel.getFileName());

        Glide.with(this).load(fileModel.getCurrentMediaUrl()).apply(GlobalConstant.OPTIONS).into(imgAnnex);

        // Tapping the preview opens a full-screen view of the uploaded file's URL.
        view.setOnClickListener(v -> {
            showPhotPreview(fileModel.getCurrentMediaUrl());
        });

        llAnnexContainer.addView(view);
    }

    /**
     * Wraps the URL in a one-item LocalMedia list so PictureSelector's external preview can open
     * it at index 0. The MIME type is always set to JPEG, the current time serves as the id, and
     * downloading is disabled.
     */
    private void showPhotPreview(String path) {
        List<LocalMedia> selectList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(path);
        localMedia.setMimeType("image/jpeg");
        localMedia.setId(System.currentTimeMillis());
        selectList.add(localMedia);

        PictureSelector.create(this)
                .themeStyle(R.style.picture_pre_black_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(0, selectList);
    }

    // 动态判断显示那些支付方式
    private void showOrHidePay(List<PayTypeModel> data) {

        // Rows are only shown here, never hidden, and any code other than the three cases is
        // ignored. When CREDIT is offered it is checked by default, and its listener then clears
        // any other checked option.
        for(PayTypeModel item : data) {

            switch (item.getPaymentModeCode()) {
                case "ALIPAY":
                    clayoutAliPay.setVisibility(View.VISIBLE);
                    break;
                case "CREDIT":
                    clayoutCreditPay.setVisibility(View.VISIBLE);
                    btnCreditPay.setChecked(true);
                    break;
                case "TRANSFER":
                    clayoutOfflinePay.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call choosePhoto once the permissions are
        // granted.
        CheckoutCounterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkout_counter;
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
    public boolean translucentStatus() {
        return true;
    }

    /**
     * Both views route here through the binding's debouncing click listeners.
     */
    @OnClick({R.id.btn_submit_order, R.id.ll_upload_certificate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_order: // 提交付款
                doSubmit();
                break;
            case R.id.ll_upload_certificate: // 上传转账凭证
                // The gallery opens at once only if storage and camera permissions are already
                // held. Otherwise the grant result returns through onRequestPermissionsResult.
                CheckoutCounterActivityPermissionsDispatcher.choosePhotoWithPermissionCheck(this);
                break;
            default:
                break;
        }
    }

    /**
     * Each checked option submits with its own mode. The check listeners clear the others, so
     * normally only one branch runs, and with nothing checked a tap does nothing. Transfer is
     * refused until llAnnexContainer holds a preview, which showUploadFile adds only after a
     * successful upload.
     */
    private void doSubmit() {
        if(btnCreditPay.isChecked()) {
            submitCartRequest.setPaymentMode("CREDIT");
            mViewModel.submitPay(submitCartRequest);
        }

        if(btnAliPay.isChecked()) {
            submitCartRequest.setPaymentMode("ALIPAY");
            mViewModel.submitPay(submitCartRequest);
        }

        if(btnOfflinePay.isChecked()) {
            if(llAnnexContainer.getChildCount() <= 0) {
                toastLong("请先上传凭证。如果凭证照片重名无法上传，请改名后再上传！");
                return;
            }
            submitCartRequest.setPaymentMode("TRANSFER");
            mViewModel.submitPay(submitCartRequest);
        }
    }

    /**
     * Picks exactly one image, with a camera button and compression turned on. The pick is
     * delivered to PhotoResultCallback instead of onActivityResult.
     */
    public void choosePhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .setRecyclerAnimationMode(-1)
                .isMaxSelectEnabledMask(true)  // 选择数到了最大阀值列表是否启用蒙层效果
                .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.red))
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4) // 每行显示个数
                .isReturnEmpty(false)
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isCompress(true) //是否压缩
                .synOrAsy(false) //开启同步or异步压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩 单位KB
                .forResult(new PhotoResultCallback());
    }

    /**
     * Uploads each picked image as a transferVoucher; with maxSelectNum(1) that means one upload
     * per pick.
     */
    private class PhotoResultCallback implements OnResultCallbackListener<LocalMedia> {

        public PhotoResultCallback() {
        }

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
                // Path choice, traced case by case: cut but not compressed gives the cut path;
                // compressed, whether cut or not, gives the compressed path. Otherwise, when
                // SdkVersionUtils.isQ() holds and the sandbox copy path is non-empty, that path is
                // used, and failing that the original path.
                String path = media.isCut() && !media.isCompressed() ? media.getCutPath() :
                        media.isCompressed() || (media.isCut() && media.isCompressed()) ?
                                media.getCompressPath() : SdkVersionUtils.isQ() && !StringUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();

                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准
                mViewModel.uploadFile("transferVoucher", "", path);
            }
        }

        @Override
        public void onCancel() {
            // Cancelling leaves any earlier voucher preview in place.
            Log.d(TAG, "image choose cancel");
        }
    }
}
