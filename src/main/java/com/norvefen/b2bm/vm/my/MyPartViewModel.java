/*
 * Sends account, address, favourites, cart, contract, category, search and after-sales requests to
 * MyPartRepository and delivers each result into a MutableLiveData that the screens observe. Most
 * methods either build an RxJava chain inline or pass the repository Observable and its target
 * LiveData to the inherited handleObservable. The inline chains subscribe on a new thread, call
 * showDialog on subscribe and hideDialog in doFinally, and are bound to this view model's
 * lifecycle through AutoDispose. An error is posted to the same LiveData as a Ret2 built from
 * Ret2.Fail and the throwable's message, so observers read success and failure from one stream. A
 * few methods chain two requests, or create and return a fresh LiveData on each call.
 */
package com.norvefen.b2bm.vm.my;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.b2bm.data.model.ApplyDataModel;
import com.norvefen.b2bm.data.model.PageRefreshInfo;
import com.norvefen.b2bm.data.model.PageRefreshInfoFrom1;
import com.norvefen.b2bm.data.model.ProvinceModel;
import com.norvefen.b2bm.data.model.ShopCartCountModel;
import com.norvefen.b2bm.data.model.request.AfterSalesRequest;
import com.norvefen.b2bm.data.model.request.MyContractRequest;
import com.norvefen.b2bm.data.model.request.SearchSaveEmailRequest;
import com.norvefen.b2bm.data.model.response.AllOrganizationData;
import com.norvefen.b2bm.data.model.response.UploadEmailFileData;
import com.norvefen.b2bm.data.source.MyPartRepository;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 我的的viewmodal类
 */

public class MyPartViewModel extends NewBaseViewModel<MyPartRepository>{
    /**
     * Each long-lived field receives the results of one request method and is exposed by a getter,
     * so observers attached once see every later post; values are posted with postValue because no
     * observeOn is applied and results can arrive off the main thread.
     */
    private MutableLiveData<Ret2> allOrganizationLD = new MutableLiveData<>();
    private MutableLiveData<Ret2> addressListData = new MutableLiveData<>();
    private MutableLiveData<Ret2> collectionListData = new MutableLiveData<>();
    private MutableLiveData<Ret2> addOrCancleCollectionData = new MutableLiveData<>();
    private MutableLiveData<Ret2> addShopcartData = new MutableLiveData<>();
    private MutableLiveData<Ret2> myInfoData = new MutableLiveData<>();
    private MutableLiveData<Ret2> accountBillData = new MutableLiveData<>();
    private MutableLiveData<Ret2> myContractData = new MutableLiveData<>();
    private MutableLiveData<Ret2> saveBInfoData = new MutableLiveData<>();
    private MutableLiveData<Ret2> viewContractData = new MutableLiveData<>();
    private MutableLiveData<Ret2> signContractData = new MutableLiveData<>();
    private MutableLiveData<Ret2> contractTemplateData = new MutableLiveData<>();
    private MutableLiveData<Ret2> modifyAddressData = new MutableLiveData<>();
    private MutableLiveData<Ret2> firstCategoryData = new MutableLiveData<>();
    private MutableLiveData<Ret2> secondCategoryData = new MutableLiveData<>();
    private MutableLiveData<Ret2> provinceData = new MutableLiveData<>();
    private MutableLiveData<Ret2> searchProductData = new MutableLiveData<>();
    private MutableLiveData<Ret2> applyStatusData = new MutableLiveData<>();
    private MutableLiveData<Ret2> platformData = new MutableLiveData<>();
    private MutableLiveData<Ret2> afterApplicationData = new MutableLiveData<>();
    private MutableLiveData<Ret2> deleteAfterApplicationData = new MutableLiveData<>();
    private MutableLiveData<Ret2> updateAfterApplicationData = new MutableLiveData<>();
    private MutableLiveData<Ret2> updateApplyFile = new MutableLiveData<>();
    private MutableLiveData<Ret2> deleteApplyFileData = new MutableLiveData<>();
    private MutableLiveData<Ret2> selectAfterApplicationData = new MutableLiveData<>();
    private MutableLiveData<Ret2> deleteWholeApplyData = new MutableLiveData<>();
    private MutableLiveData<Ret2> uploadExcelData = new MutableLiveData<>();
    /**
     * Unlike the other fields this carries UploadEmailFileData rather than Ret2, and
     * uploadEmailFile fills it with a synthesized code-400 object when the upload fails.
     */
    private MutableLiveData<UploadEmailFileData> uploadEmailFileData = new MutableLiveData<>();
    /**
     * Reassigned to a new LiveData on every downloadFile call, so it only ever references the
     * holder of the most recent download.
     */
    private MutableLiveData<Ret2> downloadFileData;
    /**
     * Shared by revokeAftersalesApply, getTemAddressPermissions and searchSaveEmail, each of which
     * replaces it with a new LiveData; callers must keep the instance those methods return,
     * because the field is overwritten by the next of them.
     */
    private MutableLiveData<Ret2> datas;

