/*
 * Adapts Glide to the picture picker's ImageEngine, so the picker's grid, album list and preview
 * load their images through Glide. createGlideEngine creates one instance on first use and hands
 * it to every caller. The engine keeps no other state, so each method is a self-contained Glide
 * request tied to the Context it receives. The preview overload with a zoomable view decodes to a
 * Bitmap first and measures it. It then decides which of its two views shows the image and reports
 * the start and end of loading to an optional callback.
 */
package com.norvefen.b2bm.view.pictureselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.norvefen.b2bm.R;

/**
 * Glide image loading for the picture picker: grid thumbnails, album covers, previews, and long
 * images shown in the picker's zoomable view.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Shared instance, created by the first createGlideEngine call and returned by each later one.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating an engine.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Preview image.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview image that may be a long image: a long bitmap goes to the zoomable view, any other
     * to the plain ImageView.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Decoding to a Bitmap rather than a Drawable gives the width and height needed to spot a
        // long image before anything is shown.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // The super call shows Glide's placeholder, and the callback lets the
                        // caller show its own loading state. The callback may be null, so every
                        // use of it is guarded.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    // Called with the decoded bitmap. The loading indicator is hidden first, so it
                    // goes away even when the bitmap is null and nothing is shown.
                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource == null) {
                            return;
                        }
                        boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                        // Both visibilities are set every time because the same pair of views may
                        // have shown the other kind of image before. Exactly one of the two stays
                        // visible.
                        longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                        imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                        if (isLongImg) {
                            longImageView.setQuickScaleEnabled(true);
                            longImageView.setZoomEnabled(true);
                            longImageView.setDoubleTapZoomDuration(100);
                            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                            // The bitmap Glide already decoded is handed to the zoomable view, so
                            // the file is not read a second time. The state argument sets the
                            // view's starting scale, center and orientation.
                            longImageView.setImage(ImageSource.cachedBitmap(resource),
                                    new ImageViewState(0, new PointF(0, 0), 0));
                        } else {
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
    }

    /**
     * Album cover: a small, slightly rounded square.
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // override(180, 180) scaled by sizeMultiplier(0.5f) makes Glide load about 90 by 90
        // pixels, which centerCrop fills as a square. The placeholder shows until the bitmap is
        // ready.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.picture_image_placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource wraps the bitmap in a rounded drawable instead of
                        // setting it directly. The radius of 8 is in pixels, so the corners look
                        // smaller on denser screens.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Thumbnail in the picker grid.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // The 200 by 200 request with CenterCrop gives every grid cell a square crop whatever the
        // photo's shape. The placeholder fills the cell while the image loads.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .transform(new CenterCrop())
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }
}
