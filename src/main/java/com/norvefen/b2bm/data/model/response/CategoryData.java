/*
 * A tree node of categories; children nests further CategoryData nodes recursively.
 */
package com.norvefen.b2bm.data.model.response;

import java.util.List;

public class CategoryData {

    public String code;

    public String text;

    public String image;

    public List<CategoryData> children;
}
