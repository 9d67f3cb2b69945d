/*
 * Displays a vertical list of sections, each with a title, an optional "check all" link and a grid
 * of function entries. For each section, onBindViewHolder builds a fresh MyFunctionAdapter from
 * that section's function list and sets it on the row's grid. Both adapters keep the list given to
 * setData by reference and redraw every row on change. Taps on the link or on an entry call the
 * listener carried by that data item, when one is set.
 */
package com.norvefen.b2bm.view.adapter.my;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.local.my.MyData;
import com.norvefen.b2bm.data.model.local.my.MyFunctionData;
import com.norvefen.b2bm.view.adapter.base.BaseListAdapter;
import com.norvefen.b2bm.view.viewholder.my.MyFunctionViewHolder;
import com.norvefen.b2bm.view.viewholder.my.MyViewHolder;

import java.util.List;

public class MyAdapter extends BaseListAdapter<MyViewHolder, MyData> {

    private Context mContext;
    /**
     * This is the same list object the caller passed, so clearData also empties the caller's list.
     * It stays null until setData supplies a list.
     */
    private List<MyData> mData;
    public MyAdapter(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public void setData(List<MyData> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (null != mData) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MyData mydata = mData.get(position);
        // A new inner adapter is made on every bind and set on the grid below, so a recycled row
        // shows this section's functions rather than the ones it showed before.
        final MyFunctionAdapter mAdapter = new MyFunctionAdapter(mContext);
        mAdapter.setData(mydata.function);
        holder.textviewTitle.setText(mydata.title);
        holder.textviewCheckAllOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A section without a listener leaves the link doing nothing when tapped.
                if(mydata.onclicklistener!=null){
                   mydata.onclicklistener.onClick();
                }
            }
        });
        // GONE rather than INVISIBLE, so a hidden link takes no space in the row.
        if(mydata.showAllOrder){
            holder.textviewCheckAllOrder.setVisibility(View.VISIBLE);
        }else{
            holder.textviewCheckAllOrder.setVisibility(View.GONE);
        }
        holder.gridrecyclerview.setAdapter(mAdapter);
        if(position==1){
            holder.gridrecyclerview.setColumn(4);
        }else{
            holder.gridrecyclerview.setColumn(4);
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Grid adapter for one section's entries. As a non-static inner class, each instance also
     * references the outer MyAdapter. Its Context is used only to load icons.
     */
    public class MyFunctionAdapter extends BaseListAdapter<MyFunctionViewHolder, MyFunctionData> {

        private Context mContext;
        private List<MyFunctionData> mData;
        public MyFunctionAdapter(Context mContext){
            this.mContext = mContext;
        }

        @Override
        public void setData(List<MyFunctionData> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            if (null != mData) {
                mData.clear();
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public MyFunctionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_function, parent, false);
            return new  MyFunctionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyFunctionViewHolder holder, int position) {
            final MyFunctionData myfunctiondata = mData.get(position);
            holder.terxtview.setText(myfunctiondata.title);
            holder.terxtview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(myfunctiondata.onclicklistener!=null){
                        myfunctiondata.onclicklistener.onClick();
                    }
                }
            });

            // An icon id of 0 means no icon, so the drawable lookup is skipped.
            if(myfunctiondata.icon != 0) {
                Drawable drawable = mContext.getDrawable(myfunctiondata.icon);
                // Compound drawables are drawn at their own bounds, which start empty, so they are
                // set to the drawable's minimum size first. The relative call then places the icon
                // in the top slot, above the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.terxtview.setCompoundDrawablesRelative(null, drawable, null, null);
            }
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }
    }
}
