/*
 * Lists saved addresses with a name, phone, address, a default tag and a radio icon, all driven by
 * each model's checked flag. getCheck scans the data for the first checked address.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MyAddressModel;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddressModel, BaseViewHolder> {

    private Context mContext;

    public MyAddressAdapter(Context context, List<MyAddressModel> data) {
        super(R.layout.item_my_address, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressModel item) {
        // Marking the holder non-recyclable keeps each row's views tied to that row. In exchange,
        // views are not reused while scrolling.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_name_phone, item.getName() + "  " + item.getPhone())
                .setText(R.id.tv_address, item.getAddress());
        TextView tvAddressDefault = helper.findView(R.id.tv_address_default);
        // A checked row shows the default tag and the checked radio. An unchecked row hides the
        // tag with GONE and shows the normal radio.
        if (item.isChecked()) {
            tvAddressDefault.setVisibility(View.VISIBLE);
            helper.<ImageView>findView(R.id.img_check).setImageResource(R.mipmap.ic_radio_check);
        } else {
            tvAddressDefault.setVisibility(View.GONE);
            helper.<ImageView>findView(R.id.img_check).setImageResource(R.mipmap.ic_radio_normal);
        }
    }

    /**
     * 获取被选中的地址
     */
    public MyAddressModel getCheck() {
        // Returns null for null or empty data, or when no address is checked. If several are
        // checked, the first in list order wins.
        if (ObjectUtils.isEmpty(getData())) {
            return null;
        }
        for (MyAddressModel addressModel : getData()) {
            if (addressModel.isChecked()) {
                return addressModel;
            }
        }
        return null;
    }
}
