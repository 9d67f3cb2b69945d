/*
 * Adds an int id for the parent group to a cart item.
 */
package com.norvefen.b2bm.view.shopcart.bean;

/**
 * 组内子项(即，相当于平常所指的普通项，其为可选中的)
 * 提供必须的父组id接口
 */
public interface IChildItem extends ICartItem {

    int getGroupId();
    void setGroupId(int groupId);

}
