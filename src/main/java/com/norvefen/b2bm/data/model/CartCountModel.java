/*
 * Carries a cart count together with several groups of identifiers: respirator and routine PK and
 * number pairs, a customer PK, a query organization and business-partner code, and two KLT_OTC
 * groups (routine and channel) of PK, number and name. Gson maps these from upper-case or
 * snake-case JSON keys and writes the fields directly without calling the setters, so any key
 * missing from the JSON leaves its field null. Every String getter turns null into "", and every
 * String setter stores "" in place of null. Callers can therefore compare the results with equals
 * without checking for null first.
 */
package com.norvefen.b2bm.data.model;

import com.google.gson.annotations.SerializedName;

public class CartCountModel {

    /**
     * Read from the key "total" by field name. Because it is a primitive int, a missing key reads
     * as 0, and a real count of 0 looks the same as no count at all.
     */
    private int total;
    /**
     * Gson matches keys case-sensitively, so only the exact key RESPIRATORPK fills this field. Any
     * other spelling leaves it null, and the getter then reports "".
     */
    @SerializedName("RESPIRATORPK")
    private String respiratorPK;
    @SerializedName("RESPIRATORNUM")
    private String respiratorNum;
    @SerializedName("ROUTINEPK")
    private String routinePK;
    @SerializedName("ROUTINENUM")
    private String routineNum;
    /**
     * Has no annotation, so Gson reads it from the key "customerPK", spelled exactly like the
     * field.
     */
    private String customerPK;
    /**
     * The annotation fixes the JSON key as query_orgnization, spelled as shown. The Java field can
     * be renamed freely, but changing the annotation changes which key gets parsed.
     */
    @SerializedName("query_orgnization")
    private String queryOrgnization;
    @SerializedName("query_bpCode")
    private String queryBpCode;

    /**
     * The six KLT_OTC fields form two parallel groups of PK, number and name, one for a routine
     * and one for a channel. Each field is read from its own upper-case key, and nothing here
     * keeps the two groups consistent with each other.
     */
    @SerializedName("KLT_OTC_ROUTINEPK")
    private String kltOtcRoutinePk;
    @SerializedName("KLT_OTC_ROUTINENUM")
    private String kltOtcRoutineNum;
    @SerializedName("KLT_OTC_ROUTINE_NAME")
    private String kltOtcRoutineName;
    @SerializedName("KLT_OTC_CHANNELPK")
    private String kltOtcChannelPk;
    @SerializedName("KLT_OTC_CHANNELNUM")
    private String kltOtcChannelNum;
    @SerializedName("KLT_OTC_CHANNEL_NAME")
    private String kltOtcChannelName;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getRespiratorPK() {
        return null == respiratorPK ? "" : respiratorPK;
    }

    public void setRespiratorPK(String respiratorPK) {
        this.respiratorPK = null == respiratorPK ? "" : respiratorPK;
    }

    public String getRespiratorNum() {
        return null == respiratorNum ? "" : respiratorNum;
    }

    public void setRespiratorNum(String respiratorNum) {
        this.respiratorNum = null == respiratorNum ? "" : respiratorNum;
    }

    public String getRoutinePK() {
        return null == routinePK ? "" : routinePK;
    }

    public void setRoutinePK(String routinePK) {
        this.routinePK = null == routinePK ? "" : routinePK;
    }

    public String getRoutineNum() {
        return null == routineNum ? "" : routineNum;
    }

    /**
     * Follows the same null-to-"" rule as the other setters, with the comparison written the other
     * way round.
     */
    public void setRoutineNum(String routineNum) {
        this.routineNum = routineNum == null ? "" : routineNum;
    }

    public String getCustomerPK() {
        return null == customerPK ? "" : customerPK;
    }

    public void setCustomerPK(String customerPK) {
        this.customerPK = null == customerPK ? "" : customerPK;
    }

    public String getQueryOrgnization() {
        return null == queryOrgnization ? "" : queryOrgnization;
    }

    public void setQueryOrgnization(String queryOrgnization) {
        this.queryOrgnization = null == queryOrgnization ? "" : queryOrgnization;
    }

    public String getQueryBpCode() {
        return null == queryBpCode ? "" : queryBpCode;
    }

    public void setQueryBpCode(String queryBpCode) {
        this.queryBpCode = null == queryBpCode ? "" : queryBpCode;
    }

    public String getKltOtcRoutinePk() {
        return null == kltOtcRoutinePk ? "" : kltOtcRoutinePk;
    }

    public void setKltOtcRoutinePk(String kltOtcRoutinePk) {
        this.kltOtcRoutinePk = null == kltOtcRoutinePk ? "" : kltOtcRoutinePk;
    }

    public String getKltOtcRoutineNum() {
        return null == kltOtcRoutineNum ? "" : kltOtcRoutineNum;
    }

    public void setKltOtcRoutineNum(String kltOtcRoutineNum) {
        this.kltOtcRoutineNum = null == kltOtcRoutineNum ? "" : kltOtcRoutineNum;
    }

    public String getKltOtcRoutineName() {
        return null == kltOtcRoutineName ? "" : kltOtcRoutineName;
    }

    public void setKltOtcRoutineName(String kltOtcRoutineName) {
        this.kltOtcRoutineName = null == kltOtcRoutineName ? "" : kltOtcRoutineName;
    }

    public String getKltOtcChannelPk() {
        return null == kltOtcChannelPk ? "" : kltOtcChannelPk;
    }

    public void setKltOtcChannelPk(String kltOtcChannelPk) {
        this.kltOtcChannelPk = null == kltOtcChannelPk ? "" : kltOtcChannelPk;
    }

    public String getKltOtcChannelNum() {
        return null == kltOtcChannelNum ? "" : kltOtcChannelNum;
    }

    public void setKltOtcChannelNum(String kltOtcChannelNum) {
        this.kltOtcChannelNum = null == kltOtcChannelNum ? "" : kltOtcChannelNum;
    }

    public String getKltOtcChannelName() {
        return null == kltOtcChannelName ? "" : kltOtcChannelName;
    }

    public void setKltOtcChannelName(String kltOtcChannelName) {
        this.kltOtcChannelName = null == kltOtcChannelName ? "" : kltOtcChannelName;
    }

    /**
     * Concatenates the raw fields instead of calling the getters, so a key that never arrived
     * prints as null rather than as an empty string.
     */
    @Override
    public String toString() {
        return "CartCountModel{" +
                "total=" + total +
                ", respiratorPK='" + respiratorPK + '\'' +
                ", respiratorNum='" + respiratorNum + '\'' +
                ", routinePK='" + routinePK + '\'' +
                ", routineNum='" + routineNum + '\'' +
                ", customerPK='" + customerPK + '\'' +
                ", queryOrgnization='" + queryOrgnization + '\'' +
                ", queryBpCode='" + queryBpCode + '\'' +
                ", kltOtcRoutinePk='" + kltOtcRoutinePk + '\'' +
                ", kltOtcRoutineNum='" + kltOtcRoutineNum + '\'' +
                ", kltOtcRoutineName='" + kltOtcRoutineName + '\'' +
                ", kltOtcChannelPk='" + kltOtcChannelPk + '\'' +
                ", kltOtcChannelNum='" + kltOtcChannelNum + '\'' +
                ", kltOtcChannelName='" + kltOtcChannelName + '\'' +
                '}';
    }
}
