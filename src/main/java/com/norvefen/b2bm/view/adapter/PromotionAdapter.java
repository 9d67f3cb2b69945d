/*
 * Lists promotions as checkboxes on top of ListBindableAdapter, caching a ViewHolder in each row's
 * tag so that recycled rows skip the view lookup. Each user tap goes through checkOrUnCheck, which
 * keeps at most one promotion's userChoose flag set across the whole list and redraws every row.
 * getSelectPromotion later reads back the one that is chosen.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.ObjectUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.cart.Promotion;
import com.norvefen.b2bm.view.adapter.base.ListBindableAdapter;

import java.util.List;

/**
 * 促销
 */

public class PromotionAdapter extends ListBindableAdapter<Promotion> {

    public PromotionAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        // The holder is stored as the view's tag here and read back in bindView, so every view
        // bindView receives must come from newView.
        View view = inflater.inflate(R.layout.item_promotion, container, false);
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(Promotion promotion, int postion, View view) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.bindTo(promotion, postion);
    }

    /**
     * Holds the row's single checkbox, which shows the promotion description and its chosen state.
     */
    public class ViewHolder {
        private CheckBox checkBox;

        public ViewHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.check_box);
        }

        public void bindTo(Promotion promotion, int pos) {
            checkBox.setText(promotion.getDescription());
            // The checked state is set before the new listener is attached, so a listener left
            // from an earlier binding may fire here. The isPressed check below ignores that call.
            checkBox.setChecked(promotion.isUserChoose());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed is true only during a touch, so calls to setChecked from code,
                    // including the redraw after notifyDataSetChanged, never reach checkOrUnCheck.
                    if (buttonView.isPressed()) {//只处理手动的选中事件
                        checkOrUnCheck(isChecked, pos);
                    }
                }
            });
        }
    }

    /**
     * check/unCheck
     *
     * @param checked checked
     * @param pos     position
     */
    public void checkOrUnCheck(boolean checked, int pos) {
        // Single choice: checking one row clears every other row, and unchecking clears all of
        // them. For three items, checking index 1 gives false, true, false, and unchecking it
        // gives false, false, false.
        List<Promotion> mDatas = getAllDatas();
        if (ObjectUtils.isEmpty(mDatas)) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            Promotion promotion = mDatas.get(i);
            if (checked) {
                if (i == pos) {
                    promotion.setUserChoose(true);
                } else {
                    promotion.setUserChoose(false);
                }
            } else {
                promotion.setUserChoose(false);
            }
        }
        // Redraws all rows so that checkboxes cleared in the loop show as unchecked.
        notifyDataSetChanged();
    }

    /**
     * 获取选中的促销
     */
    public Promotion getSelectPromotion() {
        // Returns the first promotion marked as chosen, or null when the list is empty or nothing
        // is chosen. Data loaded with several flags already set yields the lowest index.
        List<Promotion> mDatas = getAllDatas();
        if (ObjectUtils.isEmpty(mDatas)) {
            return null;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            Promotion promotion = mDatas.get(i);
            if (promotion.isUserChoose()) {
                return promotion;
            }
        }
        return null;
    }
}
