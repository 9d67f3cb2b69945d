/*
 * Holds a remaining count, a total count and a key for an urgency level, all as strings, with
 * getters and setters mapping null to "".
 */
package com.norvefen.b2bm.data.model;

public class UrgentCountModel {

    private String remainingNumber;//剩余产品数量
    /**
     * Counts are text, so a remaining-to-total ratio must parse both, and Integer.parseInt fails
     * on the "" an unset count returns.
     */
    private String totalNumber;//总数量
    private String urgentPk;//紧急程度主键

    public String getRemainingNumber() {
        return remainingNumber == null ? "" : remainingNumber;
    }

    public void setRemainingNumber(String remainingNumber) {
        this.remainingNumber = remainingNumber == null ? "" : remainingNumber;
    }

    public String getTotalNumber() {
        return totalNumber == null ? "" : totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber == null ? "" : totalNumber;
    }

    public String getUrgentPk() {
        return urgentPk == null ? "" : urgentPk;
    }

    public void setUrgentPk(String urgentPk) {
        this.urgentPk = urgentPk == null ? "" : urgentPk;
    }

    @Override
    public String toString() {
        // Only urgentPk is quoted; the counts print bare, so an empty count shows as totalNumber=
        // with nothing after it.
        return "UrgentCountModel{" +
                "remainingNumber=" + remainingNumber +
                ", totalNumber=" + totalNumber +
                ", urgentPk='" + urgentPk + '\'' +
                '}';
    }
}
