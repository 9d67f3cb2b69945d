/*
 * Shows the account overview as a list of mixed rows. Each model's item type picks one of three
 * layouts: 1 is a section title, 2 is a six-field block with a rebate area, and 3 is a six-value
 * block. convert branches on the holder's view type. Title rows show a right arrow only for the
 * sales reward overview heading. Type 2 rows hide the rebate area when the fifth name value is
 * empty.
 */
package com.norvefen.b2bm.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MyAccountOverviewModel;

import java.util.List;

/**
 * 我的账户 --》账户总览
 */
public class MyAccountOverviewAdapter extends BaseMultiItemQuickAdapter<MyAccountOverviewModel, BaseViewHolder> {

    public MyAccountOverviewAdapter(List<MyAccountOverviewModel> data) {
        super(data);
        // These numbers must match the item type each model reports. A model whose type is not
        // registered here has no layout.
        addItemType(1, R.layout.item_my_account_overview_title);
        addItemType(2, R.layout.item_my_account_overview_child1);
        addItemType(3, R.layout.item_my_account_overview_child2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAccountOverviewModel item) {
        // The view type comes from the model's item type, so each case binds only the views that
        // exist in its own layout.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                String title = item.getTitle();
                helper.setText(R.id.tv_title, title);
                ImageView ivRight = helper.getView(R.id.img_right);
                // The arrow shows only when the title text exactly equals this heading. Every
                // other title hides the arrow with GONE.
                if ("销售奖励总览".equals(title)) {
                    ivRight.setVisibility(View.VISIBLE);
                } else {
                    ivRight.setVisibility(View.GONE);
                }
                break;
            case 2:
                helper.setText(R.id.tv_child_text1, item.getNameValue1())
                        .setText(R.id.tv_child_text2, item.getNameValue2())
                        .setText(R.id.tv_child_text3, item.getNameValue3())
                        .setText(R.id.tv_child_text4, item.getNameValue4())
                        .setText(R.id.tv_child_text5, item.getNameValue5())
                        .setText(R.id.tv_child_text6, item.getNameValue6());

                LinearLayout llRebate = helper.getView(R.id.ll_rebate);

                // An empty or null fifth name value removes the whole ll_rebate block. Its text is
                // still set above, so it shows again when the value is present.
                if (StringUtils.isEmpty(item.getNameValue5())) {
                    llRebate.setVisibility(View.GONE);
                } else {
                    llRebate.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                helper.setText(R.id.tv_text1, item.getValue1())
                        .setText(R.id.tv_text2, item.getValue2())
                        .setText(R.id.tv_text3, item.getValue3())
                        .setText(R.id.tv_text4, item.getValue4())
                        .setText(R.id.tv_text5, item.getValue5())
                        .setText(R.id.tv_text6, item.getValue6());
                break;
            // Unregistered types bind nothing.
            default:
                break;
        }

    }

}
