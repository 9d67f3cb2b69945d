/*
 * A RecyclerView holder for a login organization row; it looks up the radio button, the label, the
 * container, the ban-check image and the freeze label so the adapter can set them directly.
 */
package com.norvefen.b2bm.view.viewholder.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.b2bm.R;

public class OrganizationViewHolder extends RecyclerView.ViewHolder {

    public TextView textview, tvFreeze;
    public RadioButton radiobutton;
    public RelativeLayout rlContainer;
    public ImageView imgBanCheck;

    public OrganizationViewHolder(View itemView) {
        super(itemView);

        // Each lookup runs only once, at construction; later binds reuse these public fields
        // instead of searching the view tree again.
        radiobutton = (RadioButton)itemView.findViewById(R.id.radiobutton);
        textview = (TextView)itemView.findViewById(R.id.textview);
        rlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_container);
        imgBanCheck = (ImageView) itemView.findViewById(R.id.img_ban_check);
        tvFreeze = (TextView) itemView.findViewById(R.id.tv_freeze);
    }
}
