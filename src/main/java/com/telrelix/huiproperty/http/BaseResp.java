/*
 * Gson fills status, msg and data by their JSON names; a missing status stays 0, so isSuccess then
 * reports failure, as it does for any value but 1.
 */
package com.telrelix.huiproperty.http;

/**
 * The server's answer envelope, {"status": 1, "msg": "...", "data": ...}, as Gson reads it.
 * status 1 means success; Gson reads it from a number or a numeric string.
 */
public class BaseResp<T> {
    protected int status;
    protected String msg;
    protected T data;

    public boolean isSuccess() {
        return status == 1;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
