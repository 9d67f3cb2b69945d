/*
 * Shows the logistics detail of one shipment passed in by intent: a header with carrier, waybill
 * number, phone, ship date, count and product image, a six-step status strip, a timeline list, an
 * estimated-arrival tip and, when the shipment carries its own track data, a driving route drawn
 * on an AMap map. Each resume asks the view model for the transport detail by code, and the
 * observer hands the result to handleData, which fills the views. handleData then either shows the
 * status strip or starts an asynchronous geocode of the destination address. The geocode callback
 * sets the end point and calls searchRouteResult, whose drive-route callback draws the overlay and
 * reveals the map. Confirming receipt triggers a fresh fetch so the strip and buttons follow the
 * new state.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.ExpressStateModel;
import com.norvefen.b2bm.data.model.FileModel;
import com.norvefen.b2bm.data.model.LogisticsTrackInfoDataModel;
import com.norvefen.b2bm.data.model.TransportDetailListModel;
import com.norvefen.b2bm.data.model.TransportDetailModel;
import com.norvefen.b2bm.data.model.TransportModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.adapter.express.ExpressDetailListAdapter;
import com.norvefen.b2bm.view.adapter.express.ExpressStateAdapter;
import com.norvefen.b2bm.view.amap.DrivingRouteOverLay;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 物流详情
 */
