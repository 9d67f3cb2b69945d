/*
 * Plain mutable holder for the state every cart row shares. Fields start as 0 and false until set,
 * and CartAdapter reads and writes the check flag directly.
 */
package com.norvefen.b2bm.view.shopcart.bean;

/**
 * A cart item's common state: its type, check and collapse flags and id.
 */
public class CartItemBean implements ICartItem {

    private int itemType;
    private boolean collapsing;
    private boolean checked;
    /**
     * Compared with a child's groupId to link that child to its group.
     */
    private long itemId;

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public boolean isCollapsing() {
        return collapsing;
    }

    @Override
    public void setCollapsing(boolean collapsing) {
        this.collapsing = collapsing;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    @Override
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}
