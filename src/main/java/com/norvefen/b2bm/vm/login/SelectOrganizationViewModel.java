/*
 * Requests a token for the chosen organization through AccountRepository and posts the resulting
 * Ret to mTokenLiveData, which the screen reads through getTokenRetLiveData. The request runs on a
 * new thread, AutoDispose ties it to this view model, and any error becomes a Ret built with
 * false.
 */
package com.norvefen.b2bm.vm.login;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.data.source.AccountRepository;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;

import io.reactivex.schedulers.Schedulers;

public class SelectOrganizationViewModel extends BaseViewModel {
    private AccountRepository mAccountRepository;
    private MutableLiveData<Ret> mTokenLiveData = new MutableLiveData<>();

    public SelectOrganizationViewModel(Application application) {
        super(application);
        mAccountRepository = new AccountRepository(application);
    }

    public void getToken(String userNumber, String telephone, OrganizationData organizationData) {
        mAccountRepository.getToken(userNumber, telephone, organizationData)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> mTokenLiveData.postValue(ret), e -> mTokenLiveData.postValue(Ret.newRet(false)), () -> {
                }, disposable -> {
                });
    }

    public MutableLiveData<Ret> getTokenRetLiveData() {
        return mTokenLiveData;
    }
}
