/*
 * Queries invoice shipments page by page, plus the detail of one shipment, by building string maps
 * that the shared API service receives as request bodies. The list query also reads the
 * organization held on the application singleton at call time, so its result depends on whichever
 * organization is current then.
 */
package com.norvefen.b2bm.data.source;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.data.model.InvoiceDataModel;
import com.norvefen.b2bm.data.model.InvoiceExpressDetailModel;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 我的快递
 */
public class MyInvoiceRepository extends BaseRepository {

    /**
     *
     * @param pageNumber
     * @param pageSize
     * @param query
     * @param beginTime
     * @param endTime
     * @return
     */
    public Observable<Ret2<InvoiceDataModel>> selectInvoiceExpress(int pageNumber, int pageSize, String query, String beginTime, String endTime) {
        // This read happens on every call, so a change of organization is picked up by the next
        // query without rebuilding the repository.
        OrganizationData mOrganizationData = B2BApplication.getInstance().organizationData;

        HashMap<String, String> mapJson = new HashMap<>();
        // Page values are turned into strings; for example pageNumber 2 and pageSize 20 become "2"
        // and "20".
        mapJson.put("pageSize", String.valueOf(pageSize));
        mapJson.put("pageNumber", String.valueOf(pageNumber));
        // Empty or null filters are left out of the map, so the server receives no key for them
        // rather than an empty value.
        if(!StringUtils.isEmpty(query)){
            mapJson.put("query", query);
        }
        if(!StringUtils.isEmpty(beginTime)){
            mapJson.put("beginTime", beginTime);
        }
        if(!StringUtils.isEmpty(endTime)){
            mapJson.put("endTime", endTime);
        }
        // Organization keys are added only when organization data is present; otherwise the query
        // carries paging and filters alone.
        if (ObjectUtils.isNotEmpty(mOrganizationData)) {
            mapJson.put("b2bUnitName", mOrganizationData.getB2bUnitName());
            mapJson.put("organizationCode", mOrganizationData.getOrganizationId());
        }

        return mApiService.selectInvoiceExpress(getRequestBody(mapJson));
    }

    /**
     * 查询快递详情
     */
    public Observable<Ret2<InvoiceExpressDetailModel>> getInvoiceExpressDetail(String  invoicePk) {
        // The key is set even when invoicePk is null or empty, unlike the optional filters of the
        // list query.
        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("invoicePk", invoicePk);
        return mApiService.getInvoiceExpressDetail(getRequestBody(mapJson));
    }


}
