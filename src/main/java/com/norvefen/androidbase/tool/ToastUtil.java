package com.norvefen.androidbase.tool;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts; a new one replaces the one still on screen.
 */
public class ToastUtil {

    private final Context context;

    private Toast toast;

    public ToastUtil(Context context) {
        this.context = context;
    }

    public void showToast(int messageRes) {
        showToast(context.getString(messageRes));
    }

    public void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
