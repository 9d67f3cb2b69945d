package com.norvefen.base.vm;

import android.app.Application;

import com.norvefen.b2bm.data.source.BaseRepository;
import com.norvefen.b2bm.vm.base.NewBaseViewModel;

/**
 * Base of the view models of the account service (Ret envelope). Follows
 * {@link NewBaseViewModel}, whose contract it inherits unchanged: AutoDispose scope,
 * getGlobalErrorLiveData() and globalErrorTransformer() (the transformer also turns a Ret with
 * success false into a ServerRetException). It holds no repository of the B2B service.
 */
public class BaseViewModel extends NewBaseViewModel<BaseRepository> {

    public BaseViewModel(Application application) {
        super(application);
    }
}
