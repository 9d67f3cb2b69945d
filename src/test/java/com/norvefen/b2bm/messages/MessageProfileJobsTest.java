/*
 * Exercises the message centre, announcements, push notifications, the my-tab profile pages, app
 * updates and product tracing against the stub server. Most tests sign in, tap through to a
 * screen, take the started intent with nextIntent and launch it themselves with start, so each
 * step checks the intent's target and extras before the next screen runs. Server state is seeded
 * before an action and read after it to prove what reached the server. Private helpers open the
 * message centre and the announcements, send a push broadcast, and wait for a started activity of
 * a given class among the queued intents.
 */
package com.norvefen.b2bm.messages;

import static com.norvefen.b2bm.contracts.ScreenSteps.extra;
import static com.norvefen.b2bm.contracts.ScreenSteps.nextIntent;
import static com.norvefen.b2bm.contracts.ScreenSteps.row;
import static com.norvefen.b2bm.contracts.ScreenSteps.rowWith;
import static com.norvefen.b2bm.contracts.ScreenSteps.rows;
import static com.norvefen.b2bm.contracts.ScreenSteps.start;
import static com.norvefen.b2bm.contracts.ScreenSteps.tap;
import static com.norvefen.b2bm.contracts.ScreenSteps.tapMyTile;
import static com.norvefen.b2bm.contracts.ScreenSteps.toasted;
import static com.norvefen.b2bm.contracts.ScreenSteps.waitIntent;
import static com.norvefen.b2bm.contracts.ScreenSteps.waitToast;
import static com.norvefen.b2bm.contracts.ScreenSteps.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.ServerAddress;
import com.norvefen.b2bm.view.activity.AnnouncementDetailActivity;
import com.norvefen.b2bm.view.activity.GoodsDetailActivity;
import com.norvefen.b2bm.view.activity.GuidePageActivity;
import com.norvefen.b2bm.view.activity.HomeMessage2Activity;
import com.norvefen.b2bm.view.activity.HomeNoticeActivity;
import com.norvefen.b2bm.view.activity.MessageDetailActivity;
import com.norvefen.b2bm.view.activity.MyEmailActivity;
import com.norvefen.b2bm.view.activity.MyInfomationActivity;
import com.norvefen.b2bm.view.activity.MyInfomationFileActivity;
import com.norvefen.b2bm.view.activity.PayAndTakeActivity;
import com.norvefen.b2bm.view.activity.ProductTraceActivity;
import com.norvefen.b2bm.view.activity.ScanActivity;
import com.norvefen.b2bm.view.activity.ScanInputActivity;
import com.norvefen.b2bm.view.activity.VersionUpdateActivity;
import com.norvefen.b2bm.view.adapter.EmailImgAdapter;
import com.norvefen.b2bm.view.adapter.HomeNoticeAdapter;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.view.impl.about.About;
import com.norvefen.b2bm.view.impl.login.LoginNewActivity;
import com.norvefen.b2bm.view.impl.my.MyNewFragment;
import com.norvefen.stubserver.State;

import cn.jpush.android.service.JPushMessageReceiver;
import wendu.dsbridge.DWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import com.norvefen.b2bm.global.GlobalConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tests share the signed-in home activity and the stub server from the base class; they start
 * screens from the queued intents themselves instead of relying on them starting on their own.
 */
public class MessageProfileJobsTest extends AppTestBase {

    @Test
    public void msg1_unreadCountAndMessageCentre() {
        signIn();
        // home comes back to the front once the login screens have closed
        home.pause().resume();
        // The badge is looked up only after home has paused and resumed.
        TextView count = home.get().findViewById(R.id.tv_message_count);
        waitShown("the unread count", () -> "3".equals(count.getText().toString()) && count.getVisibility() == View.VISIBLE, count, server.state().log);
        HomeMessage2Activity centre = openMessageCentre();
        RecyclerView list = centre.findViewById(R.id.rv_list);
        // The centre shows one row per message type; rows are then picked by a message text they
        // contain.
        waitUntil("one row a type", () -> rows(list) == 4);
        assertTrue(texts(list).contains("订单") && texts(list).contains("公告"));
        // The announcement row only passes the NOTICE type on, while the order row targets
        // MessageDetailActivity titled with its type; both intents are checked without being
        // started.
        rowWith(list, "春节放假通知").performClick();
        idle();
        assertEquals("NOTICE", extra(nextIntent(), "MessageType"));
        rowWith(list, "SO2025100002").performClick();
        idle();
        Intent detail = nextIntent();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("订单", extra(detail, "Title"));
    }

