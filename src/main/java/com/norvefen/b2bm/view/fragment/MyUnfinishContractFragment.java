/*
 * Shows a paged list of contracts with status "0", loaded through MyPartViewModel and reloaded on
 * every resume, on swipe, after party-B info is saved, or narrowed to a date range by an EventBus
 * message addressed to this class. refresh, onMessage and loadMore all edit the one shared
 * mContractRequest and then call request. The list observer reads the request's page number to
 * decide whether to replace or append rows, then advances it. Because that page number is shared,
 * a refresh or filter that arrives during a load-more is parked and replayed by runPendingFilter
 * once the reply lands. Row buttons open a contract in a web view or browser, or open a bottom
 * dialog that submits party-B details.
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

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.ContractSignModel;
import com.norvefen.b2bm.data.model.ContractViewModel;
import com.norvefen.b2bm.data.model.MyContractContentModel;
import com.norvefen.b2bm.data.model.MyContractModel;
import com.norvefen.b2bm.data.model.request.MyContractRequest;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.adapter.MyContractAdapter;
import com.norvefen.b2bm.view.adapter.MyContractContentDownloadAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyUnfinishContractFragment extends NewBaseFragment<MyPartViewModel> {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout sRefresh;

    private MyContractAdapter mAdapter;
    /**
     * Single request object shared by refresh, onMessage and loadMore; its page number is the page
     * of the reply in flight until onSuccess advances it.
     */
    private MyContractRequest mContractRequest = new MyContractRequest();
    /**
     * Type sent with saveBInfo. showFillInfoDialog resets it to COMPANY, so a new dialog starts
     * with the company type.
     */
    private String mFillType = "COMPANY";
    /**
     * True while a load-more reply is awaited. A date filter or refresh that arrives meanwhile is
     * kept in mPendingFilter or mRefreshPending and applied once that reply has come, so the reply
     * is not taken as page 1. The later of the two wins.
     */
    private boolean mLoadingMore;
    private Message mPendingFilter;
    private boolean mRefreshPending;

    @Override
    protected MyPartViewModel getViewModel() {
        // Scoped to this fragment, so the view model and its LiveData last as long as the fragment
        // does.
        return new ViewModelProvider(this).get(MyPartViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView() {
        //rv init
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows arrive later from the getMyContractData observer.
        mAdapter = new MyContractAdapter(mContext, null);
        rvList.setAdapter(mAdapter);
        mAdapter.setAnimationEnable(true);
        //message register
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //listener init
        initListener();
        //refresh listener
        initRefreshLayout();
        //load more listener
        initLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from the contract web view or the browser, reloads page
        // 1 with the filters cleared. The spinner is set by hand because only a swipe shows it on
        // its own.
        sRefresh.setRefreshing(true);
        refresh();
    }

    private void initRefreshLayout() {
        sRefresh.setColorSchemeColors(Color.RED);// 设置进度动画的颜色
        sRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe already shows the spinner and the reply clears it. During a load-more
                // this call is parked, so the spinner stays up until runPendingFilter runs it
                // again.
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
        // Auto load-more asks for the next page as the end of the list nears; with the
        // not-full-page option off, a first page shorter than the screen does not trigger it.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void loadMore() {
        // Set before the request so that refresh and onMessage know, until the reply arrives, that
        // the current page number belongs to this load.
        mLoadingMore = true;
        request();
    }

    /**
     * Called at the end of both reply handlers. The refresh is tried first. Since refresh and
     * onMessage each clear the other's pending state, at most one of the two branches does any
     * work.
     */
    private void runPendingFilter() {
        mLoadingMore = false;
        if (mRefreshPending) {
            mRefreshPending = false;
            sRefresh.setRefreshing(true);
            refresh();
        }
        if (mPendingFilter != null) {
            Message filter = mPendingFilter;
            mPendingFilter = null;
            onMessage(filter);
        }
    }

    private void refresh() {
        if (mLoadingMore) {
            mRefreshPending = true;
            mPendingFilter = null;
            return;
        }
        // Disabled so the end of the list cannot fire loadMore while page 1 loads; both reply
        // handlers enable it again.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mContractRequest.setContractStatus("0");
        // Example: after pages 1 and 2 have loaded, the page number is 3. Resetting it to 1 makes
        // the reply replace the list instead of being appended to it.
        mContractRequest.setPageNumber(1);
        mContractRequest.setPageSize(20);
        // This also clears any date range set by onMessage, and drops a filter still waiting.
        mPendingFilter = null;
        mContractRequest.setReceiveBeginTime("");
        mContractRequest.setReceiveEndTime("");
        mContractRequest.setContractName("");

        request();
    }

    public void request() {
        // The result is not returned here; it arrives through the getMyContractData observer set
        // up in registerDataObservable.
        mViewModel.queryContractList(mContractRequest);
    }

    private void initListener() {
        //item child click listener init
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(
                    @NonNull BaseQuickAdapter adapter, @NonNull View view, int position
            ) {
                // Each button below acts on this row's contract, using either its code or its pk.
                MyContractModel item = (MyContractModel)adapter.getItem(position);

                int id = view.getId();
                if (id == R.id.btn_view_contract) {//查看合同
                    // The view URL comes back through the getViewContractData observer, which
                    // opens it in StoreWebViewActivity.
                    mViewModel.viewContract(item.getCode(), "DETAIL");
                } else if (id == R.id.btn_fill_info) {//待乙方填写信息
                    // Dialog input is posted with this pk, and the result arrives in the
                    // getSaveBInfoData observer.
                    showFillInfoDialog(item.getPk());
                } else if (id == R.id.btn_download_content) {//下载内容
                    // Content is keyed by the contract pk and opened in an external browser rather
                    // than downloaded inside the app.
                    String url = String.format(
                            "http://shop.example/api/yuwellws/yuwellprogram/cloud/contractManager/downNorvefenContractT?contractPk=%s",
                            item.getPk()
                    );
                    CommonUtil.openBrowser(getContext(), url);
                    Log.d("Contract", url);
                } else if (id == R.id.btn_sign) {// 签章
                    // The sign URL comes back through the getSignContractData observer and opens
                    // in a web view.
                    mViewModel.signContactUrl(item.getCode());
                } else if (id == R.id.btn_download_contract) {
                    // Unlike the content download, this one is keyed by the contract code, with
                    // type DETAIL.
                    String url = String.format(
                            "http://shop.example/api/yuwellws/yuwellprogram/cloud/contractManager/downContractT?contractId=%s&contractType=%s",
                            item.getCode(), "DETAIL");
                    CommonUtil.openBrowser(getContext(), url);
                }

            }
        });
    }

    @Override
    protected void registerDataObservable() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        mViewModel.getMyContractData().observe(getViewLifecycleOwner(), new LiveDataObserver<List<MyContractModel>>() {
            @Override
            public void onSuccess(String key, List<MyContractModel> myContractModels) {
                sRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);

                // The page number is still the page just requested. Example with page size 20: a
                // refresh sends page 1, and a 20-item reply replaces the list, completes load-more
                // and moves the number to 2. A later 7-item reply for page 2 is appended; because
                // 7 < 20, load-more ends, and the number becomes 3.
                int pageNumber = mContractRequest.getPageNumber();
                if (pageNumber == 1) {
                    mAdapter.setList(myContractModels);
                } else {
                    mAdapter.addData(myContractModels);
                }

                if (myContractModels.size() < mContractRequest.getPageSize()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {

                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }

                mContractRequest.setPageNumber(pageNumber + 1);
                setEmptyView();
                // Runs last so that a parked refresh or filter sees mLoadingMore cleared and the
                // page number already final.
                runPendingFilter();
            }

            @Override
            public void onFail(@androidx.annotation.NonNull Ret2 ret) {
                sRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
                showToast(ret.getMsg());

                // The page number is not advanced on failure, so the next load-more retries the
                // same page; only a failed page 1 empties the list.
                if (mContractRequest.getPageNumber() == 1) {
                    mAdapter.setList(null);
                }

                setEmptyView();
                // Same replay as on success, so a parked refresh or filter is not lost when a
                // load-more fails.
                runPendingFilter();
            }
        });

        /** 保存B方信息 */
        mViewModel.getSaveBInfoData().observe(getViewLifecycleOwner(), new LiveDataObserver<Void>() {

            @Override
            public void onSuccess(String key, Void noData) {
                showToast("提交成功");
                // Reloads page 1 so the row shows its new state; this also drops any date filter.
                refresh();
            }

            @Override
            public void onFail(Ret2 ret) {
                showToast(ret.getMsg());
            }
        });

        /** 查看合同 */
        mViewModel.getViewContractData().observe(getViewLifecycleOwner(), new LiveDataObserver<ContractViewModel>() {
            @Override
            public void onSuccess(String key, ContractViewModel contractModel) {
                // The sign observer below passes the same four keys; only the title and url
                // differ.
                HashMap<String, Object> params = new HashMap<>();
                params.put("title", "合同详情");
                params.put("color", "#FFFFFF");
                params.put("url", contractModel.getViewUrl());
                params.put("finish", true);
                StoreWebViewActivity.start(getContext(), params);
            }

            @Override
            public void onFail(Ret2 ret) {
                showToast(ret.getMsg());
            }
        });

        mViewModel.getSignContractData().observe(getViewLifecycleOwner(), new LiveDataObserver<ContractSignModel>() {
            @Override
            public void onSuccess(String key, ContractSignModel contractModel) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("title", "合同签章");
                params.put("color", "#FFFFFF");
                params.put("url", contractModel.getSignurl());
                params.put("finish", true);
                StoreWebViewActivity.start(getContext(), params);
            }

            @Override
            public void onFail(Ret2 ret) {
                showToast(ret.getMsg());
            }
        });
    }

    private void setEmptyView() {
        // Checked after every reply, success or failure, so an empty first page or a failed page 1
        // shows the empty layout.
        if (ObjectUtils.isEmpty(mAdapter.getData())) {
            mAdapter.setEmptyView(R.layout.layout_empty_normal);
        }
    }

    /**
     * Built anew on each click, so no typed values carry over between openings.
     */
    private void showFillInfoDialog(String contractPk) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_contract_fill_info, null);
        ImageView imgClose = view.findViewById(R.id.img_close);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvLayout1 = view.findViewById(R.id.tv_lable1);
        EditText edtFill1 = view.findViewById(R.id.edt_fill_1);
        EditText edtFill2 = view.findViewById(R.id.edt_fill_2);
        EditText edtFill3 = view.findViewById(R.id.edt_fill_3);

        mFillType = "COMPANY";
        tvLayout1.setText(getString(R.string.fill_info_dialog_title));

        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(view);
        // Read after setContentView: the view is inflated without a parent, so it has no layout
        // params until the dialog attaches it.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();

        layoutParams.width = getResources().getDisplayMetrics().widthPixels;//设置宽度为屏幕的宽度
        layoutParams.height = DensityUtil.dip2px(getContext(), 400);//设置高度
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);//设置弹出位置
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//设置弹出动画
        dialog.show();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Switching type clears all three fields, so text typed for one type is never submitted
        // for the other. The personal type hides field 1, which then stays empty.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_company) {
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
                } else if (checkedId == R.id.rbtn_person) {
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
            public void onClick(View v) {
                String fill1 = edtFill1.getText().toString();
                String fill2 = edtFill2.getText().toString();
                String fill3 = edtFill3.getText().toString();

                // The company type needs all three fields, the personal type only name and phone.
                // If a value is missing, the toast shows and the dialog stays open.
                if ("COMPANY" == mFillType) {
                    if (StringUtils.isEmpty(fill1) || StringUtils.isEmpty(fill2) ||
                            StringUtils.isEmpty(fill3)
                    ) {
                        showToast("请将公司法人手机填写完整");
                        return;
                    }
                } else if ("PERSONAL".equals(mFillType)) {
                    if (StringUtils.isEmpty(fill2) || StringUtils.isEmpty(fill3)) {
                        showToast("请将姓名手机填写完整");
                        return;
                    }
                }

                // Arguments go in the order field 2, field 3, field 1; for the personal type,
                // field 1 is the empty string left by the type switch. The dialog closes at once,
                // and success or failure is reported later by the getSaveBInfoData observer.
                mViewModel.saveBInfo(contractPk, mFillType, fill2, fill3, fill1);
                dialog.dismiss();
            }
        });
    }

    /**
     * Bottom dialog listing the entries from getContentData; tapping a row's download button only
     * shows a toast with that entry's name.
     */
    private void showDownloadContentDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_contract_content_download, null);
        ImageView imgClose = view.findViewById(R.id.img_close);
        RecyclerView rvContent = view.findViewById(R.id.rv_list);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        MyContractContentDownloadAdapter adapter = new MyContractContentDownloadAdapter(getContext(), getContentData());
        rvContent.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(
                    @NonNull BaseQuickAdapter adapter,
                    @NonNull View view,
                    int position
            ) {
                int id = view.getId();
                if (id == R.id.btn_contract_content_download) {
                    MyContractContentModel item = (MyContractContentModel)adapter.getItem(position);
                    showToast(item.getName());
                }
            }
        });

        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();

        layoutParams.width = getResources().getDisplayMetrics().widthPixels;//设置宽度为屏幕的宽度
        // Same layout-params step as in showFillInfoDialog, here 323dp tall.
        layoutParams.height = DensityUtil.dip2px(getContext(), 323);//设置高度
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);//设置弹出位置
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//设置弹出动画
        dialog.show();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds ten entries in memory, each name prefixed with its index from 0 to 9; nothing is
     * fetched.
     */
    private List<MyContractContentModel> getContentData() {
        List<MyContractContentModel> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            MyContractContentModel model = new MyContractContentModel();
            model.setName(i + "产品经销框架测试协议书.docx");
            datas.add(model);
        }
        return datas;
    }

    /**
     * Receives every Message posted on the default EventBus, on the main thread. Only messages
     * whose Fragment_Current names this class are handled, so filters aimed at other fragments are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message msg) {
        Bundle bundle = msg.getData();
        String fragmentClassName = bundle.getString("Fragment_Current");
        if (MyUnfinishContractFragment.class.getName().equals(fragmentClassName)) {//只请求当前页面的
            // A filter that arrives during a load-more replaces any parked refresh, so the later
            // request wins.
            if (mLoadingMore) {
                mPendingFilter = msg;
                mRefreshPending = false;
                return;
            }
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            // Back to page 1 so the reply replaces the list. Status and contract name stay as the
            // last refresh set them; only the date range changes. No spinner is shown for this
            // request.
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
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
