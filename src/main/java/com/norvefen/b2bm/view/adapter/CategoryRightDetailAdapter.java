/*
 * Grid cells for one section of the right-hand category panel. Each string in the list is shown as
 * a name, and tapping that name shows it in a long toast. The list is used as given, with one cell
 * per entry, and CategoryRightAdapter creates a new instance of this adapter for each section it
 * binds.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.norvefen.b2bm.R;

import java.util.List;

public class CategoryRightDetailAdapter extends RecyclerView.Adapter<CategoryRightDetailAdapter.LeftViewHolder> {

    private OnItemClickListener onItemClickListner; //点击事件
    private List<String> typeList;
    private Context context;
    private int select = 0;

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    /**
     * typeList must be non-null, because getItemCount reads its size without a check.
     */
    public CategoryRightDetailAdapter(Context context, List<String> typeList) {
        this.typeList = typeList;
        this.context = context;
    }

    /**
     * Positions outside 0 to size-1 are ignored; a valid one triggers a redraw of every cell.
     */
    public void setSelect(int pos) {
        if (typeList != null && pos >= 0 && pos < typeList.size()) {
            this.select = pos;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public LeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_right_detail, parent, false);
        return new LeftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeftViewHolder holder, int position) {
        holder.bindData(typeList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    public class LeftViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tvName;

        public LeftViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        /**
         * The click is attached to the text view and not the whole cell, so a tap on the cell
         * outside the text does nothing. type is captured on each bind, so the toast always
         * matches the entry the cell is currently showing.
         */
        public void bindData(String type, int pos) {
            tvName.setText(type);
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showLong(type);
                }
            });
        }

    }

    //点击事件
    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }
}
