/*
 * Shows a paged, pull-to-refresh list of rebate records for one status label and the current
 * organization, and lets the user sign, reject, confirm or view each record. initView reads the
 * status, builds the list, then wires refresh and load-more; both reach the view model through
 * requestData, and results come back through the LiveData observers set up in
 * registerDataObservable. mPageRefreshInfo is shared paging state: refresh resets it, each
 * successful page advances it, and the success handler checks it to either replace or append rows.
 * Sign and confirm results open a signing web page when a URL is present, and a reject result
 * reloads the list.
 */
package com.norvefen.b2bm.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.ContractSignModel;
import com.norvefen.b2bm.data.model.MyRebateModel;
import com.norvefen.b2bm.data.model.PageRefreshInfoFrom1;
import com.norvefen.b2bm.data.model.response.RebateData;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.view.activity.MyRebateViewActivity;
import com.norvefen.b2bm.view.adapter.MyRebateAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.vm.my.RebateViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.HashMap;
import java.util.List;

import q.rorbin.badgeview.DisplayUtil;

/**
 * The type argument ties mViewModel to the RebateViewModel that getViewModel supplies.
 */
public class MyRebateFragment extends NewBaseFragment<RebateViewModel> {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private MyRebateAdapter mRebateAdapter;
    private int mClickPostion;

    /**
     * Paging cursor: refresh resets it, each successful load advances it, and its pageSize decides
     * when paging ends.
     */
    private PageRefreshInfoFrom1 mPageRefreshInfo = new PageRefreshInfoFrom1();
    /**
     * This default is replaced in initView by the label from the arguments, and requestData uses
     * it as the key into GlobalConstant.REBATE_TYPE_MAP.
     */
    private String mRebateStatus = "全部";
    /**
     * Stays empty until initView copies the current organization's key from the application.
     */
    private String mOrganizationPk = "";

    /**
     * Stores the status label under "REBATE_STATUS", which initView reads back, so instances need
     * these arguments to be present.
     */
    public static MyRebateFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("REBATE_STATUS", type);

