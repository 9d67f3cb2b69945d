package com.norvefen.b2bm.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norvefen.b2bm.R;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Follows the same pattern for HomeMainNewFragment, which adds a tab layout, a finish area and
 * hour, minute and second countdown texts. All of these are required, so the layout must contain
 * every id below with the matching view type.
 */
public class HomeMainNewFragment_ViewBinding implements Unbinder {
  private HomeMainNewFragment target;

  private View flMessageClickView;
  private View tvSearchClickView;

  public HomeMainNewFragment_ViewBinding(final HomeMainNewFragment target, View source) {
    this.target = target;

    View view;
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    // The badge here is bound to tv_message_count, while HomeMainFragment_ViewBinding uses
    // tv_cart_count. Each layout must supply its own id.
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    // Unlike in HomeMainFragment_ViewBinding, fl_message here is bound both as the flMessage field
    // and as a click target.
    view = Utils.findRequiredView(source, R.id.fl_message, "field 'flMessage' and method 'onClick'");
    target.flMessage = Utils.castView(view, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
    flMessageClickView = view;
    // Repeat clicks are ignored until the first one has been handled, so a double tap opens the
    // message screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.freshHeader = Utils.findRequiredViewAsType(source, R.id.fresh_header, "field 'freshHeader'", MaterialHeader.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", MZBannerView.class);
    target.gridTypeList = Utils.findRequiredViewAsType(source, R.id.grid_type, "field 'gridTypeList'", RecyclerView.class);
    target.collToolBar = Utils.findRequiredViewAsType(source, R.id.coll_tool_bar, "field 'collToolBar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.scroView = Utils.findRequiredViewAsType(source, R.id.scroView, "field 'scroView'", NestedScrollView.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    // clCountdown is cast to LinearLayout. If the layout uses another view type, binding fails
    // with IllegalStateException when the fragment's view is created.
    target.clCountdown = Utils.findRequiredViewAsType(source, R.id.cl_countdown, "field 'clCountdown'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeMainNewFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMessage = null;
    target.tvMessageCount = null;
    target.flMessage = null;
    target.tvSearch = null;
    target.tablayout = null;
    target.freshHeader = null;
    target.bannerView = null;
    target.gridTypeList = null;
    target.collToolBar = null;
    target.appBarLayout = null;
    target.rvList = null;
    target.scroView = null;
    target.refreshFooter = null;
    target.sRefresh = null;
    target.rlFinish = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSecond = null;
    target.clCountdown = null;

    // Only fl_message and tv_search carry click listeners here, so only these two are detached,
    // which stops them holding the fragment.
    flMessageClickView.setOnClickListener(null);
    flMessageClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
  }
}
