package com.garrenex.ttidiom.appcommon.https;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs backend requests on the io scheduler and delivers their answers on the main thread.
 */
public class DirectRequestApiManager {

    private static final DirectRequestApiManager INSTANCE = new DirectRequestApiManager();

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static DirectRequestApiManager init() {
        return INSTANCE;
    }

    public <T> void addSubscription(Flowable<HttpResult<T>> flowable, HttpResultSubscriber<T> subscriber) {
        disposables.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }
}
