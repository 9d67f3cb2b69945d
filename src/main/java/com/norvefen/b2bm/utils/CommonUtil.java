/*
 * Static helpers shared by the screens. Session state lives in two places that must stay in step:
 * the named SPUtils store and the fields of B2BApplication. logOut and cleanLoginCacheDatas clear
 * both, while the department checks and push registration read only the in-memory fields. Starting
 * another app goes through startOutside, which adds NEW_TASK for a non-Activity context and turns
 * a missing handler into a toast. The remaining methods validate and format text.
 */
package com.norvefen.b2bm.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.ServerAddress;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.view.activity.HomeActivity;

import org.apache.commons.lang3.RandomUtils;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CommonUtil {

    /**
     * The authority passed to FileProvider.getUriForFile. It has to equal the authority of a
     * FileProvider declared in the manifest whose paths cover the file; otherwise that call throws
     * IllegalArgumentException.
     */
    private static final String FILE_PROVIDER = "com.norvefen.b2bm.FileProvider1";

    //健康部门（居家、集采）：常规/呼吸机两个购物车
    private static final List<String> HEALTH_DEPARTMENTS =
            Arrays.asList(GlobalConstant.DEPARTMENT_HEALTH_1001, GlobalConstant.DEPARTMENT_HEALTH_6002);
    //OTC（血糖）部门：常规/渠道两个购物车
    private static final List<String> OTC_DEPARTMENTS = Arrays.asList("3001", "3002", "3003", "3004", "3099");

    private static final List<String> IMAGE_SUFFIXES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    private static SPUtils sp() {
        return SPUtils.getInstance(GlobalConstant.SP_UTILS_NAME);
    }

    // ---------------------------------------------------------------- session

    /**
     * @return the saved login: the phone for SMS logins, otherwise the account name ("" for guests)
     */
    public static String getLoginUser() {
        // A non-empty saved phone wins. For example, phone "" with user "abc" gives "abc", and
        // with neither saved the result is "".
        String phone = sp().getString(GlobalConstant.SP_PHONE, "");
        return TextUtils.isEmpty(phone) ? sp().getString(GlobalConstant.SP_USER, "") : phone;
    }

    public static void setOrganizationInfo(OrganizationData data) {
        if (data == null) {
            sp().remove(GlobalConstant.SP_ORGANIZATIONINFO);
        } else {
            sp().put(GlobalConstant.SP_ORGANIZATIONINFO, new Gson().toJson(data));
        }
    }

    /**
     * @return the saved organization, or null if none was chosen
     */
    public static OrganizationData getOrganizationInfo() {
        String json = sp().getString(GlobalConstant.SP_ORGANIZATIONINFO, "");
        // A missing or empty value means no organization. Otherwise the object is rebuilt from the
        // JSON written by setOrganizationInfo.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, OrganizationData.class);
    }

    public static boolean isHealthDepartment() {
        // Reads the in-memory organization, not the saved one. So this is false until
        // B2BApplication.organizationData is set, and false again after logOut or
        // cleanLoginCacheDatas.
        OrganizationData data = B2BApplication.getInstance().organizationData;
        return data != null && HEALTH_DEPARTMENTS.contains(data.getOrganizationId());
    }

    public static boolean isOTCDepartment() {
        OrganizationData data = B2BApplication.getInstance().organizationData;
        return data != null && OTC_DEPARTMENTS.contains(data.getOrganizationId());
    }

    /**
     * Ends the session (also on HTTP 401): clears the saved and in-memory login and lets
     * HomeActivity reset itself and open the login screen.
     */
    public static void logOut(Context context) {
        // Clears the whole store, not only the session keys, so every other value kept there is
        // lost as well.
        sp().clear();
        B2BApplication app = B2BApplication.getInstance();
        app.isLogin = false;
        app.loginModel = null;
        app.organizationData = null;
        HomeActivity.logout(context);
    }

    /**
     * The login screen starts from a clean state: no saved session and a guest in memory.
     */
    public static void cleanLoginCacheDatas(Context context) {
        SPUtils sp = sp();
        // Only these six keys are removed, and other values in the store survive. Unlike logOut,
        // this opens no screen.
        sp.remove(GlobalConstant.SP_TOKEN);
        sp.remove(GlobalConstant.SP_CURRENT_USERPK);
        sp.remove(GlobalConstant.SP_PWD);
        sp.remove(GlobalConstant.SP_USER);
        sp.remove(GlobalConstant.SP_PHONE);
        sp.remove(GlobalConstant.SP_ORGANIZATIONINFO);
        B2BApplication app = B2BApplication.getInstance();
        app.isLogin = false;
        app.loginModel = null;
        app.organizationData = null;
    }

    /**
     * Push alias "<userPK>@<entryPK>" and tags {userPK, organizationPk} of the current session.
     */
    public static void setJpushAlainTag(Context context) {
        B2BApplication app = B2BApplication.getInstance();
        // Both the user and the organization are needed to build the alias and the tags. If either
        // is missing, nothing is registered.
        if (app.loginModel == null || app.organizationData == null) {
            return;
        }
        //请求序列号，用于区分每一次设置的结果
        if (app.jpushAlainSeq == 0) {
            // The sequence is drawn once and then reused. A value of 0 means "not yet drawn", so a
            // draw that yields 0 is simply drawn again on the next call.
            app.jpushAlainSeq = RandomUtils.nextInt();
        }
        String userPk = app.loginModel.getCurrentUserPK();
        JPushInterface.setAlias(context, app.jpushAlainSeq, userPk + "@" + app.organizationData.getEntryPK());

        if (app.jpushTagSeq == 0) {
            app.jpushTagSeq = RandomUtils.nextInt();
        }
        Set<String> tags = new HashSet<>();
        tags.add(userPk);
        tags.add(app.organizationData.getOrganizationPk());
        JPushInterface.setTags(context, app.jpushTagSeq, tags);
    }

    /**
     * SP key of the "show the update dialog" flag; a cancelled update is asked again the next day.
     */
    public static String getVersionUpdateKey() {
        // The key is "version_update_" followed by today's date as yyyyMMdd. It therefore changes
        // at local midnight, and a flag stored under the previous day's key no longer applies.
        return "version_update_" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()));
    }

    // ---------------------------------------------------------------- navigation, files

    /**
     * Opens an activity with a shared-element transition from the given view.
     */
    public static void JumpToActivity(Context context, Class<?> cls, View view, String transitionName) {
        Intent intent = new Intent(context, cls);
        // A scene transition needs an Activity. Any other context gets a plain start with
        // NEW_TASK, and the view and transition name go unused.
        if (context instanceof Activity) {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, transitionName);
            context.startActivity(intent, options.toBundle());
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the address in the system browser.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ServerAddress.apply(url)));
        startOutside(context, intent);
    }

    public static void installAPK(Context context, File file) {
        openFile(context, file, "application/vnd.android.package-archive");
    }

    /**
     * Opens a downloaded spreadsheet with an app that can show it.
     */
    public static void openExcelFile(Context context, String filePath) {
        // The MIME type comes from the path's extension; for example, "report.xlsx" gives "xlsx"
        // and the system's type for it. An extension the system does not know falls back to
        // "application/vnd.ms-excel".
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(filePath)).toString()));
        openFile(context, new File(filePath), TextUtils.isEmpty(type) ? "application/vnd.ms-excel" : type);
    }

    private static void openFile(Context context, File file, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, FILE_PROVIDER, file), type);
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        startOutside(context, intent);
    }

    private static void startOutside(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(R.string.no_application_to_open_file);
        }
    }

    public static boolean isGpsOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Opens the system location settings.
     */
    public static void goToOpenGps(Context context) {
        startOutside(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    // ---------------------------------------------------------------- text

    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean checkPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1\\d{10}$");
    }

    /**
     * Decides image vs video/other by the file name's suffix.
     */
    public static boolean isImage(String fileName) {
        if (TextUtils.isEmpty(fileName) || !fileName.contains(".")) {
            return false;
        }
        // Takes the part after the last dot and lower-cases it. "photo.JPG" gives "jpg" (an
        // image), "a.tar.gz" gives "gz" (not one), and "name." gives "" (not one).
        String suffix = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return IMAGE_SUFFIXES.contains(suffix);
    }

    /**
     * A price such as "100" or "100.20" (at most two decimals).
     */
    public static boolean isNumber(String str) {
        // Rejects leading zeros, signs and a bare dot. "0.5" and "100.20" pass; "01", "-1", ".5"
        // and "1.234" fail.
        return !TextUtils.isEmpty(str) && str.matches("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    }

    /**
     * Only digits, e.g. a product code.
     */
    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && str.matches("^\\d+$");
    }

    /**
     * Amount with thousands separators and two decimals, e.g. 1234567.5 -> "1,234,567.50".
     */
    public static String formatTosepara(double data) {
        // Double.toString keeps the shortest decimal form, so 0.1 stays exactly 0.1. DecimalFormat
        // then rounds half-even, so 2.345 gives "2.34" and 2.355 gives "2.36". The separators
        // follow the default locale.
        return new DecimalFormat("#,##0.00").format(new BigDecimal(Double.toString(data)));
    }

    public static SpannableString setPriceStyle(Context context, String price) {
        return setPriceStyle(context, price, 0);
    }

    /**
     * "¥12.50" with the currency sign and the decimals in a smaller size.
     *
     * @param textSize size in dp of the integer part; 0 keeps the view's own size
     */
    public static SpannableString setPriceStyle(Context context, String price, int textSize) {
        String amount = price == null ? "" : price.trim();
        try {
            // Numeric text is rounded half-up to two decimals: "12.5" gives "12.50", "2.345" gives
            // "2.35", and "1e3" gives "1000.00". Null, empty or non-numeric text stays as given,
            // so "abc" shows "¥abc" and null shows "¥".
            amount = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // not a number: shown as given
        }
        String text = "¥" + amount;
        SpannableString spannable = new SpannableString(text);
        int dot = text.indexOf('.');
        // For "¥12.50" the dot is at index 3. The sign spans 0..1, the integer part 1..3, and
        // ".50" spans 3..6. With no dot, the integer part runs to the end of the text.
        int integerEnd = dot < 0 ? text.length() : dot;
        spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textSize > 0 && integerEnd > 1) {
            spannable.setSpan(new AbsoluteSizeSpan(textSize, true), 1, integerEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (dot >= 0) {
            spannable.setSpan(new AbsoluteSizeSpan(12, true), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * HTML page of a notice: title, time and the notice body, scaled to the screen width.
     */
    public static String getHtmlData(String title, String time, String summary) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}"
                + "body{margin:12px;word-wrap:break-word;}"
                + ".title{font-size:18px;font-weight:bold;text-align:center;}"
                + ".time{font-size:13px;color:#999999;text-align:center;margin:8px 0 12px 0;}</style>"
                + "</head>";
        // Title and time are HTML-escaped. Summary is inserted as markup unchanged, so its own
        // tags and images render. A null value for any of the three becomes empty.
        return "<html>" + head + "<body>"
                + "<div class=\"title\">" + (title == null ? "" : TextUtils.htmlEncode(title)) + "</div>"
                + "<div class=\"time\">" + (time == null ? "" : TextUtils.htmlEncode(time)) + "</div>"
                + (summary == null ? "" : summary)
                + "</body></html>";
    }
}
