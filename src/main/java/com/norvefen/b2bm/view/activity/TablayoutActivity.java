/*
 * Screen whose layout holds a single TabLayout; initView fills it with four fixed text tabs, and
 * registerViewObservable observes nothing.
 */
package com.norvefen.b2bm.view.activity;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.base.NewBaseActivity;

public class TablayoutActivity extends NewBaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    public void initView() {
        // Tabs appear in the order they are added, so this first call becomes position 0.
        tablayout.addTab(tablayout.newTab().setText("心血管系统"));
        tablayout.addTab(tablayout.newTab().setText("呼吸系统"));
        tablayout.addTab(tablayout.newTab().setText("内分泌系统"));
        tablayout.addTab(tablayout.newTab().setText("医院设备"));
    }

    @Override
    public void registerViewObservable() {

    }
}
