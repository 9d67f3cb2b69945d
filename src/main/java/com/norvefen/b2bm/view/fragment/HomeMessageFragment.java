/*
 * Shows a vertical list of ten identical message entries that getData builds locally, so no
 * request is made. initView attaches the layout manager and the adapter to the bound list, then
 * adds a tap listener. A tap opens MessageDetailActivity and passes the tapped entry's type under
 * the extra key "TITLE".
 */
package com.norvefen.b2bm.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MessageModel;
import com.norvefen.b2bm.view.activity.MessageDetailActivity;
import com.norvefen.b2bm.view.adapter.HomeMessageAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知的fragment
 */
public class HomeMessageFragment extends NewBaseFragment {
    /**
     * Bound from the layout by ButterKnife; left package-visible so the binding class in the same
     * package can assign it.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Created in initView with the entries from getData and read back in the tap listener to find
     * the tapped item.
     */
    private HomeMessageAdapter messageAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_message;

    }

    @Override
    protected void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        messageAdapter = new HomeMessageAdapter(mContext, getData());
        rvList.setAdapter(messageAdapter);

        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // i is the adapter position of the tapped row, so getItem returns the matching
                // entry from the list built by getData.
                MessageModel messageModel = messageAdapter.getItem(i);
                Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                // The value sent is the entry's type, not its title, even though the extra key is
                // "TITLE".
                intent.putExtra("TITLE",messageModel.getType());
                startActivity(intent);
            }
        });


    }

    /**
     * Builds a new list on each call holding ten entries with the same fixed type, time, title and
     * body, and each one marked unread with "1".
     */
    private List<MessageModel> getData() {
        List<MessageModel> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            MessageModel messageModel = new MessageModel();
            messageModel.setType("订单");
            messageModel.setTime("2021年04月14日 12:00:00");
            messageModel.setTitle("订单审核周期超过72小时，订单是否异常无法过审");
            messageModel.setMessage("订单审核周期超过72小时，订单是否异常无法过审，订单 审核周期超过72小时，订单是否异常无法过审，订单审核 周期超过72小时，订单是否异常无法过审。");
            messageModel.setUnRead("1");
            list.add(messageModel);
        }
        return list;
    }
}