    /**
     * The repository is created here, and every request method reads mRepository, so it must exist
     * before any of them is called.
     */
    public MyPartViewModel(Application application) {
        super(application);
        mRepository = new MyPartRepository();
    }

    /**
     * Returns the same instance on every call; the field is never reassigned, so an observer
     * registered once stays connected.
     */
    public MutableLiveData<Ret2> getAllOrganizationLD() {
        return allOrganizationLD;
    }

    public MutableLiveData<Ret2> getAddressListData() {
        return addressListData;
    }

    public MutableLiveData<Ret2> getCollectionListData() {
        return collectionListData;
    }

    public MutableLiveData<Ret2> getAddOrCancleCollectionData() {
        return addOrCancleCollectionData;
    }

    public MutableLiveData<Ret2> getAddShopcartData() {
        return addShopcartData;
    }

    public MutableLiveData<Ret2> getMyInfoData() {
        return myInfoData;
    }

    public MutableLiveData<Ret2> getAccountBillData() {
        return accountBillData;
    }

    public MutableLiveData<Ret2> getMyContractData() {
        return myContractData;
    }

    public MutableLiveData<Ret2> getSaveBInfoData() {
        return saveBInfoData;
    }

    public MutableLiveData<Ret2> getViewContractData() {
        return viewContractData;
    }

    public MutableLiveData<Ret2> getSignContractData() {
        return signContractData;
    }

    public MutableLiveData<Ret2> getContractTemplateData() {
        return contractTemplateData;
    }

    public MutableLiveData<Ret2> getModifyAddressData() {
        return modifyAddressData;
    }

    public MutableLiveData<Ret2> getFirstCategoryData() {
        return firstCategoryData;
    }

    public MutableLiveData<Ret2> getSecondCategoryData() {
        return secondCategoryData;
    }

    public MutableLiveData<Ret2> getProvinceData() {
        return provinceData;
    }

    public MutableLiveData<Ret2> getSearchProductData() {
        return searchProductData;
    }

    public MutableLiveData<Ret2> getApplyStatusData() {
        return applyStatusData;
    }

    public MutableLiveData<Ret2> getPlatformData() {
        return platformData;
    }

    public MutableLiveData<Ret2> getAfterApplicationData() {
        return afterApplicationData;
    }

    public MutableLiveData<Ret2> getDeleteAfterApplicationData() {
        return deleteAfterApplicationData;
    }

    public MutableLiveData<Ret2> getUpdateAfterApplicationData() {
        return updateAfterApplicationData;
    }

    public MutableLiveData<Ret2> getUpdateApplyFile() {
        return updateApplyFile;
    }

    public MutableLiveData<Ret2> getDeleteApplyFileData() {
        return deleteApplyFileData;
    }

    public MutableLiveData<Ret2> getSelectAfterApplicationData() {
        return selectAfterApplicationData;
    }

    public MutableLiveData<Ret2> getDeleteWholeApplyData() {
        return deleteWholeApplyData;
    }

    public MutableLiveData<Ret2> getUploadExcelData() {
        return uploadExcelData;
    }

    public MutableLiveData<UploadEmailFileData> getUploadEmailFileData() {
        return uploadEmailFileData;
    }

    /**
     * Swapping the holder means observers attached to the previous instance no longer receive
     * results, because uploadEmailFile posts to whatever this field holds at the time of the post.
     */
    public void setUploadEmailFileData(MutableLiveData<UploadEmailFileData> uploadEmailFileData) {
        this.uploadEmailFileData = uploadEmailFileData;
    }

