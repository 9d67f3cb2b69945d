package com.norvefen.b2bm;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.services.core.ServiceSettings;
import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.Bugly;
import com.norvefen.b2bm.data.model.LoginModel;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.global.GlobalConstant;

/**
 * Holds the in-memory session (login state, login result, selected organization) and sets up the
 * SDKs the rest of the code uses without initialising them.
 */
public class B2BApplication extends Application {

    private static B2BApplication instance;

    public boolean isLogin;
    public LoginModel loginModel;
    public OrganizationData organizationData;
    //极光别名/标签请求序列号，0表示尚未生成
    public int jpushAlainSeq;
    public int jpushTagSeq;
    //切换组织后首页需要刷新
    public boolean isHomeDataRefresh;
    public String cloudReleaseTime;

    public static B2BApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set this early: static initialisers (DownloadUtil, PreferenceSource) call getInstance().
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        Aria.init(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Crash reporting and the upgrade module (Beta.checkUpgrade in the old shell) together.
        Bugly.init(getApplicationContext(), GlobalConstant.BUGLY_APP_ID, false);
        // 高德隐私合规：搜索服务使用前需要告知并同意（此版本地图SDK没有该接口）
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
    }
}
