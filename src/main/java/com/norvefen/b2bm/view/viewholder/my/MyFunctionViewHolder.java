package com.norvefen.b2bm.view.viewholder.my;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.b2bm.R;

/**
 * One function tile of the personal page: its title with the icon drawn above it. The tile layout
 * (item_my_function) is an empty container; the holder adds the text view to it.
 */
public class MyFunctionViewHolder extends RecyclerView.ViewHolder {

    public TextView terxtview;

    public MyFunctionViewHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        terxtview = new TextView(context);
        terxtview.setGravity(Gravity.CENTER);
        terxtview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        terxtview.setTextColor(ContextCompat.getColor(context, R.color.black_333));
        terxtview.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics()));
        ((ViewGroup) itemView).addView(terxtview, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
