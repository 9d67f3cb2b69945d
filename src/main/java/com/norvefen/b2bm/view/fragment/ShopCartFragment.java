/*
 * Shows the signed-in user's shopping cart, lets the user check, edit, annotate, customize and
 * delete entries, and submits the checked entries for ordering. Data flows one way: each user
 * action becomes an UpdateCartRequest (or an upload, delete or submit call) on HomeViewModel, and
 * every successful update triggers a full reload of the cart list, which handleData then renders
 * into ShopCartAdapter2. For health and OTC department accounts, two tabs split the user's goods
 * into two carts; the cart-count response picks a tab and a cart pk and then loads that cart's
 * detail. The fields mCartPk, mCurrentCartPK, mTabClickId and mCartCount carry this state between
 * callbacks, and the observers are registered once per view lifecycle in registerDataObservable.
 */
package com.norvefen.b2bm.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.CartCountModel;
import com.norvefen.b2bm.data.model.FileModel;
import com.norvefen.b2bm.data.model.cart.Cart;
import com.norvefen.b2bm.data.model.cart.CartDataModel;
import com.norvefen.b2bm.data.model.cart.Entry;
import com.norvefen.b2bm.data.model.cart.Media;
import com.norvefen.b2bm.data.model.cart.Product;
import com.norvefen.b2bm.data.model.cart.Promotion;
import com.norvefen.b2bm.data.model.cart.UpdateCartModel;
import com.norvefen.b2bm.data.model.request.EntryRequest;
import com.norvefen.b2bm.data.model.request.UpdateCartRequest;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.utils.EventUtil;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.activity.OrderConfirmActivity;
import com.norvefen.b2bm.view.adapter.PromotionAdapter;
import com.norvefen.b2bm.view.adapter.ShopCartAdapter2;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.view.shopcart.bean.ICartItem;
import com.norvefen.b2bm.view.widget.TabShopCart;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;
import com.norvefen.fileselector.FileSelectorSettings;
import com.norvefen.fileselector.Objects.FileInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in initView and unregisters in onDestroy, so event 102 from elsewhere in
 * the app reloads the cart while the fragment exists.
 */
