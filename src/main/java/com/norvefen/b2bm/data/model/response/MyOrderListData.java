package com.norvefen.b2bm.data.model.response;

import com.norvefen.b2bm.data.model.MyOrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the order list.
 */
public class MyOrderListData {
    private List<MyOrderModel> orderList;

    /**
     * Returns a new empty list when absent; it is not stored.
     */
    public List<MyOrderModel> getOrderList() {
        return null == orderList ? new ArrayList<>() : orderList;
    }
}
