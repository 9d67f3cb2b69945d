package com.norvefen.b2bm.data.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * E-commerce store an order can be placed for; shown in the store picker by its name.
 */
public class ECStoreModel implements IPickerViewData {
    private String storeName;
    private String storePk;

    public String getStoreName() {
        return null == storeName ? "" : storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = null == storeName ? "" : storeName;
    }

    public String getStorePk() {
        return null == storePk ? "" : storePk;
    }

    public void setStorePk(String storePk) {
        this.storePk = null == storePk ? "" : storePk;
    }

    @Override
    public String getPickerViewText() {
        return getStoreName();
    }
}
