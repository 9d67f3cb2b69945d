/*
 * Lists the file URLs passed in the `FILE_URL` intent extra, one row per URL, and opens the tapped
 * URL through `CommonUtil.openBrowser`. The extra is split on ';' in `initAdapter`, which
 * `initView` calls after reading it. Nothing is fetched from the view model.
 */
package com.norvefen.b2bm.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.adapter.MyInfomationFileAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.my.MyPartViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.List;

public class MyInfomationFileActivity extends NewBaseActivity<MyPartViewModel> {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private MyInfomationFileAdapter mAdaper;
    private String mFileUrl;

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "我的信息";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_infomation;
    }


    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        // Must be read before `initAdapter` runs, because that method splits this value.
        mFileUrl = getIntent().getStringExtra("FILE_URL");
        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts with no data; the split URLs are supplied further down.
        mAdaper = new MyInfomationFileAdapter(this, null);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdaper);
        mAdaper.setEmptyView(R.layout.layout_empty_normal);
        mAdaper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Each item is a single URL from the split, so a tap opens only that one.
                String item = mAdaper.getItem(position);
                CommonUtil.openBrowser(MyInfomationFileActivity.this, item);
            }
        });
        // several file urls of one type are joined with ';'
        String[] urls = mFileUrl.split(";");
        // Java's split drops trailing empty strings, so "a;b" gives two rows, while ";;" gives an
        // empty array and the list is left unset, showing the empty view.
        if (ObjectUtils.isNotEmpty(urls)) {
            List<String> strings = Arrays.asList(urls);
            mAdaper.setList(strings);
        }
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void registerViewObservable() {

    }
}
