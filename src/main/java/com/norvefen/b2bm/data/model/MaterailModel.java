package com.norvefen.b2bm.data.model;

import java.io.Serializable;

/**
 * Product offered by the after-sales product search (the class name keeps its spelling). select
 * is the row's selection state in the list; all fields are serializable.
 */
public class MaterailModel implements Serializable {
    private String productPk;
    private String code;
    private String name;
    private String summary;
    private String specification;
    private String imgUrl;
    private boolean select;

    public String getProductPk() {
        return null == productPk ? "" : productPk;
    }

    public String getCode() {
        return null == code ? "" : code;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public String getSummary() {
        return null == summary ? "" : summary;
    }

    public String getSpecification() {
        return null == specification ? "" : specification;
    }

    public String getImgUrl() {
        return null == imgUrl ? "" : imgUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
