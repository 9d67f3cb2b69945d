/*
 * Queries invoice express records, either as a paged list filtered by query text and a time range
 * or as one record's detail. Each call passes the repository Observable and a fresh LiveData to
 * handleObservable and returns that LiveData.
 */
package com.norvefen.b2bm.vm.my;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.norvefen.b2bm.data.source.MyInvoiceRepository;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;
import com.norvefen.base.remote.Ret2;

public class MyInvoiceViewModel extends NewBaseViewModel<MyInvoiceRepository> {
    /**
     * Both methods overwrite this field with a new LiveData on each call, so it only refers to the
     * most recent request's holder; callers should observe the instance they get back.
     */
    private MutableLiveData<Ret2> datas;

    public MyInvoiceViewModel(Application application) {
        super(application);
        mRepository = new MyInvoiceRepository();
    }

    public MutableLiveData<Ret2> selectInvoiceExpress(int pageNumber, int pageSize, String query, String beginTime, String endTime) {
        datas = new MutableLiveData<>();
        handleObservable(mRepository.selectInvoiceExpress(pageNumber, pageSize, query, beginTime, endTime), datas);
        return datas;
    }

    public MutableLiveData<Ret2> getInvoiceExpressDetail(String id) {
        datas = new MutableLiveData<>();
        handleObservable(mRepository.getInvoiceExpressDetail(id), datas);
        return datas;
    }
}
