/*
 * Looks up product trace records by putting the scanned code, region and two serial values into a
 * string map that the shared API service sends as one request body.
 */
package com.norvefen.b2bm.data.source;

import com.norvefen.b2bm.data.model.ProductTraceModel;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class ProductTraceRepository extends BaseRepository {

    public Observable<Ret2<List<ProductTraceModel>>> getProductTraceInfo(String code, String region, String lotNumber, String serialNumber) {
        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("scanCode", code);
        mapJson.put("region", region);
        // The lot number goes out as serialNumber1 and the serial number as serialNumber2, so the
        // key names do not match the parameter names.
        mapJson.put("serialNumber1", lotNumber);
        mapJson.put("serialNumber2", serialNumber);
        return mApiService.getProductTraceInfo(getRequestBody(mapJson));
    }
}
