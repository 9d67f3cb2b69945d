package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.AnnouncementModel;

import java.util.List;

/**
 * Announcement rows: title, time and a red mark while the announcement is unread ("1").
 */
public class HomeAnnouncementAdapter extends BaseQuickAdapter<AnnouncementModel, BaseViewHolder> {

    private Context mContext;

    public HomeAnnouncementAdapter(Context context, List<AnnouncementModel> data) {
        super(R.layout.item_home_announcement, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnouncementModel model) {
        helper.setText(R.id.tv_type, model.getTitle())
                .setText(R.id.tv_time, model.getTime());
        View unreadMark = helper.getView(R.id.view_unread_mark);
        unreadMark.setVisibility("1".equals(model.getUnRead()) ? View.VISIBLE : View.INVISIBLE);
    }
}
