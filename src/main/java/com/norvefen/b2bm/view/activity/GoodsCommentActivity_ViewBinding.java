/*
 * Looks up each annotated view of GoodsCommentActivity by id and assigns it to the matching field,
 * then sets those fields back to null on unbind. Binding happens once, in the constructor.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;

public class GoodsCommentActivity_ViewBinding implements Unbinder {
  private GoodsCommentActivity target;

  public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.imgPencil = Utils.findRequiredViewAsType(source, R.id.img_pencil, "field 'imgPencil'", ImageView.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.rbar1 = Utils.findRequiredViewAsType(source, R.id.rbar_1, "field 'rbar1'", RatingBar.class);
    target.rbar2 = Utils.findRequiredViewAsType(source, R.id.rbar_2, "field 'rbar2'", RatingBar.class);
    target.rbar3 = Utils.findRequiredViewAsType(source, R.id.rbar_3, "field 'rbar3'", RatingBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsCommentActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.tvExpressName = null;
    target.tvNum = null;
    target.tvTel = null;
    target.imgPencil = null;
    target.edtComment = null;
    target.llRemark = null;
    target.rbar1 = null;
    target.rbar2 = null;
    target.rbar3 = null;
    target.toolbar = null;
    target.rvList = null;
  }
}
