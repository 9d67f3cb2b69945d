/*
 * Lists monthly statements, one row per MonthStatementData, with action buttons whose visibility
 * comes from each row's ButtonStatus flags. bindData shows the date, a formatted amount and the
 * status, adding a contact hint and a stamp image for certain status values. It then wires the
 * buttons: sign opens MonthStatementSignActivity, view, download and confirm go to listeners the
 * host sets, and download-contract opens a browser. Signing depends on the whole list through
 * isHaveiInvaliding: while any row has the status "作废中", only rows with that status may open the
 * signing screen; any other row shows a dialog instead.
 */
package com.norvefen.b2bm.view.adapter.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.response.MonthStatementData;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.view.adapter.base.BaseListAdapter;
import com.norvefen.b2bm.view.impl.my.MonthStatementSignActivity;

import java.util.List;

/**
 * 月结对账单列表适配器
 */
public class MonthStatementAdapter extends BaseListAdapter<MonthStatementAdapter.MyViewHolder, MonthStatementData> {
    /**
     * The caller's list is held as is, so clearData empties it in place.
     */
    private List<MonthStatementData> mData;
    private Context mContext;
    /**
     * Only the download and confirm taps check their listener for null. The view tap calls
     * getDetailUrlListener directly.
     */
    private DownloadListener downloadListener;
    private GetDetailUrlListener getDetailUrlListener;
    private ConfirmListener confirmListener;

    public interface DownloadListener {
        void download(MonthStatementData monthStatementData);
    }

    public interface GetDetailUrlListener {
        void getDetailUrl(MonthStatementData monthStatementData);
    }

    public interface ConfirmListener {
        void confirm(MonthStatementData monthStatementData);
    }

