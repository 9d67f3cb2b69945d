package com.norvefen.b2bm.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.norvefen.androidbase.view.ToolbarActivity;
import com.norvefen.b2bm.utils.LoadingDialogUtil;

/**
 * ToolbarActivity plus the helpers the app's screens share: context, toasts and the loading
 * dialog. Views are not bound here; NewBaseActivity (or the subclass itself) binds them.
 */
public abstract class NewToolbarActivity extends ToolbarActivity {

    protected Context mContext;

    protected ToastUtils mToastUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which already runs the subclass's setToolbar.
        mContext = this;
        mToastUtils = ToastUtils.make()
                .setMode("dark")
                .setGravity(Gravity.CENTER, 0, 0);
        super.onCreate(savedInstanceState);
    }

    public void showLoading() {
        LoadingDialogUtil.getInstance().showLoading(this);
    }

    public void closeLoading() {
        LoadingDialogUtil.getInstance().closeLoading();
    }

    public void toastShort(String msg) {
        ToastUtils.showShort(msg);
    }

    public void toastLong(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    protected void onDestroy() {
        // A dialog left open would outlive its window and keep the shared loading flag set.
        closeLoading();
        super.onDestroy();
    }
}
