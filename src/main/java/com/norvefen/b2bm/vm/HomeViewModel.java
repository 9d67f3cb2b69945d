/*
 * Hands the home, product, cart, order-confirmation, payment, order, logistics and message calls
 * of HomeRepository to screens as Ret2 LiveData. Most action methods pass a repository Observable
 * and a target LiveData to handleObservable from the base class, sometimes with false as a third
 * argument, and screens read results through the matching getter. A few actions reshape the stream
 * first: addCart chains a check before the add, queryTrackSpeedAndUrgentCount zips two requests
 * into one result, and deleteConfirmFile tags the answer with a row index. Some methods return a
 * new LiveData per call, and readNotice subscribes on its own without a result.
 */
package com.norvefen.b2bm.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.b2bm.data.model.PageRefreshInfo;
import com.norvefen.b2bm.data.model.ShopCartCountModel;
import com.norvefen.b2bm.data.model.TrackAndUrgentCount;
import com.norvefen.b2bm.data.model.TrackModel;
import com.norvefen.b2bm.data.model.UrgentCountModel;
import com.norvefen.b2bm.data.model.request.MyOrderListRequest;
import com.norvefen.b2bm.data.model.request.SubmitCartRequest;
import com.norvefen.b2bm.data.model.request.TransportValuationRequest;
import com.norvefen.b2bm.data.model.request.UpdateCartRequest;
import com.norvefen.b2bm.data.model.request.ValidateOrderRequest;
import com.norvefen.b2bm.data.source.HomeRepository;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 首页、商品、购物车、订单、支付与消息的viewmodel类
 * <p>
 * One MutableLiveData per result, posted by handleObservable (server Ret2 on success, a Fail Ret2
 * with the error message otherwise). Several actions share one LiveData where the screens observe
 * them together (cart list, upload, confirm products).
 */
public class HomeViewModel extends NewBaseViewModel<HomeRepository> {
    /**
     * Each field is created once with the view model and never replaced, so an observer attached
     * through a getter keeps receiving every later result of that action.
     */
    private MutableLiveData<Ret2> homeProductsData = new MutableLiveData<>();
    private MutableLiveData<Ret2> productDetailData = new MutableLiveData<>();
    private MutableLiveData<Ret2> cartCountData = new MutableLiveData<>();
    private MutableLiveData<Ret2> collectionData = new MutableLiveData<>();
    private MutableLiveData<Ret2> fixCllectionData = new MutableLiveData<>();
    private MutableLiveData<Ret2> addShopcartData = new MutableLiveData<>();
    /**
     * Observed by the product list as a complete list; no action here fills it.
     */
    private MutableLiveData<Ret2> productsData = new MutableLiveData<>();
    private MutableLiveData<Ret2> products2Data = new MutableLiveData<>();
    private MutableLiveData<Ret2> firstCategoryData = new MutableLiveData<>();
    private MutableLiveData<Ret2> secondCategoryData = new MutableLiveData<>();
    /**
     * Filled by both getCartProductList and getCartDetailByPkOnly, so one observer handles either
     * way of loading the cart.
     */
    private MutableLiveData<Ret2> cartProductsData = new MutableLiveData<>();
    private MutableLiveData<Ret2> updateCartData = new MutableLiveData<>();
    private MutableLiveData<Ret2> uploadFileData = new MutableLiveData<>();
    private MutableLiveData<Ret2> deleteFileData = new MutableLiveData<>();
    /**
     * Carries an Integer row index in datas instead of a server payload; see deleteConfirmFile.
     */
    private MutableLiveData<Ret2> deleteConfirmFileData = new MutableLiveData<>();
    private MutableLiveData<Ret2> submitCartData = new MutableLiveData<>();
    private MutableLiveData<Ret2> myAddressData = new MutableLiveData<>();
    /**
     * Shared by queryConfirmProduct and queryConfirmProductForPk; the two differ only in whether a
     * cart PK is sent.
     */
    private MutableLiveData<Ret2> confrimProduceListData = new MutableLiveData<>();
    /**
     * Holds a Ret2 of TrackAndUrgentCount built by the zip in queryTrackSpeedAndUrgentCount, not
     * the raw speed list.
     */
    private MutableLiveData<Ret2> trackSpeedtData = new MutableLiveData<>();
    private MutableLiveData<Ret2> trackModetData = new MutableLiveData<>();
    private MutableLiveData<Ret2> payTypeData = new MutableLiveData<>();
    private MutableLiveData<Ret2> platformData = new MutableLiveData<>();
    private MutableLiveData<Ret2> payData = new MutableLiveData<>();
    private MutableLiveData<Ret2> orderPayData = new MutableLiveData<>();
    private MutableLiveData<Ret2> alipayData = new MutableLiveData<>();
    private MutableLiveData<Ret2> orderDetailData = new MutableLiveData<>();
    private MutableLiveData<Ret2> cancleOrderData = new MutableLiveData<>();
    private MutableLiveData<Ret2> addCartAgainData = new MutableLiveData<>();
    private MutableLiveData<Ret2> myOrderListData = new MutableLiveData<>();
    private MutableLiveData<Ret2> validateOrderData = new MutableLiveData<>();
    private MutableLiveData<Ret2> transportDetailData = new MutableLiveData<>();
    private MutableLiveData<Ret2> confirmReceiptData = new MutableLiveData<>();
    private MutableLiveData<Ret2> transportValuationData = new MutableLiveData<>();
    private MutableLiveData<Ret2> uploadPhotoToOssData = new MutableLiveData<>();
    private MutableLiveData<Ret2> cloudReleaseData = new MutableLiveData<>();
    private MutableLiveData<Ret2> judgeCloudReleaseData = new MutableLiveData<>();
    private MutableLiveData<Ret2> noticeCountData = new MutableLiveData<>();
    private MutableLiveData<Ret2> noticeHomePopData = new MutableLiveData<>();
    private MutableLiveData<Ret2> bannersData = new MutableLiveData<>();
    private MutableLiveData<Ret2> messageDetailListData = new MutableLiveData<>();
    private MutableLiveData<Ret2> messageNewOneListData = new MutableLiveData<>();
    private MutableLiveData<Ret2> noticeListData = new MutableLiveData<>();

