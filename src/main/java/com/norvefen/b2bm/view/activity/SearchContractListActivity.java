/*
 * Shows the contracts that match a name passed in the launching Intent as a paged list with
 * pull-to-refresh, and lets the user search again, view, sign or download each contract, or fill
 * in signer details for it. Every query goes through one shared MyContractRequest. doSearch and
 * refresh reset it to page 1, and loadMore reuses it as it stands. The list observer moves its
 * page number forward after each success, so the request holds the page to fetch next. The view
 * model's LiveData results drive the screen: list results fill or extend the adapter, view and
 * sign results open a web page, and a successful save of signer info reloads the list.
 */
package com.norvefen.b2bm.view.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.Version;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.ContractSignModel;
import com.norvefen.b2bm.data.model.ContractViewModel;
import com.norvefen.b2bm.data.model.MyContractModel;
import com.norvefen.b2bm.data.model.request.MyContractRequest;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.adapter.MyContractAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.view.widget.SearchEditText;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.HashMap;
import java.util.List;

/**
 * 合同搜索结果列表.
 */
public class SearchContractListActivity extends NewBaseActivity<MyPartViewModel> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_search)
    SearchEditText edtSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout sRefresh;
    /**
     * Created in initView with no data. Its load-more module is turned off while a first page is
     * pending and turned back on when any list response arrives.
     */
    private MyContractAdapter mAdapter;
    /**
     * Filled from the CONTRACT_NAME Intent extra in initEdtSearch, which initView runs before the
     * first doSearch. Later searches read the text box instead and do not update this field.
     */
    private String mContractName;

    // 请求参数
    private MyContractRequest mContractRequest = new MyContractRequest();

    private SPUtils mSPUtils;
    /**
     * Reset to "COMPANY" each time the dialog opens, matching its default option, and then
     * changed by the radio group listener below. "COMPANY" is the starting value.
     */
    private String mFillType = "COMPANY";
    /**
     * Found by the same toolbar id that ButterKnife binds into toolbar, so both fields refer to
     * one view.
     */
    private Toolbar mToolbar;

    /**
     * Returning true makes setToolbar draw under a translucent status bar and push the toolbar
     * down by the status bar height.
     */
    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_contract_search_list;
    }

    /**
     * Makes the toolbar the action bar with a white background. On KitKat or later with
     * translucency on, the top padding equal to the status bar height keeps the toolbar's content
     * below the status bar.
     */
    @Override
    protected void setToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(Color.WHITE);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (Version.hasKitKat() && translucentStatus()) {
                setStatusBarTranslucent();
                mToolbar.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
    }

    /**
     * Scopes MyPartViewModel to this activity, so the observers in registerViewObservable and the
     * calls made from the click listeners share one instance.
     */
    @Override
    public MyPartViewModel getViewModel() {
        return new ViewModelProvider(this).get(MyPartViewModel.class);
    }

    /**
     * The adapter, listeners and load-more module are set up before the first search because
     * doSearch uses the refresh indicator and the load-more module. initEdtSearch must run before
     * doSearch because it sets mContractName.
     */
    @Override
    public void initView() {
        // 创建SPUtils对象
        mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");

        // 定义LayoutManager
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // 定义Adapter
        mAdapter = new MyContractAdapter(this, null);
        rvList.setAdapter(mAdapter);

        mAdapter.setAnimationEnable(true);
        // Shown when the adapter holds no items, e.g. when the first page comes back with zero
        // contracts.
        mAdapter.setEmptyView(R.layout.layout_empty_normal);

        // 初始化搜索框
        initEdtSearch();

        // 设置事件监听器
        initListener();

        // 刷新布局监听
        initRefreshLayout();

        // 上拉加载监听
        initLoadMore();

        doSearch(mContractName);
    }

    /**
     * Starts a new query: it replaces the name filter, clears the status filter and resets paging
     * to page 1 with 20 rows. Load-more is off until the response arrives, so scrolling cannot
     * fetch page 2 while page 1 is pending. The spinner is turned on by hand because setRefreshing
     * does not call the refresh listener.
     */
    private void doSearch(String contractName){
        mContractRequest.setContractName(contractName);
        mContractRequest.setContractStatus("");
        mContractRequest.setPageNumber(1);
        mContractRequest.setPageSize(20);

        sRefresh.setRefreshing(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }

    /**
     * 下拉刷新监听
     */
    private void initRefreshLayout() {
        // 设置主题颜色，一般不需要改
        sRefresh.setColorSchemeColors(Color.RED);
        // A user pull calls refresh, which keeps the current name and status filters and resets
        // only the paging.
        sRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * 上拉加载监听
     */
    private void initLoadMore() {
        // The adapter calls this when the user reaches the end of the list while load-more is
        // enabled.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);  // 是否自动加载下一页
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false); // 当前页面没有填充满时，不自动触发加载更多
    }

    /**
     * 加载下一页
     */
    private void loadMore() {
        // The page number is not changed here, because the success observer already moved it
        // forward after the last page, e.g. once page 1 loads the request holds page 2.
        request();
    }

    /**
     * 设置事件监听器
     */
    private void initListener() {

        // item点击监听器
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the detail web page with an empty url. The view-contract button instead
                // fetches a view URL first and opens it from the view observer.
                HashMap<String, Object> params = new HashMap<>();
                params.put("title", "合同详情");
                params.put("color", "#FFFFFF");
                params.put("url", "");
                params.put("finish", true);
                StoreWebViewActivity.start(SearchContractListActivity.this, params);
            }
        });

        // item内视图点击监听器
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id of the tapped child view picks the action. View and sign go through the
                // view model and open a web page from the matching observer. The two download
                // buttons build a URL from the contract's pk or code and open it in a browser at
                // once.
                MyContractModel item = (MyContractModel) adapter.getItem(position);
                int id = view.getId();
                if (id == R.id.btn_view_contract) {
                    mViewModel.viewContract(item.getCode(), "DETAIL");
                } else if (id == R.id.btn_fill_info) {
                    // Passes the contract pk, which saveBInfo later receives as contractId.
                    showFillInfoDialog(item.getPk());
                } else if (id == R.id.btn_download_content) {
                    // The pk fills the contractPk query value, e.g. a pk of 42 makes the URL end
                    // in contractPk=42.
                    String url = String.format("https://mallcloud.example/api/mallws/mallprogram/cloud/contractManager/downMallContractT?contractPk=%s", item.getPk());
                    CommonUtil.openBrowser(SearchContractListActivity.this, url);
                    Log.d("Contract", url);
                } else if (id == R.id.btn_sign) {
                    mViewModel.signContactUrl(item.getCode());
                } else if (id == R.id.btn_download_contract) {
                    // Uses the contract code rather than the pk, with the contract type fixed to
                    // DETAIL, the same type passed to viewContract.
                    String url = String.format("https://mallcloud.example/api/mallws/mallprogram/cloud/contractManager/downContractT?contractId=%s&contractType=%s", item.getCode(), "DETAIL");
                    CommonUtil.openBrowser(SearchContractListActivity.this, url);
                }
            }
        });

    }

    private void initEdtSearch() {
        // 取得输入值
        mContractName = getIntent().getStringExtra("CONTRACT_NAME");

        // 设置输入框初始值
        edtSearch.setText(mContractName);

        // Needs CONTRACT_NAME in the launching Intent, because its length is read here to put the
        // cursor after the filled-in text.
        edtSearch.setSelection(mContractName.length());

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed before searching, so input of only spaces, e.g. "   ",
                    // becomes an empty name and runs as a search with contractName "".
                    String searchText = edtSearch.getText().toString().trim();
                    if (StringUtils.isEmpty(searchText)) {
                        searchText = "";
                    }
                    doSearch(searchText);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void registerViewObservable() {
        mViewModel.getMyContractData().observe(this, new LiveDataObserver<List<MyContractModel>>() {
            @Override
            public void onSuccess(String msg, List<MyContractModel> data) {
                sRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // pageNumber still holds the page that was just requested, because it only moves
                // forward at the end of this method. Page 1 replaces the list and later pages are
                // appended to it.
                int pageNumber = mContractRequest.getPageNumber();
                if (pageNumber == 1) {
                    mAdapter.setList(data);
                } else {
                    mAdapter.addData(data);
                }
                // A short page means there is no more data: with a page size of 20, a page of 20
                // rows keeps load-more open and a page of 7 rows ends it.
                if (data.size() < mContractRequest.getPageSize()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }

                // Prepares the next loadMore, e.g. after page 3 succeeds the request holds page 4.
                mContractRequest.setPageNumber(pageNumber + 1);
            }

            @Override
            public void onFail(Ret2 ret) {
                sRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // The page number is left unchanged, so retrying load-more asks for the same page
                // again.
                mAdapter.getLoadMoreModule().loadMoreFail();

                showMessage(ret.getMsg());
            }
        });

        mViewModel.getSaveBInfoData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void data) {
                showMessage("提交成功");
                // Reloads from page 1 so the list reflects the info that was just saved.
                refresh();
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });

        mViewModel.getViewContractData().observe(this, new LiveDataObserver<ContractViewModel>() {
            @Override
            public void onSuccess(String msg, ContractViewModel data) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("title", "合同详情");
                params.put("color", "#FFFFFF");
                // The URL returned by viewContract is opened in a page titled as the contract
                // detail.
                params.put("url", data.getViewUrl());
                params.put("finish", true);
                StoreWebViewActivity.start(SearchContractListActivity.this, params);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });

        mViewModel.getSignContractData().observe(this, new LiveDataObserver<ContractSignModel>() {
            @Override
            public void onSuccess(String msg, ContractSignModel data) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("title", "合同签章");
                params.put("color", "#FFFFFF");
                // The signing URL returned by signContactUrl is opened in a page titled for
                // signing.
                params.put("url", data.getSignurl());
                params.put("finish", true);
                StoreWebViewActivity.start(SearchContractListActivity.this, params);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The back arrow closes the activity; finishAfterTransition also runs any
                // shared-element exit transition in reverse.
                finishAfterTransition();
                break;
        }
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Unlike doSearch, this keeps the name and status filters and does not turn the spinner
        // on. On a pull the spinner is already showing, and after a save the list reloads without
        // it.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mContractRequest.setPageNumber(1);
        mContractRequest.setPageSize(20);
        request();
    }

    /**
     * 请求数据
     */
    public void request() {
        // Sends the shared request as it stands, so callers must set the page number before
        // calling.
        mViewModel.queryContractList(mContractRequest);
    }

    /**
     * 显示B端信息对话框
     *
     * @param contractId 合同pk
     */
    private void showFillInfoDialog(String contractId) {
        mFillType = "COMPANY";
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_contract_fill_info, null);
        ImageView img_close = contentView.findViewById(R.id.img_close);
        RadioGroup radioGroup = contentView.findViewById(R.id.radio_group);
        TextView tv_ok = contentView.findViewById(R.id.tv_ok);
        TextView tv_lable1 = contentView.findViewById(R.id.tv_lable1);
        EditText edt_fill_1 = contentView.findViewById(R.id.edt_fill_1);
        EditText edt_fill_2 = contentView.findViewById(R.id.edt_fill_2);
        EditText edt_fill_3 = contentView.findViewById(R.id.edt_fill_3);

        tv_lable1.setText(getString(R.string.fill_info_dialog_title));

        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(contentView);
        // Sizes the sheet to the full screen width and a fixed height of 400dp converted to
        // pixels. The layout params exist only after setContentView has attached the view.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = DensityUtil.dip2px(this, 400);
        contentView.setLayoutParams(layoutParams);
        // Anchors the window to the bottom edge and uses the BottomDialog animation, so the dialog
        // shows as a bottom sheet.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Switching mode clears all three fields, so text typed in one mode is never submitted
        // under the other.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_company) {
                    mFillType = "COMPANY";

                    edt_fill_1.setText("");
                    edt_fill_2.setText("");
                    edt_fill_3.setText("");

                    edt_fill_1.setVisibility(View.VISIBLE);
                    edt_fill_2.setVisibility(View.VISIBLE);
                    edt_fill_3.setVisibility(View.VISIBLE);

                    edt_fill_1.setHint("请输入公司名称");
                    edt_fill_2.setHint("请输入法人名称");
                    edt_fill_3.setHint("请输入法人手机");
                } else if (checkedId == R.id.rbtn_person) {
                    mFillType = "PERSONAL";

                    edt_fill_1.setText("");
                    edt_fill_2.setText("");
                    edt_fill_3.setText("");

                    // The first field is hidden for a person. It was just cleared, so companyName
                    // is empty in that mode.
                    edt_fill_1.setVisibility(View.GONE);
                    edt_fill_2.setVisibility(View.VISIBLE);
                    edt_fill_3.setVisibility(View.VISIBLE);

                    edt_fill_2.setHint("请输入自然人姓名");
                    edt_fill_3.setHint("请输入自然人手机");
                }
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String companyName = edt_fill_1.getText().toString();
                String signerName = edt_fill_2.getText().toString();
                String signerPhone = edt_fill_3.getText().toString();

                // Company mode needs all three fields and personal mode needs only the name and
                // phone. The input is not trimmed, so a field holding only spaces counts as
                // filled.
                boolean bFilled = true;
                if ("COMPANY" == mFillType) {
                    if (StringUtils.isEmpty(companyName) || StringUtils.isEmpty(signerName) || StringUtils.isEmpty(signerPhone)) {
                        bFilled = false;
                    }
                } else if ("PERSONAL".equals(mFillType)) {
                    if (StringUtils.isEmpty(signerName) || StringUtils.isEmpty(signerPhone)) {
                        bFilled = false;
                    }
                }

                // An incomplete form shows a toast and returns without closing, so the user can
                // finish filling it in.
                if (!bFilled) {
                    if ("COMPANY" == mFillType) {
                        toastShort("请将公司法人手机填写完整");
                    } else if ("PERSONAL".equals(mFillType)) {
                        toastShort("请将姓名手机填写完整");
                    }
                    return;
                }

                // The company name, from the first field, is passed last.
                mViewModel.saveBInfo(contractId, mFillType, signerName, signerPhone, companyName);
                // The dialog closes only after a valid submit. The result arrives later through
                // the saveBInfo observer, which shows a message and, on success, refreshes the
                // list.
                dialog.dismiss();
            }
        });
    }
}
