/*
 * Base fragment that inflates a layout from getLayoutId, binds ButterKnife views, obtains an
 * activity-scoped view model, and ties the model's loading and error LiveData to a loading dialog
 * and toasts. Setup runs in onViewCreated in a fixed order: helpers, binding, view model,
 * observers, initView, then registerDataObservable. Its hidden flag is saved and reapplied after
 * recreation, and the loading dialog is closed whenever the fragment pauses, stops or is
 * destroyed.
 */
package com.norvefen.b2bm.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norvefen.b2bm.utils.LoadingDialogUtil;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;
import com.norvefen.base.exception.GlobalError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class NewBaseFragment<VM extends NewBaseViewModel> extends Fragment {
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    protected Context mContext;

    protected LoadingDialogUtil mLoadingUtil;

    protected ToastUtils mToastUtils;

    //当前的viewModel
    protected VM mViewModel;

    protected Unbinder unbinder;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whether the fragment is hidden, so onCreate can restore that state after the
        // fragment is recreated.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only on recreation; then a hide or show transaction is committed,
        // so a fragment saved hidden comes back hidden.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager itself adds the returned view to the
        // container.
        return inflater.inflate(getLayoutId(), container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These helpers are assigned here, before the observers are created, because the error
        // observer takes mContext and the show and close methods use the loading and toast
        // helpers. Before this point mLoadingUtil is null, which is why showLoading and
        // closeLoading check it.
        mContext = getContext();
        mLoadingUtil = LoadingDialogUtil.getInstance();
        mToastUtils = ToastUtils.make()
                .setMode("dark")
                .setGravity(Gravity.CENTER, 0, 0);
        // Binding to the inflated view fills the annotated fields before initView runs.
        unbinder = ButterKnife.bind(this, view);

        initViewModel();
        registorUIChangeLiveDataCallBack();
        initView();
        registerDataObservable();
    }

    protected abstract int getLayoutId();

    protected VM getViewModel() {
        return null;
    }

    /**
     * 初始化view和data
     */
    protected abstract void initView();

    /**
     * 注册LiveData观察者
     */
    protected void registerDataObservable() {
    }


    private void initViewModel() {
        mViewModel = getViewModel();
        if (mViewModel == null) {
            Class modelClass;
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                //如果没有指定泛型参数，则默认使用NewBaseViewModel
                modelClass = NewBaseViewModel.class;
            }
            // The activity is passed as the owner, so fragments of the same activity that request
            // the same class share one instance, and it outlives this fragment.
            mViewModel = (VM) createViewModel(getActivity(), modelClass);
        }
    }

    /**
     * The fragment's view lifecycle is the owner, so these observers are removed when this
     * fragment's view is destroyed.
     */
    private void registorUIChangeLiveDataCallBack() {
        //加载对话框显示
        mViewModel.getmUIChange().getShowDialogLiveData().observe(getViewLifecycleOwner(), integer -> showLoading());

        //加载对话框消失
        mViewModel.getmUIChange().getDissDialogLiveData().observe(getViewLifecycleOwner(), unused -> closeLoading());

        // Closes the loading dialog and toasts the throwable's text itself when it is non-empty.
        // It then lets the base class build its typed text, which arrives in getMessage and is
        // toasted too.
        mViewModel.getGlobalErrorLiveData().observe(getViewLifecycleOwner(), new ErrorObserver(mContext) {
            @Override
            public void onChanged(@Nullable GlobalError globalError) {
                closeLoading();
                String throwErrorMessage = globalError.throwable.getMessage();
                if (!StringUtils.isEmpty(throwErrorMessage)) {
                    showToast(throwErrorMessage);
                }
                super.onChanged(globalError);
            }

            @Override
            protected boolean showErrorMessage() {
                return false;
            }

            @Override
            protected void getMessage(String message) {
                showToast(message);
            }
        });
    }

    public void showLoading() {
        if (mLoadingUtil != null) mLoadingUtil.showLoading(mContext);
    }

    public void closeLoading() {
        if (mLoadingUtil != null) mLoadingUtil.closeLoading();
    }

    public void showToast(int msg) {
        mToastUtils.show(msg);
    }

    /**
     * Null or empty text is ignored, so no blank toast appears.
     */
    public void showToast(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            mToastUtils.show(msg);
        }
    }

    /**
     * 通过ViewModelProvider获取ViewModel
     *
     * @param <T>
     * @return VM
     */
    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        return new ViewModelProvider(activity).get(cls);
    }


    /**
     * Closing on both stop and pause keeps the dialog from staying up once the fragment leaves the
     * foreground; the null check in closeLoading makes repeated calls harmless.
     */
    @Override
    public void onStop() {
        super.onStop();
        closeLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        closeLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding made in onViewCreated, then closes any dialog that is
        // still open.
        unbinder.unbind();
        closeLoading();
    }
}
