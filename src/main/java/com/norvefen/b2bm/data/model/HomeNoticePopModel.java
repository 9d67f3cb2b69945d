package com.norvefen.b2bm.data.model;

/**
 * Notice shown when the home page opens. templateStyle "1" is a dialog with the HTML summary, "2"
 * a full-screen advert (appScreenUrl) that must stay forceReadTime seconds.
 */
public class HomeNoticePopModel {
    private String pk;
    private String title;
    private String time;
    private String summary;
    private String templateStyle;
    private boolean homePage;
    private String appScreenUrl;
    private int forceReadTime;

    public String getPk() {
        return null == pk ? "" : pk;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public String getTime() {
        return null == time ? "" : time;
    }

    public String getSummary() {
        return null == summary ? "" : summary;
    }

    public String getTemplateStyle() {
        return null == templateStyle ? "" : templateStyle;
    }

    public boolean isHomePage() {
        return homePage;
    }

    public String getAppScreenUrl() {
        return null == appScreenUrl ? "" : appScreenUrl;
    }

    public int getForceReadTime() {
        return forceReadTime;
    }
}
