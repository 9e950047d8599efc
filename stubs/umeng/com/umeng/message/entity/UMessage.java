package com.umeng.message.entity;

/** Stand-in for the Umeng push SDK's pushed message. */
public class UMessage {

    public String custom;

    public String url;
}
