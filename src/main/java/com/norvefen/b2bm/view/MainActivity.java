/*
 * Main screen: a bottom navigation bar whose tabs load web pages or the My fragment into one
 * content area through Switcher. On create it binds views, tries auto-login through MainViewModel
 * and loads the selected tab once login finishes. The login-gated tabs open LoginActivity when
 * there is no login. Other screens control it through static helpers that send Intents with a
 * "type" extra: 0 logs out, 1 switches tab and 2 reloads home. onNewIntent dispatches on that
 * extra. EventBus messages update the cart badge and the loading overlay. A launch URI containing
 * "url/" opens the part after it in StoreWebViewActivity, but only when isMallAddress accepts it.
 */
package com.norvefen.b2bm.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.norvefen.androidbase.tool.Version;
import com.norvefen.androidbase.web.ArgsBuilder;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.source.AccountRepository;
import com.norvefen.b2bm.data.source.local.PreferenceSource;
import com.norvefen.b2bm.utils.QMUIStatusBarHelper;
import com.norvefen.b2bm.utils.SoftKeyBoardListener;
import com.norvefen.b2bm.utils.Switcher;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.view.base.StoreWebViewFragment;
import com.norvefen.b2bm.view.impl.login.LoginActivity;
import com.norvefen.b2bm.view.impl.my.My;
import com.norvefen.b2bm.vm.MainViewModel;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.nav_view)
    BottomNavigationView navView;
    @BindView(R.id.constraintlayout_loading)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.textview_tip)
    TextView mTextView_tip;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    private Switcher switcher;
    private Badge cartBadge;
    private MainViewModel mMainViewModel;
    private AccountRepository accountRepository;
    private PreferenceSource preferenceSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountRepository = new AccountRepository(this);
        preferenceSource = new PreferenceSource();
        // Switcher is created before setContentView and given the saved state, with home as the
        // default checked tab.
        switcher = new Switcher(this, savedInstanceState, R.id.navigation_home);
        setContentView(R.layout.activity_main);
        setStatusBarTranslucent();
        // Views must be bound before initView, which uses navView and the loading views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // The ViewModel must exist before canAutoLogin below. The nav listener set in initView
        // also uses it, but only once a tab is tapped.
        initViewModel();
        String userPK = preferenceSource.getLoginUser();
        // 设置 Bugly 用户 ID
        CrashReport.setUserId("" + (TextUtils.isEmpty(userPK)? "guest" : userPK));
        Beta.checkUpgrade(false, false);
        // With auto-login the first tab loads from the login-result observer. Without it, the
        // progress bar is hidden and the tab loads now.
        if (mMainViewModel.canAutoLogin()) {
            mTextView_tip.setText(R.string.loging);
            mMainViewModel.autoLogin();
        } else {
            mProgressBar.setVisibility(View.GONE);
            loadWebViewFragment(switcher.getCheckId());
        }
        // Runs on every create, so a cold start from a deep link opens the linked page on top of
        // the main screen.
        turnToUrl();
    }

    private void initView() {
        // The badge starts from the cart count stored in preferences. It is attached to a tab only
        // in addCartBadge.
        cartBadge = new QBadgeView(this)
                .setBadgeNumber(preferenceSource.getCartCount())
                .setGravityOffset(18, 0, true)
                .setBadgeTextSize(10,true)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // A null tint list shows the menu icons in their own colours instead of a tint.
        navView.setItemIconTintList(null);
        navView.setOnNavigationItemSelectedListener(menuItem -> {
            int itemId = menuItem.getItemId();
            loadWebViewFragment(itemId);
            // A true return value lets the tapped tab become selected. Gated tabs stay unselected
            // while logged out, even though loadWebViewFragment has already opened the login
            // screen.
            return mMainViewModel.canAutoLogin()
                    || (itemId != R.id.navigation_my && itemId != R.id.navigation_category && itemId != R.id.navigation_shoppingcart);
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                final FrameLayout content = findViewById(R.id.content);
                // The padding lifts the content above the keyboard, less the height of the nav bar
                // it covers. Example: keyboard 800 px and nav bar 150 px give 650 px of bottom
                // padding.
                content.setPadding(0, 0, 0, height - findViewById(R.id.nav_view).getHeight());
            }

            @Override
            public void keyBoardHide(int height) {
                findViewById(R.id.content).setPadding(0, 0, 0, 0);
            }
        });
    }

    private void initViewModel() {
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Fires once the auto-login result arrives. Any message is shown as a toast, and the
        // checked tab is loaded whether login worked or not.
        mMainViewModel.getLoginRetLiveData().observe(this, loginRet -> {
            if (loginRet != null && !TextUtils.isEmpty(loginRet.msg)) {
                Toast.makeText(this, loginRet.msg, Toast.LENGTH_SHORT).show();
            }
            loadWebViewFragment(switcher.getCheckId());
        });
    }

    /**
     * The cart, category and my tabs need login. Without it, LoginActivity opens and the content
     * stays unchanged, and the listener leaves the tab unselected.
     */
    private void loadWebViewFragment(int id) {
        String url;
        HashMap<String, String> header = new HashMap<>();
        // The current token is sent as the Authorization header for the web page. A new
        // AccountRepository is created here rather than reusing the field.
        header.put("Authorization", new AccountRepository(this).getToken());
        switch (id) {
            case R.id.navigation_shoppingcart:
                if(mMainViewModel.canAutoLogin()) {
                    url = "https://mall.example/dmsphone/#/shoppingCartPage";
                } else {
                    LoginActivity.start(this);
                    return;
                }
                break;
            case R.id.navigation_category:
                if (mMainViewModel.canAutoLogin()) {
                    url = "https://mall.example/dmsphone/#/categorypage";
                } else {
                    LoginActivity.start(this);
                    return;
                }
                break;
            case R.id.navigation_my:
                if (mMainViewModel.canAutoLogin()) {
                    switcher.load(R.id.content, id, My.class, null);
                } else {
                    LoginActivity.start(this);
                }
                // The My tab returns here in both cases, because it loads a native fragment
                // instead of a web page.
                return;
            default:
                url = "https://mall.example/dmsphone/#/index";
                break;
        }
        switcher.load(R.id.content, id, StoreWebViewFragment.class, new ArgsBuilder()
                .setUrl(url)
                .setHeader(header)
                .create());
    }

    private void addCartBadge(int num) {
        // Child 0 of the nav view is its menu view, and child 2 of that is the third tab, where
        // the badge is bound.
        cartBadge.setBadgeNumber(num)
                .bindTarget(((BottomNavigationMenuView) navView.getChildAt(0)).getChildAt(2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any keyboard padding left over from before the activity was paused.
        findViewById(R.id.content).setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that turnToUrl, which reads getIntent(), sees this new intent's
        // data.
        setIntent(intent);
        int type = intent.getIntExtra("type", -1);
        if (type == 0) {
            // Logout clears stored login data, zeroes the badge and deletes the push alias. It
            // then opens login and resets the main screen to a reloaded home tab.
            accountRepository.clearLoginInfo();
            addCartBadge(0);
            JPushInterface.deleteAlias(this, 0);
            startActivity(new Intent(this, LoginActivity.class));
            refreshHome();
        } else if (type == 1) {
            // If no tab id was sent, type 1 falls back to the shopping cart tab.
            int id = intent.getIntExtra("id", R.id.navigation_shoppingcart);
            navView.setSelectedItemId(id);
        } else if (type == 2) {
            refreshHome();
        }
        turnToUrl();
    }

    protected void setStatusBarTranslucent() {
        if (Version.hasKitKat()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        //更新购物车
        if(message.what == 101){
            int counts = preferenceSource.getCartCount();
            addCartBadge(counts);
        }
    }

    private void refreshHome() {
        StoreWebViewFragment storeWebViewFragment = (StoreWebViewFragment) switcher.getFragmentByTag(StoreWebViewFragment.class,
                R.id.navigation_home);
        if (storeWebViewFragment != null) {
            storeWebViewFragment.getWVJBWebView().reload();
        }
        navView.setSelectedItemId(R.id.navigation_home);
    }

    /**
     * 跳转自定义链接跳转至商城指定页面
     */
    private void turnToUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getDataString();
            if (!TextUtils.isEmpty(url)) {
                // split takes a regex, but "url/" has no special characters. Example: data
                // ".../url/path/page" gives ["...", "path/page"]. If "url/" appears more than
                // once, only the text between the first and second match is used.
                String[] arrayString = url.split("url/");
                if (arrayString !=null && arrayString.length > 1) {
                    String address = arrayString[1];
                    if (isMallAddress(address)) {
                        StoreWebViewActivity.start(MainActivity.this, address);
                    }
                }
            }
        }
    }

    /**
     * Accepts a relative address with neither scheme nor host, such as "path/page". Otherwise it
     * needs an http or https scheme and the mall host, matched ignoring case. Anything else,
     * including a host with no scheme, is rejected.
     */
    static boolean isMallAddress(String address) {
        Uri uri = Uri.parse(address);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null && host == null) {
            return true;
        }
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && "mall.example".equalsIgnoreCase(host);
    }

    public static void logout(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", 0);
        // CLEAR_TOP closes the activities above an existing MainActivity, so the intent arrives
        // through onNewIntent rather than creating a new screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void changeTab(Context context, int id) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * 回到主界面并刷新首页
     * @param context context
     */
    public static void reLoadHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", 2);
        // No CLEAR_TOP flag here, unlike logout and changeTab.
        context.startActivity(intent);
    }

    /**
     * 事件总线接收消息
     *
     * @param message 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(Message message) {
        // Both subscribers receive every posted Message and each one filters on what. This one
        // drives the loading overlay from web-view progress and hides it at 100.
        if (message.what == StoreWebViewFragment.MSG_PROGRESS_CHANGE) {
            int progress = (int) message.obj;
            mTextView_tip.setText(getString(R.string.loading_format, progress + "%"));
            if (progress == 100) {
                mConstraintLayout.setVisibility(View.GONE);
            }
        }
    }
}
