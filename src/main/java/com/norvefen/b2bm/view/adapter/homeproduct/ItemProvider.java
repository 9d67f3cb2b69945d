/*
 * Binds one product row in the node-based home list and handles taps on it. convert fills name,
 * specification and image from a ProductItemNode, then shows either the node's control text or a
 * formatted price with a cart icon. onClick sends users who are not logged in to the login screen.
 * Logged-in users go to the goods detail screen for the product code, with the goods image
 * animated as a shared element.
 */
package com.norvefen.b2bm.view.adapter.homeproduct;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.home.ProductItemNode;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.view.activity.GoodsDetailActivity;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.impl.login.LoginNewActivity;

public class ItemProvider extends BaseNodeProvider {

    /**
     * Must be the HomeActivity that hosts the list, because onClick casts it to HomeActivity for
     * the shared-element transition.
     */
    private Context mContext;

    public ItemProvider(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType() {
        // Differs from TitleProvider's 0, so product nodes and header nodes map to different
        // providers.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_product;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        ProductItemNode productItemNode = (ProductItemNode) item;
        helper.setText(R.id.tv_lable1, productItemNode.getName().trim())
            .setText(R.id.tv_lable2, productItemNode.getSpacification());

        Glide.with(mContext).load(productItemNode.getUrl())
            .apply(GlobalConstant.OPTIONS).into((ImageView) helper.findView(R.id.img_goods));

        TextView tvControl = helper.getView(R.id.tv_control);
        TextView tvMoney = helper.getView(R.id.tv_money);
        ImageView imgShoppingCart = helper.getView(R.id.img_home_shopping_cart);
        String control = productItemNode.getControl();
        tvControl.setText(control);
        // A non-empty control text takes the price's place. Price and cart become INVISIBLE rather
        // than GONE, so the row keeps the same layout.
        if (!StringUtils.isEmpty(control)) {
            tvMoney.setVisibility(View.INVISIBLE);
            imgShoppingCart.setVisibility(View.INVISIBLE);
            tvControl.setVisibility(View.VISIBLE);
        } else {
            tvMoney.setVisibility(View.VISIBLE);
            imgShoppingCart.setVisibility(View.VISIBLE);
            tvControl.setVisibility(View.INVISIBLE);
            // 货币符号和小数部分字号变小
            String text = mContext.getString(R.string.rmb_X, productItemNode.getPrice());
            SpannableString spannableString = new SpannableString(text);
            // TextAppearanceSpan takes its text size in pixels, hence dp2px. This span covers the
            // first two characters of the formatted price.
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.BOLD, SizeUtils.dp2px(12), null, null);
            spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // len is the index of the decimal point, and the second span runs from there to the
            // end. For a text of length 7 with the point at index 4, the spans cover 0–2 and 4–7,
            // and indices 2–3 keep the view's own size.
            int len = text.indexOf(".");
            // A new span object is needed because calling setSpan again with the same instance
            // moves its range instead of adding a second one.
            span = new TextAppearanceSpan(null, Typeface.BOLD, SizeUtils.dp2px(12), null, null);
            spannableString.setSpan(span, len, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_money, spannableString);
        }
    }


    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // Logged-out users are sent to login, and the tap does nothing else.
        if (!B2BApplication.getInstance().isLogin) {
            LoginNewActivity.start(mContext);
            return;
        }

        ImageView imeView = (ImageView) view.findViewById(R.id.img_goods);
        ProductItemNode productItemNode = (ProductItemNode) data;
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        intent.putExtra("CODE", productItemNode.getCode());

        ActivityOptions options;
        String transitionName = "image";
        // The detail screen must give its image the same transition name, "image", for the two
        // views to be linked in the animation.
        options = ActivityOptions.makeSceneTransitionAnimation(((HomeActivity) mContext), imeView, transitionName);

        mContext.startActivity(intent, options.toBundle());
    }
}
