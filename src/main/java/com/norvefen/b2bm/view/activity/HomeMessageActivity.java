/*
 * Shows HomeAnnouncementFragment and HomeMessageFragment as two swipeable ViewPager2 pages under a
 * TabLayout whose labels come from mtitles. initView builds the fragment list, wraps it in
 * TitleFragmentAdapter and attaches a TabLayoutMediator, which keeps the tabs and pages in step.
 * The fragment list and the title array share index order, so position 0 is
 * HomeAnnouncementFragment under the tab 公告.
 */
package com.norvefen.b2bm.view.activity;

import android.graphics.Color;
import android.os.Bundle;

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
import com.norvefen.b2bm.view.fragment.HomeAnnouncementFragment;
import com.norvefen.b2bm.view.fragment.HomeMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeMessageActivity extends NewBaseActivity {
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Indexed by tab position. It needs at least as many entries as fragmentList, or
     * onConfigureTab throws ArrayIndexOutOfBoundsException.
     */
    private String[] mtitles = new String[]{"公告", "消息"};
    /**
     * Filled once in initView and handed by reference to the adapter, which reads it for each page
     * and for the page count.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_message;
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        fragmentList.add(new HomeAnnouncementFragment());
        fragmentList.add(new HomeMessageFragment());
        // The activity's FragmentManager and Lifecycle tie each page fragment to this activity.
        TitleFragmentAdapter pageradapter = new TitleFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        viewPager.setAdapter(pageradapter);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mtitles[position]);
            }
        });
        // attach() builds one tab per adapter item, so it must come after setAdapter, because the
        // mediator reads the pager's adapter when it attaches.
        mediator.attach();
    }

    @Override
    public void registerViewObservable() {

    }
    class TitleFragmentAdapter extends FragmentStateAdapter {
        private List<Fragment> mList;

        public TitleFragmentAdapter(FragmentManager fragmentActivity, Lifecycle lifecycle, List<Fragment> list ) {
            super(fragmentActivity, lifecycle);
            this.mList=list;
        }
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the same prebuilt instance for a position rather than creating a new
            // fragment on each call.
            return mList.get(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }
}
