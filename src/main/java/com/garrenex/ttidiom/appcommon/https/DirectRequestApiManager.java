package com.garrenex.ttidiom.appcommon.https;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Sends backend requests when the screen hands them over (each is built from its parameters then, and OkHttp's
 * dispatcher runs it) and delivers their answers on the main thread.
 */
public class DirectRequestApiManager {

    private static final DirectRequestApiManager INSTANCE = new DirectRequestApiManager();

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static DirectRequestApiManager init() {
        return INSTANCE;
    }

    public <T> void addSubscription(Flowable<HttpResult<T>> flowable, HttpResultSubscriber<T> subscriber) {
        disposables.add(flowable.observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }
}
