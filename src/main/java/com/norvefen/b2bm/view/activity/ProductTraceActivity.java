/*
 * Shows trace details for one product code, taken either from a camera scan or from serial numbers
 * passed in the launching intent. The query also needs the user's province, so initView starts the
 * location lookup first. A location fix is turned into a province by the system geocoder, or by a
 * web lookup when that fails, and is stored in provinceArea. Each code path schedules
 * getProductTraceInfo after a short delay. If no province is known yet, the query marks itself
 * waiting and retryTrace runs it again once a province is stored; the first returned record then
 * fills the product views.
 */
package com.norvefen.b2bm.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huawei.hms.ml.scan.HmsScan;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.http.RetrofitClient;
import com.norvefen.b2bm.data.model.ProductTraceModel;
import com.norvefen.b2bm.data.model.baidu.AddressComponent;
import com.norvefen.b2bm.data.model.baidu.AddressResult;
import com.norvefen.b2bm.data.model.baidu.BaiduAddress;
import com.norvefen.b2bm.data.source.remote.B2bApiService;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.my.ProductTraceViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductTraceActivity extends NewBaseActivity<ProductTraceViewModel> {
    @BindView(R.id.img_product)
    public ImageView imgProduct;
    @BindView(R.id.tv_bref)
    public TextView tvBref;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_product_type)
    public TextView tvProductType;
    @BindView(R.id.tv_product_batch)
    public TextView tvProductBatch;
    @BindView(R.id.tv_materiel_code)
    public TextView tvMaterielCode;
    @BindView(R.id.tv_range)
    public TextView tvRange;
    @BindView(R.id.tv_scan_num)
    public TextView tvScanNum;
    @BindView(R.id.tv_close)
    public TextView tvClose;
    @BindView(R.id.tv_scan)
    public TextView tvScan;
    @BindView(R.id.cl_top)
    public ConstraintLayout clTop;
    @BindView(R.id.ll_product)
    public LinearLayout llProduct;
    private String TAG = "ProductTraceActivity";
    /**
     * Request code shared by the scan launch in clickEvent and the check in onActivityResult; only
     * results carrying it are read as scans.
     */
    private static final int REQUEST_CODE_SCAN = 1;
    /**
     * The serial numbers and scanValue are alternatives: handleScanValue clears both serial
     * numbers and handleInputValue clears scanValue, so the query gets either a scan value or
     * serial numbers, with the other side empty.
     */
    private String serialNumber1;
    private String serialNumber2;
    private String scanValue;
    private B2bApiService b2bApiService;

    /**
     * Request code sent with the location permission request in checkPermission.
     */
    private int LOCATION_PERMISSION_CODE = 666;
    private LocationManager locationManager;
    private Location mLocation;
    /**
     * Written on a background thread by handleLocation and read on the main thread by
     * getProductTraceInfo, hence volatile; null or empty means no province yet.
     */
    private volatile String provinceArea;
    private Geocoder geocoder;
    /**
     * Set while a query found no province yet; it runs again once the province arrives.
     */
    private boolean traceWaiting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_trace;
    }


    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        return "商品溯源";
    }

    @Override
    public void registerViewObservable() {

    }

    @Override
    public void initView() {
        b2bApiService = RetrofitClient.getInstance().create(B2bApiService.class);
        // Started before the codes are read so the location lookup can run during the delay before
        // the first query.
        checkPermission();
        HmsScan hmsScan = getIntent().getParcelableExtra("scanResult");
        serialNumber1 = getIntent().getStringExtra("SerialNumber1");
        serialNumber2 = getIntent().getStringExtra("SerialNumber2");
        clickEvent();
        // Order matters: a scan result clears both serial numbers, so handleInputValue then finds
        // serialNumber1 empty and does nothing, and a scan takes precedence over passed serial
        // numbers.
        handleScanValue(hmsScan);
        handleInputValue();
    }

    private void handleInputValue() {
        String val = "";
        // Nothing is queried unless serialNumber1 is set, and serialNumber2 alone is ignored. With
        // "A1" and "B2" the code view shows "A1/B2"; with only "A1" it shows "A1".
        if (StringUtils.isNotEmpty(serialNumber1)) {
            val = serialNumber1;
            if (!StringUtils.isEmpty(serialNumber2)) {
                val += "/" + serialNumber2;
            }
            tvCode.setText(val);
            scanValue = "";
            // If provinceArea is still empty when it fires, the query shows a toast and runs again
            // once the province arrives. The 1 s delay leaves the location lookup time to finish.
            imgProduct.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getProductTraceInfo();
                }
            }, 1000);
        }
    }

    private void clickEvent() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到拍照界面扫描界面
                Intent intent = new Intent(ProductTraceActivity.this, ScanActivity.class);
                intent.putExtra("type", 2);
                // The scan result comes back through onActivityResult under REQUEST_CODE_SCAN.
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
    }

    private void checkPermission() {
        // A request is made only when both permissions are missing; holding either one goes
        // straight to getLocation. The answer arrives in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},LOCATION_PERMISSION_CODE);
        } else {
            getLocation();
        }
    }

    private void getLocation() {
        try {
            //1、检查定位权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "initLocation: 没有定位权限");
                return;
            }

            //2、获取定位管理器
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            // Takes the last known fix from every provider and keeps the one with the smallest
            // accuracy radius, e.g. 20 m beats 50 m; providers with no cached fix are skipped.
            List<String> providers = locationManager.getAllProviders();
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                //精度越小，定位越精准
                if (location != null && (mLocation == null || location.getAccuracy() < mLocation.getAccuracy())) {
                    mLocation = location;
                }
            }

            // Also asks the network provider for fresh fixes (at most every 100 ms, after 10 m of
            // movement); locationListener handles the first one and then unregisters.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    100, 10, locationListener);

            // With no cached fix, the province is resolved only when the network provider delivers
            // one. handleLocation can thus run twice, once for the cached fix and once for the
            // fresh one, and the later run overwrites provinceArea.
            if (mLocation != null) {
                new Thread(this::handleLocation).start();
            }
        } catch (Exception e) {
            Log.i(TAG, "initLocation: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Handles the first delivered fix: it stores the fix, unregisters, and resolves the province
     * off the main thread.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                mLocation = location;
                removeListener();
                new Thread(ProductTraceActivity.this::handleLocation).start();
            }
        }
    };

    /**
     * Requires mLocation to be non-null. If Geocoder returns no admin area, this falls back to the
     * web lookup. Runs off the main thread, since the geocoder may wait on the network.
     */
    private void handleLocation() {
        //将经纬度信息，转换成地理位置信息。
        try {
            geocoder = new Geocoder(this);
            // Asks for at most one address; only its admin area is used as the province.
            List<Address> addresses = geocoder.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
            if (CollectionUtils.isNotEmpty(addresses) && StringUtils.isNotEmpty(addresses.get(0).getAdminArea())) {
                //此处成功获取到用户当前经纬度所在的的位置信息
                Log.d(TAG, addresses.toString());
                provinceArea = addresses.get(0).getAdminArea(); //当前区域
                // Switched to the main thread because retryTrace may start the query, which
                // touches views and LiveData.
                runOnUiThread(this::retryTrace);
            } else {
                //系统无法解析省份时，通过接口查询
                runOnUiThread(this::obtainProvince);
            }
        } catch (Exception e) {
            Log.i(TAG, "handleLocation: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs again the query that found no province yet, if there was one.
     */
    private void retryTrace() {
        if (traceWaiting) {
            getProductTraceInfo();
        }
    }

    private void getProductTraceInfo() {

        // traceWaiting is recomputed on each call, so a query that gets through clears it and
        // later province updates do not run it again.
        traceWaiting = StringUtils.isEmpty(provinceArea);
        if (traceWaiting) {
            toastLong("无法获取定位信息");
            Log.d(TAG, "getProductTraceInfo: provinceArea: " + provinceArea + " scanValue: " + scanValue);
            return;
        }
        // The province is sent with whichever of scanValue or the serial numbers is set. Only the
        // first record of a non-empty list is shown; an empty list and a failure give the same
        // toast.
        mViewModel.getProductTraceInfo(scanValue, provinceArea, serialNumber1, serialNumber2).observe(this
                , new MutableLiveDataObserver<List<ProductTraceModel>>() {
                    @Override
                    public void onSuccess(List<ProductTraceModel> productTraceModels) {
                        if (CollectionUtils.isNotEmpty(productTraceModels)) {
                            handleTraceInfo(productTraceModels.get(0));
                        } else {
                            toastLong("暂无当前产品数据！");
                        }
                    }

                    @Override
                    public void onFail(Ret2 ret) {
                        toastLong("暂无当前产品数据！");
                    }
                });
    }

    private void handleTraceInfo(ProductTraceModel productTraceModel) {
        // Both panels become visible only once a record arrives. The product name and the scan
        // type each fill two views. Without a picture URL the image view keeps whatever it already
        // showed.
        clTop.setVisibility(View.VISIBLE);
        llProduct.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(productTraceModel.getPictureUrl())) {
            Glide.with(this).load(productTraceModel.getPictureUrl()).apply(GlobalConstant.OPTIONS_PRODUCT_TRACE_IMG).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imgProduct);
        }
        tvBref.setText(productTraceModel.getProductName());
        tvType.setText(productTraceModel.getScanType());
        tvProductType.setText(productTraceModel.getScanType());
        tvProductName.setText(productTraceModel.getProductName());
        tvMaterielCode.setText(productTraceModel.getProductCode());
        tvProductBatch.setText(productTraceModel.getBatchNumber());
        tvRange.setText(productTraceModel.getRange());
        tvScanNum.setText(productTraceModel.getScanNum());
    }

    /**
     * Sends "latitude,longitude", e.g. "31.23,121.47". The request runs asynchronously, so
     * provinceArea may arrive after a delayed query has already given up; that query then runs again.
     */
    private void obtainProvince() {
        String location = mLocation.getLatitude() + "," + mLocation.getLongitude();
        Call<BaiduAddress> call = b2bApiService.queryAddressByBaidu(location, "json");
        showLoading();
        call.enqueue(new Callback<BaiduAddress>() {
            @Override
            public void onResponse(Call<BaiduAddress> call, Response<BaiduAddress> response) {
                closeLoading();
                BaiduAddress baiduAddress = response.body();
                // Each level of the response is checked. A non-OK status or a missing part leaves
                // provinceArea unchanged, so a waiting query stays waiting with no message.
                if (ObjectUtils.isNotEmpty(baiduAddress)) {
                    String status = baiduAddress.getStatus();
                    if ("OK".equals(status)) {
                        AddressResult result = baiduAddress.getResult();
                        if (ObjectUtils.isNotEmpty(result)) {
                            AddressComponent addressComponent = result.getAddressComponent();
                            if (ObjectUtils.isNotEmpty(addressComponent)) {
                                provinceArea = addressComponent.getProvince();
                                runOnUiThread(ProductTraceActivity.this::retryTrace);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaiduAddress> call, Throwable t) {
                // On a network failure the province stays unknown and only a short toast is shown.
                closeLoading();
                toastShort("获取省区失败：" + t.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without a fix before leaving, the listener is still registered.
        removeListener();
        super.onDestroy();
    }

    public void removeListener() {
        // locationManager is still null when getLocation returned before setting it, e.g. without
        // permission.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Either permission is enough. Fewer than two results counts as a refusal. finish()
        // does not return, so getLocation still runs and re-checks permission itself.
        if (permissions == null || grantResults == null || grantResults.length < 2
                || grantResults[0] != PackageManager.PERMISSION_GRANTED && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            toastLong("请给予应用定位相关权限后，再进行操作！");
            finish();
        }
        getLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, keeping the current code and trace on screen.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN) {
            HmsScan hmsScan = data.getParcelableExtra("scanResult");
            handleScanValue(hmsScan);
        }
    }

    private void handleScanValue(HmsScan hmsScan) {
        // A missing or empty scan value changes nothing. A valid one replaces the serial numbers
        // and queries after 500 ms, shorter than the 1 s used for serial numbers.
        if (hmsScan != null && !TextUtils.isEmpty(hmsScan.getOriginalValue())) {
            scanValue = hmsScan.getOriginalValue();
            tvCode.setText(scanValue);
            serialNumber1 = "";
            serialNumber2 = "";
            Log.d(TAG, "onActivityResult: " + scanValue);
            imgProduct.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getProductTraceInfo();
                }
            }, 500);
        }
    }
}
