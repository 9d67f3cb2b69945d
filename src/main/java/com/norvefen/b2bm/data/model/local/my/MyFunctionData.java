/*
 * Holds one entry's icon value, title and click callback, all as public fields.
 */
package com.norvefen.b2bm.data.model.local.my;

public class MyFunctionData {

    public int icon;
    public String title;

    public OnClickListener onclicklistener;

    public interface OnClickListener {
        void onClick();
    }
}
