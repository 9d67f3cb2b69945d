/*
 * Keeps one non-cancelable ProgressDialog per instance, created on the first show and reused
 * after. Showing again only swaps the message, setting a message before any show does nothing, and
 * dismissing keeps the dialog for the next show.
 */
package com.norvefen.androidbase.tool;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal progress dialog per screen, with a message from a string resource.
 */
public class ProgressDialogUtil {

    private final Context context;

    private ProgressDialog progressDialog;

    public ProgressDialogUtil(Context context) {
        this.context = context;
    }

    public void showProgressDialog(int messageRes) {
        // Created only once; later calls reuse it so repeated shows never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(context.getString(messageRes));
        // Skips show() when the dialog is already visible, so a second call only updates the text.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void setProgressDialogMessage(int messageRes) {
        if (progressDialog != null) {
            progressDialog.setMessage(context.getString(messageRes));
        }
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
