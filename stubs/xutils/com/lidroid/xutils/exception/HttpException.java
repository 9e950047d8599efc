package com.lidroid.xutils.exception;

/** Stand-in for xUtils' HttpException: a failed request. */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