    /**
     * mRepository belongs to the base class, and every action below reads it, so it has to be set
     * here before any action runs.
     */
    public HomeViewModel(Application application) {
        super(application);
        mRepository = new HomeRepository();
    }

    /**
     * Returns the field itself, so every screen that calls this getter observes the same instance.
     */
    public MutableLiveData<Ret2> getHomeProductsData() {
        return homeProductsData;
    }

    public MutableLiveData<Ret2> getProductDetailData() {
        return productDetailData;
    }

    public MutableLiveData<Ret2> getCartCountData() {
        return cartCountData;
    }

    public MutableLiveData<Ret2> getCollectionData() {
        return collectionData;
    }

    public MutableLiveData<Ret2> getFixCllectionData() {
        return fixCllectionData;
    }

    public MutableLiveData<Ret2> getAddShopcartData() {
        return addShopcartData;
    }

    public MutableLiveData<Ret2> getProductsData() {
        return productsData;
    }

    public MutableLiveData<Ret2> getProducts2Data() {
        return products2Data;
    }

    public MutableLiveData<Ret2> getFirstCategoryData() {
        return firstCategoryData;
    }

    public MutableLiveData<Ret2> getSecondCategoryData() {
        return secondCategoryData;
    }

    public MutableLiveData<Ret2> getCartProductsData() {
        return cartProductsData;
    }

    public MutableLiveData<Ret2> getUpdateCartData() {
        return updateCartData;
    }

    public MutableLiveData<Ret2> getUploadFileData() {
        return uploadFileData;
    }

    public MutableLiveData<Ret2> getDeleteFileData() {
        return deleteFileData;
    }

    public MutableLiveData<Ret2> getDeleteConfirmFileData() {
        return deleteConfirmFileData;
    }

    public MutableLiveData<Ret2> getSubmitCartData() {
        return submitCartData;
    }

    public MutableLiveData<Ret2> getMyAddressData() {
        return myAddressData;
    }

