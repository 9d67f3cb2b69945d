/*
 * Shows the current user's statement letters for one selected year and lets them be filtered,
 * viewed, downloaded and confirmed. Each list load goes through MonthStatementViewModel, and
 * LiveData observers registered once in initViewModel update the screen. Adapter callbacks
 * (download, getDetailUrl, confirm) open bottom or centered dialogs, and those dialogs in turn
 * call the view model or open a download link in the browser. mNowYear is the year shared by the
 * filter dialog and every reload, and onResume reloads it each time the screen returns to the
 * foreground. Confirming a statement reloads the list once the status update succeeds.
 */
package com.norvefen.b2bm.view.impl.my;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arialyy.aria.core.common.RequestEnum;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.response.MonthStatementData;
import com.norvefen.b2bm.data.model.response.MonthStatementUrlData;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.DownloadUtil;
import com.norvefen.b2bm.view.adapter.my.MonthStatementAdapter;
import com.norvefen.b2bm.view.adapter.my.YearAdapter;
import com.norvefen.b2bm.view.base.ErrorObserver;
import com.norvefen.b2bm.view.base.NewToolbarActivity;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.view.widget.SwipeRefreshLayout;
import com.norvefen.b2bm.vm.my.MonthStatementViewModel;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.DisplayUtil;

/**
 * 对账函
 */

