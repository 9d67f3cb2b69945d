/*
 * Lists consumable items with an image, name, spec and code, and supports load-more paging.
 * Selection works like a single-choice radio group. Tapping a row's select icon flips its flag,
 * clears the previously selected row, and refreshes both rows with the MATERIAL_SELECT payload, so
 * only the icons redraw. getSelectProduct reads the position kept by the click handler.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MaterailModel;
import com.norvefen.b2bm.global.GlobalConstant;

import java.util.List;

public class MaterialAdapter extends BaseQuickAdapter<MaterailModel, BaseViewHolder> implements LoadMoreModule {

    /** 选择耗材的 payloads */
    public static final int MATERIAL_SELECT = 16;

    private Context mContext;

    /**
     * Both positions start at -1, meaning nothing has been clicked yet.
     */
    private int newSelectPos  = -1;	// 最新的选中的item位置
    private int oldSelectPos = -1;	// 保存上一次选中的耗材位置

    public MaterialAdapter(Context context, List<MaterailModel> listBeans) {
        super(R.layout.item_materail, listBeans);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterailModel productModel) {
        ImageView imageView = helper.getView(R.id.img);
        ImageView ivSelect = helper.getView(R.id.img_select);
        helper.setText(R.id.tv_info, productModel.getName() + " " + productModel.getSpecification())
                .setText(R.id.tv_code, productModel.getCode());
        Glide.with(mContext).load(productModel.getImgUrl()).apply(GlobalConstant.OPTIONS).into(imageView);
        if (productModel.isSelect()) {
            ivSelect.setImageResource(R.mipmap.ic_select_red);
        } else {
            ivSelect.setImageResource(R.mipmap.ic_unselect_red);
        }

        // A new listener is set on every bind. It captures this row's model, so a recycled holder
        // acts on the model it currently shows.
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击一下后更改其选中状态
                productModel.setSelect(!productModel.isSelect());

                // 上次选中的item是否有值
                if (oldSelectPos >= 0 && oldSelectPos != getItemPosition(productModel)) {
                    // The previous row is cleared first, so at most one row stays selected. The
                    // row just toggled keeps its new state.
                    MaterailModel oldModel = getItem(oldSelectPos);
                    // The old row is cleared only if it is still selected. Example: row 2 was
                    // selected earlier and row 5 is tapped. Row 5 becomes selected, row 2 is
                    // cleared and refreshed, and both positions become 5.
                    if (oldModel.isSelect()) {
                        oldModel.setSelect(false);
                        notifyItemChanged(oldSelectPos, MATERIAL_SELECT);
                    }
                }
                // 重新赋值最新的位置
                newSelectPos = getItemPosition(productModel);
                // Tapping the selected row 5 again passes the old-row check, turns row 5 off and
                // refreshes it. getSelectProduct then returns null.
                notifyItemChanged(newSelectPos, MATERIAL_SELECT);
                oldSelectPos = newSelectPos;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterailModel item, List<?> payloads) {
        // With no payload this override binds nothing itself. Only MATERIAL_SELECT is handled, and
        // it redraws just the select icon.
        if (!payloads.isEmpty()){
            // Payloads must be Integers, because the cast unboxes them.
            int action = (int) payloads.get(0);
            if (MATERIAL_SELECT == action) {
                ImageView ivSelect = helper.getView(R.id.img_select);
                if (item.isSelect()) {
                    ivSelect.setImageResource(R.mipmap.ic_select_red);
                } else {
                    ivSelect.setImageResource(R.mipmap.ic_unselect_red);
                }
            }
        }
    }

    /**
     * 拿到选中的产品对象
     */
    public MaterailModel getSelectProduct() {
        // Returns the row at the last clicked position if it is still selected. Returns null when
        // nothing was clicked, that row was deselected, or the position is out of range.
        if (getData() == null) {
            return null;
        } else {
            if (newSelectPos >= 0 && newSelectPos < getData().size() && getItem(newSelectPos).isSelect()) {
                return getItem(newSelectPos);
            } else {
                return null;
            }
        }
    }

}
