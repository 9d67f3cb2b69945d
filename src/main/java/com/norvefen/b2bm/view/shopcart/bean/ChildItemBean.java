package com.norvefen.b2bm.view.shopcart.bean;

/**
 * An item inside a group; groupId is the item id of its group.
 */
public class ChildItemBean extends CartItemBean implements IChildItem {

    private int groupId;

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
