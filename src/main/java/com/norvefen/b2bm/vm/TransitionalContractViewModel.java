/*
 * Checks and signs a transitional contract through the repository. Each call returns a new
 * LiveData that gets the Ret2 result, or a Fail Ret2 holding the error message.
 */
package com.norvefen.b2bm.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.norvefen.b2bm.data.source.TransitionalContractRepository;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;
import com.norvefen.base.remote.Ret2;

public class TransitionalContractViewModel extends NewBaseViewModel<TransitionalContractRepository> {
    private MutableLiveData<Ret2> data;

    public TransitionalContractViewModel(Application application) {
        super(application);
        mRepository = new TransitionalContractRepository();
    }

    public MutableLiveData<Ret2> checkTransitionalContract() {
        data = new MutableLiveData<>();
        // Passing false runs the check with no loading dialog, while signing uses the default and
        // shows one.
        handleObservable(mRepository.checkTransitionalContract(), data, false);
        return data;
    }

    public MutableLiveData<Ret2> signTransitionalContract() {
        data = new MutableLiveData<>();
        handleObservable(mRepository.signTransitionalContract(), data);
        return data;
    }
}
