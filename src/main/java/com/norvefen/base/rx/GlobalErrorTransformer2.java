package com.norvefen.base.rx;

import androidx.lifecycle.MutableLiveData;

import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.exception.ServerRetException;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.remote.Ret2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import retrofit2.HttpException;

/**
 * Applied to a request stream: a failed envelope (Ret2 whose status is not success, or Ret whose
 * success is false) becomes a {@link ServerRetException} with the server's code and message;
 * network failures are retried as {@link RetryConfig} says; every error that remains is posted
 * as a {@link GlobalError} to {@link #getErrorMutableLiveData()} and still reaches the subscriber.
 */
public class GlobalErrorTransformer2<T> implements ObservableTransformer<T, T> {

    private final RetryConfig retryConfig;

    private final MutableLiveData<GlobalError> errorMutableLiveData = new MutableLiveData<>();

    public GlobalErrorTransformer2(RetryConfig retryConfig) {
        this.retryConfig = retryConfig;
    }

    public MutableLiveData<GlobalError> getErrorMutableLiveData() {
        return errorMutableLiveData;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .flatMap(item -> {
                    Throwable failure = serverFailure(item);
                    return failure == null ? Observable.just(item) : Observable.<T>error(failure);
                })
                .retryWhen(errors -> {
                    // One counter per subscription: this function runs once for each.
                    int[] retries = {0};
                    return errors.flatMap(e -> {
                        if (e instanceof IOException && retries[0]++ < retryConfig.getTimes()) {
                            return Observable.timer(retryConfig.getDelay(), TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(e);
                    });
                })
                .doOnError(e -> errorMutableLiveData.postValue(new GlobalError(typeOf(e), e)));
    }

    private static Throwable serverFailure(Object item) {
        if (item instanceof Ret2) {
            Ret2<?> ret = (Ret2<?>) item;
            return ret.isSuccess() ? null : new ServerRetException(ret.getCode(), ret.getMsg());
        }
        if (item instanceof Ret) {
            Ret<?> ret = (Ret<?>) item;
            return ret.success ? null : new ServerRetException(ret.code, ret.msg);
        }
        return null;
    }

    private static int typeOf(Throwable e) {
        if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            return GlobalError.TYPE_TIMEOUT;
        }
        if (e instanceof HttpException) {
            return GlobalError.TYPE_HTTP;
        }
        return GlobalError.TYPE_OTHER;
    }
}
