package com.norvefen.b2bm.data.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginData {
    /**
     * Both fastjson and Gson map this key (Gson for the subclass LoginModel).
     */
    @JSONField(name="b2BUnitEntryDatas")
    @SerializedName(value = "b2BUnitEntryDatas")
    public List<OrganizationData> OrganizationList;
}
