/*
 * Robolectric tests that drive the app's in-app web pages and the older web shell through their
 * JavaScript bridge. Most tests start as a guest at the login screen, open the terms page from it
 * (optionally signing in there), then call bridge handlers by name with call(). They check the
 * toolbar, clipboard, started intents, stored preferences and the test server's records. Shell
 * tests take the intent a handler started, build MainNewActivity from it with shellFrom, then
 * click its bottom tabs and My-tab menu. Answers that arrive later (downloads, uploads, shares)
 * are polled with waitUntil rather than read right after the call.
 */
package com.norvefen.b2bm.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.source.local.PreferenceSource;
import com.norvefen.b2bm.view.MainNewActivity;
import com.norvefen.b2bm.view.activity.ScanActivity;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.view.impl.login.ForgetPassword;
import com.norvefen.b2bm.view.impl.login.LoginNewActivity;
import com.google.gson.JsonObject;
import com.norvefen.b2bm.utils.DownloadUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;
import wendu.webviewjavascriptbridge.WVJBWebView;

public class WebJobsTest extends AppTestBase {

    /**
     * The login screen that openTermsPage leaves open; openTermsPageThenSignIn signs in on it, so
     * within a test it is only valid after openTermsPage has run.
     */
    private LoginNewActivity login;

    /** From the start as a guest: my tab, the login screen, its terms link. */
    private StoreWebViewActivity openTermsPage() {
        login = loginScreen();
        return termsPage(login);
    }

    /** The terms page opened from the login screen, then test01 signs in on that screen (the page stays open). */
    private StoreWebViewActivity openTermsPageThenSignIn() {
        StoreWebViewActivity web = openTermsPage();
        logIn(login, "test01", "Abc12345");
        return web;
    }

    /** The old web shell that a page's handler (goShopping, showMe...) started. */
    private static ActivityController<MainNewActivity> shellFrom(Activity page) {
        // Takes the intent off the page's started-activity queue, so a second call sees the next
        // one; if the handler started nothing, the intent is null and getComponent throws.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the create, start and resume steps, so the shell's views and tabs exist
        // before the test touches them.
        return Robolectric.buildActivity(MainNewActivity.class, intent).setup();
    }

    /**
     * Both the web page activity and the shell keep their bridge view under R.id.webView, so this
     * lookup serves either one.
     */
    private static WVJBWebView page(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /** Calls a handler as the page would; returns the answers it gave. */
    private static List<Object> call(Activity activity, String name, Object data) {
        // Each answer the handler sends back is added here; handlers that answer asynchronously
        // leave it empty at return, and callers poll it with waitUntil.
        List<Object> answers = new ArrayList<>();
        // callHandlerFromPage returns false when no handler is registered under that name, which
        // fails the test with the handler's name in the message.
        assertTrue("no handler " + name, page(activity).callHandlerFromPage(name, data, answers::add));
        // Runs the main looper's pending work so that synchronous effects of the handler are
        // visible to the assertions that follow.
        idle();
        return answers;
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.text_title)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null. A caller that clicks the result throws if the text is absent.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void web1_openPageInTheApp() throws Exception {
        StoreWebViewActivity web = openTermsPage();
        WVJBWebView view = page(web);
        String url = server.baseUrl() + "/cloud/H5/service.html";
        assertEquals("示例服务条款", title(web));
        // The default title bar colour is white when the page was opened without a colour extra.
        assertEquals(Color.WHITE, ((ColorDrawable) web.getToolbar().getBackground()).getColor());
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        // pull to refresh loads the page again
        view.loadUrl("about:blank");
        // SwipeRefreshLayout exposes no getter for its listener, so reflection reads the private
        // field and calls onRefresh directly, as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(web.findViewById(R.id.swipe_refresh))).onRefresh();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        // a webview:// link opens its address in another page of the app
        String privacy = server.baseUrl() + "/cloud/H5/privacy.html";
        // The address is URL-encoded so that the whole target URL travels as one query value; true
        // means the app handled the link itself instead of loading it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "webview://open?url=" + URLEncoder.encode(privacy, "UTF-8")));
        Intent link = shadowOf(web).getNextStartedActivity();
        // The started intent is resolved through the package manager, and the matching class is
        // then set explicitly so Robolectric can build that activity from it.
        ResolveInfo target = web.getPackageManager().resolveActivity(link, 0);
        assertEquals(StoreWebViewActivity.class.getName(), target.activityInfo.name);
        StoreWebViewActivity second = Robolectric.buildActivity(StoreWebViewActivity.class,
                new Intent(link).setClassName(web, target.activityInfo.name)).setup().get();
        assertEquals(privacy, shadowOf(page(second)).getLastLoadedUrl());
        // a malformed colour keeps the white title bar
        StoreWebViewActivity plain = Robolectric.buildActivity(StoreWebViewActivity.class,
                new Intent(link).setClassName(web, target.activityInfo.name).putExtra(StoreWebViewActivity.KEY_COLOR, "blue-ish")).setup().get();
        assertEquals(Color.WHITE, ((ColorDrawable) plain.getToolbar().getBackground()).getColor());

        // a file input of the page opens the system picker and gets the chosen file
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The value callback does nothing because the chosen file cannot be returned under
        // Robolectric, as noted below.
        assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> { }, fileInput("application/pdf")));
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // The chooser wraps a GET_CONTENT intent in EXTRA_INTENT; its MIME types come from the
        // file input's accept types.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals("application/pdf", ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        // (the picked file's return goes through WebChromeClient.FileChooserParams.parseResult, which
        // needs the system WebView: not available under Robolectric)

