/*
 * Base activity that binds ButterKnife views, obtains a view model, wires the model's loading and
 * error LiveData to the toolbar activity's loading and message methods, and then runs the
 * IBaseView setup steps. The model comes from getViewModel when a subclass overrides it; otherwise
 * it is created through ViewModelProvider from the class's generic argument. Views are unbound in
 * onDestroy.
 */
package com.norvefen.b2bm.view.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvefen.b2bm.vm.base.NewBaseViewModel;
import com.norvefen.base.exception.GlobalError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class NewBaseActivity<VM extends NewBaseViewModel> extends NewToolbarActivity implements IBaseView {

    protected VM mViewModel;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: views are bound before initView uses them, and the view model must exist
        // before its LiveData is observed.
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        initViewModel();
        registorUIChangeLiveDataCallBack();
        initView();
        registerViewObservable();
    }
    /**
     * Reads the first type argument of the runtime class's direct superclass, so OrderActivity
     * extends NewBaseActivity<OrderViewModel> yields OrderViewModel; a superclass without type
     * arguments falls back to NewBaseViewModel.
     */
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
            mViewModel = (VM) createViewModel(this, modelClass);
        }
    }

    private void registorUIChangeLiveDataCallBack() {
        //加载对话框显示
        mViewModel.getmUIChange().getShowDialogLiveData().observe(this, integer -> showLoading());

        //加载对话框消失
        mViewModel.getmUIChange().getDissDialogLiveData().observe(this, unused -> closeLoading());

        // Closes the loading dialog before any message, and sends the built text to showErrorInfo
        // instead of toasting it.
        mViewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(this) {
            @Override
            public void onChanged(@Nullable GlobalError globalError) {
                closeLoading();
                super.onChanged(globalError);
            }
            @Override
            protected boolean showErrorMessage() {
                return false;
            }
            @Override
            protected void getMessage(String message) {
                showErrorInfo(message);
            }
        });
    }

    public void showErrorInfo(String msg) {
        showMessage(msg);
    }

    /**
     * 通过ViewModelProvider获取ViewModel
     * @param <T>
     */
    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        // The provider is scoped to this activity, so repeated calls with the same class return
        // the same instance, which also survives configuration changes.
        return new ViewModelProvider(activity).get(cls);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();

    }
    /**
     * 创建ViewModel
     */
    public VM getViewModel() {
        // Returning null makes initViewModel create the model by reflection; subclasses may
        // override this to supply their own.
        return null;
    }


}
