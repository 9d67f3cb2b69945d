/*
 * Binds each message to a home list row that supports load-more paging. For every row, convert
 * shows a shortened time, a title and an unread dot, then chooses a type label and icon from the
 * type string and loads the icon through Glide with the stored context. The title depends on the
 * type: a NOTICE message shows its own title, and any other type shows the content text before its
 * first "@". getTime shortens the time by cutting it at the last colon.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MessageModel;

import java.util.List;

public class HomeMessageAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    public HomeMessageAdapter(Context context, List<MessageModel> listBeans) {
        super(R.layout.item_home_message, listBeans);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel model) {
        helper.setText(R.id.tv_time, getTime(model.getTime()));
        TextView tvTitle = helper.findView(R.id.tv_title);
        // getContent must not be null, because the split runs for every type before the NOTICE
        // check. split always returns at least one element, so content[0] exists, and for empty
        // content it is "".
        String[] content = model.getContent().split("@");
        if ("NOTICE".equals(model.getType())) {
            tvTitle.setText(model.getTitle());
        } else {
            tvTitle.setText(content[0]);
        }
        TextView tvType = helper.findView(R.id.tv_type);
        View unreadMark = helper.findView(R.id.view_unread_mark);
        ImageView ivLogo = helper.findView(R.id.img_logo);
        // Both branches set the visibility because recycled rows keep the old state. INVISIBLE
        // keeps the dot's space, so the layout does not shift.
        if (model.isRead()) {
            unreadMark.setVisibility(View.INVISIBLE);
        } else {
            unreadMark.setVisibility(View.VISIBLE);
        }
        int logo;
        // A null type would fail this String switch. An unknown type falls to default, which uses
        // the "other" icon with a generic label.
        switch (model.getType()) {
            case "ORDER":
                logo = R.mipmap.ic_message_order;
                tvType.setText("订单");
                break;
            case "SHARE":
                logo = R.mipmap.ic_message_data_share;
                tvType.setText("数据共享");
                break;
            case "ACCOUNT":
                logo = R.mipmap.ic_message_account;
                tvType.setText("账户");
                break;
            case "PRODUCT":
                logo = R.mipmap.ic_message_product;
                tvType.setText("商品");
                break;
            case "AFTERAPPLICATION":
                logo = R.mipmap.ic_message_sale_after;
                tvType.setText("售后");
                break;
            case "PROMOTION":
                logo = R.mipmap.ic_message_promot;
                tvType.setText("促销");
                break;
            case "RECONCILIATION":
                logo = R.mipmap.ic_message_bill;
                tvType.setText("对账函");
                break;
            case "CONTRACT":
                logo = R.mipmap.ic_message_contract;
                tvType.setText("合同");
                break;
            case "NOTICE":
                logo = R.mipmap.ic_message_notice;
                tvType.setText("公告");
                break;
            case "OTHER":
                logo = R.mipmap.ic_message_other;
                tvType.setText("其他");
                break;
            default:
                logo = R.mipmap.ic_message_other;
                tvType.setText("消息");
                break;
        }
        Glide.with(mContext).load(logo).into(ivLogo);
    }

    /**
     * getTime returns "" when the input is null or empty, has no colon, or has its only colon at
     * index 0. Example: "10:20:30" gives last = 5, so the result is "10:20".
     */
    public String getTime(String origin) {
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
