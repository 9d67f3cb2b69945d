/*
 * Runs the login-related requests of a screen through LoginPartRepository and reports each outcome
 * as a Ret2 on LiveData. The four void operations share one shape: build an Rx chain, apply
 * globalErrorTransformer, subscribe on a new thread, tie the subscription to this view model with
 * AutoDispose, and turn both successes and errors into a posted Ret2, so observers never receive
 * an exception. Phone login and password reset chain several repository calls with flatMap, and
 * each step starts only after the previous one emits a success. updatePassword and needFillEmail
 * instead hand a fresh LiveData to handleObservable and return it.
 */
package com.norvefen.b2bm.vm.login;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.b2bm.data.model.LoginModel;
import com.norvefen.b2bm.data.source.LoginPartRepository;
import com.norvefen.b2bm.data.source.remote.B2bApiService;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;
import com.norvefen.base.exception.ServerRetException;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LoginPartViewModel extends NewBaseViewModel<LoginPartRepository> {
    private B2bApiService b2bApiService;
    /**
     * Shared by doLogin and doPhoneLogin, so an observer cannot tell which of the two produced a
     * value.
     */
    private MutableLiveData<Ret2> loginDataMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Ret2> deptDataMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Ret2> codeMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Ret2> resetMutableLiveData = new MutableLiveData<>();
    /**
     * Overwritten by each updatePassword or needFillEmail call, so callers must keep the LiveData
     * those methods return rather than rely on this field.
     */
    private MutableLiveData<Ret2> mutableLiveData;

    public LoginPartViewModel(Application application) {
        super(application);
        // Every operation below reads mRepository, so it is set here; it is assigned only after
        // the superclass constructor has returned.
        mRepository = new LoginPartRepository();
    }

    public MutableLiveData<Ret2> getLoginDataMutableLiveData() {
        return loginDataMutableLiveData;
    }

    public MutableLiveData<Ret2> getDeptDataMutableLiveData() {
        return deptDataMutableLiveData;
    }

    public MutableLiveData<Ret2> getCodeMutableLiveData() {
        return codeMutableLiveData;
    }

    public MutableLiveData<Ret2> getResetMutableLiveData() {
        return resetMutableLiveData;
    }

    public void doLogin(String username, String password) {
        // Account-and-password login. The result goes to loginDataMutableLiveData, and showDialog
        // and hideDialog bracket the request while it runs.
        mRepository.doAccountLogin(username,password)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideDialog();
                    }
                })
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<LoginModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Ret2<LoginModel> loginModelRet2) {
                        loginDataMutableLiveData.postValue(loginModelRet2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A ServerRetException carries a server code, which is forwarded in the
                        // failure Ret2 together with the message. Any other error keeps only its
                        // message; a network failure, for example, becomes Ret2.newData(Ret2.Fail,
                        // e.getMessage()).
                        if (e instanceof ServerRetException){
                            ServerRetException exception = (ServerRetException) e;
                            loginDataMutableLiveData.postValue(Ret2.newData(Ret2.Fail,exception.getMessage(),exception.getCode()));
                        } else {
                            loginDataMutableLiveData.postValue(Ret2.newData(Ret2.Fail, e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void doPhoneLogin(String name, String code) {
        // Phone login in two steps: validateCodeTime checks the code first, and the login itself
        // is requested with the same name only when that Ret2 reports success. The code is not
        // sent to the second call.
        mRepository.validateCodeTime(name, code)
                .flatMap(new Function<Ret2<Void>, ObservableSource<Ret2<LoginModel>>>() {
                    @Override
                    public ObservableSource<Ret2<LoginModel>> apply(Ret2<Void> voidRet2) throws Exception {
                        if (voidRet2.isSuccess()){
                            return mRepository.doPhoneLogin(name);
                        } else {
                            // A rejected code becomes an error carrying the server message, so it
                            // ends in onError below and is posted as a Fail Ret2 instead of
                            // reaching onNext.
                            return Observable.error(new Throwable(voidRet2.getMsg()));
                        }
                    }
                })
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideDialog();
                    }
                })
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<LoginModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Ret2<LoginModel> loginModelRet2) {
                        loginDataMutableLiveData.postValue(loginModelRet2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike doLogin, this handler has no ServerRetException case, so any
                        // server code is dropped and only the message is posted.
                        loginDataMutableLiveData.postValue(Ret2.newData(Ret2.Fail, e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setDept(String deptId) {
        // Sends the selected dept id. The plain Ret2 reply is posted to deptDataMutableLiveData,
        // and errors become Fail plus their message.
        mRepository.setDept(deptId)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(disposable -> showDialog())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideDialog();
                    }
                })
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Ret2<Void> voidRet2) {
                        deptDataMutableLiveData.postValue(voidRet2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        deptDataMutableLiveData.postValue(Ret2.newData(Ret2.Fail,e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getVerificationCode(String telephone, boolean reset) {
        // Requests an SMS code and passes reset through unchanged. Unlike the other network
        // operations here, this call shows no dialog.
        mRepository.getVerificationCode(telephone,reset)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Ret2<Void> voidRet2) {
                        codeMutableLiveData.postValue(voidRet2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        codeMutableLiveData.postValue(Ret2.newData(Ret2.Fail,e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void resetPassword(String b2bUnitName, String telephone, String code, String setPassword, String againPassword) {
        // Three steps run in order, each only after the previous one emits: checkUid must return
        // true, then validateCodeTime must report success for telephone and code, then
        // resetPassword is sent without the code. For example, an unknown b2bUnitName yields
        // false, the chain fails with a fixed message, and neither later call is made.
        mRepository.checkUid(b2bUnitName)
                .flatMap(new Function<Boolean, ObservableSource<Ret2<Void>>>() {
                    @Override
                    public ObservableSource<Ret2<Void>> apply(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            return mRepository.validateCodeTime(telephone,code);
                        } else {
                            return Observable.error(new Throwable("当前经销商不存在"));
                        }
                    }
                })
                .flatMap(new Function<Ret2<Void>, ObservableSource<Ret2<Void>>>() {
                    @Override
                    public ObservableSource<Ret2<Void>> apply(Ret2<Void> voidRet2) throws Exception {
                        if (voidRet2.isSuccess()){
                            // Both passwords are handed to the repository as given; this method
                            // does not check that they are equal.
                            return mRepository.resetPassword(b2bUnitName, telephone, setPassword, againPassword);
                        } else {
                            return Observable.error(new Throwable(voidRet2.getMsg()));
                        }
                    }
                })
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideDialog();
                    }
                })
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Ret2<Void> voidRet2) {
                        // Only the result of the final resetPassword call reaches onNext; a
                        // failure in any earlier step arrives in onError.
                        resetMutableLiveData.postValue(voidRet2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        resetMutableLiveData.postValue(Ret2.newData(Ret2.Fail,e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //修改密码
    public MutableLiveData<Ret2> updatePassword(String uid, String oldPassword, String newPassword) {
        // A new LiveData per call lets concurrent callers each observe their own result; the field
        // keeps only the latest one.
        mutableLiveData = new MutableLiveData<>();
        Observable<Ret2<Void>> observable = mRepository.updatePassword(uid,oldPassword,newPassword);
        handleObservable(observable,mutableLiveData);
        return mutableLiveData;
    }

    //检查手机账号是否需要补填邮箱
    public MutableLiveData<Ret2> needFillEmail(String b2bUnitPk, String organizationId) {
        mutableLiveData = new MutableLiveData<>();
        Observable<Ret2<Boolean>> observable = mRepository.needFillEmail(b2bUnitPk,organizationId);
        // Follows the same pattern as updatePassword, but handleObservable gets an extra false
        // argument whose meaning lies in that method.
        handleObservable(observable,mutableLiveData,false);
        return mutableLiveData;
    }
}
