/*
 * Holds server addresses as string constants; fields of an interface are implicitly public static
 * final, so any class can read them directly. Most are relative paths under one common prefix,
 * grouped by feature under heading comments, and must be joined to a base address before use. A
 * few at the top point at web pages, and one is a full address with its own scheme and host. Each
 * value has to match a server route, so change it only together with that route.
 */
package com.norvefen.b2bm.data.source.remote;

public interface ApiUrl {

    /**
     * These four point at web pages ending in .jsp or .html rather than at data endpoints, and
     * lack the prefix the later paths share.
     */
    String product_detail_url = "cloud/H5/productDetail/productDetail.jsp";
    String notice_detail_url = "cloud/H5/notice/noticeDetail.jsp";
    String privacy_url = "cloud/H5/privacy.html";
    String service_url = "cloud/H5/service.html";
    /**
     * The only value here with a scheme and host, so it must not be joined to the base address
     * like the others.
     */
    String baidu_location_url = "http://api.map.baidu.com/geocoder";

    /**
     * 账号相关，包含消息通知、用户信息等
     */
    String query_notice_list_url = "yuwellprogram/cloud/account/queryNoticeList";
    /**
     * query_notice_list_url and get_notice_list_url, and likewise the two detail constants, reach
     * different routes, queryNotice versus getNoticeDetail, so choose by value rather than by the
     * similar names.
     */
    String query_notice_detail_url = "yuwellprogram/cloud/account/queryNotice";


    String get_banner_info = "yuwellprogram/cloud/account/bannerInfo";
    String notice_pop_url = "yuwellprogram/cloud/account/notice-popup";
    String check_version_url = "yuwellprogram/cloud/home/checkAndroidAppVersion";
    String get_notice_list_url = "yuwellprogram/cloud/account/getNoticeList";
    String get_new_notice_pop_window = "yuwellprogram/cloud/account/getNewNotice";
    String get_notice_detail_url = "yuwellprogram/cloud/account/getNoticeDetail";
    String query_notice_noread_first_url = "yuwellprogram/cloud/account/queryNoReadNoticeList";
    String query_notice_number_url = "yuwellprogram/cloud/account/getNoticeNumber";
    String get_message_detail_list_url = "yuwellprogram/cloud/account/getAppNoticeList";
    String get_message_new_one_list_url = "yuwellprogram/cloud/account/getAppNotices";
    String user_province_url = "yuwellprogram/cloud/home/getCurrentUser";
    String need_fill_email = "yuwellprogram/cloud/user/needFillInTheEmail";

    /**
     * Upload and save use different route segments, flee and user, so they are two separate
     * requests.
     */
    String upload_email_file = "yuwellprogram/cloud/flee/uploadFlee";
    String search_save_email = "yuwellprogram/cloud/user/saveEmaliManInfo";
    String download_notice_medias = "yuwellprogram/cloud/account/downNoticeMedias";
    String read_notice = "yuwellprogram/cloud/account/readNotice";

    /**
     * 商城相关，包含分类、详情、收藏、搜索等
     */

    String get_firstandsecond_category_url = "yuwellprogram/cloud/product/getFirstAndSecondCategory";
    String get_secondandThird_category_url = "yuwellprogram/cloud/product/getSecondAndThirdCategoryByFirst";
    String search_material_url = "yuwellprogram/cloud/product/getProductListByCategory";
    String get_product_detail_url = "yuwellprogram/cloud/product/getProductDetail";
    /**
     * This and search_product_list_url go through the solr segment, not the product segment used
     * by the category and detail lookups around them.
     */
    String get_product_list_by_code_url = "yuwellprogram/cloud/solr/byCategory";
    String get_wish_list_url = "yuwellprogram/cloud/product/getWishList";

    String search_product_list_url = "yuwellprogram/cloud/solr/product";

    /**
     * Re-adding to the cart lives under order/cart, while the other cart paths in this interface
     * sit directly under cart.
     */
    String add_cart_again_url = "yuwellprogram/cloud/order/cart/addCartAgain";


