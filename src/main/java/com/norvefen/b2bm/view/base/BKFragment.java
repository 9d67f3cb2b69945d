package com.norvefen.b2bm.view.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Fragment base that binds ButterKnife views once the subclass's view exists. Subclasses inflate
 * their own layout in onCreateView.
 */
public class BKFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void showMessage(int messageRes) {
        ToastUtils.showShort(messageRes);
    }

    public void showMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
