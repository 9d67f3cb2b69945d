/*
 * Holds a key and a URL; both getters and setters map null to an empty string.
 */
package com.norvefen.b2bm.data.model.response;

/*
 * 委托出货联系人
 */
public class EntrustedShipmentContactData {

    private String pk;
    private String url;

    public String getPk() {
        return pk == null ? "" : pk;
    }

    public void setPk(String pk) {
        this.pk = pk == null ? "" : pk;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a value that was never set prints as null, not as the
        // empty string the getter gives.
        return "EntrustedShipmentContactData{" +
                "pk='" + pk + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