        MyRebateFragment fragment = new MyRebateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_rebate;
    }

    @Override
    protected RebateViewModel getViewModel() {
        // Scoping the provider to this fragment gives each instance, and so each status tab, its
        // own view model.
        return new ViewModelProvider(this).get(RebateViewModel.class);
    }

    @Override
    protected void initView() {
        Bundle data = getArguments();
        mRebateStatus = data.getString("REBATE_STATUS");

        //当前企业，当前账号
        mOrganizationPk = B2BApplication.getInstance().organizationData.organizationPk;

        // initListview must run first because initrefreshAndLoad uses the load-more module of
        // mRebateAdapter, which stays null until the adapter is created.
        initListview();
        initrefreshAndLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only while the fragment is visible. The spinner is turned on by hand
        // because setRefreshing does not call the refresh listener.
        if (isVisible()) {
            swipeRefresh.setRefreshing(true);
            refresh();
            Log.d("MyRebateFragment",mRebateStatus + " onResume");
        }
    }

    private void initrefreshAndLoad() {
        swipeRefresh.setColorSchemeResources(R.color.red);
        // A pull gesture goes through refresh, so it always restarts from the first page.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Load-more calls requestData without a reset, so it asks for the page after the last one
        // that loaded.
        mRebateAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        mRebateAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Auto-loading starts when the user scrolls near the end, but not when the first page is
        // too short to fill the screen.
        mRebateAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void initListview() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRebateAdapter = new MyRebateAdapter(mContext);
        rvList.setAdapter(mRebateAdapter);
        mRebateAdapter.setEmptyView(R.layout.layout_empty_normal);
        // Only these four child ids report clicks to the listener below.
        mRebateAdapter.addChildClickViewIds(R.id.btn_view, R.id.btn_confirm, R.id.btn_cancle, R.id.btn_sign);

        mRebateAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyRebateModel rebateModel = (MyRebateModel) adapter.getItem(position);
                mClickPostion = position;
                switch (view.getId()) {
                    case R.id.btn_sign:
                        // The result arrives through the getSignRebateContractData observer, which
                        // opens the signing page.
                        mViewModel.signRebateContact(rebateModel.getContractId());
                        break;
                    case R.id.btn_cancle:
                        // Reject and confirm first ask the user in a dialog and only call the view
                        // model from its buttons.
                        showRejectDialog(rebateModel);
                        break;
                    case R.id.btn_confirm:
                        showRebateConfirm(rebateModel);
                        break;
                    case R.id.btn_view:
                        Intent intent = new Intent(mContext, MyRebateViewActivity.class);
                        // The whole record is passed as an extra, so MyRebateModel has to be
                        // storable in an Intent.
                        intent.putExtra("Rebate", rebateModel);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    public void refresh() {
        // Load-more is turned off while page one is loading, so a scroll can't ask for a later
        // page in the meantime. Both onSuccess and onFail turn it back on.
        mRebateAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // After the reset, the next response counts as the first page and replaces the list
        // instead of being appended.
        mPageRefreshInfo.reset();
        requestData();
    }

    private void requestData() {
        // The status label is mapped to the type value the query expects. The same cursor and
        // organization key go with every request.
        mViewModel.queryRebateDatas(mPageRefreshInfo, GlobalConstant.REBATE_TYPE_MAP.get(mRebateStatus), mOrganizationPk);
    }

    /**
     * 驳回销售奖励弹窗
     */
    private void showRejectDialog(MyRebateModel model) {
        // The view is inflated without a parent, so it has no layout params until setContentView
        // attaches it. That is why the params are read only after that call.
        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.view_rebate_reject, null);
        final TextView tvReject = dialogView.findViewById(R.id.tv_reject);
        final TextView tvCancle = dialogView.findViewById(R.id.tv_cancle);
        final Dialog bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setContentView(dialogView);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams params = dialogView.getLayoutParams();
        // Fixed size of 270 by 104 dp, converted to pixels for this screen.
        params.height = DensityUtil.dip2px(mContext, 104.0f);
        params.width = DensityUtil.dip2px(mContext, 270.0f);
        dialogView.setLayoutParams(params);
        bottomDialog.show();

        tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request goes out. The reject observer shows the
                // outcome and reloads the list.
                bottomDialog.dismiss();
                String rebatePk = model.getRebateReportPk();
                mViewModel.rejectRebate(rebatePk);
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * The chosen confirm option: -1 and "" mean nothing is chosen, otherwise the id of the tapped
     * radio image. showRebateConfirm clears both each time it opens a dialog.
     */
    private int mRebateCheckId = -1;
    private String mRebateCheckType = "";

    /**
     * 确认销售奖励弹窗
     */
    private void showRebateConfirm(MyRebateModel rebateModel) {
        mRebateCheckId = -1;
        mRebateCheckType = "";

        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.view_rebate_confirm, null);
        final ImageView imgClose = dialogView.findViewById(R.id.img_close);
        final RelativeLayout rlCashBack = dialogView.findViewById(R.id.rl_cash_back);
        final ImageView imgCashBack = dialogView.findViewById(R.id.img_cash_back);
        final ImageView imgTicketDiscount = dialogView.findViewById(R.id.img_ticket_discount);
        final ImageView imgSaleDiscount = dialogView.findViewById(R.id.img_sales_discount);
        final TextView tvGoSign = dialogView.findViewById(R.id.tv_go_sign);
        final TextView tvCancle = dialogView.findViewById(R.id.tv_cancle);

        // The amount string is parsed as a float. Above 50000 the cash-back option is hidden and
        // only the two discount options remain. For example, "60000" hides it while "50000" keeps
        // it.
        if (Float.valueOf(rebateModel.getMoney()) > 50000) {
            //大于5W
            rlCashBack.setVisibility(View.GONE);
        } else {
            rlCashBack.setVisibility(View.VISIBLE);
        }

        final Dialog bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setContentView(dialogView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        // Full screen width and 320 dp high, anchored to the bottom with a slide animation.
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = DisplayUtil.dp2px(mContext, 320);
        dialogView.setLayoutParams(params);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        imgCashBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the option that is already selected clears the choice. Tapping another
                // one selects it and resets the other two images. The other two handlers follow
                // the same pattern.
                if (mRebateCheckId == v.getId()) {
                    imgCashBack.setImageResource(R.mipmap.ic_radio_normal);
                    mRebateCheckId = -1;
                    mRebateCheckType = "";
                } else {
                    imgCashBack.setImageResource(R.mipmap.ic_radio_check2);
                    imgTicketDiscount.setImageResource(R.mipmap.ic_radio_normal);
                    imgSaleDiscount.setImageResource(R.mipmap.ic_radio_normal);
                    mRebateCheckId = v.getId();
                    // Each option stores its own type string, and confirmRebate sends that string
                    // as it is.
                    mRebateCheckType = "CASHBACK";
                }
            }
        });
        imgTicketDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRebateCheckId == v.getId()) {
                    imgTicketDiscount.setImageResource(R.mipmap.ic_radio_normal);
                    mRebateCheckId = -1;
                    mRebateCheckType = "";
                } else {
                    imgCashBack.setImageResource(R.mipmap.ic_radio_normal);
                    imgTicketDiscount.setImageResource(R.mipmap.ic_radio_check2);
                    imgSaleDiscount.setImageResource(R.mipmap.ic_radio_normal);
                    mRebateCheckId = v.getId();
                    mRebateCheckType = "TICKETDISCOUN";
                }
            }
        });
        imgSaleDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRebateCheckId == v.getId()) {
                    imgSaleDiscount.setImageResource(R.mipmap.ic_radio_normal);
                    mRebateCheckId = -1;
                    mRebateCheckType = "";
                } else {
                    imgCashBack.setImageResource(R.mipmap.ic_radio_normal);
                    imgTicketDiscount.setImageResource(R.mipmap.ic_radio_normal);
                    imgSaleDiscount.setImageResource(R.mipmap.ic_radio_check2);
                    mRebateCheckId = v.getId();
                    mRebateCheckType = "SALESALLOWANCE";
                }
            }
        });
        tvGoSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a choice the dialog stays open and only a toast appears.
                if (mRebateCheckId == -1) {
                    showToast("请选择销售奖励类型");
                    return;
                }
                // The result arrives through the getConfirmRebateContractData observer, which
                // leads to the signing page.
                mViewModel.confirmRebate(rebateModel.getRebateReportPk(), mRebateCheckType);
                bottomDialog.dismiss();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

    }

    @Override
    protected void registerDataObservable() {
        // All observers use the fragment's view as lifecycle owner, so results are delivered only
        // while it is started.
        mViewModel.getRebateDataList().observe(getViewLifecycleOwner(), new MutableLiveDataObserver<RebateData>() {
            @Override
            public void onSuccess(RebateData listData) {
                // Stops the spinner and turns back on the load-more that refresh turned off.
                swipeRefresh.setRefreshing(false);
                mRebateAdapter.getLoadMoreModule().setEnableLoadMore(true);
                List<MyRebateModel> datas = listData.getDatas();
                // This check runs before nextPage below, so the first response after a reset
                // replaces the list.
                if (mPageRefreshInfo.isFirstPage()) {
                    mRebateAdapter.setList(datas);
                } else {
                    mRebateAdapter.addData(datas);
                }
                // A page shorter than pageSize, including an empty one, ends paging. For example,
                // with pageSize 10 a page of 7 rows stops further loads. A full page only
                // completes this load.
                if (ObjectUtils.isEmpty(datas) || datas.size() < mPageRefreshInfo.pageSize) {
                    mRebateAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mRebateAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The cursor moves only on success. After a failure the next load asks for the
                // same page again.
                mPageRefreshInfo.nextPage();
            }

            @Override
            public void onFail(Ret2 errorModel) {
                showToast(errorModel.getMsg());
                swipeRefresh.setRefreshing(false);
                mRebateAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Marks this load as failed, so the load-more footer can request the same page
                // again.
                mRebateAdapter.getLoadMoreModule().loadMoreFail();
            }
        });

        mViewModel.getConfirmRebateContractData().observe(getViewLifecycleOwner(), new MutableLiveDataObserver<ContractSignModel>() {
            @Override
            public void onSuccess(ContractSignModel contractSignModel) {
                jumpToSignH5(contractSignModel);
            }

            @Override
            public void onFail(Ret2 errorModel) {
                showToast(errorModel.getMsg());
            }
        });
        mViewModel.getRejectRebateData().observe(getViewLifecycleOwner(), new MutableLiveDataObserver<Void>() {
            @Override
            public void onSuccess(Void unused) {
                showToast("已驳回");
                // After a reject, the list reloads from the first page so the row shows its new
                // state.
                refresh();
            }

            @Override
            public void onFail(Ret2 errorModel) {
                showToast(errorModel.getMsg());
            }
        });
        mViewModel.getSignRebateContractData().observe(getViewLifecycleOwner(), new MutableLiveDataObserver<ContractSignModel>() {
            @Override
            public void onSuccess(ContractSignModel contractSignModel) {
                jumpToSignH5(contractSignModel);
            }

            @Override
            public void onFail(Ret2 errorModel) {
                showToast(errorModel.getMsg());
            }
        });
    }

    private void jumpToSignH5(ContractSignModel contractSignModel) {
        // Both the response and its sign URL must be non-empty. Otherwise only a toast is shown.
        if (ObjectUtils.isNotEmpty(contractSignModel) && ObjectUtils.isNotEmpty(contractSignModel.getSignurl())) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("url", contractSignModel.getSignurl());
            map.put("finish", true);
            map.put("title", "销售奖励签章");
            map.put("color", "#FFFFFF");
            StoreWebViewActivity.start(mContext, map);
        } else {
            showToast("暂无签章地址");
        }
    }
}
