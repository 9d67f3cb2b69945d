/*
 * Hosts the main screen: a bottom navigation bar whose four tabs swap fragments into the content
 * frame through Switcher, while the category, cart and account tabs send guests to
 * LoginNewActivity instead. onCreate binds views, registers with EventBus, builds the cart badge
 * and shows Switcher's checked tab. onResume asks HomeViewModel for the cart count, and its
 * observer caches the count in SPUtils under a per-user key and redraws the badge. EventBus
 * messages and intents carrying a type extra (logout, tab change, reload) then drive the badge,
 * the status bar background and the selected tab. Static helpers build those intents.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.bugly.crashreport.CrashReport;
import com.norvefen.androidbase.web.ArgsBuilder;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.CartCountModel;
import com.norvefen.b2bm.data.model.EventData;
import com.norvefen.b2bm.data.model.VersionUpdateModel;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.QMUIStatusBarHelper;
import com.norvefen.b2bm.utils.SoftKeyBoardListener;
import com.norvefen.b2bm.utils.Switcher;
import com.norvefen.b2bm.view.fragment.HomeCategoryFragment;
import com.norvefen.b2bm.view.fragment.HomeMainNewFragment;
import com.norvefen.b2bm.view.fragment.ShopCartFragment;
import com.norvefen.b2bm.view.impl.login.LoginNewActivity;
import com.norvefen.b2bm.view.impl.my.MyNewFragment;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.b2bm.vm.VersionViewModel;
import com.norvefen.b2bm.vm.login.LoginPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.RandomUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 *主页面
 * 四个独立的模块，把操作放在外层，提供一些共用接口管理
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Created in onCreate before registerObservable and onResume use it; its cart count LiveData
     * feeds the badge.
     */
    private HomeViewModel mViewModel;
    @BindView(R.id.nav_view)
    BottomNavigationView navView;

    /**
     * Built from savedInstanceState with the home tab id; loadFragment in onCreate uses its
     * getCheckId, and every tab load goes through its load method.
     */
    private Switcher switcher;
    @BindView(R.id.constraintlayout_loading)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.textview_tip)
    TextView mTextView_tip;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    @BindView(R.id.img_status_bg)
    ImageView imgStatusBg;

    @BindView(R.id.content)
    FrameLayout content;

    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.textview_logo)
    TextView textviewLogo;

    /**
     * Badge drawn over a navigation item; it is null until initView creates it, so addCartBadge
     * must not run earlier.
     */
    private Badge cartBadge;
    /**
     * Preference store holding the token, per-user cart counts and the update prompt flag.
     */
    private SPUtils mSPUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switcher = new Switcher(this, savedInstanceState, R.id.navigation_home);
        setContentView(R.layout.activity_home);
        setStatusBarTranslucent();
        mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
        //初始化主页面
        mViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // Must come before initView, which dereferences navView. The EventBus registration here
        // pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        registerObservable();
        String loginUser = CommonUtil.getLoginUser();
        checkVersionUpdate();
        // An empty login user is reported as guest, so crash reports always carry a user id.
        CrashReport.setUserId("" + (TextUtils.isEmpty(loginUser) ? "guest" : loginUser));
        mProgressBar.setVisibility(View.GONE);
        // Shows the tab Switcher reports; if that id is a login-only tab and the user is a guest,
        // LoginNewActivity opens instead.
        loadFragment(switcher.getCheckId());

        // Runs after initView has created cartBadge. It replaces the cached count with 0 until the
        // first cart count response requested in onResume arrives.
        addCartBadge(0);
    }

    /**
     * Reached from the sticky EventData subscriber. Asks whether the current user in the current
     * organization must fill in an email, and opens MyEmailActivity when the answer is true; a
     * null Boolean would fail on unboxing.
     */
    private void checkEmail() {
        LoginPartViewModel loginPartViewModel = new ViewModelProvider(this).get(LoginPartViewModel.class);
        loginPartViewModel.needFillEmail(B2BApplication.getInstance().loginModel.getCurrentUserPK(), B2BApplication.getInstance().organizationData.organizationId)
                .observe(this, new MutableLiveDataObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean needFillEmail) {
                        if (needFillEmail) {
                            ActivityUtils.startActivity(MyEmailActivity.class);
                        }
                    }

                    @Override
                    public void onFail(Ret2 errorInfo) {
                        Log.d("HomeActivity", "checkEmail fail: " + errorInfo.getMsg());
                    }
                });
    }

    private void checkVersionUpdate() {
        new ViewModelProvider(this).get(VersionViewModel.class)
                .checkVerionUpdate()
                .observe(this, new MutableLiveDataObserver<VersionUpdateModel>() {
                    @Override
                    public void onSuccess(VersionUpdateModel data) {
                        // Prompts only when all of these hold: a response exists, its version code
                        // is above 43, updateType is not "0", and the stored flag under the update
                        // key is true (absent counts as true). Example: versionCode 44 with
                        // updateType "1" and no stored flag starts VersionUpdateActivity;
                        // versionCode 43 never does.
                        if (data != null && data.getVersionCode() > 43 && !"0".equals(data.getUpdateType()) && mSPUtils.getBoolean(CommonUtil.getVersionUpdateKey(), true))
                            VersionUpdateActivity.start(HomeActivity.this, data);
                    }

                    @Override
                    public void onFail(Ret2 errorInfo) {
                        Log.d("HomeActivity", "checkVersionUpdate: " + errorInfo.getMsg());
                    }
                });
    }

    /**
     * Registers the JPush alias userPK@entryPK and a user-PK and organization-PK tag, only when
     * logged in. A sequence of 0 means none has been chosen yet, so a random one is picked once
     * and then reused by the alias and tag queries in onResume.
     */
    private void setJpushAlain() {
        if(B2BApplication.getInstance().isLogin) {
            //请求序列号，用于区分每一次设置的结果
            if(B2BApplication.getInstance().jpushAlainSeq == 0){
                B2BApplication.getInstance().jpushAlainSeq = RandomUtils.nextInt();
            }
            String s = B2BApplication.getInstance().loginModel.getCurrentUserPK() + "@" + B2BApplication.getInstance().organizationData.getEntryPK();
            JPushInterface.setAlias(this, B2BApplication.getInstance().jpushAlainSeq, s);

            if(B2BApplication.getInstance().jpushTagSeq == 0){
                B2BApplication.getInstance().jpushTagSeq = RandomUtils.nextInt();
            }
            // A set, so equal user and organization PKs collapse into one tag.
            Set<String> tags = new HashSet<>();
            tags.add(B2BApplication.getInstance().loginModel.getCurrentUserPK());
            tags.add(B2BApplication.getInstance().organizationData.getOrganizationPk());
            JPushInterface.setTags(this, B2BApplication.getInstance().jpushTagSeq, tags);
        }
    }

    private void registerObservable() {
        if (mViewModel != null) {
            mViewModel.getCartCountData().observe(this, new LiveDataObserver<CartCountModel>() {
                @Override
                public void onSuccess(String defMessage, CartCountModel data) {
                    //购物车数量
                    int total = data.getTotal();
                    // Cached per login user so that initView and the 101 EventBus message can
                    // redraw the badge without a request.
                    mSPUtils.put("count_" + CommonUtil.getLoginUser(), total);
                    addCartBadge(total);
                }

                @Override
                public void onFail(Ret2 errorInfo) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载购物车数量
        mViewModel.getCartCount();

        // These queries use the stored sequence numbers, which stay 0 until setJpushAlain assigns
        // them.
        JPushInterface.getAlias(this, B2BApplication.getInstance().jpushAlainSeq);
        JPushInterface.getAllTags(this, B2BApplication.getInstance().jpushTagSeq);
    }

    private void initView() {
        mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");

        //加载购物车数量
        cartBadge = new QBadgeView(this)
                .setBadgeNumber(mSPUtils.getInt("count_" + CommonUtil.getLoginUser(), 0))
                .setGravityOffset(18, 0, true)
                .setBadgeTextSize(10, true)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.red));
        // A null tint list keeps the icons' own colors instead of tinting them by checked state.
        navView.setItemIconTintList(null);
        navView.setOnNavigationItemSelectedListener(item -> {
            loadFragment(item.getItemId());
            // Returning false leaves the previous item selected. A guest tapping a login-only tab
            // therefore stays on the current tab while loadFragment opens the login screen.
            return item.getItemId() == R.id.navigation_home || B2BApplication.getInstance().isLogin;
        });

        SoftKeyBoardListener.setListener(HomeActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                FrameLayout content = findViewById(R.id.content);
                // Pads the content up to the keyboard, minus the space the navigation bar already
                // covers; for example, an 800 px keyboard over a 150 px bar gives 650 px of bottom
                // padding.
                content.setPadding(0, 0, 0, height - findViewById(R.id.nav_view).getHeight());
            }

            @Override
            public void keyBoardHide(int height) {
                FrameLayout content = findViewById(R.id.content);
                content.setPadding(0, 0, 0, 0);//键盘隐藏的时候把我们设置的padding值设置成默认值0
            }
        });
    }

    /**
     * Maps a navigation id to its fragment and shows it through Switcher. Home is open to
     * everyone, while category, cart and my require isLogin; otherwise LoginNewActivity starts and
     * nothing loads. The my tab loads with null arguments and returns early, and the other tabs
     * fall through to one load with empty ArgsBuilder arguments.
     */
    private void loadFragment(int id) {
        Class<? extends Fragment> clazz = null;
        Map<String, String> headers = new HashMap<>();
        String Authorization = mSPUtils.getString("token", "");
        headers.put("Authorization", Authorization);
        switch (id) {
            case R.id.navigation_home:
                clazz = HomeMainNewFragment.class;
                break;
            case R.id.navigation_category:
                if (B2BApplication.getInstance().isLogin) {
                    clazz = HomeCategoryFragment.class;
                } else {
                    LoginNewActivity.start(this);
                    return;
                }
                break;
            case R.id.navigation_shoppingcart:
                if (B2BApplication.getInstance().isLogin) {
                    clazz = ShopCartFragment.class;
                } else {
                    LoginNewActivity.start(this);
                    return;
                }
                break;
            case R.id.navigation_my:
                if (B2BApplication.getInstance().isLogin) {
                    switcher.load(R.id.content, id, MyNewFragment.class, null);
                } else {
                    LoginNewActivity.start(this);
                    return;
                }
                return;
        }
        switcher.load(R.id.content, id, clazz, new ArgsBuilder().create());
    }

    /**
     * On Lollipop and later, lets the layout extend under a transparent status bar, so whatever is
     * drawn there, such as imgStatusBg that onMessage recolors, shows through.
     */
    protected void setStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        //父容器的布局不要占用状态栏
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * Runs on the main thread, so views can be changed directly. 101 redraws the badge from the
     * cached count; 201 sets imgStatusBg white; 202 and 204 set it to yellow_b3ae8d; 203 and any
     * other value change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        int what = message.what;
        if (what == 101) /* 刷新购物车数量 */ {
            //购物车数量
            addCartBadge(mSPUtils.getInt("count_" + CommonUtil.getLoginUser(), 0));
        } else if (what == 202) {
            imgStatusBg.setBackgroundResource(R.color.yellow_b3ae8d);
        } else if (what == 201) {
            imgStatusBg.setBackgroundResource(R.color.white);
        } else if (what == 203) {
            //不做处理
        } else if (what == 204) {
            imgStatusBg.setBackgroundResource(R.color.yellow_b3ae8d);
        }
    }

    /**
     * Sticky: an EventData posted before registration in onCreate is still delivered right after
     * registering.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshMessage(EventData data) {
        if (data.isCheckEmailFlag()) {
            checkEmail();
        }
    }

    /**
     * On each call, rebinds the badge to the item view at index 2 of the menu view that is
     * navView's first child, so the badge lands on whichever tab sits third.
     */
    private void addCartBadge(int number) {
        cartBadge.setBadgeNumber(number)
                .bindTarget(((BottomNavigationMenuView) navView.getChildAt(0)).getChildAt(2));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it. The type extra, -1 when absent,
        // selects the action: 0 logs out, 1 switches to the tab in id (cart by default), 2
        // reselects home, and anything else is ignored.
        setIntent(intent);
        int type = intent.getIntExtra("type", -1);
        if (type == 0) {
            clearLoginInfo();
            addCartBadge(0);
            // Alias deletion uses sequence 0. Login info is already cleared, so the following tab
            // selection treats the user as a guest.
            JPushInterface.deleteAlias(this, 0);
            Intent jumpIntent = new Intent(this, LoginNewActivity.class);
            startActivity(jumpIntent);
            // Selecting home fires the navigation listener, which loads the home fragment whatever
            // the login state.
            refreshHome();
        } else if (type == 1) {
            int id = intent.getIntExtra("id", R.id.navigation_shoppingcart);
            navView.setSelectedItemId(id);
        } else if(type == 2) {
            refreshHome();
        }
    }

    private void refreshHome() {
        navView.setSelectedItemId(R.id.navigation_home);
    }

    public void clearLoginInfo() {
        // Clears the whole "com_norvefen_b2bm" store, including the token, cached counts and the
        // update preference.
        mSPUtils.clear();
        // With isLogin false, loadFragment sends every non-home tab to the login screen.
        B2BApplication.getInstance().isLogin = false;
    }

    /**
     * Sends type 0 to HomeActivity; FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
     * existing instance in the task.
     */
    public static void logout(Context context) {
        Intent i = new Intent(context, HomeActivity.class);
        i.putExtra("type", 0);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * Type 1 carries the navigation id that becomes the selected tab.
     */
    public static void changeTab(Context context, int id) {
        Intent i = new Intent(context, HomeActivity.class);
        i.putExtra("type", 1);
        i.putExtra("id", id);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * Carries no type extra, so onNewIntent on an existing instance only calls setIntent.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, HomeActivity.class);
        context.startActivity(i);
    }

    /**
     * Type 2 only reselects the home tab in onNewIntent.
     */
    public static void reLoadHome(Context context) {
        Intent i = new Intent(context, HomeActivity.class);
        i.putExtra("type", 2);
        context.startActivity(i);
    }

    /**
     * Consumes every back key down, so back never finishes this activity;
     * ClickUtils.back2HomeFriendly shows the given tip (press again to exit) and handles the
     * second press.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ClickUtils.back2HomeFriendly("再按一次退出程序");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super, so no EventBus message reaches views that are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
