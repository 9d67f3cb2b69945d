/*
 * Drives the account screens end to end against the stub server held by AppTestBase: restored
 * sessions, password and SMS login, password reset and change, organization choice, identity
 * switch, logout, forced re-login and the guest gate. Each test clicks real views, waits with
 * waitUntil for asynchronous results, then checks up to three places: fields of the B2BApplication
 * singleton, values saved through SPUtils, and the server state, where sessions are looked up by
 * token and users by pk. Started activities are read from the Robolectric shadow of the activity
 * that launched them. awaitStart keeps the intents it passes over in startedIntents, so waiting
 * for one type does not lose another started meanwhile.
 */
package com.norvefen.b2bm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.activity.GuidePageActivity;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.fragment.HomeCategoryFragment;
import com.norvefen.b2bm.view.fragment.ShopCartFragment;
import com.norvefen.b2bm.view.impl.login.FixPasswordActivity;
import com.norvefen.b2bm.view.impl.login.LoginNewActivity;
import com.norvefen.b2bm.view.impl.login.SelectDeptActivity;
import com.norvefen.b2bm.view.activity.MyEmailActivity;
import com.norvefen.b2bm.view.impl.my.MyNewFragment;
import com.norvefen.stubserver.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class AccountJobsTest extends AppTestBase {

    @Test
    public void start_returningUserComesBackSignedIn() {
        signIn();
        // Kept so the test can show that the restored launch obtains a new token instead of
        // reusing the saved one.
        String oldToken = sp().getString(GlobalConstant.SP_TOKEN);
        // The process ends: memory is gone, the saved session stays.
        B2BApplication app = B2BApplication.getInstance();
        // Only the in-memory fields are cleared; the saved session in SharedPreferences is left,
        // so the guide screen has to restore the login from it.
        app.isLogin = false;
        app.loginModel = null;
        app.organizationData = null;

        GuidePageActivity guide = Robolectric.setupActivity(GuidePageActivity.class);
        // The guide page starts HomeActivity, and that intent is delivered through home.newIntent
        // to the home screen already running.
        home.newIntent(awaitStart(guide, HomeActivity.class));
        assertTrue(app.isLogin);
        assertEquals("E1001", app.organizationData.getEntryPK());
        String token = sp().getString(GlobalConstant.SP_TOKEN);
        assertFalse(token.equals(oldToken));
        // The server holds a session under the new token, bound to the same organization E1001
        // that the app restored.
        assertEquals("E1001", server.state().sessions.get(token).entryPK);
        // the my tab opens without asking for login
        home.get().findViewById(R.id.navigation_my).performClick();
        idle();
        // awaitStart drained the guide's queue earlier, so null here means nothing further was
        // started from the guide; the fragment check below shows the my tab itself opened.
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertTrue(home.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyNewFragment));
    }

    @Test
    public void acc1_logInWithAccountAndPassword() {
        LoginNewActivity login = openLogin();
        type(login, R.id.edittext_account, "test03");
        // With an empty password and the rules box unchecked, the consent check runs first, so its
        // toast comes before the missing-password toast.
        type(login, R.id.editview_password, "");
        login.findViewById(R.id.button_login).performClick();
        assertEquals("请阅读并同意《示例服务条款》及《隐私声明》", toast());
        ((CompoundButton) login.findViewById(R.id.rb_rules)).setChecked(true);
        login.findViewById(R.id.button_login).performClick();
        // Once the rules box is checked, the next check reached is the empty password.
        assertEquals(login.getString(R.string.please_input_password), toast());

        // an expired password (440) opens the change-password screen
        type(login, R.id.editview_password, "Abc12345");
        // The password screen is started with the boolean extra change set to true, which the
        // assertion below reads.
        login.findViewById(R.id.button_login).performClick();
        waitUntil("the password screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent fix = shadowOf(login).getNextStartedActivity();
        assertEquals(FixPasswordActivity.class.getName(), fix.getComponent().getClassName());
        assertTrue(fix.getBooleanExtra("change", false));

        // a changeDate on the account: the notice first, then the organization choice
        type(login, R.id.edittext_account, "test02");
        type(login, R.id.editview_password, "Abc12345");
        login.findViewById(R.id.button_login).performClick();
        // A one-element array lets the lambda keep the dialog it finds, since a local captured by
        // a lambda must be effectively final.
        AlertDialog[] shown = new AlertDialog[1];
        waitUntil("the notice", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only a showing AlertDialog whose message contains 2099-12-31 counts, so older
                // dialogs still in the shown list are ignored.
                if (d.isShowing() && d instanceof AlertDialog && shadowOf((AlertDialog) d).getMessage() != null
                        && shadowOf((AlertDialog) d).getMessage().toString().contains("2099-12-31")) {
                    shown[0] = (AlertDialog) d;
                }
            }
            return shown[0] != null;
        });
        AlertDialog notice = shown[0];
        // Accepting the notice is what lets the login go on to SelectDeptActivity.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        next(login, SelectDeptActivity.class);
        assertTrue(B2BApplication.getInstance().isLogin);
        // Account and password are both saved after a successful login.
        assertEquals("test02", sp().getString(GlobalConstant.SP_USER));
        assertEquals("Abc12345", sp().getString(GlobalConstant.SP_PWD));
        assertNotNull(server.state().sessions.get(sp().getString(GlobalConstant.SP_TOKEN)));
    }

    @Test
    public void acc2_logInWithPhoneAndSmsCode() {
        LoginNewActivity login = openLogin();
        ((TabLayout) login.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The ten-digit number is refused before any request is made, so the invalid-phone toast
        // is already there when read.
        type(login, R.id.edittext_account, "2380000000");
        login.findViewById(R.id.authCodeButton).performClick();
        assertEquals(login.getString(R.string.input_valid_phone), toast());

        type(login, R.id.edittext_account, "13800000001");
        Button codeButton = login.findViewById(R.id.authCodeButton);
        codeButton.performClick();
        // While the resend wait runs, the button label ends with the countdown suffix and the
        // button stays disabled.
        waitUntil("the countdown", () -> codeButton.getText().toString().endsWith("s后重新获取"));
        assertFalse(codeButton.isEnabled());
        ((CompoundButton) login.findViewById(R.id.rb_rules)).setChecked(true);
        login.findViewById(R.id.button_login).performClick();
        // The code field is still empty, so the login is refused with the input-code toast.
        assertEquals(login.getString(R.string.input_code), toast());

        // the code is checked (validateTime) before the login request
        type(login, R.id.editview_password, "000000");
        login.findViewById(R.id.button_login).performClick();
        // The server rejects 000000, and the app stays logged out.
        waitUntil("the code check", () -> toast().equals("验证码错误或已失效"));
        assertFalse(B2BApplication.getInstance().isLogin);

        // The server state exposes the code it issued for this phone, so the real code is typed.
        type(login, R.id.editview_password, server.state().smsCode("13800000001"));
        login.findViewById(R.id.button_login).performClick();
        waitUntil("the organization choice", () -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, SelectDeptActivity.class);
        assertTrue(B2BApplication.getInstance().isLogin);
        assertEquals("13800000001", sp().getString(GlobalConstant.SP_PHONE));
        // The session created by the SMS login belongs to user U1001.
        assertEquals("U1001", server.state().sessions.get(sp().getString(GlobalConstant.SP_TOKEN)).userPk);
    }

    @Test
    public void acc3_resetForgottenPassword() {
        LoginNewActivity login = openLogin();
        login.findViewById(R.id.textview_forget_password).performClick();
        // The forgotten-password link opens FixPasswordActivity, and its title shows the reset
        // mode.
        FixPasswordActivity fix = next(login, FixPasswordActivity.class);
        assertEquals("忘记密码", ((TextView) fix.findViewById(R.id.text_title)).getText().toString());
        fix.findViewById(R.id.button_confirm).performClick();
        // Validation starts at the customer number field, so an empty form reports that first.
        assertEquals(fix.getString(R.string.input_b2bunit), toast());

        type(fix, R.id.edittext_b2bunit, "KH2001");     // test01's customer number
        type(fix, R.id.edittext_mobile, "13800000001");
        fix.findViewById(R.id.authCodeButton).performClick();
        // The code request is asynchronous; waiting for the server to hold a code means a real
        // code, not null, is typed below.
        waitUntil("the SMS code", () -> server.state().smsCode("13800000001") != null);
        type(fix, R.id.edittext_verification_code, server.state().smsCode("13800000001"));
        type(fix, R.id.edittext_password, "abcdefgh");
        type(fix, R.id.edittext_confirm_code, "abcdefgh");
        fix.findViewById(R.id.button_confirm).performClick();
        // An all-lowercase password fails the format check, while Abcd1234 below passes it, so
        // mixed-case letters with digits are accepted.
        assertEquals("请检查密码格式 由8位以上数字、大小写字母和特殊符号组成!", toast());
        type(fix, R.id.edittext_password, "Abcd1234");
        type(fix, R.id.edittext_confirm_code, "Abcd1235");
        fix.findViewById(R.id.button_confirm).performClick();
        // A confirmation that differs in its last digit gives the different-password toast.
        assertEquals(fix.getString(R.string.different_password), toast());

        type(fix, R.id.edittext_confirm_code, "Abcd1234");
        fix.findViewById(R.id.button_confirm).performClick();
        waitUntil("the login screen", () -> shadowOf(fix).peekNextStartedActivity() != null);
        next(fix, LoginNewActivity.class);
        assertEquals("修改成功 请重新登录", toast());
        // The reset is checked on the server: user U1001 now stores the new password, read through
        // State.str.
        assertEquals("Abcd1234", State.str(server.state().user("U1001"), "password"));
    }

    @Test
    public void acc4_changePasswordWhileLoggedIn() {
        HomeActivity h = signIn();
        h.findViewById(R.id.navigation_my).performClick();
        idle();
        // The tile is found by its label text, not by its position in the grid.
        clickGridItem(h.findViewById(R.id.grid_view), "修改密码");
        FixPasswordActivity fix = next(h, FixPasswordActivity.class);
        // When logged in, the screen asks for the old password and hides the customer-number row,
        // the reverse of the reset layout.
        assertEquals(View.VISIBLE, fix.findViewById(R.id.rl_old_password).getVisibility());
        assertEquals(View.GONE, fix.findViewById(R.id.rl_b2bUnit).getVisibility());
        fix.findViewById(R.id.button_confirm).performClick();
        // With the old password empty, its check comes first.
        assertEquals(fix.getString(R.string.please_input_old_password), toast());

        type(fix, R.id.edt_old_password, "Abc12345");
        type(fix, R.id.edittext_password, "Abcd1234");
        type(fix, R.id.edittext_confirm_code, "Abcd1234");
        fix.findViewById(R.id.button_confirm).performClick();
        // A successful change ends on the login screen.
        waitUntil("the login screen", () -> shadowOf(fix).peekNextStartedActivity() != null);
        next(fix, LoginNewActivity.class);
        assertFalse(B2BApplication.getInstance().isLogin);
        assertEquals("Abcd1234", State.str(server.state().user("U1001"), "password"));
        // Changing the password leaves the server with no sessions, and the app is logged out as
        // well.
        assertTrue(server.state().sessions.isEmpty());
    }

    @Test
    public void acc5_chooseSalesOrganization() {
        LoginNewActivity login = openLogin();
        type(login, R.id.edittext_account, "test01");
        type(login, R.id.editview_password, "Abc12345");
        ((CompoundButton) login.findViewById(R.id.rb_rules)).setChecked(true);
        login.findViewById(R.id.button_login).performClick();
        // test01 with a valid password goes straight to the organization choice, with no notice
        // dialog.
        waitUntil("the organization choice", () -> shadowOf(login).peekNextStartedActivity() != null);
        SelectDeptActivity dept = next(login, SelectDeptActivity.class);
        RecyclerView rows = dept.findViewById(R.id.recyclreview);
        String shown = rowTexts(rows);
        // The joined row text is the assertion message, so a failure shows what the list did
        // contain.
        assertTrue(shown, shown.contains("医疗事业部") && shown.contains("家用事业部"));
        row(rows, "家用事业部").performClick();
        dept.findViewById(R.id.button_ensure).performClick();
        Intent reload = awaitStart(dept, HomeActivity.class);
        // The intent that reloads the home screen carries type 2. After it is delivered through
        // home.newIntent, the app, CommonUtil's stored organization and the server session must
        // all agree on E6002.
        assertEquals(2, reload.getIntExtra("type", -1));
        home.newIntent(reload);
        assertEquals("E6002", B2BApplication.getInstance().organizationData.getEntryPK());
        assertEquals("E6002", CommonUtil.getOrganizationInfo().getEntryPK());
        assertEquals("E6002", server.state().sessions.get(sp().getString(GlobalConstant.SP_TOKEN)).entryPK);
        // the email check: this organization still needs its statement email
        awaitStart(dept, MyEmailActivity.class);
    }

    @Test
    public void acc6_switchIdentity() {
        HomeActivity h = signIn();
        h.findViewById(R.id.navigation_my).performClick();
        idle();
        // Change identity on the my tab opens the organization list.
        h.findViewById(R.id.textview_change_identity).performClick();
        waitUntil("the organization list", () -> shadowOf(h).peekNextStartedActivity() != null);
        SelectDeptActivity dept = next(h, SelectDeptActivity.class);
        RecyclerView rows = dept.findViewById(R.id.recyclreview);
        row(rows, "家用事业部").performClick();
        dept.findViewById(R.id.button_ensure).performClick();
        // The chosen organization reloads the home screen through the same newIntent path as after
        // login.
        home.newIntent(awaitStart(dept, HomeActivity.class));
        idle();
        // After the switch, the bottom navigation is back on the my tab, where the switch began.
        assertEquals(R.id.navigation_my, ((BottomNavigationView) h.findViewById(R.id.nav_view)).getSelectedItemId());
        assertEquals("E6002", B2BApplication.getInstance().organizationData.getEntryPK());
        assertEquals("E6002", server.state().sessions.get(sp().getString(GlobalConstant.SP_TOKEN)).entryPK);
    }

    @Test
    public void acc7_logOut() {
        HomeActivity h = signIn();
        h.findViewById(R.id.navigation_my).performClick();
        idle();
        // Log out is a tile in the second grid, tools_grid_view, not in grid_view.
        clickGridItem(h.findViewById(R.id.tools_grid_view), "退出登录");
        AlertDialog ask = (AlertDialog) AppTestBase.shownDialog();
        assertEquals(h.getString(R.string.ensure_logout), shadowOf(ask).getMessage().toString());
        // Only the positive button of the confirm dialog logs out.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        toHome(h);
        next(h, LoginNewActivity.class);
        assertFalse(B2BApplication.getInstance().isLogin);
        // The saved token is cleared to an empty string, and the home tab is selected again.
        assertEquals("", sp().getString(GlobalConstant.SP_TOKEN));
        assertEquals(R.id.navigation_home, ((BottomNavigationView) h.findViewById(R.id.nav_view)).getSelectedItemId());
    }

    @Test
    public void acc8_forcedReLoginOn401() {
        HomeActivity h = signIn();
        h.findViewById(R.id.navigation_my).performClick();
        idle();
        // Clearing sessions under the state's monitor leaves every token the app holds unknown, so
        // its next authenticated request is refused.
        synchronized (server.state()) {
            server.state().sessions.clear();
        }
        // Change identity sends a request with the dropped token; the refusal logs the app out and
        // starts the login screen.
        h.findViewById(R.id.textview_change_identity).performClick();
        waitUntil("the logout", () -> shadowOf(h).peekNextStartedActivity() != null);
        toHome(h);
        next(h, LoginNewActivity.class);
        assertFalse(B2BApplication.getInstance().isLogin);
        assertEquals("", sp().getString(GlobalConstant.SP_TOKEN));
        // the request's own failure text follows it
        assertTrue(shownToasts().contains(",登录信息失效，请重新登录"));
    }

    @Test
    public void acc9_guestIsAskedToLogIn() {
        HomeActivity h = launchAsGuest();
        // Each guarded tab is tried in turn from the same guest home screen; each must start the
        // login screen and leave none of the guarded fragments attached.
        for (int tab : new int[]{R.id.navigation_category, R.id.navigation_shoppingcart, R.id.navigation_my}) {
            h.findViewById(tab).performClick();
            next(h, LoginNewActivity.class);
            idle();
            for (Fragment f : h.getSupportFragmentManager().getFragments()) {
                assertFalse(f.toString(), f instanceof HomeCategoryFragment || f instanceof ShopCartFragment || f instanceof MyNewFragment);
            }
        }
        h.findViewById(R.id.tv_search).performClick();
        next(h, LoginNewActivity.class);
        // add to cart on a home product
        RecyclerView list = h.findViewById(R.id.rvList);
        // The click below targets adapter position 1, so the wait is for more than one item.
        waitUntil("home products", () -> list.getAdapter().getItemCount() > 1);
        // Any dialogs shown by then are dismissed before the list is touched.
        dismissDialogs();
        // findViewHolderForAdapterPosition only returns holders that have been laid out, so the
        // list is measured and laid out first.
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_home_shopping_cart).performClick();
        next(h, LoginNewActivity.class);
    }

    // ------------------------------------------------------------ helpers

    private final List<Intent> startedIntents = new ArrayList<>();

    /** Waits until an activity of the type has been started (others started meanwhile are kept for later). */
    private Intent awaitStart(Activity from, Class<?> type) {
        // Each poll moves every intent the shadow has queued into startedIntents, then checks
        // whether any of them targets the wanted class.
        waitUntil(type.getSimpleName(), () -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                startedIntents.add(i);
            }
            return startedIntents.stream().anyMatch(i -> type.getName().equals(i.getComponent().getClassName()));
        });
        // Only the first match is removed and returned; the others stay buffered. If HomeActivity
        // and MyEmailActivity were both started, awaiting HomeActivity leaves MyEmailActivity for
        // the next call.
        Intent found = startedIntents.stream().filter(i -> type.getName().equals(i.getComponent().getClassName())).findFirst().get();
        startedIntents.remove(found);
        return found;
    }

    private static void clickGridItem(GridView grid, String label) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each tile is built fresh from the adapter with no convertView just to read its
            // texts; the click goes to the grid with a null view and i as both position and id.
            if (texts(grid.getAdapter().getView(i, null, grid)).contains(label)) {
                grid.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Fails loudly when no tile carries the label.
        throw new AssertionError("no " + label + " in the grid");
    }

    private static void layOut(RecyclerView rv) {
        // Exact specs of 720 by 20000 pixels make the list tall enough for every row to become a
        // child, which row and rowTexts rely on.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
    }

    private static String rowTexts(RecyclerView rv) {
        layOut(rv);
        return texts(rv);
    }

    private static View row(RecyclerView rv, String text) {
        layOut(rv);
        // Only laid-out children are searched, and the first row whose texts contain the string is
        // returned.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void dismissDialogs() {
        idle();
        // Idles first so any dialog still queued on the main looper is shown, and then dismissed
        // with the rest.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
    }

    private LoginNewActivity openLogin() {
        HomeActivity h = launchAsGuest();
        // A guest tapping the my tab is sent to login, which is how the login screen is reached.
        h.findViewById(R.id.navigation_my).performClick();
        return next(h, LoginNewActivity.class);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static SPUtils sp() {
        // All session values in these tests are read from this one named preferences store.
        return SPUtils.getInstance(GlobalConstant.SP_UTILS_NAME);
    }


    /** The texts of every toast shown so far. */
    private static List<String> shownToasts() {
        idle();
        List<String> shown = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Each toast is read through its view's texts; a toast with no view adds an empty
            // string, so there is still one entry per toast.
            shown.add(t.getView() != null ? texts(t.getView()).trim() : "");
        }
        return shown;
    }

}
