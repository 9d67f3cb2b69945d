package com.norvefen.b2bm.data.http;

import androidx.lifecycle.Observer;

import com.norvefen.base.remote.Ret2;

/**
 * Observes a LiveData of Ret2 results: a successful result goes to onSuccess with the server's
 * message and payload, any other to onFail with the whole envelope.
 */
public abstract class LiveDataObserver<T> implements Observer<Ret2> {

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Ret2 ret) {
        if (ret.isSuccess()) {
            onSuccess(ret.getMsg(), (T) ret.getDatas());
        } else {
            onFail((Ret2<T>) ret);
        }
    }

    public abstract void onSuccess(String msg, T data);

    public abstract void onFail(Ret2<T> ret);
}
