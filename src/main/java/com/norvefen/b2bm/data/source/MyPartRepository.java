/*
 * Gathers the account-area calls (organizations, addresses, favourites, cart, contracts,
 * categories, material search, after-sales applications, file upload and download, and email
 * search) as thin wrappers over the shared API service. Each method builds its body fresh from its
 * arguments in one of four ways and returns the service's Observable, with no shared state between
 * calls. Bodies come from a string map, an org.json object, a Gson-serialized request object, or
 * an OkHttp multipart form for files. Parameterless calls pass straight through.
 */
package com.norvefen.b2bm.data.source;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvefen.b2bm.data.model.ApplyDataModel;
import com.norvefen.b2bm.data.model.ApplyDetailModel;
import com.norvefen.b2bm.data.model.ApplyPhotoModel;
import com.norvefen.b2bm.data.model.ApplyProgerssModel;
import com.norvefen.b2bm.data.model.CategoryModel;
import com.norvefen.b2bm.data.model.CategorySecondModel;
import com.norvefen.b2bm.data.model.ContractSignModel;
import com.norvefen.b2bm.data.model.ContractTemplateModel;
import com.norvefen.b2bm.data.model.ContractViewModel;
import com.norvefen.b2bm.data.model.MaterailModel;
import com.norvefen.b2bm.data.model.MyAddressModel;
import com.norvefen.b2bm.data.model.MyCollectionModel;
import com.norvefen.b2bm.data.model.MyContractModel;
import com.norvefen.b2bm.data.model.PageRefreshInfo;
import com.norvefen.b2bm.data.model.PageRefreshInfoFrom1;
import com.norvefen.b2bm.data.model.PlatformModel;
import com.norvefen.b2bm.data.model.ProvinceModel;
import com.norvefen.b2bm.data.model.ShopCartCountModel;
import com.norvefen.b2bm.data.model.myAccountBill.AccountBillModel;
import com.norvefen.b2bm.data.model.myInfo.MyInfoModel;
import com.norvefen.b2bm.data.model.request.AfterSalesRequest;
import com.norvefen.b2bm.data.model.request.MyContractRequest;
import com.norvefen.b2bm.data.model.request.SearchSaveEmailRequest;
import com.norvefen.b2bm.data.model.response.AllOrganizationData;
import com.norvefen.b2bm.data.model.response.SearchSaveEmailData;
import com.norvefen.b2bm.data.model.response.UploadEmailFileData;
import com.norvefen.b2bm.utils.gson.NullStringToEmptyAdapterFactory;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPartRepository extends BaseRepository {

    public Observable<Ret2<AllOrganizationData>> getAllOrganization(String customerPk) {
        HashMap<String, String> mapJson = new HashMap<>();
        // The customer key goes out under the name currentUserPK, not under its parameter name.
        mapJson.put("currentUserPK", customerPk);
        RequestBody body = getRequestBody(mapJson);
        return mApiService.getAllOrganization(body);
    }

    public Observable<Ret2<List<MyAddressModel>>> queryMyAddress() {
        return mApiService.queryMyAddressList();
    }

    public Observable<Ret2<List<PlatformModel>>> queryDisPlatform() {
        return mApiService.queryDisPlatform();
    }

    public Observable<Ret2<List<MyCollectionModel>>> getCollectionList(String currentPage, String pageSize) {
        return mApiService.getCollectionList(currentPage, pageSize);
    }

    /**
     * Unlike the map-based bodies, whose values are all strings, the JSON object sends flag as a
     * JSON boolean.
     */
    public Observable<Ret2<Void>> addOrCancleCollection(String productCode, String user, boolean b) {
        JSONObject object = new JSONObject();
        try {
            object.put("user", user);
            object.put("productCode", productCode);
            object.put("flag", b);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = getRequestBody(object.toString());

        return mApiService.addOrCancleCollection(body);
    }

    public Observable<Ret2<Void>> addToCartCheck(String productCode) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", productCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = getRequestBody(object.toString());

        return mApiService.addToCartCheck(body);
    }

    /**
     * Quantity and price are sent as the strings the caller passes, with no numeric parsing here.
     */
    public Observable<Ret2<ShopCartCountModel>> addCart(String productCode, String user, String count, String price, String promotionsCode) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", productCode);
            object.put("customerPK", user);
            object.put("quantity", count);
            object.put("basePrice", price);
            // The promotion code is added only when it is non-null and non-empty, so a plain
            // add-to-cart carries no such key at all.
            if (promotionsCode != null && !promotionsCode.isEmpty()) {
                object.put("promotionsCode", promotionsCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = getRequestBody(object.toString());

        return mApiService.addCart(body);
    }

    public Observable<Ret2<MyInfoModel>> getMyInfo() {
        return mApiService.getMyInfo();
    }

    public Observable<Ret2<AccountBillModel>> queryAccountBillData() {
        // An empty JSONObject turns into the string "{}", so this endpoint receives an empty JSON
        // body rather than no body.
        JSONObject object = new JSONObject();
        RequestBody body = getRequestBody(object.toString());

        return mApiService.queryAccountBillData(body);
    }

    public Observable<Ret2<List<MyContractModel>>> queryContractList(MyContractRequest myContractRequest) {

        // serializeNulls makes null fields of the request appear as null keys instead of being
        // left out, and the registered adapter factory takes part in writing each value.
        RequestBody body = getRequestBody(new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>())
                .create().toJson(myContractRequest));

        return mApiService.queryContractList(body);
    }

    public Observable<Ret2<Void>> saveBInfo(String contractPk, String bStatus, String legalName, String legalPhone, String companyName) {

        HashMap<String, String> mapJson = new HashMap<>();
        // All five values are put in as given, so null arguments still get keys, unlike the
        // optional filters in the invoice repository.
        mapJson.put("contractPk", contractPk);
        mapJson.put("bStatus", bStatus);
        mapJson.put("legalName", legalName);
        mapJson.put("legalPhone", legalPhone);
        mapJson.put("companyName", companyName);

        RequestBody body = getRequestBody(mapJson);

        return mApiService.saveBInfo(body);
    }

    public Observable<Ret2<ContractViewModel>> viewContract(String contractId, String contractType) {

        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("contractId", contractId);
        mapJson.put("contractType", contractType);

        RequestBody body = getRequestBody(mapJson);

        return mApiService.viewContract(body);
    }

    public Observable<Ret2<ContractSignModel>> signContactUrl(String contractId) {

        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("contractId", contractId);

        RequestBody body = getRequestBody(mapJson);

        // This is the same signContact endpoint that RebateRepository.signRebateContact uses with
        // an identical contractId body.
        return mApiService.signContact(body);
    }

    public Observable<Ret2<ContractTemplateModel>> downNorvefenContract(String contractPk) {

        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("contractPk", contractPk);

        RequestBody body = getRequestBody(mapJson);

        return mApiService.downNorvefenContract(body);
    }

    /**
     * The raw List type leaves the element type unchecked, so callers must cast the payload items
     * themselves.
     */
    public Observable<Ret2<List>> modifyAddress(String defaultAddresspK, String addresspK) {

        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("defaultAddresspK", defaultAddresspK);
        mapJson.put("addresspK", addresspK);

        RequestBody body = getRequestBody(mapJson);

        return mApiService.modifyAddress(body);
    }

    public Observable<Ret2<List<CategoryModel>>> getFirstAndSecondCategory() {
        return mApiService.getFirstAndSecondCategory();
    }

    public Observable<Ret2<List<CategorySecondModel>>> getSecondAndThirdCategoryByFirst(String firstCode) {

        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("code", firstCode);

        RequestBody body = getRequestBody(mapJson);

        return mApiService.getSecondAndThirdCategoryByFirst(body);
    }

    public Observable<Ret2<ProvinceModel>> getUserProvince() {
        return mApiService.getUserProvince();
    }

    public Observable<Ret2<List<MaterailModel>>> searchMaterials(String categoryCode, String categoryLevel, PageRefreshInfo info, String priceSort, String inputText) {

        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("categoryCode", categoryCode);
        mapJson.put("categoryLevel", categoryLevel);
        // Concatenating with an empty string makes text of the ints; page 1 and pageSize 10 become
        // "1" and "10".
        mapJson.put("pageNumber", info.page + "");
        mapJson.put("pageSize", info.pageSize + "");
        mapJson.put("productNameAndCode", inputText);
        mapJson.put("sort", priceSort);
        // isAll is always sent as the string "true", whatever the other arguments are.
        mapJson.put("isAll", "true");

        return mApiService.searchMaterials(getRequestBody(mapJson));
    }

    public Observable<Ret2<ApplyProgerssModel>> queryApplyStatus(String status, PageRefreshInfoFrom1 info, String invoiceTimeStart, String invoiceTimeEnd) {

        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("status", status);
        // Paging here comes from PageRefreshInfoFrom1, while searchMaterials uses PageRefreshInfo,
        // so the page value the caller passes may follow a different starting number.
        mapJson.put("pageNumber", info.page + "");
        mapJson.put("pageSize", info.pageSize + "");
        mapJson.put("endDate", invoiceTimeEnd);
        mapJson.put("startDate", invoiceTimeStart);

        return mApiService.queryApplyStatus(getRequestBody(mapJson));

    }

    public Observable<Ret2<ApplyDataModel>> createAfterApplication(String type, String afterApplicationPk) {

        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("type", type);
        mapJson.put("afterApplicationPk", afterApplicationPk);

        return mApiService.createAfterApplication(getRequestBody(mapJson));
    }

    public Observable<Ret2<String>> deleteAfterApplicationData(String afterApplicationPk, String afterApplicationDataPk) {
        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("afterApplicationPk", afterApplicationPk);
        mapJson.put("afterApplicationDataPk", afterApplicationDataPk);

        return mApiService.deleteAfterApplicationData(getRequestBody(mapJson));
    }

    public Observable<Ret2<String>> updateAfterApplicationData(AfterSalesRequest request) {

        // A plain Gson instance leaves null fields out, unlike the contract query above, which
        // keeps them.
        String json = new Gson().toJson(request);

        return mApiService.updateAfterApplicationData(getRequestBody(json));
    }

    public Observable<Ret2<ApplyPhotoModel>> updateApplyFile(String afterApplicationDataPk, String imgPath) {
        File file = new File(imgPath);
        // The file is streamed as application/octet-stream; the path is not checked to exist
        // before the body is built.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        MultipartBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("afterApplicationDataPk", afterApplicationDataPk)
                .addFormDataPart("attachment", file.getName(), body)
                .build();

        return mApiService.updateApplyFile(requestBody);
    }

    public Observable<Ret2<String>> deleteFileByPk(String mediaPk, String afterApplicationDataPk) {
        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("mediaPk", mediaPk);
        mapJson.put("afterApplicationDataPk", afterApplicationDataPk);

        return mApiService.deleteFileByPk(getRequestBody(mapJson));
    }

    public Observable<Ret2<ApplyDetailModel>> selectAfterApplicationByPk(String afterApplicationPk) {
        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("afterApplicationPk", afterApplicationPk);

        return mApiService.selectAfterApplicationByPk(getRequestBody(mapJson));
    }

    public Observable<Ret2<String>> deleteWholeApply(String afterApplicationPk) {
        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("afterApplicationPk", afterApplicationPk);

        return mApiService.deleteWholeApply(getRequestBody(mapJson));
    }

    public Observable<Ret2<String>> revokeAftersalesApply(String afterApplicationPk) {
        HashMap<String, String> mapJson = new HashMap<>();
        // The value passed as afterApplicationPk is sent under the key afterApplicationCode, so
        // the server reads it as a code.
        mapJson.put("afterApplicationCode", afterApplicationPk);

        return mApiService.revokeAftersalesApply(getRequestBody(mapJson));
    }

    public Observable<Ret2<List<ApplyDataModel>>> uploadAftersalesExcel(String filePath, String afterApplicationPk) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        try {
            MultipartBody requestBody = new MultipartBody.Builder()
                    .addFormDataPart("afterApplicationPk", afterApplicationPk)
                    .addFormDataPart("file", URLEncoder.encode(file.getName(), "UTF-8"), body)
                    .build();

            return mApiService.uploadAftersalesExcel(requestBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This method returns null, not an Observable, when the encoding exception is caught, so
        // callers must check for null before subscribing.
        return null;
    }

    /**
     * The raw ResponseBody is returned without a Ret2 wrapper, so the caller reads the stream and
     * handles HTTP errors itself.
     */
    public Observable<ResponseBody> downloadFile(String url) {
        return mApiService.downloadFile(url);
    }

    public Observable<Ret2<List<String>>> getTemAddressPermissions() {
        return mApiService.getTemAddressPermissions();
    }

    public Observable<Ret2<SearchSaveEmailData>> searchSaveEmail(SearchSaveEmailRequest request) {
        Gson gson = new Gson();
        String json = gson.toJson(request);

        return mApiService.searchSaveEmail(getRequestBody(json));
    }

    /**
     * Unlike the other calls, the result type is not wrapped in Ret2, and null is returned on an
     * encoding exception, as in the Excel upload.
     */
    public Observable<UploadEmailFileData> uploadEmailFile(String filePath) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        try {
            MultipartBody requestBody = new MultipartBody.Builder()
                    .addFormDataPart("file",
                            URLEncoder.encode(file.getName(), "UTF-8"), body)
                    .build();

            return mApiService.uploadEmailFile(requestBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
