/*
 * Callbacks for a check change on one row of the flat item list, given with its position and kind,
 * and for a single item passed alone.
 */
package com.norvefen.b2bm.view.shopcart.listener;

import com.norvefen.b2bm.view.shopcart.bean.ICartItem;

import java.util.List;

/**
 * 选项（或子项）是否改变的事件监听
 */

public interface OnCheckChangeListener {

    void onCheckedChanged(List<ICartItem> data,
                          int position, boolean isChecked, int whichType);

    void onCalculateChanged(ICartItem data);

}
