package com.umeng.message;

/** Stand-in for the Umeng push SDK's register callback. */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
