/*
 * Binds the category header rows of the home product list and opens that category's product list
 * on tap. convert splits the node's title at its first space into a main label and a secondary
 * label. It then picks a coloured dot from the main label and hides the divider on the top row.
 * onClick applies the same login gate as product rows, then starts ProductListActivity with the
 * category code and a level.
 */
package com.norvefen.b2bm.view.adapter.homeproduct;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.home.ProducTitleNode;
import com.norvefen.b2bm.view.activity.ProductListActivity;
import com.norvefen.b2bm.view.impl.login.LoginNewActivity;

public class TitleProvider extends BaseNodeProvider {

    private Context mContext;

    public TitleProvider(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType() {
        // Header rows use view type 0, which differs from ItemProvider's 1.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_product_title;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        TextView textView = helper.getView(R.id.tv_goods_type);
        TextView textView2 = helper.getView(R.id.tv_goods_type_en);
        String text = ((ProducTitleNode) item).getTitle();
        if (ObjectUtils.isEmpty(text)) {
            textView.setText("");
            textView2.setText("");
        } else {
            // The title is split only at a space that follows at least one character. For "AB CD"
            // the index is 2, giving "AB" and " CD", so the second label keeps its leading space.
            // With no space, or only a leading one, the whole title stays in the first view and
            // the second is blank.
            int index = text.indexOf(" ");
            String lable1 = "";
            String lable2 = "";
            if (index > 0) {
                lable1 = text.substring(0, index);
                lable2 = text.substring(index, text.length());
                text = lable1;
            }

            textView.setText(text);
            textView2.setText(lable2);
        }

        View viewOval = helper.getView(R.id.view_oval);
        // The dot colour is chosen from the displayed main label, so it depends on the split
        // above. Empty titles and unlisted labels fall to the default, which reuses the first
        // case's drawable.
        switch (textView.getText().toString()) {
            case "心血管系统":
                viewOval.setBackgroundResource(R.drawable.shape_oval_pink2);
                break;
            case "内分泌系统":
                viewOval.setBackgroundResource(R.drawable.shape_oval_pink);
                break;
            case "呼吸系统":
                viewOval.setBackgroundResource(R.drawable.shape_oval_light_blue);
                break;
            case "医院设备":
                viewOval.setBackgroundResource(R.drawable.shape_oval_ffebe2df);
                break;
            case "家庭护理产品":
                viewOval.setBackgroundResource(R.drawable.shape_oval_e5ecc6);
                break;
            default:
                viewOval.setBackgroundResource(R.drawable.shape_oval_pink2);
                break;
        }

        View viewLine = helper.getView(R.id.view_line);
        // Holders are reused, so visibility is set in both branches. The divider is hidden only
        // for the row at layout position 0.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        if (!B2BApplication.getInstance().isLogin) {
            LoginNewActivity.start(mContext);
            return;
        }

        ProducTitleNode producTitleNode = (ProducTitleNode)data;
        Intent intent = new Intent(mContext, ProductListActivity.class);
        intent.putExtra("CODE", producTitleNode.getCode());
        // The level is passed as the string "1", not as an int.
        intent.putExtra("LEVEL", "1");
        mContext.startActivity(intent);
    }
}
