package com.norvefen.b2bm.view.adapter.node;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.norvefen.b2bm.data.model.MyInfoChildModel;
import com.norvefen.b2bm.data.model.MyInfoGroupModel;

import java.util.List;

/**
 * Collapsible groups (type 1) of label/value rows (type 2).
 */
public class MyInfomationAdapter extends BaseNodeAdapter {

    public MyInfomationAdapter() {
        this(new InfoGroupProvider(), new InfoChildProvider());
    }

    /**
     * For screens that show the same groups and rows with their own providers.
     */
    protected MyInfomationAdapter(BaseNodeProvider groupProvider, BaseNodeProvider childProvider) {
        addNodeProvider(groupProvider);
        addNodeProvider(childProvider);
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof MyInfoGroupModel) {
            return 1;
        } else if (node instanceof MyInfoChildModel) {
            return 2;
        }
        return -1;
    }
}
