/*
 * Declares the app's HTTP contract with its backend as a Retrofit interface, where each abstract
 * method is one endpoint and Retrofit builds the implementation from the annotations. Relative
 * paths resolve against the Retrofit base URL. Most methods return an RxJava Observable of a Ret2
 * envelope, and with Retrofit's RxJava adapter the request is sent only when a caller subscribes.
 * The endpoints cover login, catalog search, cart, checkout, orders, after-sales, notices,
 * contracts and rebates. The interface keeps no state and enforces no call order, though several
 * endpoint comments pair a check call, such as addToCartCheck or submitOrderCheck, with the action
 * it comes before.
 */
package com.norvefen.b2bm.data.source.remote;

import com.norvefen.b2bm.data.model.AlipayModel;
import com.norvefen.b2bm.data.model.ApplyDataModel;
import com.norvefen.b2bm.data.model.ApplyDetailModel;
import com.norvefen.b2bm.data.model.ApplyPhotoModel;
import com.norvefen.b2bm.data.model.ApplyProgerssModel;
import com.norvefen.b2bm.data.model.AreaModel;
import com.norvefen.b2bm.data.model.CartCountModel;
import com.norvefen.b2bm.data.model.CategoryModel;
import com.norvefen.b2bm.data.model.CategorySecondModel;
import com.norvefen.b2bm.data.model.CloudReleaseModel;
import com.norvefen.b2bm.data.model.ConfirmCartModel;
import com.norvefen.b2bm.data.model.ConsignAddrApplyFileModel;
import com.norvefen.b2bm.data.model.ContractSignModel;
import com.norvefen.b2bm.data.model.ContractTemplateModel;
import com.norvefen.b2bm.data.model.ContractViewModel;
import com.norvefen.b2bm.data.model.ECStoreModel;
import com.norvefen.b2bm.data.model.FileModel;
import com.norvefen.b2bm.data.model.HomeNoticePopModel;
import com.norvefen.b2bm.data.model.InvoiceDataModel;
import com.norvefen.b2bm.data.model.InvoiceExpressDetailModel;
import com.norvefen.b2bm.data.model.LoginModel;
import com.norvefen.b2bm.data.model.MaterailModel;
import com.norvefen.b2bm.data.model.MessageDetailModel;
import com.norvefen.b2bm.data.model.MessageModel;
import com.norvefen.b2bm.data.model.MessagePopModel;
import com.norvefen.b2bm.data.model.MyAddressModel;
import com.norvefen.b2bm.data.model.MyCollectionModel;
import com.norvefen.b2bm.data.model.MyContractModel;
import com.norvefen.b2bm.data.model.MyCouponModel;
import com.norvefen.b2bm.data.model.NoticeCountModel;
import com.norvefen.b2bm.data.model.NoticeFirstModel;
import com.norvefen.b2bm.data.model.NoticeModel;
import com.norvefen.b2bm.data.model.OrderRebateModel;
import com.norvefen.b2bm.data.model.PaySucModel;
import com.norvefen.b2bm.data.model.PayTypeModel;
import com.norvefen.b2bm.data.model.PlatformModel;
import com.norvefen.b2bm.data.model.ProductDetailModel;
import com.norvefen.b2bm.data.model.ProductTraceModel;
import com.norvefen.b2bm.data.model.ProvinceModel;
import com.norvefen.b2bm.data.model.ShopCartCountModel;
import com.norvefen.b2bm.data.model.TrackModel;
import com.norvefen.b2bm.data.model.TransitionalContractModel;
import com.norvefen.b2bm.data.model.TransportDetailModel;
import com.norvefen.b2bm.data.model.UpstairsFeeModifyModel;
import com.norvefen.b2bm.data.model.UrgentCountModel;
import com.norvefen.b2bm.data.model.VersionUpdateModel;
import com.norvefen.b2bm.data.model.baidu.BaiduAddress;
import com.norvefen.b2bm.data.model.cart.Cart;
import com.norvefen.b2bm.data.model.cart.UpdateCartModel;
import com.norvefen.b2bm.data.model.home.HProductModel;
import com.norvefen.b2bm.data.model.local.BannerModel;
import com.norvefen.b2bm.data.model.myAccountBill.AccountBillModel;
import com.norvefen.b2bm.data.model.myInfo.MyInfoModel;
import com.norvefen.b2bm.data.model.response.AllOrganizationData;
import com.norvefen.b2bm.data.model.response.EntrustedShipmentContactData;
import com.norvefen.b2bm.data.model.response.MyOrderListData;
import com.norvefen.b2bm.data.model.response.OrderDetailData;
import com.norvefen.b2bm.data.model.response.RebateData;
import com.norvefen.b2bm.data.model.response.SearchSaveEmailData;
import com.norvefen.b2bm.data.model.response.ShipmentAuthorityData;
import com.norvefen.b2bm.data.model.response.UploadEmailFileData;
import com.norvefen.b2bm.data.model.response.UploadPhotoData;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface B2bApiService {
    // 发送验证码
    @POST("yuwellprogram/cloud/login/getVerificationCode")
    Observable<Ret2<Void>> getVerificationCode(@Body RequestBody options);

    /**
     * Posts the caller's body to the login validateTime endpoint and reads only the envelope
     * status. validateCodeTime below has the same path, body type and result type, so the two
     * methods send identical requests. Changing the path here does not change validateCodeTime,
     * and the reverse is also true.
     */
    @POST("yuwellprogram/cloud/login/validateTime")
    Observable<Ret2<Void>> validateTime(@Body RequestBody options);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Sends the same POST to the same validateTime endpoint as validateTime above, with the same
     * Ret2<Void> result. Callers can use either method and get the same request.
     */
    @POST("yuwellprogram/cloud/login/validateTime")
    Observable<Ret2<Void>> validateCodeTime(@Body RequestBody options);

    // 忘记密码·重置密码
    @POST("yuwellprogram/cloud/login/forgetPasswordForPost")
    Observable<Ret2<Void>> resetPassword(@Body RequestBody options);

    // 修改密码
    @POST("yuwellprogram/cloud/user/updatePassword")
    Observable<Ret2<Void>> updatePassword(@Body RequestBody options);

    // 登录
    @POST("yuwellprogram/cloud/login/accountLogin")
    Observable<Ret2<LoginModel>> doAccountLogin(@Body RequestBody options);

    // 获取banner信息
    @GET("yuwellprogram/cloud/account/bannerInfo")
    Observable<Ret2<List<BannerModel>>> getBannerInfo(@Query("sourceCode") String sourceCode, @Query("versionCode") int versionCode);

    /**
     * Returns a bare Observable<Boolean> instead of a Ret2 envelope, so the converter must parse
     * the response body as a single boolean value. There is no status code or message to check
     * here. An error payload in a different shape fails conversion and reaches the subscriber's
     * onError, not onNext.
     */
    @POST("yuwellprogram/cloud/login/checkUid")
    Observable<Boolean> checkUid(@Body RequestBody options);
    // 获取一级二级分类
    @GET("yuwellprogram/cloud/product/getFirstAndSecondCategory")
    Observable<Ret2<List<CategoryModel>>> getFirstAndSecondCategory();

    // 根据一级分类查询二三级
    @POST("yuwellprogram/cloud/product/getSecondAndThirdCategoryByFirst")
    Observable<Ret2<List<CategorySecondModel>>> getSecondAndThirdCategoryByFirst(@Body RequestBody options);

    // 向百度查询位置信息
    @GET("http://api.map.baidu.com/geocoder")
    Call<BaiduAddress> queryAddressByBaidu(@Query("location") String location, @Query("output") String output);

    // 获取个人信息
    @GET("yuwellprogram/cloud/user/getInfo")
    Observable<Ret2<MyInfoModel>> getMyInfo();

    // 根据分类编号获取产品列表
    @GET("yuwellprogram/cloud/solr/byCategory")
    Observable<Ret2<List<ProductDetailModel>>> searchProductsByCode(@Query("categoryCode") String code);

    /**
     * A parameterless GET that returns category products as a list of HProductModel. The solr
     * byCategory search above takes a categoryCode and returns ProductDetailModel. Because this
     * method sends no arguments, the server alone decides which categories and products come back.
     */
    @GET("yuwellprogram/cloud/product/searchCategoryProductList")
    Observable<Ret2<List<HProductModel>>> searchCategoryProductList();

    // 根据分类获取产品列表
    @POST("yuwellprogram/cloud/product/getProductListByCategory")
    Observable<Ret2<List<MaterailModel>>> searchMaterials(@Body RequestBody options);

    // 获取搜索请求的商品列表
    @GET("yuwellprogram/cloud/solr/product")
    Observable<Ret2<List<ProductDetailModel>>> searchProduct(@Query("q") String productName, @Query("sort") String sort, @Query("categoryCode") String categoryCode,  @Query("page") String page,  @Query("pageSize") String pageSize);

    @GET("yuwellprogram/cloud/solr/product")
    Observable<Ret2<List<ProductDetailModel>>> searchProduct(@QueryMap Map<String, String> params);


    // 查询商品详情
    @GET("yuwellprogram/cloud/product/getProductDetail")
    Observable<Ret2<ProductDetailModel>> getProductDetail(@Query("code") String productCode);

    // 查询购物车商品数量
    @GET("yuwellprogram/cloud/cart/getCartCount")
    Observable<Ret2<CartCountModel>> getCartCount();

    // 加入购物车
    @POST("yuwellprogram/cloud/cart/addCart")
    Observable<Ret2<ShopCartCountModel>> addCart(@Body RequestBody productCode);

    // 加入购物车前的校验
    @POST("yuwellprogram/cloud/cart/addToCartCheck")
    Observable<Ret2<Void>> addToCartCheck(@Body RequestBody options);

    // 加入或取消收藏
    @POST("yuwellprogram/cloud/product/add_to_collection")
    Observable<Ret2<Void>> addOrCancleCollection(@Body RequestBody collectOrCancel);

    // 我的收藏列表
    @GET("yuwellprogram/cloud/product/getWishList")
    Observable<Ret2<List<MyCollectionModel>>> getCollectionList(@Query("pageNumberStr") String pageNum, @Query("pageSizeStr") String pageSize);

    // 商品是否收藏
    @GET("yuwellprogram/cloud/product/getWishList")
    Observable<Ret2<List<MyCollectionModel>>> isCollectProduct(@Query("pageNumberStr") String pageNum, @Query("pageSizeStr") String pageSize, @Query("productCode") String productCode);

    // 获取当前用户所在省份
    @GET("yuwellprogram/cloud/home/getCurrentUser")
    Observable<Ret2<ProvinceModel>> getUserProvince();

    // 查询云发货发布时间数据
    @POST("yuwellprogram/cloud/release/getCloudReleaseData")
    Observable<Ret2<CloudReleaseModel>> getCloudReleaseTime();

    // 判断云发货发布时间
    @POST("yuwellprogram/cloud/release/cloudJudgeRelease")
    Observable<Ret2<Void>> judgeCloudReleaseTime(@Body RequestBody json);

    // 获取购物车的全部商品
    @GET("yuwellprogram/cloud/cart/getCart")
    Observable<Ret2<Cart>> getCartProductList();

    // 查询需要确认的商品信息
    @GET("yuwellprogram/cloud/settlement/queryCartProduct")
    Observable<Ret2<ConfirmCartModel>> queryConfirmProduct(@Query("couponPK") String couponPk, @Query("isSelect") boolean isSelect);

    // 根据购物车PK查询需要确认的商品信息
    @GET("yuwellprogram/cloud/settlement/queryCartProductForPK")
    Observable<Ret2<ConfirmCartModel>> queryConfirmProductForPk(@Query("cartPK") String cartPK, @Query("couponPK") String couponPk, @Query("isSelect") boolean isSelect);

    // 查询配送方式
    @GET("yuwellprogram/cloud/settlement/queryTrackMode")
    Observable<Ret2<List<TrackModel>>> queryTrackMode();

    // 查询配送速度
    @GET("yuwellprogram/cloud/settlement/queryTrackSpeed")
    Observable<Ret2<List<TrackModel>>> queryTrackSpeed();

    /**
     * A parameterless settlement GET, like queryTrackMode and queryTrackSpeed above it. Unlike
     * them, it returns a single UrgentCountModel and not a list. The request carries only its
     * path, so nothing in the call narrows what the server counts.
     */
    @GET("yuwellprogram/cloud/settlement/queryUrgentCount")
    Observable<Ret2<UrgentCountModel>> queryUrgentCount();

    // 查询平台
    @GET("yuwellprogram/cloud/settlement/queryDisPlatform")
    Observable<Ret2<List<PlatformModel>>> queryDisPlatform();

    // 查询电商店铺信息
    @GET("yuwellprogram/cloud/settlement/ecstores")
    Observable<Ret2<List<ECStoreModel>>> queryECStore();

    // 查询支付方式
    @GET("yuwellprogram/cloud/settlement/filterPaymentMode")
    Observable<Ret2<List<PayTypeModel>>> queryPayType(@Query("cartPk") String cartPk);

    // 判断是否需要修改楼层
    @GET("yuwellprogram/cloud/settlement/modifyElevator")
    Observable<Ret2<UpstairsFeeModifyModel>> getModifyUpstairsFee(@Query("cartPK") String cartPK);

    // 查询合同列表
    @POST("yuwellprogram/cloud/contractManager/queryContractList")
    Observable<Ret2<List<MyContractModel>>> queryContractList(@Body RequestBody options);

    // 获取地址列表
    @GET("yuwellprogram/cloud/address/query")
    Observable<Ret2<List<MyAddressModel>>> queryMyAddressList();

    // 查询是否需要填写邮箱
    @GET("yuwellprogram/cloud/user/needFillInTheEmail")
    Observable<Ret2<Boolean>> needFillEmail(@Query("b2bUnitPk") String b2bUnitPk, @Query("organizeUid") String organizeUid);

    // 修改地址
    @POST("yuwellprogram/cloud/address/query/modifyAddress")
    Observable<Ret2<List>> modifyAddress(@Body RequestBody address);

    // 保存合同信息
    @POST("yuwellprogram/cloud/contractManager/saveBInfo")
    Observable<Ret2<Void>> saveBInfo(@Body RequestBody contractInfo);

    // 查询省
    @GET("yuwellprogram/cloud/address/query/region")
    Observable<Ret2<List<AreaModel>>> getRegion();

    // 查询市
    @POST("yuwellprogram/cloud/address/query/city")
    Observable<Ret2<List<AreaModel>>> getCitys(@Body RequestBody map);

    // 查询区
    @POST("yuwellprogram/cloud/address/query/Districts")
    Observable<Ret2<List<AreaModel>>> getDistricts(@Body RequestBody map);

    // 上传文件
    @POST("yuwellprogram/cloud/settlement/uploadFileHealthy")
    Observable<Ret2<FileModel>> uploadFileHealth(@Body RequestBody map);

    // 上传文件
    @POST("yuwellprogram/cloud/settlement/uploadFile")
    Observable<Ret2<FileModel>> uploadFile(@Body RequestBody map);

    // 更新购物车 修改购物车中商品的数量、选中状态等信息
    @POST("yuwellprogram/cloud/cart/updateCart")
    Observable<Ret2<UpdateCartModel>> updateCart(@Body RequestBody map);

    // 根据购物车PK查询购物车
    @GET("yuwellprogram/cloud/cart/getCartForPk")
    Observable<Ret2<Cart>> getCartDetailByPk(@Query("cartPK") String cartPK);

    // 查询合同详细信息
    @POST("yuwellprogram/cloud/contractManager/viewContract")
    Observable<Ret2<ContractViewModel>> viewContract(@Body RequestBody map);

    // 签署合同
    @POST("yuwellprogram/cloud/contractManager/signContact")
    Observable<Ret2<ContractSignModel>> signContact(@Body RequestBody map);

    // 提交订单
    @POST("yuwellprogram/cloud/settlement/submitCart")
    Observable<Ret2<PaySucModel>> submitPay(@Body RequestBody model);

    // 订单支付
    @POST("yuwellprogram/cloud/settlement/payment")
    Observable<Ret2<PaySucModel>> doOrderPay(@Body RequestBody model);

    // 提交订单前的校验
    @POST("yuwellprogram/cloud/settlement/submitOrderCheck")
    Observable<Ret2<Void>> cartSubmit(@Body RequestBody paramStr);

    // 关闭订单
    @POST("yuwellprogram/cloud/order/cancelOrder")
    Observable<Ret2<Void>> cancleOrder(@Body RequestBody map);

    // url：/yuwellprogram/cloud/order/logicDelOrder
    @POST("yuwellprogram/cloud/order/logicDelOrder")
    Observable<Ret2<Void>> delOrder(@Body RequestBody map);

    // 生成支付宝加密字符
    @POST("yuwellprogram/cloud/order/app/pay")
    Observable<Ret2<AlipayModel>> doAliPayEncrypt(@Body RequestBody param);

    // 再次购买
    @POST("yuwellprogram/cloud/order/cart/addCartAgain")
    Observable<Ret2<Void>> addCartAgain(@Body RequestBody param);

    // /yuwellprogram/cloud/order/validationOrder
    @POST("yuwellprogram/cloud/order/validationOrder")
    Observable<Ret2<Void>> validateOrder(@Body RequestBody map);

    // url：/yuwellprogram/cloud/order/getOrderList
    @GET("yuwellprogram/cloud/order/getOrderList")
    Observable<Ret2<MyOrderListData>> getOrderList(@Query("orderCode") String orderCode, @Query("orderType") String orderType, @Query("orderStatus") String orderStatus, @Query("tradeTimeFrom") String tradeTimeFrom, @Query("tradeTimeTo") String tradeTimeTo, @Query("pageNumber") String pageNumber, @Query("pageSize") String pageSize);

    // url:GET /yuwellprogram/cloud/order/getOrderDetail
    @GET("yuwellprogram/cloud/order/getOrderDetail")
    Observable<Ret2<OrderDetailData>> getOrderDetail(@Query("code") String code);

    // POST /yuwellprogram/cloud/rebate/queryRebateData
    @POST("yuwellprogram/cloud/rebate/queryRebateData")
    Observable<Ret2<RebateData>> queryRebateDatas(@Body RequestBody map);

    // POST /yuwellprogram/cloud/afterApplication/revokeApplication
    // 取消售后
    @POST("yuwellprogram/cloud/afterApplication/revokeApplication")
    Observable<Ret2<String>> revokeAftersalesApply(@Body RequestBody param);

    // 查询订单对应的物流信息
    @POST("yuwellprogram/cloud/transport/transportDetail")
    Observable<Ret2<TransportDetailModel>> getTransportDetail(@Body RequestBody param);

    // 上传物流轨迹信息图片到oss
    @POST("yuwellprogram/cloud/transport/uploadToOss")
    Observable<Ret2<UploadPhotoData>> uploadPhotoToOss(@Body RequestBody param);

    // 确认收货
    @POST("yuwellprogram/cloud/transport/confirmReceipt")
    Observable<Ret2<Void>> confirmReceipt(@Body RequestBody param);

    // 运输评价
    @POST("yuwellprogram/cloud/transport/transportValuation")
    Observable<Ret2<Void>> transportValuation(@Body RequestBody param);

    // POST /yuwellprogram/cloud/afterApplication/creatAfterApplicationPk
    // 查询售后单编号
    @POST("yuwellprogram/cloud/afterApplication/creatAfterApplicationPk")
    Observable<Ret2<ApplyDataModel>> createAfterApplication(@Body RequestBody param);

    // POST /yuwellprogram/cloud/afterApplication/insertOrUpdateData
    @POST("yuwellprogram/cloud/afterApplication/insertOrUpdateData")
    Observable<Ret2<String>> updateAfterApplicationData(@Body RequestBody param);

    // POST /yuwellprogram/cloud/afterApplication/uploadApplication
    // 上传售后的附件
    @POST("yuwellprogram/cloud/afterApplication/uploadApplication")
    Observable<Ret2<List<ApplyDataModel>>> uploadAftersalesExcel(@Body RequestBody param);

    // POST /yuwellprogram/cloud/afterApplication/selectAfterApplicationPage
    // 查找售后进度
    @POST("yuwellprogram/cloud/afterApplication/selectAfterApplicationPage")
    Observable<Ret2<ApplyProgerssModel>> queryApplyStatus(@Body RequestBody param);

    // 查询售后申请单信息
    @POST("yuwellprogram/cloud/afterApplication/selectAfterApplicationByPk")
    Observable<Ret2<ApplyDetailModel>> selectAfterApplicationByPk(@Body RequestBody param);

    // POST /yuwellprogram/cloud/afterApplication/deleteFileByPk
    // 删除上传的图片
    @POST("yuwellprogram/cloud/afterApplication/deleteFileByPk")
    Observable<Ret2<String>> deleteFileByPk(@Body RequestBody param);

    // POST /yuwellprogram/cloud/afterApplication/updateFile
    // 提交图片，更新信息
    @POST("yuwellprogram/cloud/afterApplication/updateFile")
    Observable<Ret2<ApplyPhotoModel>> updateApplyFile(@Body RequestBody param);

    // 整个申请单删除 POST /yuwellprogram/cloud/afterApplication/deleteAfterApplicationByPk
    @POST("yuwellprogram/cloud/afterApplication/deleteAfterApplicationByPk")
    Observable<Ret2<String>> deleteWholeApply(@Body RequestBody param);

    // 删除售后申请单数据
    @POST("yuwellprogram/cloud/afterApplication/deleteAfterApplicationDataByPk")
    Observable<Ret2<String>> deleteAfterApplicationData(@Body RequestBody param);

    // 查询物流信息跟物流信息列表
    @POST("yuwellprogram/cloud/invoiceLogistics/selectAllLogisticsApp")
    Observable<Ret2<InvoiceDataModel>> selectInvoiceExpress(@Body RequestBody param);

    // 根据物流PK查询物流信息
    @POST("yuwellprogram/cloud/invoiceLogistics/viewInvoiceByPk")
    Observable<Ret2<InvoiceExpressDetailModel>> getInvoiceExpressDetail(@Body RequestBody param);

    // POST /yuwellprogram/cloud/account/getNewNotice  首页提示消息框
    @POST("yuwellprogram/cloud/account/getNewNotice")
    Observable<Ret2<List<HomeNoticePopModel>>> getNewNoticePopWindow();

    // 消息弹窗列表
    @POST("yuwellprogram/cloud/account/notice-popup")
    Observable<Ret2<List<MessagePopModel>>> getNoticePopList(@Body RequestBody notifyCode);

    // 已阅消息 -- 阅读 POST /yuwellprogram/cloud/account/readNotice
    @POST("yuwellprogram/cloud/account/readNotice")
    Observable<Ret2<Void>> readNotice(@Body RequestBody ids);

    // 获取新的消息 POST /yuwellprogram/cloud/account/getAppNotices
    @POST("yuwellprogram/cloud/account/getAppNotices")
    Observable<Ret2<List<MessageModel>>> getMessageNewOnelList();

    // 查询未读消息  /yuwellprogram/cloud/account/queryNoReadNoticeList
    @POST("yuwellprogram/cloud/account/queryNoReadNoticeList")
    Observable<Ret2<NoticeFirstModel>> queryNoReadNoticeFirst();

    // POST /yuwellprogram/cloud/account/getAppNoticeList 查询公告栏的公告
    @POST("yuwellprogram/cloud/account/getAppNoticeList")
    Observable<Ret2<List<MessageModel>>> getMessageDetailList(@Body RequestBody map);

    // /yuwellprogram/cloud/account/queryNoticeList
    @POST("yuwellprogram/cloud/account/queryNoticeList")
    Observable<Ret2<NoticeModel>> queryNoticeList(@Body RequestBody map);

    //   /yuwellprogram/cloud/account/queryNotice
    @POST("yuwellprogram/cloud/account/queryNotice")
    Observable<Ret2<NoticeModel.Notice>> queryNotice(@Body RequestBody map);

    // url：/yuwellprogram/cloud/account/getNoticeList
    @POST("yuwellprogram/cloud/account/getNoticeList")
    Observable<Ret2<List<MessageModel>>> getNoticeList(@Body RequestBody map);

    // url：/yuwellprogram/cloud/account/getNoticeDetail
    @POST("yuwellprogram/cloud/account/getNoticeDetail")
    Observable<Ret2<MessageDetailModel>> getNoticeDetail(@Body RequestBody map);

    // api：/yuwellprogram/cloud/behalfAddress/getCode
    @GET("yuwellprogram/cloud/behalfAddress/getCode")
    Observable<String> getApplyCode();

    // api：POST	/yuwellprogram/cloud/behalfAddress/upload
    @POST("yuwellprogram/cloud/behalfAddress/upload")
    Observable<ConsignAddrApplyFileModel> uploadConsignAddrApplyFile(@Body RequestBody map);

    // api：/yuwellprogram/cloud/behalfAddress/addBehalfAddress  提交设置委托发送地址
    @POST("yuwellprogram/cloud/behalfAddress/addBehalfAddress")
    Observable<Ret2<String>> addBehalfAddress(@Body RequestBody map);

    // api：/yuwellprogram/cloud/behalfAddress/getTemAddressPermissions
    @POST("yuwellprogram/cloud/behalfAddress/getTemAddressPermissions")
    Observable<Ret2<List<String>>> getTemAddressPermissions();

    // api：/yuwellprogram/cloud/account/getNoticeNumber
    @POST("yuwellprogram/cloud/account/getNoticeNumber")
    Observable<Ret2<NoticeCountModel>> queryNoticeNumber(@Body RequestBody map);

    // 货代授权信息查询
    // api：/yuwellprogram/cloud/entrusted/getShipmentAuthority
    @POST("yuwellprogram/cloud/entrusted/getShipmentAuthority")
    Observable<Ret2<ShipmentAuthorityData>> getShipmentAuthority(@Body RequestBody param);

    // /yuwellprogram/cloud/entrusted/fillEntrustedShipmentContact
    @POST("yuwellprogram/cloud/entrusted/fillEntrustedShipmentContact")
    Observable<Ret2<EntrustedShipmentContactData>> fillEntrustedShipmentContact(@Body RequestBody params);

    // 合同模板预览 api：/yuwellprogram/cloud/contractManager/downNorvefenContract
    @POST("yuwellprogram/cloud/contractManager/downNorvefenContract")
    Observable<Ret2<ContractTemplateModel>> downNorvefenContract(@Body RequestBody params);

    // 删除已上传文件 api: DELETE	/yuwellprogram/cloud/settlement/deleteFile
    @HTTP(method = "DELETE", path = "yuwellprogram/cloud/settlement/deleteFile", hasBody = true)
    Observable<Ret2<Void>> deleteFile(@Body RequestBody params);

    // 获取产品溯源信息  api:/yuwellprogram/cloud/rebate/scanRecord
    @POST("yuwellprogram/cloud/rebate/scanRecord")
    Observable<Ret2<List<ProductTraceModel>>> getProductTraceInfo(@Body RequestBody params);

    // 查询我的优惠券
    @POST("yuwellprogram/cloud/coupon/getCouponList")
    Observable<Ret2<List<MyCouponModel>>> searchMyCoupons(@Body RequestBody params);

    // 保存邮箱信息
    @POST("yuwellprogram/cloud/user/saveEmaliManInfo")
    Observable<Ret2<SearchSaveEmailData>> searchSaveEmail(@Body RequestBody map);

    // /yuwellprogram/cloud/flee/uploadFlee
    @POST("yuwellprogram/cloud/flee/uploadFlee")
    Observable<UploadEmailFileData> uploadEmailFile(@Body RequestBody map);

    // 获取全部机构
    @POST("yuwellprogram/cloud/login/getAllOrganization")
    Observable<Ret2<AllOrganizationData>> getAllOrganization(@Body RequestBody map);

    // 选择机构
    @POST("yuwellprogram/cloud/login/selectOrganization")
    Observable<Ret2<Void>> setDept(@Body RequestBody map);

    // 查询返利信息
    @POST("yuwellprogram/cloud/order/getErpRebateInfo")
    Observable<Ret2<OrderRebateModel>> getOrderRebate(@Body RequestBody model);

    //返利确认签署合同
    @GET("yuwellprogram/cloud/rebate/signConract")
    Observable<Ret2<ContractSignModel>> confirmRebateContract(@Query("pk") String pk, @Query("typeCode") String typeCode);

    // 查询是否有云发货阶梯合同未签署
    @GET("yuwellprogram/cloud/transitional/checkTransitionalContract")
    Observable<Ret2<TransitionalContractModel>> checkTransitionalContract();

    // 签署云发货阶段合同 /yuwellprogram/cloud/transitional/signContract
    @POST("yuwellprogram/cloud/transitional/signContract")
    Observable<Ret2<Void>> signTransitionalContract();

    // 我的钱包 账单查询
    @POST("yuwellprogram/cloud/account/queryAccountData")
    Observable<Ret2<AccountBillModel>> queryAccountBillData(@Body RequestBody param);

    // 检查安卓版本更新 /yuwellprogram/cloud/home/checkAndroidAppVersion
    @GET("yuwellprogram/cloud/home/checkAndroidAppVersion")
    Observable<Ret2<VersionUpdateModel>> checkVerionUpdate();

    // 拒绝返利 /yuwellprogram/cloud/rebate/rejectRebate
    @GET("yuwellprogram/cloud/rebate/rejectRebate")
    Observable<Ret2<Void>> rejectRebate(@Query("pk") String pk);

}