    /**
     * 获取用户组织
     */
    public void getAllOrganization(String buOrgCode) {
        // Unlike most chains here this one shows no dialog, and it subscribes with a full
        // Observer; onSubscribe does not keep the Disposable because AutoDispose handles disposal.
        mRepository.getAllOrganization(buOrgCode)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Observer<Ret2<AllOrganizationData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Ret2<AllOrganizationData> allOrganizationDataRet2) {
                        // postValue is used because, with no observeOn, this callback can run on a
                        // background thread.
                        allOrganizationLD.postValue(allOrganizationDataRet2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Turns any error into a failed Ret2 carrying the message, so the observer
                        // never receives a throwable directly.
                        allOrganizationLD.postValue(Ret2.newData(Ret2.Fail,e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询我的地址列表
     */
    public void queryMyAddressList(){
        // Because hideDialog sits in doFinally, the dialog is closed on success, on error and when
        // AutoDispose disposes the chain.
        mRepository.queryMyAddress()
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(disposable -> showDialog())
                .doFinally(() -> hideDialog())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(address -> addressListData.postValue(address),
                        throwable -> addressListData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage())));
    }

    /**
     * 获取我的收藏列表
     */
    public void getCollectionList(String pageNo,String pageSize){
        // pageNo and pageSize are passed through as strings unchanged, so any paging arithmetic
        // belongs to the caller.
        mRepository.getCollectionList(pageNo,pageSize)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(disposable -> showDialog())
                .doFinally(() -> hideDialog())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(address -> collectionListData.postValue(address),
                        throwable -> collectionListData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage())));
    }

