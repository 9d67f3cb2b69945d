/*
 * Fills the shopping-cart list on top of CartAdapter, which here builds only child rows: each cart
 * Entry becomes an item_shopcart_goods row. onBindViewHolder first lets the base class bind, then
 * writes product text, price, counts, image, note, flags and attachment rows. It also attaches
 * click and check handlers. These handlers do not change the cart themselves beyond setting an
 * entry's quantity. Each one passes the entry, position or media to one of five listener
 * interfaces registered through the setters, so the hosting screen does the real work. Gift and
 * promotion entries are shown locked: their edit area is hidden, their checkbox cannot be clicked
 * and the quantity buttons ignore them.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.cart.Entry;
import com.norvefen.b2bm.data.model.cart.Media;
import com.norvefen.b2bm.data.model.cart.Product;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.view.shopcart.CartAdapter;
import com.norvefen.b2bm.view.shopcart.viewHolder.CartViewHolder;
import com.norvefen.b2bm.view.viewholder.ChildViewHolder;

import java.util.List;

/**
 * 购物车
 */

public class ShopCartAdapter extends CartAdapter<CartViewHolder> {

    /**
     * One listener of each kind; each setter replaces the previous one.
     */
    private OnChangePromotionListener promotionListener;
    private OnCustomMakeListener makeListener;
    private OnUploadAnnexListener uploadAnnexListener;
    private OnDeleteAnnexListener deleteListener;
    private OnUpdateCartListener updateCartListener;

    private Context mContext;

    public ShopCartAdapter(Context context, List cartList) {
        super(context, cartList);

        mContext = context;
    }

