package com.norvefen.b2bm.data.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class LoginData {
    /**
     * Only fastjson maps this key. Gson would leave the list null.
     */
    @JSONField(name="b2BUnitEntryDatas")
    public List<OrganizationData> OrganizationList;
}
