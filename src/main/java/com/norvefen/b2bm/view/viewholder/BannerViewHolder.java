package com.norvefen.b2bm.view.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.local.BannerModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * One home banner page: the server image, or the local drawable of a placeholder banner. Clicks
 * are handled by the banner's page listener.
 */
public class BannerViewHolder implements MZViewHolder<BannerModel> {

    private ImageView mImg;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_goods_image, null);
        mImg = view.findViewById(R.id.img_goods);
        return view;
    }

    @Override
    public void onBind(Context context, int position, BannerModel data) {
        Object image = TextUtils.isEmpty(data.getImgUrl()) ? (Object) data.getImgId() : data.getImgUrl();
        Glide.with(context).load(image).apply(GlobalConstant.OPTIONS_BANNER).into(mImg);
    }
}
