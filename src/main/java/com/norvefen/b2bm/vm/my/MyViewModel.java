/*
 * Loads all organizations through the account repository on a new thread and posts the result, or
 * a failed Ret on error, into the single LiveData that getResult exposes.
 */
package com.norvefen.b2bm.vm.my;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.b2bm.data.source.AccountRepository;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;

import io.reactivex.schedulers.Schedulers;

public class MyViewModel extends BaseViewModel {

    private MutableLiveData<Ret> mResult;
    private AccountRepository mAccountRepository;

    public MyViewModel(Application app) {
        super(app);
        mResult = new MutableLiveData<>();
        mAccountRepository = new AccountRepository(app);
    }

    public void getAllOrganization() {
        // The four lambdas are onNext, onError, onComplete and onSubscribe. Errors become
        // Ret.newRet(false), so observers never receive an exception.
        mAccountRepository.getAllOrganization()
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> setResult(ret),
                        e-> setResult(Ret.newRet(false)),
                        () -> {},
                        d-> {});
    }

    /**
     * postValue lets this run from the background thread the request uses; because the method is
     * public, other callers can also push into the same LiveData.
     */
    public void setResult(Ret ret) {
        mResult.postValue(ret);
    }

    public MutableLiveData<Ret> getResult() {
        return mResult;
    }
}
