/*
 * Shows a list of messages loaded through HomeViewModel and fetches it again on every resume; the
 * observer replaces the adapter's rows with each response. The screen plugs into NewBaseActivity
 * by overriding its hooks for layout, title, navigation icon, status bar and view model. Tapping a
 * row opens HomeNoticeActivity for the NOTICE type and MessageDetailActivity with a localized
 * title for any other type. Back behaves normally when HomeActivity is in the stack; otherwise it
 * starts GuidePageActivity.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.MessageModel;
import com.norvefen.b2bm.data.model.PageRefreshInfo;
import com.norvefen.b2bm.view.adapter.HomeMessageAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.ArrayList;
import java.util.List;

public class HomeMessage2Activity extends NewBaseActivity<HomeViewModel> {

    private List<MessageModel> mAllDatas = new ArrayList<>();
    private PageRefreshInfo mPageInfo = new PageRefreshInfo();
    private HomeMessageAdapter messageAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_message2;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        return "消息";
    }

    @Override
    public HomeViewModel getViewModel() {
        // ViewModelProvider scoped to this activity returns the same HomeViewModel instance on
        // each call during its lifetime, so repeated calls share one LiveData.
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    public void initView() {
        initTop();
        initAdapter();

        getHuaweiPushData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the list on every resume, so returning from a detail screen fetches it again;
        // the result arrives through the observer set up in registerViewObservable.
        mViewModel.getMessageNewOneList2();
    }

    private void getHuaweiPushData() {
        // Only logs the data string of the current intent, or a note that it is empty; nothing
        // else reads it.
        String dataString = getIntent().getDataString();
        if(!StringUtils.isEmpty(dataString)){
            Log.d("HomeMessage2Activity", "push_data: " + dataString);
        } else {
            Log.d("HomeMessage2Activity", "push_data: 空的 ");
        }
    }

    private void initTop() {
        Toolbar mToolbar = getToolbar();
        mToolbar.setBackgroundColor(Color.WHITE);
        TextView mTextView_right = mToolbar.findViewById(R.id.tv_right);
        mTextView_right.setVisibility(View.VISIBLE);
        mTextView_right.setText("全部已读");
        // The label is set but this later GONE wins, so the right-hand toolbar text stays hidden
        // and shows no icon.
        mTextView_right.setVisibility(View.GONE);
        mTextView_right.setCompoundDrawables(null, null, null, null);
        mTextView_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with no data, so the empty layout shows until the observer supplies rows.
        messageAdapter = new HomeMessageAdapter(this, null);
        rvList.setAdapter(messageAdapter);
        messageAdapter.setEmptyView(R.layout.layout_empty_normal);
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position is that of the tapped row, so getItem returns the model just shown;
                // its type travels as the MessageType extra to either screen.
                MessageModel item = messageAdapter.getItem(position);
                if ("NOTICE".equals(item.getType())) {
                    Intent intent = new Intent(HomeMessage2Activity.this, HomeNoticeActivity.class);
                    intent.putExtra("MessageType", item.getType());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HomeMessage2Activity.this, MessageDetailActivity.class);
                    intent.putExtra("MessageType", item.getType());
                    // For example, type ORDER gives the title 订单, and an unlisted type gives 消息.
                    intent.putExtra("Title", getMessageTitle(item.getType()));
                    startActivity(intent);
                }
            }
        });
    }

    private String getMessageTitle(String type) {
        // Maps a message type to a screen title, with unknown types falling back to 消息. A null
        // type throws NullPointerException from the string switch.
        switch (type) {
            case "OTHER":
                return "其他";
            case "CONTRACT":
                return "合同";
            case "PRODUCT":
                return "商品";
            case "SHARE":
                return "数据共享";
            case "ACCOUNT":
                return "账户";
            case "NOTICE":
                return "公告";
            case "RECONCILIATION":
                return "对账函";
            case "PROMOTION":
                return "促销";
            case "ORDER":
                return "订单";
            default:
                return "消息";
        }
    }

    @Override
    public void registerViewObservable() {
        mViewModel.getMessageNewOneListData().observe(this, new LiveDataObserver<List<MessageModel>>() {
            @Override
            public void onSuccess(String defMessage, List<MessageModel> data) {
                Log.d("HomeMessage2Activity", data.toString());
                // setList replaces all rows rather than appending, so each resume shows only the
                // latest response.
                messageAdapter.setList(data);
            }

            @Override
            public void onFail(Ret2 errorInfo) {
                Log.d("HomeMessage2Activity", errorInfo.getMsg());
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getHuaweiPushData();
    }

    @Override
    public void onBackPressed() {
        // When no HomeActivity is underneath, for example after launching straight into this
        // screen, back opens GuidePageActivity and closes this screen instead of leaving the app.
        if (ActivityUtils.isActivityExistsInStack(HomeActivity.class))
            super.onBackPressed();
        else {
            startActivity(new Intent(this, GuidePageActivity.class));
            finish();
        }
    }
}
