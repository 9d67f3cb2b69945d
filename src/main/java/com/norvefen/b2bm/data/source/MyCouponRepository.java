/*
 * Looks up the user's coupons by putting the status string into a one-entry map and sending it
 * through the shared API service as a request body.
 */
package com.norvefen.b2bm.data.source;

import com.norvefen.b2bm.data.model.MyCouponModel;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class MyCouponRepository extends BaseRepository {
    /**
     * The status goes in as given, including null, and no values are filtered or checked before
     * the body is built.
     */
    public Observable<Ret2<List<MyCouponModel>>> searchMyCoupons(String status){
        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("status", status);
        return mApiService.searchMyCoupons(getRequestBody(mapJson));
    }

}
