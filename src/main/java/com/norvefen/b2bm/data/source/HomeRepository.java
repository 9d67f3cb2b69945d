/*
 * Wraps each remote call the app makes for products, categories, the cart, checkout, orders,
 * payment, notices and messages in one method, and returns the Observable from the inherited
 * mApiService. Each method builds its request in one of four ways. Some pass their arguments
 * straight through. Some build a JSON body from a JSONObject, a HashMap or a Gson-serialized
 * request object, then wrap it with the inherited getRequestBody. The rest build an OkHttp
 * multipart body around a local file. No field is read or written here, so the methods share no
 * state and can be called in any order. Nothing subscribes to the returned Observable, so the
 * caller owns that step.
 */
package com.norvefen.b2bm.data.source;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.norvefen.b2bm.data.model.AlipayModel;
import com.norvefen.b2bm.data.model.CartCountModel;
import com.norvefen.b2bm.data.model.CategoryModel;
import com.norvefen.b2bm.data.model.CategorySecondModel;
import com.norvefen.b2bm.data.model.CloudReleaseModel;
import com.norvefen.b2bm.data.model.ConfirmCartModel;
import com.norvefen.b2bm.data.model.ECStoreModel;
import com.norvefen.b2bm.data.model.FileModel;
import com.norvefen.b2bm.data.model.HomeNoticePopModel;
import com.norvefen.b2bm.data.model.MessageDetailModel;
import com.norvefen.b2bm.data.model.MessageModel;
import com.norvefen.b2bm.data.model.MessagePopModel;
import com.norvefen.b2bm.data.model.MyAddressModel;
import com.norvefen.b2bm.data.model.MyCollectionModel;
import com.norvefen.b2bm.data.model.NoticeCountModel;
import com.norvefen.b2bm.data.model.NoticeFirstModel;
import com.norvefen.b2bm.data.model.NoticeModel;
import com.norvefen.b2bm.data.model.OrderRebateModel;
import com.norvefen.b2bm.data.model.PaySucModel;
import com.norvefen.b2bm.data.model.PayTypeModel;
import com.norvefen.b2bm.data.model.PlatformModel;
import com.norvefen.b2bm.data.model.ProductDetailModel;
import com.norvefen.b2bm.data.model.ShopCartCountModel;
import com.norvefen.b2bm.data.model.TrackModel;
import com.norvefen.b2bm.data.model.TransportDetailModel;
import com.norvefen.b2bm.data.model.UpstairsFeeModifyModel;
import com.norvefen.b2bm.data.model.UrgentCountModel;
import com.norvefen.b2bm.data.model.cart.Cart;
import com.norvefen.b2bm.data.model.cart.UpdateCartModel;
import com.norvefen.b2bm.data.model.home.HProductModel;
import com.norvefen.b2bm.data.model.local.BannerModel;
import com.norvefen.b2bm.data.model.request.SubmitCartRequest;
import com.norvefen.b2bm.data.model.request.TransportValuationRequest;
import com.norvefen.b2bm.data.model.request.UpdateCartRequest;
import com.norvefen.b2bm.data.model.request.ValidateOrderRequest;
import com.norvefen.b2bm.data.model.response.MyOrderListData;
import com.norvefen.b2bm.data.model.response.OrderDetailData;
import com.norvefen.b2bm.data.model.response.UploadPhotoData;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeRepository extends BaseRepository{


    public Observable<Ret2<List<HProductModel>>> searchCategoryProductList(){
        return mApiService.searchCategoryProductList();
    }

    public Observable<Ret2<ProductDetailModel>> getProductDetail(String code){
        return mApiService.getProductDetail(code);
    }

    public Observable<Ret2<CartCountModel>> getCartCount(){
        return mApiService.getCartCount();
    }

    /**
     * The first two arguments to the service are the fixed strings "0" and "20"; only the product
     * code changes between calls.
     */
    public Observable<Ret2<List<MyCollectionModel>>> isCollectProduct(String code){
        return mApiService.isCollectProduct("0","20",code);
    }

    /**
     * One call both adds and cancels a collection entry; the choice travels as the JSON boolean
     * "flag", not as separate endpoints.
     */
    public Observable<Ret2<Void>> addOrCancleCollection(String code, String user, boolean flag){
        JSONObject params = new JSONObject();
        try {
            params.put("user", user);
            params.put("productCode", code);
            params.put("flag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = getRequestBody(params.toString());
        return mApiService.addOrCancleCollection(requestBody);
    }

    public Observable<Ret2<Void>> addToCartCheck(String code){
        JSONObject params = new JSONObject();
        try {
            params.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = getRequestBody(params.toString());
        return mApiService.addToCartCheck(requestBody);
    }

    /**
     * Quantity and price stay strings exactly as the caller passed them, with no parsing or range
     * check, so the server sees the caller's formatting.
     */
    public Observable<Ret2<ShopCartCountModel>> addCart(String productCode, String uid,
                                                        String number, String price, String promotionsCode){
        JSONObject params = new JSONObject();
        try {
            params.put("code", productCode);
            params.put("customerPK", uid);
            params.put("quantity", number);
            params.put("basePrice", price);
            // The "promotionsCode" key is left out entirely when the code is null or empty, rather
            // than being sent with an empty value.
            if (promotionsCode!=null && !promotionsCode.isEmpty()){
                params.put("promotionsCode", promotionsCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = getRequestBody(params.toString());
        return mApiService.addCart(requestBody);
    }

    public Observable<Ret2<List<ProductDetailModel>>> searchProductsByCode(String code){
        return mApiService.searchProductsByCode(code);
    }


    /**
     * This positional overload fixes the set of filters. The Map overload below lets the caller
     * send any subset of query keys.
     */
    public Observable<Ret2<List<ProductDetailModel>>> searchProduct(String pageNumber, String pageSize, String priceMin, String priceMax, String productCode){
        return mApiService.searchProduct(pageNumber,pageSize,priceMin,priceMax,productCode);
    }

    public Observable<Ret2<List<ProductDetailModel>>> searchProduct(Map<String,String> map){
        return mApiService.searchProduct(map);
    }

    public Observable<Ret2<List<CategoryModel>>> getFirstAndSecondCategory(){
        return mApiService.getFirstAndSecondCategory();
    }

    /**
     * This uses the map overload of getRequestBody, while addCart and the collection methods pass
     * a JSON string built with JSONObject.
     */
    public Observable<Ret2<List<CategorySecondModel>>> getSecondAndThirdCategoryByFirst(String code){
        HashMap<String,String> map = new HashMap<>();
        map.put("code",code);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.getSecondAndThirdCategoryByFirst(requestBody);
    }

    public Observable<Ret2<Cart>> getCartProductList(){
        return mApiService.getCartProductList();
    }


    public Observable<Ret2<UpdateCartModel>> updateCart(UpdateCartRequest updateCartRequest){
        // A fresh Gson instance serializes the whole request object, so the JSON keys follow
        // UpdateCartRequest's field names. The same pattern is used in submitPay,
        // transportValuation and validateOrder.
        String json = new Gson().toJson(updateCartRequest);
        RequestBody requestBody = getRequestBody(json);
        return mApiService.updateCart(requestBody);
    }

    /**
     * The file is not read at this point. OkHttp's file-backed RequestBody opens the path only
     * when the body is written, so a wrong path fails later, during the request, not during this
     * call.
     */
    public Observable<Ret2<FileModel>> uploadFile(String type, String cartPk, final String filePath){
        File file = new File(filePath);
        RequestBody fileBody;
        String encodeName = "";
        try {
            // The file name is URL-encoded as UTF-8 before it goes into the part header. For
            // example, "a b.jpg" becomes "a+b.jpg" because URLEncoder turns a space into a plus
            // sign.
            encodeName = URLEncoder.encode(file.getName(), "UTF-8");
            fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            encodeName = file.getName();
            fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        }

        MultipartBody requestBody;
        // StringUtils.isEmpty is true for both null and "", so either value drops the
        // "entryNumber" part. Note that the value sent under "entryNumber" is the cartPk argument.
        if (StringUtils.isEmpty(cartPk)) {
            requestBody = new MultipartBody.Builder()
                    .addFormDataPart("attachmentType", type)
                    .addFormDataPart("attachment", encodeName, fileBody)
                    .build();
        }else {
            requestBody = new MultipartBody.Builder()
                    .addFormDataPart("attachmentType", type)
                    .addFormDataPart("entryNumber", cartPk)
                    .addFormDataPart("attachment", encodeName, fileBody)
                    .build();
        }
        return mApiService.uploadFile(requestBody);
    }

    /**
     * entryNumber decides whether the "entryNumber" part is sent. cartPK is added as "cartPK" in
     * both branches, so it must not be null. Unlike uploadFile, the file name here goes out
     * unencoded.
     */
    public Observable<Ret2<FileModel>> uploadFileHealth(String type, String entryNumber, final String filePath, String cartPK){
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody requestBody;
        if (StringUtils.isEmpty(entryNumber)) {
            requestBody = new MultipartBody.Builder()
                    .addFormDataPart("attachmentType", type)
                    .addFormDataPart("attachment", file.getName(), fileBody)
                    .addFormDataPart("cartPK", cartPK)
                    .build();
        }else {
            requestBody = new MultipartBody.Builder()
                    .addFormDataPart("attachmentType", type)
                    .addFormDataPart("entryNumber", entryNumber)
                    .addFormDataPart("attachment", file.getName(), fileBody)
                    .addFormDataPart("cartPK", cartPK)
                    .build();
        }
        return mApiService.uploadFileHealth(requestBody);
    }

    /**
     * The upload goes through the same uploadFile endpoint as the cart attachment upload.
     */
    public Observable<Ret2<FileModel>> uploadtransferVoucher(String type, final String filePath, String orderCode){
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // There is no entryNumber part here; the order code is the last part. addFormDataPart
        // needs a non-null value, so orderCode must be set.
        MultipartBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("attachmentType", type)
                .addFormDataPart("attachment", file.getName(), fileBody)
                .addFormDataPart("orderCode", orderCode)
                .build();

        return mApiService.uploadFile(requestBody);
    }


    public Observable<Ret2<Void>> deleteFile(String mediaPk){
        HashMap<String,String> map = new HashMap<>();
        map.put("mediaPk",mediaPk);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.deleteFile(requestBody);
    }

    public Observable<Ret2<Void>> cartSubmit(String cartPK){
        HashMap<String,String> map = new HashMap<>();
        map.put("cartPK",cartPK);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.cartSubmit(requestBody);
    }

    public Observable<Ret2<List<MyAddressModel>>> queryMyAddress(){
        return mApiService.queryMyAddressList();
    }

    public Observable<Ret2<ConfirmCartModel>> queryConfirmProduct(String couponPk, boolean isSelect){
        return mApiService.queryConfirmProduct(couponPk, isSelect);
    }

    /**
     * Same request as queryConfirmProduct, plus a cart pk ahead of the coupon pk and the selection
     * flag.
     */
    public Observable<Ret2<ConfirmCartModel>> queryConfirmProductForPk(String cartPk,String couponPk,
                                                                       boolean isSelect){
        return mApiService.queryConfirmProductForPk(cartPk, couponPk, isSelect);
    }

    public Observable<Ret2<List<TrackModel>>> queryTrackSpeed(){
        return mApiService.queryTrackSpeed();
    }

    public Observable<Ret2<UrgentCountModel>> queryUrgentCount(){
        return mApiService.queryUrgentCount();
    }

    public Observable<Ret2<List<TrackModel>>> queryTrackMode(){
        return mApiService.queryTrackMode();
    }

    public Observable<Ret2<List<PayTypeModel>>> queryPayType(String type){
        return mApiService.queryPayType(type);
    }

    public Observable<Ret2<List<PlatformModel>>> queryDisPlatform(){
        return mApiService.queryDisPlatform();
    }

    public Observable<Ret2<List<ECStoreModel>>> queryECStore(){
        return mApiService.queryECStore();
    }

    public Observable<Ret2<PaySucModel>> submitPay(SubmitCartRequest submitCartRequest){
        String json = new Gson().toJson(submitCartRequest);
        RequestBody requestBody = getRequestBody(json);
        return mApiService.submitPay(requestBody);
    }

    public Observable<Ret2<OrderDetailData>> getOrderDetail(String orderCode){
        return mApiService.getOrderDetail(orderCode);
    }

    /**
     * delOrder and cancleOrder send the same {"code": ...} body and differ only in the service
     * method they call.
     */
    public Observable<Ret2<Void>> delOrder(String code){
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.delOrder(requestBody);
    }

    public Observable<Ret2<Void>> cancleOrder(String code){
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.cancleOrder(requestBody);
    }

    /**
     * The order code goes under "code", and the flag is sent as a string under "addCartAgain".
     */
    public Observable<Ret2<Void>> addCartAgain(String orderCode, String flag){
        HashMap<String, String> map = new HashMap<>();
        map.put("code", orderCode);
        map.put("addCartAgain", flag);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.addCartAgain(requestBody);
    }

    /**
     * The argument order here does not match the service call, which takes orderCode and comeFrom
     * first and the paging values last. Every argument is a String, so reordering either side
     * would compile and silently send values under the wrong names.
     */
    public Observable<Ret2<MyOrderListData>> getMyOrderList(String statusTab,String pageNumber, String pageSize,
                                                            String startTime, String endTime, String orderCode, String comeFrom){
        return mApiService.getOrderList(orderCode, comeFrom, statusTab,
                                        startTime, endTime, pageNumber, pageSize);
    }

    public Observable<Ret2<AlipayModel>> doAliPayEncrypt(String orderCode){
        HashMap<String,String> map = new HashMap<>();
        map.put("code",orderCode);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.doAliPayEncrypt(requestBody);
    }

    public Observable<Ret2<List<MessagePopModel>>> getNoticePopList(boolean flag){
        // A raw HashMap lets "flag" stay a Boolean instead of being turned into a String.
        // queryNoticeList and the message-list methods use the same trick to keep int values.
        HashMap map = new HashMap();
        map.put("flag",flag);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.getNoticePopList(requestBody);
    }

    public Observable<Ret2<MessageDetailModel>> getMessageDetail(String string){
        HashMap<String, String> map = new HashMap<>();
        map.put("pk", string);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.getNoticeDetail(requestBody);
    }

    public Observable<Ret2<TransportDetailModel>> getTransportDetail(String orderCode){
        HashMap<String, String> map = new HashMap<>();
        map.put("code", orderCode);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.getTransportDetail(requestBody);
    }

    public Observable<Ret2<Void>> confirmReceipt(String code){
        HashMap<String, String> map = new HashMap<>();
        map.put("code",code);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.confirmReceipt(requestBody);
    }

    public Observable<Ret2<Void>> transportValuation(TransportValuationRequest data){
        String json = new Gson().toJson(data);
        RequestBody requestBody = getRequestBody(json);
        return mApiService.transportValuation(requestBody);
    }

    /**
     * Besides the file, three form parts are always sent: "type" as the fixed string "1",
     * "merchantsPk" as an empty part, and the order code under "code".
     */
    public Observable<Ret2<UploadPhotoData>> uploadPhotoToOss(String orderCode, String filePath){
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("type", "1")
                .addFormDataPart("attachment", file.getName(), fileBody)
                .addFormDataPart("merchantsPk", "")
                .addFormDataPart("code", orderCode)
                .build();

        return mApiService.uploadPhotoToOss(requestBody);
    }

    public Observable<Ret2<NoticeModel>> queryNoticeList(int pageNumber, int pageSize){
        HashMap map = new HashMap();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.queryNoticeList(requestBody);
    }

    public Observable<Ret2<NoticeModel.Notice>> queryNoticeDetail(String informationPk){
        HashMap<String,String> map = new HashMap<>();
        map.put("informationPk",informationPk);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.queryNotice(requestBody);
    }

    public Observable<Ret2<NoticeCountModel>> queryNoticeNumber(){
        HashMap<String,String> map = new HashMap<>();
        // The body always carries "pk" with an empty string; nothing from the caller goes into
        // this request.
        map.put("pk", "");
        RequestBody requestBody = getRequestBody(map);
        return mApiService.queryNoticeNumber(requestBody);
    }

    public Observable<Ret2<NoticeFirstModel>> queryNoReadNoticeFirst(){
        return mApiService.queryNoReadNoticeFirst();
    }

    /**
     * getMessageDetailList and getNoticeList build the same body, with "sort" fixed at 1, and
     * differ only in the service method they call.
     */
    public Observable<Ret2<List<MessageModel>>> getMessageDetailList(String type, int pageNumber, int pageSize){
        HashMap map = new HashMap();
        map.put("type", type);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        map.put("sort", 1);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.getMessageDetailList(requestBody);
    }

    public Observable<Ret2<List<MessageModel>>> getNoticeList(String type, int pageNumber, int pageSize){
        HashMap map = new HashMap();
        map.put("type", type);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        map.put("sort", 1);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.getNoticeList(requestBody);
    }

    public Observable<Ret2<List<MessageModel>>> getMessageNewOnelList(){
        return mApiService.getMessageNewOnelList();
    }

    public Observable<Ret2<Void>> validateOrder(ValidateOrderRequest validateInvoiceData){
        String json = new Gson().toJson(validateInvoiceData);
        RequestBody requestBody = getRequestBody(json);
        return mApiService.validateOrder(requestBody);
    }

    public Observable<Ret2<List>> modifyAddress(String defaultPk, String addressPk){
        HashMap<String,String> map = new HashMap<>();
        // The keys keep the mixed "pK" casing shown here, and the response is a raw List with no
        // element type.
        map.put("defaultAddresspK",defaultPk);
        map.put("addresspK",addressPk);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.modifyAddress(requestBody);
    }

    public Observable<Ret2<CloudReleaseModel>> getCloudReleaseTime(){
        return mApiService.getCloudReleaseTime();
    }

    public Observable<Ret2<Void>> judgeCloudReleaseTime(String cloudReleaseTime){
        HashMap<String,String> map = new HashMap<>();
        map.put("settingTime", cloudReleaseTime);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.judgeCloudReleaseTime(requestBody);
    }

    public Observable<Ret2<PaySucModel>> doOrderPay(String orderCode, String type, String from){
        HashMap<String, String> map = new HashMap<>();
        map.put("orderCode", orderCode);
        map.put("paymentMode", type);
        map.put("comeFrom", from);
        // The literal comes first, so a null type is safe and simply skips the branch. The match
        // is exact and case-sensitive, so "alipay" gets no "domain" key.
        if ("ALIPAY".equals(type)){
            map.put("domain", "http://10.10.0.180:8080");//仅支付宝需要
        }
        RequestBody requestBody = getRequestBody(map);
        return mApiService.doOrderPay(requestBody);
    }

    public Observable<Ret2<List<BannerModel>>> getBannerInfo(){
        // Both arguments are constants, so this request is the same on every call.
        return mApiService.getBannerInfo("APP",43);
    }

    public Observable<Ret2<List<HomeNoticePopModel>>> getNewNoticePopWindow(){
        return mApiService.getNewNoticePopWindow();
    }

    public Observable<Ret2<Void>> readNotice(String pk){
        HashMap<String,String> map = new HashMap<>();
        map.put("pk",pk);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.readNotice(requestBody);
    }

    public Observable<Ret2<Cart>> getCartDetailByPk(String pk){
        return mApiService.getCartDetailByPk(pk);
    }

    public Observable<Ret2<OrderRebateModel>> getOrderRebateInfo(String orderCode){
        HashMap<String,String> map = new HashMap<>();
        map.put("orderCode",orderCode);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.getOrderRebate(requestBody);
    }

    public Observable<Ret2<UpstairsFeeModifyModel>> getModifyUpstairsFee(String orderCode){
        return mApiService.getModifyUpstairsFee(orderCode);
    }
}
