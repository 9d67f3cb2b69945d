package com.norvefen.b2bm.data.model.local;

/**
 * Home banner page. From the server it has an image URL and linkUrl ("http…" opens a page, a
 * number is a product code); a locally built placeholder has a drawable id (imgId) instead.
 */
public class BannerModel {
    private String imgUrl;
    private String linkUrl;
    private int imgId;

    public String getImgUrl() {
        return null == imgUrl ? "" : imgUrl;
    }

    public String getLinkUrl() {
        return null == linkUrl ? "" : linkUrl;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
