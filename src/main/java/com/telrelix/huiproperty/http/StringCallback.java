package com.telrelix.huiproperty.http;

/**
 * Callback of MyOkHttp that receives the raw answer body. Both methods run on the main thread.
 */
public abstract class StringCallback {
    /**
     * HTTP 200, with the body as text.
     */
    public abstract void onSuccess(String body);

    /**
     * Any other HTTP code, or 0 when the request did not get an answer.
     */
    public abstract void onFailure(int code);
}
