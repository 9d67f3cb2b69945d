/*
 * Runs a coupon keyword search through the repository and hands the Observable to the base class's
 * handleObservable together with a LiveData for the result.
 */
package com.norvefen.b2bm.vm.my;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.norvefen.b2bm.data.source.MyCouponRepository;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;
import com.norvefen.base.remote.Ret2;

public class MyCouponViewModel extends NewBaseViewModel<MyCouponRepository> {
    private MutableLiveData<Ret2> data;

    public MyCouponViewModel(Application application) {
        super(application);
        mRepository = new MyCouponRepository();
    }

    /**
     * Each call makes a new LiveData and returns it, so each search has its own result holder; the
     * field only refers to the latest one.
     */
    public MutableLiveData<Ret2> searchMyCoupons(String keywords) {
        data = new MutableLiveData<>();
        handleObservable(mRepository.searchMyCoupons(keywords), data);
        return data;
    }
}
