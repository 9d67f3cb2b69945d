/*
 * Lists contract content documents by name only. Each row's download button is registered as a
 * child-click view, so the host handles the download for the clicked position.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MyContractContentModel;

import java.util.List;

public class MyContractContentDownloadAdapter extends BaseQuickAdapter<MyContractContentModel, BaseViewHolder> {

    private Context mContext;

    public MyContractContentDownloadAdapter(Context context, List<MyContractContentModel> data) {
        super(R.layout.item_contract_download_content, data);
        this.mContext = context;
        // Without this registration, taps on the download button would never reach the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.btn_contract_content_download);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContractContentModel item) {
        helper.setText(R.id.tv_doc_name, item.getName());
    }

}
