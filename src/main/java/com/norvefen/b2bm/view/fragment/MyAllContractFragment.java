/*
 * Shows the user's contracts as a paged list with pull-to-refresh and automatic load-more. All
 * queries go through MyPartViewModel, and their replies come back on LiveData observers that
 * either replace or append rows and then advance the shared request's page number. mLoadingMore
 * and mRefreshPending keep a refresh from starting while a load-more reply is still pending.
 * Buttons in each row open a view or sign page in StoreWebViewActivity, open a download in the
 * browser, or show a bottom dialog whose submission reloads the list. EventBus messages aimed at
 * this class rerun page 1 with a date range.
 */
package com.norvefen.b2bm.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.ContractSignModel;
import com.norvefen.b2bm.data.model.ContractViewModel;
import com.norvefen.b2bm.data.model.MyContractModel;
import com.norvefen.b2bm.data.model.request.MyContractRequest;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.adapter.MyContractAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的合同
 */
public class MyAllContractFragment extends NewBaseFragment<MyPartViewModel> {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout sRefresh;

    /**
     * Starts with no data; the contract-list observer fills it and adds to it.
     */
    private MyContractAdapter mAdapter;
    /**
     * Reset to the company type when a new dialog opens, then changed by the dialog's radio
     * group.
     */
    private String mFillType = "COMPANY";
    /**
     * The one request object shared by refresh, loadMore and onMessage. The success observer moves
     * its page number forward, so each call to request asks for the page after the last one that
     * loaded.
     */
    private MyContractRequest mContractRequest = new MyContractRequest();
    /**
     * True from loadMore until a success or failure reply reaches runPendingRefresh.
     */
    private boolean mLoadingMore;
    /**
     * Set when refresh is called while a load-more is pending; runPendingRefresh then runs the
     * deferred refresh.
     */
    private boolean mRefreshPending;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected MyPartViewModel getViewModel() {
        // Scoped to this fragment, so the same view model and its LiveData survive a rebuild of
        // the fragment's view.
        return new ViewModelProvider(this).get(MyPartViewModel.class);
    }

