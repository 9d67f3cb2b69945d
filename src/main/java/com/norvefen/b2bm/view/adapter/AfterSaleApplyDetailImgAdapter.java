/*
 * Shows each ApplyPhotoModel as a thumbnail cell loaded through Glide. Media whose name
 * CommonUtil.isImage accepts load their download URL directly and hide the play badge. All other
 * media show the badge and load a snapshot URL built by appending a processing query to the
 * download URL. Tapping any cell opens the plain download URL in a browser through CommonUtil.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ApplyPhotoModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;

import java.util.List;

public class AfterSaleApplyDetailImgAdapter extends BaseQuickAdapter<ApplyPhotoModel, BaseViewHolder> {

    private Context mContext;

    public AfterSaleApplyDetailImgAdapter(Context context, List<ApplyPhotoModel> data) {
        super(R.layout.item_apply_detail_image, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyPhotoModel item) {
        final ImageView imageView = helper.getView(R.id.img);
        final ImageView imgVideoPlay = helper.getView(R.id.img_video_play);
        final String mediaPath;
        // The branch depends only on the media name, so anything not recognised as an image is
        // handled as a video, whatever the file really holds.
        if (CommonUtil.isImage(item.getMediaName())) {
            imgVideoPlay.setVisibility(View.GONE);
            mediaPath = item.getDownUrl();
        } else {
            imgVideoPlay.setVisibility(View.VISIBLE);
            // video thumbnail taken from the first frame
            mediaPath = item.getDownUrl() + "?x-oss-process=video/snapshot,t_0,w_0,h_0,m_fast,f_jpg,ar_auto";
        }
        // The chosen URL is the cache key, so an image and a video snapshot of the same download
        // URL are cached as different entries.
        Glide.with(mContext).load(mediaPath)
                .apply(GlobalConstant.OPTIONS)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the download URL without the snapshot query for both images and videos.
                CommonUtil.openBrowser(mContext, item.getDownUrl());
            }
        });
    }
}