    /**
     * 订单相关，包含物流、开票、返利等
     */
    String get_order_list_url = "yuwellprogram/cloud/order/getOrderList";
    String get_order_detail_url = "yuwellprogram/cloud/order/getOrderDetail";
    String get_order_rebate_url = "yuwellprogram/cloud/order/getErpRebateInfo";
    String validation_Order_url = "yuwellprogram/cloud/order/validationOrder";
    String cancel_order_url = "yuwellprogram/cloud/order/cancelOrder";
    String del_order_url = "yuwellprogram/cloud/order/logicDelOrder";
    String get_transport_detail_url = "yuwellprogram/cloud/transport/transportDetail";
    String query_urgent_count = "yuwellprogram/cloud/settlement/queryUrgentCount";
    String down_transport_info = "yuwellprogram/cloud/transport/downTransportInfo";
    String select_invoice_express = "yuwellprogram/cloud/invoiceLogistics/selectAllLogisticsApp";
    String get_invoice_express_detail = "yuwellprogram/cloud/invoiceLogistics/viewInvoiceByPk";
    String query_rebate_datas = "yuwellprogram/cloud/rebate/queryRebateData";
    String transport_Valuation_url = "yuwellprogram/cloud/transport/transportValuation";
    String upload_transport_photo_url = "yuwellprogram/cloud/transport/uploadToOss";
    String reject_rebate = "yuwellprogram/cloud/rebate/rejectRebate";
    String scan_record_url = "yuwellprogram/cloud/rebate/scanRecord";
    String download_rebate_contract_file = "yuwellprogram/cloud/rebate/contractFiledownload";
    String get_cart_detail_ByPk = "yuwellprogram/cloud/cart/getCartForPk";

    /**
     * 账户设置相关，包含合同、委托发货等
     */
    String sign_transitional_contract_url = "yuwellprogram/cloud/transitional/signContract";
    String fill_entrusted_shipment_contact = "yuwellprogram/cloud/entrusted/fillEntrustedShipmentContact";
    String get_shipment_authority = "yuwellprogram/cloud/entrusted/getShipmentAuthority";
    String check_transitional_contract_url = "yuwellprogram/cloud/transitional/checkTransitionalContract";// 查询当前是否签订过授权合同
    String download_contract_url = "yuwellprogram/cloud/contractManager/downContractT";// 下载合同
    String download_contract_template_url = "yuwellprogram/cloud/contractManager/downNorvefenContractT";// 下载合同模板信息
    String sign_rebate_conract = "yuwellprogram/cloud/rebate/signConract";// 签订返利合同

    /**
     * Filed after the account-settings group, but its route is under settlement like the payment
     * paths below.
     */
    String filter_payment_mode_url = "yuwellprogram/cloud/settlement/filterPaymentMode";

    /**
     * 结算、支付相关
     */
    String modify_elevator_url = "yuwellprogram/cloud/settlement/modifyElevator";
    String order_pay_url = "yuwellprogram/cloud/settlement/payment";
    String confirm_receipt_url = "yuwellprogram/cloud/transport/confirmReceipt";

    /**
     * 放行相关
     */
    String cloud_release_url = "yuwellprogram/cloud/release/getCloudReleaseData";
    String cloud_judge_release_url = "yuwellprogram/cloud/release/cloudJudgeRelease";

