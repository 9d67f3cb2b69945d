/*
 * Shows announcements in a vertical list built from ten identical hard-coded entries. getLayoutId
 * names the layout to inflate, and initView uses the bound RecyclerView to set a vertical layout
 * manager, fill the adapter from getData and attach an item click listener.
 */
package com.norvefen.b2bm.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.AnnouncementModel;
import com.norvefen.b2bm.view.adapter.HomeAnnouncementAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：公告
 */
public class HomeAnnouncementFragment extends NewBaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private HomeAnnouncementAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_announcement;
    }

    @Override
    protected void initView() {

        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // mContext comes from the base fragment, and the list from getData is passed when the
        // adapter is built, so the adapter starts with all ten entries.
        mAdapter = new HomeAnnouncementAdapter(mContext, getData());
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }

    /**
     * Builds a new list on each call, holding ten entries with the same title, date, detail text
     * and unread flag; nothing is loaded from the network or from storage.
     */
    private List<AnnouncementModel> getData() {

        List<AnnouncementModel> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AnnouncementModel model = new AnnouncementModel();
            model.setTitle("正压呼吸机YH-450 智慧加湿 CSA事件识别");
            model.setTime("2020年06月20日");
            model.setDetail("适用人群更广，无需专业技术，一键操作更适合亲人使用。新增智能调节功能，使用过程可保持符合人体需求的合适温度，同时降低冷凝水量，减少呼吸过程产生的不适感。二代机使用中，流量增加20%，提供更充足的吸氧量，整机抗阻降低10%，舒适度高。全自动呼吸机压力会随着使用者呼吸频率调整，保持同步。全自动尤其适合不会操作，怕麻烦且追求舒适体验的老人和上班族等等。一体式设计，轻巧便捷，智能调节加湿，可自动加温加湿。");
            // The unread flag is stored as a string, and every entry gets "1".
            model.setUnRead("1");
            list.add(model);
        }
        return list;
    }

}
