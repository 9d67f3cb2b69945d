/*
 * Asks the repository for version update information and returns a new LiveData carrying the Ret2
 * result, or a Fail Ret2 holding the error message. Unlike handleObservable, it shows no dialog.
 */
package com.norvefen.b2bm.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.b2bm.data.model.VersionUpdateModel;
import com.norvefen.b2bm.data.source.VersionUpdateRepostitory;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;
import com.norvefen.base.remote.Ret2;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class VersionViewModel extends NewBaseViewModel<VersionUpdateRepostitory> {
    private MutableLiveData<Ret2> liveData;

    public VersionViewModel(Application application) {
        super(application);
        mRepository = new VersionUpdateRepostitory();
    }

    public MutableLiveData<Ret2> checkVerionUpdate() {
        liveData = new MutableLiveData<Ret2>();
        // globalErrorTransformer is composed first, so it wraps the raw repository stream and is
        // registered with the base class's global error LiveData. Only then is the work moved to a
        // new thread and bound to the view model's lifecycle.
        mRepository.checkVerionUpdate().compose(globalErrorTransformer()).subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(new Consumer<Ret2<VersionUpdateModel>>() {
                    @Override
                    public void accept(Ret2<VersionUpdateModel> ret2) throws Exception {
                        liveData.postValue(ret2);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors that still reach the subscriber become a Fail Ret2, so the
                        // returned LiveData also receives a value on failure.
                        liveData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage()));
                    }
                });
        return liveData;
    }
}
