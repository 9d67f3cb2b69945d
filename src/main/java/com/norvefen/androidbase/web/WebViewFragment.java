/*
 * Fragment that hosts a bridge-enabled WebView and loads the URL, plus optional headers, from its
 * ArgsBuilder arguments. Setup runs in onViewCreated: WebView settings, a chrome client that
 * answers file choosers, a view client that adds page hooks, and then the bridge handler manager
 * created in onAttach. A file chooser request goes from onShowFileChooser through an image dialog
 * or the system picker, the permission dispatcher and onActivityResult, and its results are
 * delivered through onFileChosen. Subclasses customise behaviour through onInitWebView,
 * overrideUrlLoading, onPageLoadError and onPageFinished.
 */
package com.norvefen.androidbase.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvefen.androidbase.R;
import com.norvefen.androidbase.tool.FileManager;
import com.norvefen.androidbase.tool.ImageUtil;
import com.norvefen.androidbase.view.AppBaseFragment;
import com.norvefen.androidbase.view.inter.InterToolbarActivity;
import com.norvefen.androidbase.web.manager.WVJBFragment;
import com.norvefen.androidbase.web.manager.WVJBHandlerManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.HashMap;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class WebViewFragment extends AppBaseFragment implements WVJBFragment {

    public static final int REQUEST_CAMERA = 10000;
    public static final int REQUEST_FROM_LIBRARY = 10001;
    public static final int REQUEST_FILE = 10002;
    /**
     * Camera output target, set in takePhoto and read back when the REQUEST_CAMERA result arrives,
     * because the camera result intent is not used.
     */
    private Uri mPhotoUri;
    private WVJBHandlerManager handlerManager;
    private ValueCallback<Uri> mUploadFile;
    /**
     * Pending chooser callback from onShowFileChooser; it is cleared after its first answer.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private String url;

    private WVJBWebView mWebView;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        handlerManager = new WVJBHandlerManager(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onDestroy() {
        // The null check and reset keep destroy from running twice on the same WebView.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The arguments give the initial URL; without arguments the URL is empty.
        url = args != null ? args.getString("url") : "";
        return inflater.inflate(R.layout.layout_webpage, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mProgressBar = view.findViewById(R.id.pb_loading);
        mWebView = view.findViewById(R.id.webView);
        mRefreshLayout = view.findViewById(R.id.swipe_refresh);

        initWebView();
        initSwipeRefreshLayout();

        // After recreation, a saved URL replaces the one from the arguments, while headers are
        // still taken from the arguments.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }

        Bundle args = getArguments();
        Serializable serializable = args != null ? args.getSerializable(ArgsBuilder.HEADERS) : null;
        if (serializable != null) {
            mWebView.loadUrl(url, (HashMap<String, String>) serializable);
        } else {
            mWebView.loadUrl(url);
        }
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCachePath(getContext().getCacheDir() + File.separator + "webcache");
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        CommonWebChromeClient webChromeClient = new CommonWebChromeClient(getContext()) {

            // For Lollipop 5.0+ Devices
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;

                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes.length > 0) {
                    boolean isImg = false;
                    for (String acceptType : acceptTypes) {
                        if (acceptType.contains("image")) {
                            isImg = true;
                            break;
                        }
                    }
                    if (isImg) {
                        showImageChooserDialog(mWebView, fileChooserParams.isCaptureEnabled());
                    } else {
                        Intent intent = fileChooserParams.createIntent();
                        startActivityForResult(intent, REQUEST_FILE);
                    }
                    return true;
                } else {
                    return false;
                }

            }

        };
        webChromeClient.setProgressBar(mProgressBar);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(new CommonWebViewClient(getContext()) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The subclass hook runs first; when it declines, the base client handles the URL
                // and returns true.
                return overrideUrlLoading(view, url) || super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The pull-to-refresh spinner is stopped on failure as well as on finish.
                mRefreshLayout.setRefreshing(false);
                onPageLoadError(view, errorCode, description, failingUrl);
            }

            // This override does not call super, so the base client's same-URL history clearing
            // does not run in this fragment.
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each finished load, this calls onBridgeLoaded on the page's yw object, but
                // only if the page defines it.
                mWebView.evaluateJavascript("if (yw.onBridgeLoaded) {yw.onBridgeLoaded();}");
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        switch (requestCode) {
            case REQUEST_CAMERA:
                // The camera result holds the image at mPhotoUri, so the intent is not read; a
                // non-OK result answers the chooser with null.
                if (resultCode == Activity.RESULT_OK) {
                    compressImage(mPhotoUri);
                } else {
                    onFileChosen(null);
                }
                break;
            case REQUEST_FROM_LIBRARY:
                if (resultCode == Activity.RESULT_OK) {
                    // A library result carries the picked image as the intent's data URI.
                    compressImage(intent.getData());
                } else {
                    onFileChosen(null);
                }
                break;
            case REQUEST_FILE:
                if (Build.VERSION.SDK_INT >= 21) {
                    // parseResult gives the picked URIs, or null when nothing was picked, and the
                    // value is passed on unchanged.
                    Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    onFileChosen(results);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    protected void onInitWebView(WVJBWebView webView) {
        handlerManager.init(webView);
    }

    protected void onPageLoadError(WebView view, int errorCode, String description, String failingUrl) {
    }

    protected boolean overrideUrlLoading(WebView view, String url) {
        return false;
    }


    protected void onPageFinished() {
        // Sets the toolbar title to the page title, but only when the host activity implements
        // InterToolbarActivity.
        if (getToolbarActivity() != null) {
            getToolbarActivity().setTopTitle(getWVJBWebView().getTitle());
        }
    }

    private void showImageChooserDialog(WebView view, boolean isCameraCapture) {
        if (isCameraCapture) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("选择图片");
            // Item 0 starts the library flow and item 1 the camera flow, each behind a permission
            // check; cancelling the dialog answers the chooser with null.
            builder.setItems(new String[]{"相册", "相机"}, (dialogInterface, i) -> {
                if (i == 0) {
                    WebViewFragmentPermissionsDispatcher.chooseImageFromLibraryWithPermissionCheck(WebViewFragment.this);
                } else {
                    WebViewFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(WebViewFragment.this);
                }
            });
            builder.setOnCancelListener(dialog -> onFileChosen(null));
            builder.create().show();
        } else {
            // When capture is not requested, only the library is offered and no dialog is shown.
            WebViewFragmentPermissionsDispatcher.chooseImageFromLibraryWithPermissionCheck(WebViewFragment.this);
        }
    }

    private void initSwipeRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
    }

    public void refresh() {
        // Reloads the URL and headers from the arguments, not the saved or current page URL; with
        // no arguments or an empty URL nothing happens.
        if (getArguments() == null) {
            return;
        }
        String url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            Serializable serializable = getArguments().getSerializable(ArgsBuilder.HEADERS);
            if (serializable != null) {
                mWebView.loadUrl(url, (HashMap<String, String>) serializable);
            } else {
                mWebView.loadUrl(url);
            }
        }
    }

    private void onFileChosen(Uri[] result) {
        // The pending callback is only set by the API 21+ chooser, so older versions have nothing
        // to answer.
        if (Build.VERSION.SDK_INT >= 21) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(result);
                mFilePathCallback = null;
            }
        }
    }

    /**
     * Package-private so that the permission dispatcher can call it once permission is granted.
     */
    void takePhoto() {
        // Gets a temporary image URI from FileManager and keeps it in mPhotoUri for the
        // REQUEST_CAMERA result.
        mPhotoUri = FileManager.getTempImageUri(getContext(), "FileProvider1");
        ImageUtil.takePhoto(WebViewFragment.this, REQUEST_CAMERA, mPhotoUri);
    }

    void chooseImageFromLibrary() {
        ImageUtil.chooseFromLib(WebViewFragment.this, REQUEST_FROM_LIBRARY);
    }

    private void compressImage(Uri imgUri) {

        // The URI is resolved to a file path; a null path or a missing file answers the chooser
        // with null.
        String imgPath = ImageUtil.resolveImageUriToActual(getContext(), imgUri);
        if (imgPath == null || !new File(imgPath).exists()) {
            onFileChosen(null); //实际未找到
            return;
        }
        File compressedFile = null;
        try {
            // The compressed copy goes into the temp directory and is handed back as a FileManager
            // URI; a null copy or a FileNotFoundException also answers with null.
            compressedFile = ImageUtil.getCompressedFile(imgPath, FileManager.getTempDir(getContext()));
            if (compressedFile != null) {
                onFileChosen(new Uri[]{FileManager.getFileUri(getContext(), compressedFile, "FileProvider1")});
            } else {
                onFileChosen(null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            onFileChosen(null);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the dispatcher can resume the photo or library action that
        // asked for them.
        WebViewFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public WVJBWebView getWVJBWebView() {
        return mWebView;
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        mRefreshLayout.setEnabled(enabled);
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
        // Returns null when the host activity does not implement InterToolbarActivity.
        return getActivity() instanceof InterToolbarActivity ? ((InterToolbarActivity) getActivity()) : null;
    }
}
