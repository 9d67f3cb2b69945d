/*
 * Lists contact addresses with single selection through a radio image. Tapping a row's image flips
 * its checked flag, unchecks the previously recorded row and refreshes both with the
 * MATERIAL_SELECT payload, which swaps only the image. oldSelectPos records the last checked row,
 * updated during binding and on taps, and newSelectPos records the last tapped row, which
 * getSelectProduct returns while it stays checked.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MyAddressModel;

import java.util.List;

public class ApplyContractPeopleAdapter extends BaseQuickAdapter<MyAddressModel, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    /**
     * -1 means no row has been tapped yet.
     */
    private int newSelectPos = -1;
    /**
     * -1 means no checked row is known; binding a checked item also sets it.
     */
    private int oldSelectPos = -1;

    /**
     * Payload mark that limits a refresh to the radio image.
     */
    public static final int MATERIAL_SELECT = 0x20;

    public ApplyContractPeopleAdapter(Context context, List<MyAddressModel> data) {
        super(R.layout.item_contract_people, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyAddressModel item) {
        final ImageView imgSelect = helper.getView(R.id.img_select);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_addr, item.getAddress());

        int position = getItemPosition(item);
        if(item.isChecked()) {
            // A row that arrives already checked is recorded here, so tapping another row later
            // unchecks it.
            oldSelectPos = position;
            imgSelect.setImageResource(R.mipmap.ic_select_red);
        } else {
            imgSelect.setImageResource(R.mipmap.ic_radio_normal);
        }

        imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a checked row unchecks it, so the list can end with nothing selected.
                item.setChecked(!item.isChecked());

                // The old row, if another one, is refreshed only if it is still checked. The
                // item just tapped keeps its new state.
                if(oldSelectPos >= 0 && oldSelectPos != getItemPosition(item)) {
                    MyAddressModel oldItem = getItem(oldSelectPos);
                    if (oldItem.isChecked()) {
                        oldItem.setChecked(false);
                        notifyItemChanged(oldSelectPos, MATERIAL_SELECT);
                    }
                }

                // The position is looked up again at tap time rather than taken from the bind.
                newSelectPos = getItemPosition(item);
                notifyItemChanged(newSelectPos, MATERIAL_SELECT);
                // The tapped row becomes the old one even after being unchecked; the next tap then
                // finds it unchecked and leaves it alone.
                oldSelectPos = newSelectPos;
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressModel item, List<?> payloads) {
        // No payload means a full bind; otherwise only the first payload is read and must be an
        // Integer.
        if(payloads.isEmpty()) {
            convert(helper, item);
        } else {
            int mark = (int) payloads.get(0);
            if (MATERIAL_SELECT == mark) {
                ImageView imgSelect = helper.getView(R.id.img_select);
                if(item.isChecked()) {
                    imgSelect.setImageResource(R.mipmap.ic_select_red);
                } else {
                    imgSelect.setImageResource(R.mipmap.ic_radio_normal);
                }
            }
        }
    }

    /**
     * Returns the last tapped item if it is still checked, or null before any tap, when that item
     * was unchecked, or when that position is past the end of the data.
     */
    public MyAddressModel getSelectProduct() {
        // The bounds check keeps a stale position from reading past the end after the data
        // shrinks; for example, newSelectPos 4 with 3 items returns null.
        if(getData() != null && newSelectPos >= 0 && newSelectPos < getData().size() && getItem(newSelectPos).isChecked()) {
            return getItem(newSelectPos);
        }
        return null;
    }
}
