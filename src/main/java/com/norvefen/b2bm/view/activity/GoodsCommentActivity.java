/*
 * The screen lets a user rate a transport order with three star bars, add a text comment and
 * attach up to two photos, then submit the rating through HomeViewModel. initView sets things up
 * in order: initTop adds the publish button, initData builds the request from intent extras with
 * all three ratings preset to "5", initStar makes the bars overwrite those ratings, and photo sets
 * up the image grid. Photos picked in the gallery come back through MyResultCallback, which starts
 * an upload for each new one and refreshes the grid. View-model results arrive through
 * registerViewObservable, which closes the screen once the rating is accepted.
 * mTransportValuationRequest is the state shared by the rating listeners and doSubmit.
 */
package com.norvefen.b2bm.view.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.request.TransportValuationRequest;
import com.norvefen.b2bm.data.model.response.UploadPhotoData;
import com.norvefen.b2bm.view.adapter.GridImageAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.pictureselector.GlideEngine;
import com.norvefen.b2bm.view.widget.FullyGridLayoutManager;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;

import java.lang.ref.WeakReference;
import java.util.List;

public class GoodsCommentActivity extends NewBaseActivity<HomeViewModel> {
    public static final String TAG = "GoodsCommentActivity";

    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.img_pencil)
    ImageView imgPencil;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.rbar_1)
    RatingBar rbar1;
    @BindView(R.id.rbar_2)
    RatingBar rbar2;
    @BindView(R.id.rbar_3)
    RatingBar rbar3;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created in initData. The rating listeners and doSubmit then fill it in, so it must exist
     * before any bar fires or publish is pressed.
     */
    private TransportValuationRequest mTransportValuationRequest;
    /**
     * Order code taken from the "CODE" extra. It is sent as the request code and also tags every
     * photo upload.
     */
    private String mCode;
    //图片选择+++++++++++++++++++++++++++++++++++++++

    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureSelectorUIStyle mSelectorUIStyle;

    /**
     * 最大图片选择数量
     */
    private int maxSelectNum = 2;

    /**
     * 选择类型
     */
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Holds the currently selected media. It feeds the preview click, the gallery's preselected
     * data and the duplicate check in MyResultCallback.
     */
    private GridImageAdapter mAdapter;
    private PictureWindowAnimationStyle mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
    /**
     * 列表动画效果
     */
    private int animationMode = -1;
    private String mTransprotName;
    private String mDriverPhone;

    @Override
    protected String getTitleText() {
        return "发表评价";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comment;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public HomeViewModel getViewModel() {
        // ViewModelProvider keyed on this activity returns the same stored HomeViewModel for the
        // activity's lifetime, even though a new provider is built on each call.
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    public void initView() {
        // initData must run before any rating listener fires or doSubmit runs, because it creates
        // the request they write into.
        initTop();
        initData();
        initStar();
        photo();
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    private void initStar() {
        // The float rating is truncated to an int string, so 3.5 is stored as "3". Dragging a bar
        // to 0 stores "0", which doSubmit rejects.
        rbar1.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            mTransportValuationRequest.setArriveEvaluate(String.valueOf((int) rating));
        });
        rbar2.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            mTransportValuationRequest.setTransportQualityEvaluate(String.valueOf((int) rating));
        });
        rbar3.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            mTransportValuationRequest.setCommunicationEvaluate(String.valueOf((int) rating));
        });
    }

    private void initData() {
        mTransportValuationRequest = new TransportValuationRequest();
        mCode = getIntent().getStringExtra("CODE");
        mTransprotName = getIntent().getStringExtra("TRANSPORT_NAME");
        mDriverPhone = getIntent().getStringExtra("TRANSPORT_TEL");
        mTransportValuationRequest.setCode(mCode);
        // These defaults let a submit pass validation even if the user never touches a bar.
        mTransportValuationRequest.setArriveEvaluate("5");
        mTransportValuationRequest.setTransportQualityEvaluate("5");
        mTransportValuationRequest.setCommunicationEvaluate("5");
        tvExpressName.setText(mTransprotName);
        String str = "运输单号：" + mCode;
        SpannableString msp = new SpannableString(str);
        // The span starts at index 5, which is the length of the five-character prefix "运输单号：".
        // Only the order code after it is drawn red, from index 5 to the end of the string.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#E11837")), 5, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvNum.setText(msp);
        tvTel.setText("运单电话：" + mDriverPhone);
    }

    private void initTop() {
        // getToolbar comes from the base activity. tv_right is looked up inside that toolbar
        // rather than in the content layout.
        Toolbar toolbar = getToolbar();
        toolbar.setBackgroundColor(Color.WHITE);
        TextView tvRight = (TextView) toolbar.findViewById(R.id.tv_right);
        tvRight.setText("发布");
        tvRight.setTextColor(Color.RED);
        tvRight.setVisibility(View.VISIBLE);
        // Clearing the compound drawables leaves the right-hand button as text only.
        tvRight.setCompoundDrawables(null, null, null, null);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
    }

    private void doSubmit() {
        String arriveEvaluate = mTransportValuationRequest.getArriveEvaluate();
        String transportQualityEvaluate = mTransportValuationRequest.getTransportQualityEvaluate();
        String communicationEvaluate = mTransportValuationRequest.getCommunicationEvaluate();
        // Any rating that is empty or "0" blocks the submit. For example, if rbar2 is set to 0,
        // the request holds "0", a toast is shown and no request is sent.
        if (StringUtils.isEmpty(arriveEvaluate)
                || StringUtils.isEmpty(transportQualityEvaluate)
                || StringUtils.isEmpty(communicationEvaluate)
                || "0".equals(arriveEvaluate)
                || "0".equals(transportQualityEvaluate)
                || "0".equals(communicationEvaluate)) {
            toastLong("请完成星级打分");
            return;
        }
        // The comment is trimmed and stored even when it ends up as an empty string. Only the
        // ratings are required.
        if (edtComment.getText() != null) {
            mTransportValuationRequest.setEvaluate(edtComment.getText().toString().trim());
        }

        // The outcome comes back through the getTransportValuationData observer in
        // registerViewObservable, not as a return value.
        mViewModel.transportValuation(mTransportValuationRequest);
    }

    private void photo() {
        // Three columns, vertical scrolling, not reversed.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager);
        // onAddPicClickListener is a field initializer, so it is already assigned when photo runs
        // from initView.
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        rvList.setAdapter(mAdapter);
        mPictureParameterStyle = getSinaStyle();
        mSelectorUIStyle = PictureSelectorUIStyle.ofSelectTotalStyle();

        /**
         * 查看图片
         */
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                List<LocalMedia> selectList = mAdapter.getData();
                // Guards against an empty list before indexing by the adapter position.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // Only images open the external preview. Any other mime type falls through the
                    // switch and does nothing.
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mimeType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(GoodsCommentActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(mPictureParameterStyle)
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .isNotPreviewDownload(true)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void registerViewObservable() {
        // On success it shows a toast and finishes the screen. On failure it shows the server
        // message and keeps the screen open so the user can retry.
        mViewModel.getTransportValuationData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String message, Void data) {
                toastLong("运输单评价成功");
                finish();
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
        // Upload results are only logged. Nothing from a successful upload is stored or added to
        // the valuation request.
        mViewModel.getUploadPhotoToOssData().observe(this, new LiveDataObserver<UploadPhotoData>() {
            @Override
            public void onSuccess(String message, UploadPhotoData data) {
                Log.d(TAG, "照片上传成功");
                Log.d(TAG, data.toString());
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    /**
     * 自定义样式
     */
    private PictureParameterStyle getSinaStyle() {
        // 相册主题样式设置
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        // Builds the gallery style used when previewing photos. As a side effect it also assigns
        // mCropParameterStyle, which reuses the status-bar font flag chosen here.
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        mPictureParameterStyle.isOpenCompletedNumStyle = true;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_orange_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_orange_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back_arrow;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.app_color_black);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.app_color_black);
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        // 设置选中图片的样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 外部预览界面图片删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        // 预览与完成按钮文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        // 外部预览界面删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;
        // 原图按钮勾选效果
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_53575e);

        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_white),
                ContextCompat.getColor(this, R.color.app_color_white),
                ContextCompat.getColor(this, R.color.app_color_black),
                mPictureParameterStyle.isChangeStatusBarFontColor);
        return mPictureParameterStyle;
    }

    /**
     * 添加图片
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Opens the gallery allowing one to two images, with camera and compression enabled. The
        // grid's current data is passed as the preselected items, and the result goes to
        // MyResultCallback.
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(GoodsCommentActivity.this)
                    .openGallery(chooseMode)
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .setPictureUIStyle(mSelectorUIStyle)// 动态自定义相册主题
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                    .setRecyclerAnimationMode(animationMode)// 列表动画效果
                    .isMaxSelectEnabledMask(true)// 达到最大选择数是否开启禁选蒙层
                    .setCaptureLoadingColor(ContextCompat.getColor(GoodsCommentActivity.this, R.color.red))
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                    .selectionMode(2)// 多选 or 单选
                    .isPreviewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isCompress(true)// 是否压缩
                    .synOrAsy(false)//同步true或异步false 压缩
                    .selectionData(mAdapter.getData())// 当前已选中的图片
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(new MyResultCallback(mAdapter));
        }
    };

    /**
     * 返回结果回调
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * The adapter is held weakly, so it may be gone when the result arrives. Every access
         * below checks it for null.
         */
        private WeakReference<GridImageAdapter> gridImageAdapterWeakReference;

        public MyResultCallback(GridImageAdapter gridImageAdapter) {
            this.gridImageAdapterWeakReference = new WeakReference<>(gridImageAdapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            String str;
            // The adapter's data is read before setList replaces it, so that previous still
            // describes the earlier selection when checking for already-uploaded items.
            GridImageAdapter previousAdapter = gridImageAdapterWeakReference.get();
            List<LocalMedia> previous = previousAdapter != null ? previousAdapter.getData() : null;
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
                // Path choice: cut but not compressed uses the cut path. Any compressed item, cut
                // or not, uses the compressed path. Otherwise the original is used, preferring the
                // Android Q sandbox copy on Q and later when that path is non-empty. For example,
                // cut=true and compressed=true takes the second branch.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    str = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    str = media.getCompressPath();
                } else {
                    // 原图
                    str = SdkVersionUtils.isQ() && !StringUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
                }
                // One upload is started per newly returned item, each tagged with mCode.
                if (!isUploaded(previous, media)) {
                    mViewModel.uploadPhotoToOss(mCode, str);
                }
            }
            // The grid list is replaced by the whole returned result rather than appended to, then
            // redrawn.
            if (gridImageAdapterWeakReference.get() != null) {
                gridImageAdapterWeakReference.get().setList(result);
                gridImageAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "image choose cancel");
        }

        /**
         * Matches by original path equality. A null previous list means nothing counts as
         * uploaded, so every returned item triggers an upload. Old entries with a null path never
         * match.
         */
        private boolean isUploaded(List<LocalMedia> previous, LocalMedia media) {
            if (previous == null) {
                return false;
            }
            for (LocalMedia old : previous) {
                if (old.getPath() != null && old.getPath().equals(media.getPath())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // 清空图片缓存，包括裁剪、压缩后的图片
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            // Request code 1 is the one handled in onRequestPermissionsResult.
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. Each grant result is acted on separately: a grant
        // deletes the image cache directory, and a denial shows the permission toast.
        switch (requestCode) {
            case 1: {
                // 存储权限
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // This clears only the image-type cache directory, which is narrower than
                        // the deleteAllCacheDirFile call in clearCache.
                        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
                    } else {
                        toastShort(getString(R.string.picture_jurisdiction));
                    }
                }
            }
            break;
        }
    }
}
