/*
 * Binds MyRebateModel rows into item_my_rebate: creation time, status text, rebate type and a
 * "¥"-prefixed formatted amount. The status code decides which of the reject tip and the confirm,
 * cancel and sign buttons appear. A string payload lets a caller reveal the reject tip on one row
 * without a full rebind.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MyRebateModel;
import com.norvefen.b2bm.utils.CommonUtil;

import java.util.List;

/**
 * 返利适配器
 */
public class MyRebateAdapter extends BaseQuickAdapter<MyRebateModel, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;
    /**
     * Sent as the notifyItemChanged payload; matched with equals against the first payload only.
     */
    public static final String PAYLOAD_SHOW_CANCLE_TIP = "rebate_confirm_cancle";

    /**
     * No initial list is given; data reaches the base adapter later.
     */
    public MyRebateAdapter(Context mContext) {
        super(R.layout.item_my_rebate);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyRebateModel model) {
        // getMoney() must hold a numeric string; Double.valueOf throws on null or other text. An
        // empty rebate type shows "--".
        holder.setText(R.id.tv_time,model.getCreteTime())
                .setText(R.id.tv_rebate_status,model.getRebateStatus())
                .setText(R.id.tv_rebate_kind,StringUtils.isEmpty(model.getRebateType()) ? "--" : model.getRebateType())
                .setText(R.id.tv_money,"¥" + CommonUtil.formatTosepara(Double.valueOf(model.getMoney())));

        TextView tv_reject_tip = (TextView) holder.getView(R.id.tv_reject_tip);
        Button btn_confirm = (Button) holder.getView(R.id.btn_confirm);
        Button btn_cancle = (Button) holder.getView(R.id.btn_cancle);
        Button btn_sign = (Button) holder.getView(R.id.btn_sign);
        // Three independent checks on the status code: "CUSTOMERREJECT" shows the tip,
        // "TOBECONFIRM" shows confirm and cancel, "SIGNING" shows sign. Any other code, null
        // included, hides all four, and every branch sets visibility so recycled rows reset.
        if ("CUSTOMERREJECT".equals(model.getRebateStatusCode())) {
            tv_reject_tip.setVisibility(View.VISIBLE);
        } else {
            tv_reject_tip.setVisibility(View.GONE);
        }
        if ("TOBECONFIRM".equals(model.getRebateStatusCode())) {
            btn_confirm.setVisibility(View.VISIBLE);
            btn_cancle.setVisibility(View.VISIBLE);
        } else {
            btn_confirm.setVisibility(View.GONE);
            btn_cancle.setVisibility(View.GONE);
        }
        if ("SIGNING".equals(model.getRebateStatusCode())) {
            btn_sign.setVisibility(View.VISIBLE);
        } else {
            btn_sign.setVisibility(View.GONE);
        }
    }

    /**
     * ObjectUtils.isEmpty covers null and empty payloads, both leading to a full bind. Any other
     * first payload does nothing, and the tip shown here stays until the next full bind.
     */
    @Override
    protected void convert(BaseViewHolder holder, MyRebateModel model, List<?> payloads) {
        if (ObjectUtils.isEmpty(payloads)) convert(holder, model);
        else if (PAYLOAD_SHOW_CANCLE_TIP.equals(payloads.get(0))) {
            holder.getView(R.id.tv_reject_tip).setVisibility(View.VISIBLE);
        }

    }
}
