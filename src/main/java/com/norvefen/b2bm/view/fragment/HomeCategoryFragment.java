/*
 * Shows a two-pane category browser, with a search box that opens the search screen. First-level
 * categories go in a vertical list on the left, and second- and third-level categories go in a
 * three-column grid on the right. initView sets up the fade animation and both panes, then asks
 * HomeViewModel for the first-level data. Results arrive through the LiveData observers registered
 * in registerDataObservable: a first-level success fills the left pane, requests the right pane
 * for the first category and fades out a background image, and each second-level result rebuilds
 * the right pane.
 */
package com.norvefen.b2bm.view.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.CategoryModel;
import com.norvefen.b2bm.data.model.CategorySecondModel;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.activity.SearchActivity;
import com.norvefen.b2bm.view.adapter.CategoryLeftAdapter;
import com.norvefen.b2bm.view.adapter.category.CategorySecondThirdAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：分类
 */
public class HomeCategoryFragment extends NewBaseFragment<HomeViewModel> {


    @BindView(R.id.edt_search)
    TextView edtSearch;
    @BindView(R.id.left_recycle)
    RecyclerView leftRecycle;
    @BindView(R.id.right_recycle)
    RecyclerView rightRecycle;
    /**
     * 一级
     */
    private CategoryLeftAdapter leftAdapter;
    /**
     * 二级，三级
     */
    private CategorySecondThirdAdapter rightAdapter;


    private List<String> leftList = new ArrayList();
    private List<String> rightList = new ArrayList();
    private List<String> detailsList = new ArrayList();
    @BindView(R.id.img_category_bg)
    ImageView imgCategoryBg;
    private AlphaAnimation mAlphaAnimation;


    @Override
    protected HomeViewModel getViewModel() {
        // Scoping the provider to this fragment returns the same HomeViewModel while the fragment
        // is recreated, so loaded data survives configuration changes.
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_category;
    }

    /**
     * initAnimation and initRight run before initLeft because initLeft starts the first-level
     * request, whose success handler uses both mAlphaAnimation and rightAdapter.
     */
    @Override
    protected void initView() {
        //跳转搜索页面
        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast below requires the host to be a HomeActivity; under any other activity,
                // a tap would throw ClassCastException.
                Intent intent = new Intent(mContext, SearchActivity.class);
                //转场动画
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((HomeActivity) mContext).toBundle());
            }
        });

        //透明度动画
        initAnimation();
        //二级三级
        initRight();

        //一级
        initLeft();
    }

    /**
     * Fades the background from opaque to invisible over 2000 ms and plays once, because a repeat
     * count of 0 means the REVERSE mode never applies.
     */
    private void initAnimation() {
        //透明1~0
        mAlphaAnimation = new AlphaAnimation(1F, 0F);
        //设置动画时间
        mAlphaAnimation.setDuration(2000);
        //设置动画重复模式:反转
        mAlphaAnimation.setRepeatMode(Animation.REVERSE);
        //设置动画重复次数
        mAlphaAnimation.setRepeatCount(0);
        //==设置监听==
        mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fillAfter the view returns to full alpha when the animation ends, so
                // GONE keeps the image from reappearing and frees its space.
                imgCategoryBg.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 二级三级分类
     */
    private void initRight() {
        rightAdapter = new CategorySecondThirdAdapter(getContext());
        rightRecycle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rightRecycle.setAdapter(rightAdapter);
        // While the grid has no items, including after a failure sets null, it shows the
        // empty-state layout.
        rightAdapter.setEmptyView(R.layout.layout_empty_normal);
    }

    /**
     * 一级分类
     */
    private void initLeft() {
        leftRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        leftAdapter = new CategoryLeftAdapter(getContext());
        leftRecycle.setAdapter(leftAdapter);
        // A tap marks the row as selected and requests that category's second and third levels;
        // the result comes back through getSecondCategoryData, not here.
        leftAdapter.setOnItemClickListner(new CategoryLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int pos) {
                leftAdapter.setSelect(pos);
                String code = leftAdapter.getItem(pos).getCode();
                mViewModel.getSecondAndThirdCategoryByFirst(code);
            }
        });

        //默认分类
        mViewModel.getFirstAndSecondCategory();
    }

    @Override
    protected void registerDataObservable() {
        //一级分类（默认第一个）
        mViewModel.getFirstCategoryData().observe(getViewLifecycleOwner(), new LiveDataObserver<List<CategoryModel>>() {
            @Override
            public void onSuccess(String msg, List<CategoryModel> datas) {
                leftAdapter.setDatas(datas);

                //第一个item的code
                if (datas != null && !datas.isEmpty()) {
                    String code = datas.get(0).getCode();
                    mViewModel.getSecondAndThirdCategoryByFirst(code);
                }
                // The fade runs on every first-level success, even with an empty list; once the
                // image is GONE, later runs have no visible effect.
                imgCategoryBg.startAnimation(mAlphaAnimation); //开始动画

            }

            @Override
            public void onFail(Ret2 ret) {
                showToast(ret.getMsg());
            }
        });

        //二级和三级分类
        mViewModel.getSecondCategoryData().observe(getViewLifecycleOwner(), new LiveDataObserver<List<CategorySecondModel>>() {
            @Override
            public void onSuccess(String code, List<CategorySecondModel> datas) {

                //二级和三级
                List<CategorySecondModel> datasNew = new ArrayList<>();
                // datas must be non-null here. Each second-level item is copied into a new
                // CategorySecondModel whose BaseNode child list holds its third-level entries, so
                // the adapter can nest them under it.
                for (CategorySecondModel tempNode : datas) {
                    List<BaseNode> lv2 = new ArrayList<>();
                    lv2.addAll(tempNode.getThirdCategoryList());

                    CategorySecondModel item = new CategorySecondModel(tempNode.getName(), tempNode.getCode(), lv2);
                    datasNew.add(item);
                }
                rightAdapter.setList(datasNew);
            }

            @Override
            public void onFail(Ret2 ret) {
                showToast(ret.getMsg());
                // Setting null empties the grid, so the empty-state layout replaces the previous
                // category's children.
                rightAdapter.setList(null);
            }
        });

    }
}
