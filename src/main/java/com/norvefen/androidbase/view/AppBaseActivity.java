/*
 * Base activity that holds a progress-dialog helper and a toast helper, creates both in onCreate
 * and uses them in the show, set and dismiss wrappers, so subclasses must call super.onCreate
 * before using any of those wrappers. It also offers small window helpers for a translucent status
 * bar and for hiding the soft keyboard.
 */
package com.norvefen.androidbase.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norvefen.androidbase.tool.ProgressDialogUtil;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.androidbase.tool.Version;

public abstract class AppBaseActivity extends AppCompatActivity {

    ProgressDialogUtil progressDialogUtil;

    ToastUtil toastUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog helper is built with the activity itself, while the toast helper gets the
        // application context, so toasts keep no reference to this activity.
        progressDialogUtil = new ProgressDialogUtil(this);
        toastUtil = new ToastUtil(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed on destroy so one still showing is not left tied to the finished
        // activity.
        dismissProgressDialog();
    }

    protected void showProgressDialog(int message) {
        progressDialogUtil.showProgressDialog(message);
    }

    protected void setProgressDialogMessage(int message) {
        progressDialogUtil.setProgressDialogMessage(message);
    }

    public void dismissProgressDialog() {
        progressDialogUtil.dismissProgressDialog();
    }

    protected Intent getDefaultIntent(Class<?> cls) {
        return new Intent(this, cls);
    }

    public void showMessage(int messageRes) {
        toastUtil.showToast(messageRes);
    }

    public void showMessage(String messageContent) {
        toastUtil.showToast(messageContent);
    }

    protected void setStatusBarTranslucent() {
        if (Version.hasKitKat()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void hideKeyboardForCurrentFocus() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        if (getCurrentFocus() != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
