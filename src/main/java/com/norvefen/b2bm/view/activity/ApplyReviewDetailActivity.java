/*
 * Shows one after-sales application. It reads the application key and review status from the
 * starting intent, asks MyPartViewModel for the detail, and fills the screen when the detail
 * arrives. The filled parts are the product list, contact fields, totals, rejection reason, a
 * horizontal progress timeline and a collapsible info panel. The status decides the toolbar title
 * and whether the revoke bar is shown. Revoking goes through a confirm dialog, then a request that
 * sends the code taken from the loaded detail; on success the user is sent to
 * ProgressQueryActivity and this screen closes.
 */
package com.norvefen.b2bm.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.ApplyDetailModel;
import com.norvefen.b2bm.data.model.ApplyProgressModel;
import com.norvefen.b2bm.data.model.MyInfoChildModel;
import com.norvefen.b2bm.data.model.MyInfoGroupModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.view.adapter.AfterSalesApplyDetailAdapter;
import com.norvefen.b2bm.view.adapter.AfterSalesApplyStatusAdapter;
import com.norvefen.b2bm.view.adapter.saleApply.ApplyBasicInfoAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyReviewDetailActivity extends NewBaseActivity<MyPartViewModel> {
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_all_count) TextView tvAllCount;
    @BindView(R.id.tv_all_money) TextView tvAllMoney;
    @BindView(R.id.cl_bottom) ConstraintLayout clBottom;
    @BindView(R.id.rv_list) RecyclerView rvInfoList;
    @BindView(R.id.cl_contract) ConstraintLayout clContract;
    @BindView(R.id.tv_lable1) TextView tvLable1;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.cl_platform) ConstraintLayout clPlatform;
    @BindView(R.id.tv_lable2) TextView tvLable2;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.tv_lable3) TextView tvLable3;
    @BindView(R.id.tv_addr) TextView tvAddr;
    @BindView(R.id.apply_list) AbsoluteRecycleView applyList;
    @BindView(R.id.cl_reject) ConstraintLayout clReject;
    @BindView(R.id.tv_reject_reason) TextView tvRejectReason;
    @BindView(R.id.ll_revoke) LinearLayout llRevoke;
    @BindView(R.id.rv_status_list) RecyclerView rvStatusList;

    private AfterSalesApplyDetailAdapter mApplyAdapter;
    private ApplyBasicInfoAdapter mInfoAdapter;
    private AfterSalesApplyStatusAdapter mStatusAdapter;
    /**
     * All three start as empty strings. getStringExtra returns null for a missing extra, so mPk
     * and mType become null in initView when the intent lacks "PK" or "TYPE".
     */
    private String mPk = "";
    private String mType = "";
    private String mCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_review_detail;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void initView() {
        tvRight.setText("进度查询");
        tvRight.setCompoundDrawables(null, null, null, null);

        // PK selects the record to load and TYPE drives changeTitleAndRevoke, which therefore runs
        // only after both are read.
        mPk = getIntent().getStringExtra("PK");
        mType = getIntent().getStringExtra("TYPE");

        changeTitleAndRevoke();

        // The observer in registerViewObservable writes straight into mApplyAdapter,
        // mStatusAdapter and mInfoAdapter, so they are built before the detail is requested.
        initInfoAdapter();
        initApplyAdapter();

        getDatas();
        // 进度查询
        tvRight.setOnClickListener(new View.OnClickListener() {
            // The "进度查询" button finishes this screen rather than opening another, so the user
            // lands on whatever activity is below it in the back stack.
            @Override
            public void onClick(View v) {
                ApplyReviewDetailActivity.this.finish();
            }
        });
        llRevoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRevokeDialog();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "售后申请";
    }

    /**
     * Only the pending-review status "待审核" shows the revoke bar. "审核中" and "已同意" only set the
     * matching title. Any other TYPE, including null, hides the bar and sets no title here.
     */
    private void changeTitleAndRevoke() {
        if ("待审核".equals(mType)) {
            llRevoke.setVisibility(View.VISIBLE);
            setTopTitle("待审核");
        } else {
            llRevoke.setVisibility(View.GONE);

            if ("审核中".equals(mType)) {
                setTopTitle("审核中");
            } else if ("已同意".equals(mType)) {
                setTopTitle("已同意");
            }
        }
    }

    /**
     * Builds a centred 270×150 dp confirm dialog from view_download_temp with its message
     * replaced. Touches outside don't dismiss it, so only its two buttons or back close it.
     */
    private void  showRevokeDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.view_download_temp, null);
        TextView cancle = (TextView) layout.findViewById(R.id.tv_cancle);
        TextView okButton = (TextView) layout.findViewById(R.id.tv_ok);
        TextView tvMessage = (TextView) layout.findViewById(R.id.tv_message);
        tvMessage.setText("是否撤回本次申请？");

        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        // The layout was inflated without a parent, so it only has LayoutParams once
        // setContentView has attached it; reading them before that would give null.
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(this,270);
        layoutParams.height = DensityUtil.dip2px(this,150);
        layout.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();

        // Listeners are attached after show(). Both buttons dismiss the dialog first, and only OK
        // goes on to send the revoke request.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                revokeApply();
            }
        });
    }

    /**
     * 撤回售后申请
     */
    private void revokeApply() {
        // An empty code makes revoking a silent no-op with no message. This covers the initial ""
        // as well as a detail that carried no code.
        if (ObjectUtils.isEmpty(mCode)) {
            return;
        }
        mViewModel.revokeAftersalesApply(mCode).observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String message, String response) {
                showMessage(message);
                // CLEAR_TOP removes any activities above an existing ProgressQueryActivity in the
                // task, and finish() also drops this screen, so back does not return to the
                // revoked application.
                Intent intent = new Intent(ApplyReviewDetailActivity.this, ProgressQueryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("TYPE_POSITION",4);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(Ret2 failRet) {
                showMessage(failRet.getMsg());
            }
        });
    }

    /**
     * Any return value of this call is unused; the activity receives the detail only through the
     * getSelectAfterApplicationData observer set up in registerViewObservable.
     */
    private void getDatas() {
        mViewModel.selectAfterApplicationByPk(mPk);
    }

    private void initApplyAdapter() {
        mApplyAdapter = new AfterSalesApplyDetailAdapter(this, null);
        applyList.setLayoutManager(new LinearLayoutManager(this));
        applyList.setAdapter(mApplyAdapter);
    }

    /** 设置基本信息列表与进度状态列表的适配器 */
    private void initInfoAdapter() {
        mInfoAdapter= new ApplyBasicInfoAdapter();
        rvInfoList.setLayoutManager(new LinearLayoutManager(this));
        rvInfoList.setAdapter(mInfoAdapter);
        mStatusAdapter = new AfterSalesApplyStatusAdapter(this);
        // The timeline scrolls horizontally in normal order, so the last step sits at the far
        // right, which is where handleStatus scrolls to.
        rvStatusList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvStatusList.setAdapter(mStatusAdapter);
    }

    /**
     * Rebuilds the whole info panel on each call from two groups, basic info and remarks, and
     * replaces the adapter's list. Only the date comes from the detail. Sales organization and
     * dealer title are read from the application-wide organizationData, and the return addresses
     * and remark lines are fixed text. Both groups start collapsed.
     */
    private void prepareInfoData(String date) {
        List<BaseNode> nodeList = new ArrayList<>();
        List<BaseNode> baseInfo = new ArrayList<>();
        baseInfo.add(new MyInfoChildModel("销售组织   :", B2BApplication.getInstance().organizationData.organizationName));
        baseInfo.add(new MyInfoChildModel("经销商抬头:", B2BApplication.getInstance().organizationData.b2bUnitName));
        baseInfo.add(new MyInfoChildModel("日期         :", date));
        baseInfo.add(new MyInfoChildModel("返回地址1:", "一号厂区（轮椅车/手拐杖/助行器/坐厕椅/床边桌/颈牵/防褥疮垫/氧气袋/氧气吸入器/供氧器/水银血压计/血压表/听诊器类）：示例省示例市示例工业园示例医疗器械有限公司A栋A1门  张三 13000000001"));
        baseInfo.add(new MyInfoChildModel("返回地址2:", "二号厂区（制氧机/电子血压计/血氧仪/雾化器/体温计/吸引器/血糖仪类）：示例省示例市示例产业园示例医疗 李四13000000002"));
        MyInfoGroupModel group1 = new MyInfoGroupModel("基本信息", baseInfo);
        group1.setExpanded(false);
        nodeList.add(group1);

        List<BaseNode> remark = new ArrayList<>();
        remark.add(new MyInfoChildModel("1、", "所有退回产品严禁运费到付"));
        remark.add(new MyInfoChildModel("2、", "所有退回产品需经公司业务员或售后工程师初步鉴定 确认无法当地维修的情况下才能退回公司总部"));
        MyInfoGroupModel group2 = new MyInfoGroupModel("备注", remark);
        group2.setExpanded(false);
        nodeList.add(group2);

        mInfoAdapter.setList(nodeList);
    }

    @Override
    public void registerViewObservable() {
        mViewModel.getSelectAfterApplicationData().observe(this, new MutableLiveDataObserver<ApplyDetailModel>() {
            @Override
            public void onSuccess(ApplyDetailModel object) {
                // A null or empty detail is ignored, which leaves whatever the screen showed
                // before.
                if (ObjectUtils.isNotEmpty(object)) {
                    mApplyAdapter.setList(object.getDatas());
                    handleStatus(object.getStatus());
                    // revokeApply sends this code. It is set only here, so before a detail arrives
                    // no revoke request is sent.
                    mCode = object.getCode();
                    tvName.setText(object.getName());
                    tvPhone.setText(object.getPhone());
                    tvAddr.setText(object.getAddress());
                    tvAllCount.setText(object.getTotalNum());
                    // money_X is a format string resource, and the total amount is substituted
                    // into it.
                    tvAllMoney.setText(getString(R.string.money_X, object.getTotalAmount()));
                    tvRejectReason.setText(object.getRejectionReason());
                    prepareInfoData(object.getDate());
                }
            }

            @Override
            public void onFail(Ret2 failRet) {
                showMessage(failRet.getMsg());
            }
        });
    }

    /**
     * Treats the last element as the current step. When that step is still "待审核", a placeholder
     * step with empty time and the label "已同意/已驳回" is appended so the timeline shows the outcome
     * still to come. For example, two received steps ending in "待审核" become three, and the list
     * scrolls to index 2. The received list itself is modified. A null or empty list changes
     * nothing and keeps the old timeline.
     */
    private void handleStatus(List<ApplyProgressModel> status) {
        if (ObjectUtils.isNotEmpty(status)) {
            ApplyProgressModel top = status.get(status.size() - 1);
            if ("待审核".equals(top.getStatu())) {
                ApplyProgressModel progressModel = new ApplyProgressModel();
                progressModel.setTime("");
                progressModel.setStatu("已同意/已驳回");
                status.add(progressModel);
            }
            mStatusAdapter.setList(status);
            rvStatusList.scrollToPosition(status.size()-1);
        }
    }

    private void showStatusChangeDialog() {
        DialogUtil.showConfirmDialog(this, "提示", "售后申请单状态已变更", (dialog, which) -> {
            Message msg = Message.obtain();
            msg.what = GlobalConstant.APPLY_LIST_REFRESH;
            EventBus.getDefault().post(msg);
            dialog.dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
