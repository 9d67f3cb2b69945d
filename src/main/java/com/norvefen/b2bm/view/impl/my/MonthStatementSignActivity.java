/*
 * Shows one monthly statement letter, loaded by the PK extra, and lets the user sign it or
 * download its details; it also holds dialogs that confirm or dispute the figures. Each action
 * shows a loading indicator and calls MonthStatementViewModel. The observers registered in
 * initViewModel close the indicator, then fill the views or show a message. A successful sign
 * request opens the returned URL in StoreWebViewActivity and closes this screen. The match choice
 * and the dispute remark are kept in mRemarkFlag and mSignRemark, so after a failed save the
 * confirmation and remark dialogs reopen with the earlier input.
 */
package com.norvefen.b2bm.view.impl.my;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.response.SignStatementData;
import com.norvefen.b2bm.data.model.response.ViewStatementData;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.base.ErrorObserver;
import com.norvefen.b2bm.view.base.NewToolbarActivity;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.vm.my.MonthStatementViewModel;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret2;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * 对账函签章
 */
public class MonthStatementSignActivity extends NewToolbarActivity {

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_own_money)
    TextView tvOwnMoney;
    @BindView(R.id.tv_orgnization)
    TextView tvOrgnization;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.tv_date3)
    TextView tvDate3;
    @BindView(R.id.tv_download_detail)
    TextView tvDownloadDetail;
    @BindView(R.id.tv_result_title1)
    TextView tvResultTitle1;
    @BindView(R.id.tv_result_title2)
    TextView tvResultTitle2;
    @BindView(R.id.tv_info_not)
    TextView tvInfoNot;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Statement key from the PK extra. It is used to load, sign and save the remark, and to build
     * the download URL.
     */
    private String mPk;
    /**
     * Contract code from the CONTRACT_CODE extra, used only when the status is 作废中.
     */
    private String mContractCode;
    /**
     * Status text from the STATUS extra, compared with 作废中 to pick which sign request is sent.
     */
    private String mStatus;
    private MonthStatementViewModel mViewModel;
    /**
     * Request code passed to StoreWebViewActivity.startForResult when the sign URL is opened.
     */
    public static final int SIGN_REQUEST_CODE = 54;
    /**
     * -1 means nothing has been chosen yet. The radio listener writes 0 or 1, the OK button
     * branches on it, and a failed remark save reopens the dialog that matches it.
     */
    private int mRemarkFlag = -1; //0 符合 1 不符合备注
    /**
     * Holds the trimmed remark after OK, so the remark dialog can be refilled if it is shown
     * again, for example after a failed save.
     */
    private String mSignRemark = "";//不符合备注内容

    @Override
    protected int getLayoutId() {
        return R.layout.activity_month_statement_sign;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up the @BindView fields in the current content view, so this has to
        // run before initToolbar and initView touch them.
        ButterKnife.bind(this);
        initToolbar();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initToolbar() {
        Toolbar toolbar = getToolbar();
        toolbar.setBackgroundColor(Color.WHITE);
        setTitle("对账函签章");
        TextView tvTitle = toolbar.findViewById(R.id.text_title);
        tvTitle.setTextColor(Color.BLACK);
        // The back arrow only finishes the screen; no result is set.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        // Wrapped lines of the address line up under the text after its label, not under the label
        // itself.
        hangingIndent(tvAddr, "回函地址：", "回函地址：示例省示例市示例园区，示例路，示例公司１号楼财务部");
        hangingIndent(tvResultTitle2, "2、", "2、信息不符，请列明不符项目及具体内容");

        mViewModel = ViewModelProviders.of(this).get(MonthStatementViewModel.class);
        // Extras are read before the first request because mPk is its argument; a missing extra
        // leaves the field null.
        mPk = getIntent().getStringExtra("PK");
        mContractCode = getIntent().getStringExtra("CONTRACT_CODE");
        mStatus = getIntent().getStringExtra("STATUS");
        // The observers close the loading indicator shown just below, so they are registered
        // before the request is sent.
        initViewModel();

        showLoading();
        mViewModel.getViewStatementData(mPk);

    }

    private void initViewModel() {

        // Handles the statement load. It closes loading, then on success fills the header fields;
        // on failure it shows the server message, but only when that message is non-empty.
        mViewModel.getViewStatementlData().observe(this, new Observer<Ret2>() {
            @Override
            public void onChanged(Ret2 ret2) {
                closeLoading();
                if (ret2.isSuccess()) {
                    // datas is cast without a type check, so this LiveData must carry a
                    // ViewStatementData.
                    ViewStatementData mViewStatementData = (ViewStatementData) ret2.datas;
                    if (ObjectUtils.isNotEmpty(mViewStatementData)) {
                        tvCompanyName.setText(mViewStatementData.getName());
                        tvEndTime.setText(mViewStatementData.getDate());
                        // The money arrives as a string and is parsed before it is formatted with
                        // separators. An empty money field leaves the amount blank.
                        String money = mViewStatementData.getMoney();
                        tvOwnMoney.setText(StringUtils.isEmpty(money) ? "" : CommonUtil.formatTosepara(Double.valueOf(money)));
                        tvOrgnization.setText(mViewStatementData.getOrganzation());
                        // Non-empty remarks replace the layout's default text in tvInfoNot and
                        // turn it red; empty remarks leave it as laid out.
                        String remarks = mViewStatementData.getRemarks();
                        if (!StringUtils.isEmpty(remarks)) {
                            tvInfoNot.setText(remarks);
                            tvInfoNot.setTextColor(getResources().getColor(R.color.red));
                        }
                    } else {
                        // A success with empty data only shows a message, and the fields keep
                        // their layout text.
                        showMessage("暂无数据");
                    }
                } else if (!TextUtils.isEmpty(ret2.msg)) {
                    showMessage(ret2.msg);
                }
            }
        });

        // Handles the sign-request result. Only a non-empty sign URL leads on to the web view;
        // otherwise a message is shown.
        mViewModel.getSignStatementlData().observe(this, new Observer<Ret2>() {
            @Override
            public void onChanged(Ret2 ret2) {
                closeLoading();
                if (ret2.isSuccess()) {
                    SignStatementData data = (SignStatementData) ret2.datas;
                    if (ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getSignurl())) {

                        HashMap<String, Object> paramMaps = new HashMap<>();
                        paramMaps.put("url", data.getSignurl());
                        paramMaps.put("finish", true);
                        paramMaps.put("title", "对账函签章");
                        paramMaps.put("color", "#FFFFFF");
                        paramMaps.put("forResult", "1");
                        StoreWebViewActivity.startForResult(MonthStatementSignActivity.this, paramMaps, SIGN_REQUEST_CODE);
                        // This screen finishes right after launching the web view, so leaving the
                        // web view does not return here.
                        finish();

                    } else {
                        showMessage("暂无签章地址");
                    }

                } else if (!TextUtils.isEmpty(ret2.msg)) {
                    showMessage(ret2.msg);
                }
            }
        });

        // Result of saveAccountStatementRemark for both the match and the mismatch case. Success
        // closes the screen; failure reopens the dialog for the current mRemarkFlag so the user
        // can retry.
        mViewModel.getStatementRemarkData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String tag, Void res) {
                closeLoading();
                showMessage("提交成功");
                finish();
            }

            @Override
            public void onFail(Ret2 ret2) {
                closeLoading();
                showMessage(ret2.getMsg());

                // mRemarkFlag still holds the submitted choice. So 0 reopens the match dialog, and
                // 1 reopens the remark dialog, which is refilled from mSignRemark.
                if (mRemarkFlag == 0) {
                    showInfoDialog();
                } else if (mRemarkFlag == 1) {
                    showInfoRemarkDialog();
                }

            }
        });

        // Handles errors the view model posts globally. The throwable's message is shown here
        // before ErrorObserver's own handling, and getMessage forwards any message that handling
        // produces to showMessage.
        mViewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(this) {
            @Override
            public void onChanged(GlobalError globalError) {
                closeLoading();
                showMessage(globalError.throwable.getMessage());
                super.onChanged(globalError);
            }

            @Override
            protected void getMessage(String message) {
                showMessage(message);
            }

            @Override
            protected boolean showErrorMessage() {
                return false;
            }
        });

    }

    @OnClick({R.id.tv_sign, R.id.tv_download_detail})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sign:
                //签章
                if ("作废中".equals(mStatus)) {
                    showLoading();
                    mViewModel.signStatementInvalid(mContractCode);
                } else {
                    showLoading();
                    mViewModel.signStatement(mPk);
                }
                break;
            case R.id.tv_download_detail:
                //下载对账明细
                showDownloadDialog();
                break;
        }
    }

    /**
     * 文本悬挂缩进：首行无缩进，其余各行按前缀宽度缩进
     *
     * @param tv       TextView对象
     * @param tag      用于计算缩进宽度的前缀
     * @param content  显示内容
     */
    private void hangingIndent(TextView tv, String tag, String content) {
        // 获取前缀的像素宽
        float tagWidth = tv.getPaint().measureText(tag);
        // 文本样式
        SpannableString spannableString = new SpannableString(content);
        // The first line gets no margin, and every later line is indented by the prefix width,
        // measured with this TextView's paint so it matches its current text size. Example: a
        // label 60 px wide indents wrapped lines by 60 px.
        LeadingMarginSpan.Standard leadingMarginSpan2 = new LeadingMarginSpan.Standard(0, (int) tagWidth);
        // The span covers the whole text, and SPAN_EXCLUSIVE_INCLUSIVE lets it stretch over text
        // appended at the end.
        spannableString.setSpan(leadingMarginSpan2, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * 下载对账明细弹框
     */
    private void showDownloadDialog() {
        View mView = LayoutInflater.from(this).inflate(R.layout.view_download_detail, null);
        ImageView imgClose = mView.findViewById(R.id.img_close);
        MaterialCheckBox rbTbill = mView.findViewById(R.id.rbtn_bill);
        TextView tvBillDownload = mView.findViewById(R.id.tv_bill_download);
        MaterialCheckBox rbtnContactDetails = mView.findViewById(R.id.rbtn_contact_details);
        TextView tvContactDownload = mView.findViewById(R.id.tv_contact_download);
        MaterialCheckBox rbtnInvoiceDetails = mView.findViewById(R.id.rbtn_invoice_details);
        TextView tvInvoiceDownload = mView.findViewById(R.id.tv_invoice_download);
        TextView tvOk = mView.findViewById(R.id.tv_ok);

        final Dialog mDialog = new Dialog(this, R.style.BottomDialog);
        mDialog.setContentView(mView);
        // Layout params exist only once setContentView has added the view, so this must follow it.
        // The sheet spans the full screen width and is 323 dp tall.
        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
        mLayoutParams.height = DensityUtil.dip2px(this, 323);
        mView.setLayoutParams(mLayoutParams);

        // Anchored to the bottom and animated with the BottomDialog animation style.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mDialog.show();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each checked item adds its name followed by a comma, except the invoice item;
                // a trailing comma is then dropped. For example, contacts plus invoice gives
                // "往来明细,发票明细", bill alone gives "对账函", and all three checked collapses to "ALL".
                String type = "";
                if (rbTbill.isChecked()) {
                    type = type + "对账函,";
                }
                if (rbtnContactDetails.isChecked()) {
                    type = type + "往来明细,";
                }
                if (rbtnInvoiceDetails.isChecked()) {
                    type = type + "发票明细";
                }
                if (type.endsWith(",")) {
                    type = type.substring(0, type.length() - 1);
                }
                if (type.contains("对账函") && type.contains("往来明细") && type.contains("发票明细")) {
                    type = "ALL";
                }
                // With nothing checked, type stays empty, so the dialog stays open and shows a
                // prompt.
                if (StringUtils.isEmpty(type)) {
                    showMessage("请选择下载明细");
                } else {
                    openBrowserDownload(type);
                    mDialog.dismiss();
                }
            }
        });

        // Each row's own download link fetches that single item at once and leaves the dialog
        // open.
        tvBillDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBrowserDownload("对账函");
            }
        });
        tvContactDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBrowserDownload("往来明细");
            }
        });

        tvInvoiceDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBrowserDownload("发票明细");
            }
        });


    }

    /**
     * 对账函信息符合与否弹框
     */
    public void showInfoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_bill_info_ok, null);

        RadioGroup rgInfo = view.findViewById(R.id.rg_info);
        RadioButton rbOk = view.findViewById(R.id.rb_ok);
        RadioButton rbNo = view.findViewById(R.id.rb_no);
        TextView tvOk = view.findViewById(R.id.tv_ok);

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // Fixed size of 270 by 163 dp, set after setContentView so that the params exist.
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
        mLayoutParams.width = DensityUtil.dip2px(this, 270);
        mLayoutParams.height = DensityUtil.dip2px(this, 163);
        view.setLayoutParams(mLayoutParams);

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();


        // Preselects the earlier choice. This runs before the listener is attached, so it does not
        // write mRemarkFlag again.
        if (mRemarkFlag == 0) {
            rbOk.setChecked(true);
        } else if (mRemarkFlag == 1) {
            rbNo.setChecked(true);
        }


        // The choice is stored as soon as it changes, before OK is pressed.
        rgInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (R.id.rb_ok == checkId) {
                    mRemarkFlag = 0;
                } else if (R.id.rb_no == checkId) {
                    mRemarkFlag = 1;
                }
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 keeps the dialog open with a prompt. 0 saves a match with an empty remark. 1
                // moves on to the remark dialog, which does the save.
                if (mRemarkFlag == -1) {
                    showMessage("请选择对账函信息");
                } else if (mRemarkFlag == 0) {
                    dialog.dismiss();
                    showLoading();
                    mViewModel.saveAccountStatementRemark(mPk, true, "");

                } else if (mRemarkFlag == 1) {
                    dialog.dismiss();
                    showInfoRemarkDialog();

                }
            }
        });

    }

    /**
     * 信息不符备注
     */
    public void showInfoRemarkDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_bill_info_no_edt, null);
        EditText edtRemark = view.findViewById(R.id.edt_info);
        TextView tvWordSum = view.findViewById(R.id.tv_word_num);
        TextView tvBack = view.findViewById(R.id.tv_back);
        TextView tvOk = view.findViewById(R.id.tv_ok);

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
        mLayoutParams.width = DensityUtil.dip2px(this, 270);
        mLayoutParams.height = DensityUtil.dip2px(this, 290);
        view.setLayoutParams(mLayoutParams);

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        // Refills the remark from an earlier submit and puts the cursor at its end.
        if (!StringUtils.isEmpty(mSignRemark)) {
            edtRemark.setText(mSignRemark);
            edtRemark.setSelection(mSignRemark.length());
        }

        // Back returns to the match dialog with mRemarkFlag still 1, so the mismatch option is
        // preselected.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showInfoDialog();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The emptiness check runs on the trimmed text, and the trimmed remark is stored
                // and sent.
                if (ObjectUtils.isEmpty(edtRemark.getText().toString().trim())) {
                    showMessage("请填写内容");
                } else {
                    dialog.dismiss();
                    mSignRemark = edtRemark.getText().toString().trim();
                    showLoading();
                    mViewModel.saveAccountStatementRemark(mPk, false, mSignRemark);

                }
            }
        });

        edtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the length out of 30 and stops updating above 30, and a prompt
                // appears exactly when the length reaches 30. Example: typing the 30th character
                // shows 30/30 and the prompt.
                String mEtKeyWord = editable.toString();
                int sum = mEtKeyWord.length();
                if (sum <= 30) {
                    tvWordSum.setText(sum + "/30");
                }
                if (sum == 30) {
                    showMessage("最多输入30");
                }
            }
        });
    }

    /**
     * Asks whether signing is done. Wait only closes the dialog, while OK moves on to the match
     * dialog.
     */
    public void showIsFinishSignDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_is_finish_sign, null);
        TextView tvWait = view.findViewById(R.id.tv_wait);
        TextView tvOk = view.findViewById(R.id.tv_ok);

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
        mLayoutParams.width = DensityUtil.dip2px(this, 270);
        mLayoutParams.height = DensityUtil.dip2px(this, 100);
        view.setLayoutParams(mLayoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        tvWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showInfoDialog();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 打开浏览器下载
     */
    private void openBrowserDownload(String type) {
        // The date part is the current year and month in yyyyMM followed by 01, which is the first
        // day of this month in yyyyMMdd form.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMM");
        String time=TimeUtils.getNowString(simpleDateFormat)+"01";
        // STATEMENT_URL is filled with the statement key, the item type and that date, in that
        // order, and the result is handed to CommonUtil.openBrowser.
        CommonUtil.openBrowser(this, String.format(MonthStatementActivity.STATEMENT_URL, mPk, type,time));
    }


}
