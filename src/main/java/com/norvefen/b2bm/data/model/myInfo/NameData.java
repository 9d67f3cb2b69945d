package com.norvefen.b2bm.data.model.myInfo;

/**
 * A named reference ({name}) such as the country of a unit or the region, city and district of an
 * address.
 */
public class NameData {
    private String name;

    public String getName() {
        return null == name ? "" : name;
    }
}
