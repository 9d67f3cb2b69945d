/*
 * Lets the user find a material by typing a name or code, or by picking a category in a right-hand
 * drawer, then shows paged results and returns the chosen item to the caller. initView wires the
 * handlers and adapters. A search action or a category pick resets the other filter and calls
 * refresh, which resets paging and sends the query through requestData to the view model. Results
 * come back through the LiveData observers in registerViewObservable, which replace or append list
 * data and advance mPageInfo. Paging state, the text snapshot and the category code and level are
 * shared fields that these paths read and reset in turn.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.norvefen.androidbase.tool.Version;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.CategoryModel;
import com.norvefen.b2bm.data.model.CategorySecondModel;
import com.norvefen.b2bm.data.model.CategoryThirdModel;
import com.norvefen.b2bm.data.model.MaterailModel;
import com.norvefen.b2bm.data.model.PageRefreshInfo;
import com.norvefen.b2bm.view.adapter.CategoryLeftAdapter;
import com.norvefen.b2bm.view.adapter.MaterialAdapter;
import com.norvefen.b2bm.view.adapter.category.CategorySecondThirdAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.widget.SearchEditText;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.ArrayList;
import java.util.List;

public class MaterialSearchActivity extends NewBaseActivity<MyPartViewModel>{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_search)
    SearchEditText edtSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;
    @BindView(R.id.left_recycle)
    RecyclerView leftRecycle;
    @BindView(R.id.right_recycle)
    RecyclerView rightRecycle;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.cl_tip)
    ConstraintLayout clTip;

    private MaterialAdapter mAdapter;
    private CategorySecondThirdAdapter rightAdapter;
    private CategoryLeftAdapter leftAdapter;
    /**
     * Paging cursor: reset by refresh, advanced after each successful page, and read through
     * isFirstPage to choose between replacing and appending list data.
     */
    private PageRefreshInfo mPageInfo = new PageRefreshInfo();
    private String mSearchTxt = "";
    private String mcategoryCode = "";
    private String mcategoryLevel = "";
    private String mSort = "1";
    /**
     * Snapshot of the search text, read only when the first page is requested, so later pages keep
     * using the same query even if the box is edited meanwhile.
     */
    private String mProductNameAndCode = "";
    private int mApplyPos;//调用方传入的position，随结果返回

    /**
     * The toolbar is looked up again by id. With a translucent status bar, top padding equal to
     * the status bar height keeps the toolbar content below the status bar.
     */
    @Override
    protected void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(Color.WHITE);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (Version.hasKitKat() && translucentStatus()) {
                setStatusBarTranslucent();
                mToolbar.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
    }

    @OnClick({R.id.img_back, R.id.img_right, R.id.button_confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
                // Opens the category drawer from the right edge.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.button_confirm:
                doConfirm();
                break;
        }
    }

    /**
     * initAdapter must run before initRefresh and initLoadMore, because both use mAdapter's
     * load-more module. POS falls back to -1 when the caller sent none, and it is passed back
     * unchanged in doConfirm.
     */
    @Override
    public void initView() {
        mApplyPos = getIntent().getIntExtra("POS", -1);
        initClick();
        initAdapter();
        initCategory();
        initRefresh();
        initLoadMore();
        KeyboardUtils.showSoftInput(this);
    }

    private void initClick(){
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A keyboard search clears the category filter, so the query is text-only.
                // Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mcategoryCode = "";
                    mcategoryLevel = "";
                    refresh();
                    hideKeyboardForCurrentFocus();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * If nothing is selected, a prompt is shown and the screen stays open. Otherwise the product
     * and the caller's position go back with result code -1, which is Activity.RESULT_OK.
     */
    private void doConfirm() {
        MaterailModel product = mAdapter.getSelectProduct();
        if(product == null){
            showMessage("请选择商品");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("PRODUCT", product);
        intent.putExtra("POS", mApplyPos);
        setResult(-1, intent);
        finish();
    }

    private void initRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.red);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Load-more is switched off before the first page is refetched, so a scroll-triggered load
     * can't run alongside it. Both observer callbacks switch it back on.
     */
    public void refresh(){
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mPageInfo.reset();
        requestData();
    }

    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        //不满一页时，是否显示加载更多
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this set to false, a first page shorter than the screen doesn't trigger a
        // load-more.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * A request goes out only if there is text, or if both the category level and code are set.
     * Example: text "", level "2", code "A01" proceeds as a category-only search. Text "" with
     * level "" shows a prompt and stops the refresh spinner.
     */
    private void requestData() {
        if (mPageInfo.isFirstPage())
            mProductNameAndCode = edtSearch.getText()==null ? "" : edtSearch.getText().toString();
        if(StringUtils.isEmpty(mProductNameAndCode) && (StringUtils.isEmpty(mcategoryLevel) || StringUtils.isEmpty(mcategoryCode))){
            showMessage("请填写商品名称/编号");
            swipeRefresh.setRefreshing(false);
            return;
        }
        // The tip panel is hidden once a real search is sent.
        if(clTip.getVisibility() != View.GONE){
            clTip.setVisibility(View.GONE);
        }
        mViewModel.searchMaterials(mcategoryCode, mcategoryLevel, mPageInfo, mSort, mProductNameAndCode);
    }

    /**
     * The adapter starts with no data. The empty layout appears whenever its list is empty.
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MaterialAdapter(this, null);
        rvList.setAdapter(mAdapter);
        mAdapter.setAnimationEnable(true);
        mAdapter.setEmptyView(R.layout.layout_empty_normal);
    }

    /**
     * The left list holds first-level categories, and tapping one loads its second and third
     * levels into the two-column right grid. A tap on the right grid sets level "2" or "3" by node
     * type. Any other node clears both and shows a prompt. A valid pick closes the drawer and
     * clears the text and its snapshot, so the search runs by category only. The first-level
     * request at the end is answered by the observer.
     */
    private void initCategory() {
        rightAdapter = new CategorySecondThirdAdapter(this);
        rightRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        rightRecycle.setAdapter(rightAdapter);
        rightAdapter.setEmptyView(R.layout.layout_empty_normal);
        leftRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        leftAdapter = new CategoryLeftAdapter(MaterialSearchActivity.this);
        leftRecycle.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListner(new CategoryLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int pos) {
                leftAdapter.setSelect(pos);
                String code = leftAdapter.getItem(pos).getCode();
                mViewModel.getSecondAndThirdCategoryByFirst(code);
            }
        });
        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BaseNode node = (BaseNode) adapter.getItem(position);
                if(node instanceof CategorySecondModel){
                    mcategoryLevel = "2";
                    mcategoryCode = ((CategorySecondModel)node).getCode();
                }else if(node instanceof CategoryThirdModel){
                    mcategoryLevel = "3";
                    mcategoryCode = ((CategoryThirdModel)node).getCode();
                }else {
                    mcategoryLevel = "";
                    mcategoryCode = "";
                }
                if(!StringUtils.isEmpty(mcategoryLevel) && !StringUtils.isEmpty(mcategoryCode) ){
                    drawerLayout.closeDrawers();
                    edtSearch.setText("");
                    mProductNameAndCode = "";
                    refresh();
                }else {
                    showMessage("请选择类型");
                }
            }
        });
        mViewModel.getFirstAndSecondCategory();
    }


    /**
     * The provider is scoped to this activity, so the same instance survives configuration
     * changes.
     */
    @Override
    public MyPartViewModel getViewModel() {
        return new ViewModelProvider(this).get(MyPartViewModel.class);
    }

    @Override
    public void registerViewObservable() {
        mViewModel.getFirstCategoryData().observe(this, new LiveDataObserver<List<CategoryModel>>() {

            @Override
            public void onSuccess(String msg, List<CategoryModel> categoryModels) {
                leftAdapter.setDatas(categoryModels);
                // Automatically loads the first entry's subcategories, so the right grid starts
                // filled.
                if (ObjectUtils.isNotEmpty(categoryModels)) {
                    String code = categoryModels.get(0).getCode();
                    mViewModel.getSecondAndThirdCategoryByFirst(code);
                }
            }

            @Override
            public void onFail(Ret2 errorMsg) {
                showMessage(errorMsg.getMsg());
            }
        });
        mViewModel.getSecondCategoryData().observe(this, new LiveDataObserver<List<CategorySecondModel>>() {

            @Override
            public void onSuccess(String msg, List<CategorySecondModel> secondModels) {
                // Each second-level model is rebuilt with its name, code and a new List<BaseNode>
                // copied from its third-level list, so the right adapter receives BaseNode
                // children.
                List<BaseNode> data = new ArrayList<>();
                for (CategorySecondModel model : secondModels) {
                    List<BaseNode> list = new ArrayList<>();
                    list.addAll(model.getThirdCategoryList());
                    data.add(new CategorySecondModel(model.getName(), model.getCode(), list));
                }
                rightAdapter.setList(data);
            }

            @Override
            public void onFail(Ret2 errorMsg) {
                showMessage(errorMsg.getMsg());
                // On failure the right grid is cleared and its empty view shows.
                rightAdapter.setList(null);
            }
        });
        mViewModel.getSearchProductData().observe(this, new MutableLiveDataObserver<List<MaterailModel>>() {
            @Override
            public void onSuccess(List<MaterailModel> result) {
                swipeRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (mPageInfo.isFirstPage())
                    mAdapter.setList(result);
                else
                    mAdapter.addData(result);
                // A short page ends paging. Example: with pageSize 20, 12 results call loadMoreEnd
                // and stop further loads, while 20 results call loadMoreComplete and more may
                // follow.
                if (result.size() < mPageInfo.pageSize)
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                else
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                // The page advances only after the isFirstPage checks above, so those checks see
                // the page that was just fetched.
                mPageInfo.nextPage();
                // Confirm is visible only while the list holds at least one item.
                if(ObjectUtils.isNotEmpty(mAdapter.getData())){
                    buttonConfirm.setVisibility(View.VISIBLE);
                }else {
                    buttonConfirm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Ret2 errorMsg) {
                swipeRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Marks the load-more footer as failed, so the user can retry the same page.
                // mPageInfo isn't advanced here.
                mAdapter.getLoadMoreModule().loadMoreFail();
                // The list is emptied, and confirm hidden, only when the first page fails.
                if (mPageInfo.isFirstPage()) {
                    buttonConfirm.setVisibility(View.GONE);
                    mAdapter.setList(null);
                }
                showMessage(errorMsg.getMsg());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_search;
    }
}
