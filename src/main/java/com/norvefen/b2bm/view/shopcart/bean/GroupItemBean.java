/*
 * A cart group entry that adds a list of child entries to the base cart item and exposes that list
 * through the IGroupItem accessors.
 */
package com.norvefen.b2bm.view.shopcart.bean;

import java.util.List;

/**
 * 组项，其中包含了子项集合
 */

public class GroupItemBean extends CartItemBean implements IGroupItem<ChildItemBean> {

    /**
     * The list is held by reference exactly as passed in and is null until setChilds runs.
     */
    private List<ChildItemBean> childs;

    @Override
    public List<ChildItemBean> getChilds() {
        return childs;
    }

    @Override
    public void setChilds(List<ChildItemBean> childs) {
        this.childs = childs;
    }

}
