package com.lantabex.dog.net;

import android.accounts.NetworkErrorException;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * Hands the whole response to onSuccess, whatever its code; the caller reads the code itself.
 * A throw in onSuccess goes to onFailure(e, false). An HTTP error status goes to onRequestError,
 * an unreachable or slow network to onFailure(e, true) and anything else to onFailure(e, false).
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * The context names the screen that made the request; the callbacks reach it themselves.
     */
    public BaseObserver(Context context) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        try {
            onSuccess(t);
        } catch (Exception e) {
            onFailure(e, false);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onRequestError(e.getMessage());
        } else {
            onFailure(e, isNetworkError(e));
        }
    }

    /**
     * An unreachable or slow network; BaseObserver2 and BaseObserverAdd route their errors by it
     * too.
     */
    static boolean isNetworkError(Throwable e) {
        return e instanceof ConnectException
                || e instanceof TimeoutException
                || e instanceof SocketTimeoutException
                || e instanceof NetworkErrorException
                || e instanceof UnknownHostException;
    }

    @Override
    public void onComplete() {
    }

    /**
     * 对返回数据进行操作的回调
     */
    protected abstract void onSuccess(T t) throws Exception;

    /**
     * 请求异常后的回调
     */
    public abstract void onRequestError(String msg);

    public abstract void onFailure(Throwable e, boolean isNetWorkError);
}
