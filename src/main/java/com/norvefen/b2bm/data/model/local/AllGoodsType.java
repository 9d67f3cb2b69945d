package com.norvefen.b2bm.data.model.local;

/**
 * Category entry of the home type grid: title, icon URL and category code.
 */
public class AllGoodsType {
    private String title;
    private String imgUrl;
    private String code;

    public AllGoodsType(String title, String imgUrl, String code) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.code = code;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public String getImgUrl() {
        return null == imgUrl ? "" : imgUrl;
    }

    public String getCode() {
        return null == code ? "" : code;
    }
}
