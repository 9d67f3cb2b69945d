package com.norvefen.b2bm.data.model;

/**
 * Map data of a delivery: start, current ("between") and end coordinates plus the end address.
 * endcity is overwritten with the geocoded city when it is missing.
 */
public class LogisticsTrackInfoDataModel {
    private double startLatitude;
    private double startLongitude;
    private double betweenLatitude;
    private double betweenLongitude;
    private String endRegion;
    private String endcity;
    private String endDistict;
    private String endAddress;

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public double getBetweenLatitude() {
        return betweenLatitude;
    }

    public double getBetweenLongitude() {
        return betweenLongitude;
    }

    public String getEndRegion() {
        return null == endRegion ? "" : endRegion;
    }

    public String getEndcity() {
        return null == endcity ? "" : endcity;
    }

    public void setEndcity(String endcity) {
        this.endcity = null == endcity ? "" : endcity;
    }

    public String getEndDistict() {
        return null == endDistict ? "" : endDistict;
    }

    public String getEndAddress() {
        return null == endAddress ? "" : endAddress;
    }
}
