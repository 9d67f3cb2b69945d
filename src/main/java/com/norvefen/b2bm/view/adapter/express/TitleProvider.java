/*
 * Binds each shipment header row with company, waybill number, phone and logo, and toggles its
 * detail child on tap. A tap calls the adapter's expandOrCollapse with the express payload, and
 * the partial bind that follows animates the arrow. A full bind sets the arrow's angle directly
 * from the model's expanded state.
 */
package com.norvefen.b2bm.view.adapter.express;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ExpressTitleModel;
import com.norvefen.b2bm.global.GlobalConstant;

import java.util.List;

public class TitleProvider extends BaseNodeProvider {
    private Context mContext;

    public TitleProvider(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_express_title;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        ExpressTitleModel entity = (ExpressTitleModel) data;
        helper.setText(R.id.tv_express_name, entity.getCompanyName())
                .setText(R.id.tv_num, "运输单号：" + entity.getOrderNum())
                .setText(R.id.tv_tel, "运单电话：" + entity.getTel());
        // The arrow image is reset on each full bind. setArrowSpin then turns it to 180 degrees
        // when expanded or 0 when collapsed, without animation.
        helper.setImageResource(R.id.img_arrow, R.mipmap.ic_gray_arrow_down);
        Glide.with(mContext).load(entity.getImgUrl()).apply(GlobalConstant.OPTIONS).into((ImageView) helper.findView(R.id.img_logo));
        setArrowSpin(helper, data, false);
        // The listener is set again on each bind, so a recycled holder never keeps one from an
        // earlier item. It only shows a short toast.
        helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("评价");
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data, List<?> payloads) {
        // An empty payload list means a full rebind. Any non-empty list only goes through the
        // loop, so text and images stay untouched.
        if (payloads.isEmpty()) {
            convert(helper, data);
            return;
        }
        for (Object payload : payloads) {
            // Only the Integer express payload counts, and every other payload is ignored.
            if (payload instanceof Integer && (int) payload == GoodsExpressAdapter.EXPAND_COLLAPSE_PAYLOAD_EXPRESS) {
                setArrowSpin(helper, data, true);
            }

        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // Expands or collapses with animation and a change notice that carries the payload, which
        // returns through the three-argument convert and spins the arrow.
        getAdapter().expandOrCollapse(position, true, true, GoodsExpressAdapter.EXPAND_COLLAPSE_PAYLOAD_EXPRESS);
    }


    /**
     * The angle follows isExpanded: 180 degrees when expanded, 0 when collapsed. The animated path
     * takes 200 ms with deceleration. Since rotation targets an absolute angle, repeated calls end
     * in the same state.
     */
    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        ExpressTitleModel entity = (ExpressTitleModel) data;
        ImageView imgIcon = (ImageView) helper.findView(R.id.img_arrow);
        if (entity.isExpanded()) {
            if (isAnimate) {
                ViewCompat.animate(imgIcon).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(180f).start();
            } else {
                imgIcon.setRotation(180f);
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(imgIcon).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
            } else {
                imgIcon.setRotation(0f);
            }
        }
    }

}
