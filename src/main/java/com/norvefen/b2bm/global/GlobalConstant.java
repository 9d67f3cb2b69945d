/*
 * Holds app-wide constants: business status strings, message type codes, content types, key names,
 * file paths, payment codes, Glide image options and two maps between status codes and display
 * labels. Everything is static, so each value is fixed when the class first loads, and the storage
 * paths read the external storage root only once. Both maps use double-brace initialization, so
 * each is an anonymous HashMap subclass filled in its instance initializer.
 */
package com.norvefen.b2bm.global;

import android.os.Environment;

import com.bumptech.glide.request.RequestOptions;
import com.norvefen.b2bm.R;

import java.util.HashMap;

public class GlobalConstant {

    public static final int ALI_SDK_PAY_FLAG = 1;


    public static final String ORGANIZATION_FREEZE = "CLOSED";//组织停用
    public static final String DEPARTMENT_HEALTH_1001 = "1001";//居家
    public static final String DEPARTMENT_HEALTH_6002 = "6002";//集采
    public static final String E_DEPART = "1002";//e商城


    //以下业务状态中英文
    public static final String REVOKE = "已撤回";
    public static final String CHECKING = "审核中";
    public static final String REJECTED = "已驳回";
    public static final String AGREE = "已同意";
    public static final String TOCHECK = "待审核";

    public static final String CONTENT_TYPE_STREAM = "application/octet-stream";
    public static final String CONTENT_TYPE_MULTIPART = "multipart/form-data";
    /**
     * Compile-time concatenation yields the single constant "application/json; charset=UTF-8".
     */
    public static final String CONTENT_TYPE_JSON = "application/json; " + "charset=UTF-8";
    public static final String MESSAGE_ORDER = "ORDER";
    public static final String MESSAGE_PRODUCT = "PRODUCT";
    public static final String MESSAGE_PROMOTION = "PROMOTION";
    public static final String MESSAGE_CONTRACT = "CONTRACT";
    public static final String MESSAGE_SHARE = "SHARE";
    /**
     * PushReceiver compares an opened notification's type to this value: a match opens the notice
     * screen, and any other type opens the message screen.
     */
    public static final String MESSAGE_NOTICE = "NOTICE";
    public static final String MESSAGE_OTHER = "OTHER";
    public static final String MESSAGE_ACCOUNT = "ACCOUNT";
    public static final String MESSAGE_SALE_AFTER = "AFTERAPPLICATION";
    public static final String MESSAGE_RECONCILIATION = "RECONCILIATION";

    public static final String AFTER_SALE_ORDER_ADD = "add";
    public static final String AFTER_SALE_ADD = "ADD";

    public static final String SP_UTILS_NAME = "com_norvefen_b2bm";
    public static final String SP_PHONE = "phone";
    public static final String SP_PWD = "pwd";
    public static final String SP_TOKEN = "token";
    public static final String SP_HISTORY_SEARCH = "history_search";
    public static final String SP_ORGANIZATIONINFO = "organizationinfo";
    public static final String SP_USER = "user";
    public static final String SP_COUNT_ = "count_";
    public static final String SP_APPLY_PLATFORM = "apply_platform";
    public static final String SP_APPLY_PROVINCE = "apply_province";
    public static final String SP_APPLY_Addr = "apply_addr";
    public static final String SP_CURRENT_USERPK = "current_user_pk";

    /**
     * Appended to APK_DOWN_DIR to form APK_DOWN_PATH.
     */
    public static final String APK_DOWN_NAME = "norvefen.apk";

    public static final int APPLY_LIST_REFRESH = 48;
    public static final int APPLY_DATA_FIX = 49;

    /**
     * 购物车附件
     */
    public static final String ATTACHMENT_TYPE_CART = "entryAttachment";
    /**
     * 付款附件
     */
    public static final String ATTACHMENT_TYPE_PAY = "transferVoucher";
    /**
     * 申请单附件
     */
    public static final String ATTACHMENT_TYPE_COMMON = "attachment";

    /**
     * Read once, when the class loads, so it keeps the storage root current at that moment. For
     * example, "<root>/norvefen/", with "aftersales/" appended below.
     */
    public static final String FILE_BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/norvefen/";
    /**
     * Built from FILE_BASE_PATH, which must stay declared above, because a simple-name reference
     * to a later static field here is an illegal forward reference. The result is
     * "<root>/norvefen/aftersales/".
     */
    public static final String FILE_AFTERSALES_PATH = FILE_BASE_PATH + "aftersales/";