    public MonthStatementAdapter(Context context) {
        mContext = context;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setGetDetailUrlListener(GetDetailUrlListener getDetailUrlListener) {
        this.getDetailUrlListener = getDetailUrlListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void setData(List<MonthStatementData> data) {
        // Replaces the whole list without merging; a null list shows no rows.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_monthly_statement, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the row's views once when the holder is created. bindData then refills them for
     * whichever statement the holder currently shows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private TextView tvMoney;
        private TextView tvSign;
        private TextView tvDownload;
        private TextView tvContact;
        private TextView tvStatus;
        private TextView tvSee;
        private ImageView imgState;
        private TextView tvConfirm;
        private TextView tvDownloadContract;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvSign = itemView.findViewById(R.id.tv_sign);
            tvDownload = itemView.findViewById(R.id.tv_download);
            tvContact = itemView.findViewById(R.id.tv_contact);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvSee = itemView.findViewById(R.id.tv_see);
            imgState = itemView.findViewById(R.id.img_state);
            tvConfirm = itemView.findViewById(R.id.tv_confirm);
            tvDownloadContract = itemView.findViewById(R.id.tv_download_contract);
        }

        /**
         * Holders are reused across positions, so each bind resets every visibility and replaces
         * every click listener. Otherwise a reused holder would keep another statement's state and
         * act on its data.
         */
        public void bindData(int position, MonthStatementData monthStatementData) {
            tvDate.setText(monthStatementData.getDate());

            // An empty amount leaves the money blank. Other non-numeric text throws here, and the
            // row fails to bind.
            String money = monthStatementData.getAmountMoney();
            tvMoney.setText(StringUtils.isEmpty(money) ? "" : CommonUtil.formatTosepara(Double.valueOf(money)));

            // The status text is shown as received and also picks the hint and stamp. "已超时" and
            // "已作废" get a stamp and a contact hint, "作废中" gets only the hint, and any other value
            // hides both.
            String statusCode = monthStatementData.getStatus();
            tvStatus.setText(statusCode);
            if ("已超时".equals(statusCode)) {
                tvContact.setVisibility(View.VISIBLE);
                tvContact.setText("请联系客服线下对账");
                imgState.setVisibility(View.VISIBLE);
                imgState.setImageResource(R.mipmap.img_time_out);
            } else if ("已作废".equals(statusCode)) {
                tvContact.setVisibility(View.VISIBLE);
                tvContact.setText("请联系客服确认");
                imgState.setVisibility(View.VISIBLE);
                imgState.setImageResource(R.mipmap.img_cancle);
            } else if ("作废中".equals(statusCode)) {
                tvContact.setVisibility(View.VISIBLE);
                tvContact.setText("请联系客服确认");
                imgState.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the hint's space in the row, unlike the GONE used for the stamp.
                tvContact.setVisibility(View.INVISIBLE);
                imgState.setVisibility(View.GONE);
            }


            // Each flag controls one button, which is shown when the flag is true and removed from
            // the layout (GONE) when it is false.
            MonthStatementData.ButtonStatus buttonStatus = monthStatementData.getButtonStatus();
            if (buttonStatus.isSignStatus()) {
                tvSign.setVisibility(View.VISIBLE);
            } else {
                tvSign.setVisibility(View.GONE);
            }
            if (buttonStatus.isViewStatus()) {
                tvSee.setVisibility(View.VISIBLE);
            } else {
                tvSee.setVisibility(View.GONE);
            }
            if (buttonStatus.isDownStatus()) {
                tvDownload.setVisibility(View.VISIBLE);
            } else {
                tvDownload.setVisibility(View.GONE);
            }
            if (buttonStatus.isSureStatus()) {
                tvConfirm.setVisibility(View.VISIBLE);
            } else {
                tvConfirm.setVisibility(View.GONE);
            }
            if (buttonStatus.isDownContractStatus()) {
                tvDownloadContract.setVisibility(View.VISIBLE);
            } else {
                tvDownloadContract.setVisibility(View.GONE);
            }

            if (buttonStatus.isSureStatus()) {
                tvConfirm.setVisibility(View.VISIBLE);
            } else {
                tvConfirm.setVisibility(View.GONE);
            }
            if (buttonStatus.isDownContractStatus()) {
                tvDownloadContract.setVisibility(View.VISIBLE);
            } else {
                tvDownloadContract.setVisibility(View.GONE);
            }

            // The check for "作废中" rows runs when the button is tapped, not at bind time, so it
            // sees rows loaded after this one was bound.
            tvSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If any "作废中" row exists, a row with that status opens signing and every
                    // other row shows a dialog asking for those to be handled first. If none
                    // exists, every row opens signing. The screen receives the statement's pk,
                    // contract code and status as the extras PK, CONTRACT_CODE and STATUS.
                    if (isHaveiInvaliding()) {
                        if ("作废中".equals(statusCode)) {
                            Intent intent = new Intent(mContext, MonthStatementSignActivity.class);
                            intent.putExtra("PK", monthStatementData.getPk());
                            intent.putExtra("CONTRACT_CODE", monthStatementData.getContractCode());
                            intent.putExtra("STATUS", statusCode);
                            mContext.startActivity(intent);
                        } else {
                            DialogUtil.showConfirmDialog(mContext, "信息", "当前列表含有【作废中】状态的对账函，请优先处理！", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent(mContext, MonthStatementSignActivity.class);
                        intent.putExtra("PK", monthStatementData.getPk());
                        intent.putExtra("CONTRACT_CODE", monthStatementData.getContractCode());
                        intent.putExtra("STATUS", statusCode);
                        mContext.startActivity(intent);
                    }
                }
            });

            tvSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands this row's data to the host's view handler.
                    getDetailUrlListener.getDetailUrl(monthStatementData);
                }
            });

            tvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no listener is set, the tap is silently ignored; the same holds for
                    // confirm below.
                    if (downloadListener != null) {
                        downloadListener.download(monthStatementData);
                    }
                }
            });

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.confirm(monthStatementData);
                    }
                }
            });

            tvDownloadContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String requestUrl = "http://mall.example/api/ws/program/cloud/contractManager/downContractT?contractId=%s";
                    // The contract code fills the contractId query value. The resulting address is
                    // opened in the device browser and also written to the debug log.
                    String url = String.format(requestUrl, monthStatementData.getContractCode());
                    CommonUtil.openBrowser(mContext, url);
                    Log.d("MonthStatement", url);
                }
            });
        }
    }

    /**
     * 判断当前列表是否含有作废中状态的对账函
     */
    public boolean isHaveiInvaliding() {
        // A null or empty list counts as having no such row. Otherwise the scan stops at the first
        // row whose status is "作废中".
        if (ObjectUtils.isEmpty(mData)) {
            return false;
        }
        for (MonthStatementData monthStatementData : mData) {
            if ("作废中".equals(monthStatementData.getStatus())) {
                return true;
            }
        }
        return false;
    }
}
