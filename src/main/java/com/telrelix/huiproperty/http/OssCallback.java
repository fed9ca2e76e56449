/*
 * runOss calls exactly one of these per finished operation: onSuccess for a non-null result,
 * onFailure for a thrown exception or a null result.
 */
package com.telrelix.huiproperty.http;

/**
 * Callback of MyOkHttp's OSS calls. Both methods run on the main thread.
 */
public abstract class OssCallback {
    /**
     * The object key that was stored or deleted; shown later as ApiHttpClient.IMG_URL + key.
     */
    public abstract void onSuccess(String result);

    public abstract void onFailure();
}
