/*
 * Subclasses implement onSuccess and onFailure and are subscribed to a Flowable of HttpResult.
 * onNext handles answers the backend sent, and onError handles failures that left no usable
 * answer. Both paths reach onFailure with a message ready to show.
 */
package com.garrenex.ttidiom.appcommon.https;

import com.garrenex.ttidiom.common.support.EventBus;
import com.google.gson.JsonParseException;

import java.io.IOException;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

/**
 * Splits a backend answer into onSuccess (code 200) and onFailure (any other code or a transport error).
 * Code 401 (token expired) also posts "needReLogin" on the EventBus.
 */
public abstract class HttpResultSubscriber<T> extends DisposableSubscriber<HttpResult<T>> {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_EXPIRED = 401;

    public abstract void onSuccess(T data, String msg);

    public abstract void onFailure(int code, Throwable e);

    @Override
    public void onNext(HttpResult<T> result) {
        // data may be null when a 200 answer carries none.
        if (result.getCode() == CODE_SUCCESS) {
            onSuccess(result.getData(), result.getMsg());
            return;
        }
        if (result.getCode() == CODE_TOKEN_EXPIRED) {
            EventBus.getInstance().post("needReLogin");
        }
        // A missing or empty msg becomes a generic text with the code; for example, code 500 gives
        // 请求失败(500).
        String msg = result.getMsg() == null || result.getMsg().isEmpty() ? "请求失败(" + result.getCode() + ")" : result.getMsg();
        onFailure(result.getCode(), new Throwable(msg));
    }

    @Override
    public void onError(Throwable e) {
        // -1 marks failures that have no HTTP status: parse errors, network errors and any other
        // exception.
        int code = -1;
        String msg;
        if (e instanceof HttpException) {
            code = ((HttpException) e).code();
            msg = "服务器开小差了(" + code + ")";
        } else if (e instanceof JsonParseException) {
            msg = "数据解析出错";
        } else if (e instanceof IOException) {
            msg = "网络连接失败，请检查网络";
        } else {
            msg = e.getMessage() == null ? "请求失败" : e.getMessage();
        }
        onFailure(code, new Throwable(msg, e));
    }

    @Override
    public void onComplete() {
    }
}
