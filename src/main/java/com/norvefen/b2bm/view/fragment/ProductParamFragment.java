/*
 * Lists a product's parameters. newInstance stores the list in the fragment arguments, and
 * initView reads it back and hands it to ProductParamAdapter. Passing the list through arguments
 * keeps it available when Android recreates the fragment.
 */
package com.norvefen.b2bm.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ProductParaModel;
import com.norvefen.b2bm.view.adapter.ProductParamAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;

import java.util.ArrayList;
import java.util.List;

public class ProductParamFragment extends NewBaseFragment {

    /**
     * Takes an ArrayList rather than a List because Bundle.putSerializable needs a Serializable
     * value.
     */
    public static ProductParamFragment newInstance(ArrayList<ProductParaModel> datas) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", datas);
        ProductParamFragment fragment = new ProductParamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rv_list)
    AbsoluteRecycleView rvList;

    private ProductParamAdapter mAdapter;
    private List<ProductParaModel> mDatas;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_param;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast back to the list stored by newInstance; without arguments, the
            // adapter is given null.
            mDatas = (List<ProductParaModel>)bundle.getSerializable("DATA");
        } else {
            mDatas = null;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(linearLayoutManager);
        mAdapter = new ProductParamAdapter(mDatas);
        rvList.setAdapter(mAdapter);
    }
}
