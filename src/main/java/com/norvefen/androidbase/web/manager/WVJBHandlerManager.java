/*
 * Gives JavaScript in a WVJBWebView access to native Android features. init registers named bridge
 * handlers for picking and uploading images, showing or hiding a toolbar menu, setting the title
 * and its color, reporting status bar height, scanning codes, opening activities and toggling pull
 * refresh. Each handler reaches the host screen only through the WVJBFragment passed to the
 * constructor. Results that finish in another activity or in the menu come back only when the host
 * forwards onActivityResult, onCreateOptionsMenu and onOptionsItemSelected here. Pending getImage
 * and QRScan callbacks wait in fields until that result arrives, and picked image paths wait in a
 * static id map that uploadImage reads.
 */
package com.norvefen.androidbase.web.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.FileManager;
import com.norvefen.androidbase.tool.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class WVJBHandlerManager {
    private static final String TAG = "WVJBHandlerManager";
    /**
     * Request codes passed to startActivityForResult. onActivityResult uses them to tell a library
     * pick, a camera shot and a scan result apart, so they must stay distinct from each other.
     */
    public static final int REQUEST_FROM_LIBRARY = 1001;
    public static final int REQUEST_FROM_CAMERA = 1002;
    public static final int REQUEST_CODE_SCAN = 1003;
    private WVJBFragment fragment;
    /**
     * Callback of the latest getImage call. Each new call replaces it, so only the most recent
     * request gets the picked image.
     */
    private WVJBWebView.WVJBResponseCallback<JSONObject> imageCallback;
    /**
     * Maps each localId handed to the page to the image's file path. Because the map is static,
     * every instance of this class shares it, so an id returned on one page can be uploaded
     * through another manager.
     */
    private static ArrayMap<Long, String> idPathMap = new ArrayMap<>();
    /**
     * Output Uri given to the camera. It is kept so onActivityResult can resolve the photo from it
     * rather than from the returned intent.
     */
    private Uri mPhotoUri;
    /**
     * Items last sent by showOptionMenu, or null after hideOptionMenu. onCreateOptionsMenu builds
     * the toolbar menu from it, and onOptionsItemSelected looks entries up in it by index.
     */
    private JSONArray menuArray;
    /**
     * Callback of the latest QRScan call, answered when the scan activity returns RESULT_OK.
     */
    private WVJBWebView.WVJBResponseCallback<JSONObject> scanCallback;
    /**
     * One client is reused for every upload, so all calls share its connection pool.
     */
    private OkHttpClient client = new OkHttpClient();
    public WVJBHandlerManager(WVJBFragment fragment) {
        this.fragment = fragment;
    }

    public void init(WVJBWebView webView) {
        /**
         * 获取图片
         *  @params count：拍照或从相册上传，“count”:2表示弹出对话框选择(默认)；“count”:1表示直接弹出相册或直接打开相机。
                    sourceType：“album”，“camera” ；当count只有一张时，sourceType必须为长度为1的数组。
         * Response:
         *  @params data: 文件的base64值
         *  @params localId: 文件的id
         * */
        webView.registerHandler("getImage", (Object data, WVJBWebView.WVJBResponseCallback<JSONObject> callback) -> {
            // The picked image comes back later through onActivityResult and displayImageOnWeb,
            // which read this field, so the callback is kept here until then.
            showChooseImgDialog((JSONArray) data);
            imageCallback = callback;
        });

        /**
         * 显示当前页面的右上角菜单
         * @params msg: 菜单项 [{"action": "action", "name": "name"}]
         * Response:
         *  @params {"status": 'true'} : true表示菜单设置成功 false: 表示失败
         * */
        webView.registerHandler("showOptionMenu", (data, callback) -> {
            Map<String, Object> map = new HashMap<>();
            // Only a non-empty JSONArray counts as success. Any other payload type answers status
            // false and leaves the current menu as it is. An empty array is still stored, but the
            // menu is not invalidated.
            if (data instanceof JSONArray) {
                menuArray = (JSONArray)data;
                if (menuArray.length() > 0) {
                    if (fragment.getFragmentActivity() != null) {
                        // invalidateOptionsMenu makes the activity call onCreateOptionsMenu again,
                        // which rebuilds the menu from menuArray.
                        fragment.getFragmentActivity().invalidateOptionsMenu();
                    }
                    map.put("status", true);
                } else {
                    map.put("status", false);
                }
            } else {
                map.put("status", false);
            }
            callback.onResult(new JSONObject(map));
        });

        /**
         * 隐藏当前页面的右上角菜单
         * Response:
         *  @params {"status": 'true'} : true表示菜单设置成功 false: 表示失败
         * */
        webView.registerHandler("hideOptionMenu", (data, callback) -> {
            // menuArray is cleared before invalidating, so the next onCreateOptionsMenu returns
            // false and adds no items.
            menuArray = null;
            if (fragment != null) {
                fragment.getFragmentActivity().invalidateOptionsMenu();
            }
            Map<String, Object> map = new HashMap<>();
            map.put("status", true);
            callback.onResult(new JSONObject(map));
        });

        /**
         * 设置导航条标题
         * @params msg: 标题
         * */
        webView.registerHandler("setTitle", (String data, WVJBWebView.WVJBResponseCallback<Object> callback) -> {
            // The title is applied only when the host has a toolbar activity. The callback is
            // never called, so the page gets no reply.
            if (fragment != null && fragment.getToolbarActivity() != null) {
                fragment.getToolbarActivity().setTopTitle(data);
            }
        });

        /**
         * 上传图片
         * @params localId: 需要上传的图片的ID,由getImage获得
         *          url: 上传图片接口
         * Response:
         * @params: status: true or false true表示成功
         *      error: 101：上传失败；102：服务端异常
         * */
        webView.registerHandler("uploadImage", (JSONObject data, WVJBWebView.WVJBResponseCallback<JSONObject> callback) -> upload(data, callback));
        /**
         * 设置导航条颜色
         * @params msg: 十六进制颜色值
         * Response:
         *
         * */
        webView.registerHandler("setTitleBarColor", (data, callback) -> {
            if (fragment != null && fragment.getToolbarActivity() != null && fragment.getToolbarActivity().getToolbar() != null) {
                try {
                    // The payload is a hex string without the leading hash, so "ff0000" becomes
                    // "#ff0000". Color.parseColor throws IllegalArgumentException for text it
                    // cannot parse; that is logged and ignored, and the color stays unchanged.
                    fragment.getToolbarActivity().getToolbar().setBackgroundColor(Color.parseColor("#"+data));
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "setTitleBarColor: " + data, e);
                }
            }
        });

        /**
         * 获取状态栏高度，单位dp
         * Response: int
         * */
        webView.registerHandler("getStatusBarHeight", (data, callback) -> {
            // Replies with the value from getStatusBarHeight as a plain int.
            callback.onResult(getStatusBarHeight());
        });

        /*
         * 扫描二维码
         * @params scanType 作为extra “type”传给扫码界面
         * @params needResult 作为extra “needResult”传给扫码界面
         * Response: resultStr
         * */
        webView.registerHandler("QRScan", (JSONObject data, WVJBWebView.WVJBResponseCallback<JSONObject> callback) -> {
            // With no host activity, the handler returns without answering the page.
            if (fragment == null || fragment.getFragmentActivity() == null) {
                return;
            }
            Intent intent = new Intent();
            // The action is the app's package name plus a fixed suffix, and the category is fixed.
            // The scan screen's intent filter must declare both for the implicit intent to
            // resolve.
            intent.setAction(fragment.getFragmentActivity().getPackageName() + ".action.START_ACTIVITY");
            // Both extras are strings. A missing key and a null payload each give an empty string.
            intent.putExtra("type", data == null ? "" : data.optString("scanType"));
            intent.putExtra("needResult", data == null ? "" : data.optString("needResult"));
            intent.addCategory("com.norvefen.qrscan");
            // Stored before launching so that onActivityResult can answer it with the
            // "scan_result" extra. A later QRScan call replaces it.
            scanCallback = callback;
            if (fragment != null) {
                fragment.getFragmentActivity().startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });

        /**
         * 打开app的某个Activity
         * @params
         * name 要打开Activity的包名，(com.norvefen.*)中剩余的部分
         * extras 跳转到要打开的界面可能会需要的参数
         * @params data {status: 'true'} : true表示成功 false: 表示失败
         * */
        webView.registerHandler("openWindow", (JSONObject data, WVJBWebView.WVJBResponseCallback<JSONObject> callback) -> {
            // A null payload ends the handler without answering the page.
            if (data == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(fragment.getFragmentActivity().getPackageName() + ".action.START_ACTIVITY");
            // The target activity is chosen by the package-based action together with a category
            // ending in the payload's name field. A missing name leaves only the fixed prefix.
            intent.addCategory("com.norvefen." + data.optString("name"));
            JSONObject json = data.optJSONObject("extras");
            if (json != null) {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Every extra is copied as a String through optString, so numbers and booleans
                    // arrive as text; for example, 3 becomes "3".
                    intent.putExtra(key, json.optString(key));
                }
            }
            Map<String, Object> map = new HashMap<>();
            // resolveActivity returns null when nothing matches, so the page gets status false
            // instead of the launch failing.
            if (intent.resolveActivity(fragment.getFragmentActivity().getPackageManager()) != null) {
                if (fragment != null) {
                    fragment.getFragmentActivity().startActivity(intent);
                }
                map.put("status", true);
            } else {
                map.put("status", false);
            }
            callback.onResult(new JSONObject(map));
        });

        /**
         * 设置当前的webview是否可以下拉刷新
         * @params true 或 false
         * @return  WVJBHandlerManager.this.fragment.setRefreshEnabled();
         * */
        webView.registerHandler("setPullRefresh", (Boolean data, WVJBWebView.WVJBResponseCallback<Object> callback) -> {
            if (fragment != null) {
                // The Boolean payload is passed straight to setRefreshEnabled. No reply is sent.
                fragment.setRefreshEnabled(data);
            }
        });

    }

    /**
     * The host must forward its own onActivityResult here. Only RESULT_OK is handled, so a
     * cancelled pick or scan leaves the stored callbacks unanswered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FROM_LIBRARY) {
                Uri uri = intent.getData();
                String path = ImageUtil.resolveImageUriToActual(fragment.getFragmentActivity(), uri);
                // An empty or null path means the Uri could not be resolved to a file. The user
                // sees a toast, and the page gets no reply.
                if (!TextUtils.isEmpty(path)) {
                    displayImageOnWeb(path);
                } else {
                    Toast.makeText(fragment.getFragmentActivity(), "Image not available", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_FROM_CAMERA) {
                // The camera wrote to mPhotoUri, which was set when the camera was launched, so
                // the path comes from that field.
                String path = ImageUtil.resolveImageUriToActual(fragment.getFragmentActivity(), mPhotoUri);
                displayImageOnWeb(path);
            } else if (requestCode == REQUEST_CODE_SCAN) {
                // The scan screen returns its text in the "scan_result" extra, which goes to the
                // page as resultStr.
                String resultStr = intent.getStringExtra("scan_result");
                if (scanCallback != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("resultStr", resultStr);
                    scanCallback.onResult(new JSONObject(map));
                }
            }
        }
    }

    /**
     * The host must return this value from its own onCreateOptionsMenu. Each item's id is its
     * array index, which onOptionsItemSelected uses to find it again. Only a single-item menu is
     * forced onto the toolbar with SHOW_AS_ACTION_ALWAYS; with two or more items, all keep the
     * default setting.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuArray != null) {
            for (int i = 0; i < menuArray.length(); i++ ) {
                JSONObject menuItem = menuArray.optJSONObject(i);
                MenuItem item =  menu.add(0, i, 0, menuItem.optString("name"));
                if (i == 0 && menuArray.length() == 1) {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps the item id back to its index in menuArray and calls the page handler named by that
     * entry's action field, with no data. It returns false when no entry or web view is found, so
     * the host can handle the item itself.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (menuArray != null) {
            JSONObject menuItem = menuArray.optJSONObject(item.getItemId());
            if (menuItem != null) {
                if (fragment != null && fragment.getWVJBWebView() != null) {
                    fragment.getWVJBWebView().callHandler(menuItem.optString("action"));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null array or one of length 2 shows a chooser dialog. A length-1 array opens the library
     * or the camera directly, matched without regard to case. Any other length, or an unknown
     * single value, does nothing, and the page gets no reply.
     */
    private void showChooseImgDialog(JSONArray type) {
        if (fragment == null) {
            return;
        }
        if (type == null || type.length() == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getFragmentActivity());
            builder.setTitle("选择图片");
            builder.setItems(new String[]{"相册", "相机"}, (dialog, which) -> {
                if (which == 0) {
                    ImageUtil.chooseFromLib(fragment.getFragmentActivity(), REQUEST_FROM_LIBRARY);
                } else {
                    // A fresh temp Uri is created and saved before each camera launch, because
                    // onActivityResult reads the photo from it.
                    mPhotoUri = FileManager.getTempImageUri(fragment.getFragmentActivity(), "FileProvider1");
                    ImageUtil.takePhoto(fragment.getFragmentActivity(), REQUEST_FROM_CAMERA, mPhotoUri);
                }
            });
            builder.create().show();
        } else if (type.length() == 1) {
            if ("album".equalsIgnoreCase(type.optString(0))) {
                ImageUtil.chooseFromLib(fragment.getFragmentActivity(), REQUEST_FROM_LIBRARY);
            }
            if ("camera".equalsIgnoreCase(type.optString(0))) {
                mPhotoUri = FileManager.getTempImageUri(fragment.getFragmentActivity(), "");
                ImageUtil.takePhoto(fragment.getFragmentActivity(), REQUEST_FROM_CAMERA, mPhotoUri);
            }
        }
    }

    /**
     * Builds the getImage reply. The image is scaled through getSmallBitmap with 800 by 800
     * limits, compressed at quality 80 into memory, Base64-encoded into a JPEG data URL, and its
     * path is registered under a new localId for uploadImage.
     */
    private void displayImageOnWeb(String imagePath) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Bitmap bitmap = ImageUtil.getSmallBitmap(imagePath, 800, 800);
            ImageUtil.compress(bos, bitmap, 80);
            String data = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            // The id is the current time in whole seconds, raised until it is unused. If the
            // second is 5000 and both 5000 and 5001 are taken, the new id is 5002.
            long id = System.currentTimeMillis()/1000;
            while (idPathMap.containsKey(id)) {
                id++;
            }
            // The path is stored even when no callback is waiting, so the id exists whether or not
            // the page receives it.
            idPathMap.put(id, imagePath);
            if (imageCallback != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("data", "data:image/jpeg;base64,"+ data);
                map.put("localId", id);
                imageCallback.onResult(new JSONObject(map));
            }
        } catch (Exception e) {
            // Any failure while loading, compressing or encoding is only printed, and the page
            // gets no reply.
            e.printStackTrace();
        }
    }

    /**
     * Posts the file behind localId as a multipart form field named "image" to the payload's url.
     * Error codes in the reply: 101 when the call fails, 102 when the server answers
     * unsuccessfully or with a body that is not a JSON object, and 103 when the id is unknown.
     */
    private void upload(JSONObject object, WVJBWebView.WVJBResponseCallback<JSONObject> callback) {
        // A missing localId reads as 0 through optLong. Any id without a stored path falls through
        // to error 103.
        String path = idPathMap.get(object.optLong("localId"));
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file))
                    .build();
            Request request = new Request.Builder().url(object.optString("url")).post(requestBody).build();
            // enqueue runs the request off the calling thread, and OkHttp invokes these callbacks
            // on its own background thread, so the page is answered from there.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("status", false);
                    map.put("error", "101");
                    callback.onResult(new JSONObject(map));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Map<String, Object> map = new HashMap<>();
                    if (response.isSuccessful() && response.body() != null) {
                        // string() reads the whole body and closes it. On success, the server's
                        // own JSON object goes back to the page with status true added.
                        String res = response.body().string();
                        Log.d(TAG, "onResponse: " + res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            jsonObject.put("status", true);
                            callback.onResult(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            map.put("status", false);
                            map.put("error", "102");
                            callback.onResult(new JSONObject(map));
                        }
                    } else {
                        // The body is never read on this path, so closing the response releases
                        // its connection.
                        response.close();
                        map.put("status", false);
                        map.put("error", "102");
                        callback.onResult(new JSONObject(map));
                    }
                }
            });
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("status", false);
            map.put("error", "103");
            callback.onResult(new JSONObject(map));
        }
    }

    /**
     * Takes the platform's status_bar_height dimension in pixels. When getIdentifier finds no such
     * resource it returns 0, and the code falls back to 24dp converted to pixels; at density 3.0
     * that is 72 px. The pixel value is then passed through DensityUtil.px2dp before being
     * returned.
     */
    private int getStatusBarHeight() {
        Resources resources = fragment.getFragmentActivity().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        } else {
            height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    fragment.getFragmentActivity().getResources().getDisplayMetrics()));
        }
        return DensityUtil.px2dp(fragment.getFragmentActivity(), height);
    }
}
