package com.norvefen.b2bm.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norvefen.b2bm.R;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds HomeMainFragment's views by id. Each findRequired call throws IllegalStateException if the
 * layout lacks the id or the view has another type, so layout ids and field types must agree.
 */
public class HomeMainFragment_ViewBinding implements Unbinder {
  private HomeMainFragment target;

  private View tvSearchClickView;
  private View tvInsideSearchClickView;
  private View flMessageClickView;

  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    target.freshHeader = Utils.findRequiredViewAsType(source, R.id.fresh_header, "field 'freshHeader'", MaterialHeader.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collToolBar = Utils.findRequiredViewAsType(source, R.id.coll_tool_bar, "field 'collToolBar'", CollapsingToolbarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvTitle'", TextView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    // tv_search is both a field and a click target. The view is kept so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    // The debouncing listener ignores repeat clicks until the first one has been handled, so a
    // quick double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", MZBannerView.class);
    target.gridTypeList = Utils.findRequiredViewAsType(source, R.id.grid_type, "field 'gridTypeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_inside_search, "field 'tvInsideSearch' and method 'onClick'");
    target.tvInsideSearch = Utils.castView(view, R.id.tv_inside_search, "field 'tvInsideSearch'", TextView.class);
    tvInsideSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.scroView = Utils.findRequiredViewAsType(source, R.id.scroView, "field 'scroView'", NestedScrollView.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvMessageCount'", TextView.class);
    // fl_message has no field in the fragment; only its view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.fl_message, "method 'onClick'");
    flMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMainFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freshHeader = null;
    target.appBarLayout = null;
    target.collToolBar = null;
    target.tvTitle = null;
    target.imgMessage = null;
    target.tvSearch = null;
    target.bannerView = null;
    target.gridTypeList = null;
    target.tvInsideSearch = null;
    target.rvList = null;
    target.scroView = null;
    target.refreshFooter = null;
    target.sRefresh = null;
    target.tvMessageCount = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    tvInsideSearchClickView.setOnClickListener(null);
    tvInsideSearchClickView = null;
    flMessageClickView.setOnClickListener(null);
    flMessageClickView = null;
  }
}