    @Override
    protected void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyContractAdapter(mContext, null);
        rvList.setAdapter(mAdapter);
        mAdapter.setAnimationEnable(true);
        mAdapter.setEmptyView(R.layout.layout_empty_normal);
        // The guard is needed because EventBus throws if the same subscriber registers twice, and
        // initView can run again for this instance while it is still registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These three must run after mAdapter exists, since each of them attaches to it.
        initListener();
        initRefreshLayout();
        initLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling setRefreshing does not fire the refresh listener, so the spinner is shown here
        // and refresh is called directly, which reloads from page 1 on every resume.
        sRefresh.setRefreshing(true);
        refresh();
    }

    private void initRefreshLayout() {
        sRefresh.setColorSchemeColors(Color.RED);
        sRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more fires only when a page fills the screen, so a short first page never triggers
        // a second request on its own.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void loadMore() {
        // The flag is set before the request so that a refresh arriving before the reply is
        // deferred.
        mLoadingMore = true;
        request();
    }

    /**
     * Called at the end of both contract-list callbacks. It clears the load-more flag and then
     * starts any refresh that was waiting.
     */
    private void runPendingRefresh() {
        mLoadingMore = false;
        if (mRefreshPending) {
            mRefreshPending = false;
            sRefresh.setRefreshing(true);
            refresh();
        }
    }

    private void refresh() {
        // A refresh asked for while a load-more is pending runs once that reply has arrived.
        if (mLoadingMore) {
            mRefreshPending = true;
            return;
        }
        // Load-more is turned off while page 1 reloads so scrolling cannot request another page.
        // Both observer callbacks turn it back on. The filters are cleared, including any date
        // range set by onMessage.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mContractRequest.setContractStatus("");
        mContractRequest.setPageNumber(1);
        mContractRequest.setPageSize(20);
        mContractRequest.setReceiveBeginTime("");
        mContractRequest.setReceiveEndTime("");
        mContractRequest.setContractName("");
        request();
    }

    /**
     * Sends the request as it stands; the rows come back through the getMyContractData observer,
     * not as a return value.
     */
    public void request() {
        mViewModel.queryContractList(mContractRequest);
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // The adapter is raw-typed here, so the item is cast to the contract model.
                final MyContractModel contractModel = (MyContractModel) baseQuickAdapter.getItem(i);
                switch (view.getId()) {
                    case R.id.btn_view_contract: {
                        // The reply arrives in the getViewContractData observer, which opens the
                        // view URL.
                        mViewModel.viewContract(contractModel.getCode(), "DETAIL");
                        break;
                    }
                    case R.id.btn_fill_info: {
                        // The contract pk is captured by the dialog and later passed to saveBInfo.
                        showFillInfoDialog(contractModel.getPk());
                        break;
                    }
                    case R.id.btn_download_content: {
                        // The URL carries the contract pk and is opened in an outside browser
                        // through CommonUtil.
                        String url = String.format("http://mall.example/api/ws/program/cloud/contractManager/downCompanyContractT?" +
                                "contractPk=%s", contractModel.getPk());
                        CommonUtil.openBrowser(getContext(), url);
                        Log.d("Contract", url);
                        break;
                    }
                    case R.id.btn_sign: {
                        // The sign URL comes back through the getSignContractData observer.
                        mViewModel.signContactUrl(contractModel.getCode());
                        break;
                    }
                    case R.id.btn_download_contract: {
                        // This download uses the contract code together with the fixed contract
                        // type "DETAIL".
                        String url = String.format("http://mall.example/api/ws/program/" +
                                "cloud/contractManager/downContractT?contractId=%s&contractType=%s", contractModel.getCode(),
                                "DETAIL");
                        CommonUtil.openBrowser(getContext(), url);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void registerDataObservable() {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are added again with the next view.
        mViewModel.getMyContractData().observe(getViewLifecycleOwner(), new LiveDataObserver<List<MyContractModel>>() {
            @Override
            public void onSuccess(String msg, List<MyContractModel> result) {
                sRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // This is the page just fetched. For example, refresh sets page 1: 20 rows replace
                // the list, loading completes and the page becomes 2. If page 2 then returns 7
                // rows, they are appended, and because 7 is less than 20 loadMoreEnd stops further
                // loads and the page becomes 3.
                int pageNumber = mContractRequest.getPageNumber();

                if (pageNumber == 1) {
                    mAdapter.setList(result);
                } else {
                    mAdapter.addData(result);
                }
                if (result.size() < mContractRequest.getPageSize()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                mContractRequest.setPageNumber(pageNumber + 1);
                runPendingRefresh();
            }

            @Override
            public void onFail(Ret2<List<MyContractModel>> ret) {
                sRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // The page number is not advanced on failure, so a retried load-more asks for the
                // same page again.
                mAdapter.getLoadMoreModule().loadMoreFail();
                showToast(ret.getMsg());
                // If the first page fails, the list is cleared and the empty view is shown.
                if (mContractRequest.getPageNumber() == 1) {
                    mAdapter.setList(null);
                }
                runPendingRefresh();
            }
        });
        mViewModel.getSaveBInfoData().observe(getViewLifecycleOwner(), new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void result) {
                showToast("提交成功");
                // Reloads from page 1 after a save so that each contract's updated state is shown.
                refresh();
            }

            @Override
            public void onFail(Ret2<Void> ret) {
                showToast(ret.getMsg());
            }
        });
        mViewModel.getViewContractData().observe(getViewLifecycleOwner(), new LiveDataObserver<ContractViewModel>() {
            @Override
            public void onSuccess(String msg, ContractViewModel result) {
                // Opens the view URL from the reply in StoreWebViewActivity, passing the title,
                // colour and other options as a map.
                HashMap<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("title", "合同详情");
                bodyMap.put("color", "#FFFFFF");
                bodyMap.put("url", result.getViewUrl());
                bodyMap.put("finish", true);
                StoreWebViewActivity.start(getContext(), bodyMap);
            }

            @Override
            public void onFail(Ret2<ContractViewModel> ret) {
                showToast(ret.getMsg());
            }
        });
        mViewModel.getSignContractData().observe(getViewLifecycleOwner(), new LiveDataObserver<ContractSignModel>() {
            @Override
            public void onSuccess(String msg, ContractSignModel result) {
                // Same as the view flow, but uses the sign URL from the sign reply.
                HashMap<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("title", "合同签章");
                bodyMap.put("color", "#FFFFFF");
                bodyMap.put("url", result.getSignurl());
                bodyMap.put("finish", true);
                StoreWebViewActivity.start(getContext(), bodyMap);
            }

            @Override
            public void onFail(Ret2<ContractSignModel> ret) {
                showToast(ret.getMsg());
            }
        });
    }

    /**
     * Builds a new bottom dialog on every call. The OK listener captures pk and the three input
     * fields, and submits only after the fields for the selected type are filled.
     */
    private void showFillInfoDialog(String pk) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_contract_fill_info, null);
        ImageView imgClose = view.findViewById(R.id.img_close);
        RadioGroup rbtnGroup = view.findViewById(R.id.radio_group);
        TextView tvLable = view.findViewById(R.id.tv_lable1);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        EditText edtFill1 = view.findViewById(R.id.edt_fill_1);
        EditText edtFill2 = view.findViewById(R.id.edt_fill_2);
        EditText edtFill3 = view.findViewById(R.id.edt_fill_3);
        tvLable.setText(getString(R.string.fill_info_dialog_title));
        mFillType = "COMPANY";
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(view);
        // The view is inflated with no parent, so it has layout params only after setContentView
        // has added it to the dialog.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // The dialog spans the full screen width and is 400 dp tall, converted to pixels.
        layoutParams.height = DensityUtil.dip2px(getContext(), 400);
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);//可设置dialog的位置
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        dialog.show();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                dialog.dismiss();
            }
        });
        // Switching type clears all three fields. Company shows every field, while personal hides
        // the first one and relabels the other two.
        rbtnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull RadioGroup radioGroup, int i) {
                if (i == R.id.rbtn_company) {
                    mFillType = "COMPANY";
                    edtFill1.setText("");
                    edtFill2.setText("");
                    edtFill3.setText("");
                    edtFill1.setVisibility(View.VISIBLE);
                    edtFill2.setVisibility(View.VISIBLE);
                    edtFill3.setVisibility(View.VISIBLE);

                    edtFill1.setHint("请输入公司名称");
                    edtFill2.setHint("请输入法人名称");
                    edtFill3.setHint("请输入法人手机");
                } else if (i == R.id.rbtn_person) {
                    mFillType = "PERSONAL";
                    edtFill1.setText("");
                    edtFill2.setText("");
                    edtFill3.setText("");
                    edtFill1.setVisibility(View.GONE);
                    edtFill2.setVisibility(View.VISIBLE);
                    edtFill3.setVisibility(View.VISIBLE);

                    edtFill2.setHint("请输入自然人姓名");
                    edtFill3.setHint("请输入自然人手机");
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In personal mode the first field is hidden and was cleared, so fill1 is empty.
                String fill1 = edtFill1.getText().toString();
                String fill2 = edtFill2.getText().toString();
                String fill3 = edtFill3.getText().toString();
                if (mFillType == "COMPANY") {
                    // Company needs all three fields filled, and personal needs the second and
                    // third.
                    if (StringUtils.isEmpty(fill1) || StringUtils.isEmpty(fill2) || StringUtils.isEmpty(fill3)) {
                        showToast("请将公司法人手机填写完整");
                        return;
                    }
                } else if ("PERSONAL".equals(mFillType)) {
                    if (StringUtils.isEmpty(fill2) || StringUtils.isEmpty(fill3)) {
                        showToast("请将姓名手机填写完整");
                        return;
                    }
                }
                // The first field is passed last, after the type and the second and third fields.
                // The dialog closes only when the checks pass, and the result comes back in the
                // getSaveBInfoData observer.
                mViewModel.saveBInfo(pk, mFillType, fill2, fill3, fill1);
                dialog.dismiss();
            }
        });
    }

    /**
     * Delivered on the main thread. A message is handled only when its "Fragment_Current" value
     * names this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        Bundle bundle = message.getData();
        String currentFragment = bundle.getString("Fragment_Current");
        if (MyAllContractFragment.class.getName().equals(currentFragment)) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            // Resetting to page 1 makes the success observer replace the list. The status and name
            // filters keep whatever values they had before.
            mContractRequest.setPageNumber(1);
            mContractRequest.setPageSize(20);
            mContractRequest.setReceiveBeginTime(bundle.getString("StartDate"));
            mContractRequest.setReceiveEndTime(bundle.getString("EndDate"));
            request();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; it runs once per fragment instance, not once
        // per view.
        EventBus.getDefault().unregister(this);
    }
}
