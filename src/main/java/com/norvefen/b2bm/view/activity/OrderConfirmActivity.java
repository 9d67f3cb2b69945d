/*
 * Builds the order confirmation screen: it loads cart lines, addresses, delivery modes, transport
 * speeds, coupons, stores and platforms through HomeViewModel and the two extra view models, and
 * gathers every choice into one SubmitCartRequest. initView starts the queries, and the observers
 * registered in registerViewObservable fill the views and write defaults into the request as
 * results arrive. Pickers and bottom dialogs let the user change those values; a coupon change
 * re-runs the product query so the totals come back from the server. nextPay checks the request,
 * fills the remaining fields, and then checkContract either opens the transitional contract screen
 * or opens checkout with the request. Results from the address, consignment, delivery date and
 * file selector screens come back through onActivityResult.
 */
package com.norvefen.b2bm.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.ConfirmCartModel;
import com.norvefen.b2bm.data.model.ConfirmGoodsModel;
import com.norvefen.b2bm.data.model.ConfirmProductModel;
import com.norvefen.b2bm.data.model.DateRangeModel;
import com.norvefen.b2bm.data.model.ECStoreModel;
import com.norvefen.b2bm.data.model.FileModel;
import com.norvefen.b2bm.data.model.MyAddressModel;
import com.norvefen.b2bm.data.model.MyCouponModel;
import com.norvefen.b2bm.data.model.PlatformModel;
import com.norvefen.b2bm.data.model.TrackAndUrgentCount;
import com.norvefen.b2bm.data.model.TrackModel;
import com.norvefen.b2bm.data.model.TransitionalContractModel;
import com.norvefen.b2bm.data.model.UpstairsFeeModifyModel;
import com.norvefen.b2bm.data.model.UrgentCountModel;
import com.norvefen.b2bm.data.model.request.SubmitCartRequest;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.utils.PickerHelper;
import com.norvefen.b2bm.view.adapter.AnnexConfirmAdapter;
import com.norvefen.b2bm.view.adapter.MyCouponAdapter2;
import com.norvefen.b2bm.view.adapter.OrderConfirmAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.pictureselector.GlideEngine;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.b2bm.vm.TransitionalContractViewModel;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;
import com.norvefen.fileselector.FileSelectorSettings;
import com.norvefen.fileselector.Objects.FileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 订单确认页
 */
public class OrderConfirmActivity extends NewBaseActivity<HomeViewModel> {
    private static final String TAG = "OrderConfirmActivity";
    /**
     * Request codes that let onActivityResult tell apart the results of the address list, the
     * delivery date screen and the consignment address screen; each must differ from the others
     * and from FileSelectorSettings.REQUEST_CODE.
     */
    public static final int ADDRESS_REQUEST_CODE = 0x3c;
    public static final int DELIVERY_DATE_REQUEST_CODE = 0x46;
    public static final int DELIVERY_CONSIGN_REQUEST_CODE = 51;

