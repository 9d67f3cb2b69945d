/*
 * Connects the delivery-date layout's views to the activity's fields and clears them again. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor
 * searches a given root and fills each field by id. Butter Knife's findRequiredViewAsType throws
 * when an id is missing or has the wrong view type. unbind sets every field back to null.
 */
package com.norvefen.b2bm.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;

public class DeliveryDateActivity_ViewBinding implements Unbinder {
    private DeliveryDateActivity target;

    public DeliveryDateActivity_ViewBinding(DeliveryDateActivity target) {
        // The decor view is the window's root, so every view of the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public DeliveryDateActivity_ViewBinding(DeliveryDateActivity target, View source) {
        this.target = target;

        // The string names the field in the error thrown when the view is missing or has the wrong
        // type.
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
        target.rbWorkDay = Utils.findRequiredViewAsType(source, R.id.rb_work_day, "field 'rbWorkDay'", RadioButton.class);
        target.llSpecialDate = Utils.findRequiredViewAsType(source, R.id.ll_special_date, "field 'llSpecialDate'",LinearLayout.class);
        target.rvDateRange = Utils.findRequiredViewAsType(source, R.id.date_range_list, "field 'rvDateRange'",AbsoluteRecycleView.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.button_add, "field 'btnAdd'",Button.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'",TextView.class);
    }

    @Override
    public void unbind() {
        DeliveryDateActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.radioGroup = null;
        target.rbAll = null;
        target.rbWorkDay = null;
        target.llSpecialDate = null;
        target.rvDateRange = null;
        target.btnAdd = null;
        target.tvConfirm = null;
    }
}
