/*
 * Shows a rejected or withdrawn after-sales application loaded by its key, lets the user edit the
 * contact address, the application rows, their attachments and rows imported from an Excel
 * template, and resubmits it. Each user action calls a MyPartViewModel method, and the matching
 * LiveData observer in registerViewObservable applies the result to the row adapter, the
 * attachment grid or the header views. Row callbacks store the row index in mClickPos, or the grid
 * and position in mImgVideoAdapter and mCurrentImgPos, before the request, because the observers
 * read those fields when the result arrives. Edits made here set mIsFix, as do EventBus change
 * messages; doConfirm requires it before building the update request, and onBackPressed checks it
 * before leaving.
 */
package com.norvefen.b2bm.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.task.DownloadTask;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.ApplyDataModel;
import com.norvefen.b2bm.data.model.ApplyDetailModel;
import com.norvefen.b2bm.data.model.ApplyPhotoModel;
import com.norvefen.b2bm.data.model.ApplyProgressModel;
import com.norvefen.b2bm.data.model.ExcelTempModel;
import com.norvefen.b2bm.data.model.MaterailModel;
import com.norvefen.b2bm.data.model.MyAddressModel;
import com.norvefen.b2bm.data.model.MyInfoChildModel;
import com.norvefen.b2bm.data.model.MyInfoGroupModel;
import com.norvefen.b2bm.data.model.PlatformModel;
import com.norvefen.b2bm.data.model.ProvinceModel;
import com.norvefen.b2bm.data.model.request.AfterSalesApplyRequest;
import com.norvefen.b2bm.data.model.request.AfterSalesRequest;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.utils.DownloadUtil;
import com.norvefen.b2bm.utils.PickerHelper;
import com.norvefen.b2bm.view.adapter.AfterSalesApplyAdapter;
import com.norvefen.b2bm.view.adapter.AfterSalesApplyStatusAdapter;
import com.norvefen.b2bm.view.adapter.ApplyContractPeopleAdapter;
import com.norvefen.b2bm.view.adapter.ExcelTempAdapter;
import com.norvefen.b2bm.view.adapter.GridImageVideoAdapter;
import com.norvefen.b2bm.view.adapter.saleApply.ApplyBasicInfoAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.pictureselector.GlideEngine;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is itself the listener for the row callbacks of AfterSalesApplyAdapter and the add
 * and delete callbacks of GridImageVideoAdapter; initApplyAdapter registers it on the row adapter.
 */