public class ShopCartFragment extends NewBaseFragment<HomeViewModel> {
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_go_to_pay)
    Button btnGoToPay;
    @BindView(R.id.recyclreview)
    RecyclerView recyclreview;
    @BindView(R.id.label1)
    TextView label1;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    private AlertView mAlertViewExt;
    /**
     * While true, the bottom button deletes checked entries instead of submitting them, and the
     * total-price block is hidden.
     */
    private boolean isEditing = false;
    private List<ICartItem> mCartItems = new ArrayList<>();
    private ShopCartAdapter2 mCartAdapter;
    @BindView(R.id.img_rebate)
    ImageView imgRebate;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    @BindView(R.id.tv_go_shop)
    TextView tvGoShop;
    @BindView(R.id.empty_content)
    LinearLayout emptyShopCart;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tab_container)
    LinearLayout mTabContainer;
    @BindView(R.id.tab_health)
    TabShopCart mTabHealth;
    @BindView(R.id.tab_breath)
    TabShopCart mTabBreath;
    @BindView(R.id.tv_type)
    TextView tvTitle;
    /**
     * Primary key of the cart last loaded by handleData; every update and submit request is sent
     * against this key.
     */
    private String mCartPk;
    /**
     * Last cart data model received; handleData also writes the checked-entry count back into it.
     */
    private CartDataModel mCartDataModel;
    /**
     * Holds the entry number between the upload tap and onActivityResult, because the chosen file
     * only arrives after the picker screen returns.
     */
    private int mEntryNumber;
    private int totalCount;
    private double totalPrice;
    /**
     * Number of checked entries in the last loaded cart; doSubmit refuses to proceed while it is
     * zero, and it fills the count in the bottom button text.
     */
    private int totalCheckedCount;
    /**
     * Assigned each time the remark dialog opens, so closeKeyboard can only work after that dialog
     * has been shown once.
     */
    private EditText mEdtRemark;
    private InputMethodManager imm;
    private boolean mIsFirstResume = true;
    private boolean mIsHidden = true;
    /**
     * Holds -1 until a tab is chosen and again after each resume, then the view id of the last
     * chosen tab. It decides which cart is shown when both carts exist.
     */
    private int mTabClickId = -1;
    /**
     * Cart pk used for department tab switching, health uploads and the order-confirmation screen;
     * handleData overwrites it with the loaded cart's pk, so the two keys agree after each load.
     */
    private String mCurrentCartPK = "";

    /**
     * Stays null until the first cart-count response arrives; both tab click handlers ignore taps
     * until then.
     */
    private CartCountModel mCartCount;
    /**
     * Preference store that keeps the cart total under a per-user key, written in the cart-count
     * observer.
     */
    private SPUtils mSPUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    protected HomeViewModel getViewModel() {
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @OnClick({R.id.btn_go_to_pay, R.id.tv_edit, R.id.tv_go_shop})
    public void onClick(View view) {
        // The go-to-pay button has two roles chosen by isEditing: delete in edit mode, submit
        // otherwise.
        switch (view.getId()) {
            case R.id.btn_go_to_pay:
                if (isEditing) {
                    deleteGoods();
                } else {
                    doSubmit();
                }
                break;
            case R.id.tv_edit:
                // Edit mode is refused on an empty cart, so the delete path is never entered with
                // nothing listed.
                if (ObjectUtils.isEmpty(mCartAdapter.getData())) {
                    showToast("暂无商品");
                    return;
                }
                isEditing = !isEditing;
                tvEdit.setText(mContext.getString(isEditing ? R.string.edit_done : R.string.edit));
                // Switches the bottom button between the delete and settle labels while keeping
                // the checked count, e.g. three checked entries show the delete label with 3.
                btnGoToPay.setText(mContext.getString(isEditing ? R.string.delete_X : R.string.go_settle_X, totalCheckedCount));
                // INVISIBLE rather than GONE keeps the bottom bar's layout unchanged while the
                // total is hidden.
                rlTotal.setVisibility(isEditing ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.tv_go_shop:
                //转到首页
                HomeActivity.changeTab(getContext(), R.id.navigation_home);
                break;
        }
    }

    private void deleteGoods() {
        // Only entries whose check flag is set are deleted; the list is built fresh so the
        // adapter's data is not modified here.
        List<Entry> data = mCartAdapter.getData();
        List<Entry> selectList = new ArrayList<>();
        for (Entry entry : data) {
            if (entry.isCartEntryCheck()) {
                selectList.add(entry);
            }
        }
        if (ObjectUtils.isEmpty(selectList)) {
            showToast("请先选择商品");
            return;
        }

        // The removal request is only sent from the confirm button; the cancel button just closes
        // the dialog.
        DialogUtil.showConfirmDialog(mContext,
                "提示",
                "确定删除所选商品？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateCart(selectList, true);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Builds one request row per entry, copying product code, quantity, customization flag, note
     * and check flag, and sends them all in a single update against mCartPk.
     */
    private void updateCart(List<Entry> list, boolean isRemove) {
        List<EntryRequest> entryRequests = new ArrayList<>();
        for (Entry entry : list) {
            EntryRequest entryRequest = new EntryRequest();
            entryRequest.setProduct(entry.getProduct().getCode());
            entryRequest.setQuantity(entry.getQuantity());
            entryRequest.setISpecial(entry.isSpecial());
            entryRequest.setNote(entry.getNote());
            entryRequest.setCartEntryCheck(entry.isCartEntryCheck());
            // The same flag applies to every row, so one call either removes all listed entries or
            // updates them all in place.
            entryRequest.setIsRemove(isRemove);
            List<Promotion> promotionList = entry.getPromotionList();
            // Sends the rule code of the first promotion marked selected; an entry with promotions
            // but none selected, or with no promotions, sends an empty code.
            if (ObjectUtils.isNotEmpty(promotionList)) {
                String promotionCode = "";
                for (Promotion promotion : promotionList) {
                    if (promotion.isSelected()) {
                        promotionCode = promotion.getRuleCode();
                        break;
                    }
                }
                entryRequest.setPromotionsCode(promotionCode);
            } else {
                entryRequest.setPromotionsCode("");
            }
            entryRequests.add(entryRequest);
        }
        UpdateCartRequest updateCartRequest = new UpdateCartRequest();
        updateCartRequest.setCartPK(mCartPk);
        updateCartRequest.setEntries(entryRequests);
        mViewModel.updateCart(updateCartRequest);
    }

    /**
     * Checks that something is checked and that each checked entry carrying promotions has one
     * selected, then asks the server to submit the cart; the order screen opens only from the
     * submit observer.
     */
    private void doSubmit() {
        if (totalCheckedCount == 0) {
            showToast("请选择商品");
            return;
        }

        // The adapter supplies the checked entries that have promotion lists; each one is scanned
        // for a selected promotion.
        List<Entry> selectGoodsWithPromotion = mCartAdapter.getSelectGoodsWithPromotion();
        if (ObjectUtils.isNotEmpty(selectGoodsWithPromotion)) {
            for (Entry entry : selectGoodsWithPromotion) {
                boolean isSelected = false;
                List<Promotion> promoList = entry.getPromotionList();
                for (Promotion promotion : promoList) {
                    if (promotion.isSelected()) {
                        isSelected = true;
                        break;
                    }
                }
                // Stops at the first entry with no selected promotion and names its product code
                // in the toast, so nothing is submitted.
                if (!isSelected) {
                    showToast("商品" + entry.getProduct().getCode() + "有促销未选择，请选择后再提交订单！");
                    return;
                }
            }
        }
        mViewModel.submitCart(mCartPk);
    }

    @Override
    protected void initView() {
        // Kept for closeKeyboard, which hides the keyboard through this manager.
        imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
        // Must be paired with the unregister in onDestroy; onMessage receives events only while
        // registered.
        EventBus.getDefault().register(this);
        initTopTab();
        // Starting labels before any data arrives: zero checked entries and a zero total.
        btnGoToPay.setText(mContext.getString(R.string.go_settle_X, 0));
        setTotalPrice(mContext.getString(R.string.rmb_X, 0D));
        // Starts with no data; handleData supplies the list after the first load.
        mCartAdapter = new ShopCartAdapter2(mContext, null);
        recyclreview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclreview.setAdapter(mCartAdapter);
        // Without registering this child id, taps on the quantity view would not reach the item
        // child click listener below.
        mCartAdapter.addChildClickViewIds(R.id.tv_num);
        swipeRefresh.setColorSchemeColors(Color.RED);
        // Pull-to-refresh reloads the whole cart; the spinner is stopped in the cart observer on
        // both success and failure.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Load-more also just reloads the whole cart; the success observer then calls loadMoreEnd,
        // so the list is treated as a single page.
        mCartAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refresh();
            }
        });
        checkboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes not made by a finger press, such as the setChecked call in
                // handleData, so rendering a loaded cart does not send an update back.
                if (!buttonView.isPressed()) {
                    return;
                }

                List<Entry> data = mCartAdapter.getData();
                if (ObjectUtils.isEmpty(data)) {
                    return;
                }

                // Sets every entry to the new state and notes whether any entry actually changed;
                // if all already matched, no request is sent.
                boolean allHasUpdated = true;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isCartEntryCheck() != isChecked) {
                        data.get(i).setIsCartEntryCheck(isChecked);
                        allHasUpdated = false;
                    }
                }
                if (!allHasUpdated) {
                    // Sends all entries, not only the changed ones, with removal off.
                    updateCart(data, false);
                }
            }
        });
        mCartAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Entry entry = mCartAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_num:
                        // Gift entries and promotion products cannot have their quantity edited,
                        // so the dialog is not shown for them.
                        if (entry.isGiveAway()|| entry.isPromotionProduct()) {
                            return;
                        }
                        showFillProductCountDialog(entry);
                        break;
                }
            }
        });
        mCartAdapter.setOnBoxCheckListener(new ShopCartAdapter2.OnBoxCheckListener() {
            @Override
            public void onBoxCheck(Entry entry) {
                // A single checkbox change sends just that entry to the server; the cart is
                // reloaded once the update succeeds.
                updateCart(entry);
            }
        });
        mCartAdapter.setOnPromotionListener(new ShopCartAdapter2.OnChangePromotionListener() {
            @Override
            public void onChangePromotion(Entry entry) {
                // Opens the bottom promotion picker; the choice is only sent when the user
                // confirms there.
                showPromotionDialog(entry);
            }
        });
        mCartAdapter.setOnCustomMakeListener(new ShopCartAdapter2.OnCustomMakeListener() {
            @Override
            public void onCustomMake(Entry entry, boolean isSpecial, String note) {
                // Unlike updateCart(Entry), this takes the customization flag and note from the
                // callback arguments instead of the entry, and picks the promotion by its selected
                // flag.
                EntryRequest entryRequest = new EntryRequest();
                entryRequest.setProduct(entry.getProduct().getCode());
                entryRequest.setQuantity(entry.getQuantity());
                entryRequest.setISpecial(isSpecial);
                entryRequest.setNote(note);
                entryRequest.setCartEntryCheck(entry.isCartEntryCheck());
                List<Promotion> promotionList = entry.getPromotionList();
                if (ObjectUtils.isNotEmpty(promotionList)) {
                    String promotionCode = "";
                    for (Promotion promotion : promotionList) {
                        if (promotion.isSelected()) {
                            promotionCode = promotion.getRuleCode();
                            break;
                        }
                    }
                    entryRequest.setPromotionsCode(promotionCode);
                } else {
                    entryRequest.setPromotionsCode("");
                }
                List<EntryRequest> entryRequests = new ArrayList<>();
                entryRequests.add(entryRequest);
                UpdateCartRequest updateCartRequest = new UpdateCartRequest();
                updateCartRequest.setCartPK(mCartPk);
                updateCartRequest.setEntries(entryRequests);
                mViewModel.updateCart(updateCartRequest);
            }
        });
        mCartAdapter.setOnUploadAnnexListener(new ShopCartAdapter2.OnUploadAnnexListener() {
            @Override
            public void onUpload(Entry entry) {
                // Attachments are only accepted for entries already marked as customized.
                if (!entry.isSpecial()) {
                    showToast("请先选择定制");
                    return;
                }
                mEntryNumber = entry.getEntryNumber();
                // The file picker is reached through ShopCartFragmentPermissionsDispatcher rather
                // than by calling openFileSelect directly; onRequestPermissionsResult forwards
                // results to the same dispatcher.
                ShopCartFragmentPermissionsDispatcher.openFileSelectWithPermissionCheck(ShopCartFragment.this);
            }
        });
        mCartAdapter.setOnDeleteAnnexListener(new ShopCartAdapter2.OnDeleteAnnexListener() {
            @Override
            public void onDelete(Media media) {
                // Deletes the attachment by its media pk; the delete observer reloads the cart on
                // success.
                mViewModel.deleteFile(media.getPk());
            }
        });
        mCartAdapter.setOnUpdateCartListener(new ShopCartAdapter2.OnUpdateCartListener() {
            @Override
            public void onUpdate(Entry entry) {
                updateCart(entry);
            }
        });
        mCartAdapter.setOnRemarkEditListener(new ShopCartAdapter2.OnRemarkEditListener() {
            @Override
            public void onRemarkEdit(String remark, Entry entry) {
                // The current note is passed in so the dialog can pre-fill it.
                showRemarkEditDialog(remark, entry);
            }
        });
    }

    private void initTopTab() {
        mTabHealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tab, marks it chosen, and loads the routine cart for a health
                // account or the OTC routine cart for an OTC account; for other accounts the pk is
                // left as it was.
                if (mCartCount == null) {
                    return;
                }
                mTabClickId = v.getId();
                mTabHealth.click();
                mTabBreath.unClick();
                if (CommonUtil.isHealthDepartment()) {
                    mCurrentCartPK = mCartCount.getRoutinePK();
                }
                if (CommonUtil.isOTCDepartment()) {
                    mCurrentCartPK = mCartCount.getKltOtcRoutinePk();
                }
                //需要更新上面的购物车PK, 以及下面的接口
                mViewModel.getCartDetailByPkOnly(mCurrentCartPK);
            }
        });

        mTabBreath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first tab, but with the respirator cart for health accounts and
                // the OTC channel cart for OTC accounts.
                if (mCartCount == null) {
                    return;
                }
                mTabClickId = v.getId();
                mTabHealth.unClick();
                mTabBreath.click();
                if (CommonUtil.isHealthDepartment()) {
                    mCurrentCartPK = mCartCount.getRespiratorPK();
                }
                if (CommonUtil.isOTCDepartment()) {
                    mCurrentCartPK = mCartCount.getKltOtcChannelPk();
                }
                //需要更新上面的购物车PK, 以及下面的接口
                mViewModel.getCartDetailByPkOnly(mCurrentCartPK);
            }
        });
    }

    /**
     * The dialog works in sale units: the user types a unit count, and it is converted back to a
     * raw quantity before the update is sent.
     */
    private void showFillProductCountDialog(Entry entry) {
        final Product goodsModel = entry.getProduct();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_product_count_edit, null);
        final EditText mEdtCount = view.findViewById(R.id.edt_count);
        // Pre-fills the unit count computed in handleData; concatenation with an empty string
        // means this text is never empty, even for a count of zero.
        String input = "" + goodsModel.getTempQuantity();
        // The cursor goes to the end of the text, but never past position six.
        if (!StringUtils.isEmpty(input)) {
            mEdtCount.setText(input);
            //调整光标到最后
            mEdtCount.setSelection(Math.min(input.length(), 6));
        }
        // Null button listeners here, with the real ones set in onShow, keep the dialog open when
        // validation fails, because listeners on the buttons themselves replace the automatic
        // dismiss.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialogBuilder)
                .setTitle("商品数量")
                .setView(view)
                .setPositiveButton(
                        "确定", null
                ).setNegativeButton(
                        "取消", null)
                .create();
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // The buttons only exist once the dialog is shown, which is why they are fetched
                // inside onShow.
                Button button = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button buttonNegative = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String input = mEdtCount.getText().toString();
                        if (StringUtils.isEmpty(input)) {
                            showToast("请填写商品数量");
                            return;
                        }

                        KeyboardUtils.hideSoftInput(mEdtCount);

                        // Zero is refused with a toast, but the dialog still closes and no update
                        // is sent.
                        if ("0".equals(input)) {
                            showToast("商品不能再少了");
                        } else {
                            //此处需要判断当前商品是不是 B2BOrg 组织的商品, 如果quantity1是空的,则直接设置quantity即可,不要再改变quantity.
                            int radix = goodsModel.getSaleQuantity();
                            // Converts units to raw quantity: with a sale quantity of 10, typing 3
                            // gives 30. A B2BOrg entry with an empty quantity1 uses the typed
                            // number as is, so typing 3 gives 3.
                            int count = Integer.valueOf(input) * radix;
                            if (entry.isProB2BOrg() && StringUtils.isEmpty(entry.getQuantity1())) {
                                count = Integer.valueOf(input);
                            }
                            // The quantity is written to the local entry first, then sent; the
                            // cart reload after success replaces it with the server's value.
                            entry.setQuantity(count);
                            updateCart(entry);
                        }

                        dialog.dismiss();
                        KeyboardUtils.hideSoftInput(mEdtCount);
                    }
                });

                buttonNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        KeyboardUtils.hideSoftInput(mEdtCount);
                    }
                });
            }
        });
        mDialog.show();
        // Opens the soft keyboard right after showing the dialog so the count can be typed at
        // once.
        KeyboardUtils.showSoftInput();
    }

    /**
     * Shrinks the first two characters and everything from the decimal point onward to 12dp, so
     * the whole-number part stands out; empty text leaves the current total unchanged.
     */
    private void setTotalPrice(String totalPriceStr) {
        if (StringUtils.isEmpty(totalPriceStr)) {
            return;
        }
        SpannableString spannableString = new SpannableString(totalPriceStr);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(absoluteSizeSpan, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The second span starts at the decimal point: if it sits at index 5, the point and the
        // digits after it are shrunk.
        int indexOf = totalPriceStr.indexOf(".");//截取小数点
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(ass2, indexOf, totalPriceStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//小数点后面

        tvTotalPrice.setText(spannableString);
    }

    /**
     * Reuses the count dialog's pattern: buttons are wired in onShow, and confirming writes the
     * note to the entry and sends a single-entry update.
     */
    private void showRemarkEditDialog(String remark, Entry entry) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_remark_edit, null);
        mEdtRemark = view.findViewById(R.id.edt_remak);
        if (!StringUtils.isEmpty(remark)) {
            mEdtRemark.setText(remark);
            //调整光标到最后
            mEdtRemark.setSelection(remark.length());
        }
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialogBuilder)
                .setTitle("备注")
                .setView(view)
                .setPositiveButton(
                        "确定", null
                ).setNegativeButton(
                        "取消", null)
                .create();
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button button = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button buttonNegative = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String input = mEdtRemark.getText().toString();
                        // Any text is accepted, including an empty string, which sends an empty
                        // note.
                        entry.setNote(input);
                        updateCart(entry);
                        dialog.dismiss();
                        KeyboardUtils.hideSoftInput(mEdtRemark);
                    }
                });

                buttonNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        KeyboardUtils.hideSoftInput(mEdtRemark);
                    }
                });
            }
        });
        mDialog.show();
        KeyboardUtils.showSoftInput();
    }

    /**
     * Hides the keyboard from the remark field's window and resets the alert view's bottom margin.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(mEdtRemark.getWindowToken(), 0);
        mAlertViewExt.setMarginBottom(0);
    }

    /**
     * Each resume resets mTabClickId to -1, so the cart-count response chooses the tab again from
     * scratch instead of keeping the last tap.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtil.isHealthDepartment() || CommonUtil.isOTCDepartment()) {
            mTabContainer.setVisibility(View.VISIBLE);
            // With the id at -1, showOrHideTab or showOrHideOTCTab will pick the default tab and
            // cart pk when the counts arrive.
            mTabClickId = -1;
            if (CommonUtil.isHealthDepartment()) {
                mTabHealth.setTabTitle("常规健康产品");
                mTabHealth.click();
                mTabBreath.setTabTitle("呼吸机");
                mTabBreath.unClick();
            }
            if (CommonUtil.isOTCDepartment()) {
                mTabHealth.setTabTitle("常规血糖产品");
                mTabHealth.click();
                mTabBreath.setTabTitle("渠道血糖产品");
                mTabBreath.unClick();
            }
            // Department accounts pick tab and cart from the counts.
            mViewModel.getCartCount();
        } else {
            mTabContainer.setVisibility(View.GONE);
        }
        // Runs for all accounts; department accounts also get the tab-specific detail load once
        // the counts arrive.
        mViewModel.getCartProductList();
    }

    /**
     * Same reload as onResume when the fragment becomes visible again, except that mTabClickId is
     * kept, so the last chosen tab still decides between two existing carts.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (CommonUtil.isHealthDepartment() || CommonUtil.isOTCDepartment()) {
                mTabContainer.setVisibility(View.VISIBLE);
                mViewModel.getCartCount();
            } else {
                mTabContainer.setVisibility(View.GONE);
            }

            mViewModel.getCartProductList();
        }
    }

    /**
     * Single-entry update. Unlike the list variant it takes the promotion marked by the user's
     * choice rather than the server's selection, so a pick from the promotion dialog is what gets
     * sent.
     */
    private void updateCart(Entry entry) {
        EntryRequest entryRequest = new EntryRequest();
        entryRequest.setProduct(entry.getProduct().getCode());
        entryRequest.setQuantity(entry.getQuantity());
        entryRequest.setISpecial(entry.isSpecial());
        entryRequest.setNote(entry.getNote());
        entryRequest.setCartEntryCheck(entry.isCartEntryCheck());
        List<Promotion> promotionList = entry.getPromotionList();
        if (ObjectUtils.isNotEmpty(promotionList)) {
            String promotionCode = "";
            for (Promotion promotion : promotionList) {
                if (promotion.isUserChoose()) {
                    promotionCode = promotion.getRuleCode();
                    break;
                }
            }
            entryRequest.setPromotionsCode(promotionCode);
        } else {
            entryRequest.setPromotionsCode("");
        }
        List<EntryRequest> entryRequests = new ArrayList<>();
        entryRequests.add(entryRequest);
        UpdateCartRequest updateCartRequest = new UpdateCartRequest();
        updateCartRequest.setCartPK(mCartPk);
        updateCartRequest.setEntries(entryRequests);
        mViewModel.updateCart(updateCartRequest);
    }

    /**
     * Allows a single file of image or unknown type; the chosen path comes back through
     * onActivityResult under FileSelectorSettings.REQUEST_CODE.
     */
    public void openFileSelect() {
        new FileSelectorSettings()
                .setRootPath(FileSelectorSettings.getSystemRootPath())
                .setMaxFileSelect(1)
                .setTitle("请选择 照片/pdf")
                .setThemeColor("#000000")
                .setFileTypesToSelect(FileInfo.FileType.Image, FileInfo.FileType.Unknown)
                .show(this);
    }

    /**
     * An empty list hides both the list and the bottom bar and shows the empty-cart view;
     * otherwise the reverse.
     */
    private void showOrHideGoods() {
        if (ObjectUtils.isEmpty(mCartAdapter.getData())) {
            swipeRefresh.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            emptyShopCart.setVisibility(View.VISIBLE);
        } else {
            swipeRefresh.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            emptyShopCart.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the entry's promotions in a full-width bottom dialog 323dp tall; confirming narrows
     * the entry's promotion list to the chosen one and sends an update.
     */
    private void showPromotionDialog(Entry entry) {
        List<Promotion> promotionList = entry.getPromotionList();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_shopcart_promotion, null);
        ImageView imgClose = view.findViewById(R.id.img_close);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        ListView lvList = view.findViewById(R.id.lv_list);
        PromotionAdapter adapter = new PromotionAdapter(getContext());
        lvList.setAdapter(adapter);
        // initUserChoose first copies each promotion's server selection into its user-choice flag,
        // so the list opens with the current promotion already chosen.
        adapter.addItem(initUserChoose(promotionList));

        final Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(view);
        // The layout params exist only after setContentView, so the size is set after the view is
        // attached to the dialog.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = DensityUtil.dip2px(getContext(), 323);
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //确认后以所选促销更新购物车
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Promotion> list = new ArrayList<>();
                // With nothing chosen, the entry keeps its full promotion list and the update
                // still goes out with whatever user-choice flags it holds.
                Promotion selectPromotion = adapter.getSelectPromotion();
                if (!ObjectUtils.isEmpty(selectPromotion)) {
                    list.add(selectPromotion);
                    entry.setPromotionList(list);
                }

                updateCart(entry);
                dialog.dismiss();
            }
        });
    }

    /**
     * Mutates the given promotions in place and returns the same list; null or empty input is
     * returned unchanged.
     */
    private List<Promotion> initUserChoose(List<Promotion> promotionList) {
        if (ObjectUtils.isEmpty(promotionList)) {
            return promotionList;
        }

        for (Promotion promotion : promotionList) {
            promotion.setUserChoose(promotion.isSelected());
        }

        return promotionList;
    }

    /**
     * Uses the view lifecycle owner so the observers end with the view while the fragment itself
     * may live on.
     */
    @Override
    protected void registerDataObservable() {
        mViewModel.getCartProductsData().observe(getViewLifecycleOwner(), new LiveDataObserver<Cart>() {
            @Override
            public void onSuccess(String msg, Cart data) {
                // Renders the cart, then stops the refresh spinner and marks loading as finished,
                // since each load returns the whole cart.
                handleData(data);
                swipeRefresh.setRefreshing(false);
                mCartAdapter.getLoadMoreModule().loadMoreEnd();
                //非健康、OTC部门账号时获取购物车统计
                if (!CommonUtil.isHealthDepartment() && !CommonUtil.isOTCDepartment()) {
                    // Non-department accounts fetch the count only after the list has arrived;
                    // department accounts already asked for it in onResume or onHiddenChanged.
                    mViewModel.getCartCount();
                }
            }

            @Override
            public void onFail(Ret2 ret) {
                showToast(ret.getMsg());
                swipeRefresh.setRefreshing(false);
                // Re-enables load-more and marks it failed so the user can retry from the list
                // footer.
                mCartAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mCartAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
        // Any successful update, removal included, reloads the whole cart rather than patching the
        // shown list.
        mViewModel.getUpdateCartData().observe(getViewLifecycleOwner(), new MutableLiveDataObserver<UpdateCartModel>() {
            @Override
            public void onSuccess(UpdateCartModel data) {
                //全部刷新购物车数据
                mViewModel.getCartProductList();
            }

            @Override
            public void onFail(Ret2 ret) {
                showToast(ret.getMsg());
            }
        });

        mViewModel.getUploadFileData().observe(getViewLifecycleOwner(), new LiveDataObserver<FileModel>() {
            @Override
            public void onSuccess(String msg, FileModel data) {
                showToast("上传成功");
                // A successful upload or delete reloads the cart through refresh so the entry's
                // attachments are shown again.
                refresh();
            }

            @Override
            public void onFail(Ret2 ret) {
                showToast(ret.getMsg());
            }
        });

        mViewModel.getDeleteFileData().observe(getViewLifecycleOwner(), new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void data) {
                showToast("删除成功");
                refresh();
            }

            @Override
            public void onFail(Ret2 ret) {
                showToast(ret.getMsg());
            }
        });

        mViewModel.getSubmitCartData().observe(getViewLifecycleOwner(), new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void data) {
                Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                // Passes mCurrentCartPK, which handleData set to the loaded cart's pk, to the
                // order-confirmation screen.
                intent.putExtra("CART_PK", mCurrentCartPK);
                startActivity(intent);
            }

            @Override
            public void onFail(Ret2 ret) {
                showToast(ret.getMsg());
            }
        });
        mViewModel.getCartCountData().observe(getViewLifecycleOwner(), new LiveDataObserver<CartCountModel>() {
            @Override
            public void onSuccess(String msg, CartCountModel data) {
                // The total is stored under a key built from the login user, and message 101 is
                // posted so other screens can show the new count.
                int count = data.getTotal();
                mSPUtils.put("count_" + CommonUtil.getLoginUser(),
                        (count));
                if (count >= 0) {
                    mSPUtils.put("count_" + CommonUtil.getLoginUser(), count);
                    EventUtil.postMessage(101);
                }

                // Only department accounts keep the counts, update the tab badges and the default
                // tab, and then choose which cart to load.
                if (CommonUtil.isHealthDepartment()) {
                    mCartCount = data;
                    showOrHideTab();
                    handleCartPk();
                }
                if (CommonUtil.isOTCDepartment()) {
                    mCartCount = data;
                    showOrHideOTCTab();
                    handleOTCCartPk();
                }
            }

            @Override
            public void onFail(Ret2 ret) {

            }
        });
    }

    /**
     * Picks the OTC cart to show and requests its detail. When both OTC carts are missing, it
     * clears the list, shows the empty view and makes no request.
     */
    private void handleOTCCartPk() {
        String routinePK = mCartCount.getKltOtcRoutinePk();
        String respiratorPK = mCartCount.getKltOtcChannelPk();

        if (StringUtils.isEmpty(routinePK) && StringUtils.isEmpty(respiratorPK)) {
            //两个购物车都没有时清空列表并显示空视图
            mCartAdapter.setList(new ArrayList<>());
            showOrHideGoods();
            return;
        }

        // With no pk yet, the routine cart is taken even if it is empty, since the early return
        // above guarantees at least one of the two exists.
        if (StringUtils.isEmpty(mCurrentCartPK)) {
            mCurrentCartPK = routinePK;
        } else {
            // When only one cart exists, it is chosen regardless of the tab: routine "A" and an
            // empty channel pk give "A".
            if (!StringUtils.isEmpty(routinePK) && StringUtils.isEmpty(respiratorPK)) {
                mCurrentCartPK = routinePK;
            }

            if (StringUtils.isEmpty(routinePK) && !StringUtils.isEmpty(respiratorPK)) {
                mCurrentCartPK = respiratorPK;
            }

            // With both carts present, the last chosen tab decides; if mTabClickId matches neither
            // tab, the current pk is kept.
            if (!StringUtils.isEmpty(routinePK) && !StringUtils.isEmpty(respiratorPK)) {
                if (mTabClickId == mTabHealth.getId()) {
                    mCurrentCartPK = routinePK;
                }

                if (mTabClickId == mTabBreath.getId()) {
                    mCurrentCartPK = respiratorPK;
                }
            }
        }

        mViewModel.getCartDetailByPkOnly(mCurrentCartPK);
    }

    /**
     * Updates the OTC tab badges and, on the first call after a resume, picks the default tab and
     * pk.
     */
    private void showOrHideOTCTab() {
        String healthNum = mCartCount.getKltOtcRoutineNum();
        String healthName = mCartCount.getKltOtcRoutineName();
        String breathNum = mCartCount.getKltOtcChannelNum();
        String breathName = mCartCount.getKltOtcChannelName();
        //设置购物车数字显示, 如果超过99显示99+
        if (!StringUtils.isEmpty(healthNum) && Float.valueOf(healthNum) > 99) {
            mTabHealth.setCount("99+");
        } else {
            mTabHealth.setCount(healthNum);
        }

        // Counts above 99 show as "99+": "120" gives "99+", while "99" and empty values are shown
        // unchanged.
        if (!StringUtils.isEmpty(breathNum) && Float.valueOf(breathNum) > 99) {
            mTabBreath.setCount("99+");
        } else {
            mTabBreath.setCount(breathNum);
        }
        // The first call, before any tab tap, selects the second tab and its channel cart only
        // when the channel cart alone exists. Otherwise it selects the first tab and its routine
        // cart.
        if (mTabClickId == -1) {
            // The channel tab becomes the default only when the routine pk is empty and the
            // channel pk is not.
            if (StringUtils.isEmpty(mCartCount.getKltOtcRoutinePk()) && !StringUtils.isEmpty(mCartCount.getKltOtcChannelPk())) {
                mTabClickId = mTabBreath.getId();
                mTabBreath.click();
                mTabHealth.unClick();
                mCurrentCartPK = mCartCount.getKltOtcChannelPk();
            } else {
                mTabClickId = mTabHealth.getId();
                mTabBreath.unClick();
                mTabHealth.click();
                mCurrentCartPK = mCartCount.getKltOtcRoutinePk();
            }
        } else {
            // After a tab has been chosen, this branch acts only when exactly one of the two tabs
            // is visible and the other is GONE; in every other case nothing changes.
            if (mTabBreath.getVisibility() == View.VISIBLE && mTabHealth.getVisibility() == View.GONE) {
                mTabBreath.click();
                mTabHealth.unClick();
                mCurrentCartPK = mCartCount.getKltOtcRoutinePk();
            }

            if (mTabBreath.getVisibility() == View.GONE && mTabHealth.getVisibility() == View.VISIBLE) {
                mTabBreath.unClick();
                mTabHealth.click();
                mCurrentCartPK = mCartCount.getKltOtcChannelPk();
            }
        }

    }

    /**
     * Health-account counterpart of handleOTCCartPk using the routine and respirator carts; it has
     * no early return when both pks are empty.
     */
    private void handleCartPk() {
        //首先判断两个购物车是否有
        String routinePK = mCartCount.getRoutinePK();
        String routineNum = mCartCount.getRoutineNum();
        String respiratorPK = mCartCount.getRespiratorPK();
        String respiratorNum = mCartCount.getRespiratorNum();

        // With no current pk, the respirator cart is taken only when it alone exists; otherwise
        // the routine pk is used, which may itself be empty.
        if (StringUtils.isEmpty(mCurrentCartPK)) {
            if (!StringUtils.isEmpty(respiratorPK) && StringUtils.isEmpty(routinePK)) {
                mCurrentCartPK = respiratorPK;
            } else {
                mCurrentCartPK = routinePK;
            }
        } else {
            if (!StringUtils.isEmpty(routinePK) && StringUtils.isEmpty(respiratorPK)) {
                mCurrentCartPK = routinePK;
            }

            if (StringUtils.isEmpty(routinePK) && !StringUtils.isEmpty(respiratorPK)) {
                mCurrentCartPK = respiratorPK;
            }

            // When both carts exist, the last tapped tab decides, the same as in the OTC variant.
            if (!StringUtils.isEmpty(routinePK) && !StringUtils.isEmpty(respiratorPK)) {
                if (mTabClickId == mTabHealth.getId()) {
                    mCurrentCartPK = routinePK;
                }

                if (mTabClickId == mTabBreath.getId()) {
                    mCurrentCartPK = respiratorPK;
                }
            }
        }

        // Always requests the detail, so the loaded cart then passes through handleData and
        // becomes the shown cart.
        mViewModel.getCartDetailByPkOnly(mCurrentCartPK);
    }

    /**
     * Health-account counterpart of showOrHideOTCTab; here the default tab is chosen from the item
     * counts rather than from the pks.
     */
    private void showOrHideTab() {
        String breathNum = mCartCount.getRespiratorNum();
        String healthNum = mCartCount.getRoutineNum();
        // A count like "150" shows "99+"; the number is parsed as a float, so a value such as
        // "5.0" also parses.
        if (!StringUtils.isEmpty(breathNum) && Float.valueOf(breathNum) > 99) {
            mTabBreath.setCount("99+");
        } else {
            mTabBreath.setCount(breathNum);
        }
        if (!StringUtils.isEmpty(healthNum) && Float.valueOf(healthNum) > 99) {
            mTabHealth.setCount("99+");
        } else {
            mTabHealth.setCount(healthNum);
        }

        if (mTabClickId == -1) {
            // The respirator tab is the default only when the routine count is empty and the
            // respirator count is not.
            if (StringUtils.isEmpty(healthNum) && !StringUtils.isEmpty(breathNum)) {
                mTabClickId = mTabBreath.getId();
                mTabBreath.click();
                mTabHealth.unClick();
                mCurrentCartPK = mCartCount.getRespiratorPK();
            } else {
                mTabClickId = mTabHealth.getId();
                mTabBreath.unClick();
                mTabHealth.click();
                mCurrentCartPK = mCartCount.getRoutinePK();
            }
        } else {
            // As in the OTC variant, this acts only when exactly one of the two tabs is visible.
            if (mTabBreath.getVisibility() == View.VISIBLE && mTabHealth.getVisibility() == View.GONE) {
                mTabBreath.click();
                mTabHealth.unClick();
                mCurrentCartPK = mCartCount.getRespiratorPK();
            }

            if (mTabBreath.getVisibility() == View.GONE && mTabHealth.getVisibility() == View.VISIBLE) {
                mTabBreath.unClick();
                mTabHealth.click();
                mCurrentCartPK = mCartCount.getRoutinePK();
            }
        }
    }

    /**
     * Shared by pull-to-refresh, load-more and the upload and delete observers; department
     * accounts get their counts from onResume or onHiddenChanged instead.
     */
    public void refresh() {
        mViewModel.getCartProductList();
        //非健康、OTC部门账号时获取购物车统计
        if (!CommonUtil.isHealthDepartment() && !CommonUtil.isOTCDepartment()) {
            mViewModel.getCartCount();
        }
    }

    /**
     * Renders a loaded cart: it stores the cart pk, fills the header and footer, converts each
     * entry's raw quantity to sale units, counts checked entries, and replaces the adapter list.
     */
    private void handleData(Cart cart) {
        List<Entry> cartGoods = new ArrayList<>();

        //to setup Data
        CartDataModel cartDataModel = cart.getCartData();
        mCartDataModel = cartDataModel;
        mCartPk = cartDataModel.getCartPk();
        // Keeps mCurrentCartPK in step with the cart actually shown, so order confirmation and
        // health uploads use the same cart.
        mCurrentCartPK = mCartPk;
        // This programmatic change is ignored by the select-all listener because the button is not
        // pressed.
        checkboxAll.setChecked(cartDataModel.isAllChecked());
        setDiscount(mCartDataModel.getDiscount());
        setTotalPrice(mContext.getString(R.string.rmb_X, cartDataModel.getTotalPrice()));
        imgRebate.setVisibility(cartDataModel.isRemind() ? View.VISIBLE : View.GONE);
        List<Entry> entries = cartDataModel.getEntries();
        if (ObjectUtils.isNotEmpty(entries)) {
            int checkedCount = 0;
            for (Entry entry : entries) {
                Product product = entry.getProduct();
                // The reverse of the count dialog: a quantity of 30 with a sale quantity of 10
                // shows 3, and integer division turns 25 into 2. B2BOrg entries with an empty
                // quantity1 show the raw quantity.
                int tempQuantity = 0;
                if (entry.isProB2BOrg() && StringUtils.isEmpty(entry.getQuantity1())) {
                    tempQuantity = entry.getQuantity();
                } else {
                    tempQuantity = entry.getQuantity() / product.getSaleQuantity();
                }
                product.setTempQuantity(tempQuantity);

                if (entry.isCartEntryCheck()) {
                    checkedCount++;
                }
                // Written on every pass, so after the loop it holds the final checked count.
                mCartDataModel.setSelectedCount(checkedCount);
                // Syncs the promotion user-choice flags with the server's selection, so a later
                // updateCart(Entry) sends the server's choice unless the user changes it.
                initUserChoose(entry.getPromotionList());
            }
            //选中商品数量
            totalCheckedCount = checkedCount;
            // When the cart has no entries, this block is skipped and totalCheckedCount and the
            // button keep their earlier values.
            btnGoToPay.setText(mContext.getString(isEditing ? R.string.delete_X : R.string.go_settle_X, totalCheckedCount));
            cartGoods.clear();
            cartGoods.addAll(entries);
        }
        // An empty or missing entry list gives the adapter an empty list, and showOrHideGoods then
        // shows the empty-cart view.
        mCartAdapter.setList(cartGoods);
        mCartAdapter.notifyDataSetChanged();
        Log.d("ShopCartFragment", mCartAdapter.getData().toString());
        showOrHideGoods();
    }

    /**
     * 优惠 >=1显示，否则隐藏
     */
    private void setDiscount(String discount) {
        // A discount below 1 is hidden: "0.5" hides the label and "3" shows it with the currency
        // format.
        if (!StringUtils.isEmpty(discount)) {
            double discountNum = Double.valueOf(discount);
            if (discountNum < 1) {
                tvDiscount.setVisibility(View.GONE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText("优惠：" + mContext.getString(R.string.rmb_X, discountNum));
            }
        } else {
            tvDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the file picker that came back with selections are handled; cancels
        // and other request codes are ignored.
        if (requestCode == FileSelectorSettings.REQUEST_CODE) {
            if (resultCode == FileSelectorSettings.BACK_WITH_SELECTIONS) {
                //获取选中的文件List
                List<String> selectFiles = data.getExtras().getStringArrayList(FileSelectorSettings.FILE_PATH_LIST_REQUEST);
                // Each selected path is uploaded for the entry stored in mEntryNumber; the picker
                // is set to allow one file.
                for (String file : selectFiles) {
                    Log.v("file", file);

                    // When the organization id equals "1001", the health upload is used, which
                    // also carries the current cart pk; otherwise the plain upload is used.
                    if ("1001".equals(B2BApplication.getInstance().organizationData.getOrganizationId())) {
                        mViewModel.uploadFileHealth("entryAttachment", "" + mEntryNumber, file, mCurrentCartPK);
                    } else {
                        mViewModel.uploadFile("entryAttachment", "" + mEntryNumber, file);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission results to the same dispatcher that started the file picker
        // request.
        ShopCartFragmentPermissionsDispatcher.onRequestPermissionsResult(ShopCartFragment.this,
                requestCode, grantResults);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs the visibility change; loading happens in onResume and onHiddenChanged.
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("ShopCartFragment", "shopcart isVisibleToUser: " + isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        // Message 102 reloads the cart list; all other message codes are ignored here.
        if (message.what == 102) {
            mViewModel.getCartProductList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy rather than when the view is destroyed, matching the
        // registration in initView for the whole life of the fragment.
        EventBus.getDefault().unregister(this);
    }
}
