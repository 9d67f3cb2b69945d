/*
 * Binds message detail rows that show a shortened time, the title and the content. Content that
 * contains "@" shows only the text before it, plus a visible arrow. getTime cuts the time at its
 * last colon, the same way as the home message list.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MessageModel;

import java.util.List;

public class MessageDetailAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    public MessageDetailAdapter(Context context, List<MessageModel> listBeans) {
        super(R.layout.item_message_detail, listBeans);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel model) {
        helper.setText(R.id.tv_time, getTime(model.getTime()))
                .setText(R.id.tv_type, model.getTitle());

        String content = model.getContent();
        ImageView ivArrow = helper.getView(R.id.img_arrow);
        TextView tvContent = helper.getView(R.id.tv_detail);

        // Examples: "abc@x" shows "abc" with the arrow. "@x" splits to ["", "x"] and shows empty
        // text. "abc@" splits to ["abc"] because split drops trailing empty strings.
        if (content.contains("@")) {
            String[] tmp = content.split("@");
            tvContent.setText(tmp[0]);
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            tvContent.setText(content);
            // INVISIBLE keeps the arrow's width, so the text stays aligned across rows.
            ivArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns "" for null or empty input, or when there is no colon past index 0. Example:
     * "10:20:30" becomes "10:20".
     */
    private String getTime(String origin) {
        String result = "";
        if (!StringUtils.isEmpty(origin)) {
            int last = origin.lastIndexOf(":");
            if (last > 0) {
                result = origin.substring(0, last);
            }
        }
        return result;
    }

}
