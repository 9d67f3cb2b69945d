/*
 * Collects a delivery-address application: the address as a combined region plus separate city and
 * district, a delivery term, an optional temporary-address window, pick-up unit and contact, and
 * keys for uploaded identity and authorization images. Gson names the annotated fields explicitly.
 * The five unannotated fields fall back to their own names, which Gson uses by default, so every
 * JSON key matches its field name. Each accessor maps null to "", and toString reads the raw
 * fields.
 */
package com.norvefen.b2bm.data.model.request;

import com.google.gson.annotations.SerializedName;

public class ConsignAddrApplyRequest {
    @SerializedName("region")
    private String region;//整合省市区

    @SerializedName("city")
    private String city;

    /**
     * The annotation fixes the JSON key as cityDistict, so renaming the field alone would not
     * change what is sent.
     */
    @SerializedName("cityDistict")
    private String cityDistict;

    @SerializedName("term")
    private String term;//送货时间

    /**
     * This is a string flag, not a boolean, so whatever text the caller sets is sent as is; no
     * value is checked here.
     */
    @SerializedName("isTemporaryAddr")
    private String isTemporaryAddr;

    /**
     * Start and end are independent strings. Nothing here checks their format, that start comes
     * before end, or that either is set when isTemporaryAddr is.
     */
    @SerializedName("start")
    private String start;//开始时间

    @SerializedName("end")
    private String end;//结束时间

    @SerializedName("collectionUnits")
    private String collectionUnits;//取货单位

    @SerializedName("collectionPeople")
    private String collectionPeople;//取货联系人

    @SerializedName("phone")
    private String phone;//手机号

    @SerializedName("streetName")
    private String streetName;//详细地址

    @SerializedName("code")
    private String code;//邮政编码

    /**
     * This is the first of the media keys and the only one with an explicit annotation; the keys
     * below rely on their field names.
     */
    @SerializedName("mediaModelPk")
    private String mediaModelPk;//身份证正面

    private String mediaModel2Pk;//身份证反面

    private String mediaModel3Pk;//正面照

    private String mediaModel4Pk;//反面照

    private String mediaModel5Pk;//授权书

    /**
     * It is stored and returned like the other media keys, with null mapped to "" by its
     * accessors.
     */
    private String entrustedShipmentMediaPk;

    /**
     * Returns "" when unset, as every getter here does, so callers can concatenate or compare
     * without a null check.
     */
    public String getRegion() {
        return region == null ? "" : region;
    }

    public void setRegion(String region) {
        // Stores "" for null, so a field stays null only if it was never set; the same holds for
        // each setter below.
        this.region = region == null ? "" : region;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public String getCityDistict() {
        return cityDistict == null ? "" : cityDistict;
    }

    public void setCityDistict(String cityDistict) {
        this.cityDistict = cityDistict == null ? "" : cityDistict;
    }

    public String getTerm() {
        return term == null ? "" : term;
    }

    public void setTerm(String term) {
        this.term = term == null ? "" : term;
    }

    public String getIsTemporaryAddr() {
        return isTemporaryAddr == null ? "" : isTemporaryAddr;
    }

    public void setIsTemporaryAddr(String isTemporaryAddr) {
        this.isTemporaryAddr = isTemporaryAddr == null ? "" : isTemporaryAddr;
    }

    public String getStart() {
        return start == null ? "" : start;
    }

    public void setStart(String start) {
        this.start = start == null ? "" : start;
    }

    public String getEnd() {
        return end == null ? "" : end;
    }

    public void setEnd(String end) {
        this.end = end == null ? "" : end;
    }

    public String getCollectionUnits() {
        return collectionUnits == null ? "" : collectionUnits;
    }

    public void setCollectionUnits(String collectionUnits) {
        this.collectionUnits = collectionUnits == null ? "" : collectionUnits;
    }

    public String getCollectionPeople() {
        return collectionPeople == null ? "" : collectionPeople;
    }

    public void setCollectionPeople(String collectionPeople) {
        this.collectionPeople = collectionPeople == null ? "" : collectionPeople;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }

    public String getStreetName() {
        return streetName == null ? "" : streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName == null ? "" : streetName;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public String getMediaModelPk() {
        return mediaModelPk == null ? "" : mediaModelPk;
    }

    public void setMediaModelPk(String mediaModelPk) {
        this.mediaModelPk = mediaModelPk == null ? "" : mediaModelPk;
    }

    public String getMediaModel2Pk() {
        return mediaModel2Pk == null ? "" : mediaModel2Pk;
    }

    public void setMediaModel2Pk(String mediaModel2Pk) {
        this.mediaModel2Pk = mediaModel2Pk == null ? "" : mediaModel2Pk;
    }

    public String getMediaModel3Pk() {
        return mediaModel3Pk == null ? "" : mediaModel3Pk;
    }

    public void setMediaModel3Pk(String mediaModel3Pk) {
        this.mediaModel3Pk = mediaModel3Pk == null ? "" : mediaModel3Pk;
    }

    public String getMediaModel4Pk() {
        return mediaModel4Pk == null ? "" : mediaModel4Pk;
    }

    public void setMediaModel4Pk(String mediaModel4Pk) {
        this.mediaModel4Pk = mediaModel4Pk == null ? "" : mediaModel4Pk;
    }

    public String getMediaModel5Pk() {
        return mediaModel5Pk == null ? "" : mediaModel5Pk;
    }

    public void setMediaModel5Pk(String mediaModel5Pk) {
        this.mediaModel5Pk = mediaModel5Pk == null ? "" : mediaModel5Pk;
    }

    public String getEntrustedShipmentMediaPk() {
        return entrustedShipmentMediaPk == null ? "" : entrustedShipmentMediaPk;
    }

    public void setEntrustedShipmentMediaPk(String entrustedShipmentMediaPk) {
        this.entrustedShipmentMediaPk = entrustedShipmentMediaPk == null ? "" : entrustedShipmentMediaPk;
    }

    /**
     * Reads the fields directly, so a never-set field prints as null while one set to null prints
     * as empty quotes. That lets logs tell the two cases apart.
     */
    @Override
    public String toString() {
        return "ConsignAddrApplyRequest{" +
                "region='" + region + '\'' +
                ", city='" + city + '\'' +
                ", cityDistict='" + cityDistict + '\'' +
                ", term='" + term + '\'' +
                ", isTemporaryAddr='" + isTemporaryAddr + '\'' +
                ", start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", collectionUnits='" + collectionUnits + '\'' +
                ", collectionPeople='" + collectionPeople + '\'' +
                ", phone='" + phone + '\'' +
                ", streetName='" + streetName + '\'' +
                ", code='" + code + '\'' +
                ", mediaModelPk='" + mediaModelPk + '\'' +
                ", mediaModel2Pk='" + mediaModel2Pk + '\'' +
                ", mediaModel3Pk='" + mediaModel3Pk + '\'' +
                ", mediaModel4Pk='" + mediaModel4Pk + '\'' +
                ", mediaModel5Pk='" + mediaModel5Pk + '\'' +
                ", entrustedShipmentMediaPk='" + entrustedShipmentMediaPk + '\'' +
                '}';
    }
}
