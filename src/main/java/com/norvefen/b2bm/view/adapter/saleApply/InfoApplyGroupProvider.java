/*
 * Renders expandable group header rows (view type 1) of a node list with the
 * item_apply_infomation_gruop layout. An arrow's angle mirrors the group's expanded flag: 180
 * degrees when open, 0 when closed. Tapping a header asks the adapter to expand or collapse it
 * with payload 110. That partial rebind reaches the three-argument convert, which turns the arrow
 * in a 200 ms decelerating animation, whereas a full bind sets the angle directly.
 */
package com.norvefen.b2bm.view.adapter.saleApply;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MyInfoGroupModel;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class InfoApplyGroupProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_apply_infomation_gruop;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode item) {
        MyInfoGroupModel model = (MyInfoGroupModel) item;
        helper.setText(R.id.tv_group_name, model.getTitle());
        // The image is always the down arrow; the rotation set next conveys whether the group is
        // open or closed.
        helper.setImageResource(R.id.img_arrow, R.mipmap.ic_gray_arrow_down);

        setArrowSpin(helper, item, false);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data, @NotNull List<?> payloads) {

        // Empty payloads mean a full bind, so the title and arrow are both refreshed without
        // animation.
        if (payloads.isEmpty()) {
            convert(helper, data);
        } else {
            for (Object payload : payloads) {
                // Payload 110 is the value onClick hands to expandOrCollapse; other payloads are
                // skipped.
                if (payload instanceof Integer && (int) payload == 110) {
                    setArrowSpin(helper, data, true);
                }
            }
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // Animate the children's insertion or removal, notify the adapter, and attach 110 to this
        // header's own change notification.
        getAdapter().expandOrCollapse(position, true, true, 110);
    }

    /**
     * 箭头动画
     */
    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean animate) {
        MyInfoGroupModel model = (MyInfoGroupModel) data;
        ImageView imageView = helper.findView(R.id.img_arrow);

        if (model.isExpanded()) {
            if (animate) {
                ViewCompat.animate(imageView)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(180f)
                        .start();
            } else {
                // A rebind snaps to the final angle, so a recycled header never replays the
                // animation.
                imageView.setRotation(180);
            }

        } else {
            if (animate) {
                ViewCompat.animate(imageView)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(0f)
                        .start();
            } else {
                imageView.setRotation(0);
            }
        }
    }
}
