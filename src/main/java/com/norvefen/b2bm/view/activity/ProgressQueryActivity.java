/*
 * Shows five pages of progress query results in a ViewPager2 with linked tabs, one page per status
 * title. initView builds one fragment per title in mTitles order and hands the list to
 * ProgerssAdapter. It then attaches TabLayoutMediator to label the tabs from the same array and
 * selects the tab given by the TYPE_POSITION extra. The right-hand title button only closes the
 * screen.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.TextView;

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
import com.norvefen.b2bm.view.fragment.ProgerssQueryFragment;

import java.util.ArrayList;
import java.util.List;

public class ProgressQueryActivity extends NewBaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private List<Fragment> mFragmentList;
    private ProgressQueryActivity.ProgerssAdapter mProgerssAdapter;
    private int mTypePostion;
    /**
     * Index order matters: the fragments, the tab labels and the TYPE_POSITION extra all use these
     * positions.
     */
    private String[] mTitles = new String[]{"已同意", "已驳回", "已撤回", "审核中", "待审核"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_progress_query;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        return "进度查询";
    }

    @Override
    public void initView() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("售后申请");
        // Clears any drawables on the title-bar button so only its text shows.
        tvRight.setCompoundDrawables(null, null, null, null);
        // Defaults to the first tab; the value must be 0 to 4 for getTabAt to return a tab.
        mTypePostion = getIntent().getIntExtra("TYPE_POSITION", 0);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(ProgerssQueryFragment.newInstance(mTitles[0]));
        mFragmentList.add(ProgerssQueryFragment.newInstance(mTitles[1]));
        mFragmentList.add(ProgerssQueryFragment.newInstance(mTitles[2]));
        mFragmentList.add(ProgerssQueryFragment.newInstance(mTitles[3]));
        mFragmentList.add(ProgerssQueryFragment.newInstance(mTitles[4]));

        mProgerssAdapter = new ProgressQueryActivity.ProgerssAdapter(getSupportFragmentManager(), getLifecycle(), mFragmentList);
        viewPager.setAdapter(mProgerssAdapter);
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mTitles[position]);
            }
        }).attach();
        // Selected after attach, because the mediator creates the tabs when it is attached.
        tabLayout.getTabAt(mTypePostion).select();
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void registerViewObservable() {

    }

    /**
     * Serves the prebuilt fragments by position instead of creating new ones, so the page count is
     * the list size.
     */
    class ProgerssAdapter extends FragmentStateAdapter {
        private List<Fragment> mFragmentList;

        public ProgerssAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
            super(fragmentManager, lifecycle);
            mFragmentList = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }
    }
}
