/*
 * Fragment base whose toast helper is built on attach from the application context, so toasts do
 * not hold the activity.
 */
package com.norvefen.androidbase.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.norvefen.androidbase.tool.ToastUtil;

/**
 * Base fragment of the library: toasts, like {@link AppBaseActivity}'s messages.
 */
public class AppBaseFragment extends Fragment {

    private ToastUtil toastUtil;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        toastUtil = new ToastUtil(context.getApplicationContext());
    }

    /**
     * Works only after onAttach; before it toastUtil is null.
     */
    public void showToast(String content) {
        toastUtil.showToast(content);
    }
}
