/*
 * Lists rebates page by page, rejects or confirms a rebate by its key, and signs a rebate
 * contract, all through the shared API service. The list and signing calls build string-map
 * bodies, while reject and confirm pass their arguments to the service directly.
 */
package com.norvefen.b2bm.data.source;

import com.norvefen.b2bm.data.model.ContractSignModel;
import com.norvefen.b2bm.data.model.PageRefreshInfoFrom1;
import com.norvefen.b2bm.data.model.response.RebateData;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 返利
 */
public class RebateRepository extends BaseRepository {
    public Observable<Ret2<RebateData>> queryRebateDatas(PageRefreshInfoFrom1 info, String rebateStatusPk, String organPk) {
        HashMap<String, String> mapJson = new HashMap<>();

        // Page values come from PageRefreshInfoFrom1 and are turned into strings; for example page
        // 1 and pageSize 10 become "1" and "10".
        mapJson.put("pageSize", info.pageSize+"");
        mapJson.put("pageNumber", info.page +"");
        mapJson.put("organizationPk", organPk);
        // rebateTypePk and describe are always sent as empty strings, so callers cannot filter by
        // type or description through this method.
        mapJson.put("rebateTypePk", "");
        mapJson.put("rebateStatusPk", rebateStatusPk);
        mapJson.put("describe", "");
        RequestBody body = getRequestBody(mapJson);

        return mApiService.queryRebateDatas(body);
    }

    /**
     * The key goes to the service as a plain argument, not inside a JSON body.
     */
    public Observable<Ret2<Void>> rejectRebate(String pk) {

        return mApiService.rejectRebate(pk);
    }

    public Observable<Ret2<ContractSignModel>> confirmRebateContract(String pk, String type) {

        return mApiService.confirmRebateContract(pk,type);
    }

    /**
     * 签署返利合同
     * @param id
     * @return
     */
    public Observable<Ret2<ContractSignModel>> signRebateContact(String id) {

        // The body has the same contractId shape that MyPartRepository.signContactUrl sends to the
        // same endpoint.
        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("contractId", id);

        RequestBody body = getRequestBody(mapJson);

        return mApiService.signContact(body);
    }

}
