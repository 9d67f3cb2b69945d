/*
 * Binds each shopping-cart Entry to one item_shopcart_goods row, showing its image, name, price,
 * quantity stepper, selection checkbox, customization toggle, remark, attachments and promotion
 * texts. The adapter holds no cart logic of its own. Each user action either changes the Entry
 * (quantity, check state) and passes it to a registered listener, or passes the Entry or Media
 * straight on, so the hosting screen does the real update and refresh. Listeners are set through
 * setters after construction. The update, box-check and remark listeners are called without a null
 * check, so they must be registered before rows can be clicked. getSelectGoodsWithPromotion reads
 * the same data list to collect checked entries that carry promotions.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.cart.Entry;
import com.norvefen.b2bm.data.model.cart.Media;
import com.norvefen.b2bm.data.model.cart.Product;
import com.norvefen.b2bm.data.model.cart.Promotion;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.view.activity.GoodsDetailActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter2 extends BaseQuickAdapter<Entry, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used for Glide, view inflation, dialogs and startActivity. startActivity is called without
     * FLAG_ACTIVITY_NEW_TASK, so this is expected to be an Activity context.
     */
    private Context mContext;
    /**
     * Each listener field stays null until its setter is called; convert reads them only when a
     * click happens.
     */
    private OnChangePromotionListener promotionListener;
    private OnCustomMakeListener makeListener;
    private OnUploadAnnexListener uploadAnnexListener;
    private OnDeleteAnnexListener deleteListener;
    private OnUpdateCartListener updateCartListener;
    private OnBoxCheckListener onBoxCheckListener;
    private OnRemarkEditListener remarkEditListener;

    /**
     * The list goes to BaseQuickAdapter and backs getData(), which getSelectGoodsWithPromotion
     * also reads.
     */
    public ShopCartAdapter2(Context context, List<Entry> data) {
        super(R.layout.item_shopcart_goods, data);
        mContext = context;
    }

    /**
     * Called on every bind of a possibly recycled row. Every click listener is therefore
     * reassigned, and each visibility is set in both branches, so no state from a previously bound
     * entry carries over.
     */
    @Override
    protected void convert(BaseViewHolder helper, Entry entry) {
        ImageView img = helper.getView(R.id.draw_goods);
        ImageView imgAnnex = helper.getView(R.id.img_annex);
        CheckBox ckMake = helper.getView(R.id.ck_make);
        CheckBox ckCart = helper.getView(R.id.checkbox_cart);
        LinearLayout llFix = helper.getView(R.id.ll_fix);
        LinearLayout lyAnnexContainer = helper.getView(R.id.ll_annex_container);
        TextView tvChoosePromotion = helper.getView(R.id.tv_choose_promotion);
        TextView tvReduce = helper.getView(R.id.tv_reduce);
        TextView tvAdd = helper.getView(R.id.tv_add);
        TextView edtRemark = helper.getView(R.id.edt_remark);
        TextView tvName = helper.getView(R.id.tv);
        TextView tvPrice = helper.getView(R.id.tv_price);
        ImageView img_gray_checkbox_cart = helper.getView(R.id.img_gray_checkbox_cart);
        TextView tvPromotionLabel = helper.getView(R.id.tv_promotion_lable);
        LinearLayout llPromotionDescContainer = helper.getView(R.id.ll_promotion_desc_container);
        ConstraintLayout clPromotion = helper.getView(R.id.cl_promotion);
        TextView tvAllCount = helper.getView(R.id.tv_all_count);
        TextView tvNum = helper.getView(R.id.tv_num);
        // 起订显示
        ConstraintLayout clMinMoney = helper.getView(R.id.cl_min_money);
        TextView tvMinMoneyTip = helper.getView(R.id.tv_min_money_tip);

        // The product is dereferenced without a check, so every Entry must carry one. A null or
        // empty description list is handled further down by ObjectUtils.isNotEmpty.
        Product goodsModel = entry.getProduct();
        List<String> mList = goodsModel.getPromotionDescriptions();

        tvChoosePromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (promotionListener != null)
                    promotionListener.onChangePromotion(entry);
            }
        });
        ckMake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is attached before setChecked runs further down in this method, and
                // setChecked fires it too. This guard lets only real user presses reach
                // onCustomMake.
                if (!buttonView.isPressed()) return;
                if (makeListener != null) {
                    // The remark is passed as "" when the field is empty, never as null.
                    String text = "";
                    if (!StringUtils.isEmpty(edtRemark.getText()))
                        text = edtRemark.getText().toString();
                    makeListener.onCustomMake(entry, isChecked, text);
                }
            }
        });
        imgAnnex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadAnnexListener != null)
                    uploadAnnexListener.onUpload(entry);
            }
        });
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gift and promotion rows have a fixed quantity. Their stepper is also hidden
                // further down.
                if (entry.isGiveAway() || entry.isPromotionProduct()) { //赠品不能点击
                    return;
                }
                // tempQuantity counts sale units, while the entry quantity counts pieces. For
                // example, tempQuantity 3 with saleQuantity 6 becomes 2 and sets the quantity to
                // 12. A B2B-org entry with an empty quantity1 gets the bare count 2 instead. The
                // product's tempQuantity itself is not written back here.
                int tempQuantity = goodsModel.getTempQuantity();
                // 1 is the lower bound. At 1, only a toast is shown and no update is sent.
                if (tempQuantity > 1) {
                    tempQuantity--;
                    if (entry.isProB2BOrg() && StringUtils.isEmpty(entry.getQuantity1())) {
                        entry.setQuantity(tempQuantity);
                    } else {
                        entry.setQuantity(tempQuantity * goodsModel.getSaleQuantity());
                    }
                    updateCartListener.onUpdate(entry);
                } else {
                    ToastUtils.showShort("不能再减少啦");
                }
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entry.isGiveAway() || entry.isPromotionProduct()) { //赠品不能点击
                    return;
                }
                int tempQuantity = goodsModel.getTempQuantity();
                // There is no upper bound. The same unit conversion as in the reduce branch
                // applies, e.g. 2→3 with saleQuantity 6 gives 18.
                tempQuantity++;
                if (entry.isProB2BOrg() && StringUtils.isEmpty(entry.getQuantity1())) {
                    entry.setQuantity(tempQuantity);
                } else {
                    entry.setQuantity(tempQuantity * goodsModel.getSaleQuantity());
                }
                updateCartListener.onUpdate(entry);
            }
        });
        ckCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model flag is flipped before the listener runs, so the listener sees the new
                // state.
                entry.setIsCartEntryCheck(!entry.isCartEntryCheck());
                onBoxCheckListener.onBoxCheck(entry);
            }
        });
        edtRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = entry.getNote();
                remarkEditListener.onRemarkEdit(remark, entry);
            }
        });

        // The remark field is display-only. Edits go through remarkEditListener with the current
        // note.
        helper.setText(R.id.edt_remark, entry.getNote());

        // 合计数量
        tvAllCount.setText("共" + entry.getQuantity() + goodsModel.getUnit());

        // The stepper shows the sale-unit count, while tvAllCount shows the piece total. For
        // example, tempQuantity 2 with saleQuantity 6 displays "2" and "共12" plus the unit.
        int quantity = goodsModel.getTempQuantity();
        tvNum.setText(quantity + "");


        Glide.with(mContext).load(entry.getProductImgUrl()).apply(GlobalConstant.OPTIONS)
                .into(img);
        // These calls fire the listeners set above. The isPressed guard keeps ckMake quiet, and
        // ckCart reacts only to clicks.
        ckMake.setChecked(entry.isSpecial());
        ckCart.setChecked(entry.isCartEntryCheck());

        // Code, name and specification are joined with no separator.
        String nameSpec = goodsModel.getCode() + goodsModel.getName() + goodsModel.getSpacification();
        // Gift rows hide the quantity stepper and swap the checkbox for a gray image that cannot
        // be clicked. The else branch restores all of these for normal rows.
        if (entry.isGiveAway() || entry.isPromotionProduct()) { //赠品展示
            llFix.setVisibility(View.GONE);
            img_gray_checkbox_cart.setVisibility(View.VISIBLE);
            ckCart.setVisibility(View.INVISIBLE);
            ckCart.setFocusable(false);
            ckCart.setClickable(false);

            // 首字符替换为赠品图标
            SpannableString spannableString = new SpannableString("  "+nameSpec);
            ImageSpan imageSpan;
            // Two spaces are prepended and the span covers only index 0, so the first space
            // becomes the gift icon and the second separates it from the text. The flag value 1 is
            // ImageSpan's baseline alignment.
            imageSpan = new ImageSpan(mContext, R.mipmap.ic_gift, 1);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(spannableString);
            tvPrice.setText(CommonUtil.setPriceStyle(mContext, entry.getBasePrice()));
        } else {
            llFix.setVisibility(View.VISIBLE);
            img_gray_checkbox_cart.setVisibility(View.GONE);
            ckCart.setVisibility(View.VISIBLE);
            ckCart.setFocusable(true);
            ckCart.setClickable(true);

            tvName.setText(nameSpec);

            tvPrice.setText(CommonUtil.setPriceStyle(mContext, entry.getBasePrice()));
        }

        // 有起订額才展示
        if (StringUtils.isEmpty(goodsModel.getStartMoneySet())) {
            clMinMoney.setVisibility(View.GONE);
        } else {
            clMinMoney.setVisibility(View.VISIBLE);
        }
        // The text is set even when empty; it then sits inside the hidden container.
        tvMinMoneyTip.setText(goodsModel.getStartMoneySet());

        // The attachment views are rebuilt from scratch on each bind. removeAllViews keeps a
        // recycled row from piling up old attachments.
        if (ObjectUtils.isNotEmpty(entry.getMediaMap())) {
            lyAnnexContainer.setVisibility(View.VISIBLE);
            lyAnnexContainer.removeAllViews();
            for (Media media : entry.getMediaMap()) { //获取购物车附件
                // Inflating with a null parent means the layout params of item_annex's root are
                // ignored.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_annex, null);
                TextView tvFileName = view.findViewById(R.id.tv_name);
                ImageView imgClose = view.findViewById(R.id.img_close);
                String fileName ;
                try {
                   // File names arrive URL-encoded. A name that cannot be decoded is shown raw as
                   // a fallback.
                   fileName = URLDecoder.decode(media.getFileName(), "UTF-8");
                } catch(UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                    fileName = media.getFileName();
                }
                tvFileName.setText(fileName);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A delete is forwarded only after confirmation and only if a listener is
                        // set. The adapter does not remove the view itself; the host must refresh
                        // the data.
                        DialogUtil.showConfirmDialog(mContext, "提示", "删除附件", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (deleteListener != null) {
                                    deleteListener.onDelete(media);
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                tvFileName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the file name opens the attachment's URL through CommonUtil.
                        CommonUtil.openBrowser(mContext, media.getUrl());
                    }
                });
                lyAnnexContainer.addView(view);
            }
        } else {
            lyAnnexContainer.setVisibility(View.GONE);
            lyAnnexContainer.removeAllViews();
        }

        // Holds the description of the first selected promotion. It stays "" when none is selected
        // or the list is empty.
        String promotionText = "";
        List<Promotion> promotionList = entry.getPromotionList();
        // Entries with choosable promotions show the chooser. Otherwise the plain label appears,
        // and the chooser turns INVISIBLE so its layout space stays.
        if (ObjectUtils.isNotEmpty(promotionList)) {
            tvChoosePromotion.setVisibility(View.VISIBLE);
            tvPromotionLabel.setVisibility(View.GONE);
            for (Promotion temp : promotionList) {
                if (temp.isSelected()) {
                    promotionText = temp.getDescription();
                    break;
                }
            }
        } else {
            tvChoosePromotion.setVisibility(View.INVISIBLE);
            tvPromotionLabel.setVisibility(View.VISIBLE);
        }
        // Cleared on every bind for the same recycling reason as the attachment list.
        llPromotionDescContainer.removeAllViews();
        if (ObjectUtils.isNotEmpty(mList)) {
            clPromotion.setVisibility(View.VISIBLE);
            for (String temp : mList) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_promotion_desc, null, false);
                TextView tv = view.findViewById(R.id.tv_promotion_desc);
                tv.setText(temp);
                // The description equal to the selected promotion's text is shown in red. For
                // example, with descriptions ["A","B"] and "B" selected, only the second is red.
                // Other rows keep the layout's default color.
                if (promotionText.equals(temp)) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.red));
                }
                llPromotionDescContainer.addView(view);
            }
        } else {
            clPromotion.setVisibility(View.GONE);
        }

        // 点击进详情
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the product code under the "CODE" extra; the name
                // click does the same.
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("CODE", goodsModel.getCode());
                mContext.startActivity(intent);
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("CODE", goodsModel.getCode());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Returns checked entries that have a non-empty promotion list. It returns null when the
     * adapter data is empty, but an empty list when there are entries and none match. For example,
     * three entries with only one checked and carrying promotions gives a list of one.
     */
    public List<Entry> getSelectGoodsWithPromotion() {
        List<Entry> mList = getData();
        List<Entry> activityList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(mList)) {
            for (Entry temp : mList) {
                // Both conditions must hold: checked, and a non-empty promotion list.
                if (temp.isCartEntryCheck())
                    if (ObjectUtils.isNotEmpty(temp.getPromotionList())) {
                        activityList.add(temp);
                    }
            }
            return activityList;
        }
        return null;
    }

    /**
     * This setter and the ones below only store the reference. A listener set after rows are bound
     * is still used, because clicks read the field at click time.
     */
    public void setOnPromotionListener(OnChangePromotionListener listener) {
        promotionListener = listener;
    }

    public void setOnCustomMakeListener(OnCustomMakeListener listener) {
        makeListener = listener;
    }

    public void setOnUploadAnnexListener(OnUploadAnnexListener listener) {
        uploadAnnexListener = listener;
    }

    public void setOnDeleteAnnexListener(OnDeleteAnnexListener listener) {
        deleteListener = listener;
    }

    public void setOnUpdateCartListener(OnUpdateCartListener listener) {
        updateCartListener = listener;
    }

    public interface OnChangePromotionListener {
        void onChangePromotion(Entry entry); // 更换优惠
    }

    /**
     * remark carries the current text of the remark field, or "" when it is empty.
     */
    public interface OnCustomMakeListener {
        void onCustomMake(Entry entry, boolean checked, String remark); // 定制
    }

    public interface OnUploadAnnexListener {
        void onUpload(Entry entry); // 上传附件
    }

    public interface OnDeleteAnnexListener {
        /**
         * Receives the Media of the attachment whose close icon was confirmed.
         */
        void onDelete(Media media); // 删除附件
    }

    /**
     * The Entry's quantity has already been set to the new piece count before this is called.
     */
    public interface OnUpdateCartListener {
        void onUpdate(Entry entry); // 更改数量
    }

    public void setOnBoxCheckListener(OnBoxCheckListener onBoxCheckListener) {
        this.onBoxCheckListener = onBoxCheckListener;
    }

    public interface OnBoxCheckListener {
        /**
         * Called after the entry's check flag has been toggled.
         */
        void onBoxCheck(Entry entry); // 选中该item
    }

    public interface OnRemarkEditListener {
        /**
         * content is the entry's stored note, not the text field's current text.
         */
        void onRemarkEdit(String content, Entry entry); // 编辑备注
    }

    public void setOnRemarkEditListener(OnRemarkEditListener remarkEditListener) {
        this.remarkEditListener = remarkEditListener;
    }
}
