/*
 * Binds each progress record into an item_apply_progress row: the code, the status text and the
 * apply time are shown directly, and the status decides which second timestamp appears and which
 * of the three buttons is visible. The constructor registers the three button ids as child-click
 * views, so taps on them go to whatever child-click listener the owner sets on this adapter rather
 * than being handled here. Implementing LoadMoreModule lets the base adapter attach its load-more
 * support to this list.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ApplyProgerssModel;

import java.util.List;

public class ApplyProgerssAdapter extends BaseQuickAdapter<ApplyProgerssModel.ProgressModel, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public ApplyProgerssAdapter(Context context, List<ApplyProgerssModel.ProgressModel> data) {
        super(R.layout.item_apply_progress, data);
        mContext = context;
        this.addChildClickViewIds(R.id.btn_fix, R.id.btn_delete, R.id.btn_look);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ApplyProgerssModel.ProgressModel item) {
        String type = item.getStatus();
        viewHolder.setText(R.id.tv_code, item.getCode())
                .setText(R.id.tv_type, type)
                .setText(R.id.tv_apply_time, "申请时间：" + item.getCrateDate());
        TextView tvTime = viewHolder.getView(R.id.tv_cancle_time);
        Button btn1 = viewHolder.getView(R.id.btn_look);
        Button btn2 = viewHolder.getView(R.id.btn_delete);
        Button btn3 = viewHolder.getView(R.id.btn_fix);

        // The rejection date serves both the rejected and the withdrawn status, and the agree date
        // serves only the agreed status.
        String rTime = item.getRejectionDate();
        String aTime = item.getAgreeDate();
        // Status strings are matched exactly, so a null status falls to the last branch. Rejected
        // shows delete and fix, withdrawn shows only fix, and agreed or any other status shows
        // only look. Every branch sets the time text and all three buttons because row views are
        // recycled and would otherwise keep the previous row's state.
        if ("已驳回".equals(type)) {
            tvTime.setText("驳回时间：" + rTime);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.GONE);
        } else if ("已撤回".equals(type)) {
            tvTime.setText("撤回时间：" + rTime);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.GONE);
        } else if ("已同意".equals(type)) {
            tvTime.setText("同意时间：" + aTime);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            btn1.setVisibility(View.VISIBLE);
        } else {
            tvTime.setText("");
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            btn1.setVisibility(View.VISIBLE);
        }
    }
}
