/*
 * A callback that receives the flat item list and the position of the group row that was clicked
 * to collapse or expand its children.
 */
package com.norvefen.b2bm.view.shopcart.listener;

import com.norvefen.b2bm.view.shopcart.bean.ICartItem;

import java.util.List;

/**
 * 组折叠是否改变的事件监听
 */

public interface OnChildCollapsingChangeListener {

    void onGroupItemClickCollapsibleChild(List<ICartItem> data, int position);

}
