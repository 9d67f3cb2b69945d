package com.norvefen.b2bm.data.model;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail row under an ExpressTitleModel: the state line and the tracking entries of one delivery.
 * It is a leaf node.
 */
public class ExpressChildModel extends BaseNode {
    private List<ExpressStateModel> stateList;
    private List<ExpressDetailModel> expressList;

    public ExpressChildModel(List<ExpressStateModel> stateList, List<ExpressDetailModel> expressList) {
        this.stateList = stateList;
        this.expressList = expressList;
    }

    public List<ExpressStateModel> getStateList() {
        return null == stateList ? new ArrayList<>() : stateList;
    }

    public List<ExpressDetailModel> getExpressList() {
        return null == expressList ? new ArrayList<>() : expressList;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
