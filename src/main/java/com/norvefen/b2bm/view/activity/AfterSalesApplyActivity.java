/*
 * Drives an after-sales application form: a header with collapsed basic-info and note groups, a
 * return-address picker, and a list of up to 20 application rows that can be edited, added,
 * deleted, filled from an uploaded Excel template and sent in one submission. Every server call
 * goes through the MyPartViewModel, and its results come back through the LiveData observers
 * registered in registerViewObservable, which write into the adapters. Several row actions share
 * the mClickPos field: a click handler stores the row index first, and a picker callback or server
 * result later reads it. Media deletion and upload use mImgVideoAdapter and mCurrentImgPos the
 * same way. After a successful submit, onResume starts a fresh application on the server and
 * resets the list to one empty row.
 */
package com.norvefen.b2bm.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.task.DownloadTask;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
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
import com.norvefen.b2bm.data.model.ApplyPhotoModel;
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
import com.norvefen.b2bm.utils.PermissionUtil;
import com.norvefen.b2bm.utils.PickerHelper;
import com.norvefen.b2bm.view.adapter.AfterSalesApplyAdapter;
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

/**
 * Listens for its own row-level events from AfterSalesApplyAdapter and for media grid events from
 * GridImageVideoAdapter. Each handler records which row or media item was touched before it starts
 * a picker, another activity or a server call.
 */
