/*
 * The contract every cart row meets: a kind taken from the three TYPE constants, collapse and
 * check flags, and a long id.
 */
package com.norvefen.b2bm.view.shopcart.bean;

/**
 * 购物车中的项（包括了：普通项、组项或组内子项）
 */
public interface ICartItem {
    /**
     * These are the values passed to setItemType and returned by getItemType.
     */
    int TYPE_NORMAL = 0;
    int TYPE_GROUP = 1;
    int TYPE_CHILD = 2;

    void setItemType(int itemType);
    int getItemType();
    boolean isCollapsing();
    void setCollapsing(boolean collapsing);
    boolean isChecked();
    void setChecked(boolean checked);
    long getItemId();
    void setItemId(long itemId);
}