    @Test
    public void msg2_messagesOfOneTypeOpenTheirContent() {
        signIn();
        HomeMessage2Activity centre = openMessageCentre();
        RecyclerView list = centre.findViewById(R.id.rv_list);
        waitUntil("the message types", () -> rows(list) == 4);
        rowWith(list, "SO2025100002").performClick();
        idle();
        // The test starts the detail intent itself so the order messages screen actually runs.
        MessageDetailActivity orders = start(nextIntent(), MessageDetailActivity.class);
        RecyclerView rows = orders.findViewById(R.id.rv_list);
        waitUntil("the order messages", () -> texts(rows).contains("SO2025100002"));
        // Opening the order messages marks M1 read on the server.
        assertTrue(State.bool(server.state().find("messages", "pk", "M1"), "read"));
        // An order message opens payment for its order number.
        row(rows, 0).performClick();
        idle();
        Intent pay = nextIntent();
        assertEquals(PayAndTakeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SO2025100002", extra(pay, "ORDER_NO"));

        // The centre is still alive behind the detail, so its promotion row can be used next.
        rowWith(list, "血压计满10台9折").performClick();
        idle();
        MessageDetailActivity promotions = start(nextIntent(), MessageDetailActivity.class);
        RecyclerView promo = promotions.findViewById(R.id.rv_list);
        waitUntil("the promotion messages", () -> rows(promo) == 1 && texts(promo).contains("血压计"));
        // Promotion messages cannot be acted on in the app: tapping one only toasts.
        row(promo, 0).performClick();
        idle();
        assertTrue(toasted("请在电脑端操作"));
    }

    @Test
    public void msg3_announcementsListDetailAndAttachments() throws Exception {
        HomeNoticeActivity notices = openNotices();
        RecyclerView list = notices.findViewById(R.id.rv_list);
        waitShown("the announcements", () -> rows(list) == 2, list, server.state().log);
        View unread = rowWith(list, "春节放假通知");
        // The unread mark is visible before the announcement is opened and must turn INVISIBLE
        // once the detail's result comes back.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.view_unread_mark).getVisibility());
        unread.performClick();
        idle();
        Intent open = nextIntent();
        AnnouncementDetailActivity detail = start(open, AnnouncementDetailActivity.class);
        // The detail loads its page into a bridged web view; the test reads the last loaded
        // address, checks that it names M4, then fetches it itself because Robolectric's web view
        // makes no request.
        DWebView page = find(detail.getWindow().getDecorView(), DWebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("noticeDetail.jsp") && url.contains("pk2=M4"));
        // Fetching the page is what marks M4 read on the server.
        follow(url);
        assertTrue(State.bool(server.state().find("messages", "pk", "M4"), "read"));
        // the page's bridge: an attachment, then a product
        page.callFromPage("downloadNoticeFile", "{\"pk\":\"F1\",\"name\":\"放假安排.pdf\"}");
        // The attachment call must start an ACTION_VIEW intent whose address downloads file F1.
        Intent file = nextIntent();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertTrue(file.getDataString().contains("downNoticeMedias?pk=F1"));
        // A file name with & and a space must come back whole from the query parameter, so the
        // address has to encode it.
        page.callFromPage("downloadNoticeFile", "{\"pk\":\"F1\",\"name\":\"A&B 1.pdf\"}");
        assertEquals("A&B 1.pdf", nextIntent().getData().getQueryParameter("name"));
        page.callFromPage("pushProductDetail", "{\"code\":\"1000001\"}");
        Intent product = nextIntent();
        assertEquals(GoodsDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1000001", extra(product, "CODE"));
        // back: the row is marked read
        detail.onBackPressed();
        // Robolectric does not pass a finished activity's result back by itself, so the detail's
        // result code and intent are handed to the list, which then updates the row.
        shadowOf(notices).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idle();
        assertEquals(View.INVISIBLE, rowWith(list, "春节放假通知").findViewById(R.id.view_unread_mark).getVisibility());
    }

    @Test
    public void msg3b_announcementPagesEndAndFail() {
        // 20 announcements fill the first page exactly
        JsonObject seed = server.state().find("messages", "pk", "M5");
        // The seeded data holds two announcements; 18 copies of M5 with new pks make 20, a full
        // first page.
        for (int i = 0; i < 18; i++) {
            JsonObject m = seed.deepCopy();
            m.addProperty("pk", "MN" + i);
            server.state().add("messages", m);
        }
        HomeNoticeActivity notices = openNotices();
        RecyclerView list = notices.findViewById(R.id.rv_list);
        // The load-more module tracks paging, and its status is what the rest of the test polls.
        BaseLoadMoreModule more = ((HomeNoticeAdapter) list.getAdapter()).getLoadMoreModule();
        waitShown("the first page", () -> ((HomeNoticeAdapter) list.getAdapter()).getData().size() == 20, list, server.state().log);
        // the next page cannot be had: the footer offers a retry
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
        server.stop();
        // With the server stopped, scrolling to position 20, just past the 20 loaded rows, brings
        // up the footer and a next-page request that must fail.
        list.scrollToPosition(20);
        waitUntil("the failed page", () -> more.getLoadMoreStatus() == LoadMoreStatus.Fail);
        // the retry finds the next page empty: paging ends
        server = com.norvefen.stubserver.StubServer.start(port, server.state());
        // The restarted server reuses the old state, which has no more announcements; the last
        // child is the footer, and clicking it in the failed state retries.
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitUntil("the end of the list", () -> more.getLoadMoreStatus() == LoadMoreStatus.End);
    }

    @Test
    public void msg4_openAPushNotification() {
        signIn();
        // A NOTICE push opens the announcements directly, with FLAG_ACTIVITY_NEW_TASK because it
        // is started from a broadcast and not from an activity.
        push("{\"data\":{\"type\":\"NOTICE\"}}");
        Intent notice = nextIntent();
        assertEquals(HomeNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue((notice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // extras that are not JSON: the message centre
        push("not json");
        Intent fallback = nextIntent();
        // The null check makes a missing intent fail on the class name instead of throwing.
        assertEquals(HomeMessage2Activity.class.getName(), fallback == null ? null : fallback.getComponent().getClassName());
        assertTrue((fallback.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        push("{\"data\":{\"type\":\"ORDER\"}}");
        // An ORDER push goes to the message centre, which is started here so its back behaviour
        // can be checked.
        HomeMessage2Activity centre = start(nextIntent(), HomeMessage2Activity.class);
        RecyclerView list = centre.findViewById(R.id.rv_list);
        waitUntil("the message centre", () -> rows(list) == 4);
        // the app was not open: back goes to the launcher
        home.pause().stop().destroy();
        // With home destroyed, the centre is the only screen, so back must finish it and start the
        // guide page.
        centre.onBackPressed();
        assertTrue(centre.isFinishing());
        assertEquals(GuidePageActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void pro1_myInformationAndItsFiles() {
        // One more certificate whose address names license2 is added to unit B2001, so the
        // licence's file screen lists two files and row 1 opens that address.
        JsonObject unit = server.state().find("units", "b2bUnitPk", "B2001");
        unit.getAsJsonArray("certificates").add(State.obj("fileTypeCode", "Z001", "url", server.baseUrl() + "/api/cloud/stub/image?name=license2"));
        signIn();
        tapMyTile(home.get(), "我的信息");
        MyInfomationActivity info = start(nextIntent(), MyInfomationActivity.class);
        RecyclerView list = info.findViewById(R.id.rv_list);
        waitShown("my information", () -> texts(list).contains("证件信息"), list, server.state().log);
        // The sections expand on tap: basic info shows the company name and customer number, then
        // the certificate section shows the licence row.
        rowWith(list, "基础信息").performClick();
        idle();
        assertTrue(texts(list), texts(list).contains("南京康泰医疗器械有限公司\n客户编号:\nKH2001"));
        rowWith(list, "证件信息").performClick();
        idle();
        View licence = rowWith(list, "营业执照");
        tap(licence, R.id.view_preview);
        MyInfomationFileActivity files = start(nextIntent(), MyInfomationFileActivity.class);
        RecyclerView fileList = files.findViewById(R.id.rv_list);
        assertEquals(2, rows(fileList));
        row(fileList, 1).performClick();
        idle();
        Intent browser = nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("name=license2"));
    }

    @Test
    public void pro2_fillInTheEmailWithAnAttachment() throws Exception {
        signIn();
        tapMyTile(home.get(), "我的邮箱");
        MyEmailActivity email = start(nextIntent(), MyEmailActivity.class);
        // the template link opens once the screen has looked up the saved email (which fills the box)
        waitUntil("the email lookup", () -> {
            email.findViewById(R.id.ll_download_temp).performClick();
            Intent template = nextIntent();
            return template != null && template.getDataString().contains("stub/file");
        });
        EditText box = email.findViewById(R.id.edt_email);
        View ok = email.findViewById(R.id.button_ok);
        // Submit checks run in order: empty box, bad format, then no attachment, each stopping the
        // submit with its own toast.
        ok.performClick();
        idle();
        assertTrue(toasted("请填写邮箱"));
        box.setText("zhangsan-at-example");
        ok.performClick();
        idle();
        assertTrue(toasted("请检查邮箱格式"));
        box.setText("zhangsan@example.com");
        ok.performClick();
        idle();
        assertTrue(toasted("请先上传附件"));
        // the attachment: the picker's answer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted first so that tapping the first image slot goes on to the
        // picker.
        RecyclerView images = email.findViewById(R.id.img_list);
        row(images, 0).performClick();
        idle();
        File picture = File.createTempFile("licence", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // A small temporary file marked image/jpeg is handed to the picker's static result
        // listener, as if the user had chosen it.
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setMimeType("image/jpeg");
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The adapter holds one item once the attachment is uploaded.
        waitShown("the uploaded attachment", () -> ((EmailImgAdapter) images.getAdapter()).getData().size() == 1, images, server.state().log);
        ok.performClick();
        waitToast("提交成功，请等待审核通过");
        // The first saved email record must hold the address and a non-empty file pk from the
        // upload.
        JsonObject saved = server.state().all("emails").get(0);
        assertEquals("zhangsan@example.com", State.str(saved, "email"));
        assertFalse(State.str(saved, "filePk").isEmpty());
    }

    @Test
    public void pro3_aboutUsHotlineAndUpdateCheck() {
        signIn();
        tapMyTile(home.get(), "关于我们");
        About about = start(nextIntent(), About.class);
        // The hotline opens the dialer with the number rather than placing a call.
        tap(about.getWindow().getDecorView(), R.id.textview_phone);
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0000", dial.getDataString());
        tap(about.getWindow().getDecorView(), R.id.text_version);
        waitToast("当前已是最新版本");
        // At first the server offers no newer version; raising the version code to 44 with
        // updateType 1 makes the next tap open the update screen instead of the up-to-date toast.
        JsonObject version = server.state().db.getAsJsonObject("version");
        version.addProperty("versionCode", 44);
        version.addProperty("updateType", "1");
        tap(about.getWindow().getDecorView(), R.id.text_version);
        Intent update = waitIntent("the update screen");
        assertEquals(VersionUpdateActivity.class.getName(), update.getComponent().getClassName());
    }

    @Test
    public void pro4_updateTheApp() {
        // With updateType 2 the update screen hides its cancel button, as checked below.
        JsonObject version = server.state().db.getAsJsonObject("version");
        version.addProperty("versionCode", 44);
        version.addProperty("versionName", "4.4.0");
        version.addProperty("updateType", "2");
        // the device keeps one external storage folder: the one the app's download path was made from
        ShadowEnvironment.setExternalStorageDirectory(new File(GlobalConstant.APK_DOWN_DIR).getParentFile().getParentFile().toPath());
        // A guest launch runs the update check at start; waitFor skips any other intents started
        // on the way.
        launchAsGuest();
        Intent open = waitFor(VersionUpdateActivity.class);
        VersionUpdateActivity update = start(open, VersionUpdateActivity.class);
        assertEquals(View.GONE, update.findViewById(R.id.btn_cancel).getVisibility());
        assertTrue(texts(update.getWindow().getDecorView()).contains("4.4.0"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(new File(GlobalConstant.APK_DOWN_DIR), 100, 100, 100); // free space (Robolectric reports none)
        // The progress bar shows as soon as update is tapped; the screen finishes after the
        // download, and the installer intent must carry the package-archive type.
        tap(update.getWindow().getDecorView(), R.id.btn_update);
        assertEquals(View.VISIBLE, update.findViewById(R.id.pb).getVisibility());
        // the package downloads from the update address and is handed to the installer
        waitUntil("the package download", update::isFinishing);
        assertEquals("application/vnd.android.package-archive", waitIntent("the installer").getType());
    }

    @Test
    public void pro5_scanOrTypeAProductAndSeeItsTrace() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the tile only toasts to turn location on, and any intent the
        // tap queued is dropped with nextIntent.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        tapMyTile(home.get(), "扫码溯源");
        assertTrue(toasted("请开启定位服务"));
        nextIntent();
        // location on, permissions given, a position and its province
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The last known network position gives the screens a location without waiting for a fix.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(32.06);
        here.setLongitude(118.79);
        here.setAccuracy(20);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(app).grantPermissions(permissions);
        tapMyTile(home.get(), "扫码溯源");
        // The permission result is delivered to the my fragment by hand with DEFINED_CODE and
        // camera and storage granted, which leads to the scanner.
        myFragment().onRequestPermissionsResult(MyNewFragment.DEFINED_CODE, new String[]{permissions[0], permissions[1]},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ScanActivity scan = start(nextIntent(), ScanActivity.class);
        // the scanner reads a code
        RemoteView camera = find(scan.findViewById(R.id.rim), RemoteView.class);
        // The scanner view inside the rim container is handed a result, which opens the trace
        // screen for that code.
        camera.deliverResult(new HmsScan("6901234567890"));
        ProductTraceActivity trace = start(nextIntent(), ProductTraceActivity.class);
        // provinceArea is a private field of the trace screen, set once the position has given a
        // province.
        waitUntil("the province", () -> ReflectionHelpers.getField(trace, "provinceArea") != null);
        // Advancing the main looper clock runs work the screen has posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitShown("the trace", () -> texts(trace.getWindow().getDecorView()).contains("首次扫码"), trace.getWindow().getDecorView(), server.state().log);
        // The first scan of the code records scanNum 1 on the server.
        assertEquals(1, State.integer(server.state().find("traces", "scanCode", "6901234567890"), "scanNum"));
        // or types the numbers
        tap(scan.getWindow().getDecorView(), R.id.ll_input);
        // The scan screen also lets the user type the serial numbers; submitting with none typed
        // asks for serial 1.
        ScanInputActivity input = start(nextIntent(), ScanInputActivity.class);
        tap(input.getWindow().getDecorView(), R.id.tv_submit);
        assertTrue(toasted("请输入序列号1"));
        ((EditText) input.findViewById(R.id.edt_serial_1)).setText("B20250601");
        ((EditText) input.findViewById(R.id.edt_serial_2)).setText("SN0001");
        tap(input.getWindow().getDecorView(), R.id.tv_submit);
        ProductTraceActivity typed = start(nextIntent(), ProductTraceActivity.class);
        waitUntil("the province", () -> ReflectionHelpers.getField(typed, "provinceArea") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitShown("the typed trace", () -> texts(typed.getWindow().getDecorView()).contains("全国"), typed.getWindow().getDecorView(), server.state().log);
    }

    @Test
    public void pro5b_traceAskedBeforeTheFirstFix() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The trace screen is started directly with both serial numbers, with no scan.
        Intent typed = new Intent(app, ProductTraceActivity.class).putExtra("SerialNumber1", "B20250601").putExtra("SerialNumber2", "SN0001");
        ProductTraceActivity trace = start(typed, ProductTraceActivity.class);
        // the user allows only the approximate location
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // With only coarse location granted, the permission result must not close the screen.
        trace.onRequestPermissionsResult(666, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertFalse(trace.isFinishing());
        // no fix yet when the query fires: it runs once the first fix has given the province
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After 1100 ms with no position the screen toasts that location is unavailable and keeps
        // the query waiting.
        assertTrue(toasted("无法获取定位信息"));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(32.06);
        here.setLongitude(118.79);
        // The simulated fix reaches the screen's location listener, giving the province the query
        // was waiting for.
        shadowOf(lm).simulateLocation(here);
        waitShown("the trace", () -> texts(trace.getWindow().getDecorView()).contains("全国"), trace.getWindow().getDecorView(), server.state().log);
        // a screen left before any fix stops listening for one
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        // With no last known location a new screen has no fix, so it registers exactly one
        // location listener.
        org.robolectric.android.controller.ActivityController<ProductTraceActivity> left = org.robolectric.Robolectric.buildActivity(ProductTraceActivity.class, typed).setup();
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
        left.destroy();
        // Destroying that screen must remove its listener.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void pro6_serviceTermsAndPrivacyStatement() {
        LoginNewActivity login = loginScreen();
        TextView rules = login.findViewById(R.id.tv_rules);
        Spanned text = (Spanned) rules.getText();
        // The rules text carries two clickable spans; each click starts the web screen, and title
        // and address are collected and checked together so the spans' order does not matter.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        List<String> opened = new ArrayList<>();
        for (ClickableSpan link : links) {
            link.onClick(rules);
            Intent page = nextIntent();
            assertEquals(StoreWebViewActivity.class.getName(), page.getComponent().getClassName());
            opened.add(extra(page, "title") + " " + extra(page, "url"));
        }
        assertTrue(opened.toString(), opened.toString().contains("示例服务条款 http://mall.example/cloud/H5/service.html"));
        assertTrue(opened.toString(), opened.toString().contains("隐私声明 http://mall.example/cloud/H5/privacy.html"));
    }

    // ---- helpers

    /** Signed in, the announcements chosen in the message centre. */
    private HomeNoticeActivity openNotices() {
        signIn();
        HomeMessage2Activity centre = openMessageCentre();
        RecyclerView types = centre.findViewById(R.id.rv_list);
        waitUntil("the message types", () -> rows(types) == 4);
        // The announcements are reached through the centre row that shows 春节放假通知.
        rowWith(types, "春节放假通知").performClick();
        idle();
        return start(nextIntent(), HomeNoticeActivity.class);
    }

    private HomeMessage2Activity openMessageCentre() {
        // The home tab is chosen first because the message button lives there; the centre is then
        // started from the intent its click queued.
        home.get().findViewById(R.id.navigation_home).performClick();
        idle();
        home.get().findViewById(R.id.fl_message).performClick();
        idle();
        return start(nextIntent(), HomeMessage2Activity.class);
    }

    /**
     * Finds the my tab among the home activity's fragments so permission results can be delivered
     * to it, and fails when the tab has not been created.
     */
    private MyNewFragment myFragment() {
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyNewFragment) {
                return (MyNewFragment) f;
            }
        }
        throw new AssertionError("no my tab");
    }

    /**
     * Sends the notification-opened broadcast that the JPush receiver handles, limited to this
     * app's package and with the given string as its extras; callers read the started intent after
     * idle.
     */
    private static void push(String extras) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_EXTRA, extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    /** The next started activity of this class (null: any ACTION_VIEW), skipping others. */
    private static Intent waitFor(Class<? extends Activity> type) {
        Intent[] got = new Intent[1];
        waitUntil(type == null ? "a view intent" : type.getSimpleName(), () -> {
            Intent i;
            // Each poll drains queued intents and drops the ones that do not match; the match is
            // kept in a one-element array because the lambda cannot assign a local variable.
            while ((i = nextIntent()) != null) {
                boolean match = type == null ? Intent.ACTION_VIEW.equals(i.getAction())
                        : i.getComponent() != null && type.getName().equals(i.getComponent().getClassName());
                if (match) {
                    got[0] = i;
                    return true;
                }
            }
            return false;
        });
        return got[0];
    }

    /** What the page view does: fetch the page from the server. */
    private static void follow(String url) throws Exception {
        // The address goes through ServerAddress.apply before it is fetched, and the body is read
        // to the end so the server handles the whole request.
        try (InputStream in = new URL(ServerAddress.apply(url)).openStream()) {
            while (in.read() != -1) {
                // read the page
            }
        }
    }
}
