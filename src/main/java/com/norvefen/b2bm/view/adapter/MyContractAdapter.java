/*
 * Binds each contract record into one row of a paged list that supports load-more: it writes the
 * type, status and name, shows or hides the receive and completion dates, and picks which of five
 * action buttons appear. The button set depends first on whether the signature-order code equals
 * "PARTYASIGN" and then on the exact status text. Taps on the buttons are not handled here. Their
 * ids are registered as child-click views, so the list's owner receives each tap through the
 * adapter's child-click listener along with the row position, and decides what to do.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MyContractModel;

import java.util.List;

/**
 * Implementing LoadMoreModule lets the hosting list attach the library's load-more footer and
 * paging callbacks to this adapter.
 */
public class MyContractAdapter extends BaseQuickAdapter<MyContractModel, BaseViewHolder> implements LoadMoreModule { ;
    private Context mContext;

    public MyContractAdapter(Context context, List<MyContractModel> data) {
        super(R.layout.item_my_contract, data);
        this.mContext = context;
        // Registering these ids routes every tap on the five buttons to the adapter's child-click
        // listener rather than to a per-button listener. The host can then look up the contract at
        // the clicked position and act on it.
        addChildClickViewIds(R.id.btn_view_contract, R.id.btn_fill_info, R.id.btn_download_content, R.id.btn_sign, R.id.btn_download_contract);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContractModel item) {
        // The status text is shown as-is and also drives the button rules below. A status that
        // matches none of the literals falls into the final else branch of either group.
        String stateStr = item.getStatus();
        String receiveTimeStr = item.getReceiveDate();
        String finishTimeStr = item.getCompleteDate();

        helper.setText(R.id.tv_contract_type, item.getType())
                .setText(R.id.tv_contract_state, stateStr)
                .setText(R.id.tv_contract_name, item.getName());
        TextView tvReceiveTime = helper.getView(R.id.tv_receive_time);
        TextView tvFinishTime = helper.getView(R.id.tv_finish_time);
        // Both branches set visibility because row views are recycled, so a date hidden for one
        // contract must be made visible again for the next. INVISIBLE, not GONE, keeps the text
        // view's space in the layout when the date is empty or null.
        if (StringUtils.isEmpty(receiveTimeStr)) {
            tvReceiveTime.setVisibility(View.INVISIBLE);
        } else {
            tvReceiveTime.setVisibility(View.VISIBLE);
            tvReceiveTime.setText("接收时间：" + receiveTimeStr);
        }
        if (StringUtils.isEmpty(finishTimeStr)) {
            tvFinishTime.setVisibility(View.INVISIBLE);
        } else {
            tvFinishTime.setVisibility(View.VISIBLE);
            tvFinishTime.setText("完成时间：" + finishTimeStr);
        }

        Button viewContractBtn = helper.getView(R.id.btn_view_contract);
        Button fillInfoBtn = helper.getView(R.id.btn_fill_info);
        Button downloadContentBtn = helper.getView(R.id.btn_download_content);
        Button signBtn = helper.getView(R.id.btn_sign);
        Button downloadContractBtn = helper.getView(R.id.btn_download_contract);

        // Every branch sets all five buttons, because a recycled row would otherwise keep the
        // visibility left by the previous contract bound to it. For example, "PARTYASIGN" with
        // status "待填写丙方信息" shows content download and fill-info, while "已完成" shows view and
        // download-contract.
        if ("PARTYASIGN".equals(item.getSignatureOrder().getCode())) {
            if ("待审核".equals(stateStr)) {
                downloadContentBtn.setVisibility(View.VISIBLE);
                viewContractBtn.setVisibility(View.GONE);
                downloadContractBtn.setVisibility(View.GONE);
                fillInfoBtn.setVisibility(View.GONE);
                signBtn.setVisibility(View.GONE);
            } else if ("待丙方签章".equals(stateStr)) {
                downloadContentBtn.setVisibility(View.GONE);
                viewContractBtn.setVisibility(View.VISIBLE);
                downloadContractBtn.setVisibility(View.GONE);
                fillInfoBtn.setVisibility(View.GONE);
                signBtn.setVisibility(View.GONE);
            } else if ("待填写丙方信息".equals(stateStr)) {
                downloadContentBtn.setVisibility(View.VISIBLE);
                viewContractBtn.setVisibility(View.GONE);
                downloadContractBtn.setVisibility(View.GONE);
                fillInfoBtn.setVisibility(View.VISIBLE);
                signBtn.setVisibility(View.GONE);
            } else if ("已完成".equals(stateStr)) {
                downloadContentBtn.setVisibility(View.GONE);
                viewContractBtn.setVisibility(View.VISIBLE);
                downloadContractBtn.setVisibility(View.VISIBLE);
                fillInfoBtn.setVisibility(View.GONE);
                signBtn.setVisibility(View.GONE);
            } else {
                downloadContentBtn.setVisibility(View.GONE);
                viewContractBtn.setVisibility(View.VISIBLE);
                downloadContractBtn.setVisibility(View.GONE);
                fillInfoBtn.setVisibility(View.GONE);
                signBtn.setVisibility(View.VISIBLE);
            }

        } else {
            if ("待审核".equals(stateStr) || "待其他乙方填写丙方信息".equals(stateStr)) {
                downloadContentBtn.setVisibility(View.VISIBLE);
                viewContractBtn.setVisibility(View.GONE);
                downloadContractBtn.setVisibility(View.GONE);
                fillInfoBtn.setVisibility(View.GONE);
                signBtn.setVisibility(View.GONE);
            } else if ("待丙方签章".equals(stateStr) || "待甲方签章".equals(stateStr) || "待其他乙方签章".equals(stateStr)) {
                downloadContentBtn.setVisibility(View.GONE);
                viewContractBtn.setVisibility(View.VISIBLE);
                downloadContractBtn.setVisibility(View.GONE);
                fillInfoBtn.setVisibility(View.GONE);
                signBtn.setVisibility(View.GONE);
            } else if ("待填写丙方信息".equals(stateStr)) {
                downloadContentBtn.setVisibility(View.VISIBLE);
                viewContractBtn.setVisibility(View.GONE);
                downloadContractBtn.setVisibility(View.GONE);
                fillInfoBtn.setVisibility(View.VISIBLE);
                signBtn.setVisibility(View.GONE);
            } else if ("已完成".equals(stateStr)) {
                downloadContentBtn.setVisibility(View.GONE);
                viewContractBtn.setVisibility(View.VISIBLE);
                downloadContractBtn.setVisibility(View.VISIBLE);
                fillInfoBtn.setVisibility(View.GONE);
                signBtn.setVisibility(View.GONE);
            } else {
                downloadContentBtn.setVisibility(View.GONE);
                viewContractBtn.setVisibility(View.VISIBLE);
                downloadContractBtn.setVisibility(View.GONE);
                fillInfoBtn.setVisibility(View.GONE);
                signBtn.setVisibility(View.VISIBLE);
            }
        }
    }

}
