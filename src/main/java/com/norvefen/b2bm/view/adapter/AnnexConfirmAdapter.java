/*
 * Lists attached files by name for confirmation, showing each FileModel name URL-decoded as UTF-8
 * text. It implements LoadMoreModule, so the host can attach paging for more files.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.FileModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class AnnexConfirmAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    public AnnexConfirmAdapter(Context context, List<FileModel> data) {
        super(R.layout.item_annex_confirm, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel item) {
        TextView tvFile = helper.getView(R.id.tv_file);
        //下载文件名解码
        try {
            // Decoding turns escapes back into characters and '+' into a space, for example
            // "a%20b+c.pdf" becomes "a b c.pdf".
            tvFile.setText(URLDecoder.decode(item.getFileName(), "UTF-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // If decoding fails with either of these exceptions, the raw encoded name is shown instead.
            e.printStackTrace();
            tvFile.setText(item.getFileName());
        }
    }
}
