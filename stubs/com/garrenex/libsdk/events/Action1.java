// Stand-in for the maker's libsdk: a one-argument callback.
package com.garrenex.libsdk.events;

public interface Action1<T> {
    void call(T t);
}
