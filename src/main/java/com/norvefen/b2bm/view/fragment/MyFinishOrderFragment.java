/*
 * Sets up an order list in the same layout the contract fragment uses. A vertical RecyclerView
 * gets a MyOrderAdapter that starts with no items, and the view model comes from a fragment-scoped
 * provider.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.adapter.MyOrderAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.vm.my.MyPartViewModel;

public class MyFinishOrderFragment extends NewBaseFragment<MyPartViewModel> {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private MyOrderAdapter mAdapter;

    @Override
    protected MyPartViewModel getViewModel() {
        // Scoped to this fragment, so it is not the instance held by other fragments or the
        // activity.
        return new ViewModelProvider(this).get(MyPartViewModel.class);
    }

    @Override
    protected void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // No initial items are passed; nothing in this file adds any.
        mAdapter = new MyOrderAdapter(mContext, null);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Shares the layout file, and its rv_list id, with the contract fragment.
        return R.layout.fragment_my_order;
    }

}