    /**
     * Shows the cart's product rows through mGoodsAdapter; each row's attachment cell opens the
     * annex dialog.
     */
    @BindView(R.id.rv_list)
    AbsoluteRecycleView rvList;
    @BindView(R.id.tv_amount_goods)
    TextView tvAmountGoods;
    @BindView(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(R.id.tv_delivery_money)
    TextView tvDeliveryMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    /**
     * Its visibility is decided only by getTemAddressPermissions, which shows it when the current
     * organization id is in the returned permission list.
     */
    @BindView(R.id.cl_consign_apply)
    ConstraintLayout clConsignApply;

    @BindView(R.id.tv_delivery_type)
    TextView tvDeliveryType;
    @BindView(R.id.tv_speed_type)
    TextView tvSpeedType;
    @BindView(R.id.ll_annex_container)
    LinearLayout llAnnexContainer;
    @BindView(R.id.cl_annex)
    ConstraintLayout clAnnex;
    @BindView(R.id.tv_address_tip)
    TextView tvAddressTip;
    @BindView(R.id.tv_consign_approve)
    TextView tvConsignApprove;
    @BindView(R.id.cl_delivery_type)
    ConstraintLayout clDeliveryType;
    /**
     * Shown when the confirmed cart reports isSize(); nextPay uses this visibility to decide
     * whether an upstairs choice is required.
     */
    @BindView(R.id.ll_upstairs_fee)
    LinearLayout llUpstairsFee;
    @BindView(R.id.tv_upstairs_fee)
    TextView tvUpstairsFee;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.cl_coupon)
    ConstraintLayout clCoupon;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.cl_coupon_money)
    ConstraintLayout clCouponMoney;

    @BindView(R.id.tv_reduce_money)
    TextView tvReduceMoney;
    @BindView(R.id.cl_delivery_date)
    ConstraintLayout clDeliveryDate;
    @BindView(R.id.tv_date_lable)
    TextView tvDateLable;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Shown when the store query returns at least one store; nextPay then requires a store pk in
     * the request while this row is visible.
     */
    @BindView(R.id.cl_ecstore)
    ConstraintLayout clECStore;
    @BindView(R.id.tv_ecstore)
    TextView tvECStore;

    /**
     * Made visible in initView for one role and organization pair, and hidden again if the
     * platform query fails with the no-data message.
     */
    @BindView(R.id.cl_platform)
    ConstraintLayout clPlatform;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.img_arrow1)
    ImageView imgArrow1;
    @BindView(R.id.cl_speed)
    ConstraintLayout clSpeed;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Collects every user choice on this screen and is passed whole to the checkout screen;
     * address, logistic code, speed code, store, platform, urgent pk, entries and cart pk are
     * written as data arrives or the user picks, and the remaining fields are written in nextPay.
     */
    private SubmitCartRequest mSubmitCartRequest;
    private OrderConfirmAdapter mGoodsAdapter;
    private AnnexConfirmAdapter mAnnexAdapter;
    /**
     * Reused by every image preview: showProview clears it and adds exactly one item, so the
     * preview always opens at index 0.
     */
    private List<LocalMedia> imagePreviewList = new ArrayList<>();
    private OptionsPickerView mDeliveryTypePickerView;
    private OptionsPickerView mSpeedPickerView;
    /**
     * Built on the first annex request and then reused, so its adapter is only swapped to a new
     * list on later calls.
     */
    private Dialog mAnnexDialog;
    private TransitionalContractViewModel mContractViewModel;
    /**
     * Read from the CART_PK extra; it is null when the extra is absent. It is used for the
     * department-specific product query, the upstairs fee query and the checkout intent.
     */
    private String mCartPk = "";
    /**
     * The last confirm-cart response; the checkout intent takes its total, and the checkout extras
     * are only added while this is non-null.
     */
    private ConfirmCartModel mConfirmProduct;
    /**
     * Stays null until the upstairs fee query succeeds; showUpstairsFeeDialog does nothing while
     * it is null, and nextPay only copies small/big from it when it is set.
     */
    private UpstairsFeeModifyModel mUpstairsFeeData;

    /**
     * The coupon pk sent with each product query and finally copied into the request; it is
     * overwritten by the server's chosen coupon on every product response.
     */
    String mCouponPk = "";
    /**
     * The server-reported coupon deduction; handleCouponView hides the coupon money row when this
     * is zero or below.
     */
    private double mCouponTotal = 0.00;
    private double mOriginalTotal;
    /**
     * 优惠券是否被选中
     */
    private boolean isCouponSelect = true;
    /**
     * The usable and unusable coupon lists from the last product response; when both are empty the
     * coupon row is hidden and the coupon dialog refuses to open.
     */
    private List<MyCouponModel> mCouponValidDatas;
    private List<MyCouponModel> mCouponinValidDatas;
    /**
     * Holds "true", "false" or "" as a string, matching the tags set on the two elevator options
     * in the upstairs dialog; nextPay sends it only when needUpstairs is 1.
     */
    private String isElevator = "";//是否有电梯
    /**
     * -1 until the user confirms the upstairs dialog, then 1 for needed or 0 for not needed; it
     * also preselects the radio button when the dialog is reopened.
     */
    private int needUpstairs = -1; //是否需要上楼
    /**
     * The fee string taken from mUpstairsFeeData for the chosen elevator option; nextPay sends it
     * only when upstairs service is needed, otherwise it sends null.
     */
    private String allUpstairsFee;
    /**
     * The displayed price text (with the currency sign) of the chosen elevator option, used only
     * to build the upstairs summary label.
     */
    String price = "";
    private MyAddressModel myAddress;
    private MyPartViewModel myPartViewModel;
    private ArrayList<DateRangeModel> dateRanges;
    /**
     * Delivery date type: "1" and "2" pick the two date labels in showDeliveryDate;
     * hideDeliveryDate empties it, and showDeliveryDate turns an empty value back into "1".
     */
    private String wishTime = "1";
    /**
     * Comma-joined excluded dates built by getDateRange from the delivery date screen's result;
     * empty means no date label is shown.
     */
    private String excludeTime = "";
    private OptionsPickerView mECStorePickerview;
    private OptionsPickerView mPlatformPickerview;
    /**
     * Pk of an address returned by the consignment screen; the address observer prefers a model
     * with this pk. The "-1" start value is used to compare against each address pk.
     */
    private String mBbehalfAddressPK = "-1";

    @Override
    public HomeViewModel getViewModel() {
        // ViewModelProvider(this) gives the activity-scoped instance, so repeated calls return the
        // same HomeViewModel.
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        // getStringExtra returns null when the extra is missing, so mCartPk can change from "" to
        // null here.
        mCartPk = getIntent().getStringExtra("CART_PK");
        mContractViewModel = new ViewModelProvider(this).get(TransitionalContractViewModel.class);
        myPartViewModel = new ViewModelProvider(this).get(MyPartViewModel.class);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the product observer fills it with setList when the
        // confirm-cart result arrives.
        mGoodsAdapter = new OrderConfirmAdapter(this, null);
        rvList.setAdapter(mGoodsAdapter);

        // Created before the queries below because their result handlers (stores, platforms,
        // speeds, delivery modes, address) write their defaults into this request.
        mSubmitCartRequest = new SubmitCartRequest();
        getTemAddressPermissions();
        // The address, product, speed and delivery-mode queries only start the requests; their
        // results arrive in the observers registered in registerViewObservable.
        mViewModel.queryMyAddress();
        queryProductList();
        mViewModel.queryTrackSpeedAndUrgentCount();
        mViewModel.queryTrackMode();

        // The platform query runs only for role "2" in organization "1002"; the row is shown at
        // once and can be hidden later by the platform observer's failure branch.
        if ("2".equals(B2BApplication.getInstance().loginModel.getRole()) && "1002".equals(B2BApplication.getInstance().organizationData.getOrganizationId())) {
            // 特定角色和组织下查询经销平台
            mViewModel.queryDisPlatform();
            clPlatform.setVisibility(View.VISIBLE);
        } else {
            clPlatform.setVisibility(View.GONE);
        }

        // searchECStore only queries for organization "1002"; for every other organization the
        // store row keeps its layout visibility and is never filled.
        searchECStore();

        //附件
        mGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the attachment cell of a product row reacts: a row with no media shows a
                // toast, otherwise its media list is shown in the bottom annex dialog.
                switch (view.getId()) {
                    case R.id.ll_annex:
                        ConfirmProductModel item = mGoodsAdapter.getItem(position);
                        List<FileModel> mediaMap = item.getMediaMap();
                        if (ObjectUtils.isEmpty(mediaMap)) {
                            toastLong("暂无附件");
                        } else {
                            showAnnexDialog(mediaMap);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 查询是否有代客订单权限
     */
    private void getTemAddressPermissions() {
        // The returned list holds organization ids that may place orders for customers; the
        // consignment apply row is shown only when the current organization id is in it.
        myPartViewModel.getTemAddressPermissions().observe(this, new MutableLiveDataObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // A null or empty list leaves the row at its layout visibility, because neither
                // branch runs.
                if (CollectionUtils.isNotEmpty(data)) {
                    if (data.contains(B2BApplication.getInstance().organizationData.getOrganizationId())) {
                        clConsignApply.setVisibility(View.VISIBLE);
                    } else {
                        clConsignApply.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(Ret2 e) {
                Log.d(TAG, "错误信息：" + e.getMsg());
                toastLong(e.getMsg());
            }
        });
    }

    /**
     * 查询清单数据
     */
    private void queryProductList() {
        // Health and OTC departments query by the cart pk as well; both paths send the current
        // coupon pk and selection flag, and both answers reach the same product-list observer.
        if (CommonUtil.isHealthDepartment() || CommonUtil.isOTCDepartment()) {
            //健康部门或OTC部门下单时调用这个接口
            mViewModel.queryConfirmProductForPk(mCartPk, mCouponPk, isCouponSelect);
        } else {
            mViewModel.queryConfirmProduct(mCouponPk, isCouponSelect);
        }
    }

    /**
     * 查询电商门店
     */
    private void searchECStore() {
        // Only organization "1002" queries stores; a failed query is ignored, so the store row
        // stays as laid out.
        if ("1002".equals(B2BApplication.getInstance().organizationData.getOrganizationId())) {
            mViewModel.queryECStore().observe(this, new MutableLiveDataObserver<List<ECStoreModel>>() {
                @Override
                public void onSuccess(List<ECStoreModel> data) {
                    handleECStore(data);
                }

                @Override
                public void onFail(Ret2 e) {
                }
            });
        }
    }

    /**
     * An empty store list hides the row, which also turns off nextPay's store check; a non-empty
     * list shows the row and builds the picker.
     */
    private void handleECStore(final List<ECStoreModel> data) {
        if (ObjectUtils.isEmpty(data)) {
            clECStore.setVisibility(View.GONE);
        } else {
            clECStore.setVisibility(View.VISIBLE);
            // A single store is selected for the user at once; with two or more stores the request
            // has no store pk until one is picked, so nextPay blocks submission.
            if (data.size() == 1) {
                ECStoreModel model = data.get(0);
                tvECStore.setText(model.getStoreName());
                mSubmitCartRequest.setEcStorePk(model.getStorePk());
            }
            // The picker passes options1 as an index into the same list it was built from, so
            // data.get(options1) is the tapped store.
            mECStorePickerview = PickerHelper.initOptionPicker(this, data, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    ECStoreModel model = data.get(options1);
                    tvECStore.setText(model.getStoreName());
                    mSubmitCartRequest.setEcStorePk(model.getStorePk());
                }
            });
        }
    }

    /**
     * 展示附件
     *
     * @param list
     */
    private void showAnnexDialog(List<FileModel> list) {
        // On reuse, a showing dialog is dismissed and shown again, and only the adapter's list is
        // replaced at the end of the method.
        if (ObjectUtils.isNotEmpty(mAnnexDialog)) {
            if (mAnnexDialog.isShowing()) {
                mAnnexDialog.dismiss();
            }
            mAnnexDialog.show();
        } else {
            // First call: inflate the annex layout, attach a fresh AnnexConfirmAdapter and build a
            // bottom dialog that stays cached in mAnnexDialog.
            View view = LayoutInflater.from(this).inflate(R.layout.view_annex_confirm, null);
            ImageView imgClose = view.findViewById(R.id.img_close);
            RecyclerView rvList = view.findViewById(R.id.recyclreview);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            mAnnexAdapter = new AnnexConfirmAdapter(this, null);
            rvList.setAdapter(mAnnexAdapter);

            mAnnexDialog = new Dialog(this, R.style.LightDialog);
            mAnnexDialog.setContentView(view);
            // The content view is widened to the full display width so the bottom-gravity dialog
            // spans the screen.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            lp.width = dm.widthPixels;
            view.setLayoutParams(lp);
            mAnnexDialog.getWindow().setGravity(Gravity.BOTTOM);
            mAnnexDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            mAnnexDialog.show();
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAnnexDialog.dismiss();
                }
            });
            // Files whose names pass CommonUtil.isImage open in the in-app image preview; every
            // other file's URL is handed to CommonUtil.openBrowser.
            mAnnexAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    FileModel item = (FileModel) adapter.getItem(position);
                    if (CommonUtil.isImage(item.getFileName())) {
                        showProview(position, item);
                    } else {
                        CommonUtil.openBrowser(OrderConfirmActivity.this, item.getCurrentMediaUrl());
                    }
                }
            });
        }
        // Runs on both the reuse path and the first-build path, so the dialog always lists the
        // media of the row that was tapped.
        mAnnexAdapter.setList(list);
    }

    /**
     * Wraps the remote URL in a single LocalMedia with an image/jpeg mime type and a time-based
     * id, then opens PictureSelector's external preview on that one-item list with download
     * disabled.
     */
    private void showProview(int position, FileModel model) {
        imagePreviewList.clear();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(model.getCurrentMediaUrl());
        localMedia.setMimeType("image/jpeg");
        localMedia.setId(System.currentTimeMillis());
        imagePreviewList.add(localMedia);
        PictureSelector.create(this)
                .themeStyle(R.style.picture_pre_black_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(0, imagePreviewList);
    }

    @Override
    public void registerViewObservable() {
        // Picks the address to show from the full list: the reference is reset first, so a list
        // with no checked model and no pk match leaves the address tip visible.
        mViewModel.getMyAddressData().observe(this, new LiveDataObserver<List<MyAddressModel>>() {
            @Override
            public void onSuccess(String msg, List<MyAddressModel> data) {
                myAddress = null;
                // The last model in the list that is checked or matches mBbehalfAddressPK wins;
                // for example, with a matching address at index 1 and a checked one at index 3,
                // index 3 is shown.
                for (MyAddressModel model : data) {
                    if (model.isChecked())
                        myAddress = model;
                    if (mBbehalfAddressPK.equals(model.getPk())) {
                        myAddress = model;
                    }
                }
                setAddressData();
            }

            @Override
            public void onFail(Ret2 e) {
                Log.d(TAG, e.getMsg());
            }
        });

        // Handles every confirm-cart response, both the first load and each re-query after a
        // coupon change: it stores the cart pk and totals, rebuilds the submit entries, decides
        // the upstairs row and refreshes the coupon state.
        mViewModel.getConfrimProduceListData().observe(this, new LiveDataObserver<ConfirmCartModel>() {
            @Override
            public void onSuccess(String msg, ConfirmCartModel data) {
                mSubmitCartRequest.setCartPk(data.getCartPK());
                mConfirmProduct = data;
                mOriginalTotal = data.getOriginaltotal();
                tvTotalMoney.setText(CommonUtil.setPriceStyle(OrderConfirmActivity.this, data.getTotal()));
                // Delivery money is always displayed as zero, and nextPay always sends a transport
                // price of 0.
                tvDeliveryMoney.setText(getString(R.string.rmb_X, 0.00));
                // Discount, original total and total are all taken from the server response, so
                // coupon changes only show up after the re-query returns.
                tvReduceMoney.setText("- " + getString(R.string.rmb_X, data.getDiscount()));
                tvAmountGoods.setText(getString(R.string.rmb_X, mOriginalTotal));
                List<ConfirmProductModel> productList = data.getProductList();
                if (ObjectUtils.isNotEmpty(productList)) {
                    mGoodsAdapter.setList(productList);
                    // One entry per product line, holding the product code and quantity; the
                    // entries are replaced only when the product list is non-empty, otherwise the
                    // request keeps the previous entries.
                    List<ConfirmGoodsModel> entrys = new ArrayList<>();
                    entrys.clear();
                    for (ConfirmProductModel model : productList) {
                        entrys.add(new ConfirmGoodsModel(model.getCode(), model.getQuantity()));
                    }
                    mSubmitCartRequest.setEntrys(entrys);
                }

                // When the cart reports isSize(), the upstairs row is shown and the fee data is
                // fetched again, which happens on each product response that carries the flag.
                if (data.isSize()) {
                    //需要填上楼费
                    llUpstairsFee.setVisibility(View.VISIBLE);
                    getModifyUpstairsFee();
                } else {
                    llUpstairsFee.setVisibility(View.GONE);
                }

                //优惠
                mCouponPk = data.getCouponPK();
                // The server's coupon pk, coupon total and the valid and invalid lists overwrite
                // local state here, and handleCouponView then redraws from them.
                mCouponTotal = data.getCoupontotal();
                mCouponValidDatas = data.getCouponValidDatas();
                mCouponinValidDatas = data.getCouponinValidDatas();
                handleCouponView();
            }

            @Override
            public void onFail(Ret2 e) {
                showMessage(e.getMsg());
            }
        });

        // Speed options and the urgent count arrive together; initSpeed picks the default speed
        // and builds the speed picker.
        mViewModel.getTrackSpeedtData().observe(this, new LiveDataObserver<TrackAndUrgentCount>() {
            @Override
            public void onSuccess(String msg, TrackAndUrgentCount data) {
                initSpeed(data);
            }

            @Override
            public void onFail(Ret2 e) {
                Log.d(TAG, e.getMsg());
            }
        });

        mViewModel.getTrackModetData().observe(this, new LiveDataObserver<List<TrackModel>>() {
            @Override
            public void onSuccess(String msg, List<TrackModel> data) {
                initDeliveryModel(data);
            }

            @Override
            public void onFail(Ret2 e) {
                Log.d(TAG, e.getMsg());
            }
        });

        // Each successful upload adds its file row to the annex container, replacing any row
        // already there.
        mViewModel.getUploadFileData().observe(this, new LiveDataObserver<FileModel>() {
            @Override
            public void onSuccess(String msg, FileModel data) {
                addAttachmentFile(data);
            }

            @Override
            public void onFail(Ret2 e) {
                showMessage(e.getMsg());
            }
        });

        // The success value is the child index passed to deleteConfirmFile, used here to remove
        // that row from the container.
        mViewModel.getDeleteConfirmFileData().observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(String msg, Integer data) {
                llAnnexContainer.removeViewAt(data);
            }

            @Override
            public void onFail(Ret2 e) {
                showMessage(e.getMsg());
            }
        });

        // A successful platform list selects its first entry and builds the picker; a failure
        // hides the row only when the message is the no-data text.
        mViewModel.getPlatformData().observe(this, new LiveDataObserver<List<PlatformModel>>() {
            @Override
            public void onSuccess(String msg, List<PlatformModel> data) {
                initPlatform(data);
            }

            @Override
            public void onFail(Ret2 e) {
                if ("暂无数据".equals(e.getMsg())) {
                    clPlatform.setVisibility(View.GONE);
                }
                Log.d(TAG, e.getMsg());
            }
        });
    }

    /**
     * Observes a new LiveData from getModifyUpstairsFee on every call; a success stores the
     * elevator and no-elevator prices that the upstairs dialog and nextPay read.
     */
    private void getModifyUpstairsFee() {
        mViewModel.getModifyUpstairsFee(mCartPk).observe(OrderConfirmActivity.this, new MutableLiveDataObserver<UpstairsFeeModifyModel>() {
            @Override
            public void onSuccess(UpstairsFeeModifyModel data) {
                mUpstairsFeeData = data;
            }

            @Override
            public void onFail(Ret2 e) {
                showMessage(e.getMsg());
                Log.d(TAG, e.getMsg());
            }
        });
    }

    /**
     * 处理优惠券显示
     */
    private void handleCouponView() {
        // Shows the deduction row only for a positive coupon total, for example 5.0 shows "- "
        // followed by the formatted amount, while 0 hides the row and clears the text.
        if (mCouponTotal <= 0) {
            clCouponMoney.setVisibility(View.GONE);
            tvCouponMoney.setText("");
        } else {
            clCouponMoney.setVisibility(View.VISIBLE);
            tvCouponMoney.setText("- " + getString(R.string.rmb_X, mCouponTotal));
        }
        //当优惠券信息为空时，不需要显示优惠券选项布局
        if (CollectionUtils.isEmpty(mCouponValidDatas) && CollectionUtils.isEmpty(mCouponinValidDatas)) {
            clCoupon.setVisibility(View.GONE);
            tvCoupon.setText("");
        } else {
            clCoupon.setVisibility(View.VISIBLE);
            // Marks the first valid coupon the server flagged as selected as checked, so the
            // coupon dialog opens with it ticked, shows its use and face values, and returns; each
            // coupon before it clears the label, so with no selected coupon the label ends up
            // empty.
            if (CollectionUtils.isNotEmpty(mCouponValidDatas)) {
                //默认展示已选中的可用优惠券
                for (MyCouponModel data : mCouponValidDatas) {
                    if (data.isSelected()) {
                        data.setCheck(true);
                        tvCoupon.setText("满" + data.getUseValue() + "减" + data.getFaceValue());
                        return;
                    } else {
                        tvCoupon.setText("");
                    }
                }
            }
        }
    }

    /**
     * Selects the first platform as the default and writes its pk into the request; the picker
     * then lets the user switch, using options1 as an index into the same list.
     */
    private void initPlatform(final List<PlatformModel> data) {
        clPlatform.setVisibility(View.VISIBLE);
        PlatformModel model = data.get(0);
        tvPlatform.setText(model.getName());
        mSubmitCartRequest.setDisPlatform(model.getPk());
        mPlatformPickerview = PickerHelper.initOptionPicker(this, data, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                PlatformModel model = data.get(options1);
                tvPlatform.setText(model.getName());
                mSubmitCartRequest.setDisPlatform(model.getPk());
            }
        });
    }

    /**
     * 添加一条附件文件
     *
     * @param fileModel
     */
    private void addAttachmentFile(FileModel fileModel) {
        // Builds one attachment row with the file name and a delete button; tapping the name opens
        // the file's URL through CommonUtil.openBrowser.
        View view = LayoutInflater.from(this).inflate(R.layout.item_annex, null);
        TextView tvFileName = view.findViewById(R.id.tv_name);
        ImageView imgClose = view.findViewById(R.id.img_close);
        tvFileName.setText(fileModel.getFileName());
        // The container is cleared first, so it holds one attachment at a time and a new upload
        // replaces the previous row.
        llAnnexContainer.removeAllViews();
        llAnnexContainer.addView(view);
        //获取当前View的位置
        int index = llAnnexContainer.indexOfChild(view);

        // Because the container was just cleared, the new row is its only child and index is 0;
        // the delete confirmation sends the file pk and this index, and the delete observer
        // removes that child on success.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(OrderConfirmActivity.this, "提示", "删除附件", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mViewModel.deleteConfirmFile(fileModel.getCurrentMediaPK(), index);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            }
        });

        tvFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openBrowser(OrderConfirmActivity.this, fileModel.getCurrentMediaUrl());
            }
        });
    }

    /**
     * 设置地址信息
     */
    private void setAddressData() {
        // With no address the tip is shown and the name, phone and address lines are hidden; the
        // request keeps whatever address pk it already had.
        if (ObjectUtils.isEmpty(myAddress)) {
            tvAddressTip.setVisibility(View.VISIBLE);
            tvNamePhone.setVisibility(View.GONE);
            tvAddr.setVisibility(View.GONE);
        } else {
            tvAddressTip.setVisibility(View.GONE);
            tvNamePhone.setVisibility(View.VISIBLE);
            tvAddr.setVisibility(View.VISIBLE);
            tvNamePhone.setText(myAddress.getName() + "  " + myAddress.getPhone());
            tvAddr.setText(myAddress.getAddress());
            // This is where the request gets its address pk; nextPay refuses to submit while it is
            // empty.
            mSubmitCartRequest.setAddressPK(myAddress.getPk());

            // The consignment approval label appears only for a temporary "behalf" address whose
            // status is "ORDERUNAUDIT".
            if (myAddress.isTemporaryAddr() && "ORDERUNAUDIT".equals(myAddress.getStatus()) && "behalf".equals(myAddress.getType())) {
                tvConsignApprove.setVisibility(View.VISIBLE);
            } else {
                tvConsignApprove.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected String getTitleText() {
        return "确认订单";
    }

    /**
     * One handler for every tappable row and the submit button, dispatched on the clicked view's
     * id.
     */
    @OnClick({R.id.cl_address, R.id.cl_consign_apply, R.id.cl_delivery_type, R.id.cl_speed, R.id.cl_annex, R.id.tv_submit, R.id.ll_upstairs_fee, R.id.cl_coupon, R.id.cl_delivery_date, R.id.cl_ecstore, R.id.cl_platform})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_address:
                Intent intent = new Intent(this, MyAddressActivity.class);
                // The ForResult extra asks the address list to return a chosen address, which
                // arrives under ADDRESS_REQUEST_CODE as the serializable "Address" extra.
                intent.putExtra("ForResult", true);
                startActivityForResult(intent, ADDRESS_REQUEST_CODE);
                break;
            case R.id.cl_delivery_date:
                // The current wish type and date ranges are passed in so the date screen opens
                // with the previous choice; its result comes back under
                // DELIVERY_DATE_REQUEST_CODE.
                DeliveryDateActivity.start(this, DELIVERY_DATE_REQUEST_CODE, wishTime, dateRanges);
                break;

            case R.id.cl_consign_apply:
                Intent consignIntent = new Intent(OrderConfirmActivity.this, ConsignAddrApplyActivity.class);
                // The consignment screen is opened with type 1; on RESULT_OK it returns a "pk"
                // extra, which makes the address list query run again.
                consignIntent.putExtra("type", 1);
                startActivityForResult(consignIntent, DELIVERY_CONSIGN_REQUEST_CODE);
                break;
            case R.id.cl_delivery_type:
                showDeliveryType();
                break;
            case R.id.cl_speed:
                showSpeed();
                break;
            case R.id.tv_submit:
                nextPay();
                break;
            // The gallery opens only through the permissions dispatcher, which calls choosePhoto
            // once the required permissions are granted.
            case R.id.cl_annex:
                //检查权限后选择图片
                OrderConfirmActivityPermissionsDispatcher.choosePhotoWithPermissionCheck(this);
                break;
            case R.id.ll_upstairs_fee:
                showUpstairsFeeDialog();
                break;
            case R.id.cl_coupon:
                showCouponDialog();
                break;
            case R.id.cl_ecstore:
                showECStore();
                break;

            case R.id.cl_platform:
                showPlatformype();
                break;

            default:
                break;
        }
    }

    /**
     * Each call builds a new bottom dialog from the current state: needUpstairs preselects the
     * radio button and isElevator highlights the previously confirmed elevator option.
     */
    private void showUpstairsFeeDialog() {
        if (ObjectUtils.isEmpty(mUpstairsFeeData)) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.view_upstairs_fee_modify, null);
        ImageView imageView = view.findViewById(R.id.img_close);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        ConstraintLayout cl_service = view.findViewById(R.id.cl_service);
        LinearLayout ll_have_elevator = view.findViewById(R.id.ll_have_elevator);
        LinearLayout ll_no_elevator = view.findViewById(R.id.ll_no_elevator);
        TextView tv_elevator_price = view.findViewById(R.id.tv_elevator_price);
        TextView tv_no_elevator_price = view.findViewById(R.id.tv_no_elevator_price);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_elevator_price.setText("¥" + mUpstairsFeeData.getElevatoPrice());
        tv_no_elevator_price.setText("¥" + mUpstairsFeeData.getNoElevatoPrice());
        // needUpstairs 0 checks "not needed" and hides the elevator options; -1 leaves both radio
        // buttons unchecked.
        if (needUpstairs == 0) {
            radioGroup.check(R.id.rb_no_need);
            cl_service.setVisibility(View.INVISIBLE);
        }
        if (needUpstairs == 1) {
            radioGroup.check(R.id.rb_need);
        }
        // Only the background reflects the earlier choice; the tags start unset on a fresh view,
        // so confirming without tapping an option falls back on the isElevator and price values
        // kept from the last confirm.
        if ("true".equals(isElevator)) {
            ll_have_elevator.setBackgroundResource(R.drawable.shape_check_upstairs_fee);
        }
        if ("false".equals(isElevator)) {
            ll_no_elevator.setBackgroundResource(R.drawable.shape_check_upstairs_fee);
        }

        // The height is fixed at 400dp converted to pixels and the width at the display width,
        // with bottom gravity and the bottom-sheet animation.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.width = (getResources().getDisplayMetrics().widthPixels);
        lp.height = DensityUtil.dip2px(this, 400);
        view.setLayoutParams(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Switching to "not needed" hides the elevator options and resets the field isElevator,
        // both tags and both backgrounds at once, before the user confirms.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_need) {
                    cl_service.setVisibility(View.VISIBLE);
                } else {
                    cl_service.setVisibility(View.INVISIBLE);
                    isElevator = "";
                    ll_have_elevator.setBackgroundResource(R.drawable.shape_round_f2);
                    ll_no_elevator.setBackgroundResource(R.drawable.shape_round_f2);
                    ll_have_elevator.setTag("");
                    ll_no_elevator.setTag("");
                }
            }
        });

        // The tags hold the choice inside the dialog: "true" on the elevator option or "false" on
        // the no-elevator option, with the other cleared, so at most one tag is non-empty after a
        // tap.
        ll_have_elevator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_have_elevator.setTag("true");
                ll_no_elevator.setTag("");
                ll_have_elevator.setBackgroundResource(R.drawable.shape_check_upstairs_fee);
                ll_no_elevator.setBackgroundResource(R.drawable.shape_round_f2);
            }
        });

        ll_no_elevator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_no_elevator.setTag("false");
                ll_have_elevator.setTag("");
                ll_have_elevator.setBackgroundResource(R.drawable.shape_round_f2);
                ll_no_elevator.setBackgroundResource(R.drawable.shape_check_upstairs_fee);
            }
        });

        // Copies the tagged option into isElevator, allUpstairsFee and price, then validates the
        // radio choice: no radio choice, or "needed" with no elevator value, shows a toast and
        // keeps the dialog open.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ll_have_elevator.getTag() != null && !StringUtils.isEmpty(ll_have_elevator.getTag().toString())) {
                    isElevator = ll_have_elevator.getTag().toString();
                    allUpstairsFee = mUpstairsFeeData.getElevatoPrice();
                    price = tv_elevator_price.getText().toString().trim();
                }

                if (ll_no_elevator.getTag() != null && !StringUtils.isEmpty(ll_no_elevator.getTag().toString())) {
                    isElevator = ll_no_elevator.getTag().toString();
                    allUpstairsFee = mUpstairsFeeData.getNoElevatoPrice();
                    price = tv_no_elevator_price.getText().toString().trim();
                }
                // getCheckedRadioButtonId returns -1 when neither option is checked, which is the
                // state of a first-time dialog.
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                if (radioButtonId == -1) {
                    toastLong("请选择是否需要上楼费");
                    return;
                } else if (radioButtonId == R.id.rb_need) {
                    if (StringUtils.isEmpty(isElevator)) {
                        toastLong("请选择有无电梯");
                        return;
                    } else {
                        // For example, choosing "needed" with an elevator sets needUpstairs to 1
                        // and the label to "需要" followed by that option's price text, which is the
                        // label nextPay checks for being non-empty.
                        needUpstairs = 1;
                        tvUpstairsFee.setText("需要" + price);
                    }
                } else if (radioButtonId == R.id.rb_no_need) {
                    needUpstairs = 0;
                    tvUpstairsFee.setText("不需要");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 优惠券弹框
     */
    private void showCouponDialog() {
        // Does nothing when both coupon lists are empty; otherwise it opens on the usable tab with
        // counts in the tab titles.
        if (CollectionUtils.isEmpty(mCouponinValidDatas) && CollectionUtils.isEmpty(mCouponValidDatas)) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.view_confirm_coupon_list, null);
        ImageView imageView = view.findViewById(R.id.img_close);
        TextView tvUse = view.findViewById(R.id.tv_use_title);
        TextView tvUnUse = view.findViewById(R.id.tv_unuse_title);
        View view1 = view.findViewById(R.id.view_line1);
        View view2 = view.findViewById(R.id.view_line2);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        if (CollectionUtils.isNotEmpty(mCouponValidDatas)) {
            tvUse.setText("可用优惠券(" + mCouponValidDatas.size() + ")");
        }
        if (CollectionUtils.isNotEmpty(mCouponinValidDatas)) {
            tvUnUse.setText("不可用优惠券(" + mCouponinValidDatas.size() + ")");
        }
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        final MyCouponAdapter2 adapter2 = new MyCouponAdapter2(this, null);
        rvList.setAdapter(adapter2);
        // Adapter type "1" shows the usable list and "2" the unusable list; the tab handlers
        // switch the type, the list and the underline together.
        adapter2.setmType("1");
        adapter2.setList(mCouponValidDatas);

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.width = (getResources().getDisplayMetrics().widthPixels);
        lp.height = DensityUtil.dip2px(this, 400);
        view.setLayoutParams(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                adapter2.setmType("1");
                adapter2.setList(mCouponValidDatas);
            }
        });
        tvUnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                adapter2.setmType("2");
                adapter2.setList(mCouponinValidDatas);
            }
        });

        // The usable coupon with isCheck set is taken, the last one in list order if several are
        // set; none means no coupon. The product query then runs again with that pk and flag, so
        // the totals and coupon state come back from the server.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCouponModel myCouponModel = null;
                // An empty usable list is replaced by a new empty list, so the loop also copes
                // with a null field and leaves myCouponModel null.
                for (MyCouponModel model : CollectionUtils.isEmpty(mCouponValidDatas) ? new ArrayList<MyCouponModel>() : mCouponValidDatas) {
                    if (model.isCheck()) {
                        myCouponModel = model;
                    }
                }
                if (ObjectUtils.isNotEmpty(myCouponModel)) {
                    isCouponSelect = true;
                    mCouponPk = myCouponModel.getPk();
                } else {
                    isCouponSelect = false;
                    mCouponPk = "";
                }
                queryProductList();
                dialog.dismiss();
            }
        });

    }

    /**
     * Each picker exists only after its data has arrived, so tapping the row earlier does nothing.
     */
    private void showECStore() {
        if (mECStorePickerview != null) {
            mECStorePickerview.show();
        }
    }

    private void showPlatformype() {
        if (mPlatformPickerview != null) {
            mPlatformPickerview.show();
        }
    }

    private void showSpeed() {
        if (mSpeedPickerView != null) {
            mSpeedPickerView.show();
        }
    }

    /**
     * Selects the entry named "正常" as the default speed and builds a picker over the same list
     * whose choice overwrites the speed text and speed code.
     */
    private void initSpeed(final List<TrackModel> list) {
        for (TrackModel model : list) {
            if ("正常".equals(model.getName())) {
                tvSpeedType.setText(model.getName());
                mSubmitCartRequest.setSpeedCode(model.getCode());
                break;
            }
        }
        mSpeedPickerView = PickerHelper.initOptionPicker(this, list, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                TrackModel model = list.get(options1);
                tvSpeedType.setText(model.getName());
                mSubmitCartRequest.setSpeedCode(model.getCode());
            }
        });
    }

    /**
     * Selects the entry named "正常" as the default speed, then builds the picker in one of three
     * ways depending on the urgent count: no count gives a plain picker, "0" remaining drops the
     * urgent option, and any other count labels the urgent option with the count.
     */
    private void initSpeed(TrackAndUrgentCount data) {
        final List<TrackModel> list = data.getTrackModelList();
        final UrgentCountModel urgentCountModel = data.getUrgentCountModel();
        if (CollectionUtils.isNotEmpty(list)) {
            for (TrackModel model : list) {
                if ("正常".equals(model.getName())) {
                    tvSpeedType.setText(model.getName());
                    mSubmitCartRequest.setSpeedCode(model.getCode());
                    break;
                }
            }
            // Without an urgent count model, picking never sets or clears the urgent pk on the
            // request.
            if (ObjectUtils.isEmpty(urgentCountModel)) {
                mSpeedPickerView = PickerHelper.initOptionPicker(this, list, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        TrackModel model = list.get(options1);
                        tvSpeedType.setText(model.getName());
                        mSubmitCartRequest.setSpeedCode(model.getCode());
                    }
                });
            } else {
                //剩余加急次数
                String remainingNumber = urgentCountModel.getRemainingNumber();
                // Remaining count "0": every entry named "加急" is removed so it cannot be picked,
                // and the picker uses the R.layout.view_pickerview layout.
                if ("0".equals(remainingNumber)) {
                    //次数用完删除加急选项
                    ListIterator<TrackModel> iterator = list.listIterator();
                    // Removing through the ListIterator avoids the ConcurrentModificationException
                    // that a remove on the list inside a for-each loop would throw.
                    while (iterator.hasNext()) {
                        TrackModel value = iterator.next(); // Fetch the current record
                        if ("加急".equals(value.getName())) {
                            iterator.remove(); // Remove the selected record
                        }
                    }

                    mSpeedPickerView = PickerHelper.initOptionPicker(this, R.layout.view_pickerview, list, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            TrackModel model = list.get(options1);
                            tvSpeedType.setText(model.getName());
                            mSubmitCartRequest.setSpeedCode(model.getCode());
                        }
                    });
                } else {
                    ListIterator<TrackModel> iterator = list.listIterator();
                    while (iterator.hasNext()) {
                        TrackModel value = iterator.next(); // Fetch the current record
                        if ("加急".equals(value.getName())) {
                            // The remaining count is appended to the model's own name, so the
                            // picker and the speed label show it, and later name checks on this
                            // entry no longer equal "加急".
                            value.setName(value.getName() + "(本月剩余" + remainingNumber + "次)");
                        }
                    }
                    mSpeedPickerView = PickerHelper.initOptionPicker(this, list, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            TrackModel model = list.get(options1);
                            tvSpeedType.setText(model.getName());
                            mSubmitCartRequest.setSpeedCode(model.getCode());

                            // Matches on the code rather than the name because the urgent entry's
                            // name now carries the count suffix; the urgent pk is set for "URGENT"
                            // and cleared for every other speed.
                            if ("URGENT".equals(model.getCode())) {
                                //加急配送
                                mSubmitCartRequest.setUrgentPk(urgentCountModel.getUrgentPk());
                            } else {
                                mSubmitCartRequest.setUrgentPk(null);
                            }
                        }
                    });
                }
            }
        }
    }

    private void showDeliveryType() {
        if (mDeliveryTypePickerView != null) {
            mDeliveryTypePickerView.show();
        }
    }

    /**
     * The entry named "物流" becomes the default mode: its code goes into the request, dateRanges
     * starts with a single DateRangeModel(1), and the date row is shown.
     */
    private void initDeliveryModel(final List<TrackModel> list) {
        for (TrackModel model : list) {
            if ("物流".equals(model.getName())) {
                tvDeliveryType.setText(model.getName());
                mSubmitCartRequest.setLogisticCode(model.getCode());
                dateRanges = new ArrayList<>();
                dateRanges.add(new DateRangeModel(1));
                showDeliveryDate();
                break;
            }
        }
        mDeliveryTypePickerView = PickerHelper.initOptionPicker(this, list, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                TrackModel model = list.get(options1);
                tvDeliveryType.setText(model.getName());
                mSubmitCartRequest.setLogisticCode(model.getCode());
                // Only the "物流" mode uses a delivery date; any other mode hides the row and
                // empties wishTime and excludeTime, so those empty values are what nextPay sends.
                if ("物流".equals(model.getName())) {
                    showDeliveryDate();
                } else {
                    hideDeliveryDate();
                }
            }
        });
    }

    /**
     * Empties both date values so a non-logistics order carries no date preference;
     * showDeliveryDate turns the empty wishTime back into "1".
     */
    private void hideDeliveryDate() {
        clDeliveryDate.setVisibility(View.GONE);
        wishTime = "";
        excludeTime = "";
    }

    /**
     * 显示配送时间段
     */
    private void showDeliveryDate() {
        // Sets the type label from wishTime and shows the excluded-date line only when excludeTime
        // has text.
        clDeliveryDate.setVisibility(View.VISIBLE);
        // An empty wishTime is treated as "1"; for example, switching from a non-logistics mode
        // back to "物流" shows the all-days label and stores "1" again.
        if (TextUtils.isEmpty(wishTime) || "1".equals(wishTime)) {
            wishTime = "1";
            tvDeliveryName.setText(R.string.delivery_all_date);
        } else if ("2".equals(wishTime)) {
            tvDeliveryName.setText(R.string.delivery_workday);
        }
        if (TextUtils.isEmpty(excludeTime)) {
            tvDateLable.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
        } else {
            tvDateLable.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(excludeTime);
        }
    }

    /**
     * 打开文件系统选择文件
     */
    public void openFileSelect() {
        // Opens the file selector from the system root path with one file at most and image or
        // unknown file types; the selected paths come back under FileSelectorSettings.REQUEST_CODE
        // and each is uploaded in onActivityResult.
        FileSelectorSettings settings = new FileSelectorSettings();
        settings.setRootPath(FileSelectorSettings.getSystemRootPath())
                .setMaxFileSelect(1)
                .setTitle("请选择")
                .setThemeColor("#000000")
                .setFileTypesToSelect(FileInfo.FileType.Image, FileInfo.FileType.Unknown)
                .show(OrderConfirmActivity.this);
    }

    /**
     * Validates in a fixed order and stops at the first gap: address, delivery mode, speed, store
     * (only while its row is visible) and upstairs choice (only while its row is visible); each
     * gap shows a short toast.
     */
    private void nextPay() {
        if (StringUtils.isEmpty(mSubmitCartRequest.getAddressPK())) {
            toastShort("请选择收货地址");
            return;
        }

        if (StringUtils.isEmpty(mSubmitCartRequest.getLogisticCode())) {
            toastShort("请选择配送方式");
            return;
        }

        if (StringUtils.isEmpty(mSubmitCartRequest.getSpeedCode())) {
            toastShort("请选择运输速度");
            return;
        }
        if (clECStore.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mSubmitCartRequest.getEcStorePk())) {
            toastShort("请选择店铺");
            return;
        }
        // The upstairs label is empty until the upstairs dialog is confirmed, so an unanswered
        // upstairs row blocks submission.
        if (llUpstairsFee.getVisibility() == View.VISIBLE && StringUtils.isEmpty(tvUpstairsFee.getText().toString())) {
            toastShort("请选择上楼服务");
            return;
        }
        // These fields are written on every attempt, so repeated submits overwrite them with the
        // current remark, role and coupon pk.
        mSubmitCartRequest.setTransportPrice(0);
        mSubmitCartRequest.setOrderRemarks(edtRemark.getText() == null ? "" : edtRemark.getText().toString().trim());
        mSubmitCartRequest.setTransportId("50000011");
        mSubmitCartRequest.setRole(B2BApplication.getInstance().loginModel.getRole());
        mSubmitCartRequest.setComeFrom(2);
        mSubmitCartRequest.setCouponPK(mCouponPk);
        // With upstairs needed, the elevator choice, the fee and (once the fee data has loaded)
        // small/big are sent; otherwise isElevator and the fee are sent as null, and small/big
        // keep any earlier values.
        if (needUpstairs == 1) {
            //需要上楼费
            mSubmitCartRequest.setIsElevator(isElevator);
            if (mUpstairsFeeData != null) {
                mSubmitCartRequest.setSmall(mUpstairsFeeData.getSmall());
                mSubmitCartRequest.setBig(mUpstairsFeeData.getBig());
            }
            mSubmitCartRequest.setAllUpstairs(allUpstairsFee);
        } else {
            mSubmitCartRequest.setIsElevator(null);
            mSubmitCartRequest.setAllUpstairs(null);
        }

        // wishTime and excludeTime are sent as they stand; both are empty when the delivery mode
        // is not "物流".
        mSubmitCartRequest.setWishTime(wishTime);
        mSubmitCartRequest.setExcludeTime(excludeTime);

        checkContract();
    }

    /**
     * 检查是否需要签署过渡协议
     */
    private void checkContract() {
        // Asks the server whether a transitional contract must be signed first; if so, the
        // contract screen opens with the result, otherwise checkout opens.
        mContractViewModel.checkTransitionalContract().observe(this, new MutableLiveDataObserver<TransitionalContractModel>() {
            @Override
            public void onSuccess(TransitionalContractModel data) {
                if (data.isNeedSign()) {
                    TransitionalContractActivity.start(OrderConfirmActivity.this, data);
                } else {
                    Intent intent = new Intent(OrderConfirmActivity.this, CheckoutCounterActivity.class);
                    // The total, the request and the cart pk are attached only when a confirm-cart
                    // response has arrived; otherwise checkout opens without them.
                    if (ObjectUtils.isNotEmpty(mConfirmProduct)) {
                        intent.putExtra("TOTAL", mConfirmProduct.getTotal());
                        intent.putExtra("REQUEST", mSubmitCartRequest);
                        intent.putExtra("CART_PK", mCartPk);
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(Ret2 e) {
                toastShort(e.msg);
            }
        });
    }

    /**
     * 选择附件图片
     */
    public void choosePhoto() {
        // Opens the gallery for exactly one image with camera and preview enabled, and
        // synchronous-off compression above the minimum size; the chosen image is handled by
        // PhotoResultCallback.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .setRecyclerAnimationMode(-1)
                .isMaxSelectEnabledMask(true)
                .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.red))
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                .selectionMode(1)// 单选
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isCompress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new PhotoResultCallback());
    }

    /**
     * Receives the gallery selection, chooses the best file path for each item and uploads it as
     * an attachment; a cancel only logs.
     */
    private class PhotoResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "绝对路径:" + media.getRealPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "Size: " + media.getSize());
                Log.i("MMM", "onResult: " + media.toString());

                // Path priority: cropped and not compressed uses the crop path; neither cropped
                // nor compressed uses the Android Q copy when it exists on Q and later, else the
                // original path; any compressed image uses the compress path. For example, isCut
                // false and isCompressed true reaches the last branch.
                String outPath;
                //优先级
                //1.只设置了裁剪
                if (media.isCut() && !media.isCompressed()) {
                    outPath = media.getCutPath();
                    //2.什么都没做，获取原图路径即可
                } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                    // On Android Q and later the sandbox copy from isAndroidQTransform is
                    // preferred, falling back to getPath when that copy path is empty.
                    outPath = SdkVersionUtils.isQ() && !StringUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
                    //3.设置了压缩，或既设置了裁剪、压缩
                } else {
                    outPath = media.getCompressPath();
                }
                // Each upload's result reaches the upload observer, which adds the file row
                // through addAttachmentFile.
                mViewModel.uploadFile("attachment", "", outPath);
            }
        }

        @Override
        public void onCancel() {
            //取消
            Log.d(TAG, "image choose cancel");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chosen address from the address list replaces myAddress directly, without querying the
        // list again.
        if (requestCode == ADDRESS_REQUEST_CODE && resultCode == RESULT_OK) {
            myAddress = (MyAddressModel) data.getSerializableExtra("Address");
            setAddressData();
        }

        // Every path chosen in the file selector is uploaded in turn; each success replaces the
        // single attachment row.
        if (requestCode == FileSelectorSettings.REQUEST_CODE && resultCode == FileSelectorSettings.BACK_WITH_SELECTIONS) {
            ArrayList<String> fileList
                    = data.getExtras().getStringArrayList(FileSelectorSettings.FILE_PATH_LIST_REQUEST);
            for (String filePath : fileList) {
                Log.v("file", filePath);
                mViewModel.uploadFile("attachment", "", filePath);
            }
        }

        // The date screen returns the wish type under "TYPE" and the ranges under "DATE_RANGE";
        // the ranges are kept for the next launch and joined into excludeTime for sending.
        if (requestCode == DELIVERY_DATE_REQUEST_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                wishTime = bundle.getString("TYPE", "");
                // Unchecked cast of the serializable extra; it relies on the date screen putting
                // an ArrayList<DateRangeModel> under this key.
                dateRanges = (ArrayList<DateRangeModel>) bundle.getSerializable("DATE_RANGE");
                excludeTime = getDateRange(dateRanges);
                showDeliveryDate();
            }
        }

        // Stores the new consignment address pk and queries the address list again, so the address
        // observer can select that address by pk.
        if (requestCode == DELIVERY_CONSIGN_REQUEST_CODE && resultCode == RESULT_OK) {
            mBbehalfAddressPK = data.getStringExtra("pk");
            mViewModel.queryMyAddress();
        }
    }

    /**
     * Joins the ranges into one string: a range with both ends gives "start-end", one with a
     * single end gives just that end, and entries are comma separated. For example, ranges (S1,E1)
     * and (S2,empty) build "S1-E1,S2," and the trailing comma is then cut to give "S1-E1,S2".
     */
    private String getDateRange(ArrayList<DateRangeModel> dateRanges) {
        if (ObjectUtils.isEmpty(dateRanges)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (DateRangeModel model : dateRanges) {
            String start = model.getStartDate();
            String end = model.getEndDate();
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                sb.append(start);
                sb.append("-");
                sb.append(end);
                sb.append(",");
            } else {
                if (!TextUtils.isEmpty(start)) {
                    sb.append(start);
                    sb.append(",");
                }
                if (!TextUtils.isEmpty(end)) {
                    sb.append(end);
                    sb.append(",");
                }
            }
        }
        String s = sb.toString();
        // Drops the trailing comma; when no range had any date the builder is empty, the length
        // becomes -1, and commons-lang's left returns "" for a negative length.
        return org.apache.commons.lang3.StringUtils.left(s, s.length() - 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is passed on to the permissions dispatcher so a granted request continues
        // into choosePhoto.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OrderConfirmActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

}
