/*
 * Separate check-change callbacks for normal, group and child rows; each one receives the flat
 * item list, the row position and the new checked state.
 */
package com.norvefen.b2bm.view.shopcart.listener;

import com.norvefen.b2bm.view.shopcart.bean.ICartItem;

import java.util.List;

/**
 * 购物车项是、组、子项的项目改变的事件监听
 */

public interface OnItemChangeListener {

    void normalCheckChange(List<ICartItem> data,
                           int position, boolean isChecked);

    void groupCheckChange(List<ICartItem> data,
                          int position, boolean isChecked);

    void childCheckChange(List<ICartItem> data,
                          int position, boolean isChecked);

}
