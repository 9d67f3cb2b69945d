/*
 * Keeps login data in the shared preferences file "com_norvefen_b2bm" and exposes a Ret2 LiveData
 * for login results. autoLogin reads the stored token and current user key, posts a Fail Ret2 if
 * either is empty, and otherwise builds a JSON request body from the user key. clearLoginInfo
 * wipes that preferences file and clears the application's isLogin flag.
 */
package com.norvefen.b2bm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.data.http.RetrofitClient;
import com.norvefen.b2bm.data.source.remote.B2bApiService;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.HashMap;

public class MainPartViewModel extends NewBaseViewModel {
    private MutableLiveData<Ret2> loginRetLiveData = new MutableLiveData<>();

    public MutableLiveData<Ret2> getLoginRetLiveData() {
        return loginRetLiveData;
    }

    private SPUtils mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
    /**
     * The API service is created from the RetrofitClient singleton when the view model is
     * constructed.
     */
    private B2bApiService b2bApiService = RetrofitClient.getInstance().create(B2bApiService.class);

    public MainPartViewModel(Application application) {
        super(application);
    }

    /**
     * 自动登陆：缺少token或当前用户时返回失败
     */
    public void autoLogin() {
        String currentUserPK = mSPUtils.getString("current_user_pk");
        // Both checks count null and "" as empty, so a missing key also leads to Fail.
        if (TextUtils.isEmpty(mSPUtils.getString("token")) || StringUtils.isEmpty(currentUserPK)) {
            loginRetLiveData.postValue(Ret2.newData(Ret2.Fail));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("currentUserPK", currentUserPK);
            getRequestBody(map);
        }
    }

    public boolean canAutoLogin() {
        // Returns false in every case, whatever is stored.
        return false;
    }

    public void clearLoginInfo() {
        // This removes every key in this preferences file, including token and current_user_pk, so
        // a later autoLogin posts Fail.
        mSPUtils.clear();
        B2BApplication.getInstance().isLogin = false;
    }
}