    public MutableLiveData<Ret2> getConfrimProduceListData() {
        return confrimProduceListData;
    }

    public MutableLiveData<Ret2> getTrackSpeedtData() {
        return trackSpeedtData;
    }

    public MutableLiveData<Ret2> getTrackModetData() {
        return trackModetData;
    }

    public MutableLiveData<Ret2> getPayTypeData() {
        return payTypeData;
    }

    public MutableLiveData<Ret2> getPlatformData() {
        return platformData;
    }

    public MutableLiveData<Ret2> getPayData() {
        return payData;
    }

    public MutableLiveData<Ret2> getOrderPayData() {
        return orderPayData;
    }

    public MutableLiveData<Ret2> getAlipayData() {
        return alipayData;
    }

    public MutableLiveData<Ret2> getOrderDetailData() {
        return orderDetailData;
    }

    public MutableLiveData<Ret2> getCancleOrderData() {
        return cancleOrderData;
    }

    public MutableLiveData<Ret2> getAddCartAgainData() {
        return addCartAgainData;
    }

    public MutableLiveData<Ret2> getMyOrderListData() {
        return myOrderListData;
    }

    public MutableLiveData<Ret2> getValidateOrderData() {
        return validateOrderData;
    }

    public MutableLiveData<Ret2> getTransportDetailData() {
        return transportDetailData;
    }

    public MutableLiveData<Ret2> getConfirmReceiptData() {
        return confirmReceiptData;
    }

    public MutableLiveData<Ret2> getTransportValuationData() {
        return transportValuationData;
    }

    public MutableLiveData<Ret2> getUploadPhotoToOssData() {
        return uploadPhotoToOssData;
    }

    public MutableLiveData<Ret2> getCloudReleaseData() {
        return cloudReleaseData;
    }

    public MutableLiveData<Ret2> getJudgeCloudReleaseData() {
        return judgeCloudReleaseData;
    }

    public MutableLiveData<Ret2> getNoticeCountData() {
        return noticeCountData;
    }

    public MutableLiveData<Ret2> getNoticeHomePopData() {
        return noticeHomePopData;
    }

    public MutableLiveData<Ret2> getBannersData() {
        return bannersData;
    }

    public MutableLiveData<Ret2> getMessageDetailListData() {
        return messageDetailListData;
    }

    public MutableLiveData<Ret2> getMessageNewOneListData() {
        return messageNewOneListData;
    }

    public MutableLiveData<Ret2> getNoticeListData() {
        return noticeListData;
    }

    // ------- 首页、商品 ------- //

    /**
     * 首页分类商品
     */
    public void searchCategoryProductList() {
        // Same as calling the overload below with true.
        searchCategoryProductList(true);
    }

    /**
     * @param isShowDialog false on pull-to-refresh, which shows its own indicator
     */
    public void searchCategoryProductList(boolean isShowDialog) {
        handleObservable(mRepository.searchCategoryProductList(), homeProductsData, isShowDialog);
    }

    /**
     * 商品详情
     */
    public void getProductDetail(String code) {
        handleObservable(mRepository.getProductDetail(code), productDetailData);
    }

    /**
     * 购物车数量
     */
    public void getCartCount() {
        // Passes false as the flag. The other background refreshes here do the same, including the
        // collection state, searches, sub-categories, order list, cloud release time, notices,
        // banners and paged messages.
        handleObservable(mRepository.getCartCount(), cartCountData, false);
    }

    /**
     * 商品是否收藏
     */
    public void isCollectProduct(String code) {
        handleObservable(mRepository.isCollectProduct(code), collectionData, false);
    }

    /**
     * 添加或者取消收藏
     *
     * @param b true 添加收藏 false 取消收藏
     */
    public void addOrCancleCollection(String code, String userPk, boolean b) {
        handleObservable(mRepository.addOrCancleCollection(code, userPk, b), fixCllectionData);
    }

