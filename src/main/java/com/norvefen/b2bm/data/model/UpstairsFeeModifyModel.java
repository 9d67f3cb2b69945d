/*
 * Holds upstairs fee settings split by elevator and no elevator, plus truck service ranges, all as
 * Strings. Each getter and setter maps null to "", so a form can bind every field without null
 * checks. The class has no annotations and does not declare Serializable.
 */
package com.norvefen.b2bm.data.model;

/**
 * 警告：数据全部默认为空字符串！
 */
public class UpstairsFeeModifyModel {
    //有电梯标准层
    private String elevatoPrice;
    /**
     * Like elevatoPrice, the big and small unit values are text, so a caller doing arithmetic must
     * parse them; Double.parseDouble on the "" returned for an unset field throws
     * NumberFormatException.
     */
    private String elevatoBigUnit;
    private String elevatoSmallUnit;

    //无电梯标准层
    private String noElevatoPrice;
    /**
     * Note the lower-case b in noElevatobigUnit, which its accessors share (getNoElevatobigUnit),
     * while the elevator counterpart is elevatoBigUnit; callers must use each exact casing.
     */
    private String noElevatobigUnit;
    private String noElevatoSmallUnit;

    //有电梯超标层
    private String elevatoBig;
    //无电梯超标层
    private String noElevatobig;

    //有电梯偏远地区
    private String elevatoSmall;
    //无电梯偏远地区
    private String noElevatoSmall;

    //大货车服务范围
    private String big;
    //小货车服务范围
    private String small;

    public String getElevatoPrice() {
        return elevatoPrice == null ? "" : elevatoPrice;
    }

    public void setElevatoPrice(String elevatoPrice) {
        this.elevatoPrice = elevatoPrice == null ? "" : elevatoPrice;
    }

    public String getElevatoBigUnit() {
        return elevatoBigUnit == null ? "" : elevatoBigUnit;
    }

    public void setElevatoBigUnit(String elevatoBigUnit) {
        this.elevatoBigUnit = elevatoBigUnit == null ? "" : elevatoBigUnit;
    }

    public String getElevatoSmallUnit() {
        return elevatoSmallUnit == null ? "" : elevatoSmallUnit;
    }

    public void setElevatoSmallUnit(String elevatoSmallUnit) {
        this.elevatoSmallUnit = elevatoSmallUnit == null ? "" : elevatoSmallUnit;
    }

    public String getNoElevatoPrice() {
        return noElevatoPrice == null ? "" : noElevatoPrice;
    }

    public void setNoElevatoPrice(String noElevatoPrice) {
        this.noElevatoPrice = noElevatoPrice == null ? "" : noElevatoPrice;
    }

    public String getNoElevatobigUnit() {
        return noElevatobigUnit == null ? "" : noElevatobigUnit;
    }

    public void setNoElevatobigUnit(String noElevatobigUnit) {
        this.noElevatobigUnit = noElevatobigUnit == null ? "" : noElevatobigUnit;
    }

    public String getNoElevatoSmallUnit() {
        return noElevatoSmallUnit == null ? "" : noElevatoSmallUnit;
    }

    public void setNoElevatoSmallUnit(String noElevatoSmallUnit) {
        this.noElevatoSmallUnit = noElevatoSmallUnit == null ? "" : noElevatoSmallUnit;
    }

    public String getElevatoBig() {
        return elevatoBig == null ? "" : elevatoBig;
    }

    public void setElevatoBig(String elevatoBig) {
        this.elevatoBig = elevatoBig == null ? "" : elevatoBig;
    }

    public String getNoElevatobig() {
        return noElevatobig == null ? "" : noElevatobig;
    }

    public void setNoElevatobig(String noElevatobig) {
        this.noElevatobig = noElevatobig == null ? "" : noElevatobig;
    }

    public String getElevatoSmall() {
        return elevatoSmall == null ? "" : elevatoSmall;
    }

    public void setElevatoSmall(String elevatoSmall) {
        this.elevatoSmall = elevatoSmall == null ? "" : elevatoSmall;
    }

    public String getNoElevatoSmall() {
        return noElevatoSmall == null ? "" : noElevatoSmall;
    }

    public void setNoElevatoSmall(String noElevatoSmall) {
        this.noElevatoSmall = noElevatoSmall == null ? "" : noElevatoSmall;
    }

    public String getBig() {
        return big == null ? "" : big;
    }

    /**
     * big and small hold range text, not numbers; nothing here checks that one range lies within
     * the other or is ordered.
     */
    public void setBig(String big) {
        this.big = big == null ? "" : big;
    }

    public String getSmall() {
        return small == null ? "" : small;
    }

    public void setSmall(String small) {
        this.small = small == null ? "" : small;
    }

    @Override
    public String toString() {
        // Values are printed without quotes, so an empty string and a missing value come out as
        // elevatoPrice= and elevatoPrice=null respectively.
        return "UpstairsFeeModifyModel{" +
                "elevatoPrice=" + elevatoPrice +
                ", elevatoBigUnit=" + elevatoBigUnit +
                ", elevatoSmallUnit=" + elevatoSmallUnit +
                ", noElevatoPrice=" + noElevatoPrice +
                ", noElevatobigUnit=" + noElevatobigUnit +
                ", noElevatoSmallUnit=" + noElevatoSmallUnit +
                ", elevatoBig=" + elevatoBig +
                ", noElevatobig=" + noElevatobig +
                ", elevatoSmall=" + elevatoSmall +
                ", noElevatoSmall=" + noElevatoSmall +
                ", big=" + big +
                ", small=" + small +
                '}';
    }
}
