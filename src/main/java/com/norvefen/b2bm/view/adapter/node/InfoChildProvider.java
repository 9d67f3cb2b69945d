/*
 * Draws a child row of the node list with a name and a value. Plain values are shown as text,
 * while values starting with "http" hide the text and show a preview image instead. Tapping the
 * preview opens the value: several ';'-separated entries go to MyInfomationFileActivity under the
 * extra FILE_URL, and a single link is passed to the system with ACTION_VIEW. The library routes
 * nodes of view type 2 to this provider.
 */
package com.norvefen.b2bm.view.adapter.node;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MyInfoChildModel;
import com.norvefen.b2bm.view.activity.MyInfomationFileActivity;

import org.jetbrains.annotations.NotNull;

public class InfoChildProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_infomation_child;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode item) {
        MyInfoChildModel model = (MyInfoChildModel) item;
        helper.setText(R.id.tv_name, model.getName());


        View view_line = helper.getView(R.id.view_line);
        ImageView view_preview = helper.getView(R.id.view_preview);
        TextView tv_value = helper.getView(R.id.tv_value);
        String value = model.getValue();
        // Both branches set the visibility and text of both views, because a recycled holder may
        // have shown the other kind of value before.
        if (value.startsWith("http")){
            tv_value.setVisibility(View.GONE);
            tv_value.setText("");
            view_preview.setVisibility(View.VISIBLE);
            view_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // several files separated by ';' go to the file list screen
                    if (value.contains(";")){
                        // The whole unsplit string is passed along, so the receiving screen does
                        // its own splitting.
                        Intent intent = new Intent(context, MyInfomationFileActivity.class);
                        intent.putExtra("FILE_URL", value);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(value);
                        intent.setData(uri);
                        // ActivityUtils.startActivity supplies the context itself, so none is
                        // taken from the provider here.
                        ActivityUtils.startActivity(intent);
                    }

                }
            });
        }else{
            tv_value.setVisibility(View.VISIBLE);
            tv_value.setText(value);
            view_preview.setVisibility(View.GONE);
        }
    }
}
