/*
 * An abstract holder for a goods row in the cart: it looks up the row's image, text, quantity,
 * remark, annex and custom-make views, and handles clicks on the add and reduce controls. On such
 * a click it reads the quantity shown, changes it by one, writes it back to the view and to the
 * bound item as a GoodsModel, then calls the subclass's onNeedCalculate.
 */
package com.norvefen.b2bm.view.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.GoodsModel;
import com.norvefen.b2bm.view.shopcart.viewHolder.CartViewHolder;

public abstract class  ChildViewHolder extends CartViewHolder implements View.OnClickListener {

    public ImageView imgGood;
    public TextView name, price, tvPromotion, reduce, add, allCount, tvNum;
    public EditText mEdtRemark;
    public ImageView imgAnnex;
    public CheckBox ckCustomMake;
    public LinearLayout llAnnexContainer;
    public LinearLayout llFix;

    public ChildViewHolder(View itemView, int checkBoxId) {
        super(itemView, checkBoxId);

        imgGood = (ImageView) itemView.findViewById(R.id.draw_goods);
        name = (TextView) itemView.findViewById(R.id.tv);
        price = (TextView) itemView.findViewById(R.id.tv_price);
        tvPromotion = (TextView) itemView.findViewById(R.id.tv_type);
        reduce = (TextView) itemView.findViewById(R.id.tv_reduce);
        add = (TextView) itemView.findViewById(R.id.tv_add);
        allCount = (TextView) itemView.findViewById(R.id.tv_all_count);
        tvNum = (TextView) itemView.findViewById(R.id.tv_num);
        mEdtRemark = (EditText) itemView.findViewById(R.id.edt_remark);
        imgAnnex = (ImageView) itemView.findViewById(R.id.img_annex);
        ckCustomMake = (CheckBox) itemView.findViewById(R.id.ck_make);
        llAnnexContainer = (LinearLayout) itemView.findViewById(R.id.ll_annex_container);
        llFix = (LinearLayout) itemView.findViewById(R.id.ll_fix);
    }

    /**
     * bindData must already have set an item that is a GoodsModel, because the new count is
     * written through that cast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // The quantity is parsed from the displayed text, not from the model, so the text
                // must hold an integer; for example, "3" becomes 4 after add.
                int itemCount = Integer.valueOf(tvNum.getText().toString().trim());
                tvNum.setText(String.valueOf(++itemCount));
                ((GoodsModel) mICartItem).setAllCount(String.valueOf(itemCount));
                onNeedCalculate();
                break;

            case R.id.tv_reduce:
                int itemCount2 = Integer.valueOf(tvNum.getText().toString().trim());
                // Reduce stops at 1: when "1" is shown it returns before onNeedCalculate, so
                // nothing changes and no recalculation runs, while "3" drops to 2.
                if (itemCount2 > 1) {
                    tvNum.setText(String.valueOf(--itemCount2));
                    ((GoodsModel) mICartItem).setAllCount(String.valueOf(itemCount2));
                } else {
                    return;
                }

                onNeedCalculate();
                break;
        }
    }

    /**
     * This runs after every add and after every reduce that changed the count, once both the view
     * and the model hold the new value.
     */
    public abstract void onNeedCalculate();

}
