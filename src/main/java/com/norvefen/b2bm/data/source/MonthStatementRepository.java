/*
 * Builds typed request objects from plain string and boolean arguments and forwards them to a
 * statement API client, returning each call as an RxJava Observable of a Ret2 response wrapper.
 * The constructor creates the API client once, and each public method uses it without changing any
 * field, so the methods can be called in any order. Only the yearly listing adds an operator to
 * the stream; the other methods return the client's Observable directly. No request is made here:
 * the network call depends on how the caller subscribes.
 */
package com.norvefen.b2bm.data.source;

import android.content.Context;

import com.norvefen.b2bm.data.model.request.MonthStatementRequest;
import com.norvefen.b2bm.data.model.request.MonthStatementUrlRequest;
import com.norvefen.b2bm.data.model.request.SignStatementInvalidRequest;
import com.norvefen.b2bm.data.model.request.SignStatementRequest;
import com.norvefen.b2bm.data.model.request.StatementRemarkRequest;
import com.norvefen.b2bm.data.model.request.StatementTemplateRequest;
import com.norvefen.b2bm.data.model.request.ViewStatementRequest;
import com.norvefen.b2bm.data.model.response.MonthStatementData;
import com.norvefen.b2bm.data.model.response.MonthStatementUrlData;
import com.norvefen.b2bm.data.model.response.SignStatementData;
import com.norvefen.b2bm.data.model.response.StatementTemplateData;
import com.norvefen.b2bm.data.model.response.ViewStatementData;
import com.norvefen.b2bm.data.source.local.MemorySource;
import com.norvefen.b2bm.data.source.local.PreferenceSource;
import com.norvefen.b2bm.data.source.remote.MonthStatementAPI;
import com.norvefen.b2bm.utils.http.ServiceGenerator;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class MonthStatementRepository {
    private PreferenceSource preferenceSource;
    private MemorySource memorySource;
    private Context mContext;
    private MonthStatementAPI monthStatementAPI;
    public MonthStatementRepository(Context application) {
        mContext = application;
        // Every method of this class goes through this one client, bound to a fixed base URL, so
        // all statement endpoints share that host and path prefix.
        monthStatementAPI = ServiceGenerator.createService("https://mall.example/api/ws/",MonthStatementAPI.class);
        preferenceSource = new PreferenceSource();
        memorySource = new MemorySource();
    }

    /**
     * 获取所有月对账单
     * @param year
     * @return
     */
    public Observable<Ret2<List<MonthStatementData>>> getAllMonthStatement(String year) {
        // The year string goes unchanged into the request model; no format or range check is done
        // here.
        MonthStatementRequest monthStatementRequest = new MonthStatementRequest(year);
        // The map operator hands each Ret2 on as the same instance it receives, whatever the
        // status, so subscribers see the server's status and data as they came back.
        return monthStatementAPI.getAllMonthStatements(monthStatementRequest)
                .map(new Function<Ret2<List<MonthStatementData>>, Ret2<List<MonthStatementData>>>() {
                    @Override
                    public Ret2<List<MonthStatementData>> apply(Ret2<List<MonthStatementData>> listRet2) throws Exception {
                        if(Ret2.Success.equals(listRet2.getStatus())) {
                        }
                        return listRet2;
                    }
                });
    }
    public Observable<Ret2<MonthStatementUrlData>> getMonthStatementUrl(String contractCode, String contractType) {
        // Contract code and type are passed through unchanged into the request model.
        MonthStatementUrlRequest monthStatementRequest = new MonthStatementUrlRequest(contractCode,contractType);
        return monthStatementAPI.getMonthStatementUrl(monthStatementRequest);
    }

    /**
     * Signing and the invalid-signing call below both take only an id and both return
     * SignStatementData, but they use different request types and endpoints.
     */
    public Observable<Ret2<SignStatementData>> signStatement(String id) {
        SignStatementRequest signStatementRequest = new SignStatementRequest(id);
        return monthStatementAPI.signStatement(signStatementRequest);
    }

    public Observable<Ret2<SignStatementData>> signStatementInvalid(String id) {
        SignStatementInvalidRequest signStatementRequest = new SignStatementInvalidRequest(id);
        return monthStatementAPI.signStatementInvalid(signStatementRequest);
    }

    /**
     * The id is wrapped in ViewStatementRequest, the same request type that
     * modifyReconciLetterStatus reuses further down.
     */
    public Observable<Ret2<ViewStatementData>> getViewStatementData(String id) {
        ViewStatementRequest viewStatementRequest = new ViewStatementRequest(id);
        return monthStatementAPI.getViewStatementData(viewStatementRequest);
    }

    /**
     * Both the id and the type go into the request, so the server picks the template from the
     * pair.
     */
    public Observable<Ret2<StatementTemplateData>> downAccountStatementTemplate(String id, String type) {
        StatementTemplateRequest downInvoiceTemplateRequest = new StatementTemplateRequest(id, type);
        return monthStatementAPI.downAccountStatementTemplate(downInvoiceTemplateRequest);
    }

    /**
     * The boolean flag and the free-text note are sent together with the id; the Void payload
     * means callers can only check the Ret2 status.
     */
    public Observable<Ret2<Void>> saveAccountStatementRemark(String id, boolean reconciLetterLotFigure, String reconciLetterNumberPs) {
        StatementRemarkRequest statementRemarkRequest = new StatementRemarkRequest(id, reconciLetterLotFigure, reconciLetterNumberPs);
        return monthStatementAPI.saveAccountStatementRemark(statementRemarkRequest);
    }

    /**
     * The id is sent in the same ViewStatementRequest shape as the view call, so both endpoints
     * receive an identical body for a given id.
     */
    public Observable<Ret2<Void>> modifyReconciLetterStatus(String id) {
        ViewStatementRequest statementRemarkRequest = new ViewStatementRequest(id);
        return monthStatementAPI.modifyReconciLetterStatus(statementRemarkRequest);
    }
}
