/*
 * Right-hand category panel in which each CategoryRightModel becomes a section: its type is the
 * title, and its sub-entries are laid out in a three-column grid by a new
 * CategoryRightDetailAdapter built on each bind. The "more" icon in each section only shows a
 * toast. The list passed to the constructor is used directly, so changes the caller makes to it
 * appear after a notify call.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.local.CategoryRightModel;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;

import java.util.List;

public class CategoryRightAdapter extends RecyclerView.Adapter<CategoryRightAdapter.LeftViewHolder> {

    private OnItemClickListener onItemClickListner; //点击事件
    private List<CategoryRightModel> typeList;
    private Context context;
    private int select = 0;

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public CategoryRightAdapter(Context context, List<CategoryRightModel> typeList) {
        this.typeList = typeList;
        this.context = context;
    }

    /**
     * Only positions from 0 to size-1 are accepted. The redraw that follows rebinds every section,
     * which rebuilds each nested grid adapter.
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
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_right, parent, false);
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
        private AbsoluteRecycleView recycleView;
        private TextView tvName;
        private ImageView mImgMore;

        public LeftViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            recycleView = (AbsoluteRecycleView) itemView.findViewById(R.id.item_right_recycle);
            tvName = (TextView) itemView.findViewById(R.id.item_main_right_type);
            mImgMore = (ImageView) itemView.findViewById(R.id.img_more);
        }

        /**
         * Each bind replaces the nested layout manager and adapter, so a recycled section never
         * shows the previous section's sub-entries; the cost is new objects on every bind.
         */
        public void bindData(CategoryRightModel model, int pos) {
            tvName.setText(model.getType());
            mImgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showLong("更多 ");
                }
            });

            CategoryRightDetailAdapter adapter = new CategoryRightDetailAdapter(context, model.getTypeList());
            // Three columns per row, so a model with 7 sub-entries gives grid rows of 3, 3 and 1.
            recycleView.setLayoutManager(new GridLayoutManager(context, 3));
            recycleView.setAdapter(adapter);
        }

    }

    //点击事件
    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }
}
