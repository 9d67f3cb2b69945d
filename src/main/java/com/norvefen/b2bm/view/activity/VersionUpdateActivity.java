/*
 * Prompts the user to install a newer app version and downloads the APK through Aria. start puts
 * the VersionUpdateModel in the Intent; onCreate registers this activity with Aria, and initView
 * shows the version name and update text and records the APK URL in mUrl. Tapping update checks
 * storage permission and asks for it if it is missing; once granted, the buttons hide, the
 * progress bar shows and startDownload creates the task. Aria callbacks act only when the task key
 * equals mUrl. An update type of "2" hides cancel and blocks the back key.
 */
package com.norvefen.b2bm.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.ALog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.VersionUpdateModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.widget.HorizontalProgressBarWithNumber;

import java.io.File;

public class VersionUpdateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Ties the result in onRequestPermissionsResult back to the request made in onClick.
     */
    private final int PERMISSION_REQUEST_CODE = 0x20;
    private SPUtils mSPUtils;
    private Guideline guideline;
    private HorizontalProgressBarWithNumber progressBarWithNumber;
    private LinearLayout llBottom;
    private TextView btnCancel;
    private TextView btnUpdate;
    private TextView tvVersionName;
    private TextView tvUpdateContent;
    private TextView tvUpdateLable;
    private VersionUpdateModel versionUpdateModel;
    /**
     * Set to the id returned by create in startDownload, and reset to -1 when the matching task is
     * cancelled.
     */
    private long mTaskId = -1;
    private static final String TAG = "VersionUpdateActivity";
    /**
     * Both storage permissions are requested together, while onClick checks only the write
     * permission when deciding whether to ask.
     */
    private final String[] STORAGE_PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        // Registering lets Aria deliver the annotated callbacks below to this instance; onDestroy
        // unregisters it.
        Aria.download(this).register();
        initView();
    }

    private void initView() {
        mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
        versionUpdateModel = (VersionUpdateModel) getIntent().getSerializableExtra("VersionUpdate");
        tvVersionName = findViewById(R.id.tv_version_name);
        tvUpdateContent = findViewById(R.id.tv_update_content);
        llBottom = findViewById(R.id.ll_bottom);
        btnCancel = findViewById(R.id.btn_cancel);
        btnUpdate = findViewById(R.id.btn_update);
        progressBarWithNumber= (HorizontalProgressBarWithNumber) findViewById(R.id.pb);
        btnCancel.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        // With update type "2", cancel is hidden here and the back key is consumed in onKeyDown,
        // so the prompt cannot be dismissed.
        if ("2".equals(versionUpdateModel.getUpdateType())) {
            btnCancel.setVisibility(View.GONE);
        }
        tvVersionName.setText(versionUpdateModel.getVersionName());
        // The update text is split on the Chinese full stop, and each piece gets its own line; for
        // example "A。B" becomes "A\nB\n". Trailing empty pieces are dropped by split, and text
        // with no full stop stays as one line.
        String[] updateContent = versionUpdateModel.getUpdateContent().split("。");
        if (updateContent != null && updateContent.length > 0) {
            String content = "";
            for (int i = 0; i < updateContent.length; i++) {
                content = content + updateContent[i] + "\n";
            }
            tvUpdateContent.setText(content);
        }
        // mUrl is both the download source and the key that every callback compares against.
        mUrl = versionUpdateModel.getUpdateApkUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Cancel stores false under the version-update key in the shared preferences file
                // before closing.
                mSPUtils.put(CommonUtil.getVersionUpdateKey(), false);
                finish();
                break;
            case R.id.btn_update:
                // When write permission is missing, the download waits for
                // onRequestPermissionsResult instead of starting here.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, STORAGE_PERMISSION, PERMISSION_REQUEST_CODE);
                } else {
                    btnCancel.setVisibility(View.GONE);
                    btnUpdate.setVisibility(View.GONE);
                    progressBarWithNumber.setVisibility(View.VISIBLE);
                    startDownload();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Every result must be granted, and one denial breaks out with false. An empty
                // result array also leaves the flag false, which shows the permission toast.
                boolean isAllGrant = false;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        isAllGrant = true;
                    } else {
                        isAllGrant = false;
                        break;
                    }
                }
                if (isAllGrant) {
                    btnCancel.setVisibility(View.GONE);
                    btnUpdate.setVisibility(View.GONE);
                    progressBarWithNumber.setVisibility(View.VISIBLE);
                    startDownload();
                } else {
                    Toast.makeText(this, "请打开存储权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    //设置下载地址
    private String mUrl = "";

    @Download.onWait
    public void onWait(DownloadTask task) {
        // Each callback filters on the task key matching mUrl, so events for other keys are
        // ignored.
        if (task.getKey().equals(mUrl)) {
            Log.d(TAG, "wait ==> " + task.getDownloadEntity().getFileName());
        }
    }

    @Download.onPre
    public void onPre(DownloadTask task) {
        if (task.getKey().equals(mUrl)) {
            Log.d(TAG, "onPre ==> ");
        }
    }

    @Download.onTaskStart
    public void onTaskStart(DownloadTask task) {
        if (task.getKey().equals(mUrl)) {
            Log.d(TAG, "onTaskStart ==> ");
            ALog.d(TAG, "isComplete = " + task.isComplete() + ", state = " + task.getState());
            // The bar restarts at 0 each time the matching task starts.
            progressBarWithNumber.setProgress(0);
        }
    }

    @Download.onTaskRunning
    public void onTaskRunning(DownloadTask task) {
        if (task.getKey().equals(mUrl)) {
            Log.d(TAG, "onTaskRunning ==> " + task.getPercent());
            // The percent goes straight to the bar, on the same 0 to 100 scale as the 100 set on
            // completion.
            progressBarWithNumber.setProgress(task.getPercent());
        }
    }

    @Download.onTaskResume
    public void onTaskResume(DownloadTask task) {
        if (task.getKey().equals(mUrl)) {
            ALog.d(TAG, "onTaskResume ==>");
        }
    }

    @Download.onTaskStop
    public void onTaskStop(DownloadTask task) {
        if (task.getKey().equals(mUrl)) {
            ALog.d(TAG, "onTaskStop ==>");
        }
    }

    @Download.onTaskCancel
    public void onTaskCancel(DownloadTask task) {
        if (task.getKey().equals(mUrl)) {
            mTaskId = -1;
            Log.d(TAG, "onTaskCancel ==>");
        }
    }

    @Download.onTaskFail
    public void onTaskFail(DownloadTask task, Exception e) {
        // The toast and log come before the key check; the UI reset below runs only for a non-null
        // task whose key matches mUrl.
        ALog.d(TAG, "下载失败");
        Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
        if (task == null || !task.getKey().equals(mUrl)) {
            return;
        }
        Log.d(TAG, "onTaskFail ==>");
        progressBarWithNumber.setVisibility(View.GONE);
        // Showing update again allows a retry, which reruns the permission check and
        // startDownload.
        btnUpdate.setVisibility(View.VISIBLE);
    }

    @Download.onTaskComplete
    public void onTaskComplete(DownloadTask task) {
        if (task.getKey().equals(mUrl)) {
            Toast.makeText(this, "下载成功", Toast.LENGTH_SHORT).show();
            // The file handed to the installer is the path the task reports, not one rebuilt here.
            File file=new File(task.getFilePath());
            ALog.d(TAG,"下载完成的文件md5: " + com.arialyy.aria.util.CommonUtil.getFileMD5(file));
            progressBarWithNumber.setProgress(100);
            // Installation is started before finish closes this screen.
            CommonUtil.installAPK(this, file);
            finish();
        }
    }

    private void startDownload() {
        File pappDir = new File(GlobalConstant.APK_DOWN_DIR);
        // A missing download directory is created; an existing one is emptied, so files from an
        // earlier download are removed before the new one.
        if (!pappDir.exists()) {
            pappDir.mkdirs();
        }else {
            FileUtils.deleteAllInDir(pappDir);
        }
        HttpOption option = new HttpOption();
        option.useServerFileName(true);
        // create returns the new task's id, which is kept in mTaskId.
        mTaskId = Aria.download(this)
                .load(mUrl)     //读取下载地址
                .setFilePath(GlobalConstant.APK_DOWN_PATH) //设置文件保存的完整路径
                .ignoreFilePathOccupy() //忽略路径被占用
                .option(option)
                .ignoreCheckPermissions() //忽略权限检测
                .create();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For update type "2" the back key is consumed, so back cannot leave the screen; other
        // keys and other types fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && "2".equals(versionUpdateModel.getUpdateType())) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The extra key must match the one initView reads.
     */
    public static void start(Context context, VersionUpdateModel model) {
        Intent intent = new Intent(context, VersionUpdateActivity.class);
        intent.putExtra("VersionUpdate", model);
        context.startActivity(intent);
    }
}