public class GoodsExpressDetailActivity extends NewBaseActivity<HomeViewModel>
        implements RouteSearch.OnRouteSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.rv_list_express_detail)
    RecyclerView rvListExpressDetail;
    /**
     * Laid out by initAdapter as a six-column grid, one column per step that handleStatus builds.
     */
    @BindView(R.id.rv_list_state)
    AbsoluteRecycleView rvListState;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_connect_order)
    TextView tvConnectOrder;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    /**
     * Confirm-receipt button, made visible by handleStatus only when an "已到货" status is present
     * and then hidden again if the shipment has reached the comment or finished step.
     */
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_express_show)
    TextView tvExpressShow;
    /**
     * Arrival tip block, shown by handleTip only when a pickup time and a real-time day count are
     * both available.
     */
    @BindView(R.id.cl_tip)
    ConstraintLayout clTip;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_download_transport)
    TextView tvDownloadTransport;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_logistics_list)
    LinearLayout llLogisticsList;
    /**
     * Looked up by hand in onCreate rather than bound; it stays INVISIBLE until a drive route has
     * been drawn on it.
     */
    MapView mapView;
    private DriveRouteResult mDriveRouteResult;
    private ExpressDetailListAdapter mDetailAdapter;
    private ExpressStateAdapter mStateAdapter;

    /**
     * Read from the "TRANSPORT" intent extra in initView; supplies the code, ship date and order
     * code shown in the header.
     */
    private TransportModel mTransport;
    /**
     * Transport code used for every detail fetch, for confirming receipt and for the comment
     * screen.
     */
    private String mCode;
    /**
     * Filled by handleData from the receive data, so it stays null until the first successful
     * load; the download and comment clicks read it.
     */
    private String mTransportCode;
    private String mTransprotName;
    private String mDriverPhone;
    /**
     * True while the logistics list is shown; the arrow toggle in initView flips it after each
     * click.
     */
    private boolean mExpressShow = true;
    private int originalContainerTop, originalContainerBottom;
    private int sx;
    private int sy;
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Created up front so setMapCustomStyleFile only has to fill in the style bytes.
     */
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
    /**
     * The three points feed searchRouteResult; start and middle are replaced in handleExpressMap
     * and end in onGeocodeSearched before any route query is sent.
     */
    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mMiddlePoint;//途经点
    private LatLonPoint mEndPoint;//终点
    /**
     * Rebuilt on each route search and passed to the overlay in onDriveRouteSearched, so both see
     * the same waypoint list.
     */
    private List<LatLonPoint> middlePointList;
    /**
     * Track data of the current shipment; handleExpressMap, onGeocodeSearched and the route
     * overlay all read it.
     */
    private LogisticsTrackInfoDataModel mMapTrackInfoData;
    private static final String TAG = "GoodsExpressDetail";
    // 路线计算的模式
    private final int ROUTE_TYPE_DRIVE = 2;
    private RouteSearch mRouteSearch;
    private GeocodeSearch mGeocoderSearch;//地址与经纬度互相转换

    /**
     * Sets initial points and an empty waypoint list; the route flow overwrites the points with
     * shipment data before they are used.
     */
    public GoodsExpressDetailActivity() {
        mStartPoint = new LatLonPoint(32.059344, 118.796624);//起点
        //途经点
        mMiddlePoint = new LatLonPoint(34.204224, 117.283752);
        mEndPoint = new LatLonPoint(30.572961, 104.066301);//终点
        middlePointList = new ArrayList<>();
    }

    @Override
    public HomeViewModel getViewModel() {
        // ViewModelProvider scoped to this activity returns the same HomeViewModel instance on
        // repeated calls.
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The AMap SDK checks these privacy flags, so they are set before the map view and the
        // route and geocode search objects are created.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        mapView = findViewById(R.id.route_map);
        // MapView needs each activity lifecycle call forwarded to it; onResume, onPause,
        // onSaveInstanceState and onDestroy below do the same.
        mapView.onCreate(savedInstanceState);
        mapView.setVisibility(View.INVISIBLE);
        initMap();
    }

    /**
     * The null check keeps an existing AMap and its UI settings on repeated calls. The RouteSearch
     * and GeocodeSearch constructors can throw AMapException, which is why the whole setup sits in
     * the try; if one throws, the search objects after it are left unset.
     */
    private void initMap() {
        try {
            mapView.setVisibility(View.INVISIBLE);
            if (aMap == null) {
                aMap = mapView.getMap();
                mUiSettings = aMap.getUiSettings();
                mUiSettings.setLogoBottomMargin(-100);
                //隐藏缩放控件
                mUiSettings.setZoomControlsEnabled(false);
            }

            setMapCustomStyleFile(this);
            aMap.setTrafficEnabled(false);// 不显示实时交通状况
            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(this);

            mGeocoderSearch = new GeocodeSearch(this);
            mGeocoderSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义地图样式
     */
    private void setMapCustomStyleFile(Context context) {
        InputStream styleIs = null;
        InputStream styleEx = null;
        try {
            styleIs = context.getAssets().open("style.data");
            styleEx = context.getAssets().open("style_extra.data");
            byte[] b = new byte[styleIs.available()];
            byte[] exData = new byte[styleEx.available()];
            styleIs.read(b);
            styleEx.read(exData);
            if (mapStyleOptions != null) {
                mapStyleOptions.setEnable(true);
                mapStyleOptions.setStyleData(b);
                mapStyleOptions.setStyleExtraData(exData);
            }
            aMap.setCustomMapStyle(mapStyleOptions);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (styleIs != null) {
                    styleIs.close();
                }
                if (styleEx != null) {
                    styleEx.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_express_detail;
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        llContainer.setVisibility(View.INVISIBLE);
        initAdapter();
        Intent activityIntent = getIntent();
        mTransport = (TransportModel) activityIntent.getSerializableExtra("TRANSPORT");
        mCode = mTransport.getCode();
        tvExpressShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Drawable d;
                // INVISIBLE keeps the list's space in the layout, so the toggle hides the entries
                // without moving the views below.
                if (mExpressShow) {
                    d = getDrawable(R.drawable.ic_arrow1);
                    llLogisticsList.setVisibility(View.INVISIBLE);
                } else {
                    d = getDrawable(R.drawable.ic_arrow2);
                    llLogisticsList.setVisibility(View.VISIBLE);
                }
                // 这一步必须要做,否则不会显示.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tvExpressShow.setCompoundDrawables(null, null, d, null);
                mExpressShow = !mExpressShow;

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the page after returning from the comment screen, not
        // only on first open.
        mViewModel.getTransportDetail(mCode);
        mapView.onResume();
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        return "物流详情";
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    private void initAdapter() {
        rvListState.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));
        // Both adapters start with no data; handleStatus and handleDetailList fill them through
        // setList.
        mStateAdapter = new ExpressStateAdapter(this, null);
        rvListState.setAdapter(mStateAdapter);

        rvListExpressDetail.setLayoutManager(new LinearLayoutManager(this));
        mDetailAdapter = new ExpressDetailListAdapter(this, null);
        rvListExpressDetail.setAdapter(mDetailAdapter);
    }

    @Override
    public void registerViewObservable() {
        // Both outcomes reveal the container so the page never stays blank; only success goes on
        // to handleData.
        mViewModel.getTransportDetailData().observe(this, new LiveDataObserver<TransportDetailModel>() {
            @Override
            public void onSuccess(String msg, TransportDetailModel detail) {
                llContainer.setVisibility(View.VISIBLE);
                handleData(detail);
            }

            @Override
            public void onFail(Ret2 ret) {
                llContainer.setVisibility(View.VISIBLE);
                showMessage(ret.getMsg());
            }
        });


        // After a successful receipt confirmation the detail is fetched again, which reruns
        // handleData and updates the strip and buttons.
        mViewModel.getConfirmReceiptData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void unused) {
                toastLong("收货成功");
                mViewModel.getTransportDetail(mCode);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    /**
     * receiveData is used without a check, so a successful response must carry it. Views are
     * filled first; handleExpressMap runs last because it may start an asynchronous geocode that
     * outlives this call.
     */
    private void handleData(TransportDetailModel data) {
        List<TransportDetailModel.TransportStatus> transportDetail = data.getTransportStatus();
        TransportDetailModel.ReceiveData receiveData = data.getReceiveData();
        List<TransportDetailListModel> list = data.getTransportDetail();
        List<TransportDetailModel.ProductTransport> productTransport = data.getProductTransport();

        mTransportCode = receiveData.getReceiveCode();
        mTransprotName = receiveData.getCarrier();
        mDriverPhone = receiveData.getDriverPhone();
        tvExpressName.setText(mTransprotName);
        String num = "运输单号：" + mTransportCode;
        SpannableString spannableString = new SpannableString(num);
        // Index 5 is the length of the five-character prefix "运输单号：", so only the waybill number
        // is coloured; for a code "ABC" the text has length 8 and the span covers 5 to 8.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E11837")), 5, num.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvNum.setText(spannableString);
        tvTel.setText("运单电话：" + mDriverPhone);
        tvTime.setText("发货时间：" + mTransport.getShippingDate());
        tvCount.setText("数量：" + receiveData.getProductNumber());
        tvConnectOrder.setText("关联单号：" + mTransport.getOrderCode());
        // Only the first image of the first product is loaded; with no products or images the
        // image view is left unchanged.
        if (ObjectUtils.isNotEmpty(productTransport)) {
            List<FileModel> imageList = productTransport.get(0).getImageDatas();
            if (ObjectUtils.isNotEmpty(imageList)) {
                FileModel file = imageList.get(0);
                Glide.with(GoodsExpressDetailActivity.this)
                        .load(file.getCurrentMediaUrl())
                        .apply(GlobalConstant.OPTIONS)
                        .into(imgProduct);
            }
        }
        //是否显示下载运输单按钮
        tvDownloadTransport.setVisibility(data.isDown() ? View.VISIBLE : View.GONE);
        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        handleStatus(transportDetail);
        handleDetailList(list);
        handleTip(data.getLogisticsRealTime(), transportDetail);
        // Stored before handleExpressMap, which reads it, and kept for the geocode and route
        // callbacks.
        mMapTrackInfoData = receiveData.getLogisticsTrackInfoData();
        handleExpressMap();
    }

    /**
     * Without track data the status strip is shown and the map stays hidden. Otherwise the strip
     * is hidden, the start point comes from the track data, and a waypoint is kept only when both
     * its latitude and longitude are above zero. The destination address is then built and
     * geocoded; the result arrives in onGeocodeSearched.
     */
    private void handleExpressMap() {
        if (ObjectUtils.isEmpty(mMapTrackInfoData)) {
            mapView.setVisibility(View.INVISIBLE);
            rvListState.setVisibility(View.VISIBLE);
        } else { //自有物流地图显示
            rvListState.setVisibility(View.GONE);
            mStartPoint = new LatLonPoint(mMapTrackInfoData.getStartLatitude(), mMapTrackInfoData.getStartLongitude());//起点
            double betweenLat = mMapTrackInfoData.getBetweenLatitude();
            double betweenLon = mMapTrackInfoData.getBetweenLongitude();
            if (betweenLat > 0 && betweenLon > 0) {
                mMiddlePoint = new LatLonPoint(betweenLat, betweenLon);
            } else {
                mMiddlePoint = null;
            }

            //获得省份和城市信息
            String endRegion = mMapTrackInfoData.getEndRegion();
            String endcity = mMapTrackInfoData.getEndcity();
            String endDistict = mMapTrackInfoData.getEndDistict();
            String endAddress = mMapTrackInfoData.getEndAddress();

            String fixAddress = "";
            // Avoids repeating a region already named by the city: region "X" and city "X" give
            // "X"; region "X省" with city "X" gives "X省"; region "X" with city "X市" gives "X市";
            // region "A" with city "B" gives "AB". District and street are appended after. Region
            // and city must be non-null here.
            if (endRegion.equals(endcity)) {
                fixAddress = fixAddress + endcity;
            } else if (endRegion.contains(endcity)) {
                fixAddress = fixAddress + endRegion;
            } else if (endcity.contains(endRegion)) {
                fixAddress = fixAddress + endcity;
            } else {
                fixAddress = fixAddress + endRegion + endcity;
            }

            fixAddress = fixAddress + endDistict + endAddress;
            // The loading indicator stays open through geocoding and route search and is closed by
            // their callbacks.
            showLoading();
            // name表示地址，city表示查询的城市，不设置将进行误差很大的全国范围的地址名查询。
            GeocodeQuery geocodeQuery = new GeocodeQuery(fixAddress, endcity);
            mGeocoderSearch.getFromLocationNameAsyn(geocodeQuery);//根据物流地址获取经纬度
        }
    }

    /**
     * Uses the time of the first "已提货" status as the pickup day. Without statuses or a pickup time
     * it returns before touching the tip, leaving its visibility as it was. With a pickup time, an
     * empty day count hides the tip; otherwise the count is parsed as a decimal integer and added
     * in days, so a pickup on day D with "3" shows D+3 as yyyy-MM-dd.
     */
    private void handleTip(String logisticsRealTime, List<TransportDetailModel.TransportStatus> transportDetail) {
        if (ObjectUtils.isEmpty(transportDetail)) {
            return;
        }
        String receiveTime = "";
        for (TransportDetailModel.TransportStatus transportStatus : transportDetail) {
            String status = transportStatus.getStatus();
            if ("已提货".equals(status)) {
                //提货时间
                receiveTime = transportStatus.getTime();
                break;
            }
        }

        if (StringUtils.isEmpty(receiveTime)) {
            return;
        }
        if (StringUtils.isEmpty(logisticsRealTime)) {
            clTip.setVisibility(View.GONE);
        } else {
            clTip.setVisibility(View.VISIBLE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(TimeUtils.string2Date(receiveTime));
            calendar.add(Calendar.DAY_OF_MONTH, Integer.valueOf(logisticsRealTime));
            String time = TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd");
            tvTip1.setText(getString(R.string.express_tip, time));
        }
    }

    private void handleDetailList(List<TransportDetailListModel> list) {
        mDetailAdapter.setList(list);
    }

    /**
     * Builds the six fixed steps in display order and lights each one whose matching status
     * appears in the list, so the order of incoming statuses does not matter. "已到货" lights no step
     * but shows the receive button, and "待评价" renames the pending-receipt step to "已收货". The list
     * must be non-null.
     */
    private void handleStatus(List<TransportDetailModel.TransportStatus> list) {
        List<ExpressStateModel> stateList = new ArrayList<>();
        ExpressStateModel needReceive = new ExpressStateModel("待揽收");
        ExpressStateModel shipped = new ExpressStateModel("已发货");
        ExpressStateModel transport = new ExpressStateModel("运输中");
        ExpressStateModel pendingReceipt = new ExpressStateModel("待收货");
        ExpressStateModel needComment = new ExpressStateModel("待评价");
        ExpressStateModel finished = new ExpressStateModel("已完成");
        boolean isFinished = false;
        for (TransportDetailModel.TransportStatus transportStatus : list) {
            String status = transportStatus.getStatus();
            if ("开放".equals(status) || "批准".equals(status)
                    || "委托".equals(status) || "接受".equals(status)) {
                needReceive.setRed(true);
            } else if ("发货确认".equals(status)) {
                shipped.setRed(true);
            } else if ("已提货".equals(status)) {
                transport.setRed(true);
            } else if ("已到货".equals(status)) {
                tvReceive.setVisibility(View.VISIBLE);
            } else if ("待评价".equals(status)) {
                pendingReceipt.setName("已收货");
                pendingReceipt.setRed(true);
                tvComment.setVisibility(View.VISIBLE);
            } else if ("已完成".equals(status)) {
                needComment.setName("已评价");
                needComment.setRed(true);
                finished.setRed(true);
                isFinished = true;
            }
        }
        // A visible comment button means receipt is already confirmed, so the receive button is
        // hidden.
        if (tvComment.getVisibility() == View.VISIBLE) {
            tvReceive.setVisibility(View.GONE);
        }
        // A finished shipment needs neither action, so both buttons are hidden whatever the loop
        // set.
        if (isFinished) {
            tvComment.setVisibility(View.GONE);
            tvReceive.setVisibility(View.GONE);
        }
        stateList.add(needReceive);
        stateList.add(shipped);
        stateList.add(transport);
        stateList.add(pendingReceipt);
        stateList.add(needComment);
        stateList.add(finished);
        mStateAdapter.setList(stateList);
    }


    /**
     * The comment screen gets the code, carrier name and driver phone loaded by handleData. The
     * download link is built from the waybill code and the current user's key and opened in a
     * browser. Confirming receipt goes through the view model, and its observer refreshes the
     * page.
     */
    @OnClick({R.id.tv_comment, R.id.tv_download_transport, R.id.tv_receive})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                Intent intent = new Intent(this, GoodsCommentActivity.class);
                intent.putExtra("CODE", mCode);
                intent.putExtra("TRANSPORT_NAME", mTransprotName);
                intent.putExtra("TRANSPORT_TEL", mDriverPhone);
                startActivity(intent);
                break;
            case R.id.tv_download_transport:
                String url = "http://shop.example/api/service/app/cloud/transport/downTransportInfo?code="
                        + mTransportCode + "&pk=" + B2BApplication.getInstance().loginModel.getCurrentUserPK();
                CommonUtil.openBrowser(this, url);
                break;
            case R.id.tv_receive:
                //已收货
                mViewModel.confirmReceipt(mCode);
                break;
        }
    }


    /**
     * Returns with a toast if either end point is missing. The waypoint is sent only when it is
     * non-null and differs from both the start and the end by equals; otherwise the query carries
     * no waypoints. Only ROUTE_TYPE_DRIVE issues a query, with mode as the driving strategy and no
     * avoid areas or roads; the result arrives in onDriveRouteSearched.
     */
    public void searchRouteResult(int routeType, int mode) {

        if (mStartPoint == null) {
            ToastUtils.showLong("起点未设置");
            return;
        }
        if (mEndPoint == null) {
            ToastUtils.showLong("终点未设置");
            return;
        }
        Log.d(TAG, "起点经纬度：" + mStartPoint.toString());
        Log.d(TAG, "终点经纬度：" + mEndPoint.toString());

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        middlePointList.clear();
        if (mMiddlePoint != null) {//途经点不能为空
            Log.d(TAG, "途经点经纬度：" + mMiddlePoint.toString());
            if (!mStartPoint.equals(mMiddlePoint) && !mEndPoint.equals(mMiddlePoint)) {//途经点不能与起点或终点一致
                middlePointList.add(mMiddlePoint);
            }
        }
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query;
            if (middlePointList.size() > 0) {
                query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, middlePointList, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            } else {
                query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            }
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clearing first keeps a repeated search from stacking a second route on the old one.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first returned path is drawn; the overlay also gets the waypoint
                    // list and the shipment's track data.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            mContext, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), middlePointList);
                    drivingRouteOverlay.setTrackInfo(mMapTrackInfoData);
                    //不显示默认途经点图标
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    //关闭颜色渲染线条
                    drivingRouteOverlay.setIsColorfulline(false);
                    // The overlay is removed before being added, then the camera zooms to fit the
                    // whole route, and only then is the map revealed and loading closed.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();//缩放至展示整条路线
                    mapView.setVisibility(View.VISIBLE);
                    closeLoading();
                } else {
                    closeLoading();
                    ToastUtils.showLong("对不起，没有搜索到相关数据！");
                }

            } else {
                closeLoading();
                ToastUtils.showLong("对不起，没有搜索到相关数据！");
            }
        } else {
            closeLoading();
            // On a failed search the raw AMap error code is shown as the toast text.
            ToastUtils.showLong(errorCode + "");
        }


    }

    /**
     * Required by the listener interface; only drive searches are issued, so the bus, ride and
     * walk callbacks do nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    /**
     * Required by the geocode listener; no reverse geocoding is requested.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    /**
     * 地址转经纬度回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
        // Takes the first match as the destination. If the track data has no end city, the city
        // from the match is filled in. The loading indicator stays open until the drive-route
        // callback closes it. When nothing matches or the code is an error, loading is closed and
        // the status strip is shown again in place of the map.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                if (address != null) {
                    Log.d(TAG, "地址转换经纬度 成功 address: 经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                            + address.getFormatAddress());
                    if (mMapTrackInfoData != null && StringUtils.isEmpty(mMapTrackInfoData.getEndcity())) {
                        mMapTrackInfoData.setEndcity(address.getCity());
                    }
                    //地址转换为经纬度成功后，画线
                    mEndPoint = address.getLatLonPoint();//终点
                    searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
                }
            } else {
                Log.d(TAG, "地址转换经纬度失败：没有搜索到相关数据！");
                closeLoading();
                rvListState.setVisibility(View.VISIBLE);
            }

        } else {
            Log.d(TAG, "地址转换经纬度失败 错误码：" + code);
            closeLoading();
            rvListState.setVisibility(View.VISIBLE);
        }
    }


}
