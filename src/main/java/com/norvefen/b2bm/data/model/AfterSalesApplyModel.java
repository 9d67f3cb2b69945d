/*
 * Holds one after-sales application entry: platform, product, purchase time, batch number,
 * quantity, settlement amount, reason, proof images, the application and application-data PKs, and
 * a MaterailModel. Every String setter stores "" in place of null, and every String getter returns
 * "" for a field that is still null, so callers reading through getters never get null text. The
 * list getters return a fresh empty list while their field is null. isSomeDataEmpty checks the
 * required fields for completeness.
 */
package com.norvefen.b2bm.data.model;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:售后申请Model
 */
public class AfterSalesApplyModel {

    /**
     * 序号
     */
    private String seq;

    /**
     * 所属平台
     */
    private String platform;

    /**
     * 所属平台ID
     */
    private String platformCode;

    /**
     * 所属产品
     */
    private String product;

    /**
     * 所属产品ID
     */
    private String productPk;

    /**
     * 所属产品简称
     */
    private String productSummary;

    /**
     * 购买时间
     */
    private String time;

    /**
     * 批次号
     */
    private String batchNo;

    /**
     * 数量
     */
    private String count;

    /**
     * 结算金额
     */
    private String price;

    /**
     * 申请原因
     */
    private String reason;

    /**
     * 凭证
     */
    private List<String> imgList;

    /**
     * 申请的ID
     */
    private String applicationPk;

    /**
     * 申请单数据ID
     */
    private String applicationDataPk;

    /**
     * 物料信息列表
     */
    private MaterailModel materailModel;

    /**
     * 凭证图片id
     */
    private List<ApplyPhotoModel> photoList;


    /**
     * No field has an initializer, so each starts as null. A field that was never set reads as ""
     * through its getter but prints as null in toString.
     */
    public String getSeq() {
        return seq == null ? "" : seq;
    }

    public void setSeq(String seq) {
        this.seq = seq == null ? "" : seq;
    }

    public String getPlatform() {
        return platform == null ? "" : platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform == null ? "" : platform;
    }

    public String getPlatformCode() {
        return platformCode == null ? "" : platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode == null ? "" : platformCode;
    }

    public String getProduct() {
        return product == null ? "" : product;
    }

    public void setProduct(String product) {
        this.product = product == null ? "" : product;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time == null ? "" : time;
    }

    public String getBatchNo() {
        return batchNo == null ? "" : batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo == null ? "" : batchNo;
    }

    public String getCount() {
        return count == null ? "" : count;
    }

    public void setCount(String count) {
        this.count = count == null ? "" : count;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price == null ? "" : price;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason == null ? "" : reason;
    }

    /**
     * While imgList is null, each call returns a new empty list. Items added to that returned list
     * are not kept; call setImgList to store a list.
     */
    public List<String> getImgList() {
        if (imgList == null) {
            return new ArrayList<>();
        } else {
            return imgList;
        }
    }

    /**
     * Stores the given list as it is, including null, without copying it. Storing null makes
     * getImgList fall back to a new empty list again.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getApplicationPk() {
        return applicationPk == null ? "" : applicationPk;
    }

    public void setApplicationPk(String applicationPk) {
        this.applicationPk = applicationPk == null ? "" : applicationPk;
    }

    public String getApplicationDataPk() {
        return applicationDataPk == null ? "" : applicationDataPk;
    }

    public void setApplicationDataPk(String applicationDataPk) {
        this.applicationDataPk = applicationDataPk == null ? "" : applicationDataPk;
    }

    /**
     * Unlike the String getters, this has no fallback and returns null until setMaterailModel is
     * called with an object.
     */
    public MaterailModel getMaterailModel() {
        return materailModel;
    }

    public void setMaterailModel(MaterailModel materailModel) {
        this.materailModel = materailModel;
    }

    public String getProductPk() {
        return productPk == null ? "" : productPk;
    }

    public void setProductPk(String productPk) {
        this.productPk = productPk == null ? "" : productPk;
    }

    /**
     * Follows the same rule as getImgList: while photoList is null, each call hands back a new
     * empty list that the model does not keep.
     */
    public List<ApplyPhotoModel> getPhotoList() {
        if (photoList == null) {
            return new ArrayList<>();
        } else {
            return photoList;
        }
    }

    public void setPhotoList(List<ApplyPhotoModel> photoList) {
        this.photoList = photoList;
    }

    public String getProductSummary() {
        return productSummary == null ? "" : productSummary;
    }

    public void setProductSummary(String productSummary) {
        this.productSummary = productSummary == null ? "" : productSummary;
    }

    @Override
    public String toString() {
        // Joins the raw fields rather than the getters, so unset Strings and lists print as null
        // instead of "" or [].
        return "AfterSalesApplyModel{" +
                "seq='" + seq + '\'' +
                ", platform='" + platform + '\'' +
                ", platformCode='" + platformCode + '\'' +
                ", product='" + product + '\'' +
                ", productPk='" + productPk + '\'' +
                ", productSummary='" + productSummary + '\'' +
                ", time='" + time + '\'' +
                ", batchNo='" + batchNo + '\'' +
                ", count='" + count + '\'' +
                ", price='" + price + '\'' +
                ", reason='" + reason + '\'' +
                ", imgList=" + imgList +
                ", applicationPk='" + applicationPk + '\'' +
                ", applicationDataPk='" + applicationDataPk + '\'' +
                ", materailModel=" + materailModel +
                ", photoList=" + photoList +
                '}';
    }

    /**
     * 除了图片，其他数据是否有空值
     */
    public boolean isSomeDataEmpty() {
        // Reads the fields directly. StringUtils.isEmpty is true for null or a zero-length string,
        // so a field never set counts as empty, the same as one set to "". Only seven fields are
        // tested: platform, productPk, time, batchNo, reason, count and price. The seq,
        // platformCode, product, productSummary, both PKs, materailModel and both image lists are
        // not tested. Example: with all seven set to "x" the result is false; set reason to "" and
        // it becomes true. A string of spaces is not empty here.
        return StringUtils.isEmpty(platform) || StringUtils.isEmpty(productPk)
                || StringUtils.isEmpty(time) || StringUtils.isEmpty(batchNo) || StringUtils.isEmpty(reason)
                || StringUtils.isEmpty(count) || StringUtils.isEmpty(price);
    }
}
