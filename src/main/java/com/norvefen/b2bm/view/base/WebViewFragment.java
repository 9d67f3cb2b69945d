/*
 * Hosts a JavaScript-bridge WebView that loads the "url" argument, optionally with a "headers"
 * map, and answers the page's file inputs, external-app links and installer downloads. On attach
 * it creates the bridge handler manager and the download helper, and these must exist before
 * onViewCreated configures the WebView and hands it to onInitWebView. The chrome client routes
 * file chooser requests either to an image dialog (library or camera, each gated by
 * WebViewFragmentPermissionsDispatcher) or to a generic document picker. onActivityResult then
 * compresses or parses the picked content and hands it back through the single stored callback.
 * The view client sends matching URLs to another app or to downloadFile, which installs the
 * package when the download succeeds.
 */
package com.norvefen.b2bm.view.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arialyy.aria.core.task.DownloadTask;
import com.norvefen.androidbase.tool.FileManager;
import com.norvefen.androidbase.tool.ImageUtil;
import com.norvefen.androidbase.view.AppBaseFragment;
import com.norvefen.androidbase.view.inter.InterToolbarActivity;
import com.norvefen.androidbase.web.CommonWebChromeClient;
import com.norvefen.androidbase.web.CommonWebViewClient;
import com.norvefen.androidbase.web.manager.WVJBFragment;
import com.norvefen.androidbase.web.manager.WVJBHandlerManager;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.utils.DownloadUtil;
import com.norvefen.b2bm.utils.PermissionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class WebViewFragment extends AppBaseFragment implements WVJBFragment {

    /**
     * Request codes for the three pickers, told apart in onActivityResult; a subclass starting its
     * own activities must use other values.
     */
    public static final int REQUEST_CAMERA = 10000;
    public static final int REQUEST_FROM_LIBRARY = 10001;
    public static final int REQUEST_FILE = 10002;

    private String url;
    /**
     * Set by takePhoto before the camera starts and read back on REQUEST_CAMERA, since the camera
     * result carries no data URI.
     */
    private Uri mPhotoUri;
    public DownloadUtil mDownloadutil;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here, before onViewCreated, because initWebView calls onInitWebView, which uses
        // handlerManager.
        handlerManager = new WVJBHandlerManager(this);
        mDownloadutil = new DownloadUtil(getActivity());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated fragment reload the same address rather than the argument's.
        outState.putString("url", url);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle so the page's work pauses and resumes with the fragment.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onDestroy() {
        // Nulled after destroy so later code can tell that the WebView is gone.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        mDownloadutil.unRegister();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        url = getArguments() != null ? getArguments().getString("url") : "";

        return inflater.inflate(R.layout.layout_webpage, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mProgressBar = view.findViewById(R.id.pb_loading);
        mWebView = view.findViewById(R.id.webView);
        mRefreshLayout = view.findViewById(R.id.swipe_refresh);
        mWebView.setBackgroundResource(com.norvefen.b2bm.R.drawable.ic_loading);
        initWebView();

        initSwipeRefreshLayout();

        // On recreation the saved url replaces the one read from the arguments in onCreateView,
        // but the headers still come from the arguments.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }

        HashMap<String, String> headers = getArguments() != null
                ? (HashMap<String, String>) getArguments().getSerializable("headers") : null;
        if (headers != null){
            mWebView.loadUrl(url, headers);
        }else {
            mWebView.loadUrl(url);
        }
    }

    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mRefreshLayout;
    private WVJBWebView mWebView;

    private void initWebView() {

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存
        settings.setAppCachePath(getContext().getCacheDir() + File.separator + "webcache");
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        CommonWebChromeClient client = new CommonWebChromeClient(getContext()) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                onProgressChange(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // If the permission helper reports false, returning false tells the WebView that
                // no chooser was opened.
                if (!PermissionUtil.applyPermission(getActivity(), 1)) {
                    return false;
                }

                // Held until onFileChosen delivers a result; the WebView expects each chooser
                // request to be answered exactly once.
                mFilePathCallback = filePathCallback;

                String[] mimeTypes = fileChooserParams.getAcceptTypes();
                if (mimeTypes != null && mimeTypes.length > 0) {
                    ArrayList<String> list = new ArrayList<>();
                    // Accept types may arrive comma-joined, so each entry is split;
                    // {"image/png,image/jpeg"} becomes two entries.
                    for (String type : mimeTypes) {
                        List<String> types = Arrays.asList(type.split(","));
                        list.addAll(types);
                    }
                    mimeTypes = list.toArray(mimeTypes);
                    if (mimeTypes.length > 0) {
                        boolean allImage = false;
                        for (String type : mimeTypes) {
                            if (type.contains("image"))
                                allImage = true;
                            else {
                                allImage = false;
                                break;
                            }
                        }

                        if (allImage) {
                            // Image-only inputs get the library/camera dialog; capture decides
                            // whether the camera is offered.
                            showImageChooserDialog(webView, fileChooserParams.isCaptureEnabled());
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                            startActivityForResult(Intent.createChooser(intent, ""), REQUEST_FILE);
                        }
                        return true;
                    }
                }
                return false;
            }
        };
        client.setProgressBar(mProgressBar);
        mWebView.setWebChromeClient(client);

        mWebView.setWebViewClient(new CommonWebViewClient(getContext()) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with this app-scheme prefix go only to overrideUrlLoading, which always
                // returns true for them, so the base client never sees them.
                if (!TextUtils.isEmpty(url) && url.startsWith("com.icbc.wapc")) {
                    return overrideUrlLoading(view, url);
                }
                return overrideUrlLoading(view, url) || super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false here makes the WebView load any request that comes through this
                // overload itself; the routing above runs only when the string overload is called.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Stops the pull-to-refresh spinner on failure so it does not keep spinning.
                mRefreshLayout.setRefreshing(false);
                onPageLoadError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 加载完毕view
                mWebView.evaluateJavascript("if (yw.onBridgeLoaded) {yw.onBridgeLoaded();}");
                // The spinner is cleared after the bridge hook is called, whether the load came
                // from refresh or not.
                mRefreshLayout.setRefreshing(false);
                WebViewFragment.this.onPageFinished();
            }
        });

        onInitWebView(mWebView);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote to mPhotoUri; its result is compressed before it is handed
                    // to the page.
                    compressImage(mPhotoUri);
                } else
                    onFileChosen(null);
                break;

            case REQUEST_FROM_LIBRARY:
                if (resultCode == Activity.RESULT_OK) {
                    compressImage(data.getData());
                } else
                    onFileChosen(null);
                break;

            case REQUEST_FILE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // parseResult turns the picker result into a Uri array, or null when
                    // cancelled.
                    onFileChosen(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                }
                break;

            default:
                break;
        }
        // Called after the switch so that parent classes also see every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private ValueCallback<Uri[]> mFilePathCallback;

    private WVJBHandlerManager handlerManager;

    /**
     * Subclasses that override this should call super, or no bridge handlers are registered on the
     * WebView.
     */
    protected void onInitWebView(WVJBWebView webView) {
        handlerManager.init(webView);
    }

    protected void onPageLoadError(WebView view, int errorCode, String description, String failingUrl) {
    }

    protected void onProgressChange(int progress) {
    }

    protected boolean overrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url) ) {
            if(url.startsWith("com.icbc.wapc")){//调用工行支付接口
                // When the target app is installed, the URL is opened as an intent; otherwise a
                // toast asks the user to install it.
                if(checkPackInfo("com.icbc.wapc")){
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    showToast("请先安装工商银行企业手机银行App");
                }
                // Returns true in both branches so the WebView never tries to load the scheme
                // itself.
                return true;
            }else if (url.startsWith("http://www.icbc.com.cn") && url.endsWith(".apk")) {//工行app下载地址
                downloadFile(url, true);
                return true;
            }
        }
        return false;
    }

    protected void onPageFinished() {
        getToolbarActivity();
    }

    /**
     * 显示图片选择器
     */
    private void showImageChooserDialog(WebView view, boolean captureEnabled) {
        if (captureEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("选择图片");
            String[] items = {"相册", "相机"};
            // Item 0 is the library and item 1 the camera, matching the order of items.
            builder.setItems(items, (dialog, which) -> {
                if (which == 0) {
                    WebViewFragmentPermissionsDispatcher.chooseImageFromLibraryWithPermissionCheck(this);
                } else {
                    WebViewFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(this);
                }
            });
            // Dismissing the dialog answers the pending chooser with null.
            builder.setOnCancelListener(dialog -> {
                onFileChosen(null);
            });
            builder.create().show();
        } else {
            // Without capture the library is opened directly.
            WebViewFragmentPermissionsDispatcher.chooseImageFromLibraryWithPermissionCheck(this);
        }
    }

    /**
     * SwipeRefreshLayout初始化
     */
    private void initSwipeRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * Reloads from the arguments, not the saved url, and does nothing when the arguments are
     * missing or their url is empty.
     */
    public void refresh() {

        if (getArguments() == null)
            return;
        String url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, String> headers = (HashMap<String, String>) getArguments().getSerializable("headers");
            if (headers != null){
                mWebView.loadUrl(url, headers);
            }else {
                mWebView.loadUrl(url);
            }
        }

    }

    /**
     * Clears the callback after one delivery, so a late or repeated result is dropped and not sent
     * twice.
     */
    private void onFileChosen(Uri[] results) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(results);
                mFilePathCallback = null;
            }
        }
    }

    void chooseImageFromLibrary() {
        ImageUtil.chooseFromLib(this, REQUEST_FROM_LIBRARY);
    }

    void takePhoto() {
        // The file provider authority name is passed as given, and the URI is kept for
        // onActivityResult.
        mPhotoUri = FileManager.getTempImageUri(getContext(), "FileProvider1");
        ImageUtil.takePhoto(this, REQUEST_CAMERA, mPhotoUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the grant results on so an approved request continues to the library or the
        // camera.
        WebViewFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 根据包名判断是否安装应用
     */
    private boolean checkPackInfo(String name) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is not installed; the exception is caught and
            // leaves packageInfo null, which yields false.
            packageInfo = getActivity().getPackageManager()
                    .getPackageInfo(name, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    private void compressImage(Uri imageUri) {
        // Resolves the content or file URI to a real path; a missing path or file answers the
        // chooser with null.
        String path = ImageUtil.resolveImageUriToActual(getContext(), imageUri);
        if (path == null || !new File(path).exists()) {
            onFileChosen(null);
            return;
        }

        try {
            // The compressed copy goes to the temp directory and is returned as a provider URI, so
            // the page receives the copy and not the original.
            File dest = ImageUtil.getCompressedFile(path, FileManager.getTempDir(getContext()));
            if (dest != null)
                onFileChosen(new Uri[]{FileManager.getFileUri(getContext(), dest, "FileProvider1")});
            else
                onFileChosen(null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            onFileChosen(null);
        }
    }

    @Override
    public WVJBWebView getWVJBWebView() {
        return mWebView;
    }

    @Override
    public void setRefreshEnabled(boolean b) {
        mRefreshLayout.setEnabled(b);
    }

    @Override
    public WVJBHandlerManager getHandlerManager() {
        return handlerManager;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public InterToolbarActivity getToolbarActivity() {
        // Returns null when the host activity has no toolbar, so callers must check.
        if (getActivity() instanceof InterToolbarActivity)
            return (InterToolbarActivity) getActivity();
        return null;
    }

    /**
     * 开始下载
     *
     * @param url     下载的URL
     * @param bOpen   下载完成后是否打开
     */
    protected void downloadFile(String url, boolean bOpen) {
        // The file name is everything after the last slash, so ".../pkg/setup.apk" saves as
        // "setup.apk".
        String filename = url.substring(url.lastIndexOf("/") + 1);
        final File file = new File(DownloadUtil.FILE_SAVE_PATH + "/" + filename);
        if (file.exists()) {
            // An earlier copy with that name is deleted so the download starts fresh.
            file.delete();//重新下载
        }
        // Each call replaces the helper's listener, so only the latest download's callbacks drive
        // the dialog.
        mDownloadutil.setOnDownloadListener(new DownloadUtil.onDownloadListener() {

            // Built when the listener is created, configured in onDownloadPre and shown only in
            // onDownloadStart.
            private ProgressDialog mProgressDialog = new ProgressDialog(getContext());

            @Override
            public void onDownloadWait(long taskId) {

            }

            @Override
            public void onDownloadPre(long taskId) {
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog unregisters the helper and so stops the download.
                        mDownloadutil.unRegister();//取消下载
                        showToast("下载已取消");
                    }
                });
                mProgressDialog.setCancelable(true);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            public void onDownloadStart(long taskId) {
                mProgressDialog.setMessage("正在下载...");
                mProgressDialog.show();
            }

            @Override
            public void onDownloadSuccess(DownloadTask task) {
                mProgressDialog.dismiss();
                showToast("下载成功");
                mDownloadutil.unRegister();
                if (bOpen)//打开安装包
                    openFile(file.getAbsolutePath());
            }

            @Override
            public void onDownloading(long taskId, String size, int progress) {

            }

            @Override
            public void onDownloadFail(long taskId) {
                mProgressDialog.dismiss();
                showToast("下载失败");
                mDownloadutil.unRegister();
            }
        });
        mDownloadutil.downLoad(getActivity(), url, filename);
    }

    protected void openFile(String file) {
        try {
            File file2 = new File(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N, file URIs may not be shared with other apps, so a FileProvider
            // content URI with read permission is used.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(this.getContext(), "com.norvefen.b2bm.FileProvider1", file2);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                String type = "application/vnd.android.package-archive";
                intent.setDataAndType(Uri.fromFile(file2), type);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.getActivity(), getActivity().getString(com.norvefen.b2bm.R.string.no_application_to_open_file), Toast.LENGTH_LONG).show();
        }
    }
}
