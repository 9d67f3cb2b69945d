/*
 * Groups after-sales application lines under one request with its team, contact, phone and date
 * strings. The string accessors map null to "", and the list getter hands back a new empty list
 * when no list was set.
 */
package com.norvefen.b2bm.data.model.request;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesRequest {
    private String b2bUnitPk;
    private String afterApplicationPk;
    private String organizationPk;//团队
    private String addressPk;//联系对象
    private String name;//联系人
    private String phone;//联系电话
    private String date;//售后时间
    /**
     * Starts as "post", and no method in this class reads or changes it.
     */
    private String type = "post";//售后方式
    private List<AfterSalesApplyRequest> datas;

    public String getB2bUnitPk() {
        return b2bUnitPk == null ? "" : b2bUnitPk;
    }

    public void setB2bUnitPk(String b2bUnitPk) {
        this.b2bUnitPk = b2bUnitPk == null ? "" : b2bUnitPk;
    }

    public String getAfterApplicationPk() {
        return afterApplicationPk == null ? "" : afterApplicationPk;
    }

    public void setAfterApplicationPk(String afterApplicationPk) {
        this.afterApplicationPk = afterApplicationPk == null ? "" : afterApplicationPk;
    }

    public String getOrganizationPk() {
        return organizationPk == null ? "" : organizationPk;
    }

    public void setOrganizationPk(String organizationPk) {
        this.organizationPk = organizationPk == null ? "" : organizationPk;
    }

    public String getAddressPk() {
        return addressPk == null ? "" : addressPk;
    }

    public void setAddressPk(String addressPk) {
        this.addressPk = addressPk == null ? "" : addressPk;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date == null ? "" : date;
    }

    /**
     * When datas is null this returns a fresh ArrayList on each call, so items added to it are not
     * stored. Call setDatas with a list before adding entries.
     */
    public List<AfterSalesApplyRequest> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }

    /**
     * Stores the given reference as is, null included, so later changes to the caller's list show
     * through this request.
     */
    public void setDatas(List<AfterSalesApplyRequest> datas) {
        this.datas = datas;
    }
}
