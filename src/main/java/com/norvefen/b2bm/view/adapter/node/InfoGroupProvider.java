/*
 * Draws the collapsible group header rows (view type 1) of a node list. It keeps the arrow's
 * rotation in step with the group's expanded flag: 180 degrees when expanded, 0 when collapsed. A
 * tap calls expandOrCollapse with payload 110. The adapter then rebinds this row with that
 * payload, and the payload overload of convert animates the arrow over 200 ms. A full bind without
 * payloads sets the angle at once.
 */
package com.norvefen.b2bm.view.adapter.node;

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

public class InfoGroupProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_infomation_gruop;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode item) {
        MyInfoGroupModel model = (MyInfoGroupModel) item;
        helper.setText(R.id.tv_group_name, model.getTitle());
        // The image is always the down arrow; rotation alone shows the state.
        helper.setImageResource(R.id.img_arrow, R.mipmap.ic_gray_arrow_down);

        setArrowSpin(helper, item, false);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data, @NotNull List<?> payloads) {

        // No payloads means a full rebind, so the title is set and the arrow snaps to its angle
        // without animation.
        if (payloads.isEmpty()) {
            convert(helper, data);
        } else {
            for (Object payload : payloads) {
                // Only payload 110, the one onClick passes, animates the arrow. Any other payload
                // leaves the row unchanged.
                if (payload instanceof Integer && (int) payload == 110) {
                    setArrowSpin(helper, data, true);
                }
            }
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // The two true flags animate the children's change and notify the adapter. 110 becomes the
        // payload of this header's change notification, which reaches the payload overload of
        // convert.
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
                // The rotation animates from the arrow's current angle, so a tap during a running
                // turn continues smoothly to the new target.
                ViewCompat.animate(imageView)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(180f)
                        .start();
            } else {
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
