package com.norvefen.b2bm.data.model;

/**
 * Medical type of a product (ProductDetailModel.medicalType). The app does not read its content.
 */
public class ProductTypeModel {
}
