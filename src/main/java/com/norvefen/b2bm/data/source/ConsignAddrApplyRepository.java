/*
 * Calls the consignment-address application endpoints of the inherited B2bApiService. It uploads a
 * proof file as a multipart body, fetches an application code and the province, city and district
 * lists, and posts ConsignAddrApplyRequest objects as JSON. Each method only builds the body and
 * returns the service's Observable as is, leaving subscription, threading and error handling to
 * the caller. One request type serves three endpoints, each serialized whole by Gson.
 */
package com.norvefen.b2bm.data.source;

import com.google.gson.Gson;
import com.norvefen.b2bm.data.model.AreaModel;
import com.norvefen.b2bm.data.model.ConsignAddrApplyFileModel;
import com.norvefen.b2bm.data.model.request.ConsignAddrApplyRequest;
import com.norvefen.b2bm.data.model.response.EntrustedShipmentContactData;
import com.norvefen.b2bm.data.model.response.ShipmentAuthorityData;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ConsignAddrApplyRepository extends BaseRepository {

    /**
     * 上传证明文件
     * @param filePath 文件路径
     */
    public Observable<ConsignAddrApplyFileModel> updateApplyFile(String filePath) {
        File file = new File(filePath);
        // The file at the path is sent as raw octet-stream content. No check is made here that the
        // path exists.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The form field is named "file" and carries the file's local name, so the server sees the
        // same name the device uses.
        MultipartBody multipartBody = new MultipartBody.Builder().addFormDataPart("file", file.getName(), requestBody).build();
        return mApiService.uploadConsignAddrApplyFile(multipartBody);
    }

    /**
     * 获取申请码
     * @return 返回用於申请的申请码
     */
    public Observable<String> getApplyCode() {
        return mApiService.getApplyCode();
    }

    /**
     * 獲取城市
     */
    public Observable<Ret2<List<AreaModel>>> getCitys(String provinceCode) {
        HashMap<String, String> params = new HashMap<>();
        // The province code is sent under the key "regionCode", whereas getDistricts sends its
        // code under "cityCode".
        params.put("regionCode", provinceCode);
        return mApiService.getCitys(getRequestBody(params));
    }

    /**
     * 獲取區县
     */
    public Observable<Ret2<List<AreaModel>>> getDistricts(String cityCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cityCode", cityCode);
        return mApiService.getDistricts(getRequestBody(params));
    }

    /**
     * 獲取省級地區
     */
    public Observable<Ret2<List<AreaModel>>> getRegion() {
        return mApiService.getRegion();
    }

    /**
     * 获取配送授权条目
     */
    public Observable<Ret2<ShipmentAuthorityData>> getShipmentAuthority(ConsignAddrApplyRequest applyRequest) {
        // Gson turns every field of the request into JSON, so the three endpoints using this
        // request type get the same field names.
        RequestBody requestBody = getRequestBody((new Gson().toJson(applyRequest)));
        return mApiService.getShipmentAuthority(requestBody);
    }

    /**
     * 填写委托配送联系人
     */
    public Observable<Ret2<EntrustedShipmentContactData>> fillEntrustedShipmentContact(ConsignAddrApplyRequest applyRequest) {
        RequestBody requestBody = getRequestBody((new Gson().toJson(applyRequest)));
        return mApiService.fillEntrustedShipmentContact(requestBody);
    }

    /**
     * 新增托收地址
     */
    public Observable<Ret2<String>> addBehalfAddress(ConsignAddrApplyRequest applyRequest) {
        RequestBody requestBody = getRequestBody((new Gson().toJson(applyRequest)));
        return mApiService.addBehalfAddress(requestBody);
    }

}
