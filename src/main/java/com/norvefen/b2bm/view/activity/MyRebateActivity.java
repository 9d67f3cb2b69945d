/*
 * Shows sales reward records in six tabs, each a MyRebateFragment paged by ViewPager2 and titled
 * through TabLayoutMediator. Each fragment is created with the same label that its tab shows, so
 * mTitles and the list built in initView must stay in the same order. The title text and back icon
 * come from the base-activity hooks below.
 */
package com.norvefen.b2bm.view.activity;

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
import com.norvefen.b2bm.view.fragment.MyRebateFragment;

import java.util.ArrayList;
import java.util.List;

public class MyRebateActivity extends NewBaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    /**
     * Nothing in this class assigns it, so the first tab is always the one selected on open.
     */
    private int mTypePostion = 0;
    private String[] mTitles = new String[]{"全部", "待确认", "签署中", "审核中", "审核通过", "驳回"};
    private List<Fragment> fragmentList;

    @Override
    public void initView() {
        // A new list is built on each initView call, and the order of the additions sets the order
        // of the pages.
        fragmentList = new ArrayList<>();
        fragmentList.add(MyRebateFragment.newInstance("全部"));
        fragmentList.add(MyRebateFragment.newInstance("待确认"));
        fragmentList.add(MyRebateFragment.newInstance("签署中"));
        fragmentList.add(MyRebateFragment.newInstance("审核中"));
        fragmentList.add(MyRebateFragment.newInstance("审核通过"));
        fragmentList.add(MyRebateFragment.newInstance("驳回"));
        RebateFragmentAdapter adapter = new RebateFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        viewPager.setAdapter(adapter);
        // Labels the tabs from mTitles by position after the adapter is set, then selects the
        // starting tab so the pager moves with it.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mTitles[position]);
            }
        }).attach();
        tabLayout.getTabAt(mTypePostion).select();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_rebate;
    }

    @Override
    protected String getTitleText() {
        return "销售奖励明细";
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void registerViewObservable() {

    }

    /**
     * Returns the prebuilt fragments by position, and its item count follows the list size.
     */
    class RebateFragmentAdapter extends FragmentStateAdapter {
        private List<Fragment> list;

        public RebateFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> list) {
            super(fragmentManager, lifecycle);
            this.list = list;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return list.get(position);
        }


        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
