/*
 * Declares the Retrofit endpoints for account statements. They list statements, fetch a
 * statement's URL or its data, update the feedback status, save a remark, sign, cancel the signed
 * contract and download a template. Each method posts its request object as the body, serialized
 * by whatever converter the Retrofit instance uses, to a path relative to the base URL. Each
 * returns an RxJava Observable of a Ret2 wrapper. getViewStatementData and
 * modifyReconciLetterStatus take the same ViewStatementRequest type, and both sign calls share the
 * SignStatementData result.
 */
package com.norvefen.b2bm.data.source.remote;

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
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from these annotations. Endpoints typed Ret2<Void>
 * carry no data value, since the only value of Void is null.
 */
public interface MonthStatementAPI {

    //获取账期对账单列表
    @POST("yuwellprogram/cloud/account/queryAccountStatementList")
    Observable<Ret2<List<MonthStatementData>>>
    getAllMonthStatements(@Body MonthStatementRequest requestBody);

    //获取对账单URL
    @POST("yuwellprogram/cloud/account/viewAccountStatement")
    Observable<Ret2<MonthStatementUrlData>>
    getMonthStatementUrl(@Body MonthStatementUrlRequest requestBody);

    //获取对账单对象
    @POST("yuwellprogram/cloud/account/viewAccountStatementData")
    Observable<Ret2<ViewStatementData>>
    getViewStatementData(@Body ViewStatementRequest requestBody);

    //修改已反馈对账状态
    @POST("yuwellprogram/cloud/account/modifyReconciLetterStatus")
    Observable<Ret2<Void>>
    modifyReconciLetterStatus(@Body ViewStatementRequest requestBody);

    //保存对账单备注
    @POST("yuwellprogram/cloud/account/saveAccountStatementRemark")
    Observable<Ret2<Void>>
    saveAccountStatementRemark(@Body StatementRemarkRequest requestBody);

    //合同盖章
    @POST("yuwellprogram/cloud/account/signAccountStatement")
    Observable<Ret2<SignStatementData>>
    signStatement(@Body SignStatementRequest requestBody);

    //合同作废
    @POST("yuwellprogram/cloud/account/signCancelContract")
    Observable<Ret2<SignStatementData>>
    signStatementInvalid(@Body SignStatementInvalidRequest requestBody);

    //合同模板下载
    @POST("yuwellprogram/cloud/account/downAccountStatementATemplate")
    Observable<Ret2<StatementTemplateData>>
    downAccountStatementTemplate(@Body StatementTemplateRequest requestBody);

}
