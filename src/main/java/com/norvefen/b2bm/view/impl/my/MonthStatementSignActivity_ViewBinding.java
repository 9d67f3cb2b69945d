/*
 * Connects MonthStatementSignActivity to the views in its layout: the constructor looks up each
 * required view by id and stores it in the activity's field. tvDownloadDetail and tvSign also get
 * click listeners, and both listeners forward the clicked view to the activity's single onClick.
 * The constructor must run after the activity's layout exists, because a missing view or one of
 * the wrong type makes Butterknife's Utils throw. unbind() undoes the work once: it clears every
 * field and removes both listeners, and a second call throws.
 */
package com.norvefen.b2bm.view.impl.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class MonthStatementSignActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(), so a null value means the bindings are already
   * gone.
   */
  private MonthStatementSignActivity target;

  /**
   * Kept so unbind() can remove the listener; the field on the activity is nulled before that
   * happens.
   */
  private View tvDownloadDetailClick;
  private View tvSignClick;

  public MonthStatementSignActivity_ViewBinding(MonthStatementSignActivity target) {
    // The window's decor view is the search root, so any view anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MonthStatementSignActivity_ViewBinding(final MonthStatementSignActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is not found or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_download_detail, "field 'tvDownloadDetail' and method 'onClick'");
    target.tvDownloadDetail = Utils.castView(view, R.id.tv_download_detail, "field 'tvDownloadDetail'", TextView.class);
    tvDownloadDetailClick = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has finished
    // being handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'tvDate3'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvResultTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_result_title1, "field 'tvResultTitle1'", TextView.class);
    target.tvResultTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_result_title2, "field 'tvResultTitle2'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvOwnMoney = Utils.findRequiredViewAsType(source, R.id.tv_own_money, "field 'tvOwnMoney'", TextView.class);
    target.tvOrgnization = Utils.findRequiredViewAsType(source, R.id.tv_orgnization, "field 'tvOrgnization'", TextView.class);
    target.tvInfoNot = Utils.findRequiredViewAsType(source, R.id.tv_info_not, "field 'tvInfoNot'", TextView.class);
  }

  @Override
  public void unbind() {
    MonthStatementSignActivity target = this.target;
    // Guards against a second unbind(), which would otherwise call setOnClickListener on the
    // listener views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDownloadDetail = null;
    target.tvSign = null;
    target.tvCompanyName = null;
    target.tvRemark = null;
    target.tvDate1 = null;
    target.tvDate2 = null;
    target.tvDate3 = null;
    target.tvAddr = null;
    target.tvResultTitle1 = null;
    target.tvResultTitle2 = null;
    target.tvEndTime = null;
    target.tvOwnMoney = null;
    target.tvOrgnization = null;
    target.tvInfoNot = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    tvDownloadDetailClick.setOnClickListener(null);
    tvDownloadDetailClick = null;
    tvSignClick.setOnClickListener(null);
    tvSignClick = null;
  }
}
