/*
 * Stores a name and a value as a Serializable pair; the getters return "" in place of null.
 */
package com.norvefen.b2bm.data.model;

import java.io.Serializable;

/**
 *    desc   : name+value 形式的基本数据类型
 */

public class ProductParaModel implements Serializable {

    private String name;
    private String value;

    /**
     * Stores both arguments unchanged, so new ProductParaModel(null, "x") keeps name as null:
     * getName() returns "" but toString prints name='null', unlike after setName(null).
     */
    public ProductParaModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }

    @Override
    public String toString() {
        return "ProductParaModel{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
