package com.norvefen.b2bm.view.viewholder.my;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.b2bm.R;

/**
 * A section of the personal page: its title, the "all orders" link and the grid of its functions.
 * The row layout (item_my) is an empty container; the holder builds the section into it.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    public TextView textviewTitle;
    public TextView textviewCheckAllOrder;
    public FunctionGrid gridrecyclerview;

    public MyViewHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        ViewGroup root = (ViewGroup) itemView;

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);

        textviewTitle = new TextView(context);
        textviewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textviewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        textviewTitle.setTextColor(ContextCompat.getColor(context, R.color.black_333));
        header.addView(textviewTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        textviewCheckAllOrder = new TextView(context);
        textviewCheckAllOrder.setText("查看全部订单 >");
        textviewCheckAllOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textviewCheckAllOrder.setTextColor(ContextCompat.getColor(context, R.color.gray_999));
        header.addView(textviewCheckAllOrder);
        root.addView(header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView grid = new RecyclerView(context);
        root.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        gridrecyclerview = new FunctionGrid(grid);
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