    /**
     * 添加或者取消收藏
     *
     * @param productCode 产品code
     * @param userPk 用户pk
     * @param isCollection true 添加收藏 false 取消收藏
     */
    public void addOrCancleCollection(String productCode,String userPk,boolean isCollection){
        // The same LiveData receives the result whether adding or removing, so the observer has to
        // remember which value of isCollection it requested.
        mRepository.addOrCancleCollection(productCode,userPk,isCollection)
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(disposable -> showDialog())
                .doFinally(() -> hideDialog())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(address -> addOrCancleCollectionData.postValue(address),
                        throwable -> addOrCancleCollectionData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage())));
    }

    /**
     * 加入购物车
     *
     * @param productCode 商品code
     * @param customerPK 客户PK
     * @param quantity 商品数量
     * @param basePrice 商品价格
     * @param promotionsCode 促销PK
     */
    public void addCart(String productCode,String customerPK,String quantity,String basePrice,String promotionsCode){
        // Runs two requests in sequence: a check on the product code, then the cart add only if
        // the check passes; globalErrorTransformer is composed after the flatMap, so it covers
        // both requests.
        mRepository.addToCartCheck(productCode)
                .flatMap((Function<Ret2<Void>, ObservableSource<Ret2<ShopCartCountModel>>>) ret2 -> {
                    // Only a successful check leads to the addCart request; the returned
                    // Ret2<ShopCartCountModel> becomes the value posted to addShopcartData.
                    if(ret2.isSuccess()){
                        return mRepository.addCart(productCode,customerPK,quantity,basePrice,promotionsCode);
                    }else{
                        // A failed check ends the chain with an error whose message is the check's
                        // msg, so the observer receives a Fail Ret2 carrying the server's text and
                        // no add request is sent.
                        return Observable.error(new Throwable(ret2.getMsg()));
                    }
                })
                .compose(globalErrorTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribeOn(Schedulers.newThread())
                .doFinally(() -> hideDialog())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(address -> addShopcartData.postValue(address),
                        throwable -> addShopcartData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage())));
    }

    /**
     * 获取我的信息
     */
    public void getMyInfo(){
        // Same pattern as queryMyAddressList; doOnSubscribe comes before subscribeOn here, and the
        // result or a Fail Ret2 is posted to myInfoData.
        mRepository.getMyInfo()
                .compose(globalErrorTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribeOn(Schedulers.newThread())
                .doFinally(() -> hideDialog())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(address -> myInfoData.postValue(address),
                        throwable -> myInfoData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage())));
    }

    /**
     * 客户对账单接口
     */
    public void queryAccountBillData(){
        // Same inline pattern, with bill results or failures posted to accountBillData.
        mRepository.queryAccountBillData()
                .compose(globalErrorTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribeOn(Schedulers.newThread())
                .doFinally(() -> hideDialog())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(address -> accountBillData.postValue(address),
                        throwable -> accountBillData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage())));
    }

    /**
     * 获取合同列表
     */
    public void queryContractList(MyContractRequest myContractRequest) {
        // Request execution, error mapping and posting into myContractData are left to the
        // inherited handleObservable.
        handleObservable(mRepository.queryContractList(myContractRequest), myContractData);
    }

    /**
     * 保存信息
     */
    public void saveBInfo(String contractPk, String bStatus, String legalName,String legalPhone, String companyName) {
        handleObservable(mRepository.saveBInfo(contractPk, bStatus, legalName,legalPhone, companyName), saveBInfoData);
    }

    /**
     * 查看合同
     */
    public void viewContract(String contractId,String contractType) {
        handleObservable(mRepository.viewContract(contractId,contractType), viewContractData);
    }

    /**
     * 获取客户合同签署预览地址
     */
    public void signContactUrl(String contractCode) {
        handleObservable(mRepository.signContactUrl(contractCode), signContractData);
    }

    /**
     * 下载合同模板
     */
    public void downNorvefenContract(String applicationType) {
        handleObservable(mRepository.downNorvefenContract(applicationType), contractTemplateData);
    }

    /**
     * 申请修改地址
     */
    public void modifyAddress(String defaultAddressPk, String addressPk) {
        handleObservable(mRepository.modifyAddress(defaultAddressPk, addressPk), modifyAddressData);
    }

    /**
     * 获取一、二级分类目录
     */
    public void getFirstAndSecondCategory() {
        // Although it returns both first and second levels, the result is posted to
        // firstCategoryData.
        handleObservable(mRepository.getFirstAndSecondCategory(), firstCategoryData);
    }

    /**
     * 根据一级分类获取二、三级分类
     */
    public void getSecondAndThirdCategoryByFirst(String categoryPK) {
        // Uses the three-argument handleObservable with false, unlike the two-argument calls
        // above; what that flag changes is decided in the base class.
        handleObservable(mRepository.getSecondAndThirdCategoryByFirst(categoryPK), secondCategoryData,false);
    }

    /**
     * 获取省份接口
     */
    public void getUserProvince() {
        handleObservable(mRepository.getUserProvince(), provinceData);
    }

    /**
     * 搜索商品
     */
    public void searchMaterials(String categoryCode, String categoryLevel, PageRefreshInfo pageRefreshInfo,
                                String priceSort, String inputText) {
        // The paging object and the sort and search text go to the repository as given, with
        // results in searchProductData and the same false flag.
        handleObservable(mRepository.searchMaterials(categoryCode, categoryLevel, pageRefreshInfo, priceSort, inputText),
                searchProductData,false);
    }

    /**
     * 申请状态跟踪
     *
     * @param status         状态
     * @param pageInfo       分页信息
     * @param applyTimeStart 开始日期
     * @param applyTimeEnd   结束日期
     */
    public void queryApplyStatus(String status, PageRefreshInfoFrom1 pageInfo, String applyTimeStart, String applyTimeEnd) {
        // Paging here uses PageRefreshInfoFrom1 instead of PageRefreshInfo, and results go to
        // applyStatusData.
        handleObservable(mRepository.queryApplyStatus(status, pageInfo, applyTimeStart, applyTimeEnd),
                applyStatusData,false);
    }

    /**
     * 获取所有渠道数据
     */
    public void queryDisPlatform() {
        handleObservable(mRepository.queryDisPlatform(), platformData);
    }

    /**
     * 创建售后单
     *
     * @param type               类型
     * @param afterApplicationPk 售后单pk
     */
    public void createAfterApplication(String type, String afterApplicationPk) {
        // Plain creation without the extra lookup made by the two combined methods below.
        handleObservable(mRepository.createAfterApplication(type, afterApplicationPk), afterApplicationData);
    }

    /**
     * 获取省份并创建售后单
     *
     * @param type               类型
     * @param afterApplicationPk 售后单pk
     */
    public void getProvinceAndCreateAfter(String type, String afterApplicationPk) {
        // The creation Observable is built first but is only subscribed by concat after the
        // province Observable completes.
        Observable<? extends Ret2<?>> latest = mRepository.createAfterApplication(type, afterApplicationPk).compose(globalErrorTransformer());
        Observable<? extends Ret2<?>> provinceObservable = mRepository.getUserProvince().compose(globalErrorTransformer());
        // concat emits the province result, then the creation result, and if either fails the
        // error is posted to afterApplicationData, not provinceData, and the remaining source is
        // skipped.
        Observable.<Ret2<?>>concat(provinceObservable, latest)
                .doOnSubscribe(disposable -> showDialog())
                .subscribeOn(Schedulers.newThread())
                .doFinally(() -> hideDialog())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(addressModel -> {
                    // Results are routed by the runtime type of the payload; a payload that is
                    // neither ApplyDataModel nor ProvinceModel, or a null payload, is not posted
                    // anywhere.
                    if (addressModel.getDatas() instanceof ApplyDataModel) {
                        afterApplicationData.postValue(addressModel);
                    } else if(addressModel.getDatas() instanceof ProvinceModel){
                        provinceData.postValue(addressModel);
                    }
                }, throwable -> afterApplicationData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage())));
    }

    /**
     * 创建售后单，获取平台
     *
     * @param type               类型
     * @param afterApplicationPk 售后单pk
     */
    public void getPlatAndCreateAfter(String type, String afterApplicationPk) {
        // Same sequencing as getProvinceAndCreateAfter, with the platform list fetched before the
        // creation request is subscribed.
        Observable<? extends Ret2<?>> latest = mRepository.createAfterApplication(type, afterApplicationPk).compose(globalErrorTransformer());
        Observable<? extends Ret2<?>> platObservable = mRepository.queryDisPlatform().compose(globalErrorTransformer());
        // A failure in either request is posted to afterApplicationData, and a platform failure
        // stops the creation request from being subscribed.
        Observable.<Ret2<?>>concat(platObservable, latest)
                .doOnSubscribe(disposable -> showDialog())
                .subscribeOn(Schedulers.newThread())
                .doFinally(() -> hideDialog())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(platAndData -> {
                    // ApplyDataModel is tested first; any List payload is taken to be the platform
                    // result.
                    if (platAndData.getDatas() instanceof ApplyDataModel) {
                        afterApplicationData.postValue(platAndData);
                    } else if (platAndData.getDatas() instanceof List) {
                        platformData.postValue(platAndData);
                    }
                }, throwable -> afterApplicationData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage())));
    }

    /**
     * 删除售后
     */
    public void deleteAfterApplicationData(String afterApplicationPk, String afterApplicationDataPk) {
        // Both keys go to the repository, and the outcome lands in deleteAfterApplicationData.
        handleObservable(mRepository.deleteAfterApplicationData(afterApplicationPk, afterApplicationDataPk), deleteAfterApplicationData);
    }

    /**
     * 更新售后单
     */
    public void updateAfterApplicationData(AfterSalesRequest afterApplicationData) {
        // Inside this method the name afterApplicationData is the request parameter and hides the
        // LiveData field of that name; the result goes to updateAfterApplicationData.
        handleObservable(mRepository.updateAfterApplicationData(afterApplicationData), updateAfterApplicationData);
    }

    /**
     * 保存附件信息
     */
    public void updateApplyFile(String afterApplicationDataPk, String imgPath) {
        // The field and this method share the name updateApplyFile; the call targets the field.
        handleObservable(mRepository.updateApplyFile(afterApplicationDataPk, imgPath), updateApplyFile);
    }

    /**
     * 删除附件信息
     */
    public void deleteFileByPk(String mediaPk, String afterApplicationDataPk) {
        // The result of removing one attachment goes to deleteApplyFileData.
        handleObservable(mRepository.deleteFileByPk(mediaPk, afterApplicationDataPk), deleteApplyFileData);
    }

    /**
     * 查询单独一条售后
     */
    public void selectAfterApplicationByPk(String afterNumber) {
        // The after-sales number selects the record; the result goes to
        // selectAfterApplicationData.
        handleObservable(mRepository.selectAfterApplicationByPk(afterNumber), selectAfterApplicationData);
    }

    /**
     * 删除售后整单
     */
    public void deleteWholeApply(String afterNumber) {
        // Removes the whole application by its after-sales number, with the outcome in
        // deleteWholeApplyData.
        handleObservable(mRepository.deleteWholeApply(afterNumber), deleteWholeApplyData);
    }

    /**
     * 上传售后Excel到后台
     */
    public void uploadAftersalesExcel(String filePath, String afterApplicationPk) {
        // The local file path and application key go to the repository; the upload outcome is
        // posted to uploadExcelData.
        handleObservable(mRepository.uploadAftersalesExcel(filePath, afterApplicationPk), uploadExcelData);
    }

    /**
     * 撤销售后申请
     */
    public MutableLiveData<Ret2> revokeAftersalesApply(String afterNumber) {
        // A fresh holder per call keeps one revoke result from reaching observers of an earlier
        // call.
        datas = new MutableLiveData<>();
        handleObservable(mRepository.revokeAftersalesApply(afterNumber), datas);
        return datas;
    }

    /**
     * 下载文件
     */
    public MutableLiveData<Ret2> downloadFile(String fileUrl, String filePath) {
        // The local copy is captured by the subscriber lambdas, so this call's result goes to this
        // call's holder even after a later download reassigns the field.
        MutableLiveData<Ret2> liveData = downloadFileData = new MutableLiveData<>();
        mRepository.downloadFile(fileUrl)
                .flatMap((Function<ResponseBody, ObservableSource<Ret2<Void>>>) body -> {
                    InputStream is = null;
                    // The copy works in 1024-byte chunks.
                    byte[] buf = new byte[1024];
                    int len;
                    FileOutputStream fos = null;
                    try {
                        File file = new File(filePath);
                        try {
                            is = body.byteStream();
                            fos = new FileOutputStream(file);
                            // read returns -1 at end of stream; each chunk writes only the len
                            // bytes read, so a 2500-byte body is written as 1024, 1024 and 452
                            // bytes.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            // Data is flushed before the streams are closed in the finally block.
                            fos.flush();
                        } finally {
                            // The finally block closes the input stream, the file stream and the
                            // body even when the copy throws, and closeQuietly skips nulls left by
                            // an early failure.
                            closeQuietly(is);
                            closeQuietly(fos);
                            closeQuietly(body);
                        }
                        // Success is reported as a Ret2 with Ret2.Success and a fixed message
                        // rather than any file data.
                        return Observable.just(Ret2.newData(Ret2.Success, "下载成功"));
                    } catch (Exception e) {
                        // Any exception, from opening the file or from reading or writing, becomes
                        // an error with a fixed message, which the subscriber posts as a Fail
                        // Ret2; the original exception text is not passed on.
                        return Observable.error(new Throwable("下载失败"));
                    }

                }).compose(globalErrorTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribeOn(Schedulers.newThread())
                .doFinally(() -> hideDialog())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(address -> liveData.postValue(address),
                        throwable -> liveData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage())));
        // Returns the holder created at the start of this call, the same one the subscriber posts
        // to.
        return downloadFileData;
    }

    /**
     * Does nothing for null; a RuntimeException from close is rethrown, while any checked
     * exception such as IOException is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 地址是否有权限的接口
     */
    public MutableLiveData<Ret2> getTemAddressPermissions() {
        // Replaces datas with a new holder and uses the false form of handleObservable.
        datas = new MutableLiveData<>();
        handleObservable(mRepository.getTemAddressPermissions(), datas,false);
        return datas;
    }

    /**
     * 获取地址
     */
    public MutableLiveData<Ret2> searchSaveEmail(SearchSaveEmailRequest searchSaveEmailRequest) {
        // As with the other methods that return a LiveData, the caller must observe the returned
        // instance, since datas is replaced on the next such call.
        datas = new MutableLiveData<>();
        handleObservable(mRepository.searchSaveEmail(searchSaveEmailRequest), datas);
        return datas;
    }

    /**
     * 上传文件
     */
    public void uploadEmailFile(String filePath) {
        // This chain composes no globalErrorTransformer, so errors arrive at the error consumer
        // exactly as the repository reports them.
        mRepository.uploadEmailFile(filePath)
                .doOnSubscribe(disposable -> showDialog())
                .subscribeOn(Schedulers.newThread())
                .doFinally(() -> hideDialog())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(uploadEmailFile -> uploadEmailFileData.postValue(uploadEmailFile), throwable -> {
                    // A failure is reported by building an UploadEmailFileData with code 400 and
                    // the throwable's message, so observers tell success from failure by the code.
                    UploadEmailFileData uploadEmailFile = new UploadEmailFileData();
                    uploadEmailFile.setCode(400);
                    uploadEmailFile.setMsg(throwable.getMessage());
                    uploadEmailFileData.postValue(uploadEmailFile);
                });
    }
}
