package com.norvefen.b2bm.data.model;

/**
 * Promotion a product may take part in (ProductDetailModel.potentialPromotions): the same JSON
 * object as PotentialPromotionModel, whose fields and accessors it inherits.
 */
public class PromotionModel extends PotentialPromotionModel {
}
