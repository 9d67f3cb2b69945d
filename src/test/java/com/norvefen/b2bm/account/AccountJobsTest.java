package com.norvefen.b2bm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.view.activity.GuidePageActivity;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.impl.login.FixPasswordActivity;
import com.norvefen.b2bm.view.impl.login.LoginNewActivity;
import com.norvefen.b2bm.view.impl.login.SelectDeptActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends AppTestBase {

    @Test
    public void start_returningUserComesBackSignedIn() {
        signIn();
        String oldToken = sp().getString(GlobalConstant.SP_TOKEN);
        // The process ends: memory is gone, the saved session stays.
        B2BApplication app = B2BApplication.getInstance();
        app.isLogin = false;
        app.loginModel = null;
        app.organizationData = null;

        GuidePageActivity guide = Robolectric.setupActivity(GuidePageActivity.class);
        waitUntil("home", () -> shadowOf(guide).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.isLogin);
        assertEquals("E1001", app.organizationData.getEntryPK());
        String token = sp().getString(GlobalConstant.SP_TOKEN);
        assertFalse(token.equals(oldToken));
        assertEquals("E1001", server.state().sessions.get(token).entryPK);
    }

    @Test
    public void acc1_logInWithAccountAndPassword() {
        LoginNewActivity login = openLogin();
        type(login, R.id.edittext_account, "test03");
        type(login, R.id.editview_password, "");
        login.findViewById(R.id.button_login).performClick();
        assertEquals("请阅读并同意《示例服务条款》及《隐私声明》", toast());
        ((CompoundButton) login.findViewById(R.id.rb_rules)).setChecked(true);
        login.findViewById(R.id.button_login).performClick();
        assertEquals(login.getString(R.string.please_input_password), toast());

        // an expired password (440) opens the change-password screen
        type(login, R.id.editview_password, "Abc12345");
        login.findViewById(R.id.button_login).performClick();
        waitUntil("the password screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent fix = shadowOf(login).getNextStartedActivity();
        assertEquals(FixPasswordActivity.class.getName(), fix.getComponent().getClassName());
        assertTrue(fix.getBooleanExtra("change", false));

        // a changeDate on the account: the notice first, then the organization choice
        type(login, R.id.edittext_account, "test02");
        type(login, R.id.editview_password, "Abc12345");
        login.findViewById(R.id.button_login).performClick();
        waitUntil("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(notice).getMessage().toString().contains("2099-12-31"));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        next(login, SelectDeptActivity.class);
        assertTrue(B2BApplication.getInstance().isLogin);
        assertEquals("test02", sp().getString(GlobalConstant.SP_USER));
        assertEquals("Abc12345", sp().getString(GlobalConstant.SP_PWD));
        assertNotNull(server.state().sessions.get(sp().getString(GlobalConstant.SP_TOKEN)));
    }

    @Test
    public void acc7_logOut() {
        HomeActivity h = signIn();
        h.findViewById(R.id.navigation_my).performClick();
        idle();
        android.widget.GridView tools = h.findViewById(R.id.tools_grid_view);
        int logout = -1;
        for (int i = 0; i < tools.getAdapter().getCount(); i++) {
            if (tools.getAdapter().getView(i, null, tools).toString() != null
                    && texts(tools.getAdapter().getView(i, null, tools)).contains("退出登录")) {
                logout = i;
            }
        }
        tools.performItemClick(null, logout, logout);
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(h.getString(R.string.ensure_logout), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        toHome(h);
        assertFalse(B2BApplication.getInstance().isLogin);
        assertEquals("", sp().getString(GlobalConstant.SP_TOKEN));
        next(h, LoginNewActivity.class);
        assertEquals(R.id.navigation_home, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                h.findViewById(R.id.nav_view)).getSelectedItemId());
    }

    // ------------------------------------------------------------ helpers

    private LoginNewActivity openLogin() {
        HomeActivity h = launchAsGuest();
        h.findViewById(R.id.navigation_my).performClick();
        return next(h, LoginNewActivity.class);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static SPUtils sp() {
        return SPUtils.getInstance(GlobalConstant.SP_UTILS_NAME);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (blankj ToastUtils puts it in a custom view). */
    static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        if (t.getView() != null) {
            return texts(t.getView()).trim();
        }
        return lastToast();
    }
}
