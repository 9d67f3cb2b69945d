/*
 * Shows a vertical list of orders in the same layout as MyAllOrderFragment, bound to a
 * MyOrderAdapter that starts with no data. The view setup all happens in initView.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.adapter.MyOrderAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;

public class MyDeliveryOrderFragment extends NewBaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private MyOrderAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView() {
        // Vertical and not reversed, so items run top to bottom.
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MyOrderAdapter(mContext, null);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }

}
