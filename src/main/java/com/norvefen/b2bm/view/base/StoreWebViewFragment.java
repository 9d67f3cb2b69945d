/*
 * Native side of a web store page: it registers JavaScript bridge handlers that let the page start
 * WeChat and Alipay payments, share or save images, switch app tabs, copy text, open WeChat, a
 * browser or the customer-service chat, and update the stored token. Payment and image work runs
 * off the main thread through RxJava, and AutoDispose ties each subscription to the fragment's
 * lifecycle. A WeChat payment answers its page callback later, when a Message with what 100
 * arrives over EventBus, so the callback is kept in a field between the two steps. EventBus
 * registration follows onStart and onStop, and page load progress is posted back out over the same
 * bus.
 */
package com.norvefen.b2bm.view.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.FileManager;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.source.AccountRepository;
import com.norvefen.b2bm.data.source.local.PreferenceSource;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.EventUtil;
import com.norvefen.b2bm.view.MainNewActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class StoreWebViewFragment extends WebViewFragment {
  private static final String TAG = "StoreWebViewFragment";

  /**
   * WeChat API handle used for sharing; it is created in onAttach, so the share handlers depend on
   * the fragment having been attached first.
   */
  private IWXAPI api;
  private AccountRepository accountRepository;
  private SPUtils mSPUtils;
  public static final int MSG_REFRESH_WEB = 200;
  public static final int MSG_PROGRESS_CHANGE = 300;
  /**
   * Fair lock that serialises TokenThread runs, so waiting threads take it in arrival order; each
   * run releases it on every branch, including inside the asynchronous refresh callbacks.
   */
  private Lock mLock = new ReentrantLock(true);
  private PreferenceSource preferenceSource;
  /**
   * Bridge callback of the latest wxpay call; a new wxpay call replaces it, so only the most
   * recent request receives the result posted later.
   */
  private WVJBWebView.WVJBResponseCallback<JSONObject> payCallback;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // 通过WXAPIFactory工厂，获取IWXAPI的实例
    api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    // 将该app注册到微信
    api.registerApp("YOUR_WECHAT_APP_ID");

    // Repository, preference source and SPUtils store are rebuilt on every attach and are shared
    // by the bridge handlers below.
    accountRepository = new AccountRepository(context);
    preferenceSource = new PreferenceSource();
    mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registering here and unregistering in onStop means a payment result posted while the
    // fragment is stopped never reaches onEventMainThread.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Override
  protected void onInitWebView(WVJBWebView wvjbWebView) {
    super.onInitWebView(wvjbWebView);

    // This is a static WebView switch, so it affects every web view in the process, not just this
    // one.
    WVJBWebView.setWebContentsDebuggingEnabled(false);

    wvjbWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    // Fields the page omits become empty strings through optString, and the request is still sent;
    // the page gets no reply here, only later through onEventMainThread.
    wvjbWebView.registerHandler("wxpay", (JSONObject data, WVJBWebView.WVJBResponseCallback<JSONObject> function) -> {

      Log.d(TAG, "wxpay: " + data.toString());
      PayReq payReq = new PayReq();
      payReq.appId = data.optString("appid");
      payReq.partnerId = data.optString("partnerid");
      payReq.prepayId = data.optString("prepayid");
      payReq.nonceStr = data.optString("noncestr");
      payReq.timeStamp = data.optString("timestamp");
      payReq.packageValue = data.optString("package");
      payReq.sign = data.optString("sign");
      //调用支付
      IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
      wxapi.sendReq(payReq);

      // Kept so the asynchronous payment result can be returned to this page call.
      payCallback = function;
    });

    wvjbWebView.registerHandler("alipay", new WVJBWebView.WVJBHandler<String, JSONObject>() {
      @Override
      public void handler(String data, WVJBWebView.WVJBResponseCallback<JSONObject> function) {
        // payV2 blocks until the payment finishes, so it runs on a new thread, and its result map
        // is turned into JSON on the main thread; disposal on ON_DESTROY stops the callback firing
        // after the fragment is destroyed.
        Observable.create((ObservableOnSubscribe<JSONObject>) emitter -> {

          Log.d(TAG, "alipay: " + data.toString());
          PayTask alipay = new PayTask(getActivity());
          Map<String, String> result = alipay.payV2(data, true);
          emitter.onNext(new JSONObject(result));
        })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
            .subscribe(
                res -> function.onResult(res),
                throwable -> Log.d(TAG, "alipay: " + throwable.getMessage(), throwable)
            );
      }
    });

    //打开工银e企付页面
    wvjbWebView.registerHandler("goICBC", (JSONObject data, WVJBWebView.WVJBResponseCallback<Object> function) -> {
      try {
        // Replaces the toolbar's back action so that leaving the payment page switches to the "my"
        // tab and finishes this activity.
        getToolbarActivity().getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            MainNewActivity.changeTab(getContext(), R.id.navigation_my);
            getActivity().finish();
          }
        });

        // A missing "extras" or "url" throws JSONException, which the catch below prints, and then
        // no page is loaded and the title is not changed.
        JSONObject extras = (JSONObject) data.get("extras");
        String url = extras.getString("url");
        getToolbarActivity().setTopTitle("工银e企付");
        wvjbWebView.loadUrl(url);
      } catch (Exception e) {
        e.printStackTrace();
      }
    });

    //浏览第三方商城网页
    wvjbWebView.registerHandler("goOtherPage", (JSONObject data, WVJBWebView.WVJBResponseCallback<Object> function) -> {
      try {
        JSONObject extras = (JSONObject) data.get("extras");
        String url = extras.getString("url");
        String title = extras.getString("name");
        // These option keys are what StoreWebViewActivity.start reads: white toolbar colour, the
        // page's name as title, and finish set to true.
        HashMap<String, Object> options = new HashMap<>();
        options.put("title", title);
        options.put("color", "#FFFFFF");
        options.put("url", url);
        options.put("finish", true);

        StoreWebViewActivity.start(getContext(), options);

      } catch (Exception e) {
        e.printStackTrace();
      }
    });

    //退出登录
    wvjbWebView.registerHandler("logout", (data, function) -> MainNewActivity.logout(getContext()));

    // 文件下载
    wvjbWebView.registerHandler("downloadFile", (JSONObject data, WVJBWebView.WVJBResponseCallback<Object> function) -> {
      // The open flag is false when absent, and an empty or missing url skips the download without
      // replying to the page.
      if (data != null) {
        String url = data.optString("url");
        boolean open = data.optBoolean("open");
        if (!TextUtils.isEmpty(url)) {
          downloadFile(url, open);
        }
      }
    });

    // 微信好友分享
    wvjbWebView.registerHandler("shareToWx", (JSONObject data, WVJBWebView.WVJBResponseCallback<Object> function) -> {
      String imgUrl = data.optString("url");
      if (TextUtils.isEmpty(imgUrl)) {
        return;
      }

      // Shared images are written to the app's "share" directory before WeChat sends them.
      String dirPath = FileManager.getDir(getContext(), "share");
      getImageFileObservable(dirPath, imgUrl)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
          .subscribe(
              file -> {
                WXImageObject imageObject = new WXImageObject();
                imageObject.imagePath = file.getPath();
                WXMediaMessage msg = new WXMediaMessage(imageObject);
                msg.mediaObject = imageObject;
                // The 150×150 thumbnail is recycled inside bmpToByteArray once its bytes are
                // taken.
                Bitmap thumbBmp =
                    Bitmap.createScaledBitmap(
                        BitmapFactory.decodeFile(file.getPath()), 150, 150, true);
                msg.thumbData = bmpToByteArray(thumbBmp, true);   // 设置缩略图

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                // isTimeline true sends to the timeline; false or absent sends to a single chat.
                req.scene = data.optBoolean("isTimeline") ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                // sendReq only reports whether the request was handed to WeChat, not whether the
                // user finished sharing.
                boolean success = api.sendReq(req);
                function.onResult(getShareResult(success));
              },
              throwable -> {
                Log.d(TAG, "shareToWx: " + throwable.getMessage(), throwable);
                function.onResult(getShareResult(false));
              }
          );
    });

    //不使用底部tab，高度为0
    wvjbWebView.registerHandler("getBottomBarHeight", (data, function) -> function.onResult(0));

    //保存图片到手机，传入图片url
    wvjbWebView.registerHandler("saveImg", (String data, WVJBWebView.WVJBResponseCallback<Object> function) -> {
      // An empty URL returns with no reply, so the page's callback is never called.
      if (TextUtils.isEmpty(data)) {
        return;
      }

      // Saves into the shared public Pictures directory; if the platform returns null, the page is
      // told the save failed.
      File dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
      if (dirFile == null) {
        function.onResult(getShareResult(false));
        return;
      }
      String dirPath = dirFile.getPath();

      getImageFileObservable(dirPath, data)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
          .subscribe(
              file -> {
                // Success is judged by whether the written file exists after the download.
                function.onResult(getShareResult(file.exists()));
                showToast("已保存至" + file.getPath());
              },
              throwable -> {
                Log.d(TAG, "saveImg: " + throwable.getMessage(), throwable);
                function.onResult(getShareResult(false));
              }
          );
    });

    //获取token（不作响应）
    wvjbWebView.registerHandler("getToken", (data, function) -> {
    });

    //更新token
    wvjbWebView.registerHandler("updateToken", (String data, WVJBWebView.WVJBResponseCallback<Object> function) -> accountRepository.setToken(data));

    //关闭网页
    wvjbWebView.registerHandler("popWindow", (data, function) -> {
      if (getActivity() != null){
        getActivity().onBackPressed();
      }
    });

    //切换到首页
    wvjbWebView.registerHandler("goShopping", (data, function) -> MainNewActivity.changeTab(getContext(), R.id.navigation_home));

    //设置购物车数量
    wvjbWebView.registerHandler("setCartCount", (data, function) -> {
      // The page must send an integer, or the cast throws ClassCastException; the count is stored
      // per login user under "count_" plus the user, then code 101 is posted through EventUtil.
      preferenceSource.setCartCount((Integer)data);
      mSPUtils.put("count_" + CommonUtil.getLoginUser(), ((Integer)data).intValue());
      EventUtil.postMessage(101);
    });

    //切换我的
    wvjbWebView.registerHandler("showMe", (data, function) -> MainNewActivity.changeTab(getContext(), R.id.navigation_my));

    //切换购物车
    wvjbWebView.registerHandler("goCart", (data, function) -> MainNewActivity.changeTab(getContext(), R.id.navigation_shoppingcart));

    //剪贴板
    wvjbWebView.registerHandler("cpTxt", (data, function) -> {
      // The clipboard service lookup can return null, in which case nothing is copied and no reply
      // is sent.
      ClipboardManager cmb = ContextCompat.getSystemService(getContext(), ClipboardManager.class);
      if (cmb != null) {
        cmb.setPrimaryClip(ClipData.newPlainText("Label", (String) data));
      }
    });

    //打开微信
    wvjbWebView.registerHandler("startMM", (data, function) -> {
      // The launch intent is null when WeChat is not installed, which leads to the toast instead.
      PackageManager packageManager = getContext().getPackageManager();
      Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
      if (intent != null) {
        startActivity(intent);
      } else {
        showToast("未找到微信");
      }
    });

    //浏览器
    wvjbWebView.registerHandler("openBrowser", (String data, WVJBWebView.WVJBResponseCallback<Object> function) -> {
      Intent i = new Intent("android.intent.action.VIEW", Uri.parse(data));
      startActivity(i);
    });

    //打开客服
    wvjbWebView.registerHandler("openCustomerService", (data, function) -> {
      preferenceSource.getCurrentUserPK();
      preferenceSource.getLoginUser(false);
      preferenceSource.getLoginUser(true);
      // User details come from the SPUtils store with empty-string defaults, and pk serves both as
      // the chat SDK token and as the entryChat identifier.
      String pk = mSPUtils.getString("current_user_pk", "");
      String name = mSPUtils.getString("user", "");
      String mobile = mSPUtils.getString("phone", "");

      Map<String, String> info = new HashMap<>();
      info.put("sdk_token", pk);
      info.put("nick_name", name);
      info.put("cellphone", mobile);
      UdeskConfig.Builder builder = new UdeskConfig.Builder();
      //设置Title的背景
      builder.setUdeskTitlebarBgResId(R.color.black)
          .setDefualtUserInfo(info)
          //指定客服组
          .setGroupId("240471", true)
          .setUseVoice(true)
          .setUsephoto(true)
          .setUsecamera(true)
          .setUsefile(true)
          .setUseEmotion(true)
          .setUseMore(true)
          .setUseNavigationSurvy(true)
          .setUseSmallVideo(true);

      // Opening the chat uses the application context.
      UdeskSDKManager.getInstance().entryChat(getActivity().getApplicationContext(), builder.build(), pk);
    });

    //分享链接至好友
    wvjbWebView.registerHandler("shareLinkToWx", (JSONObject data, WVJBWebView.WVJBResponseCallback<Object> function) -> {
      // Here the image only supplies the thumbnail; the link, title and description come from the
      // same data, and an empty imgUrl returns without a reply.
      String imgUrl = data.optString("imgUrl");
      if (TextUtils.isEmpty(imgUrl)) {
        return;
      }

      String dirPath = FileManager.getDir(getContext(), "share");
      getImageFileObservable(dirPath, imgUrl)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
          .subscribe(
              file -> {
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = data.optString("link");
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = data.optString("title");
                msg.description = data.optString("desc");
                Bitmap thumbBmp =
                    Bitmap.createScaledBitmap(
                        BitmapFactory.decodeFile(file.getPath()), 150, 150, true);
                msg.thumbData = bmpToByteArray(thumbBmp, true);   // 设置缩略图

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = data.optBoolean("isTimeline") ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                boolean success = api.sendReq(req);
                function.onResult(getShareResult(success));
              },
              throwable -> {
                Log.d(TAG, "shareLinkToWx: " + throwable.getMessage(), throwable);
                function.onResult(getShareResult(false));
              }
          );
    });
  }

  @Override
  protected void onPageFinished() {
    super.onPageFinished();
  }

  @Override
  protected void onProgressChange(int newProgress) {
    super.onProgressChange(newProgress);
    // Message.obtain takes a pooled Message, and the boxed progress is posted to every EventBus
    // subscriber; this fragment's own handler ignores it because what is not 100.
    Message message = Message.obtain();
    message.what = MSG_PROGRESS_CHANGE;
    message.obj = newProgress;
    EventBus.getDefault().post(message);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(Message message) {
    // 100：微信支付结果
    if (message.what == 100 && isVisible() && payCallback != null) {
      Map<String, Object> result = new HashMap<>();
      result.put("code", message.arg1);
      payCallback.onResult(new JSONObject(result));
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      // On becoming visible again the page is told through window.onVisible, which is called only
      // if the page defines it.
      getWVJBWebView().evaluateJavascript("if (window.onVisible) { window.onVisible(); }");
    }
  }

  /**
   * Gets a token for a bridge callback: an empty stored token answers "", an expired one triggers
   * refresh and answers the new token or "error", and a valid one answers it directly.
   */
  private class TokenThread extends Thread {
    private WVJBWebView.WVJBResponseCallback mCallback;

    public TokenThread(WVJBWebView.WVJBResponseCallback callback) {
      this.mCallback = callback;
    }

    @Override
    public void run() {
      super.run();
      mLock.lock();
      // Replaces the shared field with a fresh instance, so the handlers above also use this new
      // one afterwards.
      preferenceSource = new PreferenceSource();//刷新token时更新一下token（用最新的）
      if (TextUtils.isEmpty(preferenceSource.getToken())) {
        mCallback.onResult("");
        mLock.unlock();
      } else {
        //token已过期
        if (preferenceSource.getExpireTime().getTime() < System.currentTimeMillis()) {
          //refresh
          accountRepository.refresh().subscribe(ret -> {
            if (ret.success) {
              mCallback.onResult(accountRepository.getToken());
            } else {
              mCallback.onResult("error");
            }
            mLock.unlock();
          }, throwable -> {
            mCallback.onResult("error");
            mLock.unlock();
          }, () -> {
          }, disposable -> {
          });
        } else {
          mCallback.onResult(accountRepository.getToken());
          mLock.unlock();
        }
      }
    }
  }

  private String buildTransaction(final String type) {
    // The type "img" becomes "img" followed by the current millisecond count, and a null type
    // gives the count alone.
    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }

  private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    // PNG is lossless, so the quality value of 100 has no effect on the output.
    bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
    if (needRecycle) {
      bmp.recycle();
    }

    byte[] result = output.toByteArray();
    try {
      output.close();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * Nothing runs until subscription, so the download and write happen on the subscriber's thread;
   * the observable emits one file or an error and never completes.
   */
  private Observable<File> getImageFileObservable(final String dirPath, final String url) {
    return Observable.create(emitter -> {
      URL imgUrl = new URL(url);
      Bitmap bmp;
      try (InputStream in = imgUrl.openStream()) {
        // decodeStream returns null for data it cannot decode, so the compress call below then
        // throws and the subscriber gets onError.
        bmp = BitmapFactory.decodeStream(in);
      }
      File dir_file = new File(dirPath);
      if (!dir_file.exists()) {
        dir_file.mkdirs();
      }
      if (dir_file.exists()) {
        // The file name is the URL text after its last "/", so ".../a/b.png?x=1" saves as
        // "b.png?x=1", and two URLs ending alike overwrite the same file.
        File file = new File(dir_file, url.substring(url.lastIndexOf("/") + 1));
        FileOutputStream out = new FileOutputStream(file);
        // The image is always written as JPEG whatever the name's extension says.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();

        Uri uri = Uri.fromFile(file);
        // The media-scan broadcast lets the gallery pick up the new file; it is skipped when the
        // fragment is no longer attached to a context.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        if (getContext() != null) {
          getContext().sendBroadcast(intent);
        }

        emitter.onNext(file);
      } else {
        emitter.onError(new FileNotFoundException());
      }
    });
  }

  /**
   * Builds the {"success": true|false} reply used by the share and save handlers; the catch is
   * there only because put declares JSONException.
   */
  private static JSONObject getShareResult(final boolean success) {
    JSONObject result = new JSONObject();
    try {
      result.put("success", success);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }
}