    @Override
    protected CartViewHolder getChildViewHolder(View itemView) {
        // The child holder is bound to the checkbox_cart checkbox. When it asks for a
        // recalculation, the request is forwarded to the base class's onCheckChangeListener with a
        // null argument, if one is set.
        return new ChildViewHolder(itemView, R.id.checkbox_cart) {
            @Override
            public void onNeedCalculate() {
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCalculateChanged(null);
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        // The base class binds first; the work below applies only to child rows, whose items in
        // mData are Entry objects.
        super.onBindViewHolder(holder, position);

        if (holder instanceof ChildViewHolder) {
            Entry entry = (Entry) mData.get(position);
            Product goodsModel = entry.getProduct();
            //填充数据
            ChildViewHolder childVH = (ChildViewHolder) holder;
            //将商品的信息填入对应的子项view中
            childVH.name.setText(goodsModel.getCode() + goodsModel.getName() + goodsModel.getSpacification());

            // The sale price is parsed with Double.valueOf and formatted through rmb_X, so it must
            // be numeric text.
            childVH.price.setText(mContext.getString(R.string.rmb_X, Double.valueOf(goodsModel.getSalePrice())));
            // The number field shows tempQuantity, while the total line shows the entry's quantity
            // followed by the product unit.
            childVH.tvNum.setText("" + goodsModel.getTempQuantity());
            childVH.allCount.setText("共" + entry.getQuantity() + goodsModel.getUnit());

            Glide.with(mContext).load(entry.getProductImgUrl()).apply(GlobalConstant.OPTIONS).into(childVH.imgGood);

            // The old listener is removed before the checked state and note are set, so this
            // binding cannot fire a custom-make callback left over from a recycled row. A fresh
            // listener is attached further down, after the state is in place.
            childVH.ckCustomMake.setOnCheckedChangeListener(null);
            childVH.ckCustomMake.setChecked(entry.isSpecial());
            childVH.mEdtRemark.setText(entry.getNote());
            childVH.mCheckBox.setChecked(entry.isCartEntryCheck());

            // Gift and promotion entries cannot be edited or selected by hand.
            if (entry.isGiveAway() || entry.isPromotionProduct()) {
                childVH.llFix.setVisibility(View.GONE);
                //不可点中
                childVH.mCheckBox.setClickable(false);
                // 设置checkbox为不可获得焦点
                childVH.mCheckBox.setFocusableInTouchMode(false);
            } else {
                childVH.llFix.setVisibility(View.VISIBLE);
                childVH.mCheckBox.setClickable(true);
                // 设置checkbox为可获得焦点
                childVH.mCheckBox.setFocusableInTouchMode(true);
            }
            if (ObjectUtils.isNotEmpty(entry.getPromotionList())) {
                childVH.tvPromotion.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the promotion link's space, so rows stay aligned whether or not
                // an entry has promotions.
                childVH.tvPromotion.setVisibility(View.INVISIBLE);
            }

            childVH.tvPromotion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (promotionListener != null) {
                        // Handlers capture the position from this binding, so they report the
                        // row's index at bind time.
                        promotionListener.onChangePromotion(entry, position);
                    }
                }
            });

            if (ObjectUtils.isNotEmpty(entry.getMediaMap())) {
                childVH.llAnnexContainer.setVisibility(View.VISIBLE);
                // The container is emptied before annex rows are added, so a recycled row does not
                // pile up rows from earlier bindings.
                childVH.llAnnexContainer.removeAllViews();
                List<Media> medias = entry.getMediaMap();
                LayoutInflater.from(mContext).inflate(R.layout.item_annex, null);
                for (Media media : medias) {
                    //添加附件到容器中
                    View annexView = LayoutInflater.from(mContext).inflate(R.layout.item_annex, null);
                    TextView tvName = (TextView) annexView.findViewById(R.id.tv_name);
                    ImageView imgClose = (ImageView) annexView.findViewById(R.id.img_close);
                    tvName.setText(media.getFileName());
                    imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //删除
                            DialogUtil.showConfirmDialog(mContext, "提示", "删除附件", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (deleteListener != null) {
                                        deleteListener.onDelete(media);
                                    }
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                        }
                    });
                    tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //使用浏览器打开网络附件
                            CommonUtil.openBrowser(mContext, media.getUrl());
                        }
                    });

                    childVH.llAnnexContainer.addView(annexView);
                }
            } else {
                // Entries without media hide the container and also clear it, which drops rows
                // left from a recycled binding.
                childVH.llAnnexContainer.setVisibility(View.GONE);
                childVH.llAnnexContainer.removeAllViews();
            }

            childVH.ckCustomMake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (makeListener != null) {
                        // The remark is read at the moment of the toggle, and an empty field is
                        // sent as "". The new checked state is passed as isCustom.
                        String remarkStr = "";
                        if (!StringUtils.isEmpty(childVH.mEdtRemark.getText())) {
                            remarkStr = childVH.mEdtRemark.getText().toString();
                        }
                        makeListener.onCustomMake(entry, position, b, remarkStr);
                    }
                }
            });

            childVH.imgAnnex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (uploadAnnexListener != null) {
                        //上传附件
                        uploadAnnexListener.onUpload(entry);
                    }
                }
            });

            childVH.reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Quantity is counted in sale units. With tempQuantity 3 and saleQuantity 6,
                    // one tap sets the entry quantity to 2 × 6 = 12. A tempQuantity of 1 only
                    // shows a toast and sends nothing. tempQuantity itself is left unchanged here,
                    // and the new quantity goes to the update listener.
                    if (!entry.isGiveAway() && !entry.isPromotionProduct()) {
                        int number = goodsModel.getTempQuantity();
                        int quantity = 0;
                        if (number > 1) {
                            number--;
                            quantity = number * goodsModel.getSaleQuantity();
                            entry.setQuantity(quantity);
                            updateCartListener.onUpdate(entry, position);
                        } else {
                            ToastUtils.showShort("不能再减少啦");
                        }
                    }
                }
            });

            childVH.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // There is no upper limit here: with tempQuantity 3 and saleQuantity 6 the
                    // entry quantity becomes 4 × 6 = 24 before the update listener is called.
                    if (!entry.isGiveAway() && !entry.isPromotionProduct()) {
                        int number = goodsModel.getTempQuantity();
                        number++;
                        int quantity = number * goodsModel.getSaleQuantity();
                        entry.setQuantity(quantity);
                        updateCartListener.onUpdate(entry, position);
                    }
                }
            });
        }
    }

    public void setOnPromotionListener(OnChangePromotionListener promotionListener) {
        this.promotionListener = promotionListener;
    }

    public void setOnCustomMakeListener(OnCustomMakeListener makeListener) {
        this.makeListener = makeListener;
    }

    public void setOnUploadAnnexListener(OnUploadAnnexListener uploadAnnexListener) {
        this.uploadAnnexListener = uploadAnnexListener;
    }

    public void setOnDeleteAnnexListener(OnDeleteAnnexListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnUpdateCartListener(OnUpdateCartListener updateCartListener) {
        this.updateCartListener = updateCartListener;
    }

    /**
     * Only child rows are used; the normal and group kinds return layout 0 and null holders.
     */
    @Override
    protected int getNormalItemLayout() {
        return 0;
    }

    @Override
    protected int getGroupItemLayout() {
        return 0;
    }

    @Override
    protected int getChildItemLayout() {
        return R.layout.item_shopcart_goods;
    }

    @Override
    protected CartViewHolder getNormalViewHolder(View itemView) {
        return null;
    }

    @Override
    protected CartViewHolder getGroupViewHolder(View itemView) {
        return null;
    }

    /**
     * Receives the entry and row position when the user taps the promotion link.
     */
    public interface OnChangePromotionListener {
        void onChangePromotion(Entry entry, int pos);
    }

    /**
     * Receives the entry, its position, the new custom-make state and the current remark text.
     */
    public interface OnCustomMakeListener {
        void onCustomMake(Entry entry, int pos, boolean isCustom, String remark);
    }

    /**
     * Asked to start an attachment upload for the entry.
     */
    public interface OnUploadAnnexListener {
        void onUpload(Entry entry);
    }

    /**
     * Receives the attachment the user confirmed for deletion.
     */
    public interface OnDeleteAnnexListener {
        void onDelete(Media media);
    }

    /**
     * Receives the entry after its quantity has been set by the add or reduce buttons, together
     * with its row position.
     */
    public interface OnUpdateCartListener {
        void onUpdate(Entry entry, int pos);
    }
}
