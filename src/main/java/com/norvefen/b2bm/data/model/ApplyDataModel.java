/*
 * Describes one row of an after-sales application: distribution platform and region, product,
 * batch, order date, quantity, price, amount, reason, expense bearer, region, and proof images in
 * medis. Several fields accept two JSON key names when Gson parses them, and the string getters
 * and setters map null to "". Three checks summarize the row: isSomeDataEmpty reports that a
 * required field is missing, isAllDataEmpty reports a row with nothing entered, and isProductEmpty
 * reports a row with no product name or code.
 */
package com.norvefen.b2bm.data.model;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description:返回的详情数据Model
 */
public class ApplyDataModel implements Serializable {

    /**
     * 申请单数据id
     */
    @SerializedName(value = "applicationDataPk", alternate = {"afterApplicationDataPk"})
    private String afterApplicationDataPk;

    /**
     * 售后申请id
     */
    @SerializedName(value = "applicationPk", alternate = {"afterApplicationPk"})
    private String afterApplicationPk;

    /**
     * 申请金额
     */
    private String amount;

    /**
     * 分销平台编码
     */
    private String disPlatformCode;

    /**
     * 分销平台名称
     */
    private String disPlatformName;

    /**
     * 分销平台营销事业部
     */
    @SerializedName(value = "displatAndRegion", alternate = {"disPlatformAndRegion"})
    private String displatAndRegion;


    /**
     * 费用承担方
     */
    private String expenseBearing;

    /**
     * 凭证图片
     */
    private List<ApplyPhotoModel> medis;

    /**
     * 数量
     */
    private String num;


    /**
     * 下单日期
     */
    private String orderDate;

    /**
     * 价格
     */
    private String price;


    /**
     * 产品批次号
     */
    @SerializedName(value = "productPatch", alternate = {"productBatch"})
    private String productBatch;

    /**
     * 产品编码
     */
    private String productCode;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 产品PK
     */
    private String productPk;


    /**
     * 申请原因
     */
    private String reason;


    /**
     * 产品简称
     */
    private String productSummary;

    /**
     * 区域PK
     */
    private String regionPk;

    /**
     * 区域名称
     */
    private String regionName;

