/*
 * Renders ConfirmProductModel lines for the order confirmation list: base price, quantity with
 * unit, product image and a title built from code, name and specification. Special products add a
 * custom-make badge and an annex area, giveaway or promotion products get a gift icon before the
 * title, and a non-empty note adds a remark line. The annex area is registered as a child-click
 * view, so its taps come through the base adapter's child-click callbacks.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ConfirmProductModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;

import java.util.List;

/**
 * 订单确认页适配器
 */
public class OrderConfirmAdapter extends BaseQuickAdapter<ConfirmProductModel, BaseViewHolder> {

    private Context mContext;

    private OnAnnexClickListener onAnnexClickListener;
    public OrderConfirmAdapter(Context context, List<ConfirmProductModel> data) {
        super(R.layout.item_confirm_order, data);
        mContext = context;
        // Registers ll_annex for the base adapter's child-click dispatch; it is hidden for
        // non-special items, so only special rows show it.
        addChildClickViewIds(R.id.ll_annex);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConfirmProductModel model) {
        // Parts are joined by single spaces; string concatenation turns a null part into the text
        // "null".
        String title_info = model.getCode() + " " +
                            model.getName() + " " +
                            model.getSpecification();
        // Quantity and unit are joined with no space: quantity 3 and unit "pcs" give "x3pcs".
        holder.setText(R.id.tv_price,CommonUtil.setPriceStyle(mContext,model.getBasePrice()))
                .setText(R.id.tv_count,"x" + model.getQuantity() + model.getUnit());

        Glide.with(mContext).load(model.getProductImgUrl())
                .apply(GlobalConstant.OPTIONS).into((ImageView) holder.findView(R.id.img_goods));

        TextView tv_info = (TextView) holder.getView(R.id.tv_info);
        TextView tv_remak = (TextView) holder.getView(R.id.tv_remak);
        ImageView img_custom_make = (ImageView) holder.getView(R.id.img_custom_make);
        LinearLayout ll_annex = (LinearLayout) holder.getView(R.id.ll_annex);

        // The special flag toggles badge and annex together.
        if (model.isSpecial()) {
            img_custom_make.setVisibility(View.VISIBLE);
            ll_annex.setVisibility(View.VISIBLE);
        } else {
            img_custom_make.setVisibility(View.GONE);
            ll_annex.setVisibility(View.GONE);
        }
        // A null or empty note hides the remark line.
        if (StringUtils.isEmpty(model.getNote())) {
            tv_remak.setVisibility(View.GONE);
        } else {
            tv_remak.setVisibility(View.VISIBLE);
            tv_remak.setText("备注：" + model.getNote());
        }
        if (model.isGiveAway() || model.isPromotionProduct()) {
            // One leading space is added so the ImageSpan can cover index 0 to 1; the gift icon
            // takes that character's place and the title follows directly.
            SpannableString span = new SpannableString(" " +title_info);
            ImageSpan imageSpan = new ImageSpan(mContext,R.mipmap.ic_gift,ImageSpan.ALIGN_BASELINE);
            span.setSpan(imageSpan,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //两头都不包含
            tv_info.setText(span);
        } else {
            tv_info.setText(title_info);
        }

    }

    public void setOnAnnexClickListener(OnAnnexClickListener listener) {
        this.onAnnexClickListener = listener;
    }

    public interface OnAnnexClickListener{
        void onAnnexClick(View view, ConfirmProductModel productModel);
    }
}
