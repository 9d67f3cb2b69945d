package com.norvefen.b2bm.data.model;

/**
 * Edit record of an order (OrderDetailModel.editRecordEntry). The app does not read its content.
 */
public class EditRecordEntry {
}