    /**
     * Gson assigns fields by reflection without calling the setters, so a JSON null or a missing
     * key leaves a field null. The null-to-"" fallback in each getter is what protects callers in
     * that case.
     */
    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason == null ? "" : reason;
    }

    /**
     * This field is read from the JSON key "applicationDataPk" or "afterApplicationDataPk" and
     * written back as "applicationDataPk". When both keys appear in one object, the one read later
     * wins.
     */
    public String getAfterApplicationDataPk() {
        return afterApplicationDataPk == null ? "" : afterApplicationDataPk;
    }

    public void setAfterApplicationDataPk(String afterApplicationDataPk) {
        this.afterApplicationDataPk = afterApplicationDataPk == null ? "" : afterApplicationDataPk;
    }

    /**
     * Read from "displatAndRegion" or "disPlatformAndRegion" and written as "displatAndRegion".
     * The emptiness checks test this field, not disPlatformCode or disPlatformName.
     */
    public String getDisplatAndRegion() {
        return displatAndRegion == null ? "" : displatAndRegion;
    }

    public void setDisplatAndRegion(String displatAndRegion) {
        this.displatAndRegion = displatAndRegion == null ? "" : displatAndRegion;
    }

    /**
     * Read from "applicationPk" or "afterApplicationPk" and written as "applicationPk".
     */
    public String getAfterApplicationPk() {
        return afterApplicationPk == null ? "" : afterApplicationPk;
    }

    public void setAfterApplicationPk(String afterApplicationPk) {
        this.afterApplicationPk = afterApplicationPk == null ? "" : afterApplicationPk;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount == null ? "" : amount;
    }

    /**
     * The JSON key written for this field is "productPatch", and "productBatch" is also accepted
     * on read, so the Java name and the output key differ.
     */
    public String getProductBatch() {
        return productBatch == null ? "" : productBatch;
    }

    public void setProductBatch(String productBatch) {
        this.productBatch = productBatch == null ? "" : productBatch;
    }

    public String getProductPk() {
        return productPk == null ? "" : productPk;
    }

    public void setProductPk(String productPk) {
        this.productPk = productPk == null ? "" : productPk;
    }

    public String getNum() {
        return num == null ? "" : num;
    }

    public void setNum(String num) {
        this.num = num == null ? "" : num;
    }

    public String getProductName() {
        return productName == null ? "" : productName;
    }

    public void setProductName(String productName) {
        this.productName = productName == null ? "" : productName;
    }

    public String getProductCode() {
        return productCode == null ? "" : productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode == null ? "" : productCode;
    }

    public String getExpenseBearing() {
        return expenseBearing == null ? "" : expenseBearing;
    }

    public void setExpenseBearing(String expenseBearing) {
        this.expenseBearing = expenseBearing == null ? "" : expenseBearing;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price == null ? "" : price;
    }

    public String getDisPlatformName() {
        return disPlatformName == null ? "" : disPlatformName;
    }

    public void setDisPlatformName(String disPlatformName) {
        this.disPlatformName = disPlatformName == null ? "" : disPlatformName;
    }

    public String getProductSummary() {
        return productSummary == null ? "" : productSummary;
    }

    public void setProductSummary(String productSummary) {
        this.productSummary = productSummary == null ? "" : productSummary;
    }

    public String getDisPlatformCode() {
        return disPlatformCode == null ? "" : disPlatformCode;
    }

    public void setDisPlatformCode(String disPlatformCode) {
        this.disPlatformCode = disPlatformCode == null ? "" : disPlatformCode;
    }

    public String getOrderDate() {
        return orderDate == null ? "" : orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate == null ? "" : orderDate;
    }

    /**
     * While medis is null, each call returns a new empty list that is not stored. Add photos
     * through setMedis rather than to the returned list.
     */
    public List<ApplyPhotoModel> getMedis() {
        if (medis == null) {
            return new ArrayList<>();
        } else {
            return medis;
        }
    }

    public void setMedis(List<ApplyPhotoModel> medis) {
        this.medis = medis;
    }

    public String getRegionPk() {
        return regionPk == null ? "" : regionPk;
    }

    public void setRegionPk(String regionPk) {
        this.regionPk = regionPk == null ? "" : regionPk;
    }

    public String getRegionName() {
        return regionName == null ? "" : regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName == null ? "" : regionName;
    }

    @Override
    public String toString() {
        // Prints raw fields, so unset ones show as null. The label for productBatch is
        // productPatch, amount is printed without quotes, and afterApplicationPk, regionPk and
        // regionName are left out.
        return "ApplyDataModel{" +
                "reason='" + reason + '\'' +
                ", afterApplicationDataPk='" + afterApplicationDataPk + '\'' +
                ", displatAndRegion='" + displatAndRegion + '\'' +
                ", amount=" + amount +
                ", productPatch='" + productBatch + '\'' +
                ", productPk='" + productPk + '\'' +
                ", num='" + num + '\'' +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", expenseBearing='" + expenseBearing + '\'' +
                ", price='" + price + '\'' +
                ", disPlatformName='" + disPlatformName + '\'' +
                ", productSummary='" + productSummary + '\'' +
                ", disPlatformCode='" + disPlatformCode + '\'' +
                ", orderDate='" + orderDate + '\'' +
                ", medis=" + medis +
                '}';
    }


    /**
     * 排除凭证后，其他数据是否有空值
     */
    public boolean isSomeDataEmpty() {
        // True when at least one of seven fields is null or "": displatAndRegion, productPk,
        // orderDate, productBatch, reason, num or price. Images, amount, codes, names and region
        // fields do not count. Example: a row with all seven set except num = "" returns true.
        return StringUtils.isEmpty(displatAndRegion) || StringUtils.isEmpty(productPk)
                || StringUtils.isEmpty(orderDate) || StringUtils.isEmpty(productBatch) || StringUtils.isEmpty(reason)
                || StringUtils.isEmpty(num) || StringUtils.isEmpty(price);
    }

    /**
     * 所有值都为空
     */
    public boolean isAllDataEmpty() {
        // True only when all seven fields tested by isSomeDataEmpty are null or "", and medis is
        // null or has no items. A row holding only one photo gives false here but true from
        // isSomeDataEmpty, so the two checks together separate an untouched row from a partly
        // filled one.
        return StringUtils.isEmpty(displatAndRegion) && StringUtils.isEmpty(productPk)
                && StringUtils.isEmpty(orderDate) && StringUtils.isEmpty(productBatch) && StringUtils.isEmpty(reason)
                && StringUtils.isEmpty(num) && StringUtils.isEmpty(price) && (medis == null || medis.size() <= 0);
    }

    /**
     * 判断产品信息是否为空
     */
    public boolean isProductEmpty() {
        // True only when productName and productCode are both null or "". A row with either one
        // set counts as having a product, and productPk is not consulted.
        return StringUtils.isEmpty(productName) && StringUtils.isEmpty(productCode);
    }
}
