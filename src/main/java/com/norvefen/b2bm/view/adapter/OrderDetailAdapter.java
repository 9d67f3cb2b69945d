/*
 * Binds OrderDetailEntry rows for an order's detail list: final price, sent and remaining counts,
 * first product image and a title with a gift icon for giveaways and promotions. When the status
 * given through setOrderStatus equals "待确认", non-giveaway rows show a minus/plus editor that
 * writes the quantity straight into the entry object; otherwise a read-only "x" count is shown.
 * Taps on the image or title open GoodsDetailActivity with the product code.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ImageModel;
import com.norvefen.b2bm.data.model.OrderDetailEntry;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.activity.GoodsDetailActivity;

import java.util.List;

/**
 * 订单详情适配器
 */
public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailEntry, BaseViewHolder> {

    private Context mContext;
    /**
     * Starts empty and the setter maps null to empty, so the status comparison in convert always
     * has a string.
     */
    private String orderStatus = "";

    public OrderDetailAdapter(Context context, List<OrderDetailEntry> data) {
        super(R.layout.item_order_detail, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailEntry model) {
        // The format gets the sent quantity and the remainder quantity minus sent: quantity 10
        // with 4 sent passes 4 and 6. Quantity edits do not refresh this line until the row is
        // bound again.
        holder.setText(R.id.tv_price, CommonUtil.setPriceStyle(mContext,model.getFinalPrice()))
                .setText(R.id.tv_send_count,mContext.getString(R.string.send_count,model.getSendQuantity(),(model.getQuantity() - model.getSendQuantity())));

        TextView tv_info = (TextView) holder.getView(R.id.tv_info);
        TextView tv_count = (TextView) holder.getView(R.id.tv_count);
        tv_count.setText("x" + model.getQuantity());
        LinearLayout view_number = (LinearLayout) holder.getView(R.id.view_number);
        TextView tv_reduce = (TextView) holder.getView(R.id.tv_reduce);
        EditText edt_num = (EditText) holder.getView(R.id.edt_num);
        TextView tv_add = (TextView) holder.getView(R.id.tv_add);
        ImageView img_goods = (ImageView) holder.getView(R.id.img_goods);
        // The editor appears only for "待确认" orders and only on non-giveaway lines; all other rows
        // show the fixed count.
        if ("待确认".equals(orderStatus) && !model.isGiveaway()) {
            view_number.setVisibility(View.VISIBLE);
            tv_count.setVisibility(View.GONE);
        } else {
            view_number.setVisibility(View.GONE);
            tv_count.setVisibility(View.VISIBLE);
        }

        // Code, name and specification are concatenated with no separator.
        String title_info = model.getCode() + model.getName() + model.getSpacification();
        if (model.isGiveaway() || model.isPromotionProduct()) {   //赠品时，赠送标签图标显示
            // Two leading spaces: the span covers only the first, so the second stays as a gap
            // between icon and text.
            SpannableString span = new SpannableString("  " +title_info);
            ImageSpan imageSpan = new ImageSpan(mContext,R.mipmap.ic_gift,ImageSpan.ALIGN_BASELINE);
            span.setSpan(imageSpan,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //两头都不包含
            tv_info.setText(span);
        } else {
            tv_info.setText(title_info);
        }

        List<ImageModel> imgLst = model.getImageDatas();
        // The first image is used only when the list is non-empty and its first element is
        // non-null; otherwise the image is reset.
        if (!ObjectUtils.isEmpty(imgLst) && !ObjectUtils.isEmpty(imgLst.get(0))) {
            ImageModel imageModel = imgLst.get(0);
            Glide.with(mContext).load(imageModel.getUrl()).apply(GlobalConstant.OPTIONS).into(img_goods);
        } else {
            Glide.with(mContext).load("").apply(GlobalConstant.OPTIONS).into(img_goods);
        }
        // Minus stops at 1: at 1 a toast shows and the quantity stays. Setting the field's text
        // also fires the watcher, which writes the same value back.
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = model.getQuantity();
                if (num > 1) {
                    model.setQuantity(--num);
                    edt_num.setText(model.getQuantity() + "");
                } else {
                    ToastUtils.showShort("不能再减少啦");
                }
            }
        });
        // Plus has no upper limit.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = model.getQuantity();
                model.setQuantity(++num);
                edt_num.setText(model.getQuantity() + "");
            }
        });
        // The watcher is attached before the initial quantity text is set below, so that setText
        // also runs afterTextChanged and stores the unchanged quantity.
        AfterSalesApplyAdapter.replaceWatcher(edt_num, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared text is ignored, keeping the last quantity. Other text is parsed with
                // Integer.valueOf, which throws NumberFormatException for non-integer or
                // out-of-int-range input. Typed values are stored as given, without the minimum of
                // 1 the minus button applies.
                if (!StringUtils.isEmpty(s.toString())) {
                    int count = Integer.valueOf(s.toString());
                    model.setQuantity(count);
                }
            }
        });
        edt_num.setText(model.getQuantity() + "");
        // Image and title taps both open the goods detail screen with the entry's code under
        // "CODE".
        img_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("CODE", model.getCode());
                mContext.startActivity(intent);
            }
        });
        tv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("CODE", model.getCode());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Only stores the value; rows already on screen reflect it after the adapter is notified to
     * rebind.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus != null ? orderStatus : "";
    }
}
