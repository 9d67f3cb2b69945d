package com.norvefen.b2bm.data.model;

/**
 * Description of a promotion applied to an order (OrderDetailModel.promotionResults).
 */
public class PromotionDesc {
    private String desc;

    public String getDesc() {
        return null == desc ? "" : desc;
    }
}
