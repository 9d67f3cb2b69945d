/*
 * Title node of one delivery in a BaseNode tree. The constructor fixes the child list and four
 * display strings, and nothing changes them afterwards. The string getters return "" for null,
 * while getChildNode hands out the stored list itself for the adapter to expand.
 */
package com.norvefen.b2bm.data.model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Expandable title row of one delivery (carrier, transport number, phone, logo); its children are
 * ExpressChildModel nodes.
 */
public class ExpressTitleModel extends BaseExpandNode {
    private List<BaseNode> childNode;
    private String companyName;
    private String orderNum;
    private String tel;
    private String imgUrl;

    public ExpressTitleModel(List<BaseNode> childNode, String companyName, String orderNum, String tel, String imgUrl) {
        this.childNode = childNode;
        this.companyName = companyName;
        this.orderNum = orderNum;
        this.tel = tel;
        this.imgUrl = imgUrl;
    }

    public String getCompanyName() {
        return null == companyName ? "" : companyName;
    }

    public String getOrderNum() {
        return null == orderNum ? "" : orderNum;
    }

    public String getTel() {
        return null == tel ? "" : tel;
    }

    public String getImgUrl() {
        return null == imgUrl ? "" : imgUrl;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Returned as given, not copied, so it may be null, unlike the string getters; changes to
        // the caller's list show up in the tree.
        return childNode;
    }
}
