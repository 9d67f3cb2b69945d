/*
 * Left-hand category list in which each CategoryModel becomes a row; the row's background, text
 * weight, text colour and icon depend on whether its position equals the single selected index.
 * The adapter owns its list: setDatas replaces the whole contents, setSelect moves the highlight,
 * and both redraw every row. Row taps reach the listener with the position bound at that time. The
 * icon comes from a fixed set of category names, and any other name gets a default icon.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryLeftAdapter extends RecyclerView.Adapter<CategoryLeftAdapter.LeftViewHolder> {

    private OnItemClickListener onItemClickListner; //点击事件
    private List<CategoryModel> typeList;
    private Context context;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
     * setSelect call.
     */
    private int select = 0;

    /**
     * The rows are copied into the adapter's own list rather than adopting the caller's list, so
     * later changes to models only appear after another call. A null models argument throws at
     * addAll after the clear, which leaves the list empty.
     */
    public void setDatas(List<CategoryModel> models) {
        typeList.clear();
        this.typeList.addAll(models);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public CategoryLeftAdapter(Context context) {
        typeList = new ArrayList<>();
        this.context = context;
    }

    /**
     * Positions outside 0 to size-1 are ignored without a redraw; for example, with 3 items
     * setSelect(3) keeps the old selection. A full redraw is needed because both the old and the
     * new highlighted rows change.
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
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_left2, parent, false);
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
        private LinearLayout llType;
        private ImageView imgIcon;

        public LeftViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            llType = (LinearLayout) itemView.findViewById(R.id.ll_type);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            tvName = (TextView) itemView.findViewById(R.id.item_main_left_type);
        }

        /**
         * The click listener is set again on every bind so that it captures this bind's pos. The
         * value matches the list because every data or selection change redraws all rows.
         */
        public void bindData(CategoryModel model, int pos) {
            String name = model.getName();
            tvName.setText(name);
            // Both branches set background, typeface, colour and icon, because a recycled holder
            // would otherwise keep the previous row's selected styling.
            if (select == pos) { //选中效果
                llType.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvName.setTypeface(null, Typeface.BOLD);
                tvName.setTextColor(context.getColor(R.color.red));
                setSelectIcon(name, true);
            } else {
                llType.setBackgroundColor(context.getResources().getColor(R.color.gray_f7f9fa));
                tvName.setTypeface(null, Typeface.NORMAL);
                tvName.setTextColor(context.getColor(R.color.gray_666));
                setSelectIcon(name, false);
            }

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListner != null) {
                        onItemClickListner.onItemClickListener(v, pos);
                    }
                }
            });
        }

        /**
         * 设置分类icon
         */
        private void setSelectIcon(String name, boolean flag) {
            // A null name throws here, because a switch on a null String fails. Any name not
            // listed gets the home unchecked icon whether the row is selected or not.
            switch (name) {
                case "医院设备":
                    if (flag) {
                        imgIcon.setImageResource(R.mipmap.ic_hospital_checked);
                    } else {
                        imgIcon.setImageResource(R.mipmap.ic_hospital_unchecked);
                    }
                    break;
                case "家庭护理产品":
                    if (flag) {
                        imgIcon.setImageResource(R.mipmap.ic_home_checked);
                    } else {
                        imgIcon.setImageResource(R.mipmap.ic_home_unchecked);
                    }
                    break;
                case "内分泌系统":
                    if (flag) {
                        imgIcon.setImageResource(R.mipmap.ic_endocrine_checked);
                    } else {
                        imgIcon.setImageResource(R.mipmap.ic_endocrine_unchecked);
                    }
                    break;
                case "心血管系统":
                    if (flag) {
                        imgIcon.setImageResource(R.mipmap.ic_heart_checked);
                    } else {
                        imgIcon.setImageResource(R.mipmap.ic_heart_unchecked);
                    }
                    break;
                case "呼吸系统":
                    if (flag) {
                        imgIcon.setImageResource(R.mipmap.ic_breathe_checked);
                    } else {
                        imgIcon.setImageResource(R.mipmap.ic_breathe_unchecked);
                    }
                    break;
                case "配件专区":
                    if (flag) {
                        imgIcon.setImageResource(R.mipmap.ic_part_checked);
                    } else {
                        imgIcon.setImageResource(R.mipmap.ic_part_unchecked);
                    }
                    break;
                default:
                    imgIcon.setImageResource(R.mipmap.ic_home_unchecked);
                    break;
            }
        }
    }

    /**
     * There is no bounds check, so position must be between 0 and getItemCount() - 1.
     */
    public CategoryModel getItem(int position) {
        return typeList.get(position);
    }

    //点击事件
    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }
}
