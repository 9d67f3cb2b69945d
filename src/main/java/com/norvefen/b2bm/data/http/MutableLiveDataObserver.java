package com.norvefen.b2bm.data.http;

/**
 * {@link LiveDataObserver} for screens that need only the payload of a successful result.
 */
public abstract class MutableLiveDataObserver<T> extends LiveDataObserver<T> {

    @Override
    public final void onSuccess(String msg, T data) {
        onSuccess(data);
    }

    public abstract void onSuccess(T data);
}
