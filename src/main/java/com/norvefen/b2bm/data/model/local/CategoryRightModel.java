package com.norvefen.b2bm.data.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of the category page's right column: a type name and its sub-type names.
 */
public class CategoryRightModel {
    private String type;
    private List<String> typeList;

    public CategoryRightModel(String type, List<String> typeList) {
        this.type = type;
        this.typeList = typeList;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public List<String> getTypeList() {
        return null == typeList ? new ArrayList<>() : typeList;
    }
}