public class MonthStatementActivity extends NewToolbarActivity implements MonthStatementAdapter.DownloadListener,
        MonthStatementAdapter.GetDetailUrlListener, MonthStatementAdapter.ConfirmListener{

    /**
     * Views injected by ButterKnife in onCreate; they stay null until bind runs, so any code
     * touching them must come after it.
     */
    @BindView(R.id.recyclreview)
    RecyclerView recyclreview;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.empty_content)
    LinearLayout emptyContent;
    @BindView(R.id.cl_warn_msg)
    ConstraintLayout clWarnMsg;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    /**
     * Created in initView; every request and every observed result goes through this instance.
     */
    private MonthStatementViewModel viewModel;
    private MonthStatementAdapter mAdapter;
    //下载
    public DownloadUtil mDownloadutil;

    /**
     * Year whose statements are requested, first set to the calendar year and later changed by
     * tapping a row in the year dialog.
     */
    private int mNowYear;
    /**
     * Set once the user fades out the warning banner; after that, successful loads no longer bring
     * the banner back while this activity lives.
     */
    private boolean mIsDeleteWarnMsg = false;

    /**
     * Format template filled by openBrowserDownload with the statement pk, the requested part name
     * and an end date, in that order.
     */
    public static String STATEMENT_URL = "http://mallcloud.example/api/ws/program/cloud/account/downAccountStatementATemplate?pk=%s&name=%s&endTime=%s";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_statement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initToolbar and initView, because both use the bound views.
        ButterKnife.bind(this);//注解生效

        initToolbar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loads on every resume, including the first one after onCreate and returning from the
        // detail web page, so the list always reflects the latest statuses.
        getAllMonthStatements();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the download helper created in initView.
        mDownloadutil.unRegister();
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    /**
     * White toolbar with a back arrow that finishes the activity, plus a right-hand "filter" text
     * with a leading icon that opens the year picker.
     */
    private void initToolbar(){
        Toolbar toolbar = getToolbar();
        toolbar.setBackgroundColor(Color.WHITE);
        setTitle("对账函");
        ((TextView) toolbar.findViewById(R.id.text_title)).setTextColor(Color.BLACK);
        TextView tvRight = toolbar.findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("筛选");
        tvRight.setTextSize(12);
        tvRight.setTextColor(getColor(R.color.gray_666));
        Drawable drawable = getDrawable(R.drawable.ic_filter);
        // Compound drawables need explicit bounds to be drawn, so the icon's intrinsic minimum
        // size is used.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tvRight.setCompoundDrawables(drawable,null,null,null);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseYearDialog();
            }
        });
    }

    private void initView(){
        // The provider ties the view model to this activity, so its LiveData outlives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(MonthStatementViewModel.class);
        mAdapter = new MonthStatementAdapter(this);
        // This activity implements all three adapter callbacks, so row actions are routed back to
        // download, getDetailUrl and confirm.
        mAdapter.setDownloadListener(this);
        mAdapter.setGetDetailUrlListener(this);
        mAdapter.setConfirmListener(this::confirm);
        recyclreview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclreview.setAdapter(mAdapter);

        // One helper is shared by both downloadFile overloads; each download installs its own
        // listener on it.
        mDownloadutil = new DownloadUtil(this);

        srlRefresh.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh reuses the normal loader; the spinner is stopped by the list observer or
        // the global error observer.
        srlRefresh.setOnRefreshListener(new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllMonthStatements();
            }
        });

        //获取当前年份
        mNowYear = Calendar.getInstance().get(Calendar.YEAR);

        //viewModel回调方法
        initViewModel();

        // Fades the warning banner from opaque to transparent over 500 ms, and only when the
        // animation ends hides it and records that it was dismissed.
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建透明度变化动画
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                //设置动画的时长
                alphaAnimation.setDuration(500);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //view隐藏
                        clWarnMsg.setVisibility(View.GONE);
                        // Read by the list observer so later reloads keep the banner hidden.
                        mIsDeleteWarnMsg = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                //动画开始
                clWarnMsg.startAnimation(alphaAnimation);
            }
        });
    }

    /**
     * Shows the loading state and asks for the statements of mNowYear as a string; the answer
     * arrives in the getMonthStatements observer.
     */
    private void getAllMonthStatements(){
        showLoading();
        viewModel.getAllMonthStatements(String.valueOf(mNowYear));
    }

    private void initViewModel(){
        // Observers are registered here once, before any request, so each result posted by the
        // view model lands in exactly one handler below.
        viewModel.getMonthStatements().observe(this, new Observer<Ret2>() {
            @Override
            public void onChanged(Ret2 ret) {
                closeLoading();
                // Stops the pull-to-refresh spinner whether the load was started by a swipe or by
                // onResume.
                if (ObjectUtils.isNotEmpty(srlRefresh)){
                    srlRefresh.setRefreshing(false);
                }

                if(ret.isSuccess()){
                    // 成功
                    List<MonthStatementData> lists = (List<MonthStatementData>) ret.datas;
                    // A non-empty list shows the list and hides the empty view; null or an empty
                    // list clears the adapter and shows the empty view and no banner.
                    if (ObjectUtils.isNotEmpty(lists)) {
                        recyclreview.setVisibility(View.VISIBLE);
                        emptyContent.setVisibility(View.GONE);
                        // The banner returns on each non-empty load unless the user has dismissed
                        // it.
                        if (!mIsDeleteWarnMsg){
                            clWarnMsg.setVisibility(View.VISIBLE);
                        }
                        // Clearing first makes setData replace the rows instead of adding to the
                        // previous year's rows.
                        mAdapter.clearData();
                        mAdapter.setData(lists);
                    } else {
                        mAdapter.clearData();
                        recyclreview.setVisibility(View.GONE);
                        emptyContent.setVisibility(View.VISIBLE);
                        clWarnMsg.setVisibility(View.GONE);
                    }
                }else {
                    // 失败
                    if (!TextUtils.isEmpty(ret.msg)){
                        showMessage(ret.msg);
                    }
                    // On failure the list is hidden and the empty view shown; the adapter keeps
                    // its old rows until the next successful load.
                    recyclreview.setVisibility(View.GONE);
                    emptyContent.setVisibility(View.VISIBLE);
                    clWarnMsg.setVisibility(View.GONE);
                }
            }
        });

        // Result of getDetailUrl: a non-empty answer opens its view URL in the store web view with
        // a white title bar and the "finish" flag; an empty one shows a no-data message.
        viewModel.getMonthStatementUrlData().observe(this, new Observer<Ret2>() {
            @Override
            public void onChanged(Ret2 ret) {
                closeLoading();
                if(ret.isSuccess()){
                    // 成功
                    MonthStatementUrlData lists = (MonthStatementUrlData) ret.datas;
                    if (ObjectUtils.isNotEmpty(lists)) {
                        HashMap<String,Object> bundle = new HashMap<>();
                        bundle.put("title", "对账函详情");
                        bundle.put("color", "#FFFFFF");
                        bundle.put("url", lists.getViewUrl());
                        bundle.put("finish", true);
                        StoreWebViewActivity.start(MonthStatementActivity.this, bundle);
                    } else {
                        showMessage("暂无数据");
                    }
                }else {
                    // 失败
                    if (!TextUtils.isEmpty(ret.msg)){
                        showMessage(ret.msg);
                    }
                }
            }
        });

        // Result of the confirm dialog's status update; on success the list is reloaded so the row
        // shows its new status, on failure the server message is shown.
        viewModel.getModifyStatusData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String code, Void data) {
                //处理业务成功的逻辑
                closeLoading();
                getAllMonthStatements();
            }

            @Override
            public void onFail(Ret2 ret) {
                closeLoading();
                //处理业务失败的逻辑
                showMessage(ret.getMsg());
            }
        });

        // Network and global errors: loading and refresh spinners are stopped first, then the base
        // ErrorObserver handles the error.
        viewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(this) {
            @Override
            public void onChanged(GlobalError e) {
                closeLoading();
                if (ObjectUtils.isNotEmpty(srlRefresh)){
                    srlRefresh.setRefreshing(false);
                }
                super.onChanged(e);
            }

            @Override
            protected void getMessage(String msg) {
                showMessage(msg);
            }

            @Override
            protected boolean showErrorMessage(){
                // Returning false leaves message display to getMessage above.
                return false;
            }
        });
    }

    /**
     * Bottom sheet year picker; the header shows mNowYear and the list offers the calendar year
     * and the five years before it.
     */
    private void showChooseYearDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.view_choose_year, null);
        ImageView imgClose = view.findViewById(R.id.img_close);
        RelativeLayout rlChoose = view.findViewById(R.id.rl_choose);
        TextView tvYear = view.findViewById(R.id.tv_year);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        ListView lvYear = view.findViewById(R.id.lv_year);
        Calendar calendar = Calendar.getInstance();
        String year2 = mNowYear+"年";
        tvYear.setText(year2);

        int year = calendar.get(Calendar.YEAR);
        YearAdapter mYearAdapter = new YearAdapter(MonthStatementActivity.this);
        lvYear.setAdapter(mYearAdapter);

        List<String> yearDatas = new ArrayList<>();
        yearDatas.clear();
        // For a calendar year Y the loop yields Y, Y-1 … Y-5, newest first, so position 0 is
        // always the current year.
        for (int i = 0; i < 6; i++) {
            yearDatas.add((year - i)+"");
        }
        mYearAdapter.addItem(yearDatas);

        lvYear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick is written to mNowYear at once, before confirming; closing with the X
                // keeps the new year, which the next reload such as onResume will use.
                mNowYear = Integer.valueOf(yearDatas.get(position));
                String year = yearDatas.get(position)+"年";
                tvYear.setText(year);
            }
        });

        final Dialog bottomDialog = new Dialog(MonthStatementActivity.this, R.style.BottomDialog);
        bottomDialog.setContentView(view);
        // Widens the sheet to the full screen width; the layout params exist only after
        // setContentView has attached the view.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        // Confirming closes the sheet and reloads with whatever year is now in mNowYear.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                getAllMonthStatements();
            }
        });

        // The year list becomes visible only after tapping the selection row.
        rlChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvYear.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 展示下载弹框
     */
    private void showDownloadDialog(MonthStatementData data){
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View view = mLayoutInflater.inflate(R.layout.view_download_detail,null);
        ImageView imgClose = view.findViewById(R.id.img_close);
        //对账函
        MaterialCheckBox rbtnBill = view.findViewById(R.id.rbtn_bill);
        TextView tvBillDownload = view.findViewById(R.id.tv_bill_download);
        //往来明细
        MaterialCheckBox rbtnContactDetails = view.findViewById(R.id.rbtn_contact_details);
        TextView tvContactDownload = view.findViewById(R.id.tv_contact_download);
        //发票明细
        MaterialCheckBox rbtnInvoiceDetails = view.findViewById(R.id.rbtn_invoice_details);
        TextView tvInvoiceDownload = view.findViewById(R.id.tv_invoice_download);
        TextView tvOk = view.findViewById(R.id.tv_ok);

        final Dialog bottomDialog = new Dialog(MonthStatementActivity.this, R.style.BottomDialog);
        bottomDialog.setContentView(view);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = DensityUtil.dip2px(this, 323);
        view.setLayoutParams(params);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        // Builds the part name from the checked boxes in a fixed order, each followed by a comma
        // except the last.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileName = "";
                if (rbtnBill.isChecked()){
                    fileName = fileName + "对账函,";
                }
                if (rbtnContactDetails.isChecked()){
                    fileName = fileName + "往来明细,";
                }
                if (rbtnInvoiceDetails.isChecked()){
                    fileName = fileName + "发票明细";
                }
                // Drops a trailing comma, e.g. statement plus contact details gives "对账函,往来明细,"
                // which becomes "对账函,往来明细".
                if (fileName.endsWith(",")){
                    fileName = fileName.substring(0, fileName.length() - 1);
                }
                // All three checked collapses to "ALL" instead of the three names joined by
                // commas.
                if (fileName.contains("对账函") && fileName.contains("往来明细") && fileName.contains("发票明细")){
                    fileName = "ALL";
                }
                // Nothing checked keeps the name empty, shows a prompt and leaves the sheet open.
                if (StringUtils.isEmpty(fileName)){
                    showMessage("请选择下载明细");
                }else {
                    openBrowserDownload(fileName, data);
                    bottomDialog.dismiss();
                }
            }
        });

        // Each direct link downloads its single part at once and, unlike the OK button, leaves the
        // sheet open.
        tvBillDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> params = new HashMap<>();
                openBrowserDownload("对账函", data);
            }
        });

        tvContactDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowserDownload("往来明细", data);
            }
        });

        tvInvoiceDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowserDownload("发票明细", data);
            }
        });
    }

    /**
     * Centered 270 by 260 dp dialog where the user states whether the statement with this pk
     * matches; it closes on a tap outside.
     */
    private void showPartBConfirm(String pk){
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View view = mLayoutInflater.inflate(R.layout.view_part_b_confirm,null);
        RadioGroup rgInfo = view.findViewById(R.id.rg_info);
        EditText edtInfo = view.findViewById(R.id.edt_info);
        TextView tvCancel = view.findViewById(R.id.tv_cancle);
        TextView tvOk = view.findViewById(R.id.tv_ok);

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams mParams = view.getLayoutParams();
        mParams.width = DisplayUtil.dp2px(this, 270);
        mParams.height = DisplayUtil.dp2px(this, 260);
        view.setLayoutParams(mParams);
        dialog.show();

        rgInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // "Matches" clears any typed reason and makes the field unfocusable; "does not
                // match" makes it editable again.
                if (checkedId == R.id.rb_ok) {
                    edtInfo.setText("");
                    edtInfo.setFocusable(false);
                    edtInfo.setFocusableInTouchMode(false);
                } else if (checkedId == R.id.rb_no) {
                    edtInfo.setFocusable(true);
                    edtInfo.setFocusableInTouchMode(true);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no radio button is checked yet.
                if (-1 == rgInfo.getCheckedRadioButtonId()){
                    showMessage("请选择对账函信息是否相符");
                }else if (R.id.rb_no == rgInfo.getCheckedRadioButtonId()){
                    //提交不相符的具体内容
                    String remark = edtInfo.getText().toString().trim();
                    // The trimmed reason must not be empty; the dialog stays open until one is
                    // given.
                    if (StringUtils.isEmpty(remark)){
                        toastLong("请填写不符的具体内容");
                    }else {
                        dialog.dismiss();
                        showLoading();
                        // The result is handled by the getModifyStatusData observer, which reloads
                        // the list.
                        viewModel.saveRemarkModifyStatus(pk, false, remark);
                    }
                } else{
                    dialog.dismiss();
                    showLoading();
                    // Any other checked button is taken as a match and sent with an empty remark.
                    viewModel.saveRemarkModifyStatus(pk, true, "");
                }
            }
        });
    }

    /**
     * Opens the download in the external browser rather than inside the app, so the browser
     * handles saving the file.
     */
    private void openBrowserDownload(String name, MonthStatementData data){
        String date;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
        // End date is the first day of the current month in yyyyMMdd form, built as the current
        // yyyyMM plus "01".
        date = TimeUtils.getNowString(dateFormat)+"01";
        // Name is inserted as given, e.g. a single part name or "ALL".
        String url = String.format(STATEMENT_URL, data.getPk(), name, date);
        CommonUtil.openBrowser(this, url);
    }

    /**
     * Adapter download callback: opens the part picker for this row.
     */
    @Override
    public void download(MonthStatementData data) {
        showDownloadDialog(data);
    }

    /**
     * POST download with extra params, always saved as the fixed file name below; any old copy is
     * deleted first so the new download does not meet an existing file.
     */
    protected void downloadFile(String url,final boolean bOpen, final Map<String,String> params){
            File file = new File(DownloadUtil.FILE_SAVE_PATH + "/样例测试.zip");
            Log.d("MonthStatementActivity",file.getAbsolutePath());
            if(file.exists()){
                file.delete();
            }

            // mProgressDialog is created in onDownloadPre, so the later callbacks rely on
            // onDownloadPre being called first.
            DownloadUtil.onDownloadListener downloadListener = new DownloadUtil.onDownloadListener(){
                private ProgressDialog mProgressDialog;

                @Override
                public void onDownloadPre(long taskId) {
                    mProgressDialog = new ProgressDialog(MonthStatementActivity.this);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling this download also unregisters the shared download
                            // helper.
                            mDownloadutil.unRegister();
                            showMessage("下载已取消");
                        }
                    });

                    mProgressDialog.setCancelable(true);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                }

                @Override
                public void onDownloadStart(long taskId) {
                    // The spinner is shown only when the transfer starts; the wait and progress
                    // callbacks leave it as it is.
                    mProgressDialog.setMessage("正在下载...");
                    mProgressDialog.show();
                }

                @Override
                public void onDownloadWait(long taskId) {

                }

                @Override
                public void onDownloading(long taskId, String speedBytesPerSec, int percent) {

                }

                @Override
                public void onDownloadSuccess(DownloadTask task) {
                    mProgressDialog.dismiss();
                    showMessage("下载成功");

                    // The saved file is opened only when the caller asked for it.
                    if (bOpen) {
                        openFile(file.getAbsolutePath());
                    }
                }

                @Override
                public void onDownloadFail(long taskId) {
                    mProgressDialog.dismiss();
                    showMessage("下载失败");
                }
            };

            mDownloadutil.setOnDownloadListener(downloadListener);
            RequestEnum requestEnum = RequestEnum.POST;
            mDownloadutil.downLoadWithParams(this, url, "样例测试.zip", requestEnum, params);
    }

    /**
     * Opens a local file in another app, picking the MIME type from its extension.
     */
    protected void openFile(String filePath){
        try
        {
            File file = new File(filePath);
            // Lower-cased text after the last dot, e.g. "/x/report.PDF" gives "pdf"; with no dot,
            // lastIndexOf is -1 and the whole path becomes the extension.
            String ext = filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            // Unknown extensions fall back to a wildcard type so any app may offer to open the
            // file.
            if (type == null) {
                type = "*/*";
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 24 file URIs may not be passed to other apps, so a FileProvider content URI
            // with a read grant is used there.
            if (Build.VERSION.SDK_INT >= 24)
            {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(this, "com.norvefen.b2bm.FileProvider1", file);
                intent.setDataAndType(uri, type);
            }
            else
            {
                intent.setDataAndType(Uri.fromFile(file), type);
            }

            startActivity(intent);
        }
        catch(Exception e)
        {
            // Any failure, such as no app for the type or a path outside the provider's roots,
            // ends in a message instead of a crash.
            e.printStackTrace();
            showMessage(R.string.no_application_to_open_file);
        }
    }

    /**
     * GET download saved under the last path segment of the URL, e.g. ".../files/a.pdf" is saved
     * as "a.pdf"; a URL without "/" is used whole as the name.
     */
    protected void downloadFile(final String url, final boolean bOpen){
        String name = url.substring(url.lastIndexOf("/")+1);
        File file = new File(DownloadUtil.FILE_SAVE_PATH + "/"+name);
        // An existing copy is deleted first so the fresh download replaces it.
        if(file.exists()){
            file.delete();
        }

        DownloadUtil.onDownloadListener downloadListener = new DownloadUtil.onDownloadListener(){
            // Here the dialog is created with the listener, so it exists before any callback;
            // cancelling only shows a message and does not unregister the helper.
            private ProgressDialog mProgressDialog = new ProgressDialog(MonthStatementActivity.this);

            @Override
            public void onDownloadPre(long taskId) {
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        showMessage("下载已取消");
                    }
                });

                mProgressDialog.setCancelable(true);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            public void onDownloadStart(long taskId) {
                mProgressDialog.setMessage("正在下载...");
                mProgressDialog.show();
            }

            @Override
            public void onDownloadWait(long taskId) {

            }

            @Override
            public void onDownloading(long taskId, String speedBytesPerSec, int percent) {

            }

            @Override
            public void onDownloadSuccess(DownloadTask task) {
                mProgressDialog.dismiss();
                showMessage("下载成功");

                if(bOpen){
                    openFile(file.getAbsolutePath());
                }
            }

            @Override
            public void onDownloadFail(long taskId) {
                mProgressDialog.dismiss();
                showMessage("下载失败");
            }
        };

        // The listener must be set before downLoad so the pre and start callbacks reach it.
        mDownloadutil.setOnDownloadListener(downloadListener);

        mDownloadutil.downLoad(this, url, name);
    }

    @Override
    public void getDetailUrl(MonthStatementData data) {
        showLoading();
        // The contract code and the "DETAIL" type request the view URL; the reply opens the web
        // view through the getMonthStatementUrlData observer.
        viewModel.getMonthStatementUrl(data.getContractCode(), "DETAIL");
    }

    /**
     * Adapter confirm callback: asks the user whether the statement with this row's pk matches.
     */
    @Override
    public void confirm(MonthStatementData data) {
        showPartBConfirm(data.getPk());
    }
}
