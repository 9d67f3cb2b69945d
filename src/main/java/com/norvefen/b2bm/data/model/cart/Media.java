package com.norvefen.b2bm.data.model.cart;

/**
 * Attachment of a cart line. fileName may be URL-encoded; pk identifies it for deletion.
 */
public class Media {
    private String pk;
    private String fileName;
    private String url;

    public String getPk() {
        return null == pk ? "" : pk;
    }

    public String getFileName() {
        return null == fileName ? "" : fileName;
    }

    public String getUrl() {
        return null == url ? "" : url;
    }
}