    /**
     * 加入购物车：先校验商品能否加入，通过后再加入
     */
    public void addCart(String productCode, String customerPK, String quantity, String basePrice, String promotionsCode) {
        // flatMap starts the real add only after addToCartCheck answers. When the check fails,
        // addCart is never requested, and nothing reaches the cart from this call.
        Observable<Ret2<ShopCartCountModel>> observable = mRepository.addToCartCheck(productCode)
                .flatMap((Function<Ret2<Void>, ObservableSource<Ret2<ShopCartCountModel>>>) ret2 -> {
                    if (ret2.isSuccess()) {
                        return mRepository.addCart(productCode, customerPK, quantity, basePrice, promotionsCode);
                    } else {
                        // Turns a failed check into an error whose message is the server's msg, so
                        // the chain ends on the error path with that text.
                        return Observable.error(new Throwable(ret2.getMsg()));
                    }
                });
        // The result type is that of the second request, a Ret2 of ShopCartCountModel, because the
        // check's Ret2 of Void is consumed inside flatMap.
        handleObservable(observable, addShopcartData);
    }

    /**
     * 搜索商品（分页）
     */
    public void searchProduct(Map<String, String> map) {
        // The map goes to the repository unchanged; paging keys travel inside it rather than as
        // separate arguments.
        handleObservable(mRepository.searchProduct(map), products2Data, false);
    }

    /**
     * 获取一、二级分类目录
     */
    public void getFirstAndSecondCategory() {
        handleObservable(mRepository.getFirstAndSecondCategory(), firstCategoryData);
    }

    /**
     * 根据一级分类获取二、三级分类
     */
    public void getSecondAndThirdCategoryByFirst(String code) {
        // Sub-category loads run with false because they follow a tap on a first-level category,
        // while the first load above uses the default.
        handleObservable(mRepository.getSecondAndThirdCategoryByFirst(code), secondCategoryData, false);
    }

    // ------- 购物车 ------- //

    public void getCartProductList() {
        handleObservable(mRepository.getCartProductList(), cartProductsData);
    }

    /**
     * 根据购物车PK查询购物车，结果与getCartProductList同一个LiveData
     */
    public void getCartDetailByPkOnly(String cartPk) {
        handleObservable(mRepository.getCartDetailByPk(cartPk), cartProductsData);
    }

    public void updateCart(UpdateCartRequest updateCartRequest) {
        handleObservable(mRepository.updateCart(updateCartRequest), updateCartData);
    }

    /**
     * 上传附件，三种上传的结果都进uploadFileData
     */
    public void uploadFile(String type, String cartPk, String filePath) {
        handleObservable(mRepository.uploadFile(type, cartPk, filePath), uploadFileData);
    }

    public void uploadFileHealth(String type, String entryNumber, String filePath, String cartPK) {
        handleObservable(mRepository.uploadFileHealth(type, entryNumber, filePath, cartPK), uploadFileData);
    }

    public void uploadtransferVoucher(String type, String filePath, String orderCode) {
        handleObservable(mRepository.uploadtransferVoucher(type, filePath, orderCode), uploadFileData);
    }

    public void deleteFile(String mediaPk) {
        handleObservable(mRepository.deleteFile(mediaPk), deleteFileData);
    }

    /**
     * 删除确认页附件：成功后datas为传入的index，页面据此移除对应附件行
     */
    @SuppressWarnings("unchecked")
    public void deleteConfirmFile(String mediaPk, int index) {
        // map runs on every response, including failed ones, so datas is the index whatever status
        // the server sent. For example, deleteConfirmFile("m1", 2) posts the server's Ret2 with
        // datas 2, and the screen still has to check isSuccess before removing row 2.
        Observable<Ret2<Integer>> observable = mRepository.deleteFile(mediaPk)
                .map(ret2 -> {
                    // Taking the raw type drops the generic so setDatas accepts an Integer. The
                    // same object is then cast back, which is why the method suppresses unchecked
                    // warnings.
                    Ret2 ret = ret2;
                    ret.setDatas(index);
                    return (Ret2<Integer>) ret;
                });
        handleObservable(observable, deleteConfirmFileData);
    }

    public void submitCart(String cartPk) {
        handleObservable(mRepository.cartSubmit(cartPk), submitCartData);
    }

    // ------- 订单确认、支付 ------- //

