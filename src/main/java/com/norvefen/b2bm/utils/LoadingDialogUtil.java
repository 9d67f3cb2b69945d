/*
 * Keeps at most one non-cancellable loading dialog on screen through a process-wide singleton.
 * showLoading builds and shows the dialog only when none is showing, and closeLoading hides it.
 * isLoading records which state is current, so show and close calls must be paired.
 */
package com.norvefen.b2bm.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;
import com.norvefen.b2bm.R;

/**
 *    Desc : 加载进度显示
 */
public class LoadingDialogUtil {
    private AlertDialog dlg;
    private AVLoadingIndicatorView avi;
    private boolean isLoading;

    private LoadingDialogUtil(){
    }

    /**
     * volatile lets the double-checked locking in getInstance hand every thread a fully built
     * instance.
     */
    private static volatile LoadingDialogUtil instance;

    public static LoadingDialogUtil getInstance(){
        if(instance == null){
            synchronized (LoadingDialogUtil.class){
                if(instance == null){
                    instance = new LoadingDialogUtil();
                }
            }
        }

        return instance;
    }

    public void showLoading(Context context){
        // The context must be an Activity, or the cast throws ClassCastException; a null or
        // finishing activity shows nothing.
        if (null != context && !((Activity)context).isFinishing()){
            if (isLoading()) return;
            dlg = new AlertDialog.Builder(context ,R.style.LightDialog).create();
            View v = LayoutInflater.from(context).inflate(R.layout.view_loading,null);
            avi = v.findViewById(R.id.avi);
            // The content view is set after show, because AlertDialog fills its window with its
            // own layout when first shown.
            dlg.show();
            // The back key and outside taps cannot close the dialog, so closeLoading is the only
            // way out and isLoading stays true until it runs.
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);
            dlg.setContentView(v);
            avi.show();
            isLoading = true;
        }
    }

    public void closeLoading(){
        try {
            if (isLoading()){
                if (null != dlg && null != avi){
                    avi.hide();
                    dlg.dismiss();
                }
            }
            // The flag is cleared even if dismiss throws, so a later showLoading is not blocked.
            isLoading = false;
        }catch (Exception e){
            e.printStackTrace();
            isLoading = false;
        }
    }

    public boolean isLoading() {
        return isLoading;
    }


}