    /**
     * Reads the storage root again on its own instead of reusing FILE_BASE_PATH. It gives
     * "<root>/norvefen/apk/", but it will not follow an edit to FILE_BASE_PATH.
     */
    public static final String APK_DOWN_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/norvefen/apk/";
    /**
     * Resolves to "<root>/norvefen/apk/norvefen.apk".
     */
    public static final String APK_DOWN_PATH=APK_DOWN_DIR+APK_DOWN_NAME;

    public static final String PAY_TYPE_TRANSFER = "TRANSFER"; //付款方式 转账
    public static final String PAY_TYPE_CREDIT = "CREDIT"; //付款方式 其他方式
    public static final String PAY_TYPE_ALIPAY = "ALIPAY"; //付款方式 支付宝


    public static final String SALES_ORDER = "SALES_ORDER";


    /**
     * Maps order status codes to display labels. HashMap.get returns null for any code outside
     * these ten entries.
     */
    public static HashMap<String, String> ORDER_TYPE_MAP = new HashMap<String, String>() {{
        put("CHECKED", "已审核");
        put("SHIPPING", "待发货");
        put("CHECKING", "审核中");
        put("ALL", "全部发货");
        put("AUTOCANCELLED", "资信超时取消");
        put("CANCELLED", "已取消");
        put("ALLSIGN", "全部签收");
        put("PARTIAL", "部分发货");
        put("UNPAID", "待支付");
        put("WAIT_VALIDATION", "待确认");
    }};



    /**
     * Uses one drawable as the placeholder while loading, the fallback when the load model is null
     * and the error image on failure. OPTIONS_BIG, OPTIONS_BANNER and OPTIONS_PRODUCT_TRACE_IMG
     * follow the same pattern.
     */
    public static final RequestOptions OPTIONS = new RequestOptions()
            .placeholder(R.mipmap.ic_empty_default_small)
            .fallback(R.mipmap.ic_empty_default_small)
            .error(R.mipmap.ic_empty_default_small);
    /**
     * Shows one drawable while the request runs and a different one for a null model or a failure.
     */
    public static final RequestOptions OPTIONS_LOADING = new RequestOptions()
            .placeholder(R.mipmap.ic_empty_default_loading)
            .fallback(R.mipmap.ic_empty_default_gray_boder)
            .error(R.mipmap.ic_empty_default_gray_boder);
    public static final RequestOptions OPTIONS_BIG = new RequestOptions()
            .placeholder(R.mipmap.ic_empty_default_big)
            .fallback(R.mipmap.ic_empty_default_big)
            .error(R.mipmap.ic_empty_default_big);
    public static final RequestOptions OPTIONS_BANNER = new RequestOptions()
            .placeholder(R.mipmap.ic_empty_home_banner)
            .fallback(R.mipmap.ic_empty_home_banner)
            .error(R.mipmap.ic_empty_home_banner);

    public static final RequestOptions OPTIONS_PRODUCT_TRACE_IMG = new RequestOptions()
            .placeholder(R.mipmap.ic_norvefen_gray)
            .fallback(R.mipmap.ic_norvefen_gray)
            .error(R.mipmap.ic_norvefen_gray);

    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public static final String REBATE_APPROVED = "APPROVED";//审核通过 对应状态 审核通过
    /**
     * Has no label of its own in REBATE_TYPE_MAP; it is folded into the to-be-confirmed filter
     * below.
     */
    public static final String REBATE_CUSTOMERREJECT = "CUSTOMERREJECT";
    public static final String REBATE_OAREJECT = "OAREJECT";//审核驳回
    public static final String REBATE_REVIEW = "REVIEW";//审核中
    public static final String REBATE_TOBECONFIRM = "TOBECONFIRM";//待确认
    public static final String REBATE_SIGNING = "SIGNING";//签署中
    /**
     * These three codes appear in no REBATE_TYPE_MAP value, so no filter label there selects them.
     */
    public static final String REBATE_SALESALLOWANCE = "SALESALLOWANCE";
    public static final String REBATE_CASHBACK = "CASHBACK";
    public static final String REBATE_TICKETDISCOUN = "TICKETDISCOUN";

    /**
     * Maps filter labels to status codes, the reverse direction of ORDER_TYPE_MAP. The
     * to-be-confirmed label yields the comma-joined "TOBECONFIRM,CUSTOMERREJECT", so one filter
     * covers both states.
     */
    public static HashMap<String, String> REBATE_TYPE_MAP = new HashMap<String, String>() {{
        put("全部", "");
        put("待确认", REBATE_TOBECONFIRM+","+REBATE_CUSTOMERREJECT);//客户驳回 待确认状态处理一下
        put("审核中", REBATE_REVIEW);
        put("审核通过", REBATE_APPROVED);
        put("驳回", REBATE_OAREJECT);
        put("签署中", REBATE_SIGNING);
    }};
}
