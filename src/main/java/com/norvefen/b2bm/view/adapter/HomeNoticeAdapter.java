/*
 * Binds announcement rows that show a title, a time reformatted to minute precision and an unread
 * dot. It supports load-more paging. A payload equal to NOTICE_RED refreshes only the dot, which
 * spares the text rebinding when a notice is marked read.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MessageModel;

import java.util.List;

public class HomeNoticeAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> implements LoadMoreModule {

    /** 未读标记红色点点 */
    public final static int NOTICE_RED = 7;

    private Context mContext;

    public HomeNoticeAdapter(Context context, List<MessageModel> listBeans) {
        super(R.layout.item_home_announcement, listBeans);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel model) {
        // The time string is parsed into a Date, then written back in the "yyyy-MM-dd HH:mm"
        // pattern.
        helper.setText(R.id.tv_type, model.getTitle())
                .setText(R.id.tv_time, TimeUtils.date2String(TimeUtils.string2Date(model.getTime()), "yyyy-MM-dd HH:mm"));
        View unreadMark = helper.findView(R.id.view_unread_mark);
        if (model.isRead()) {
            unreadMark.setVisibility(View.INVISIBLE);
        } else {
            unreadMark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no payload this runs the full bind. If the first payload equals NOTICE_RED, only the
     * dot is set from isRead. Any other payload value changes nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageModel item, List<?> payloads) {
        if (payloads.isEmpty()) {
            convert(helper, item);
        } else if (NOTICE_RED == (int) payloads.get(0) ) {
            View unreadMark = helper.findView(R.id.view_unread_mark);
            if (item.isRead()) {
                unreadMark.setVisibility(View.INVISIBLE);
            } else {
                unreadMark.setVisibility(View.VISIBLE);
            }
        }
    }

}
