/*
 * Carries one flag; needConfirm is package-private and defaults to false when the data omits it.
 */
package com.norvefen.b2bm.data.model.response;

public class ShipmentAuthorityData {

    boolean needConfirm;

    public boolean isNeedConfirm() {
        return needConfirm;
    }

    public void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
    }

    @Override
    public String toString() {
        return "ShipmentAuthorityData{" +
                "needConfirm=" + needConfirm +
                '}';
    }
}