    /**
     * 地址、购物车、结算及售后相关
     */
    String get_cart_count_url = "yuwellprogram/cloud/cart/getCartCount";//获取购物车的结果数量
    String get_consign_addr_apply_code_url = "yuwellprogram/cloud/behalfAddress/getCode";//获取代发地址的验证码
    String upload_consign_addr_apply_file_url = "yuwellprogram/cloud/behalfAddress/upload";
    String query_ecstore_url = "yuwellprogram/cloud/settlement/ecstores";
    String add_behalf_address = "yuwellprogram/cloud/behalfAddress/addBehalfAddress";
    String query_displatform_url = "yuwellprogram/cloud/settlement/queryDisPlatform";
    String cart_product_list_url = "yuwellprogram/cloud/cart/getCart";
    String get_tem_address_permissions = "yuwellprogram/cloud/behalfAddress/getTemAddressPermissions";//验证是否注册代发地址和有没有审批通过
    /**
     * The three address lookups differ in casing, with Districts taking a capital D; the path part
     * of a URL is case-sensitive, so keep each value as written.
     */
    String get_city_url = "yuwellprogram/cloud/address/query/city";
    String get_district_url = "yuwellprogram/cloud/address/query/Districts";
    String get_region_url = "yuwellprogram/cloud/address/query/region";
    String modify_address_url = "yuwellprogram/cloud/address/query/modifyAddress";
    /**
     * Names and routes cross over here: cart_submit_url reaches submitOrderCheck, while
     * submit_pay_url further down reaches submitCart.
     */
    String cart_submit_url = "yuwellprogram/cloud/settlement/submitOrderCheck";
    String query_cart_product_url = "yuwellprogram/cloud/settlement/queryCartProduct";
    String query_cart_product_for_pk_url = "yuwellprogram/cloud/settlement/queryCartProductForPK";
    String query_track_mode_url = "yuwellprogram/cloud/settlement/queryTrackMode";
    String query_track_speed_url = "yuwellprogram/cloud/settlement/queryTrackSpeed";
    String update_cart_url = "yuwellprogram/cloud/cart/updateCart";
    String searchCategoryProductList_url = "yuwellprogram/cloud/product/searchCategoryProductList";
    String search_my_coupon = "yuwellprogram/cloud/coupon/getCouponList";
    String query_apply_status_url = "yuwellprogram/cloud/afterApplication/selectAfterApplicationPage";
    String ali_pay_url = "yuwellprogram/cloud/order/app/pay";
    /**
     * Two upload routes under settlement, the plain one and uploadFileHealthy; deleteFile below
     * sits in the same segment.
     */
    String upload_file_url = "yuwellprogram/cloud/settlement/uploadFile";
    String upload_file_url_health = "yuwellprogram/cloud/settlement/uploadFileHealthy";
    String delete_file_url = "yuwellprogram/cloud/settlement/deleteFile";
    String submit_pay_url = "yuwellprogram/cloud/settlement/submitCart";
    String download_contract_lock = "yuwellprogram/cloud/account/downAccountStatement";//下载账户对账单
    /**
     * The after-sales constants from here to the end all use the afterApplication segment, and
     * each carries its purpose beside it.
     */
    String create_after_application = "yuwellprogram/cloud/afterApplication/creatAfterApplicationPk";//创建售后单
    String delete_whole_apply = "yuwellprogram/cloud/afterApplication/deleteAfterApplicationByPk";//删除整个售后单
    String upload_aftersales_excel = "yuwellprogram/cloud/afterApplication/uploadApplication";//上传售后单excel文件
    String update_apply_file = "yuwellprogram/cloud/afterApplication/updateFile";//更新售后单文件
    String download_aftersales_excel = "yuwellprogram/cloud/afterApplication/downApplicationTemplate";//下载售后单excel模板
    String update_after_application_data = "yuwellprogram/cloud/afterApplication/insertOrUpdateData";//快速添加修改产品数据
    String delete_apply_file_by_pk = "yuwellprogram/cloud/afterApplication/deleteFileByPk";//删除单条售后表文件
    String delete_after_application_data = "yuwellprogram/cloud/afterApplication/deleteAfterApplicationDataByPk";//删除单条售后数据
    /**
     * Withdrawing uses revokeApplication, a separate route from removing the whole application
     * through delete_whole_apply.
     */
    String revoke_aftersales_apply = "yuwellprogram/cloud/afterApplication/revokeApplication";//售后单撤回
    String select_after_application_by_pk = "yuwellprogram/cloud/afterApplication/selectAfterApplicationByPk";//根据PK获取售后单详情
}
