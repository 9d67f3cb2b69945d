package com.norvefen.b2bm.data.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Delivery mode or speed option (code such as "URGENT", name such as "正常"); shown in pickers by
 * its name.
 */
public class TrackModel implements IPickerViewData {
    private String code;
    private String name;

    public String getCode() {
        return null == code ? "" : code;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    @Override
    public String getPickerViewText() {
        return getName();
    }
}
