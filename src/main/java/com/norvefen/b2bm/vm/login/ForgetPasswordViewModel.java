/*
 * Drives the forgot-password screen: resetPassword and sendCode each run a repository call on a
 * new thread and post its Ret to their own LiveData, which the screen reads through the getters.
 * Both turn a failure into a posted Ret built with false, so observers receive a value instead of
 * an exception. The two calls are independent, and starting one again before the first finishes
 * can post twice.
 */
package com.norvefen.b2bm.vm.login;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.b2bm.data.source.AccountRepository;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;

import io.reactivex.schedulers.Schedulers;

public class ForgetPasswordViewModel extends BaseViewModel {
    private AccountRepository accountRepository;
    private MutableLiveData<Ret> resetPasswordRetLiveData = new MutableLiveData<>();
    private MutableLiveData<Ret> sendCodeRetLiveData = new MutableLiveData<>();

    public ForgetPasswordViewModel(Application application) {
        super(application);
        accountRepository = new AccountRepository(application);
    }

    public void resetPassword(String account, String smsCode, String password, String confirmPassword) {
        // subscribeOn starts the work on a fresh thread and nothing moves the results back to the
        // main thread, so postValue is used; AutoDispose ties the subscription to this view model.
        accountRepository.resetPassword(account, smsCode, password, confirmPassword)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> resetPasswordRetLiveData.postValue(ret), e -> resetPasswordRetLiveData.postValue(Ret.newRet(false)), () -> {
                }, disposable -> {
                });
    }

    public MutableLiveData<Ret> getResetPasswordRetLiveData() {
        return resetPasswordRetLiveData;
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
}
