package com.norvefen.b2bm.data.model.home;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Title of a home product group (the class name keeps its spelling); its children are the
 * group's ProductItemNodes.
 */
public class ProducTitleNode extends BaseNode {
    private List<BaseNode> childNode;
    private String title;
    private String code;

    public ProducTitleNode(List<BaseNode> childNode, String title, String code) {
        this.childNode = childNode;
        this.title = title;
        this.code = code;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public String getCode() {
        return null == code ? "" : code;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