    public void queryMyAddress() {
        handleObservable(mRepository.queryMyAddress(), myAddressData);
    }

    public void queryConfirmProduct(String couponPk, boolean isSelect) {
        handleObservable(mRepository.queryConfirmProduct(couponPk, isSelect), confrimProduceListData);
    }

    public void queryConfirmProductForPk(String cartPk, String couponPk, boolean isSelect) {
        handleObservable(mRepository.queryConfirmProductForPk(cartPk, couponPk, isSelect), confrimProduceListData);
    }

    /**
     * 查询配送速度与剩余加急次数，合并成一个TrackAndUrgentCount。
     * The status and msg are those of the speed request; urgent count data is left null when its
     * request did not succeed, so the screen offers the full speed list.
     */
    @SuppressWarnings("unchecked")
    public void queryTrackSpeedAndUrgentCount() {
        // zip waits for one answer from each request and emits a single combined Ret2. If either
        // request ends in an error, zip ends with that error and neither result is delivered.
        Observable<Ret2<TrackAndUrgentCount>> observable = Observable.zip(mRepository.queryTrackSpeed(),
                mRepository.queryUrgentCount(),
                new BiFunction<Ret2<List<TrackModel>>, Ret2<UrgentCountModel>, Ret2<TrackAndUrgentCount>>() {
                    @Override
                    public Ret2<TrackAndUrgentCount> apply(Ret2<List<TrackModel>> speed, Ret2<UrgentCountModel> urgent) {
                        // Reuses the speed response object, so status, code and msg come from the
                        // speed request and only datas is replaced.
                        Ret2 ret = speed;
                        ret.setDatas(new TrackAndUrgentCount(speed.getDatas(),
                                urgent.isSuccess() ? urgent.getDatas() : null));
                        return (Ret2<TrackAndUrgentCount>) ret;
                    }
                });
        handleObservable(observable, trackSpeedtData);
    }

    public void queryTrackMode() {
        handleObservable(mRepository.queryTrackMode(), trackModetData);
    }

    public void queryPayType(String cartPk) {
        handleObservable(mRepository.queryPayType(cartPk), payTypeData);
    }

    public void queryDisPlatform() {
        handleObservable(mRepository.queryDisPlatform(), platformData);
    }

    /**
     * Each call makes a new LiveData, so a caller must observe the returned object, and results of
     * separate calls never overwrite each other in a shared field.
     */
    public MutableLiveData<Ret2> queryECStore() {
        MutableLiveData<Ret2> liveData = new MutableLiveData<>();
        handleObservable(mRepository.queryECStore(), liveData);
        return liveData;
    }

    /**
     * 判断是否需要修改楼层费
     */
    public MutableLiveData<Ret2> getModifyUpstairsFee(String cartPk) {
        // Per-call LiveData as in queryECStore; the cart PK is passed to the repository as given.
        MutableLiveData<Ret2> liveData = new MutableLiveData<>();
        handleObservable(mRepository.getModifyUpstairsFee(cartPk), liveData);
        return liveData;
    }

    public void submitPay(SubmitCartRequest submitCartRequest) {
        handleObservable(mRepository.submitPay(submitCartRequest), payData);
    }

    public void doOrderPay(String orderCode, String type, String from) {
        handleObservable(mRepository.doOrderPay(orderCode, type, from), orderPayData);
    }

    public void doAliPayEncrypt(String orderCode) {
        handleObservable(mRepository.doAliPayEncrypt(orderCode), alipayData);
    }

    // ------- 订单 ------- //

    public void getOrderDetail(String orderCode) {
        handleObservable(mRepository.getOrderDetail(orderCode), orderDetailData);
    }

    /**
     * Per-call LiveData, so rebate info for one order cannot be overwritten by a request for
     * another.
     */
    public MutableLiveData<Ret2> getOrderRebateInfo(String orderCode) {
        MutableLiveData<Ret2> liveData = new MutableLiveData<>();
        handleObservable(mRepository.getOrderRebateInfo(orderCode), liveData);
        return liveData;
    }

