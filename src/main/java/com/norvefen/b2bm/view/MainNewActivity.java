/*
 * Hosts the main tab screen: a bottom navigation bar whose tabs load web view fragments (home,
 * category, cart) or a native "my" fragment through a Switcher. Category, cart and "my" need a
 * logged-in user; otherwise the login screen opens and the tab stays unselected. Other screens
 * steer it with intents carrying an int "type" (logout, switch tab, reload home), which reach
 * onNewIntent. EventBus messages update the cart badge and the loading overlay. A deep link with a
 * "url/" segment opens a mall page on start and on each new intent.
 */
package com.norvefen.b2bm.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.norvefen.androidbase.tool.Version;
import com.norvefen.androidbase.web.ArgsBuilder;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.ServerAddress;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.QMUIStatusBarHelper;
import com.norvefen.b2bm.utils.SoftKeyBoardListener;
import com.norvefen.b2bm.utils.Switcher;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.view.base.StoreWebViewFragment;
import com.norvefen.b2bm.view.impl.login.LoginNewActivity;
import com.norvefen.b2bm.view.impl.my.My;
import com.norvefen.b2bm.vm.MainPartViewModel;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 首页
 */
public class MainNewActivity extends NewBaseActivity<MainPartViewModel> {

    @BindView(R.id.nav_view)
    BottomNavigationView navView;
    @BindView(R.id.constraintlayout_loading)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.textview_tip)
    TextView mTextView_tip;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    /**
     * Keeps one fragment per tab id. It is created with the saved state and home as the default
     * checked tab.
     */
    private Switcher switcher;
    private Badge cartBadge;
    /**
     * Set in initView. loadWebViewFragment and the badge code read the token and the cart count
     * from it, so it must exist before they run.
     */
    private SPUtils mSPUtils;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucent();
        switcher = new Switcher(this, savedInstanceState, R.id.navigation_home);
        //eventbus初始化
        EventBus.getDefault().register(this);
        //用户信息初始化
        String user = CommonUtil.getLoginUser();
        CrashReport.setUserId("" + (TextUtils.isEmpty(user) ? "guest" : user));
        Beta.checkUpgrade(false,false);
        // When auto login is possible, only the tip text changes here. No tab is loaded in this
        // branch. Otherwise the progress bar is hidden and the current tab is loaded at once.
        if (mViewModel.canAutoLogin()) {
            mTextView_tip.setText(R.string.loging);
            mViewModel.autoLogin();
        } else {
            mProgressBar.setVisibility(View.GONE);
            loadWebViewFragment(switcher.getCheckId());
        }
        // Runs after the tab setup, so a deep link opens on top of the main screen.
        turnToUrl();
    }

    @Override
    public MainPartViewModel getViewModel() {
        return new ViewModelProvider(this).get(MainPartViewModel.class);
    }

    @Override
    public void registerViewObservable() {
    }

    @Override
    public void initView() {
        mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
        // The badge count is stored per user under "count_" plus the login user, e.g. "count_u1",
        // with 0 when absent.
        cartBadge = new QBadgeView(this)
                .setBadgeNumber(mSPUtils.getInt("count_" + CommonUtil.getLoginUser(), 0))
                .setGravityOffset(18, 0, true)
                .setBadgeTextSize(10, true)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.colorPrimary));
        navView.setItemIconTintList(null);
        navView.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            loadWebViewFragment(itemId);
            // Returning false keeps the old tab highlighted. For a logged-out user tapping cart,
            // loadWebViewFragment has already opened login, and the bar does not move to cart. Any
            // tab other than "my", category and cart is always selectable.
            return B2BApplication.getInstance().isLogin
                    || (itemId != R.id.navigation_my && itemId != R.id.navigation_category && itemId != R.id.navigation_shoppingcart);
        });
        com.norvefen.b2bm.utils.SoftKeyBoardListener.setListener(this, new com.norvefen.b2bm.utils.SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                FrameLayout parent = findViewById(R.id.content);
                // The nav bar already fills the bottom of the screen, so only the rest is padded.
                // For a 800 px keyboard and a 150 px bar, the bottom padding is 650.
                parent.setPadding(0, 0, 0, height - findViewById(R.id.nav_view).getHeight());
            }

            @Override
            public void keyBoardHide(int height) {
                FrameLayout parent = findViewById(R.id.content);
                parent.setPadding(0, 0, 0, 0);
            }
        });
    }

    private void loadWebViewFragment(int id) {
        //只有home、category、shoppingcart使用新webview fragment
       String url = "https://shop.example/dmsphone/#/index";
       HashMap<String, String> header = new HashMap<>();
       // The token becomes the Authorization header of the web fragment. It is an empty string
       // when none is stored.
       header.put("Authorization", mSPUtils.getString("token", ""));
       // "My" is the only native tab. It returns before the web fragment load below.
       if (id == R.id.navigation_my){
           if(B2BApplication.getInstance().isLogin){
           switcher.load(R.id.content, id, My.class, null);}
           else {
               LoginNewActivity.start(this);
           }
           return;
       }else if (id == R.id.navigation_category){
           if(B2BApplication.getInstance().isLogin){
               url = "https://shop.example/dmsphone/#/categorypage";
           }else{
               LoginNewActivity.start(this);
               return;
           }
       }else if (id ==R.id.navigation_shoppingcart){
           if(B2BApplication.getInstance().isLogin){
               url = "https://shop.example/dmsphone/#/shoppingCartPage";
           }else{
               LoginNewActivity.start(this);
               return;
           }
       }
        // Any id not handled above, such as home, keeps the index page. The URL passes through
        // ServerAddress.apply before loading.
        switcher.load(R.id.content, id, StoreWebViewFragment.class, new ArgsBuilder().setUrl(ServerAddress.apply(url)).setHeader(header).create());

    }

    private void turnToUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getDataString();
            if (!TextUtils.isEmpty(url)) {
                String[] urls = url.split("url/");
                if (urls != null && urls.length > 1 && MainActivity.isMallAddress(urls[1])) {
                    StoreWebViewActivity.start(this, urls[1]);
                }
            }
        }
    }

    private void addCartBadge(int count) {
        // Binds the badge to the item view at index 2 of the menu view, the bar's first child.
        // Reordering the tabs moves the badge.
        cartBadge.setBadgeNumber(count).bindTarget(((BottomNavigationMenuView) navView.getChildAt(0)).getChildAt(2));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FrameLayout parent = findViewById(R.id.content);
        // Clears padding left from a keyboard that was open when the screen was left.
        parent.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that turnToUrl below reads the new deep link and not the
        // one from launch.
        setIntent(intent);
        // A missing type reads as -1. No branch handles it, so only turnToUrl runs.
        int type = intent.getIntExtra("type", -1);
        if (type == 0) {    // 注销，登录超时
            // 清除Token
            mViewModel.clearLoginInfo();
            // Resets the badge on screen before the login screen opens.
            addCartBadge(0);
            JPushInterface.deleteAlias(this, 0);
            Intent intent1 = new Intent(this, LoginNewActivity.class);
            startActivity(intent1);
            refreshHome();
        } else if (type == 1) {    // 跳转tab
            // Falls back to the cart tab when no id is given. Selecting the item goes through the
            // same listener and login checks as a tap.
            int id = intent.getIntExtra("id", R.id.navigation_shoppingcart);
            navView.setSelectedItemId(id);
        } else if (type == 2) {    // 刷新首页
            refreshHome();
        }
        turnToUrl();
    }

    @Override
    protected void setStatusBarTranslucent() {
        if (Version.hasKitKat()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        // Every posted Message reaches both subscribers. This one acts only on what == 101 and
        // reloads the stored count for the current user.
        if (message.what == 101) {
            addCartBadge(mSPUtils.getInt("count_" + CommonUtil.getLoginUser(), 0));
        }
    }

    private void refreshHome() {
        // The home fragment may not exist yet. In that case only the tab switch below happens.
        StoreWebViewFragment fragment = (StoreWebViewFragment) switcher.getFragmentByTag(StoreWebViewFragment.class, R.id.navigation_home);
        if (fragment != null) {
            fragment.getWVJBWebView().reload();
        }
        navView.setSelectedItemId(R.id.navigation_home);
    }

    /**
     * 注销
     *
     * @param context
     */
    public static void logout(Context context) {
        Intent intent = new Intent(context, MainNewActivity.class);
        intent.putExtra("type", 0);
        // CLEAR_TOP removes activities above an existing instance, so this screen can receive type
        // 0 in onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 跳转Tab
     *
     * @param context
     */
    public static void changeTab(Context context, int id) {
        Intent intent = new Intent(context, MainNewActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", id);
        // CLEAR_TOP is set here too, so type 1 and the tab id can reach onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 进入首页
     *
     * @param context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainNewActivity.class);
        context.startActivity(starter);
    }

    /**
     * 刷新首页
     *
     * @param context
     */
    public static void reLoadHome(Context context) {
        Intent intent = new Intent(context, MainNewActivity.class);
        // Unlike logout and changeTab, this sets no CLEAR_TOP flag.
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(Message message) {
        switch (message.what) {
            case StoreWebViewFragment.MSG_PROGRESS_CHANGE:
                // The payload must be a boxed Integer, or the cast throws.
                int progress = (int) message.obj;

                mTextView_tip.setText(this.getString(R.string.loading_format, progress + "%"));

                // The overlay hides only at exactly 100. Until then the tip shows the percentage,
                // e.g. "42%".
                if (progress == 100) {
                    mConstraintLayout.setVisibility(View.GONE);
                }
                break;

            default:
        }

    }

    protected void setTranslucent() {
        // The translucent-status flag is added on KitKat and above before the helper sets the
        // light status bar mode.
        if (Version.hasKitKat()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

}
