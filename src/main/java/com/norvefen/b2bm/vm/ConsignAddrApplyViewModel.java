/*
 * Runs the requests for a consignment address application: uploading a file, fetching an apply
 * code, loading region, city and district lists, and sending three kinds of request through the
 * repository. Each request method except the upload creates a new LiveData, starts the repository
 * Observable on a new thread and returns that LiveData to the caller. The caller later receives
 * the Ret2 result, or a Fail Ret2 holding the error message. The upload result goes instead to the
 * long-lived updateApplyFileData. A dialog is shown on subscribe and hidden in doFinally, and
 * AutoDispose ends each subscription when the view model is cleared.
 */
package com.norvefen.b2bm.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.b2bm.data.model.ConsignAddrApplyFileModel;
import com.norvefen.b2bm.data.model.request.ConsignAddrApplyRequest;
import com.norvefen.b2bm.data.source.ConsignAddrApplyRepository;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;
import com.norvefen.base.remote.Ret2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 代台申请ViewModel
 */
public class ConsignAddrApplyViewModel extends NewBaseViewModel<ConsignAddrApplyRepository> {
    //上传资料
    private MutableLiveData<ConsignAddrApplyFileModel> updateApplyFileData = new MutableLiveData<>();

    public MutableLiveData<ConsignAddrApplyFileModel> getUpdateApplyFileData() {
        return updateApplyFileData;
    }

    /**
     * Replacing this LiveData moves later upload results to the new instance, because the upload
     * callbacks read the field only when a result arrives.
     */
    public void setUpdateApplyFileData(MutableLiveData<ConsignAddrApplyFileModel> updateApplyFileData) {
        this.updateApplyFileData = updateApplyFileData;
    }

    /**
     * Each request method below reassigns this field, so it holds only the latest call's LiveData;
     * callers should keep the returned instance instead.
     */
    private MutableLiveData<Ret2> mutableLiveData;

    public ConsignAddrApplyViewModel(Application application) {
        super(application);
        // The base class helpers, such as handleObservable, reach the server through mRepository,
        // so it must be set here.
        mRepository = new ConsignAddrApplyRepository();
    }

    public void updateApplyFile(String filePath) {
        // doOnSubscribe sits upstream of subscribeOn, so showDialog runs on the new thread; this
        // is why the dialog and the result both go through postValue.
        mRepository.updateApplyFile(filePath)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideDialog();
                    }
                }).as(AutoDispose.autoDisposable(this))
                .subscribe(new Consumer<ConsignAddrApplyFileModel>() {
                    @Override
                    public void accept(ConsignAddrApplyFileModel consignAddrApplyFileModel) throws Exception {
                        updateApplyFileData.postValue(consignAddrApplyFileModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure becomes a ConsignAddrApplyFileModel built with code 500 and
                        // the throwable's message, so observers read both outcomes from one
                        // LiveData.
                        updateApplyFileData.postValue(ConsignAddrApplyFileModel.newData(500, throwable.getMessage()));
                    }
                });
    }

    public MutableLiveData<Ret2> getApplyCode() {
        mutableLiveData = new MutableLiveData<>();
        // The callbacks capture this local copy, so they post to the LiveData returned by this
        // call even if another request reassigns mutableLiveData first.
        final MutableLiveData<Ret2> liveData = mutableLiveData;
        mRepository.getApplyCode()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideDialog();
                    }
                }).as(AutoDispose.autoDisposable(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        // The repository emits a plain String, which is wrapped as the datas of a
                        // Success Ret2 so that callers get the same shape as the other requests.
                        Ret2 ret = Ret2.newData(Ret2.Success);
                        ret.setDatas(o);
                        liveData.postValue(ret);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        liveData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage()));
                    }
                });
        return mutableLiveData;
    }

    public MutableLiveData<Ret2> getRegion() {
        mutableLiveData = new MutableLiveData<>();
        // Uses the two-argument handleObservable, so the loading dialog is shown for this request.
        handleObservable(mRepository.getRegion(), mutableLiveData);
        return mutableLiveData;
    }

    public MutableLiveData<Ret2> getCitys(String provinceCode) {
        mutableLiveData = new MutableLiveData<>();
        // provinceCode goes to the repository unchanged; getDistricts below follows the same
        // pattern with a city code.
        handleObservable(mRepository.getCitys(provinceCode), mutableLiveData);
        return mutableLiveData;
    }

    public MutableLiveData<Ret2> getDistricts(String cityCode) {
        mutableLiveData = new MutableLiveData<>();
        handleObservable(mRepository.getDistricts(cityCode), mutableLiveData);
        return mutableLiveData;
    }

    public MutableLiveData<Ret2> getShipmentAuthority(ConsignAddrApplyRequest request) {
        mutableLiveData = new MutableLiveData<>();
        // The request object is passed through unchanged, and the dialog is shown as in the other
        // two-argument calls.
        handleObservable(mRepository.getShipmentAuthority(request), mutableLiveData);
        return mutableLiveData;
    }

    public MutableLiveData<Ret2> fillEntrustedShipmentContact(ConsignAddrApplyRequest request) {
        mutableLiveData = new MutableLiveData<>();
        // Same flow as getShipmentAuthority, with a different repository call.
        handleObservable(mRepository.fillEntrustedShipmentContact(request), mutableLiveData);
        return mutableLiveData;
    }

    public MutableLiveData<Ret2> addBehalfAddress(ConsignAddrApplyRequest request) {
        mutableLiveData = new MutableLiveData<>();
        // Same flow again; the result or a Fail Ret2 arrives on the returned LiveData.
        handleObservable(mRepository.addBehalfAddress(request), mutableLiveData);
        return mutableLiveData;
    }

}
