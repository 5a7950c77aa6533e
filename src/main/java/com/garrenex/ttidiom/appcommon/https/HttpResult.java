package com.garrenex.ttidiom.appcommon.https;

/**
 * Envelope of every backend answer: {"code": int, "msg": string, "data": T}.
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
