/*
 * Lets the user register an email address and attach one image, then submits both for review.
 * initView reads the unit key and organization id from the application and calls doSearch, which
 * fills the email field and the attachment and template links. Tapping add goes through
 * MyEmailActivityPermissionsDispatcher to onAddPicClick. The picker's callback uploads each chosen
 * path through the view model, and the observer in registerViewObservable stores the returned key
 * in mFilePk and shows a thumbnail. doSubmit sends the email and mFilePk with the same view-model
 * call doSearch uses, and closes the screen on success.
 */
package com.norvefen.b2bm.view.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.request.SearchSaveEmailRequest;
import com.norvefen.b2bm.data.model.response.SearchSaveEmailData;
import com.norvefen.b2bm.data.model.response.UploadEmailFileData;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.adapter.EmailImgAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.pictureselector.GlideEngine;
import com.norvefen.b2bm.view.widget.FullyGridLayoutManager;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyEmailActivity extends NewBaseActivity<MyPartViewModel> implements View.OnClickListener,
        EmailImgAdapter.onAddPicClickListener,
        EmailImgAdapter.onDeletePicClickListener {
    public static final String TAG = "MyEmailActivity";

    private LinearLayout llDownloadTemp;
    private LinearLayout llUploadTemp;
    private EditText edtEmail;
    private ConstraintLayout clFile;
    private Button btnOk;
    private RecyclerView imgList;

    private EmailImgAdapter mAdapter;

    private String mB2bUnitPk;
    private String mOrganizeUid;
    /**
     * Key of the uploaded attachment. It starts empty, is set by the upload observer and is
     * cleared by onDeletePicClick; doSubmit refuses to send while it is empty.
     */
    private String mFilePk = "";
    /**
     * Link to the attachment already on record, taken from the search result; cl_file is shown
     * only when this is non-empty, and tapping it opens the link in a browser.
     */
    private String mFileUrl = "";
    /**
     * Template link from the search result; tapping the download row opens it only when it is
     * non-empty.
     */
    private String mFileTemplateUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_email;
    }

    @Override
    protected String getTitleText() {
        return "我的邮箱";
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void initView() {
        llDownloadTemp = findViewById(R.id.ll_download_temp);
        llUploadTemp = findViewById(R.id.ll_upload_temp);
        edtEmail = findViewById(R.id.edt_email);
        btnOk = findViewById(R.id.button_ok);
        imgList = findViewById(R.id.img_list);

        clFile = findViewById(R.id.cl_file);

        llDownloadTemp.requestFocus();

        llDownloadTemp.setOnClickListener(this);
        llUploadTemp.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        clFile.setOnClickListener(this);

        // Three thumbnails per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        imgList.setLayoutManager(manager);
        // The add callback runs through the permissions dispatcher, so the gallery opens only once
        // storage and camera permissions are held; this activity also handles deletes.
        mAdapter = new EmailImgAdapter(this, () -> MyEmailActivityPermissionsDispatcher.onAddPicClickWithPermissionCheck(this), this);
        imgList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });

        // Both values are read once here and reused by the search and the submit requests, so
        // doSearch must run after these assignments.
        mB2bUnitPk = B2BApplication.getInstance().loginModel.getCurrentUserPK();
        mOrganizeUid = B2BApplication.getInstance().organizationData.getOrganizationId();
        doSearch();
    }

    @Override
    public void registerViewObservable() {
        mViewModel.getUploadEmailFileData().observe(this, new Observer<UploadEmailFileData>() {
            @Override
            public void onChanged(UploadEmailFileData uploadEmailFileData) {
                // mFilePk is assigned before the emptiness check, so a 200 reply whose url is
                // empty still lets doSubmit proceed, just without a thumbnail.
                if (uploadEmailFileData.getCode() == 200) {
                    mFilePk = uploadEmailFileData.getSrc();
                    String url = uploadEmailFileData.getUrl();
                    if (StringUtils.isNotEmpty(mFilePk) && StringUtils.isNotEmpty(url)) {
                        LocalMedia media = new LocalMedia();
                        // The thumbnail's id is the file key parsed as a number; the mime type is
                        // always set to JPEG.
                        media.setId(Long.parseLong(mFilePk));
                        media.setPath(url);
                        media.setFileName(uploadEmailFileData.getFileName());
                        media.setMimeType("image/jpeg");
                        mAdapter.addData(media);
                    }
                } else {
                    showMessage("上传失败：" + uploadEmailFileData.getMsg());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_download_temp:
                if (StringUtils.isNotEmpty(mFileTemplateUrl)) {
                    CommonUtil.openBrowser(this, mFileTemplateUrl);
                }
                break;
            case R.id.cl_file:
                if (StringUtils.isNotEmpty(mFileUrl)) {
                    CommonUtil.openBrowser(this, mFileUrl);
                }
                break;
            case R.id.button_ok:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // Checks run in order (empty field, address format, uploaded file) and stop at the first
        // failure with a message, so "a@b" with no upload reports only the format error if
        // checkEmail rejects it.
        if (TextUtils.isEmpty(edtEmail.getText())) {
            showMessage("请填写邮箱");
            return;
        }
        String email = edtEmail.getText().toString().trim();
        if (!CommonUtil.checkEmail(email)) {
            showMessage("请检查邮箱格式");
            return;
        }
        if (StringUtils.isEmpty(mFilePk)) {
            showMessage("请先上传附件");
            return;
        }
        // Unlike doSearch, this request also carries the email and file key.
        SearchSaveEmailRequest request = new SearchSaveEmailRequest();
        request.setB2bUnitPk(mB2bUnitPk);
        request.setOrganizeUid(mOrganizeUid);
        request.setEmail(email);
        request.setFilePk(mFilePk);
        doSave(request);
    }

    private void doSearch() {
        SearchSaveEmailRequest request = new SearchSaveEmailRequest();
        request.setB2bUnitPk(mB2bUnitPk);
        request.setOrganizeUid(mOrganizeUid);
        // Each call observes a fresh LiveData from the view model, tied to this activity's
        // lifecycle.
        mViewModel.searchSaveEmail(request).observe(this, new MutableLiveDataObserver<SearchSaveEmailData>() {
            @Override
            public void onSuccess(SearchSaveEmailData data) {
                edtEmail.setText(data.getEmail());
                mFileUrl = data.getEmailFile();
                mFileTemplateUrl = data.getEmailTemplate();
                // Hides the existing-attachment row when the search returned no file link.
                if (StringUtils.isNotEmpty(mFileUrl)) {
                    clFile.setVisibility(View.VISIBLE);
                } else {
                    clFile.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Ret2 error) {
                showMessage(error.getMsg());
            }
        });
    }

    private void doSave(SearchSaveEmailRequest request) {
        mViewModel.searchSaveEmail(request).observe(this, new MutableLiveDataObserver<SearchSaveEmailData>() {
            @Override
            public void onSuccess(SearchSaveEmailData data) {
                showMessage("提交成功，请等待审核通过");
                // Closes the screen after a successful submit.
                finish();
            }

            @Override
            public void onFail(Ret2 error) {
                showMessage(error.getMsg());
            }
        });
    }

    @Override
    public void onAddPicClick() {
        // 进入相册
        PictureSelectorUIStyle selectorStyle = PictureSelectorUIStyle.ofSelectTotalStyle();

        // Opens the image gallery in single-selection mode with at most one item, camera capture
        // allowed, and compression applied to images of 100 KB or more. The adapter's current
        // items are passed as the preselection.
        PictureSelector.create(MyEmailActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(selectorStyle)
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .setRecyclerAnimationMode(-1)
                .isMaxSelectEnabledMask(true)        // 选择数到了最大阀值列表是否启用蒙层效果
                .setCaptureLoadingColor(ContextCompat.getColor(MyEmailActivity.this, R.color.red))
                .maxSelectNum(1)                    // 最大图片选择数量
                .imageSpanCount(4)                   // 每行显示个数
                .isReturnEmpty(false)               // 未选择数据时点击按钮是否可以返回
                .isAndroidQTransform(true)
                .setRequestedOrientation(-1)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isCompress(true)
                .synOrAsy(false)
                .selectionData(mAdapter.getData())// 是否传入已选图片
                .minimumCompressSize(100)          // 小于多少kb的图片不压缩
                .forResult(new PhotoResultCallback());

    }

    @Override
    public void onDeletePicClick(int pos) {
        mAdapter.delete(pos);
        // Clearing the key forces a fresh upload before the next submit.
        mFilePk = "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that a grant arriving after the system dialog still opens the gallery.
        MyEmailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 图片回调方法
     *
     */
    private class PhotoResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                String path;
                // A cropped-only image uses the crop path and any compressed image uses the
                // compressed path. Otherwise, on Android Q and later, the app-side copy path is
                // used when present, falling back to the original path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = SdkVersionUtils.isQ() && !StringUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
                }
                // For video mime types the real path replaces whatever was chosen above.
                if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    // 视频
                    path = media.getRealPath();
                }
                if (StringUtils.isEmpty(path)) {
                    continue;
                }
                Log.d(TAG, "file_path: " + path);
                File file = new File(path);
                // The limit is 10 × 1024 × 1024 = 10,485,760 bytes, so a 12 MB photo is rejected.
                // The return abandons any remaining items in the result, not just this one.
                if (file.length() > 10 * 1024 * 1024) {
                    mToastUtils.show(file.getName() + " 图片过大，请重新拍摄上传");
                    return;
                }
                mViewModel.uploadEmailFile(path);

            }
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "image choose cancel");
        }
    }
}
