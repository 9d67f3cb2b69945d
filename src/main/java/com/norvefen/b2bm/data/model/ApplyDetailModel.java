/*
 * Carries the header of one after-sales application: date, company, address, code, organization,
 * totals, phone, name and rejection reason. It also holds the application's rows in datas and its
 * progress entries in status. Gson fills the fields by reflection and bypasses the setters, so
 * each getter supplies its own fallback for null. The list getters return the stored list when one
 * is present, so a caller that sorts or edits the result of getStatus or getDatas changes the
 * model itself.
 */
package com.norvefen.b2bm.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description:详情页面的Model
 */
public class ApplyDetailModel implements Serializable {

    /**
     * 申请日期
     */
    @SerializedName("date")
    private String date;

    /**
     * 公司名称
     */
    @SerializedName("b2bunitName")
    private String b2bunitName;

    /**
     * 详细地址
     */
    @SerializedName("address")
    private String address;

    /**
     * 申请单编号
     */
    @SerializedName("code")
    private String code;

    /**
     * 归属
     */
    @SerializedName("organizationName")
    private String organizationName;

    /**
     * 公司PK
     */
    @SerializedName("b2bunitPk")
    private String b2bunitPk;

    /**
     * 地址PK
     */
    @SerializedName("addressPk")
    private String addressPk;

    /**
     * 归属PK
     */
    @SerializedName("organizationPk")
    private String organizationPk;

    /**
     * 申请总金额
     */
    @SerializedName("totalAmount")
    private String totalAmount;

    /**
     * 联系电话
     */
    @SerializedName("phone")
    private String phone;


    /**
     * 总数量
     */
    @SerializedName("totalNum")
    private String totalNum;

    @SerializedName("name")
    private String name;

    /**
     * 驳回原因
     */
    @SerializedName("rejectionReason")
    private String rejectionReason;

    /**
     * 详情数据
     */
    private List<ApplyDataModel> datas;


    /**
     * 申请进度
     */
    private List<ApplyProgressModel> status;


    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date == null ? "" : date;
    }

    public String getB2bunitName() {
        return b2bunitName == null ? "" : b2bunitName;
    }

    public void setB2bunitName(String b2bunitName) {
        this.b2bunitName = b2bunitName == null ? "" : b2bunitName;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public String getOrganizationName() {
        return organizationName == null ? "" : organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName == null ? "" : organizationName;
    }

    public String getB2bunitPk() {
        return b2bunitPk == null ? "" : b2bunitPk;
    }

    public void setB2bunitPk(String b2bunitPk) {
        this.b2bunitPk = b2bunitPk == null ? "" : b2bunitPk;
    }

    public String getAddressPk() {
        return addressPk == null ? "" : addressPk;
    }

    public void setAddressPk(String addressPk) {
        this.addressPk = addressPk == null ? "" : addressPk;
    }

    public String getOrganizationPk() {
        return organizationPk == null ? "" : organizationPk;
    }

    public void setOrganizationPk(String organizationPk) {
        this.organizationPk = organizationPk == null ? "" : organizationPk;
    }

    /**
     * This is the only getter whose null fallback is "0" rather than "", so an amount absent from
     * the parsed JSON reads as "0".
     */
    public String getTotalAmount() {
        return totalAmount == null ? "0" : totalAmount;
    }

    /**
     * The setter still turns null into "", so after setTotalAmount(null) the getter returns ""
     * rather than "0". Only a field that was never assigned yields "0".
     */
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount == null ? "" : totalAmount;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }

    public String getTotalNum() {
        return totalNum == null ? "" : totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum == null ? "" : totalNum;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getRejectionReason() {
        return rejectionReason == null ? "" : rejectionReason;
    }

    public void setRejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason == null ? "" : rejectionReason;
    }

    /**
     * While datas is null, each call returns a fresh empty list that is not kept.
     */
    public List<ApplyDataModel> getDatas() {
        if (datas == null) {
            return new ArrayList<>();
        } else {
            return datas;
        }
    }

    /**
     * Stores the caller's list itself without copying it, so later changes to that list show
     * through getDatas.
     */
    public void setDatas(List<ApplyDataModel> datas) {
        this.datas = datas;
    }

    /**
     * ApplyProgressModel orders entries by their time string in descending order. Sorting the list
     * returned here, for example with Collections.sort, puts the latest entries first, and when
     * status is non-null it reorders the stored list in place.
     */
    public List<ApplyProgressModel> getStatus() {
        if (status == null) {
            return new ArrayList<>();
        } else {
            return status;
        }
    }

    public void setStatus(List<ApplyProgressModel> status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Joins raw fields, so unset values print as null, including a totalAmount that
        // getTotalAmount would report as "0".
        return "ApplyDetailModel{" +
                "date='" + date + '\'' +
                ", b2bunitName='" + b2bunitName + '\'' +
                ", address='" + address + '\'' +
                ", code='" + code + '\'' +
                ", organizationName='" + organizationName + '\'' +
                ", b2bunitPk='" + b2bunitPk + '\'' +
                ", addressPk='" + addressPk + '\'' +
                ", organizationPk='" + organizationPk + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", phone='" + phone + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", name='" + name + '\'' +
                ", rejectionReason='" + rejectionReason + '\'' +
                ", datas=" + datas +
                ", status=" + status +
                '}';
    }
}
