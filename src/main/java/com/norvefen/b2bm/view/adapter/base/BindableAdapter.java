package com.norvefen.b2bm.view.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A BaseAdapter split into newView (inflate a row) and bindView (fill it); rows are reused when
 * the list hands one back.
 */
public abstract class BindableAdapter<T> extends BaseAdapter {

    private final LayoutInflater mInflater;

    public BindableAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public abstract T getItem(int position);

    @Override
    public final View getView(int position, View view, ViewGroup container) {
        if (view == null) {
            view = newView(mInflater, position, container);
        }
        bindView(getItem(position), position, view);
        return view;
    }

    public abstract View newView(LayoutInflater inflater, int position, ViewGroup container);

    public abstract void bindView(T item, int position, View view);
}
