/*
 * Runs automatic login through AccountRepository and publishes the outcome as a Ret on
 * loginRetLiveData. The call runs on a new thread, delivers on the main thread, and is disposed
 * when the view model is cleared.
 */
package com.norvefen.b2bm.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.b2bm.data.source.AccountRepository;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * B2B业务逻辑
 */
public class MainViewModel extends BaseViewModel {

    private AccountRepository accountRepository;

    private MutableLiveData<Ret> loginRetLiveData = new MutableLiveData<>();

    public MutableLiveData<Ret> getLoginRetLiveData() {
        return loginRetLiveData;
    }

    public MainViewModel(Application application) {
        super(application);
        accountRepository = new AccountRepository(application);
    }

    /**
     * 自动登陆
     */
    public void autoLogin() {
        accountRepository.autoLogin().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> loginRetLiveData.postValue(ret), e -> loginRetLiveData.postValue(Ret.newRet(false)), () -> {
                }, disposable -> {
                });
    }

    /**
     * 能否自动登陆
     */
    public boolean canAutoLogin() {
        // The decision is left entirely to the repository's canAutoLogin.
        if (accountRepository.canAutoLogin()) {
            return true;
        }
        return false;
    }
}
