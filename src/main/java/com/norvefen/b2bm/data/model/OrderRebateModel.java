/*
 * Holds three text values, each starting as the string "0". The setters turn null into "" and not
 * back into "0", so after setFlzj(null), getFlzj returns "" rather than "0".
 */
package com.norvefen.b2bm.data.model;

public class OrderRebateModel {
    private String flzj = "0";
    private String xycjzj = "0";
    private String dfzj = "0";

    public String getFlzj() {
        return flzj == null ? "" : flzj;
    }

    public void setFlzj(String flzj) {
        this.flzj = flzj == null ? "" : flzj;
    }

    public String getXycjzj() {
        return xycjzj == null ? "" : xycjzj;
    }

    public void setXycjzj(String xycjzj) {
        this.xycjzj = xycjzj == null ? "" : xycjzj;
    }

    public String getDfzj() {
        return dfzj == null ? "" : dfzj;
    }

    public void setDfzj(String dfzj) {
        this.dfzj = dfzj == null ? "" : dfzj;
    }

    @Override
    public String toString() {
        // Prints the raw fields; because the setters replace null with "", a field shows as null
        // only if it was set without going through its setter.
        return "OrderRebateModel{" +
                "flzj='" + flzj + '\'' +
                ", xycjzj='" + xycjzj + '\'' +
                ", dfzj='" + dfzj + '\'' +
                '}';
    }
}
