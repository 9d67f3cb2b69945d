/*
 * The base RecyclerView holder for cart rows: it looks up a CheckBox by id when one is given and
 * keeps the bound item for subclasses to read.
 */
package com.norvefen.b2bm.view.shopcart.viewHolder;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.b2bm.view.shopcart.bean.ICartItem;

/**
 * 购物车中的各个子项所对应的Holder的基类（适配了有无选择框的子项）
 */

public class CartViewHolder extends RecyclerView.ViewHolder {

    public CheckBox mCheckBox;
    protected ICartItem mICartItem;

    public CartViewHolder(View itemView) {
        this(itemView, -1);
    }

    public CartViewHolder(View itemView, int checkBoxId) {
        super(itemView);
        // An id of -1 means the row has no check box, so mCheckBox stays null and subclasses must
        // test it before use.
        if (checkBoxId != -1) {
            this.mCheckBox = (CheckBox) itemView.findViewById(checkBoxId);
        }
    }

    public void bindData(ICartItem item){
        this.mICartItem = item;
    }

}
