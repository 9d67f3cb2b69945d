package com.norvefen.b2bm.view.viewholder.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.b2bm.R;

/**
 * A section of the personal page: its title, the "all orders" link and the grid of its functions.
 * The row layout is item_my.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    public TextView textviewTitle;
    public TextView textviewCheckAllOrder;
    public FunctionGrid gridrecyclerview;

    public MyViewHolder(View itemView) {
        super(itemView);
        textviewTitle = itemView.findViewById(R.id.textview_title);
        textviewCheckAllOrder = itemView.findViewById(R.id.textview_check_all_order);
        gridrecyclerview = new FunctionGrid((RecyclerView) itemView.findViewById(R.id.gridrecyclerview));
    }

    /**
     * The section's RecyclerView laid out as a grid with a given number of columns.
     */
    public static class FunctionGrid {
        private final RecyclerView mRecyclerView;

        FunctionGrid(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
            mRecyclerView.setNestedScrollingEnabled(false);
        }

        public void setAdapter(RecyclerView.Adapter<?> adapter) {
            mRecyclerView.setAdapter(adapter);
        }

        public void setColumn(int column) {
            RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                ((GridLayoutManager) manager).setSpanCount(column);
            } else {
                mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), column));
            }
        }
    }
}
