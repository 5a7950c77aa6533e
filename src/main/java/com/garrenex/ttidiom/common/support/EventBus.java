package com.garrenex.ttidiom.common.support;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus on RxJava: subscribers get the posted events of their type on the main thread until they unsubscribe.
 * Subscribing again to the same type replaces the subscriber's earlier subscription to it.
 */
public class EventBus {

    private static final EventBus instance = new EventBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, Map<Class<?>, Disposable>> subscriptions = new HashMap<>();

    public static EventBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public synchronized <T> void subscribe(Object subscriber, Class<T> type, Consumer<T> action) {
        Disposable earlier = subscriptions.computeIfAbsent(subscriber, s -> new HashMap<>()).put(type, bus.ofType(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, e -> Log.e("EventBus", "event handler failed", e)));
        if (earlier != null) {
            earlier.dispose();
        }
    }

    public synchronized void unsubscribe(Object subscriber) {
        Map<Class<?>, Disposable> disposables = subscriptions.remove(subscriber);
        if (disposables != null) {
            disposables.values().forEach(Disposable::dispose);
        }
    }
}