    /**
     * Per-call LiveData, so deletes started from different rows each report to their own observer.
     */
    public MutableLiveData<Ret2> delOrder(String orderCode) {
        MutableLiveData<Ret2> liveData = new MutableLiveData<>();
        handleObservable(mRepository.delOrder(orderCode), liveData);
        return liveData;
    }

    public void cancleOrder(String orderCode) {
        handleObservable(mRepository.cancleOrder(orderCode), cancleOrderData);
    }

    /**
     * 再次购买
     *
     * @param flag sent as "addCartAgain" (callers pass "1")
     */
    public void addCartAgain(String orderCode, String flag) {
        handleObservable(mRepository.addCartAgain(orderCode, flag), addCartAgainData);
    }

    /**
     * 订单列表，页码从PageRefreshInfo取（从0开始），页面在成功后自行翻页
     */
    public void getMyOrderList(MyOrderListRequest request, PageRefreshInfo pageInfo) {
        // Page and page size are sent as strings built by concatenating with "". For example, page
        // 0 and pageSize 10 become "0" and "10". The status, time range, order code and order type
        // are copied from the request unchanged.
        handleObservable(mRepository.getMyOrderList(request.getOrderStatus(), pageInfo.page + "",
                pageInfo.pageSize + "", request.getTradeTimeFrom(), request.getTradeTimeTo(),
                request.getOrderCode(), request.getOrderType()), myOrderListData, false);
    }

    public void validateOrder(ValidateOrderRequest validateOrderRequest) {
        handleObservable(mRepository.validateOrder(validateOrderRequest), validateOrderData);
    }

    // ------- 物流 ------- //

    public void getTransportDetail(String code) {
        handleObservable(mRepository.getTransportDetail(code), transportDetailData);
    }

    public void confirmReceipt(String code) {
        handleObservable(mRepository.confirmReceipt(code), confirmReceiptData);
    }

    public void transportValuation(TransportValuationRequest request) {
        handleObservable(mRepository.transportValuation(request), transportValuationData);
    }

    public void uploadPhotoToOss(String orderCode, String filePath) {
        handleObservable(mRepository.uploadPhotoToOss(orderCode, filePath), uploadPhotoToOssData);
    }

    // ------- 云仓发布时间、公告、消息 ------- //

    public void getCloudReleaseTime() {
        handleObservable(mRepository.getCloudReleaseTime(), cloudReleaseData, false);
    }

    public void judgeCloudReleaseTime(String cloudReleaseTime) {
        handleObservable(mRepository.judgeCloudReleaseTime(cloudReleaseTime), judgeCloudReleaseData, false);
    }

    public void queryNoticeNumber() {
        handleObservable(mRepository.queryNoticeNumber(), noticeCountData, false);
    }

    public void getNewNoticePopWindow() {
        handleObservable(mRepository.getNewNoticePopWindow(), noticeHomePopData, false);
    }

    /**
     * 标记公告已读。No screen waits for the answer, and some callers never observe the dialog
     * LiveData, so it runs without dialog and without a result LiveData.
     */
    public void readNotice(String pk) {
        // Skips handleObservable, so no LiveData receives the result. Errors pass through
        // globalErrorTransformer, the request subscribes on a new thread, and AutoDispose ties the
        // subscription to the scope this view model provides.
        mRepository.readNotice(pk)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret2 -> {
                }, throwable -> {
                });
    }

    public void getBannerInfo() {
        handleObservable(mRepository.getBannerInfo(), bannersData, false);
    }

    public void getMessageDetailList(String type, int pageNumber, int pageSize) {
        // Page number and size stay ints here, unlike getMyOrderList, which sends strings.
        handleObservable(mRepository.getMessageDetailList(type, pageNumber, pageSize), messageDetailListData, false);
    }

    public void getMessageNewOneList2() {
        // Uses the two-argument form, unlike the other message and notice calls, which pass false.
        handleObservable(mRepository.getMessageNewOnelList(), messageNewOneListData);
    }

    public void getNoticeList(String type, int pageNumber, int pageSize) {
        handleObservable(mRepository.getNoticeList(type, pageNumber, pageSize), noticeListData, false);
    }
}
