/*
 * Represents a second-level category as an expandable node in the BaseRecyclerViewAdapterHelper
 * node tree. It holds a name and code, the parsed list of third-level categories, and the child
 * nodes the adapter shows when the node is expanded. childNode comes only from the constructor or
 * setChildNode, and getChildNode returns it unchanged.
 */
package com.norvefen.b2bm.data.model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 *  二级分类实体类
 */
public class CategorySecondModel extends BaseExpandNode {
    @SerializedName(value = "firstName", alternate = {"secondName", "name"})
    private String name;
    @SerializedName(value = "firstCode", alternate = {"secondCode", "code"})
    private String code;
    /**
     * Not linked to childNode: filling one list does not change the other.
     */
    private List<CategoryThirdModel> thirdCategoryList;
    private List<BaseNode> childNode;

    /**
     * Stores name and code as given, without the null-to-"" rule. The getters still return "" for
     * null. Gson may build instances without running this constructor, and then childNode stays
     * null until setChildNode is called.
     */
    public CategorySecondModel(String name, String code, List<BaseNode> childNodes) {
        this.childNode = childNodes;
        this.name = name;
        this.code = code;
    }


    /**
     * When the field is null, each call returns a new empty list, so items added to that list are
     * not kept on this object.
     */
    public List<CategoryThirdModel> getThirdCategoryList() {
        return null == thirdCategoryList ? new ArrayList<>() : thirdCategoryList;
    }

    public void setThirdCategoryList(List<CategoryThirdModel> thirdCategoryList) {
        this.thirdCategoryList = thirdCategoryList;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public String getCode() {
        return null == code ? "" : code;
    }

    public void setCode(String code) {
        this.code = null == code ? "" : code;
    }

    /**
     * The output is labelled CategoryModel and lists only the name and code.
     */
    @Override
    public String toString() {
        return "CategoryModel{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    /**
     * Returns null if neither the constructor nor setChildNode supplied a list.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

}
