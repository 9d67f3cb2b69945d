/*
 * Wraps the month statement repository calls for one screen: each public action method subscribes
 * to a repository Observable on a new thread, tied to this view model's scope through AutoDispose,
 * and posts each emitted Ret2 into a LiveData that a matching getter exposes. Failures never reach
 * observers as exceptions; onError posts a Ret2 built from Ret2.Fail instead, so observers check
 * the result state rather than catch errors. Signing and invalidating share one LiveData.
 * saveRemarkModifyStatus chains two requests and runs the status change only after the remark save
 * reports success.
 */
package com.norvefen.b2bm.vm.my;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.b2bm.data.model.response.MonthStatementData;
import com.norvefen.b2bm.data.model.response.MonthStatementUrlData;
import com.norvefen.b2bm.data.model.response.SignStatementData;
import com.norvefen.b2bm.data.model.response.StatementTemplateData;
import com.norvefen.b2bm.data.model.response.ViewStatementData;
import com.norvefen.b2bm.data.source.MonthStatementRepository;
import com.norvefen.base.remote.Ret2;
import com.norvefen.base.vm.BaseViewModel2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MonthStatementViewModel extends BaseViewModel2 {

    /**
     * Built in the constructor from the Application; every request in this class goes through it.
     */
    private MonthStatementRepository monthStatementRepository;

    private MutableLiveData<Ret2> monthStatementData = new MutableLiveData<>();

    private MutableLiveData<Ret2> monthStatementUrlData = new MutableLiveData<>();

    /**
     * Written by both signStatement and signStatementInvalid, so an observer sees the latest
     * result of either call without knowing which one produced it.
     */
    private MutableLiveData<Ret2> signStatementlData = new MutableLiveData<>();

    private MutableLiveData<Ret2> viewStatementlData = new MutableLiveData<>();

    private MutableLiveData<Ret2> statementTemplateData = new MutableLiveData<>();

    /**
     * Written only by saveAccountStatementRemark; its failure value also carries the exception
     * message.
     */
    private MutableLiveData<Ret2> statementRemarkData = new MutableLiveData<>();

    /**
     * Written only by saveRemarkModifyStatus; it holds either the status-change result or a
     * failure from either of the two chained requests.
     */
    private MutableLiveData<Ret2> modifyStatusData = new MutableLiveData<>();


    public MonthStatementViewModel(Application application) {
        super(application);
        monthStatementRepository = new MonthStatementRepository(application);
    }

    public MutableLiveData<Ret2> getMonthStatements() {
        return monthStatementData;
    }

    public MutableLiveData<Ret2> getMonthStatementUrlData() {
        return monthStatementUrlData;
    }

    public MutableLiveData<Ret2> getSignStatementlData() {
        return signStatementlData;
    }

    public MutableLiveData<Ret2> getViewStatementlData() {
        return viewStatementlData;
    }

    public MutableLiveData<Ret2> getStatementTemplateData() {
        return statementTemplateData;
    }

    public MutableLiveData<Ret2> getStatementRemarkData() {
        return statementRemarkData;
    }

    public MutableLiveData<Ret2> getModifyStatusData() {
        return modifyStatusData;
    }

    public void getAllMonthStatements(String startTime) {
        // subscribeOn starts the subscription, and so the repository request, on a fresh thread.
        // AutoDispose disposes the subscription when this view model's scope ends, so no result is
        // posted after that.
        monthStatementRepository.getAllMonthStatement(startTime).compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<List<MonthStatementData>>>() {

                    // Nothing is stored here because AutoDispose already handles disposal.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Ret2<List<MonthStatementData>> listRet2) {
                        // postValue is used because this callback runs off the main thread; if
                        // several results arrive before the main thread handles them, observers
                        // only see the last one.
                        monthStatementData.postValue(listRet2);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The throwable is dropped, so observers get the Fail state with no
                        // message.
                        monthStatementData.postValue(Ret2.newData(Ret2.Fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getMonthStatementUrl(String contractCode, String contractType) {
        monthStatementRepository.getMonthStatementUrl(contractCode, contractType).compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<MonthStatementUrlData>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Ret2<MonthStatementUrlData> stringRet2) {
                        monthStatementUrlData.postValue(stringRet2);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        monthStatementUrlData.postValue(Ret2.newData(Ret2.Fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The result goes to signStatementlData, the same holder signStatementInvalid uses.
     */
    public void signStatement(String accountStatementId) {
        monthStatementRepository.signStatement(accountStatementId).compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<SignStatementData>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Ret2<SignStatementData> stringRet2) {
                        signStatementlData.postValue(stringRet2);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        signStatementlData.postValue(Ret2.newData(Ret2.Fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Follows the same path as signStatement through a different repository call and posts into
     * the same shared LiveData.
     */
    public void signStatementInvalid(String accountStatementId) {
        monthStatementRepository.signStatementInvalid(accountStatementId).compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<SignStatementData>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Ret2<SignStatementData> stringRet2) {
                        signStatementlData.postValue(stringRet2);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        signStatementlData.postValue(Ret2.newData(Ret2.Fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getViewStatementData(String accountStatementId) {
        monthStatementRepository.getViewStatementData(accountStatementId).compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<ViewStatementData>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Ret2<ViewStatementData> stringRet2) {
                        viewStatementlData.postValue(stringRet2);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        viewStatementlData.postValue(Ret2.newData(Ret2.Fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void downAccountStatementTemplate(String accountStatementId, String statementType) {
        monthStatementRepository.downAccountStatementTemplate(accountStatementId, statementType).compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<StatementTemplateData>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Ret2<StatementTemplateData> stringRet2) {
                        statementTemplateData.postValue(stringRet2);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        statementTemplateData.postValue(Ret2.newData(Ret2.Fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void saveAccountStatementRemark(String accountStatementId, boolean isAgree, String remark) {
        monthStatementRepository.saveAccountStatementRemark(accountStatementId, isAgree, remark).compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<Void>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Ret2<Void> stringRet2) {
                        statementRemarkData.postValue(stringRet2);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Unlike the earlier handlers, this one keeps the error message, so the
                        // screen can show why the save failed.
                        statementRemarkData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void saveRemarkModifyStatus(String accountStatementId, boolean isAgree, String remark) {
        // Saves the remark first and, only when that save's Ret2 reports success, switches to the
        // status-change request. The outer observer then sees the second request's result, not the
        // remark save's.
        monthStatementRepository.saveAccountStatementRemark(accountStatementId, isAgree, remark).flatMap(new Function<Ret2<Void>, Observable<Ret2<Void>>>()
        {
            @Override
            public Observable<Ret2<Void>> apply(Ret2<Void> ret) throws Exception
            {
                // A remark save that returns a non-success Ret2 becomes an error carrying
                // ret.getMsg(). It then reaches onError below and is posted as Fail with that
                // message instead of reaching onNext.
                if (ret.isSuccess()) {
                    // This is the only place the status change runs; if the save itself errors,
                    // flatMap never calls apply.
                    return monthStatementRepository.modifyReconciLetterStatus(accountStatementId);
                } else {
                    return Observable.error(new Throwable(ret.getMsg()));
                }
            }
        }).compose(globalErrorTransformer()).subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<Void>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Ret2<Void> stringRet2) {
                        modifyStatusData.postValue(stringRet2);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors from the save, a non-success save result, and errors from the
                        // status change all land here with their message.
                        modifyStatusData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
