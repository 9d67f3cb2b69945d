/*
 * A cart item that holds a list of children whose type is bound to an IChildItem subtype.
 */
package com.norvefen.b2bm.view.shopcart.bean;

import java.util.List;

/**
 * 组项，其中包含了子项集合
 */

public interface IGroupItem<CHILD extends IChildItem> extends ICartItem {

    List<CHILD> getChilds();
    void setChilds(List<CHILD> childs);
}
