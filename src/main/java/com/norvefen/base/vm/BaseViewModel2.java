package com.norvefen.base.vm;

import android.app.Application;

import com.norvefen.b2bm.data.source.BaseRepository;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;

/**
 * Base of view models that use the Ret2 envelope but keep their own repository. Follows
 * {@link NewBaseViewModel}, whose contract it inherits unchanged: AutoDispose scope,
 * getGlobalErrorLiveData() and globalErrorTransformer().
 */
public class BaseViewModel2 extends NewBaseViewModel<BaseRepository> {

    public BaseViewModel2(Application application) {
        super(application);
    }
}
