package com.norvefen.b2bm.view.adapter.saleApply;

import com.norvefen.b2bm.view.adapter.node.MyInfomationAdapter;

/**
 * The after-sales basic information: the same collapsible groups as the personal information,
 * drawn with the application screen's rows.
 */
public class ApplyBasicInfoAdapter extends MyInfomationAdapter {

    public ApplyBasicInfoAdapter() {
        super(new InfoApplyGroupProvider(), new InfoBasicProvider());
    }
}
