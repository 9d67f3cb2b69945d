/*
 * Drives the rebate list and the reject, confirm and sign actions. Each method passes a repository
 * Observable to handleObservable together with one of four LiveData fields that are created once
 * with the object. Repeated calls of an action keep posting into the same holder its getter
 * exposes, so observers attach through the getters, since no method returns a value.
 */
package com.norvefen.b2bm.vm.my;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.norvefen.b2bm.data.model.PageRefreshInfoFrom1;
import com.norvefen.b2bm.data.source.RebateRepository;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;

public class RebateViewModel extends NewBaseViewModel<RebateRepository> {
    /**
     * These are raw MutableLiveData, so observers have to cast whatever value arrives.
     */
    private MutableLiveData rebateDataList = new MutableLiveData<>();
    private MutableLiveData rejectRebateData = new MutableLiveData<>();
    private MutableLiveData confirmRebateContractData = new MutableLiveData<>();
    private MutableLiveData signRebateContractData = new MutableLiveData<>();

    public MutableLiveData getRebateDataList() {
        return rebateDataList;
    }

    public MutableLiveData getRejectRebateData() {
        return rejectRebateData;
    }

    public MutableLiveData getConfirmRebateContractData() {
        return confirmRebateContractData;
    }

    public MutableLiveData getSignRebateContractData() {
        return signRebateContractData;
    }

    public RebateViewModel(Application application) {
        super(application);
        mRepository = new RebateRepository();
    }

    //查询返利列表
    public void queryRebateDatas(PageRefreshInfoFrom1 pageRefreshInfoFrom1,String status, String organizationPk) {
        // Unlike the other three actions, this call uses the three-argument form of
        // handleObservable and passes false.
        handleObservable(mRepository.queryRebateDatas(pageRefreshInfoFrom1,status,organizationPk), rebateDataList, false);
    }

    //返利拒签
    public void rejectRebate(String rebateId) {
        handleObservable(mRepository.rejectRebate(rebateId), rejectRebateData);
    }

    //返利同意
    public void confirmRebate(String accountAgreementId, String typeCode) {
        // The rebate type code is sent together with the agreement id when confirming.
        handleObservable(mRepository.confirmRebateContract(accountAgreementId, typeCode), confirmRebateContractData);
    }

    //返利签署
    public void signRebateContact(String accountAgreementId) {
        // Signing sends only the agreement id, while confirmRebate also sends the type code.
        handleObservable(mRepository.signRebateContact(accountAgreementId), signRebateContractData);
    }

}
