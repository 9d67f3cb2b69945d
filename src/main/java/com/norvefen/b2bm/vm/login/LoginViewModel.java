/*
 * Handles the SMS-code and login requests of a login screen through AccountRepository. Each
 * request runs in a new-thread subscription that AutoDispose ties to this view model, and each
 * posts its Ret to LiveData. Account and phone login share loginRetLiveData, so observers receive
 * either kind of result there.
 */
package com.norvefen.b2bm.vm.login;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.b2bm.data.source.AccountRepository;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;

import io.reactivex.schedulers.Schedulers;

public class LoginViewModel extends BaseViewModel {
    private AccountRepository accountRepository;
    private MutableLiveData<Ret> sendCodeRetLiveData = new MutableLiveData<>();
    private MutableLiveData<Ret> loginRetLiveData = new MutableLiveData<>();

    public LoginViewModel(Application application) {
        super(application);
        accountRepository = new AccountRepository(application);
    }

    public void sendCode(String telephone, int operation) {
        accountRepository.sendCode(telephone, operation)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> sendCodeRetLiveData.postValue(ret), e -> sendCodeRetLiveData.postValue(Ret.newRet(false)), () -> {
                }, disposable -> {
                });
    }

    public MutableLiveData<Ret> getSendCodeRetLiveData() {
        return sendCodeRetLiveData;
    }

    public void accountLogin(String username, String password) {
        accountRepository.accountLogin(username, password)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> loginRetLiveData.postValue(ret), e -> {
                }, () -> {
                }, disposable -> {
                });
    }

    public void phoneLogin(String telephone, String code) {
        // Works like accountLogin but sends the telephone and SMS code; an error here also posts
        // nothing.
        accountRepository.phoneLogin(telephone, code)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> loginRetLiveData.postValue(ret), e -> {
                }, () -> {
                }, disposable -> {
                });
    }

    public MutableLiveData<Ret> getLoginRetLiveData() {
        return loginRetLiveData;
    }
}
