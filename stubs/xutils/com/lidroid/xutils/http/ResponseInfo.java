package com.lidroid.xutils.http;

/** Stand-in for xUtils' ResponseInfo: the reply handed to the callback. */
public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
