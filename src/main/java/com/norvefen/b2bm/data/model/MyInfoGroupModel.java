/*
 * Expandable group node for the same tree list, holding a title and the child nodes shown under
 * it. getChildNode hands the adapter the stored childList itself, so a null list stays null there.
 * getChildList, by contrast, swaps null for a new empty list that is not stored.
 */
package com.norvefen.b2bm.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class MyInfoGroupModel extends BaseExpandNode {
    private String title;
    private List<BaseNode> childList;

    public MyInfoGroupModel(String title, List<BaseNode> childList) {
        this.title = title;
        // The list is kept by reference, so later changes the caller makes to it show up among
        // this group's children.
        this.childList = childList;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childList;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        this.title = null == title ? "" : title;
    }

    public List<BaseNode> getChildList() {
        return null == childList ? new ArrayList<>() : childList;
    }

    public void setChildList(List<BaseNode> childList) {
        this.childList = childList;
    }

    @NonNull
    @Override
    public String toString() {
        return "MyInfoGroupModel{" +
                "title='" + title + '\'' +
                ", childList=" + childList +
                '}';
    }
}
