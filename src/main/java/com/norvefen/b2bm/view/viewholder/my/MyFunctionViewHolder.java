package com.norvefen.b2bm.view.viewholder.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.b2bm.R;

/**
 * One function tile of the personal page (item_my_function): its title with the icon drawn above it.
 */
public class MyFunctionViewHolder extends RecyclerView.ViewHolder {

    public TextView terxtview;

    public MyFunctionViewHolder(View itemView) {
        super(itemView);
        terxtview = itemView.findViewById(R.id.terxtview);
    }
}
