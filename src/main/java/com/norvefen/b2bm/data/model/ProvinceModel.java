package com.norvefen.b2bm.data.model;

/**
 * The user's province for after-sales lines; also stored as JSON in SharedPreferences.
 */
public class ProvinceModel {
    private String regionPk;
    private String regionName;

    public String getRegionPk() {
        return null == regionPk ? "" : regionPk;
    }

    public String getRegionName() {
        return null == regionName ? "" : regionName;
    }
}
