/*
 * Lists file entries given as plain strings, showing each string as-is in the file-URL text view,
 * with no click handling set up here.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;

import java.util.List;

public class MyInfomationFileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public MyInfomationFileAdapter(Context context, List<String> data) {
        super(R.layout.item_my_infomation_file, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_file_url, item);
    }

}
