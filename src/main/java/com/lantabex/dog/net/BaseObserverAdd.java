/*
 * Follows the same flow as BaseObserver2, but for BaseAddEntity responses. A response with code 0
 * goes to onSuccees, and stream errors go to onFailure together with BaseObserver.isNetworkError's
 * verdict.
 */
package com.lantabex.dog.net;

import com.lantabex.dog.entity.BaseAddEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserverAdd<T> implements Observer<BaseAddEntity> {

    @Override
    public void onSubscribe(Disposable d) {
        onRequestEnd();
        onRequestStart();
    }

    @Override
    public void onNext(BaseAddEntity t) {
        onRequestEnd();
        try {
            if (t.getCode() == 0) {
                onSuccees(t);
            } else {
                // Unlike BaseObserver2, this passes the response's own message, so the text is
                // whatever the server returned.
                onRequestError(t.getMessage());

            }

        } catch (Exception e) {
            // Exceptions from onSuccees end here, flagged as non-network failures.
            onFailure(e, false);
        }


    }

    @Override
    public void onError(Throwable e) {
        onRequestEnd();

        onFailure(e, BaseObserver.isNetworkError(e));
    }


    @Override
    public void onComplete() {
        onRequestEnd();
    }

    /**
     * 在每次请求开始前调用
     */
    private void onRequestStart() {
    }


    /**
     * 显示加载框
     */
    public void showProgressDialog() {
    }

    /**
     * 关闭加载框
     */
    public void closeProgressDialog() {
    }

    /**
     * 在每次请求结束后调用
     */
    private void onRequestEnd() {
    }

    /**
     * 对返回数据进行操作的回调
     */
    public abstract void onSuccees(BaseAddEntity t) throws Exception;


    public abstract void onFailure(Throwable e, boolean isNetWorkError);

    /**
     * 请求异常后的回调
     */
    public abstract void onRequestError(String msg);
}
