/*
 * Shows the coupons for one status passed through newInstance. initView reads the status and
 * builds the adapter with it. registerDataObservable then asks MyCouponViewModel to search coupons
 * for that status and fills the list, or shows an empty layout when none come back. For NOTUSERD,
 * a non-empty result also posts the coupon count over EventBus.
 */
package com.norvefen.b2bm.view.fragment;

import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.MyCouponModel;
import com.norvefen.b2bm.view.adapter.MyCouponAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.vm.my.MyCouponViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCouponFragment extends NewBaseFragment<MyCouponViewModel> {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    private MyCouponAdapter mAdapter;
    private String mStatus;

    public static MyCouponFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        MyCouponFragment fragment = new MyCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Without arguments mStatus stays null and is passed to the adapter and the search as is.
        if (ObjectUtils.isNotEmpty(bundle)) {
            mStatus = bundle.getString("status");
        }
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyCouponAdapter(getContext(), mStatus, null);
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected void registerDataObservable() {
        // Reads mStatus and mAdapter, so initView must already have set both.
        mViewModel.searchMyCoupons(mStatus).observe(getViewLifecycleOwner(), new MutableLiveDataObserver<List<MyCouponModel>>() {
            @Override
            public void onSuccess(List<MyCouponModel> couponModels) {
                // Covers both a null and an empty list; only the empty view is set in that case.
                if (CollectionUtils.isEmpty(couponModels)) {
                    mAdapter.setEmptyView(R.layout.layout_empty_normal);
                } else {
                    // The count is posted only for this status and only when at least one coupon
                    // came back.
                    if ("NOTUSERD".equals(mStatus)) {
                        changeTabTitle(couponModels.size());
                    }
                    mAdapter.setList(couponModels);
                }
            }

            @Override
            public void onFail(Ret2 ret) {
                showToast(ret.getMsg());
            }
        });
    }

    /**
     * Posts a Message with what set to 105 and the count under the key total, for the EventBus
     * subscriber that handles that what value.
     */
    private void changeTabTitle(int couponNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("total", couponNumber);
        Message msg = new Message();
        msg.setData(bundle);
        msg.what = 105;
        EventBus.getDefault().post(msg);
    }
}