public class AfterSalesApplyFixActivity extends NewBaseActivity<MyPartViewModel> implements AfterSalesApplyAdapter.OnImgVideoClickListener,
        AfterSalesApplyAdapter.OnPlatformClickListener,AfterSalesApplyAdapter.OnChooseProductClickListener,
        AfterSalesApplyAdapter.OnBuyTimeClickListener, AfterSalesApplyAdapter.OnDeleteApplyClickListener,
        GridImageVideoAdapter.onAddPicClickListener, GridImageVideoAdapter.onDeletePicClickListener {

    /**
     * Log tag used by the attachment upload callback and the file-update observer.
     */
    private String TAG = "AfterSalesApplyFixActivity";

    /**
     * Request code for MaterialSearchActivity (binary 1010001, which is 81); onActivityResult acts
     * only on a result with this code and RESULT_OK.
     */
    private static final int CHOOSE_PRODUCT_REQUEST_CODE_FIX = 0B1010001;

    /**
     * Preferences store that getDatas reads once for the cached province, platforms and addresses.
     */
    private SPUtils mSpUtils;
    private Gson mGson;
    /**
     * Application key: read from the PK extra, sent with the detail, add, upload and update
     * requests, and replaced by the key returned when a row is added.
     */
    private String mPk = "";
    /**
     * Status text from the TYPE extra; it selects the title, whether the rejection panel shows,
     * and the tab index passed to ProgressQueryActivity after saving.
     */
    private String mType = "";

    /**
     * Bottom sheet for choosing the contact address, built once in initContractDialog and reused
     * on each tap.
     */
    private Dialog mDialog;
    private ApplyContractPeopleAdapter mContractPeopleAdapter;

    private ApplyBasicInfoAdapter mInfoAdapter;
    private AfterSalesApplyStatusAdapter mStatusAdapter;

    private AfterSalesApplyAdapter mApplyAdapter;

    /**
     * Starts as an empty model so doConfirm can read its fields before any address is loaded;
     * setAddress fills it from the server and the address dialog replaces it.
     */
    private MyAddressModel mDefaultAddr = new MyAddressModel();

    private List<PlatformModel> mPlatformList; // 放置本地选择的平台信息
    private List<MyAddressModel> mAddressList; // 存放配送地址 信息
    private OptionsPickerView mPlatformPickerview;
    private TimePickerView mTimePickerView;

    /**
     * Cached region copied onto newly added rows when the organization id is not 1002.
     */
    private ProvinceModel mProvince;

    /**
     * Attachment grid that the latest add or delete acted on; the file-update and file-delete
     * observers write into it.
     */
    private GridImageVideoAdapter mImgVideoAdapter;
    /**
     * Position in mImgVideoAdapter of the attachment awaiting the delete result.
     */
    private int mCurrentImgPos;
    /**
     * Shared by the platform picker, the time picker, the product chooser and row deletion; each
     * callback sets it before opening a picker or sending a request.
     */
    private int mClickPos = 0; // 当前item记录
    private int mImgApplyPos; // 当前选中附件的item记录
    private String mB2bUnitPk;
    private String mOrganizationPk;
    private DownloadUtil mDownloadutil;

    /**
     * Dirty flag: false after loading and set by each edit path; it gates doConfirm and the leave
     * prompt in onBackPressed.
     */
    private boolean mIsFix = false;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_download_temp)
    LinearLayout llDownloadTemp;
    @BindView(R.id.ll_upload_temp)
    LinearLayout llUploadTemp;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.cl_contract)
    ConstraintLayout clContract;
    @BindView(R.id.tv_lable1)
    TextView tvLable1;
    @BindView(R.id.cl_platform)
    ConstraintLayout clPlatform;
    @BindView(R.id.tv_lable2)
    TextView tvLable2;
    @BindView(R.id.tv_lable3)
    TextView tvLable3;
    @BindView(R.id.rv_list)
    RecyclerView rvList; // 申请单基本信息
    @BindView(R.id.rv_status_list)
    RecyclerView rvStatusList; // 申请单状态流程

    @BindView(R.id.button_add_apply)
    Button buttonAddApply;

    @BindView(R.id.apply_list)
    AbsoluteRecycleView applyList;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;

    @BindView(R.id.cl_reject)
    ConstraintLayout clReject;
    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;
    @BindView(R.id.lable_reason)
    TextView lableReason;

    /**
     * Reads the intent extras and sets the status-dependent header, then builds the adapters and
     * the address dialog before getDatas sends the detail request, because the detail response
     * handler writes into mApplyAdapter and mContractPeopleAdapter.
     */
    @Override
    public void initView() {
        // The right toolbar text loses its drawables; initClick makes it close the screen.
        tvRight.setText("进度查询");
        tvRight.setCompoundDrawables(null,null,null,null);
        mSpUtils = SPUtils.getInstance("com_norvefen_b2bm");
        mGson = new Gson();
        // 拿到 申请单pk
        mPk = getIntent().getStringExtra("PK");
        mType = getIntent().getStringExtra("TYPE");

        // Registered here and unregistered in onDestroy, so fixDatas receives change messages
        // while the screen exists.
        EventBus.getDefault().register(this);

        // Dealer and organization keys from the logged-in session; the detail response later
        // overwrites them with the application's own keys.
        mB2bUnitPk = B2BApplication.getInstance().organizationData.b2bUnitPk;
        mOrganizationPk = B2BApplication.getInstance().organizationData.organizationPk;

        // Any TYPE other than the rejected status is shown as withdrawn, and only a rejected
        // application shows the rejection reason panel.
        if ("已驳回".equals(mType)){
            setTopTitle("已驳回");
            clReject.setVisibility(View.VISIBLE);
        } else {
            setTopTitle("已撤回");
            clReject.setVisibility(View.GONE);
        }
        initDownloadUtil();
        initInfoAdapter();
        initApplyAdapter();
        initContractDialog();
        getDatas();
        initClick();
    }

    private void initDownloadUtil() {
    }

    /**
     * Builds the platform picker over the cached list; the selection callback resolves options1
     * against that same list, so the index and the list stay in step.
     */
    private void initPlatform(List<PlatformModel> data) {
        mPlatformPickerview = PickerHelper.initOptionPicker(this, data, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picked platform fills the row recorded in mClickPos; its name also becomes
                // the row's combined platform and region display text.
                PlatformModel model = data.get(options1);
                ApplyDataModel item = mApplyAdapter.getItem(mClickPos);
                // An empty row leaves the data and mIsFix unchanged.
                if (ObjectUtils.isEmpty(item)) {
                    return;
                }
                item.setDisPlatformName(model.getName());
                item.setDisPlatformCode(model.getCode());
                item.setDisplatAndRegion(model.getName());
                mApplyAdapter.notifyItemChanged(mClickPos);

                mIsFix = true;
            }
        });
    }

    /**
     * Built lazily on the first purchase-date tap; the chosen date is stored on the row at
     * mClickPos as yyyy-MM-dd text.
     */
    private void initPickView() {
        mTimePickerView = PickerHelper.initTimePicker(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String s = TimeUtils.date2String(date, format);
                ApplyDataModel item = mApplyAdapter.getItem(mClickPos);
                if (ObjectUtils.isEmpty(item)) {
                    return;
                }
                item.setOrderDate(s);
                mApplyAdapter.notifyItemChanged(mClickPos);

                mIsFix = true;
            }
        });
    }

    private void initClick() {
        // The right toolbar action finishes directly, without the unsaved-edits prompt that
        // onBackPressed shows.
        tvRight.setOnClickListener(v -> finish());

        buttonAddApply.setOnClickListener(v -> {
            // Adding is allowed only while fewer than 20 rows exist (0b0010100 is 20); the new row
            // arrives through the getAfterApplicationData observer.
            if (mApplyAdapter.getData().size() < 0b0010100) {
                mViewModel.createAfterApplication("add", mPk);
            }
        });

        // Before showing, recoveChoose re-checks the entry matching the address currently shown,
        // discarding ticks the user left unconfirmed in an earlier opening.
        clContract.setOnClickListener(v -> {
            if (mDialog != null && !mDialog.isShowing()) {
                recoveChoose();
                mDialog.show();
            }
        });

        buttonConfirm.setOnClickListener(v -> {
            doConfirm();
        });

        llDownloadTemp.setOnClickListener(v -> {
            showDownloadTempDialog();
        });

        llUploadTemp.setOnClickListener(v -> {
            // Upload requires the template directory to exist; a directory with no Excel files
            // still opens the sheet with an empty list.
            File file = new File(GlobalConstant.FILE_AFTERSALES_PATH);
            if (!file.exists()){
                showMessage("请先下载模板");
            }else {
                showUploadTempDialog();
            }
        });
    }

    /**
     * Lists the Excel files in a full-width bottom sheet 250dp tall; tapping a row toggles its
     * selection, and confirming passes the adapter's selected file to showUploadTipDialog.
     */
    private void showUploadTempDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_upload_temp,null);
        ImageView imgClose = view.findViewById(R.id.img_close);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ExcelTempAdapter excelTempAdapter = new ExcelTempAdapter(this,getExcelFiles());
        recyclerView.setAdapter(excelTempAdapter);

        excelTempAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemView, int position) {
                ExcelTempModel item = excelTempAdapter.getItem(position);
                item.setSelected(!item.isSelected());
                excelTempAdapter.notifyItemChanged(position);
            }
        });

        Dialog dialog = new Dialog(this,R.style.BottomDialog);
        dialog.setContentView(view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Width is the full screen width in pixels and height is 250dp converted to pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = DensityUtil.dip2px(this,250);
        view.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the sheet stays open and a hint is shown.
                ExcelTempModel selectedItem = excelTempAdapter.getSelectedItem();
                if (ObjectUtils.isEmpty(selectedItem)){
                    showMessage("请先选择文件");
                    return;
                }
                showUploadTipDialog(selectedItem.getPath());
                dialog.dismiss();
            }
        });
    }

    // 列出模板目录下的Excel文件
    private List<ExcelTempModel> getExcelFiles() {
        // Only names ending in xlsx or xls are kept, matched case-sensitively; an empty listing
        // yields an empty list.
        List<File> files = FileUtils.listFilesInDir(GlobalConstant.FILE_AFTERSALES_PATH);
        List<ExcelTempModel> exList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(files)){
            for (File ff : files){
                String name = ff.getName();
                if (name.endsWith("xlsx") || name.endsWith("xls")){
                    ExcelTempModel exModel = new ExcelTempModel();
                    exModel.setName(name);
                    exModel.setPath(ff.getAbsolutePath());
                    exList.add(exModel);
                }
            }
        }
        return exList;
    }

    /**
     * Confirms an import; the overwrite warning appears when any row holds some data, because the
     * upload observer replaces the whole row list.
     */
    public void showUploadTipDialog(String filePath) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_download_temp, null);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancle);
        TextView tvOk = inflate.findViewById(R.id.tv_ok);
        TextView tvMessage = inflate.findViewById(R.id.tv_message);

        // Scanning stops at the first row that is not entirely empty.
        boolean hasData = false;
        List<ApplyDataModel> data = mApplyAdapter.getData();
        for (ApplyDataModel mm : data){
            if (!mm.isAllDataEmpty()){
                hasData = true;
                break;
            }
        }
        if (hasData){
            tvMessage.setText("模版导入将覆盖原有数据，是否确认导入？");
        }else {
            tvMessage.setText("是否导入模板？");
        }
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(inflate);
        // Outside taps don't dismiss, so the user must pick cancel or import.
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(this,270);
        layoutParams.height = DensityUtil.dip2px(this,150);
        inflate.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Import sends the file with the application key; the parsed rows come back
                // through getUploadExcelData.
                dialog.dismiss();
                mViewModel.uploadAftersalesExcel(filePath,mPk);
            }
        });
    }

    /**
     * Same 270 by 150dp centered dialog as the import prompt, here confirming a template download.
     */
    public void showDownloadTempDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_download_temp, null);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancle);

        TextView tvOk = inflate.findViewById(R.id.tv_ok);

        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(this,270);
        layoutParams.height = DensityUtil.dip2px(this,150);
        inflate.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                downloadExcelTemp();
            }
        });
    }

    /**
     * Creates a fresh DownloadUtil for each download and keeps it in mDownloadutil so onDestroy
     * can unregister it.
     */
    private void downloadExcelTemp() {
        // 下载模板
        mDownloadutil = new DownloadUtil(this);
        mDownloadutil.setOnDownloadListener(new DownloadUtil.onDownloadListener() {
            @Override
            public void onDownloadPre(long l) {
                showLoading();
            }

            @Override
            public void onDownloadStart(long l) {
            }

            @Override
            public void onDownloading(long l, String s, int i) {
            }

            @Override
            public void onDownloadWait(long l) {
            }

            @Override
            public void onDownloadSuccess(DownloadTask task) {
                // Success and failure both close the loading indicator and unregister the
                // listener.
                closeLoading();
                mDownloadutil.unRegister();
                // The snackbar is anchored on the confirm button; its action opens the saved file
                // with CommonUtil.openExcelFile.
                String message = "已下载到 sdcard/norvefen/aftersales/" + task.getDownloadEntity().getFileName();
                Snackbar snackbar = Snackbar.make(buttonConfirm, message, Snackbar.LENGTH_LONG);
                snackbar.setAction("打开", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.openExcelFile(AfterSalesApplyFixActivity.this,task.getFilePath());
                    }
                });
                snackbar.getView();
                snackbar.show();
            }

            @Override
            public void onDownloadFail(long l) {
                closeLoading();
                showMessage("下载失败");
                mDownloadutil.unRegister();
            }
        });
        // The requested file name is a fixed prefix, a yyyyMMddHHmmss timestamp and .xlsx, so
        // repeated downloads get distinct names.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = TimeUtils.getNowString(dateFormat);
        String fileName = "售后申请模板" + time + ".xlsx";
        mDownloadutil.downLoadUseServerFileName(this, "http://mall.example/api/ws/program/cloud/afterApplication/downApplicationTemplate", fileName);
    }

    // 恢复已选联系人的选中状态
    private void recoveChoose() {
        // Compares each entry's key with the key stored as tvAddr's tag, so the entry for the
        // displayed address is checked and all others are cleared; an empty list is left alone.
        List<MyAddressModel> dataSource = mContractPeopleAdapter.getData();
        if (ObjectUtils.isEmpty(dataSource)) {
            return;
        }
        for (MyAddressModel model : dataSource) {
            if (model.getPk().equals(tvAddr.getTag())) {
                model.setChecked(true);
            } else {
                model.setChecked(false);
            }
        }
        mContractPeopleAdapter.setList(dataSource);
    }

    // 确认按钮
    private void doConfirm() {

        // Nothing is sent unless something changed. Every edit path sets mIsFix, including
        // EventBus messages with what APPLY_DATA_FIX.
        if (!mIsFix){
            showMessage("请修改后再确认");
            return;
        }

        // Both keys come from the session at start and from the detail response; if either is
        // empty, nothing is built or sent.
        if (StringUtils.isEmpty(mB2bUnitPk)
              || StringUtils.isEmpty(mOrganizationPk)){
            showMessage("暂无经销商信息 ，请退出重新登录后 再试！");
            return;
        }

        // The request carries the application key, the chosen address and today's date as
        // yyyy-MM-dd.
        AfterSalesRequest requestModel = new AfterSalesRequest();

        requestModel.setB2bUnitPk(mB2bUnitPk);
        requestModel.setOrganizationPk(mOrganizationPk);
        requestModel.setAfterApplicationPk(mPk);
        requestModel.setAddressPk(mDefaultAddr.getPk());
        requestModel.setName(mDefaultAddr.getName());
        requestModel.setPhone(mDefaultAddr.getPhone());
        requestModel.setDate(TimeUtils.date2String(new Date(),"yyyy-MM-dd"));

        List<ApplyDataModel> data = mApplyAdapter.getData();
        if (ObjectUtils.isEmpty(data)){
            showMessage("暂无售后申请单");
            return;
        }
        List<AfterSalesApplyRequest> datas = new ArrayList<>();
        // Rows are checked in order and the first incomplete one stops the whole submit, reported
        // with a 1-based number, so index 2 is reported as row 3.
        for (int i = 0; i < data.size(); i++) {
            ApplyDataModel applyDataModel = data.get(i);
            if (applyDataModel.isSomeDataEmpty()){
                showMessage("请将第" + ( i + 1 ) + "个申请单 填写完整");
                return;
            }
            AfterSalesApplyRequest requestData = new AfterSalesApplyRequest();
            requestData.setAfterApplicationDataPk(applyDataModel.getAfterApplicationDataPk());
            requestData.setProductPatch(applyDataModel.getProductBatch());
            requestData.setDisPlatformCode(applyDataModel.getDisPlatformCode());
            requestData.setRegionPk(applyDataModel.getRegionPk());
            requestData.setReason(applyDataModel.getReason());
            // Amount is price times quantity in float arithmetic, sent as its string form; price
            // 12.5 and num 2 give "25.0", while price and num are sent as the original text.
            float price = Float.valueOf(applyDataModel.getPrice());
            float num = Float.valueOf(applyDataModel.getNum());
            requestData.setAmount(price * num + ""); // 计算价格
            requestData.setPrice(applyDataModel.getPrice());
            requestData.setNum(applyDataModel.getNum());
            requestData.setOrderDate(applyDataModel.getOrderDate());
            requestData.setProductPk(applyDataModel.getProductPk());
            datas.add(requestData);
        }
        requestModel.setDatas(datas);
        // The result arrives in the getUpdateAfterApplicationData observer, which moves to the
        // progress screen.
        mViewModel.updateAfterApplicationData(requestModel);
    }

    // 收货人名称
    private void initContractDialog() {
        // The address adapter starts with no data; setAddress fills it from the cached list once
        // the detail arrives.
        mContractPeopleAdapter = new ApplyContractPeopleAdapter(this, null);
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_contract_people, null);
        ImageView imgClose = inflate.findViewById(R.id.img_close);
        Button button = inflate.findViewById(R.id.button_confirm);
        RecyclerView peopleList = inflate.findViewById(R.id.people_list);
        peopleList.setLayoutManager(new LinearLayoutManager(this));
        peopleList.setAdapter(mContractPeopleAdapter);
        //底部弹出地址选择
        mDialog = new Dialog(this, R.style.BottomDialog);
        mDialog.setContentView(inflate);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = DensityUtil.dip2px(this, 400);
        inflate.setLayoutParams(layoutParams);
        // The 400dp sheet ignores outside taps, so it closes only through the close icon or the
        // confirm button.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        imgClose.setOnClickListener(view -> {
            mDialog.dismiss();
        });

        // Confirming with nothing selected only closes the dialog; a selection replaces
        // mDefaultAddr, updates the three header texts and stores its key as tvAddr's tag for
        // recoveChoose.
        button.setOnClickListener(view -> {
            MyAddressModel selectProduct = mContractPeopleAdapter.getSelectProduct();
            if (selectProduct != null) {
                mDefaultAddr = selectProduct;
                tvName.setText(selectProduct.getName());
                tvPhone.setText(selectProduct.getPhone());
                tvAddr.setText(selectProduct.getAddress());
                tvAddr.setTag(mDefaultAddr.getPk());

                mIsFix = true;
            }
            mDialog.dismiss();
        });

    }

    /**
     * The row adapter starts empty; the detail response, add results and template imports fill it
     * later.
     */
    private void initApplyAdapter() {
        mApplyAdapter = new AfterSalesApplyAdapter(this, null);

        // The grid add and delete callbacks are forwarded to onAddPicClick and onDeletePicClick.
        mApplyAdapter.setOnAddPicClickListener(this::onAddPicClick);
        mApplyAdapter.setOnDeletePicClickListener(this::onDeletePicClick);

        applyList.setLayoutManager(new LinearLayoutManager(this));
        applyList.setAdapter(mApplyAdapter);

        mApplyAdapter.setOnImgVideoClickListener(this); // 查看 照片、视频
        mApplyAdapter.setOnPlatformClickListener(this); // 分销平台
        mApplyAdapter.setOnChooseProductClickListener(this::onChooseProductClick); // 选择产品
        mApplyAdapter.setOnBuyTimeClickListener(this::onBuyTimeClick); // 购买时间
        mApplyAdapter.setOnDeleteApplyClickListener(this::onDeleteApplyClick); // 删除这条申请单
    }

    // 设置顶部adapter
    private void initInfoAdapter() {
        // Basic-info groups go in a vertical list; status steps go in a horizontal list that
        // handleStatus scrolls to its last step.
        mInfoAdapter = new ApplyBasicInfoAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mInfoAdapter);

        mStatusAdapter = new AfterSalesApplyStatusAdapter(this);
        rvStatusList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvStatusList.setAdapter(mStatusAdapter);
    }

    /**
     * Loads the cached province, platforms and addresses, builds the platform picker, then
     * requests the application; the defaults "{}" and "[]" make Gson return an empty model or an
     * empty list when nothing is cached.
     */
    private void getDatas() {
        // 拿到本地 省份， 平台 ，联系人信息
        mProvince = mGson.fromJson(mSpUtils.getString("apply_province", "{}"), ProvinceModel.class);
        mPlatformList = mGson.fromJson(mSpUtils.getString("apply_platform", "[]"), new TypeToken<List<PlatformModel>>() {
        }.getType());
        mAddressList = mGson.fromJson(mSpUtils.getString("apply_addr", "[]"), new TypeToken<List<MyAddressModel>>() {
        }.getType());

        initPlatform(mPlatformList); // 平台选择器

        // 获取服务端数据
        mViewModel.selectAfterApplicationByPk(mPk);
    }


    /**
     * Registers one observer per view-model result; requests issued elsewhere in this activity are
     * completed here, and the observers that change the application set mIsFix.
     */
    @Override
    public void registerViewObservable() {
        mViewModel.getSelectAfterApplicationData().observe(this, new MutableLiveDataObserver<ApplyDetailModel>() {
            @Override
            public void onSuccess(ApplyDetailModel baseBean) {
                // 头部状态信息 刷新
                if (ObjectUtils.isNotEmpty(baseBean)) {
                    // The application's own dealer and organization keys replace the session
                    // values that doConfirm checks.
                    mB2bUnitPk = baseBean.getB2bunitPk();
                    mOrganizationPk = baseBean.getOrganizationPk();
                    tvRejectReason.setText(baseBean.getRejectionReason());
                    // setBtnAddText ignores sizes below 1, so a detail with no rows leaves the
                    // button text as it was.
                    int size = baseBean.getDatas().size();
                    setBtnAddText(size);
                    // Loading fills the view without setting mIsFix, so an unedited application
                    // cannot be submitted.
                    mApplyAdapter.setList(baseBean.getDatas());
                    handleStatus(baseBean.getStatus());
                    prepareInfoData(baseBean.getDate());
                    setAddress(baseBean);
                }
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });

        mViewModel.getAfterApplicationData().observe(this, new LiveDataObserver<ApplyDataModel>() {
            @Override
            public void onSuccess(String msg, ApplyDataModel basebean) {
                // The returned row carries the application key, which replaces mPk for later
                // requests.
                mPk = basebean.getAfterApplicationPk();
                // Outside organization 1002 the new row is pre-filled with the cached province as
                // its region; for 1002 the platform picker fills that part instead.
                if (!"1002".equals(B2BApplication.getInstance().organizationData.getOrganizationId())){
                    basebean.setRegionName(mProvince.getRegionName());
                    basebean.setRegionPk(mProvince.getRegionPk());
                    basebean.setDisplatAndRegion(mProvince.getRegionName());
                }
                mApplyAdapter.addData(basebean);
                int size = mApplyAdapter.getData().size();
                setBtnAddText(size);

                mIsFix = true;
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });

        mViewModel.getDeleteAfterApplicationData().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String msg, String basebean) {
                showMessage("已删除");
                // Removes the row index stored by onDeleteApplyClick when the delete was
                // confirmed.
                mApplyAdapter.removeAt(mClickPos);
                int size = mApplyAdapter.getData().size();
                setBtnAddText(size);

                mIsFix = true;
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });

        mViewModel.getUpdateAfterApplicationData().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String msg, String basebean) {
                showMessage(msg);
                // After saving, returns to ProgressQueryActivity with CLEAR_TOP, passing tab 1 for
                // rejected, 2 for withdrawn and 0 for anything else.
                Intent intent = new Intent(AfterSalesApplyFixActivity.this, ProgressQueryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if ("已驳回".equals(mType)){
                    intent.putExtra("TYPE_POSITION",1);
                }else if ("已撤回".equals(mType)){
                    intent.putExtra("TYPE_POSITION",2);
                }else {
                    intent.putExtra("TYPE_POSITION",0);
                }
                startActivity(intent);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });

        // 由ItemView 删除附件信息
        mViewModel.getDeleteApplyFileData().observe(this, new MutableLiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                showMessage("已删除");
                // Removes the attachment recorded by onDeletePicClick from its grid, then rebinds
                // the items after it so their positions stay current.
                if (ObjectUtils.isNotEmpty(mImgVideoAdapter)){
                    mImgVideoAdapter.remove(mCurrentImgPos);
                    mImgVideoAdapter.notifyItemRemoved(mCurrentImgPos);
                    mImgVideoAdapter.notifyItemRangeChanged(mCurrentImgPos, mImgVideoAdapter.getData().size());

                    mIsFix = true;
                }
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });


        mViewModel.getUpdateApplyFile().observe(this, new LiveDataObserver<ApplyPhotoModel>() {
            @Override
            public void onSuccess(String msg, ApplyPhotoModel basebean) {
                Log.d(TAG,basebean.toString());
                LocalMedia localMedia = new LocalMedia();
                // The server's media key becomes the LocalMedia id, which deletePicOrVideo later
                // sends back; the path is the download URL, so onResult skips this item when it is
                // selected again.
                localMedia.setId(Long.valueOf(basebean.getMediaPk()));
                localMedia.setPath(basebean.getDownUrl());
                localMedia.setFileName(basebean.getMediaName());
                // Mime type follows the media name: image/jpeg for images, video/mp4 otherwise.
                if (CommonUtil.isImage(basebean.getMediaName())){
                    localMedia.setMimeType("image/jpeg");
                }else {
                    localMedia.setMimeType("video/mp4");
                }

                // Appends to the grid recorded by the PhotoVideoResultCallback constructor.
                mImgVideoAdapter.addData(localMedia);

                mIsFix = true;
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });

        // 通过Excel模板上传 的数据信息
        mViewModel.getUploadExcelData().observe(this, new LiveDataObserver<List<ApplyDataModel>>() {
            @Override
            public void onSuccess(String msg, List<ApplyDataModel> basebean) {
                // More than 20 rows (0b010100) are refused and the current rows kept; exactly 20
                // are accepted.
                int size = basebean.size();
                if (size > 0b010100){
                    toastLong("通过模板上传"+ size +"条 超过了20条，请调整或电脑端处理！");
                    return;
                }
                // Each imported row gets this application's key, and the list replaces every
                // existing row.
                for (ApplyDataModel mm : basebean){
                    mm.setAfterApplicationPk(mPk);
                }
                mApplyAdapter.setList(basebean);
                int count = mApplyAdapter.getData().size();
                setBtnAddText(count);

                mIsFix = true;
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    /**
     * Shows the application's address in the header, mirrors it into mDefaultAddr for doConfirm,
     * tags tvAddr with its key for recoveChoose, and checks the matching cached address in the
     * dialog list.
     */
    private void setAddress(ApplyDetailModel baseBean) {
        tvName.setText(baseBean.getName());
        tvPhone.setText(baseBean.getPhone());
        tvAddr.setText(baseBean.getAddress());
        tvAddr.setTag(baseBean.getAddressPk());

        mDefaultAddr.setName(baseBean.getName());
        mDefaultAddr.setPhone(baseBean.getPhone());
        mDefaultAddr.setAddress(baseBean.getAddress());
        mDefaultAddr.setPk(baseBean.getAddressPk());
        mDefaultAddr.setChecked(true);

        // 将弹框中的内容处理一下
        for (MyAddressModel model : mAddressList){
            if (baseBean.getAddressPk().equals(model.getPk())){
                model.setChecked(true);
            }else {
                model.setChecked(false);
            }
        }

        mContractPeopleAdapter.setList(mAddressList);
    }

    /**
     * The text is the add_sale_apply string formatted with the row count, and characters from
     * index 5 to the end are colored black_333.
     */
    private void setBtnAddText(int size) {
        if (size < 1){
            return;
        }
        String text = getString(R.string.add_sale_apply, size);
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_333)),5,text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        buttonAddApply.setText(ss);
    }

    /**
     * Rebuilds two collapsed groups: the session organization and dealer names with the
     * application date and two fixed return addresses, then two fixed notes.
     */
    private void prepareInfoData(String date) {

        List<MyInfoGroupModel> groups = new ArrayList<>();
        List<BaseNode> infos = new ArrayList<>();
        infos.add(new MyInfoChildModel("销售组织   :",B2BApplication.getInstance().organizationData.organizationName));
        infos.add(new MyInfoChildModel("经销商抬头:", B2BApplication.getInstance().organizationData.b2bUnitName));
        infos.add(new MyInfoChildModel("日期有         :",date));
        infos.add(new MyInfoChildModel("返回地址1 :","一号厂区（轮椅车/手拐杖/助行器/坐厕椅/床边桌/颈牵/防褥疮垫/氧气袋/氧气吸入器/供氧器/水银血压计/血压表/听诊器类）：示例省示例市示例工业园示例公司A栋A1门  张三 13800000000"));
        infos.add(new MyInfoChildModel("返回地址2 :","二号厂区（制氧机/电子血压计/血氧仪/雾化器/体温计/吸引器/血糖仪类）：示例省示例市示例产业园示例公司 李四13900000000"));
        MyInfoGroupModel infoGroup = new MyInfoGroupModel("基本信息", infos);
        infoGroup.setExpanded(false);
        groups.add(infoGroup);


        List<BaseNode> note = new ArrayList<>();
        note.add(new MyInfoChildModel("1、","所有退回产品严禁运费到付"));
        note.add(new MyInfoChildModel("2、","所有退回产品需经公司业务员或售后工程师初步鉴定 确认无法当地维修的情况下才能退回公司总部"));
        MyInfoGroupModel notegroup = new MyInfoGroupModel("备注", note);
        notegroup.setExpanded(false);
        groups.add(notegroup);

        mInfoAdapter.setList(groups);
    }

    /**
     * Reads the status of the last progress entry; an empty list leaves the status view unchanged.
     */
    private void handleStatus(List<ApplyProgressModel> dataList) {
        if (ObjectUtils.isNotEmpty(dataList)) {
            String statu = dataList.get(dataList.size() - 1).getStatu();
            if ("待审核".equals(statu)) {
                // 待审核时补一个待定的结果节点
                ApplyProgressModel model = new ApplyProgressModel();
                model.setTime("");
                model.setStatu("已同意/已驳回");
                dataList.add(model);
            }
            mStatusAdapter.setList(dataList);
            // Scrolls to the last step, which is the placeholder when one was appended.
            rvStatusList.scrollToPosition(dataList.size() - 1);
        }
    }

    // 查看 照片、视频
    @Override
    public void OnImgVideoClick(View v, int position, GridImageVideoAdapter mAdapter) {
        // Opens the tapped attachment's path through CommonUtil.openBrowser; uploaded items hold
        // their download URL as the path.
        LocalMedia item = mAdapter.getItem(position);
        if (ObjectUtils.isNotEmpty(item)) {
            CommonUtil.openBrowser(this,item.getPath());
        }
    }

    // 分销平台
    @Override
    public void onPlatformClick(View v, int pos) {
        // Only organization 1002 can change the platform and other organizations ignore the tap;
        // the row index is stored first because the picker callback reads it.
        if ("1002".equals(B2BApplication.getInstance().organizationData.getOrganizationId())){
            mClickPos = pos;
            if (mPlatformPickerview != null) {
                mPlatformPickerview.show();
            } else {
                mViewModel.queryDisPlatform();
            }
        }
    }

    // 选择产品
    @Override
    public void onChooseProductClick(View v, int pos) {
        // The row index travels in the intent as POS and comes back with the result, so
        // onActivityResult does not rely on mClickPos.
        mClickPos = pos;
        Intent chooseIntent = new Intent(AfterSalesApplyFixActivity.this, MaterialSearchActivity.class);
        chooseIntent.putExtra("POS", mClickPos);
        startActivityForResult(chooseIntent, CHOOSE_PRODUCT_REQUEST_CODE_FIX);
    }

    @Override
    public void onBuyTimeClick(View v, int pos) {
        mClickPos = pos;
        // The time picker is created on first use and reused afterwards.
        if (ObjectUtils.isEmpty(mTimePickerView)) {
            initPickView();
        }
        mTimePickerView.show();
    }

    // 删除这条申请单
    @Override
    public void onDeleteApplyClick(View v, int pos, ApplyDataModel item) {
        // The row index is stored only once deletion is confirmed; cancel does nothing.
        DialogUtil.showConfirmDialog(this, "提示", "是否确定删除？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 删除操作
                mClickPos = pos;
                // Rows without their own application key fall back to mPk.
                mViewModel.deleteAfterApplicationData(StringUtils.isEmpty(item.getAfterApplicationPk())
                        ? mPk : item.getAfterApplicationPk(), item.getAfterApplicationDataPk());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    @Override
    public void onAddPicClick(GridImageVideoAdapter mAdapter, String detailPk, int pos) {
        // 选择或拍摄照片、视频
        PictureSelectorUIStyle mStyle = PictureSelectorUIStyle.ofSelectTotalStyle();

        // Opens a gallery of images and videos with camera, up to 3 items and 3 videos, 30-second
        // recording (0x1E) and a 31-second video limit (0x1F); the grid's items are passed as the
        // current selection, and results go to a callback bound to this grid and row.
        PictureSelector.create(this).openGallery(PictureMimeType.ofAll()).imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(mStyle).setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .setRecyclerAnimationMode(-1)
                .isMaxSelectEnabledMask(true)
                .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.red))
                .isWithVideoImage(true)
                .maxVideoSelectNum(3)
                .recordVideoSecond(0x1E)
                .videoMaxSecond(0x1F)
                .videoQuality(0)
                .maxSelectNum(0x3)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(true)
                .isCompress(true)
                .synOrAsy(false)
                .selectionData(mAdapter.getData()) // 已选择的
                .minimumCompressSize(100)
                .forResult(new AfterSalesApplyFixActivity.PhotoVideoResultCallback(mAdapter, detailPk,pos));
    }

    @Override
    public void onDeletePicClick(GridImageVideoAdapter mAdapter, int pos, String detailPk, int layoutTag) {
        // Records the grid and position before confirming, because the delete observer removes
        // that position from mImgVideoAdapter.
        this.mImgVideoAdapter = mAdapter;
        this.mCurrentImgPos = pos;
        DialogUtil.showConfirmDialog(this, "提示", "是否删除？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deletePicOrVideo(mAdapter, pos, detailPk, layoutTag);
            }
        });
    }

    private void deletePicOrVideo(GridImageVideoAdapter mAdapter, int pos, String detailPk, int layoutTag) {
        // An empty item sends nothing; otherwise the LocalMedia id is sent as the file key
        // together with the row key.
        LocalMedia localMedia = mAdapter.getItem(pos);
        if (ObjectUtils.isEmpty(localMedia)) {
            return;
        }
        mViewModel.deleteFileByPk(String.valueOf(localMedia.getId()), detailPk);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on product-search results; a missing POS extra defaults to -1 and is ignored.
        if (requestCode == CHOOSE_PRODUCT_REQUEST_CODE_FIX && resultCode == Activity.RESULT_OK) {
            int pos = data.getIntExtra("POS", -1);
            MaterailModel product = (MaterailModel) data.getSerializableExtra("PRODUCT");
            if (pos >= 0) {
                ApplyDataModel item = mApplyAdapter.getItem(pos);
                // Copies the product's name, key, code and summary onto the chosen row.
                item.setProductName(product.getName());
                item.setProductPk(product.getProductPk());
                item.setProductCode(product.getCode());
                item.setProductSummary(product.getSummary());
                // The non-null payload makes RecyclerView request a partial rebind. What this
                // refreshes is decided by the adapter's payload handling.
                mApplyAdapter.notifyItemChanged(pos, AfterSalesApplyAdapter.UPDATE_PRODUCT_NAME);

                mIsFix = true;
            }
        }
    }

    /**
     * Receives the picker result for one row's grid and uploads each new local file; the
     * constructor records the grid and row in the activity fields so the upload observer appends
     * to the right grid.
     */
    private class PhotoVideoResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * The weak reference doesn't keep the grid alive by itself; the activity field
         * mImgVideoAdapter holds a strong reference.
         */
        private WeakReference<GridImageVideoAdapter> gridImageAdapterWeakReference;
        private String dataPk;

        public PhotoVideoResultCallback(GridImageVideoAdapter gridImageAdapter,String dataPk,int pos) {
            super();
            this.gridImageAdapterWeakReference = new WeakReference<>(gridImageAdapter);
            this.dataPk = dataPk;
            mImgApplyPos = pos;
            mImgVideoAdapter = gridImageAdapter;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            gridImageAdapterWeakReference.get().getData();
            // Items are handled in order, and those whose path starts with http are already on the
            // server.
            for (LocalMedia media : result) {
                /**
                 * 1.media.getPath(); 原图path
                 * 2.media.getCutPath();裁剪后path，需判断media.isCut();切勿直接使用
                 * 3.media.getCompressPath();压缩后path，需判断media.isCompressed();切勿直接使用
                 * 如果同时开启裁剪和压缩，则取压缩路径为准因为是先裁剪后压缩
                 */
                if (media.getPath().startsWith("http")){
                    // 跳过已存在的 图片
                    continue;
                }
                String file_path = "";
                // A cut but uncompressed item uses the cut path, any compressed item uses the
                // compressed path, and otherwise the Android Q copy is used when present, else the
                // original path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    file_path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    file_path = media.getCompressPath();
                }else {
                    // 原图
                    file_path = SdkVersionUtils.isQ() && !StringUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
                }
                // Videos replace that choice with their real path.
                if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    // 视频.不压缩
                    file_path = media.getRealPath();
                }
                // Items without a usable path are skipped.
                if (StringUtils.isEmpty(file_path)){
                    continue;
                }
                Log.d(TAG,"file_path: "+file_path);
                File file = new File(file_path);
                // 20971520 bytes is 20 MiB; a larger file shows a message and returns, so items
                // after it in this result are not uploaded, while earlier ones already were.
                if (file.length() > 20971520 ) {
                    mToastUtils.show(file.getName() + " 附件过大，请重新拍摄上传");
                    return;
                }
                // One upload per file; each success appends one item through the
                // getUpdateApplyFile observer.
                mViewModel.updateApplyFile(dataPk,file_path); // 拍摄或者选择添加的附件
            }
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "image choose cancel");
        }
    }

    /**
     * Called on the main thread for each posted Message while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fixDatas(Message event){
        // Only messages with what APPLY_DATA_FIX mark the application as changed; others are
        // ignored.
        if (GlobalConstant.APPLY_DATA_FIX == event.what){
            mIsFix = true;
        }
    }

    /**
     * With unsaved edits, asks before finishing; the negative button keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        if (mIsFix){
            DialogUtil.showConfirmDialog(this, "提示", "您操作了申请单暂未提交! 是否确定返回？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AfterSalesApplyFixActivity.this.finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

        }else {
            finish();
        }
    }

    /**
     * Balances the EventBus registration from initView and releases any template download
     * listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mDownloadutil != null) {
            mDownloadutil.unRegister();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales_apply_fix;
    }

    /**
     * Fixed title given to the base class; initView also calls setTopTitle with the status from
     * TYPE.
     */
    @Override
    protected String getTitleText() {
        return "已驳回";
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }
}
