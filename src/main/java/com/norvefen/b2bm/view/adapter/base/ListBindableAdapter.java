/*
 * Keeps a list of items in memory behind an adapter and calls notifyDataSetChanged after each
 * change, so the bound view refreshes. Count, item lookup and ids are all read from that one list.
 */
package com.norvefen.b2bm.view.adapter.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ListBindableAdapter<T> extends BindableAdapter<T> {

    private ArrayList<T> mDatas = new ArrayList<>();

    public ListBindableAdapter(Context context) {
        super(context);
    }

    public void addItem(T... items) {
        mDatas.addAll(Arrays.asList(items));
        this.notifyDataSetChanged();
    }

    public void addItem(List<T> items) {
        mDatas.addAll(items);
        this.notifyDataSetChanged();
    }

    public void addFirstItem(T item) {
        mDatas.add(0, item);
        this.notifyDataSetChanged();
    }

    public void insertItem(int position, T item) {
        mDatas.add(position, item);
        this.notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id shifts whenever items are inserted or removed
        // before it.
        return position;
    }

    public void removeItem(T item) {
        mDatas.remove(item);
        this.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mDatas.remove(position);
        this.notifyDataSetChanged();
    }

    public void replaceItem(T item, int position) {
        mDatas.set(position, item);
        this.notifyDataSetChanged();
    }

    /**
     * The match uses equals. With no match, nothing changes and no refresh happens. With equal
     * duplicates, only the first one is replaced.
     */
    public void replaceItem(T item) {
        if (mDatas.indexOf(item) != -1)
            this.replaceItem(item, mDatas.indexOf(item));
    }

    /**
     * Returns the live backing list, so any change made through it skips notifyDataSetChanged.
     */
    public ArrayList<T> getAllDatas() {
        return mDatas;
    }


}
