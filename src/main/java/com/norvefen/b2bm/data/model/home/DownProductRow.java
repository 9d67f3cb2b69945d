package com.norvefen.b2bm.data.model.home;

/**
 * Product of a home section's lower row: the same object as UpProductRow.
 */
public class DownProductRow extends UpProductRow {
}
