/*
 * Shows the user's coupons in three tabs (to use, used, expired), each a MyCouponFragment created
 * with its status code. initView registers the activity on EventBus, and onDestroy unregisters it.
 * When a Message with what 105 arrives on the main thread, the activity rewrites the first tab
 * title to include the "total" count. One title list is shared by the activity, the adapter and
 * the tab mediator, so writing into it and notifying the adapter changes what the first tab shows.
 */
package com.norvefen.b2bm.view.activity;

import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.fragment.MyCouponFragment;
import com.norvefen.b2bm.vm.my.MyCouponViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponActivity extends NewBaseActivity<MyCouponViewModel> {

    /**
     * Status codes handed to MyCouponFragment.newInstance, one per tab, in tab order.
     */
    public static final String COUPON_NOT_USED = "NOTUSERD";// 待使用
    public static final String COUPON_USED = "USERD"; // 已使用
    public static final String COUPON_EXOIRED = "EXOIRED"; // 已过期

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager2)
    ViewPager2 viewPager;


    private  List<String> mTitles = new ArrayList<>();
    private  List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Never changed here, so the first tab is always selected on open.
     */
    private int mSelectPos = 0;

    private CouponFragmentAdapter couponFragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void registerViewObservable() {
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Clearing before adding keeps both lists at exactly three entries, aligned by index.
        mTitles.clear();
        mTitles.add("待使用");
        mTitles.add("已使用");
        mTitles.add("已过期");
        fragmentList.clear();
        fragmentList.add(MyCouponFragment.newInstance(COUPON_NOT_USED));
        fragmentList.add(MyCouponFragment.newInstance(COUPON_USED));
        fragmentList.add(MyCouponFragment.newInstance(COUPON_EXOIRED));
        // The adapter receives the same mTitles instance, so setPageTitle writes into the list the
        // mediator reads titles from.
        couponFragmentAdapter = new CouponFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList, mTitles);
        viewPager.setAdapter(couponFragmentAdapter);
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mTitles.get(position));
            }
        }).attach();
        tabLayout.getTabAt(mSelectPos).select();
    }

    /**
     * Only what 105 is handled. For example, a total of 4 gives the title "待使用(4)", and a missing
     * "total" reads as 0. Notifying the adapter makes the attached mediator rebuild the tabs with
     * the new title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(Message msg) {
        if (105 == msg.what){
            String total = "待使用(" + msg.getData().getInt("total") + ")";
            couponFragmentAdapter.setPageTitle(0,total);
            couponFragmentAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getTitleText() {
        return "优惠券";
    }

    private class CouponFragmentAdapter extends FragmentStateAdapter {

        private List<Fragment> fragmentList;

        private List<String> titleList;

        public CouponFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragmentList,List<String> titleList) {
            super(fragmentManager,lifecycle);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }



        /**
         * Out-of-range positions are ignored. The bound is mTitles, which is the same list as
         * titleList here.
         */
        public void setPageTitle(int position, String title) {
            if (position >= 0 && position < mTitles.size()) {
                titleList.set(position,title);
                notifyDataSetChanged();
            }
        }
    }
}
