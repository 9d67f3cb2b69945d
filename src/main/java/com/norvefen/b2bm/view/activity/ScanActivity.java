/*
 * Shows a full-screen camera scanner with a square decoding box centred on the screen and acts on
 * the first non-empty code it reads. onCreate reads the mode from the intent, builds the scanner
 * view and adds it to the layout, then wires the flashlight and manual-entry controls. In mode 1
 * the scan opens the product trace screen; in any other mode it becomes this activity's result.
 * Every lifecycle callback is forwarded to the scanner view, which onCreate creates, so it is set
 * before any of them run.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.hmsscankit.OnErrorCallback;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.norvefen.b2bm.R;

public class ScanActivity extends AppCompatActivity {
    public static final String SCAN_RESULT="scanResult";
    private RemoteView remoteView;
    private LinearLayout llInput,llLight;
    private ImageView imgLight;
    private TextView tvLightTip;
    /**
     * Mode 1 opens ProductTraceActivity with the scan. Every other value hands the scan back to
     * the caller through setResult.
     */
    private int type;

    /**
     * Size of the box in density-independent units. It is multiplied by the screen density to get
     * pixels.
     */
    final int SCAN_FRAME_SIZE = 300;
    int mScreenWidth;
    int mScreenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan);
        type=getIntent().getIntExtra("type", 1);
        if (getIntent().hasCategory("com.norvefen.qrscan")) {
            type = 2;   // the web bridge's QRScan: the code goes back to the page
        }
        ((ImageView)findViewById(R.id.back_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initRemoteView(savedInstanceState);
        initLight();
    }

    private void initRemoteView(Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;

        Rect rect = new Rect();
        // The pixel size is truncated to int before halving, and the box is centred on the screen
        // middle. For example, with density 3 and width 1080, the size is 900 and the half is 450,
        // so left is 540 - 450 = 90 and right is 990. With density 2.625, 787.5 truncates to 787,
        // and integer division gives a half of 393.
        rect.left = mScreenWidth/2 - (int)(density*SCAN_FRAME_SIZE)/2;
        rect.right = mScreenWidth/2 + (int)(density*SCAN_FRAME_SIZE)/2;
        rect.top = mScreenHeight / 2 - (int)(density*SCAN_FRAME_SIZE)/2;
        rect.bottom = mScreenHeight / 2 + (int)(density*SCAN_FRAME_SIZE) /2;
        // ALL_SCAN_TYPE lets the view decode every format it supports. Only codes inside the rect
        // are scanned.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScan.ALL_SCAN_TYPE).build();
        // Load the customized view to the activity.
        remoteView.onCreate(savedInstanceState);
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Empty or null results are ignored and the scanner keeps running. Only the first
                // decoded code is used, even when several are returned.
                if (result !=null && result.length>0 && result[0]!=null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    if(type == 1){
                        Intent intent = new Intent(ScanActivity.this, ProductTraceActivity.class);
                        // The whole scan object is passed under SCAN_RESULT, not just its text.
                        intent.putExtra(ScanActivity.SCAN_RESULT, result[0]);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra(ScanActivity.SCAN_RESULT, result[0]);
                        // The raw text is also put under "scan_result", so a caller that only
                        // needs the string can skip the scan object.
                        intent.putExtra("scan_result", result[0].getOriginalValue());
                        setResult(RESULT_OK, intent);
                    }
                    // The activity closes in both modes, so at most one accepted code is handled
                    // per launch.
                    finish();
                }
            }
        });
        remoteView.setOnErrorCallback(new OnErrorCallback() {
            @Override
            public void onError(int errorCode) {
                // Each listed error code gets its own long toast. Any other code is shown with its
                // number in front of a generic message.
                switch (errorCode){
                    case -1000:
                        ToastUtils.showLong("相机初始化异常 请检查设备的相机是否有问题。");
                        break;
                    case -1:
                        ToastUtils.showLong("无法解析条码内容类型。");
                        break;
                    case 1:
                        ToastUtils.showLong("请给予应用相机权限");
                        break;
                    case 2:
                        ToastUtils.showLong("请给予应用文件目录读取权限。");
                        break;
                    default:
                        ToastUtils.showLong(errorCode+" 无法解析条码内容。");
                        break;
                }
            }
        });

        // The scanner view fills the rim frame. Its bounding box still uses whole-screen pixel
        // coordinates from initRemoteView.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Add the customized view to the layout.
        FrameLayout frameLayout = findViewById(R.id.rim);
        frameLayout.addView(remoteView, params);
    }

    private void initLight() {
        tvLightTip = findViewById(R.id.tv_light_tip);
        imgLight = findViewById(R.id.img_light);
        llLight = findViewById(R.id.ll_light);
        // The light row and the input row are only wired to listeners here; their initial icon and
        // text come from the layout.
        llInput = findViewById(R.id.ll_input);

        llLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On devices without a flash, a toast is shown and the light icon and tip are left
                // unchanged.
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    //判断设备是否支持闪光灯
                    Toast.makeText(ScanActivity.this, "你的手机没有闪光灯!", Toast.LENGTH_SHORT).show();
                } else {
                    remoteView.switchLight();
                    // The status is read back after switching, so the icon and tip follow the
                    // light's real state instead of assuming the toggle worked.
                    if (remoteView.getLightStatus()) {
                        imgLight.setImageResource(R.mipmap.ic_light_open);
                        tvLightTip.setText("轻触关闭");
                    } else {
                        imgLight.setImageResource(R.mipmap.ic_light_close);
                        tvLightTip.setText("轻触点亮");
                    }
                }
            }
        });
        llInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual entry is started on top of this screen without finishing it, so going
                // back returns to the scanner.
                ActivityUtils.startActivity(ScanInputActivity.class);
            }
        });
    }

    //Lifecycle management.
    @Override
    protected void onStart() {
        super.onStart();
        // Forwarding each lifecycle step keeps the scanner camera started, resumed, paused and
        // stopped in step with the activity.
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the scanner view release what it holds when the activity is destroyed.
        remoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }
}
