/*
 * Requests trace information for a product identified by product code, batch number, serial number
 * and trace type, and delivers it through handleObservable into a LiveData made per call.
 */
package com.norvefen.b2bm.vm.my;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.norvefen.b2bm.data.source.ProductTraceRepository;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;
import com.norvefen.base.remote.Ret2;

public class ProductTraceViewModel extends NewBaseViewModel<ProductTraceRepository> {

    private MutableLiveData<Ret2> data;

    public ProductTraceViewModel(Application application) {
        super(application);
        mRepository = new ProductTraceRepository();
    }

    public MutableLiveData<Ret2> getProductTraceInfo(String spiProductCode,String batchNumber,String serialNumber,String productTraceType) {
        // Each call replaces the field with a new LiveData and returns it, so earlier callers keep
        // their own holder.
        data = new MutableLiveData<>();
        handleObservable(mRepository.getProductTraceInfo(spiProductCode, batchNumber,serialNumber,productTraceType), data);
        return data;
    }
}
