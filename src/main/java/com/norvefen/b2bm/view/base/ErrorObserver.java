/*
 * Reacts to GlobalError values emitted by LiveData by building one text from the error type, then
 * either toasting it or handing it to a subclass hook. Subclasses that return false from
 * showErrorMessage receive the text in getMessage instead, as the observers in the base activity
 * and fragment do.
 */
package com.norvefen.b2bm.view.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.base.exception.GlobalError;

import retrofit2.HttpException;

/**
 * Turns a GlobalError into one user message. TYPE_OTHER passes the throwable's text through,
 * TYPE_TIMEOUT gives a timeout notice, and TYPE_HTTP with HTTP 401 also logs out.
 */
public class ErrorObserver implements Observer<GlobalError> {

    private ToastUtil toastUtil;

    private Context context;

    public ErrorObserver(Context context) {
        this.context = context;
        this.toastUtil = new ToastUtil(context);
    }

    @Override
    public void onChanged(@Nullable GlobalError globalError) {
        // The resource looked up is named "error_" plus the numeric type, so a type of 3 looks for
        // "error_3"; a result of zero or less means no such string exists.
        int stringId = ResourceUtil.getStringId(context, "error_" + globalError.type);
        if (stringId > 0) {
            context.getString(stringId);
        }

        // The throwable's text is read before branching because only the TYPE_OTHER branch uses it
        // as the message.
        String throwErrorMessage = globalError.throwable.getMessage();
        StringBuilder errorMessage = new StringBuilder();
        if (globalError.type == GlobalError.TYPE_OTHER) {
            if (!TextUtils.isEmpty(throwErrorMessage)) {
                errorMessage.append(throwErrorMessage);
            }
        } else if (globalError.type == GlobalError.TYPE_TIMEOUT) {
            errorMessage.append("网络链接超时请检查");
        } else if (globalError.type == GlobalError.TYPE_HTTP) {
            // 401：登录失效，退出登录
            if (globalError.throwable instanceof HttpException) {
                // Only a 401 produces text for TYPE_HTTP; other status codes, or a throwable that
                // is not an HttpException, leave the message empty, so nothing is shown.
                if (((HttpException) globalError.throwable).code() == 401) {
                    // The logout runs before the text is shown, whichever route the text takes
                    // afterwards.
                    CommonUtil.logOut(context);
                    errorMessage.append(",");
                    errorMessage.append("登录信息失效，请重新登录");
                }
            }

        }
        // Nothing is shown when no branch produced text, for example TYPE_OTHER with an empty
        // throwable message.
        if (!TextUtils.isEmpty(errorMessage.toString())) {
            if (showErrorMessage()) {
                toastUtil.showToast(errorMessage.toString());
            } else {
                getMessage(errorMessage.toString());
            }
        }
    }

    /**
     * Default hook: true toasts the text here; subclasses return false to handle it themselves.
     */
    protected boolean showErrorMessage() {
        return true;
    }

    ;

    /**
     * Receives the built text only when showErrorMessage returns false; by default it does
     * nothing.
     */
    protected void getMessage(String message) {
    }

    ;
}