public class AfterSalesApplyActivity extends NewBaseActivity<MyPartViewModel>
        implements AfterSalesApplyAdapter.OnImgVideoClickListener, AfterSalesApplyAdapter.OnPlatformClickListener, AfterSalesApplyAdapter.OnChooseProductClickListener, AfterSalesApplyAdapter.OnBuyTimeClickListener, AfterSalesApplyAdapter.OnDeleteApplyClickListener, GridImageVideoAdapter.onAddPicClickListener, GridImageVideoAdapter.onDeletePicClickListener {

    private static final String TAG = "AfterSalesApplyActivity";
    /**
     * Request code for MaterialSearchActivity. onActivityResult only accepts results that carry
     * this code together with RESULT_OK.
     */
    private static final int CHOOSE_PRODUCT_REQUEST_CODE = 80;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_lable1)
    TextView tvLable1;
    @BindView(R.id.cl_contract)
    ConstraintLayout clContract;
    @BindView(R.id.tv_lable2)
    TextView tvLable2;
    @BindView(R.id.cl_platform)
    ConstraintLayout clPlatform;
    @BindView(R.id.tv_lable3)
    TextView tvLable3;
    @BindView(R.id.apply_list)
    AbsoluteRecycleView applyList;
    @BindView(R.id.button_add_apply)
    Button buttonAddApply;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;
    @BindView(R.id.ll_download_temp)
    LinearLayout llDownloadTemp;
    @BindView(R.id.ll_upload_temp)
    LinearLayout llUploadTemp;
    /**
     * Renders the two collapsible header groups built in prepareInfoData.
     */
    private ApplyBasicInfoAdapter mInfoAdapter;
    /**
     * Holds the application rows. Adapter positions are the indexes stored in mClickPos and passed
     * as "POS" to the product search.
     */
    private AfterSalesApplyAdapter mApplyAdapter;
    private ApplyContractPeopleAdapter mContractPeopleAdapter;
    /**
     * Bottom sheet for choosing the return address. It is built once in initContractDialog and
     * reused on every tap of clContract.
     */
    private Dialog mDialog;
    private DownloadUtil mDownloadutil;
    private SPUtils mSpUtils;
    /**
     * Address used for display and for submission. It is set from the address list observer or
     * from the confirm button in the address dialog.
     */
    private MyAddressModel mDefaultAddr = null;
    private Gson mGson;
    private OptionsPickerView mPlatformPickerview;
    /**
     * Index of the row that the most recent platform, product, buy-time or delete action targeted.
     * The time picker, the platform picker and the delete observer read it after an asynchronous
     * gap.
     */
    private int mClickPos = 0;
    /**
     * Server keys of the dealer, the organization and the current application. mAfterApplicationPk
     * starts empty and is replaced by each createAfterApplication result. Uploads and submission
     * then reuse it.
     */
    private String mB2bUnitPk, mOrganizationPk, mAfterApplicationPk = "", mAfterApplicationDataPk = "";
    /**
     * Position inside mImgVideoAdapter of the media item awaiting delete confirmation. The
     * delete-file observer removes the item at this position.
     */
    private int mCurrentImgPos;
    /**
     * Grid adapter of the row whose media was last added or deleted. The upload and delete
     * observers act on it, not on any particular row index.
     */
    private GridImageVideoAdapter mImgVideoAdapter;
    /**
     * "ADD" makes the next createAfterApplication result replace the whole list. Any other value,
     * such as the lowercase "add" set by the add button, makes the result get appended.
     */
    private String mAddType = "ADD";
    private int mImgApplyPos;
    /**
     * Province returned by the province query. For organizations other than "1002", the
     * application observer copies its region into each new row.
     */
    private ProvinceModel mProvince;
    /**
     * Shared date picker. Its callback writes into the row at mClickPos, so mClickPos must be set
     * before the picker is shown.
     */
    private TimePickerView mTimePickerView;
    /**
     * Set once submission succeeds, then consumed in onResume to start a new blank application
     * when the user comes back from the progress screen.
     */
    private boolean mIsApplySuccess = false;

    @Override
    public MyPartViewModel getViewModel() {
        // The ViewModel is scoped to this activity, so every observer here and every request
        // method work on the same instance.
        return new ViewModelProvider(this).get(MyPartViewModel.class);
    }

    @Override
    public void initView() {
        // The toolbar's right text becomes the progress-query link, and setCompoundDrawables with
        // all nulls removes any icon the shared layout gives it.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("进度查询");
        tvRight.setCompoundDrawables(null, null, null, null);
        // Address, province and platform results are cached as Gson JSON in this named preference
        // file under "apply_addr", "apply_province" and "apply_platform".
        mSpUtils = SPUtils.getInstance("com_norvefen_b2bm");
        mGson = new Gson();
        // Dealer and organization keys are read once here. doConfirm refuses to submit if either
        // one is empty.
        mB2bUnitPk = B2BApplication.getInstance().organizationData.b2bUnitPk;
        mOrganizationPk = B2BApplication.getInstance().organizationData.organizationPk;

        // Adapters and the address dialog are created before getDatas, because the observers that
        // receive its results write straight into mApplyAdapter and mContractPeopleAdapter.
        initDownloadUtil();
        initInfoAdapter();
        initApplyAdapter();
        setBtnAddText(0);
        initContractDialog();
        getDatas();
        initPickView();
        initClick();
    }

    /**
     * Unregisters the download helper, if a template download was ever started, so its listener
     * does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDownloadutil != null) {
            mDownloadutil.unRegister();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a successful submission the old application is finished. Resetting mAddType to
        // "ADD" and clearing the key makes the next created application replace the list with a
        // single row.
        if (mIsApplySuccess) {
            mAddType = "ADD";
            mAfterApplicationPk = "";
            mViewModel.createAfterApplication(mAddType, mAfterApplicationPk);
            mIsApplySuccess = false;
        }
    }

    /**
     * Replaces the default back behaviour. The activity only finishes when the user confirms that
     * the entered data will be discarded, and the negative button does nothing.
     */
    @Override
    public void onBackPressed() {
        DialogUtil.showConfirmDialog(this, "提示", "返回后已填的信息作废! 是否确定返回？", (dialog, which) -> AfterSalesApplyActivity.this.finish(), (dialog, which) -> {

        });
    }

    private void initPickView() {
        // The date picker stores the chosen day as "yyyy-MM-dd" into the order date of the row at
        // mClickPos. If that row no longer exists, nothing changes.
        mTimePickerView = PickerHelper.initTimePicker(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                ApplyDataModel item = mApplyAdapter.getItem(mClickPos);
                if (ObjectUtils.isEmpty(item)) {
                    return;
                }
                item.setOrderDate(time);
                mApplyAdapter.notifyItemChanged(mClickPos);
            }
        });
    }

    private void getDatas() {
        // Organization id "1002" loads distribution platforms, and any other id loads a province,
        // each combined with creating the application. The address list is requested in both
        // cases.
        if ("1002".equals(B2BApplication.getInstance().organizationData.getOrganizationId())) {
            mViewModel.getPlatAndCreateAfter(mAddType, mAfterApplicationPk);
        } else {
            mViewModel.getProvinceAndCreateAfter(mAddType, mAfterApplicationPk);
        }
        mViewModel.queryMyAddressList();
    }

    /**
     * Negative counts are ignored. For zero or more, the count is formatted into
     * R.string.add_sale_apply, and the text from character index 5 to the end is coloured
     * black_333, so the string must be at least five characters long.
     */
    private void setBtnAddText(int num) {
        if (num < 0) {
            return;
        }
        String numContent = getString(R.string.add_sale_apply, num);
        SpannableString span = new SpannableString(numContent);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_333)), 5
                , numContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        buttonAddApply.setText(span);
    }

    private void initApplyAdapter() {
        // The adapter starts with no data. Rows only appear once the create-application observer
        // delivers the first one.
        mApplyAdapter = new AfterSalesApplyAdapter(this, null);
        mApplyAdapter.setOnAddPicClickListener(this::onAddPicClick);
        mApplyAdapter.setOnDeletePicClickListener(this::onDeletePicClick);
        applyList.setLayoutManager(new LinearLayoutManager(this));
        applyList.setAdapter(mApplyAdapter);
        mApplyAdapter.setOnImgVideoClickListener(this);
        mApplyAdapter.setOnPlatformClickListener(this);
        mApplyAdapter.setOnChooseProductClickListener(this::onChooseProductClick);
        mApplyAdapter.setOnBuyTimeClickListener(this::onBuyTimeClick);
        mApplyAdapter.setOnDeleteApplyClickListener(this::onDeleteApplyClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales_apply;
    }

    private void initInfoAdapter() {
        mInfoAdapter = new ApplyBasicInfoAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mInfoAdapter);
        // The empty view shows only when the list is empty, which prepareInfoData rules out by
        // always adding two groups.
        mInfoAdapter.setEmptyView(R.layout.layout_empty_normal);
        prepareInfoData();
    }

    /**
     * Builds two collapsed groups: basic information (sales organization, dealer, today's date as
     * yyyy.MM.dd and two fixed return addresses) and numbered remarks. Both start unexpanded, so
     * only the group titles show at first.
     */
    private void prepareInfoData() {
        List<BaseNode> list = new ArrayList<>();
        List<BaseNode> nodeList1 = new ArrayList<>();
        nodeList1.add(new MyInfoChildModel("销售组织   :", B2BApplication.getInstance().organizationData.organizationName));
        nodeList1.add(new MyInfoChildModel("经销商抬头:", B2BApplication.getInstance().organizationData.b2bUnitName));
        nodeList1.add(new MyInfoChildModel("日期         :", TimeUtils.getNowString(new SimpleDateFormat("yyyy.MM.dd"))));
        nodeList1.add(new MyInfoChildModel("返回地址1:", "一号厂区（轮椅车/手拐杖/助行器/坐厕椅/床边桌/颈牵/防褥疮垫/氧气袋/氧气吸入器/供氧器/水银血压计/血压表/听诊器类）：示例省示例市示例工业园示例医疗设备有限公司A栋A1门  张伟 13800000001"));
        nodeList1.add(new MyInfoChildModel("返回地址2:", "二号厂区（制氧机/电子血压计/血氧仪/雾化器/体温计/吸引器/血糖仪类）：示例省示例市示例产业园示例医疗 李强13800000002"));
        MyInfoGroupModel nodeGroupItem1 = new MyInfoGroupModel("基本信息", nodeList1);
        nodeGroupItem1.setExpanded(false);
        list.add(nodeGroupItem1);
        List<BaseNode> nodeList2 = new ArrayList<>();
        nodeList2.add(new MyInfoChildModel("1、", "所有退回产品严禁运费到付；"));
        nodeList2.add(new MyInfoChildModel("2、", "所有退回产品需经公司业务员或售后工程师初步鉴定 确认无法当地维修的情况下才能退回公司总部；"));
        MyInfoGroupModel nodeGroupItem2 = new MyInfoGroupModel("备注", nodeList2);
        nodeGroupItem2.setExpanded(false);
        list.add(nodeGroupItem2);
        mInfoAdapter.setList(list);
    }

    private void initClick() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(ProgressQueryActivity.class);
            }
        });

        buttonAddApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows are capped at 20. At 20 or more the click is silently ignored, and below
                // that a new application row is requested and appended because mAddType is not
                // "ADD".
                if (mApplyAdapter.getData().size() < 20) {
                    mAddType = "add";
                    mViewModel.createAfterApplication(mAddType, mAfterApplicationPk);
                }
            }
        });

        clContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is only reopened when it is not already showing. recoveChoose first
                // re-marks the address currently applied, so an earlier unconfirmed selection is
                // discarded.
                if (mDialog != null && !mDialog.isShowing()) {
                    AfterSalesApplyActivity.this.recoveChoose();
                    mDialog.show();
                }
            }
        });

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doConfirm();
            }
        });

        llDownloadTemp.setOnClickListener(v -> showDownloadTempDialog());
        llUploadTemp.setOnClickListener(v -> {
            // The upload dialog lists files from the template folder. If the folder was never
            // created, the user is asked to download the template first and no dialog opens.
            File dir = new File(GlobalConstant.FILE_AFTERSALES_PATH);
            if (!dir.exists()) {
                showMessage("请先下载模板");
                return;
            }
            showUploadTempDialog();
        });
    }

    /**
     * Final step of the template import. It warns that existing data will be overwritten when any
     * row holds some data, and otherwise asks a plain confirmation. OK uploads the chosen file
     * under the current application key.
     */
    public void showUploadTipDialog(String filePath) {
        View dialogViewTip = LayoutInflater.from(this).inflate(R.layout.view_download_temp, null);
        TextView tvCancle = (TextView) dialogViewTip.findViewById(R.id.tv_cancle);
        TextView tvOk = (TextView) dialogViewTip.findViewById(R.id.tv_ok);
        TextView tvMessage = (TextView) dialogViewTip.findViewById(R.id.tv_message);

        // One row with any data is enough to show the overwrite warning. For example, three rows
        // where only the second has a product gives true after two iterations.
        boolean hasNoEmptyData = false;
        List<ApplyDataModel> applyDatas = mApplyAdapter.getData();
        for (ApplyDataModel model : applyDatas) {
            if (!model.isAllDataEmpty()) {
                hasNoEmptyData = true;
                break;
            }
        }

        if (hasNoEmptyData) {
            tvMessage.setText("模版导入将覆盖原有数据，是否确认导入？");
        } else {
            tvMessage.setText("是否导入模板？");
        }

        // The dialog is sized in dp through DensityUtil as 270 by 150, centred, and cannot be
        // dismissed by touching outside it.
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(dialogViewTip);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = dialogViewTip.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(this, 270);
        layoutParams.height = DensityUtil.dip2px(this, 150);
        dialogViewTip.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parsed rows come back through getUploadExcelData, which replaces the whole
                // list.
                dialog.dismiss();
                //上传文件
                mViewModel.uploadAftersalesExcel(filePath, mAfterApplicationPk);
            }
        });

    }

    /**
     * Bottom sheet that lists the Excel files in the template folder. Tapping a row toggles its
     * selected flag, and OK hands the adapter's selected item's path on to showUploadTipDialog.
     */
    private void showUploadTempDialog() {
        View dialogViewTip = LayoutInflater.from(this).inflate(R.layout.view_upload_temp, null);
        ImageView imgClose = (ImageView) dialogViewTip.findViewById(R.id.img_close);
        TextView tvOk = (TextView) dialogViewTip.findViewById(R.id.tv_ok);
        RecyclerView rvExcel = (RecyclerView) dialogViewTip.findViewById(R.id.rv_list);
        rvExcel.setLayoutManager(new LinearLayoutManager(this));
        ExcelTempAdapter excelTempAdapter = new ExcelTempAdapter(this, getExcelFiles());
        rvExcel.setAdapter(excelTempAdapter);

        excelTempAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ExcelTempModel item = excelTempAdapter.getItem(position);
                // Only this item's flag is toggled here. Which item counts as chosen when several
                // are selected is decided by ExcelTempAdapter.getSelectedItem.
                item.setSelected(!item.isSelected());
                excelTempAdapter.notifyItemChanged(position);
            }
        });

        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(dialogViewTip);
        // The sheet spans the full screen width in pixels, is 250 dp tall, and slides in from the
        // bottom with the BottomDialog animation.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogViewTip.getLayoutParams();
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = screenWidth;
        layoutParams.height = DensityUtil.dip2px(this, 250);
        dialogViewTip.setLayoutParams(layoutParams);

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
                // If nothing is selected, the sheet stays open with a hint. Otherwise the
                // confirmation dialog opens and this sheet closes.
                ExcelTempModel selectedItem = excelTempAdapter.getSelectedItem();
                if (ObjectUtils.isEmpty(selectedItem)) {
                    showMessage("请先选择文件");
                    return;
                }

                showUploadTipDialog(selectedItem.getPath());
                dialog.dismiss();
            }
        });
    }

    /**
     * Lists the template folder and keeps only names ending in "xlsx" or "xls". A missing or empty
     * folder yields an empty list, which the adapter shows as no rows.
     */
    private List<ExcelTempModel> getExcelFiles() {
        List<File> files = FileUtils.listFilesInDir(GlobalConstant.FILE_AFTERSALES_PATH);
        List<ExcelTempModel> datas = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(files)) {
            for (File file : files) {
                String name = file.getName();
                // The check is a plain suffix test. For example, "apply.xlsx" matches through the
                // first test and "apply.xls" through the second.
                if (name.endsWith("xlsx") || name.endsWith("xls")) {
                    ExcelTempModel model = new ExcelTempModel();
                    model.setName(name);
                    model.setPath(file.getAbsolutePath());
                    datas.add(model);
                }
            }
        }
        return datas;
    }

    /**
     * Confirmation before downloading the template. It has the same layout and 270 by 150 dp
     * sizing as the import confirmation, and OK starts downloadExcelTemp.
     */
    public void showDownloadTempDialog() {
        View dialogViewTip = LayoutInflater.from(this).inflate(R.layout.view_download_temp, null);
        TextView tvCancle = (TextView) dialogViewTip.findViewById(R.id.tv_cancle);
        TextView tvOk = (TextView) dialogViewTip.findViewById(R.id.tv_ok);
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(dialogViewTip);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = dialogViewTip.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(this, 270);
        layoutParams.height = DensityUtil.dip2px(this, 150);
        dialogViewTip.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        tvCancle.setOnClickListener(new View.OnClickListener() {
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
     * Downloads the template through DownloadUtil. A loading indicator shows from the pre-download
     * callback until success or failure, and both of those outcomes unregister the helper.
     */
    private void downloadExcelTemp() {
        mDownloadutil = new DownloadUtil(this);
        mDownloadutil.setOnDownloadListener(new DownloadUtil.onDownloadListener() {
            @Override
            public void onDownloadPre(long taskId) {
                showLoading();
            }

            @Override
            public void onDownloadStart(long taskId) {

            }

            @Override
            public void onDownloading(long taskId, String url, int percent) {

            }

            @Override
            public void onDownloadWait(long taskId) {

            }

            @Override
            public void onDownloadSuccess(DownloadTask task) {
                closeLoading();
                // Unregistering on success and on failure stops further callbacks for this helper.
                // onDestroy unregisters again for the case where the activity closes mid-download.
                mDownloadutil.unRegister();
                // The Snackbar shows the saved file name, and its "打开" (open) action opens the
                // task's file path through CommonUtil.openExcelFile.
                String message = "已下载到 sdcard/norvefen/aftersales/" + task.getDownloadEntity().getFileName();
                Snackbar snack = Snackbar.make(buttonConfirm, message, Snackbar.LENGTH_LONG);
                snack.setAction("打开", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.openExcelFile(AfterSalesApplyActivity.this, task.getFilePath());
                    }
                });
                snack.getView();
                snack.show();
            }

            @Override
            public void onDownloadFail(long taskId) {
                closeLoading();
                showMessage("下载失败");
                mDownloadutil.unRegister();
            }
        });
        // A timestamp in yyyyMMddHHmmss format, 14 digits, is appended so repeated downloads get
        // distinct names.
        String fileName = "售后申请模板" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMddHHmmss")) + ".xlsx";
        mDownloadutil.downLoadUseServerFileName(this, "http://b2b.example/api/cloud/afterApplication/downApplicationTemplate", fileName);
    }

    /**
     * Downloads the template through the ViewModel instead of DownloadUtil. It runs only when
     * PermissionUtil grants request 1, and it either creates the folder or empties it first.
     */
    private void downloadFile2() {
        if (PermissionUtil.applyPermission(this, 1)) {
            File dir = new File(GlobalConstant.FILE_AFTERSALES_PATH);
            // Emptying an existing folder removes earlier templates, so the upload dialog
            // afterwards lists only the newly downloaded file.
            if (!dir.exists()) {
                dir.mkdirs();
            } else {
                FileUtils.deleteAllInDir(dir);
            }
            String fileName = "售后申请模板" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMddHHmmss")) + ".xlsx";

            mViewModel.downloadFile("http://b2b.example/api/cloud/afterApplication/downApplicationTemplate", GlobalConstant.FILE_AFTERSALES_PATH + fileName)
                    .observe(this, new LiveDataObserver<Void>() {
                        @Override
                        public void onSuccess(String tag, Void data) {
                            String message = "已下载到 sdcard/norvefen/aftersales/" + fileName;
                            Snackbar snack = Snackbar.make(buttonConfirm, message, Snackbar.LENGTH_LONG);
                            snack.setAction("打开", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtil.openExcelFile(AfterSalesApplyActivity.this, GlobalConstant.FILE_AFTERSALES_PATH + fileName);
                                }
                            });
                            snack.getView();
                            snack.show();
                        }

                        @Override
                        public void onFail(Ret2 ret) {
                            showMessage(ret.getMsg());
                        }
                    });
        }
    }

    /**
     * Builds one request from the dealer, the current application key, the chosen address, today's
     * date and every row. It stops with a message at the first missing dealer key, an empty list
     * or an incomplete row, and sends nothing in those cases.
     */
    private void doConfirm() {
        if (StringUtils.isEmpty(mB2bUnitPk) || StringUtils.isEmpty(mOrganizationPk)) {
            showMessage("暂无经销商信息 ，请退出重新登录后 再试！");
            return;
        }

        AfterSalesRequest apply = new AfterSalesRequest();
        apply.setB2bUnitPk(mB2bUnitPk);
        apply.setOrganizationPk(mOrganizationPk);
        apply.setAfterApplicationPk(mAfterApplicationPk);
        // mDefaultAddr is expected to be set by the address observer or the address dialog before
        // the user submits.
        apply.setAddressPk(mDefaultAddr.getPk());
        apply.setName(mDefaultAddr.getName());
        apply.setPhone(mDefaultAddr.getPhone());
        apply.setDate(TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
        List<ApplyDataModel> list = mApplyAdapter.getData();
        if (ObjectUtils.isEmpty(list)) {
            showMessage("暂无售后申请单");
            return;
        } else {
            List<AfterSalesApplyRequest> list2 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ApplyDataModel model = list.get(i);
                if (model.isSomeDataEmpty()) {
                    // ++i turns the zero-based index into the number the user sees. For example,
                    // the first row reports "第1个", and the method returns at once, so the changed
                    // counter is never used again.
                    showMessage("请将第" + ++i + "个申请单 填写完整");
                    return;
                }
                AfterSalesApplyRequest request = new AfterSalesApplyRequest();
                request.setAfterApplicationDataPk(model.getAfterApplicationDataPk());
                request.setProductPatch(model.getProductBatch());
                request.setDisPlatformCode(model.getDisPlatformCode());
                request.setRegionPk(model.getRegionPk());
                request.setReason(model.getReason());
                // The amount is price times quantity, worked out as floats and turned into text.
                // For example, price "12.5" and quantity "3" give "37.5", and a value that is not
                // a number makes Float.valueOf throw.
                request.setAmount(Float.valueOf(model.getPrice()) * Float.valueOf(model.getNum()) + "");
                request.setPrice(model.getPrice());
                request.setNum(model.getNum());
                request.setOrderDate(model.getOrderDate());
                request.setProductPk(model.getProductPk());
                list2.add(request);
            }
            apply.setDatas(list2);
        }
        // On success, getUpdateAfterApplicationData opens the progress screen and sets
        // mIsApplySuccess.
        mViewModel.updateAfterApplicationData(apply);
    }

    /**
     * Builds the address bottom sheet once: full width, 400 dp tall, not cancelable by an outside
     * touch. Its adapter is empty until the address observer fills it.
     */
    private void initContractDialog() {
        mContractPeopleAdapter = new ApplyContractPeopleAdapter(this, null);
        View dialogViewTip = LayoutInflater.from(this).inflate(R.layout.view_contract_people, null);
        ImageView imgClose = (ImageView) dialogViewTip.findViewById(R.id.img_close);
        Button btnOK = (Button) dialogViewTip.findViewById(R.id.button_confirm);
        RecyclerView contractList = (RecyclerView) dialogViewTip.findViewById(R.id.people_list);
        contractList.setLayoutManager(new LinearLayoutManager(this));
        contractList.setAdapter(mContractPeopleAdapter);

        mDialog = new Dialog(this, R.style.BottomDialog);
        mDialog.setContentView(dialogViewTip);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogViewTip.getLayoutParams();
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = screenWidth;
        layoutParams.height = DensityUtil.dip2px(this, 400);
        dialogViewTip.setLayoutParams(layoutParams);
        mDialog.setCanceledOnTouchOutside(false);

        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a confirmed selection replaces mDefaultAddr and the header text. With
                // nothing selected, OK just closes the sheet.
                MyAddressModel productModel = mContractPeopleAdapter.getSelectProduct();
                if (productModel != null) {
                    mDefaultAddr = productModel;
                    setCheckedAddressData();
                }
                mDialog.dismiss();
            }
        });
    }

    /**
     * Syncs the check marks with the address on screen by comparing each model's pk with the tag
     * that setCheckedAddressData stores on tvAddr. With no addresses loaded, it returns without
     * changes.
     */
    private void recoveChoose() {
        List<MyAddressModel> list = mContractPeopleAdapter.getData();
        if (ObjectUtils.isEmpty(list)) {
            return;
        }
        for (MyAddressModel model : list) {
            // The pk is dereferenced directly, so every address model is expected to carry a
            // non-null pk.
            if (model.getPk().equals(tvAddr.getTag())) {
                model.setChecked(true);
                continue;
            }
            model.setChecked(false);
        }
        mContractPeopleAdapter.setList(list);
    }

    /**
     * Connects each ViewModel result to the screen. Most failures are silent, but deletes, file
     * changes and Excel import show the server message.
     */
    @Override
    public void registerViewObservable() {
        mViewModel.getAfterApplicationData().observe(this, new LiveDataObserver<ApplyDataModel>() {
            @Override
            public void onSuccess(String tag, ApplyDataModel applyDataModel) {
                // Each created row updates the current application key, so later rows, uploads and
                // the submit all use the latest one.
                mAfterApplicationPk = applyDataModel.getAfterApplicationPk();
                mAfterApplicationDataPk = applyDataModel.getAfterApplicationDataPk();
                // For organizations other than "1002", the new row takes its region from
                // mProvince, which the province observer must already have set.
                if (!"1002".equals(B2BApplication.getInstance().organizationData.getOrganizationId())) {
                    applyDataModel.setRegionName(mProvince.getRegionName());
                    applyDataModel.setRegionPk(mProvince.getRegionPk());
                    applyDataModel.setDisplatAndRegion(mProvince.getRegionName());
                }
                // With "ADD" the list becomes exactly this row, as on first load or after
                // onResume. Otherwise the row is appended, as from the add button. The add-button
                // count is refreshed in both cases.
                if ("ADD".equals(mAddType)) {
                    List<ApplyDataModel> list = new ArrayList<>();
                    list.add(applyDataModel);
                    mApplyAdapter.setList(list);
                } else {
                    mApplyAdapter.addData(applyDataModel);
                }
                //添加按钮数目更新
                int size = mApplyAdapter.getData().size();
                setBtnAddText(size);
            }

            @Override
            public void onFail(Ret2 ret) {

            }
        });
        // Stores the province for later rows and caches it as JSON. Rows created before it arrives
        // do not receive it.
        mViewModel.getProvinceData().observe(this, new LiveDataObserver<ProvinceModel>() {
            @Override
            public void onSuccess(String tag, ProvinceModel provinceModel) {
                mProvince = provinceModel;
                mSpUtils.put("apply_province", mGson.toJson(provinceModel));
            }

            @Override
            public void onFail(Ret2 ret) {

            }
        });
        mViewModel.getAddressListData().observe(this, new LiveDataObserver<List<MyAddressModel>>() {
            @Override
            public void onSuccess(String tag, List<MyAddressModel> data) {
                // The default address is the first one marked checked. If none is and mDefaultAddr
                // is still null, the first entry is used and marked checked, and an empty list
                // makes get(0) throw.
                mSpUtils.put("apply_addr", mGson.toJson(data));
                for (MyAddressModel model : data) {
                    if (model.isChecked()) {
                        mDefaultAddr = model;
                        break;
                    }
                }

                if (ObjectUtils.isEmpty(mDefaultAddr)) {
                    mDefaultAddr = data.get(0);
                    mDefaultAddr.setChecked(true);
                }
                setCheckedAddressData();
                mContractPeopleAdapter.setList(data);
            }

            @Override
            public void onFail(Ret2 ret) {

            }
        });
        // An empty platform list only shows a message, which leaves mPlatformPickerview null, so
        // the next platform tap queries again.
        mViewModel.getPlatformData().observe(this, new MutableLiveDataObserver<List<PlatformModel>>() {
            @Override
            public void onSuccess(List<PlatformModel> data) {
                if (ObjectUtils.isEmpty(data)) {
                    showMessage("暂无平台数据");
                    return;
                }
                initPlatform(data);
                mSpUtils.put("apply_platform", mGson.toJson(data));
            }

            @Override
            public void onFail(Ret2 ret) {

            }
        });
        // Removes the row at mClickPos, which onDeleteApplyClick set when the user confirmed, and
        // refreshes the add-button count.
        mViewModel.getDeleteAfterApplicationData().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data, String afterApplicationPk) {
                showMessage("已删除");
                mApplyAdapter.removeAt(mClickPos);
                setBtnAddText(mApplyAdapter.getData().size());
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
        // Shows the server message, opens the progress screen on its first tab, and flags success
        // so that onResume resets the form when the user returns.
        mViewModel.getUpdateAfterApplicationData().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data, String afterApplicationPk) {
                showMessage(data);
                //售后申请提交成功， 跳转进度查询 界面
                Intent intent = new Intent(AfterSalesApplyActivity.this, ProgressQueryActivity.class);
                intent.putExtra("TYPE_POSITION", 0);
                startActivity(intent);
                mIsApplySuccess = true;
            }

            @Override
            public void onFail(Ret2 ret) {

            }
        });
        // Deletes from mImgVideoAdapter at mCurrentImgPos, both set in onDeletePicClick. Nothing
        // is removed locally if no grid adapter was recorded.
        mViewModel.getDeleteApplyFileData().observe(this, new MutableLiveDataObserver<String>() {
            @Override
            public void onSuccess(String fileUrl) {
                showMessage("已删除");
                if (ObjectUtils.isNotEmpty(mImgVideoAdapter)) {
                    // remove() is followed by an explicit notifyItemRemoved and a range change
                    // from the removed position to the end, so the positions of the following
                    // items are rebound.
                    mImgVideoAdapter.remove(mCurrentImgPos);
                    mImgVideoAdapter.notifyItemRemoved(mCurrentImgPos);
                    mImgVideoAdapter.notifyItemRangeChanged(mCurrentImgPos, mImgVideoAdapter.getData().size());
                }
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
        // Turns the uploaded file record into a LocalMedia and appends it to the grid of the row
        // that started the upload. The media id carries the server key that deletePicOrVideo later
        // sends back.
        mViewModel.getUpdateApplyFile().observe(this, new LiveDataObserver<ApplyPhotoModel>() {
            @Override
            public void onSuccess(String tag, ApplyPhotoModel model) {
                Log.d(TAG, model.toString());
                LocalMedia media = new LocalMedia();
                // Long.valueOf expects getMediaPk to be numeric text. For example, "123" becomes
                // id 123.
                media.setId(Long.valueOf(model.getMediaPk()));
                media.setPath(model.getDownUrl());
                media.setFileName(model.getMediaName());
                // The MIME type is chosen only from the file name. Anything CommonUtil.isImage
                // rejects is marked as "video/mp4".
                if (CommonUtil.isImage(model.getMediaName())) {
                    media.setMimeType("image/jpeg");
                } else {
                    media.setMimeType("video/mp4");
                }
                mImgVideoAdapter.addData(media);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
        // Imports the parsed template rows. More than 20 rows are rejected with a long toast and
        // leave the list untouched. Otherwise every row is tied to the current application key and
        // replaces the list.
        mViewModel.getUploadExcelData().observe(this, new LiveDataObserver<List<ApplyDataModel>>() {
            @Override
            public void onSuccess(String tag, List<ApplyDataModel> models) {
                int size = models.size();
                if (size > 20) {
                    toastLong("通过模板上传" + size + "条 超过了20条，请调整或电脑端处理！");
                    return;
                }
                for (ApplyDataModel model : models) {
                    model.setAfterApplicationPk(mAfterApplicationPk);
                }
                mApplyAdapter.setList(models);
                int dataSize = mApplyAdapter.getData().size();
                setBtnAddText(dataSize);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    /**
     * Shows the chosen address and stores its pk as tvAddr's tag, which recoveChoose later
     * compares against.
     */
    private void setCheckedAddressData() {
        tvName.setText(mDefaultAddr.getName());
        tvPhone.setText(mDefaultAddr.getPhone());
        tvAddr.setText(mDefaultAddr.getAddress());
        tvAddr.setTag(mDefaultAddr.getPk());
    }

    /**
     * Builds the platform picker from the loaded list without showing it, so the tap that
     * triggered the query only loads the data. Selection writes the platform name and code into
     * the row at mClickPos.
     */
    private void initPlatform(List<PlatformModel> platforms) {
        mPlatformPickerview = PickerHelper.initOptionPicker(AfterSalesApplyActivity.this, platforms, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            PlatformModel model = platforms.get(options1);
            ApplyDataModel item = mApplyAdapter.getItem(mClickPos);
            if (ObjectUtils.isEmpty(item)) {
                return;
            }
            item.setDisPlatformName(model.getName());
            item.setDisPlatformCode(model.getCode());
            item.setDisplatAndRegion(model.getName());
            mApplyAdapter.notifyItemChanged(mClickPos);
        });
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        return "售后申请";
    }

    /**
     * Opens a media item through CommonUtil.openBrowser with its path. After an upload that path
     * is the server download URL.
     */
    @Override
    public void OnImgVideoClick(View view, int position, GridImageVideoAdapter adapter) {
        LocalMedia item = adapter.getItem(position);
        if (ObjectUtils.isNotEmpty(item)) {
            CommonUtil.openBrowser(this, item.getPath());
        }
    }

    /**
     * Only organization "1002" uses platforms, and for others the tap is ignored. The row index is
     * stored first, so both the picker and a later query act on this row.
     */
    @Override
    public void onPlatformClick(View view, int mClickPos) {
        if (!"1002".equals(B2BApplication.getInstance().organizationData.getOrganizationId())) {
            return;
        }
        this.mClickPos = mClickPos;
        if (mPlatformPickerview != null) {
            KeyboardUtils.hideSoftInput(this);
            mPlatformPickerview.show();
        } else {
            mViewModel.queryDisPlatform();
        }
    }

    /**
     * The row index goes out as the "POS" extra and is expected back in the result, so the product
     * lands on the same row even though mClickPos may change in the meantime.
     */
    @Override
    public void onChooseProductClick(View view, int mClickPos) {
        this.mClickPos = mClickPos;
        Intent intent = new Intent(AfterSalesApplyActivity.this, MaterialSearchActivity.class);
        intent.putExtra("POS", this.mClickPos);
        startActivityForResult(intent, CHOOSE_PRODUCT_REQUEST_CODE);
    }

    @Override
    public void onBuyTimeClick(View view, int mClickPos) {
        this.mClickPos = mClickPos;
        // The picker is normally created in initView. It is rebuilt here only if it is missing,
        // and the keyboard is hidden so it does not cover the picker.
        if (ObjectUtils.isEmpty(mTimePickerView)) {
            initPickView();
        }
        KeyboardUtils.hideSoftInput(this);
        mTimePickerView.show();
    }

    /**
     * The row index is only stored once the user confirms, so cancelling leaves mClickPos
     * unchanged for other pending actions.
     */
    @Override
    public void onDeleteApplyClick(View view, int position, ApplyDataModel model) {
        DialogUtil.showConfirmDialog(this, "提示", "是否确定删除？", (dialog, which) -> {
            mClickPos = position;
            mViewModel.deleteAfterApplicationData(model.getAfterApplicationPk(), model.getAfterApplicationDataPk());
        }, (dialog, which) -> {

        });
    }

    /**
     * Copies the chosen product's name, key, code and summary into the row at the returned "POS".
     * The UPDATE_PRODUCT_NAME payload lets the adapter rebind only that part of the row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_PRODUCT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // -1 is the default when "POS" is absent, and the check below then skips the update.
            int pos = data.getIntExtra("POS", -1);
            MaterailModel productModel = (MaterailModel) data.getSerializableExtra("PRODUCT");
            if (pos >= 0) {
                ApplyDataModel item = mApplyAdapter.getItem(pos);
                item.setProductName(productModel.getName());
                item.setProductPk(productModel.getProductPk());
                item.setProductCode(productModel.getCode());
                item.setProductSummary(productModel.getSummary());
                mApplyAdapter.notifyItemChanged(pos, AfterSalesApplyAdapter.UPDATE_PRODUCT_NAME);
            }
        }
    }

    /**
     * Opens the gallery for up to 3 images and 3 videos, passing the grid's current media as
     * already selected. Videos can be recorded for 30 seconds, and images under 100 KB are left
     * uncompressed. MyResultCallback handles the chosen media.
     */
    @Override
    public void onAddPicClick(GridImageVideoAdapter adapter, String data, int position) {
        PictureSelectorUIStyle mSelectorUIStyle = PictureSelectorUIStyle.ofSelectTotalStyle();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())//ofAll() picture.and.video
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(mSelectorUIStyle)
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .setRecyclerAnimationMode(-1)
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .setCaptureLoadingColor(ContextCompat.getColor(AfterSalesApplyActivity.this, R.color.red))
                .isWithVideoImage(true)
                .maxVideoSelectNum(3) // 视频最大选择数
                .recordVideoSecond(30)
                .videoMaxSecond(31)
                .videoQuality(0)
                .maxSelectNum(3)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(压缩)和.isEnableCrop(裁剪)有效
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isCompress(true)// 是否压缩
                .synOrAsy(false)
                .selectionData(adapter.getData())// 已选择的图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new MyResultCallback(adapter, data, position));
    }

    /**
     * Records the grid and position before asking, because the delete-file observer removes the
     * item from these fields after the server replies.
     */
    @Override
    public void onDeletePicClick(GridImageVideoAdapter adapter, int imgPos, String data, int position) {
        mImgVideoAdapter = adapter;
        mCurrentImgPos = imgPos;
        DialogUtil.showConfirmDialog(this, "提示", "是否删除？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deletePicOrVideo(adapter, imgPos, data, position);
            }
        });
    }

    /**
     * Sends the media id as text, together with the row's data key, to the server. A position with
     * no item does nothing.
     */
    private void deletePicOrVideo(GridImageVideoAdapter adapter, int imgPos, String data, int position) {
        LocalMedia item = adapter.getItem(imgPos);
        if (ObjectUtils.isEmpty(item)) {
            return;
        }
        mViewModel.deleteFileByPk(String.valueOf(item.getId()), data);
    }

    /**
     * Per-selection callback that remembers the row's grid adapter and data key, and uploads each
     * newly picked local file for that row.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * The grid adapter is held weakly, so a pending callback does not keep a recycled row's
         * adapter alive.
         */
        private WeakReference<GridImageVideoAdapter> gridImageAdapterWeakReference;
        private String dataPk;

        public MyResultCallback(GridImageVideoAdapter adapter, String data, int position) {
            this.gridImageAdapterWeakReference = new WeakReference<>(adapter);
            this.dataPk = data;
            AfterSalesApplyActivity.this.mImgApplyPos = position;
            mImgVideoAdapter = adapter;
        }

        /**
         * Each picked item is uploaded on its own through updateApplyFile. Results arrive one by
         * one in getUpdateApplyFile, which appends them to the grid.
         */
        @Override
        public void onResult(List<LocalMedia> result) {
            gridImageAdapterWeakReference.get().getData();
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
                // Items whose path starts with "http" were already uploaded and came back through
                // selectionData, so they are skipped rather than uploaded again.
                if (media.getPath().startsWith("http")) {
                    continue;
                }
                String file_path = "";
                // A cropped but uncompressed image uses the crop path. An uncompressed one
                // otherwise uses the Android Q sandbox copy when present, or the plain path. Any
                // compressed item uses the compress path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    file_path = media.getCutPath();
                } else if (!media.isCompressed() && !(media.isCut() && media.isCompressed())) {
                    file_path = SdkVersionUtils.isQ() && !StringUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
                } else {
                    // 压缩过
                    file_path = media.getCompressPath();
                }

                // Videos always use the real path, replacing whatever the image rules chose.
                if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    file_path = media.getRealPath();
                }
                if (StringUtils.isEmpty(file_path)) {
                    continue;
                }
                Log.d(TAG, "file_path: " + file_path);
                File file = new File(file_path);
                // Limit is 20 × 1024 × 1024 = 20,971,520 bytes. A larger file stops the whole
                // loop, so files earlier in the batch are already uploaded and later ones are not
                // sent.
                if (file.length() > 20 * 1024 * 1024) {
                    mToastUtils.show(file.getName() + " 附件过大，请重新拍摄上传");
                    return;
                }
                mViewModel.updateApplyFile(dataPk, file_path);
            }
        }

        /**
         * Cancelling the picker only logs. The grid keeps its current media.
         */
        @Override
        public void onCancel() {
            Log.d(TAG, "image choose cancel");
        }
    }

    private void initDownloadUtil() {
    }
}
