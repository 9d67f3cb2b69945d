package com.norvefen.b2bm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.norvefen.b2bm.view.activity.MyOrderActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.norvefen.b2bm.data.http.ServerAddress;
import com.norvefen.b2bm.view.activity.GuidePageActivity;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.view.impl.login.LoginNewActivity;
import com.norvefen.b2bm.view.impl.login.SelectDeptActivity;
import com.norvefen.stubserver.State;
import com.norvefen.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Every app test runs against a fresh stand-in server on this machine, with the app's server setting pointed at it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    protected StubServer server;
    /** HomeActivity is singleTask: intents for it go to this one instance. */
    protected ActivityController<HomeActivity> home;

    @Before
    public void startServer() throws Exception {
        // Library singletons outlive a test in Robolectric's sandbox: drop the cached preferences
        // (blankj SPUtils), the default EventBus with the last test's subscribers, the file
        // provider's folders of the last test, and reset ButterKnife's click debouncing.
        Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        server = StubServer.start();
        ServerAddress.override = server.baseUrl();
    }

    @After
    public void stopServer() {
        // The home screen's window goes, so no late image or reply lays it out after this test.
        if (home != null && !home.get().isDestroyed()) {
            home.pause().stop().destroy();
        }
        ServerAddress.override = null;
        server.stop();
    }

    /** The program's start as a guest: the launcher hands over to HomeActivity. */
    protected HomeActivity launchAsGuest() {
        GuidePageActivity guide = Robolectric.setupActivity(GuidePageActivity.class);
        Intent intent = shadowOf(guide).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        return home.get();
    }

    /** From the start as a guest: the my tab opens the login screen. */
    protected LoginNewActivity loginScreen() {
        HomeActivity homeActivity = launchAsGuest();
        homeActivity.findViewById(R.id.navigation_my).performClick();
        return next(homeActivity, LoginNewActivity.class);
    }

    /** The login screen's first rules link: the service terms, a store web page. */
    protected static StoreWebViewActivity termsPage(LoginNewActivity login) {
        TextView rules = login.findViewById(R.id.tv_rules);
        Spanned text = (Spanned) rules.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(rules);
        return next(login, StoreWebViewActivity.class);
    }

    /** On the login screen: account, password, rules accepted, the first organization, back home signed in. */
    protected void logIn(LoginNewActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.edittext_account)).setText(account);
        ((EditText) login.findViewById(R.id.editview_password)).setText(password);
        ((CompoundButton) login.findViewById(R.id.rb_rules)).setChecked(true);
        login.findViewById(R.id.button_login).performClick();
        waitUntil("the organization choice", () -> shadowOf(login).peekNextStartedActivity() != null);
        SelectDeptActivity dept = next(login, SelectDeptActivity.class);
        dept.findViewById(R.id.button_ensure).performClick();
        waitUntil("home", () -> shadowOf(dept).peekNextStartedActivity() != null);
        toHome(dept);
    }

    /** From the start as a guest, through the my tab, the login screen and the first organization, back home signed in. */
    protected HomeActivity signIn(String account, String password) {
        logIn(loginScreen(), account, password);
        return home.get();
    }

    protected HomeActivity signIn() {
        return signIn("test01", "Abc12345");
    }

    /** Hands the HomeActivity intent that the given activity started to the one HomeActivity. */
    protected HomeActivity toHome(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !HomeActivity.class.getName().equals(intent.getComponent().getClassName())) {
            fail("expected HomeActivity, got " + intent);
        }
        home.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity that the given one started, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The visible texts under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The newest dialog that shows, other than the wait dialog (view_loading) that requests open and close. */
    public static Dialog shownDialog() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.avi) == null) {
                found = dialog;
            }
        }
        return found;
    }

    /** The showing dialog that holds the given view (a wait dialog may have opened after it). */
    public static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with " + viewId, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** What the latest toast says (blankj ToastUtils puts the text in a custom view). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        String shown = toast.getView() == null ? "" : texts(toast.getView()).trim();
        String text = ShadowToast.getTextOfLatestToast();
        return !shown.isEmpty() || text == null ? shown : text;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the start, signed in: my tab, all orders. */
    protected MyOrderActivity myOrders() {
        HomeActivity h = signIn();
        h.findViewById(R.id.navigation_my).performClick();
        idle();
        h.findViewById(R.id.ll_all_order).performClick();
        return next(h, MyOrderActivity.class);
    }

    /** The gallery (PictureSelector) returns the given picture to the screen's callback. */
    public static void galleryReturns(File picture) {
        LocalMedia media = new LocalMedia();
        media.setId(System.currentTimeMillis());
        media.setPath(picture.getAbsolutePath());
        media.setRealPath(picture.getAbsolutePath());
        media.setFileName(picture.getName());
        media.setMimeType("image/jpeg");
        media.setSize(picture.length());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        idle();
    }

    public static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
        }
        return f;
    }

    /** The first view of the given type in the tree. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The order the test placed: the online order other than the seed's. */
    protected JsonObject newOrder() {
        for (JsonObject o : server.state().where("orders", "orderSource", "APP")) {
            if (!"SO2025120004".equals(State.str(o, "code"))) {
                return o;
            }
        }
        throw new AssertionError("no new order");
    }
}
