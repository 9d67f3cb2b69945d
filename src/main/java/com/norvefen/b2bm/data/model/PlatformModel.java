/*
 * Holds a platform's code, name and pk, and acts as an item for the pickerview library, which
 * shows the text returned by getPickerViewText.
 */
package com.norvefen.b2bm.data.model;

import com.contrarywind.interfaces.IPickerViewData;

public class PlatformModel implements IPickerViewData {

    private String code;
    private String name;
    private String pk;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getPk() {
        return pk == null ? "" : pk;
    }

    public void setPk(String pk) {
        this.pk = pk == null ? "" : pk;
    }

    @Override
    public String toString() {
        return "PlatformModel{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", pk='" + pk + '\'' +
                '}';
    }

    /**
     * Returns the raw name field, so it gives null if name was never set, unlike getName, which
     * gives "".
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
