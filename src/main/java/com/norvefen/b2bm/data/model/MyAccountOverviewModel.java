/*
 * Describes one cell of a multi-type list for the BaseRecyclerViewAdapterHelper library.
 * getItemType tells the adapter which layout to use, and spanSize gives the number of grid columns
 * the cell covers. A title cell carries title, while child cells carry up to six label/value pairs
 * in nameValueN and valueN. The constructors set only the type and the span; the text fields start
 * as null, but every getter and setter maps null to "".
 */
package com.norvefen.b2bm.data.model;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyAccountOverviewModel implements MultiItemEntity {
    /**
     * 标题
     */
    public static final int TITLE = 1;
    /**
     * 子项1
     */
    public static final int CHILD1 = 2;
    /**
     * 子项2
     */
    public static final int CHILD2 = 3;

    /**
     * 一行占一格
     */
    public static final int TITLE_SPAN_SIZE = 1;

    /**
     * 一行占两格
     */
    public static final int CHILD1_SPAN_SIZE = 2;

    /**
     * 一行占四格
     */
    public static final int CHILD2_TEXT_SPAN_SIZE = 4;

    /**
     * 要占的格数
     */
    private int spanSize;
    /**
     * spanSize stays 0 unless it is set through the two-argument constructor or setSpanSize.
     */
    private int itemType;
    private String title;
    private String nameValue1, nameValue2, nameValue3, nameValue4, nameValue5, nameValue6;
    private String value1, value2, value3, value4, value5, value6;

    /**
     * Leaves itemType at 0, which matches none of TITLE, CHILD1 or CHILD2 until setItemType is
     * called.
     */
    public MyAccountOverviewModel() {

    }

    /**
     * Sets only the type, so spanSize stays 0 here as well.
     */
    public MyAccountOverviewModel(int itemType) {
        this.itemType = itemType;
    }

    public MyAccountOverviewModel(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        this.title = null == title ? "" : title;
    }

    public String getNameValue1() {
        return null == nameValue1 ? "" : nameValue1;
    }

    public void setNameValue1(String nameValue1) {
        this.nameValue1 = null == nameValue1 ? "" : nameValue1;
    }

    public String getNameValue2() {
        return null == nameValue2 ? "" : nameValue2;
    }

    public void setNameValue2(String nameValue2) {
        this.nameValue2 = null == nameValue2 ? "" : nameValue2;
    }

    public String getNameValue3() {
        return null == nameValue3 ? "" : nameValue3;
    }

    public String getNameValue4() {
        return null == nameValue4 ? "" : nameValue4;
    }

    public void setNameValue4(String nameValue4) {
        this.nameValue4 = null == nameValue4 ? "" : nameValue4;
    }

    public String getNameValue5() {
        return null == nameValue5 ? "" : nameValue5;
    }

    public void setNameValue5(String nameValue5) {
        this.nameValue5 = null == nameValue5 ? "" : nameValue5;
    }

    public String getNameValue6() {
        return null == nameValue6 ? "" : nameValue6;
    }

    public void setNameValue6(String nameValue6) {
        this.nameValue6 = null == nameValue6 ? "" : nameValue6;
    }

    public void setNameValue3(String nameValue3) {
        this.nameValue3 = null == nameValue3 ? "" : nameValue3;
    }

    public String getValue1() {
        return null == value1 ? "" : value1;
    }

    public void setValue1(String value1) {
        this.value1 = null == value1 ? "" : value1;
    }

    public String getValue2() {
        return null == value2 ? "" : value2;
    }

    public void setValue2(String value2) {
        this.value2 = null == value2 ? "" : value2;
    }

    public String getValue3() {
        return null == value3 ? "" : value3;
    }

    public void setValue3(String value3) {
        this.value3 = null == value3 ? "" : value3;
    }

    public String getValue4() {
        return null == value4 ? "" : value4;
    }

    public void setValue4(String value4) {
        this.value4 = null == value4 ? "" : value4;
    }

    public String getValue5() {
        return null == value5 ? "" : value5;
    }

    public void setValue5(String value5) {
        this.value5 = null == value5 ? "" : value5;
    }

    public String getValue6() {
        return null == value6 ? "" : value6;
    }

    public void setValue6(String value6) {
        this.value6 = null == value6 ? "" : value6;
    }

    /**
     * Returns true only when the first three labels are all null or empty; nameValue4 to
     * nameValue6 are not checked. For example, with nameValue1 to nameValue3 all "" and nameValue4
     * set to "Credit", it still returns true. It reads the raw fields, and StringUtils.isEmpty
     * treats null and "" alike.
     */
    public boolean isNameValueEmpty() {
        return StringUtils.isEmpty(nameValue1) && StringUtils.isEmpty(nameValue2) && StringUtils.isEmpty(nameValue3);
    }
}
