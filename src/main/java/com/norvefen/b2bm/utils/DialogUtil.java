/*
 * Shows a modal AlertDialog with a title and message, built and shown in one call so callers keep
 * no reference to it. The one-button overloads offer only the ensure button. The two-button
 * overloads add a cancel button and build with the MyDialogBuilder style.
 */
package com.norvefen.b2bm.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norvefen.b2bm.R;

/**
 *    Desc : 弹框工具
 */
public class DialogUtil {

    /**
     * 显示对话框
     */
    public static void showConfirmDialog(Context context, String title, String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        // The ensure button only closes the dialog; the caller gets no callback.
        dialog.setTitle(title).setMessage(msg).setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 显示对话框
     */
    public static void showConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        // The caller's listener decides what a press of the ensure button does; a null listener
        // still leaves a button that closes the dialog, since AlertDialog buttons dismiss on
        // click.
        dialog.setTitle(title).setMessage(msg).setPositiveButton(R.string.ensure, listener).create().show();
    }

    /**
     * 显示对话框
     */
    public static void showConfirmDialog(Context context, int title, String msg, DialogInterface.OnClickListener onclickLeft, DialogInterface.OnClickListener onClickRight) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogBuilder);
        // Despite the parameter names, onclickLeft is bound to the positive (ensure) button and
        // onClickRight to the negative (cancel) button; the title here is a string resource id.
        dialog.setTitle(title).setMessage(msg).setPositiveButton(R.string.ensure, onclickLeft).setNegativeButton(R.string.cancel, onClickRight).create().show();
    }

    /**
     * 显示对话框
     */
    public static void showConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener onclickLeft, DialogInterface.OnClickListener onClickRight) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogBuilder);
        // Same as the resource-title overload, but takes the title as text.
        dialog.setTitle(title).setMessage(msg).setPositiveButton(R.string.ensure, onclickLeft).setNegativeButton(R.string.cancel, onClickRight).create().show();
    }


}
