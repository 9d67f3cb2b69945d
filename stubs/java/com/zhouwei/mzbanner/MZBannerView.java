// Stand-in for MZBannerView (com.zhouwei.mzbanner, not served by any registry reachable here): a
// banner that pages through its items in a ViewPager (child 0), one MZViewHolder per page, with an
// indicator row (a LinearLayout inside a RelativeLayout along the bottom edge) and autoplay driven
// by a Handler between start() and pause(). Autoplay wraps to the first page when looping is on and
// stops at the last page otherwise.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> items = new ArrayList<>();
    private MZHolderCreator<?> holderCreator;
    private BannerPageClickListener pageClickListener;
    private boolean canLoop = true;
    private boolean playing;
    private int delayedTime = 3000;
    private int indicatorNormalRes;
    private int indicatorSelectedRes;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (!playing || items.size() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= items.size()) {
                if (!canLoop) {
                    playing = false;
                    return;
                }
                next = 0;
            }
            // Wrapping from the last page jumps straight to page 0 without a scroll animation, and
            // a swipe past either end cannot wrap. In the library, a looping banner pages on
            // through a repeated adapter, so the first page follows the last one smoothly.
            viewPager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, delayedTime);
        }
    };

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        // The AttributeSet reaches only FrameLayout here. The library's banner reads its own XML
        // attributes, such as looping, cover mode and indicator alignment, and this stub ignores
        // all of them.
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        // Each page fills the whole banner, and no page transformer is set. By default the library
        // shows its middle-page cover effect instead, with the neighbouring pages peeking in at
        // the sides.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        RelativeLayout indicatorBar = new RelativeLayout(context);
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorBar.addView(indicatorContainer, containerParams);
        addView(indicatorBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    /** The row holding the page dots; its parent is a RelativeLayout in this FrameLayout. */
    public LinearLayout getIndicatorContainer() {
        return indicatorContainer;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorRes(int normalRes, int selectedRes) {
        indicatorNormalRes = normalRes;
        indicatorSelectedRes = selectedRes;
        buildIndicators();
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setPages(List<T> data, MZHolderCreator mzHolderCreator) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        holderCreator = mzHolderCreator;
        viewPager.setAdapter(new BannerAdapter());
        buildIndicators();
    }

    public void start() {
        handler.removeCallbacks(autoPlay);
        playing = true;
        handler.postDelayed(autoPlay, delayedTime);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(autoPlay);
    }

    private void buildIndicators() {
        indicatorContainer.removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            indicatorContainer.addView(dot, params);
        }
        updateIndicators(viewPager.getCurrentItem());
    }

    private void updateIndicators(int selected) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ImageView dot = (ImageView) indicatorContainer.getChildAt(i);
            int res = i == selected ? indicatorSelectedRes : indicatorNormalRes;
            // When no drawable resource is set, this stub draws its own 6dp circles. The library
            // instead falls back to its own bundled drawables for the normal and selected dots.
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                // No drawables given: plain dots, white for the current page.
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                int size = (int) (6 * getResources().getDisplayMetrics().density);
                circle.setSize(size, size);
                circle.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
                dot.setImageDrawable(circle);
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder<T> holder = (MZViewHolder<T>) holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, items.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
