/*
 * Holds a code and four evaluation texts for a transport rating. Every getter returns "" when its
 * field is null, every setter stores "" in place of null, and toString prints the raw fields.
 */
package com.norvefen.b2bm.data.model.request;

// 运输评价
public class TransportValuationRequest {
    /**
     * With no explicit constructor, all five fields start null until a setter runs. Until then the
     * getters return "" and toString shows null.
     */
    private String code;
    private String evaluate;
    private String arriveEvaluate;
    private String transportQualityEvaluate;
    /**
     * Unlike the other fields, its name starts with a capital letter, and toString prints that
     * spelling. The accessors are still getCommunicationEvaluate and setCommunicationEvaluate.
     */
    private String CommunicationEvaluate;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public String getEvaluate() {
        return evaluate == null ? "" : evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate == null ? "" : evaluate;
    }

    public String getArriveEvaluate() {
        return arriveEvaluate == null ? "" : arriveEvaluate;
    }

    public void setArriveEvaluate(String arriveEvaluate) {
        this.arriveEvaluate = arriveEvaluate == null ? "" : arriveEvaluate;
    }

    public String getTransportQualityEvaluate() {
        return transportQualityEvaluate == null ? "" : transportQualityEvaluate;
    }

    public void setTransportQualityEvaluate(String transportQualityEvaluate) {
        this.transportQualityEvaluate = transportQualityEvaluate == null ? "" : transportQualityEvaluate;
    }

    public String getCommunicationEvaluate() {
        return CommunicationEvaluate == null ? "" : CommunicationEvaluate;
    }

    public void setCommunicationEvaluate(String communicationEvaluate) {
        // The parameter name differs from the field only in case, so this plain assignment writes
        // the field without needing this.
        CommunicationEvaluate = communicationEvaluate == null ? "" : communicationEvaluate;
    }

    @Override
    public String toString() {
        return "TransportValuationRequest{" +
                "code='" + code + '\'' +
                ", evaluate='" + evaluate + '\'' +
                ", arriveEvaluate='" + arriveEvaluate + '\'' +
                ", transportQualityEvaluate='" + transportQualityEvaluate + '\'' +
                ", CommunicationEvaluate='" + CommunicationEvaluate + '\'' +
                '}';
    }
}
