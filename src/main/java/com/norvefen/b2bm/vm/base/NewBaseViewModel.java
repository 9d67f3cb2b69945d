/*
 * Base view model for repository-backed screens. It is its own AutoDispose scope, routes every
 * global error transformer it creates into one LiveData, and signals a loading dialog through UI
 * event LiveData. Subclasses set mRepository and call handleObservable. That method composes the
 * error transformer, shows and hides the dialog around the subscription, runs the work on a new
 * thread, and posts either the Ret2 or a Fail Ret2 to the caller's LiveData. getmUIChange must run
 * before showDialog or hideDialog, because it is the only place mUIChange is created.
 */
package com.norvefen.b2bm.vm.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;
import com.uber.autodispose.lifecycle.LifecycleEndedException;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.source.BaseRepository;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret2;
import com.norvefen.base.rx.GlobalErrorTransformer2;
import com.norvefen.base.rx.RetryConfig;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class NewBaseViewModel<T extends BaseRepository> extends AndroidViewModel implements LifecycleScopeProvider<NewBaseViewModel.ViewModelEvent> {
    protected T mRepository;
    private NewBaseViewModel<T>.UIChangeLiveData mUIChange;

    // ------- lifecycle provider START ------- //
    private static final CorrespondingEventsFunction<ViewModelEvent> DEFAULT_CORRESPONDING_EVENTS =
            event -> {
                // CREATED maps to CLEARED, so AutoDispose disposes subscriptions on clear. Binding
                // when the last event is already CLEARED throws, so late subscriptions fail
                // instead of running unbound.
                if (event == ViewModelEvent.CREATED) {
                    return ViewModelEvent.CLEARED;
                } else {
                    throw new LifecycleEndedException("Cannot bind to ViewModel lifecycle after onCleared.");
                }
            };

    /**
     * Starts at CREATED, so peekLifecycle has a value from construction and subscriptions can bind
     * right away.
     */
    private BehaviorSubject<ViewModelEvent> lifecycleEvents = BehaviorSubject.createDefault(ViewModelEvent.CREATED);

    @Override
    public Observable<ViewModelEvent> lifecycle() {
        // hide() exposes only an Observable, so callers cannot push events into the subject.
        return lifecycleEvents.hide();
    }

    @Override
    public CorrespondingEventsFunction<ViewModelEvent> correspondingEvents() {
        return DEFAULT_CORRESPONDING_EVENTS;
    }

    @Override
    public ViewModelEvent peekLifecycle() {
        return lifecycleEvents.getValue();
    }
    // ------- lifecycle provider END ------- //

    private MediatorLiveData<GlobalError> mediatorLiveData = new MediatorLiveData<>();

    /**
     * Returns the mediator, which gets one new source from every globalErrorTransformer call.
     */
    public MutableLiveData<GlobalError> getGlobalErrorLiveData() {
        return mediatorLiveData;
    }

    public final <T> GlobalErrorTransformer2<T> globalErrorTransformer(int times, int delay) {
        return globalErrorTransformer(new RetryConfig(times, delay));
    }

    public final <T> GlobalErrorTransformer2<T> globalErrorTransformer() {
        // Passes zero times and zero delay to RetryConfig.
        return globalErrorTransformer(0, 0);
    }

    public final <T> GlobalErrorTransformer2<T> globalErrorTransformer(RetryConfig config) {
        GlobalErrorTransformer2<T> transformer = new GlobalErrorTransformer2<>(config);

        // Every call adds a source that is never removed in this class, so sources build up over
        // the view model's life. Each value from a transformer's error LiveData is copied to the
        // mediator's observers.
        mediatorLiveData.addSource(transformer.getErrorMutableLiveData(),
                mediatorLiveData::setValue);

        return transformer;
    }

    public NewBaseViewModel(Application application) {
        super(application);
    }


    @Override
    protected void onCleared() {
        // Emitting CLEARED disposes every autoDisposable(this) subscription, which also runs their
        // doFinally blocks and so hideDialog.
        lifecycleEvents.onNext(ViewModelEvent.CLEARED);
        super.onCleared();
    }

    enum ViewModelEvent {
        CREATED,
        CLEARED
    }

    /**
     * 请求网络-显示dialog
     */
    public void showDialog() {

        showDialog(R.string.please_wait);
    }

    /**
     * 请求网络-显示dialog
     *
     * @param message 请求提示
     */
    public void showDialog(int message) {
        // postValue is used because handleObservable calls this on a new thread.
        // showDialogLiveData exists only after getShowDialogLiveData has run.
        mUIChange.showDialogLiveData.postValue(message);
    }

    /**
     * 请求网络-隐藏dialog
     */
    public void hideDialog() {
        // dissDialogLiveData is created only by getDissDialogLiveData, so before that, hiding does
        // nothing.
        if (mUIChange.dissDialogLiveData != null)
            mUIChange.dissDialogLiveData.postValue();
    }


    public class UIChangeLiveData extends SingleLiveEvent {
        /**
         * 显示弹窗
         */
        private SingleLiveEvent<Integer> showDialogLiveData;
        /**
         * 关闭弹窗
         */
        private SingleLiveEvent<Void> dissDialogLiveData;

        public SingleLiveEvent<Integer> getShowDialogLiveData() {
            // The result is assigned back to the field, so the first call creates the event and
            // later calls return the same instance.
            return showDialogLiveData = createLiveData(showDialogLiveData);
        }

        public SingleLiveEvent<Void> getDissDialogLiveData() {
            return dissDialogLiveData = createLiveData(dissDialogLiveData);
        }

        @Override
        public void observe(LifecycleOwner owner, final Observer observer) {
            super.observe(owner, observer);
        }

        private <T> SingleLiveEvent<T> createLiveData(SingleLiveEvent<T> liveData) {
            if (liveData == null) {
                liveData = new SingleLiveEvent<T>();
            }
            return liveData;
        }
    }

    public NewBaseViewModel<T>.UIChangeLiveData getmUIChange() {
        if (mUIChange == null)
            mUIChange = new UIChangeLiveData();
        return mUIChange;
    }

    /**
     * Serializes the map as a JSON object, for example {"currentUserPK":"42"}, with content type
     * application/json; charset=UTF-8.
     */
    protected RequestBody getRequestBody(HashMap<String, String> map) {
        MediaType jsonType = MediaType.parse("application/json; charset=UTF-8");
        return RequestBody.create(jsonType, new JSONObject(map).toString());
    }

    protected <E> void handleObservable(Observable<Ret2<E>> observable, MutableLiveData<Ret2> liveData) {
        // The loading dialog is shown by default.
        handleObservable(observable, liveData, true);
    }

    protected <E> void handleObservable(Observable<Ret2<E>> observable, MutableLiveData<Ret2> liveData, boolean isShowDialog) {
        // The transformer is composed before anything else so it sees the raw stream.
        // doOnSubscribe, placed upstream of subscribeOn, runs on the new thread. doFinally hides
        // the dialog after success, error or disposal.
        observable.compose(globalErrorTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isShowDialog) {
                            showDialog();
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (isShowDialog) {
                            hideDialog();
                        }
                    }
                }).as(AutoDispose.autoDisposable(this))
                .subscribe(new Consumer<Ret2<E>>() {
                    @Override
                    public void accept(Ret2<E> ret2) throws Exception {
                        // There is no observeOn, so this runs off the main thread and must use
                        // postValue.
                        liveData.postValue(ret2);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors that pass the transformer become a Fail Ret2 with the throwable's
                        // message, which may be null.
                        liveData.postValue(Ret2.newData(Ret2.Fail, throwable.getMessage()));
                    }
                });
    }


}
