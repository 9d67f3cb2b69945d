/*
 * Sets up a vertical list from the fragment_my_order layout, backed by a MyOrderAdapter that
 * starts with no data list. It extends the raw NewBaseFragment type, so it binds no view model
 * type, and it only builds the adapter and attaches an item click listener.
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

public class MyReceiveOrderFragment extends NewBaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private MyOrderAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView() {
        // Vertical orientation, not reversed, so rows run from top to bottom.
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The null list argument makes the adapter start with no rows.
        mAdapter = new MyOrderAdapter(mContext, null);
        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }
}
