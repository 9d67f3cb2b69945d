/*
 * Leaf row in a tree list built on BaseRecyclerViewAdapterHelper's node API, holding one
 * name/value pair. The two-argument constructor stores its arguments as given; the getters still
 * return "" for null, while toString shows null.
 */
package com.norvefen.b2bm.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class MyInfoChildModel extends BaseNode {
    private String name;
    private String value;

    public MyInfoChildModel() {

    }

    public MyInfoChildModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public String getValue() {
        return null == value ? "" : value;
    }

    public void setValue(String value) {
        this.value = null == value ? "" : value;
    }

    @NonNull
    @Override
    public String toString() {
        return "MyInfoChildModel{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returning null means this node has no child list, so it acts as a leaf under a group
        // node.
        return null;
    }
}
