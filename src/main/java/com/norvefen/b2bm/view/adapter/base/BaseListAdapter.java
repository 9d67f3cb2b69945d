/*
 * Declares an abstract RecyclerView adapter whose subclasses must take a new list of S items and
 * must clear their data.
 */
package com.norvefen.b2bm.view.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T extends RecyclerView.ViewHolder,S> extends RecyclerView.Adapter<T> {

    /**
     * set Datas
     */
    public abstract void setData(List<S> datas);

    /**
     * clear Datas
     */
    public abstract void clearData();

}
