package com.norvefen.b2bm.data.model;

import com.norvefen.b2bm.view.shopcart.bean.ChildItemBean;

/**
 * Goods line inside a cart group; allCount is the quantity shown in the row.
 */
public class GoodsModel extends ChildItemBean {
    private String allCount;

    public String getAllCount() {
        return null == allCount ? "" : allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = null == allCount ? "" : allCount;
    }
}
