/*
 * Holds a titled group of function entries, a show-all-orders flag and a click callback.
 */
package com.norvefen.b2bm.data.model.local.my;

import java.util.List;

public class MyData {

    public String title;
    public List<MyFunctionData> function;

    public boolean showAllOrder;

    public OnClickListener onclicklistener;

    public interface OnClickListener {
        void onClick();
    }
}