        // back closes the page (opened with finish)
        web.onBackPressed();
        // Back finishes the page rather than going back in the web history.
        assertTrue(web.isFinishing());
    }

    /**
     * A minimal file input for onShowFileChooser: single-file open mode with one accepted MIME
     * type; the remaining getters return false or null.
     */
    private static WebChromeClient.FileChooserParams fileInput(String accept) {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{accept};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }

    @Test
    public void web2_pageHelpers() throws Exception {
        StoreWebViewActivity web = openTermsPage();

        call(web, "cpTxt", "SO-20240001");
        ClipboardManager clipboard = web.getSystemService(ClipboardManager.class);
        assertEquals("SO-20240001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // No messaging app is installed under Robolectric, so the handler only shows a toast.
        call(web, "startMM", null);
        assertEquals("未找到微信", toast());

        call(web, "openBrowser", "https://mall.example/notice");
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://mall.example/notice", browser.getDataString());

        String image = server.baseUrl() + "/cloud/stub/image";
        // The save runs in the background; its single answer is polled for, and then a toast names
        // the folder it was saved to.
        List<Object> saved = call(web, "saveImg", image);
        waitUntil("the image saved", () -> !saved.isEmpty());
        assertEquals("{\"success\":true}", saved.get(0).toString());
        assertTrue(toast(), toast().startsWith("已保存至"));

        List<Object> shared = call(web, "shareToWx", new JSONObject().put("url", image));
        waitUntil("the share answer", () -> !shared.isEmpty());
        // The share answer reports failure because the target app is absent here.
        assertEquals("no WeChat here", "{\"success\":false}", shared.get(0).toString());

        // Opening customer service must start exactly one more chat, so the count is read before
        // and after the call.
        int chats = cn.udesk.UdeskSDKManager.getInstance().getChatCount();
        call(web, "openCustomerService", null);
        assertEquals(chats + 1, cn.udesk.UdeskSDKManager.getInstance().getChatCount());

        // downloadFile: the file is saved in the download folder and opened
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the download folder is fixed when the app first loads it (an earlier test's folder here); the file
        // provider's roots are made from that same folder, as on a device
        File appDir = new File(DownloadUtil.FILE_SAVE_PATH).getParentFile();
        // FileProvider caches its path roots per authority in a static map; clearing it and then
        // calling getUriForFile with a context whose external files folder is appDir rebuilds the
        // roots under that folder, so the downloaded file can later be turned into a content URI.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        androidx.core.content.FileProvider.getUriForFile(new android.content.ContextWrapper(web.getApplication()) {
            @Override
            public File[] getExternalFilesDirs(String type) {
                return new File[]{appDir};
            }
        }, "com.norvefen.b2bm.FileProvider1", new File(appDir, "download/x"));
        // Registers 100 total, free and available blocks for the download folder so that a
        // free-space check sees room.
        ShadowStatFs.registerStats(new File(DownloadUtil.FILE_SAVE_PATH), 100, 100, 100); // free space (Robolectric reports none)
        call(web, "downloadFile", new JSONObject().put("url", server.baseUrl() + "/cloud/stub/file?name=notice.txt").put("open", true));
        // peek leaves the intent in the queue, so the next line can still take it.
        waitUntil("the file opened", () -> shadowOf(web).peekNextStartedActivity() != null);
        Intent open = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The saved name is the URL's last segment including its query, so the file is called
        // file?name=notice.txt.
        assertEquals("测试服务器文件：notice.txt\n", new String(Files.readAllBytes(
                new File(DownloadUtil.FILE_SAVE_PATH, "file?name=notice.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void web3_pageControlsTheShell() throws Exception {
        StoreWebViewActivity web = openTermsPage();
        call(web, "updateToken", "Bearer page-token");
        // The token the page hands over is stored as it is, including its Bearer prefix.
        assertEquals("Bearer page-token", new PreferenceSource().getToken());
        List<Object> height = call(web, "getBottomBarHeight", null);
        // The terms page has no bottom bar, so the reported height is 0.
        assertEquals(0, height.get(0));

        // go shopping: the old web shell opens on its home tab; the page then sets the cart count
        call(web, "goShopping", null);
        ActivityController<MainNewActivity> shell = shellFrom(web);
        // The cart count is set from the page after the shell exists; the badge on the shell's
        // bottom navigation then shows the text 3.
        call(web, "setCartCount", 3);
        assertEquals("3", find(shell.get().findViewById(R.id.nav_view), QBadgeView.class).getBadgeText());

        // show me / go to cart: the shell switches tab (a guest is sent to the login screen)
        call(web, "goCart", null);
        // newIntent delivers the page's intent to the already running shell, as onNewIntent would
        // on a device.
        shell.newIntent(shadowOf(web).getNextStartedActivity());
        idle();
        // A guest asking for the cart is sent to the login screen instead of the cart tab.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(shell.get()).getNextStartedActivity().getComponent().getClassName());

        // logout: the shell clears the login and opens the login screen
        call(web, "logout", null);
        shell.newIntent(shadowOf(web).getNextStartedActivity());
        idle();
        assertEquals("", new PreferenceSource().getToken());
        // Logout clears both the stored token (now the empty string) and the cart badge.
        assertEquals(0, find(shell.get().findViewById(R.id.nav_view), QBadgeView.class).getBadgeNumber());
        assertEquals(LoginNewActivity.class.getName(), shadowOf(shell.get()).getNextStartedActivity().getComponent().getClassName());

        // pop the window
        call(web, "popWindow", null);
        assertTrue(web.isFinishing());
    }

    @Test
    public void web4_bridgeOfEveryPage() throws Exception {
        StoreWebViewActivity web = openTermsPage();

        call(web, "setTitle", "活动详情");
        assertEquals("活动详情", title(web));
        // The colour is six hex digits without a leading hash; FF0000 gives pure red.
        call(web, "setTitleBarColor", "FF0000");
        assertEquals(Color.RED, ((ColorDrawable) web.getToolbar().getBackground()).getColor());
        assertTrue((Integer) call(web, "getStatusBarHeight", null).get(0) > 0);
        // Turning pull-to-refresh off disables the SwipeRefreshLayout itself.
        call(web, "setPullRefresh", false);
        assertFalse(web.findViewById(R.id.swipe_refresh).isEnabled());

        // option menu: shown in the toolbar, a tap calls the page's action
        List<Object> menu = call(web, "showOptionMenu", new JSONArray("[{\"action\":\"onShare\",\"name\":\"分享\"}]"));
        assertEquals("{\"status\":true}", menu.get(0).toString());
        // Advances the main looper clock by one second so that any work the handler posted with a
        // delay has run before the toolbar menu is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Menu options = web.getToolbar().getMenu();
        assertEquals("分享", options.getItem(0).getTitle().toString());
        // A tap on the item is handled, and the item's action name is then called as a handler on
        // the page.
        assertTrue(web.onOptionsItemSelected(options.getItem(0)));
        assertEquals("onShare", page(web).getCalledPageHandlers().get(0));

        // get an image from the album, then upload it to the address the page gives
        List<Object> image = call(web, "getImage", new JSONArray("[\"album\"]"));
        // getImage with album starts a picker for a result, and its answer only arrives after that
        // result.
        Intent album = shadowOf(web).getNextStartedActivityForResult().intent;
        File photo = new File(web.getCacheDir(), "photo.jpg");
        // A real 40 by 30 JPEG is written so that the app can decode the picked file and build its
        // base64 data URL.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(web).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The answer carries the image as a data URL plus a localId that later calls use to refer
        // to it.
        JSONObject picked = (JSONObject) image.get(0);
        assertTrue(picked.getString("data").startsWith("data:image/jpeg;base64,"));
        int before = server.state().media.size();
        // uploadImage refers to the picked image by its localId, not by its data, and posts it to
        // the given address.
        List<Object> uploaded = call(web, "uploadImage", new JSONObject()
                .put("localId", picked.getLong("localId")).put("url", server.baseUrl() + "/cloud/stub/upload"));
        waitUntil("the upload", () -> !uploaded.isEmpty());
        assertTrue(uploaded.get(0) + " " + server.state().log, ((JSONObject) uploaded.get(0)).getBoolean("status"));
        // The server's media list grows by exactly one per successful upload.
        assertEquals(before + 1, server.state().media.size());

        // QR scan: the scanner opens, and its code goes back to the page
        List<Object> scanned = call(web, "QRScan", new JSONObject().put("scanType", "2").put("needResult", "1"));
        Intent scan = shadowOf(web).getNextStartedActivityForResult().intent;
        ResolveInfo scanner = web.getPackageManager().resolveActivity(scan, 0);
        assertEquals(ScanActivity.class.getName(), scanner.activityInfo.name);
        // The scan intent is resolved and then built explicitly, as with the web link in web1.
        ScanActivity scanActivity = Robolectric.buildActivity(ScanActivity.class,
                new Intent(scan).setClassName(web, scanner.activityInfo.name)).setup().get();
        // Delivers a decoded code to the scanner view as a real scan would; the scanner then
        // finishes with a result.
        find(scanActivity.findViewById(R.id.rim), RemoteView.class).deliverResult(new HmsScan("SN-0001"));
        assertTrue(scanActivity.isFinishing());
        // The scanner's result code and data are passed back to the web page, which answers the
        // page with the code as resultStr.
        shadowOf(web).receiveResult(scan, shadowOf(scanActivity).getResultCode(), shadowOf(scanActivity).getResultIntent());
        assertEquals("{\"resultStr\":\"SN-0001\"}", scanned.get(0).toString());

        // open a window that the app does not have: the page is told so
        List<Object> window = call(web, "openWindow", new JSONObject().put("name", "nosuchwindow"));
        // An unknown window name is answered with status false rather than ignored.
        assertEquals("{\"status\":false}", window.get(0).toString());
    }

    @Test
    public void shell_webTabsAndMyTab() throws Exception {
        // Signed in, so the shell's tabs load for a logged-in user.
        StoreWebViewActivity web = openTermsPageThenSignIn();
        call(web, "showMe", null);
        ActivityController<MainNewActivity> shell = shellFrom(web);
        MainNewActivity main = shell.get();

        // the home page loads: the loading cover goes when the page reports 100%
        WVJBWebView home = page(main);
        assertEquals(server.baseUrl() + "/dmsphone/#/index", shadowOf(home).getLastLoadedUrl());
        // Opens a real connection to the test server to confirm the home address is served with
        // status 200.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(shadowOf(home).getLastLoadedUrl()).openConnection()).getResponseCode());
        assertTrue(main.findViewById(R.id.constraintlayout_loading).isShown());
        // The loading cover stays visible until the page reports 100 percent progress.
        shadowOf(home).getWebChromeClient().onProgressChanged(home, 100);
        idle();
        assertFalse(main.findViewById(R.id.constraintlayout_loading).isShown());

        main.findViewById(R.id.navigation_category).performClick();
        idle();
        // The token is read from the same preference file the app uses, so the check below
        // compares against what the app stored.
        String token = com.blankj.utilcode.util.SPUtils.getInstance("com_norvefen_b2bm").getString("token");
        assertFalse(token.isEmpty());
        // lastLoaded joins the URLs of all web views, one per line, so contains checks whether any
        // tab loaded the category page.
        assertTrue(lastLoaded(main).contains(server.baseUrl() + "/dmsphone/#/categorypage"));
        // The category page is loaded with the stored token, unprefixed, as its Authorization
        // header.
        assertEquals(token, lastHeaders(main, "#/categorypage"));

        main.findViewById(R.id.navigation_my).performClick();
        idle();
        String my = texts(main.findViewById(R.id.content));
        // The My tab shows the signed-in user's unit name taken from the application's
        // organization data.
        String unit = B2BApplication.getInstance().organizationData.b2bUnitName;
        assertTrue(my, my.contains(unit));
        assertTrue(my, my.contains("修改密码"));
    }

    /**
     * Passing null as the URL end makes collectWebViews list every web view's last URL.
     */
    private String lastLoaded(Activity activity) {
        StringBuilder all = new StringBuilder();
        collectWebViews(activity.findViewById(R.id.content), all, null);
        return all.toString();
    }

    /**
     * Appends the Authorization header of each web view whose last URL ends with urlEnd; several
     * matches are joined, and a missing header appends the text null.
     */
    private String lastHeaders(Activity activity, String urlEnd) {
        StringBuilder out = new StringBuilder();
        collectWebViews(activity.findViewById(R.id.content), out, urlEnd);
        return out.toString();
    }

    /**
     * Walks the view tree depth-first; a web view is not searched further, and only ViewGroups are
     * descended.
     */
    private static void collectWebViews(View root, StringBuilder out, String urlEnd) {
        if (root instanceof WVJBWebView) {
            String url = shadowOf((WVJBWebView) root).getLastLoadedUrl();
            if (urlEnd == null) {
                out.append(url).append('\n');
            } else if (url != null && url.endsWith(urlEnd)) {
                out.append(shadowOf((WVJBWebView) root).getLastAdditionalHttpHeaders().get("Authorization"));
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collectWebViews(((ViewGroup) root).getChildAt(i), out, urlEnd);
            }
        }
    }

    @Test
    public void shell_deepLinkOpensThePage() {
        // The path after /app/url on the link's host is kept, while the host is replaced by the
        // test server's address in the loaded page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mall.example/app/url/dmsphone/#/activity?id=7"))
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), MainNewActivity.class);
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class, link).setup().get();
        // The shell does not load the link itself but starts a separate web page activity for it.
        StoreWebViewActivity web = next(main, StoreWebViewActivity.class);
        assertEquals(server.baseUrl() + "/dmsphone/#/activity?id=7", shadowOf(page(web)).getLastLoadedUrl());
    }

    /** The My tab of the old shell: its menu (change password, logout). */
    private com.norvefen.b2bm.view.impl.my.My myTab(MainNewActivity main) {
        main.findViewById(R.id.navigation_my).performClick();
        idle();
        // Picks the first fragment of type My after the tab switch; get() throws if the tab did
        // not create it.
        return (com.norvefen.b2bm.view.impl.my.My) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.norvefen.b2bm.view.impl.my.My).findFirst().get();
    }

    @Test
    public void shell_myMenuAndLogout() {
        StoreWebViewActivity web = openTermsPageThenSignIn();
        call(web, "showMe", null);
        MainNewActivity main = shellFrom(web).get();
        com.norvefen.b2bm.view.impl.my.My my = myTab(main);

        withText(my.getView(), "修改密码").performClick();
        ForgetPassword change = next(main, ForgetPassword.class);
        assertEquals("修改密码", title(change));

        withText(my.getView(), "退出登录").performClick();
        idle();
        // Logout asks for confirmation first, and only the positive button clears the login.
        AlertDialog confirm = (AlertDialog) AppTestBase.shownDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(B2BApplication.getInstance().isLogin);
        // After logout the shell opens the login screen.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shell_forgetPasswordResetsThroughAccountApi() {
        StoreWebViewActivity web = openTermsPageThenSignIn();
        call(web, "showMe", null);
        MainNewActivity main = shellFrom(web).get();
        withText(myTab(main).getView(), "修改密码").performClick();
        ForgetPassword screen = next(main, ForgetPassword.class);

        EditText mobile = screen.findViewById(R.id.edittext_mobile);
        // Ten digits, so the number is rejected with the invalid-phone message before any request
        // is sent.
        mobile.setText("2380000000");
        screen.findViewById(R.id.authCodeButton).performClick();
        idle();
        assertEquals(screen.getString(R.string.input_valid_phone), toast());

        mobile.setText("13800000001");
        screen.findViewById(R.id.authCodeButton).performClick();
        // Waits for both the server to have recorded a code for this number and the app to confirm
        // it was sent.
        waitUntil("the code sent", () -> server.state().smsCode("13800000001") != null && "验证码已发送".equals(toast()));

        ((EditText) screen.findViewById(R.id.edittext_verification_code)).setText(server.state().smsCode("13800000001"));
        ((EditText) screen.findViewById(R.id.edittext_password)).setText("Abc12345!");
        ((EditText) screen.findViewById(R.id.edittext_confirm_code)).setText("Abc12345?");
        // The two passwords differ by their last character, so the screen refuses with the
        // mismatch message.
        screen.findViewById(R.id.button_confirm).performClick();
        idle();
        assertEquals(screen.getString(R.string.different_password), toast());

        ((EditText) screen.findViewById(R.id.edittext_confirm_code)).setText("Abc12345!");
        screen.findViewById(R.id.button_confirm).performClick();
        // A successful reset closes the screen, so finishing marks completion.
        waitUntil("the reset", screen::isFinishing);
        assertEquals("密码重置成功", toast());
        // The user record on the server is looked up by phone to confirm the new password reached
        // the account service.
        JsonObject user = server.state().find("users", "phone", "13800000001");
        assertEquals("Abc12345!", user.get("password").getAsString());
    }
}
